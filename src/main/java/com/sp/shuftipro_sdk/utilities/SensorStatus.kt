/*
 * Holds the immutable result of one SensorCollector sampling window.
 */
package com.sp.shuftipro_sdk.utilities

data class SensorStatus(
    val isDeviceOnFloor: Boolean,
    val isDeviceTilted: Boolean,
    val isDeviceStraight: Boolean,
    val isDeviceMoving: Boolean,
    val isObjectNearby: Boolean
)
{
    /**
     * The labels use snake_case rather than the property names, for example
     * is_device_on_floor=true.
     */
    override fun toString(): String {
        return "SensorStatus(" +
                "is_device_on_floor=$isDeviceOnFloor, " +
                "is_device_tilted=$isDeviceTilted, " +
                "is_device_straight=$isDeviceStraight, " +
                "is_device_moving=$isDeviceMoving, " +
                "is_object_nearby=$isObjectNearby" +
                ")"
    }
}
