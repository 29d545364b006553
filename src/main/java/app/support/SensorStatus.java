/*
 * Immutable value type holding five device sensor flags and compared by value. equals and hashCode
 * both use all five flags, and toString prints them under snake_case keys.
 */
package app.support;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SensorStatus {
    public final boolean deviceOnFloor;
    public final boolean deviceTilted;
    public final boolean deviceStraight;
    public final boolean deviceMoving;
    public final boolean objectNearby;

    /**
     * Fields are final, so a changed reading needs a new instance.
     */
    public SensorStatus(boolean deviceOnFloor, boolean deviceTilted, boolean deviceStraight, boolean deviceMoving, boolean objectNearby) {
        super();
        this.deviceOnFloor = deviceOnFloor;
        this.deviceTilted = deviceTilted;
        this.deviceStraight = deviceStraight;
        this.deviceMoving = deviceMoving;
        this.objectNearby = objectNearby;
    }

    /**
     * The instanceof test returns false for null and for other types. After that, the flags are
     * compared in field order, stopping at the first difference.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if(!(obj instanceof SensorStatus)) {
            return false;
        } else {
            if(this.deviceOnFloor != ((SensorStatus) obj).deviceOnFloor) {
                return false;
            } else if(this.deviceTilted != ((SensorStatus) obj).deviceTilted) {
                return false;
            } else if(this.deviceStraight != ((SensorStatus) obj).deviceStraight) {
                return false;
            } else if(this.deviceMoving != ((SensorStatus) obj).deviceMoving) {
                return false;
            } else {
                return this.objectNearby == ((SensorStatus) obj).objectNearby;
            }
        }
    }

    // Each flag contributes 1 or 0
    @Override
    public final int hashCode() {
        int onFloor = this.deviceOnFloor ? 1 : 0;
        int tilted = this.deviceTilted ? 1 : 0;
        int straight = this.deviceStraight ? 1 : 0;
        int moving = this.deviceMoving ? 1 : 0;
        int nearby = this.objectNearby ? 1 : 0;
        // Folds the flags in the order onFloor, tilted, straight, moving, nearby, multiplying by
        // 31 at each step. With only tilted and nearby true: 1, then 31, then 961, then 29792.
        // With all five true the result is 954305, so there is no overflow, and each of the 32
        // flag combinations gets a distinct hash.
        return ((((onFloor * 31 + tilted) * 31 + straight) * 31 + moving) * 31 + nearby);
    }

    @NotNull
    @Override
    public final String toString() {
        // Keys differ from the field names: deviceOnFloor prints as is_device_on_floor, and the
        // same pattern holds for the rest.
        return "SensorStatus(is_device_on_floor=" + this.deviceOnFloor + ", is_device_tilted=" + this.deviceTilted + ", is_device_straight=" + this.deviceStraight + ", is_device_moving=" + this.deviceMoving + ", is_object_nearby=" + this.objectNearby + ")";
    }
}
