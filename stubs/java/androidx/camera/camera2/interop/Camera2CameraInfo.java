// Stand-in for CameraX's Camera2CameraInfo (androidx.camera:camera-camera2 is not served): the
// Camera2 view of a stand-in camera, its id and the characteristics the stand-in knows (the lens
// facing); other characteristics are unknown and come back null.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.Nullable;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.StandInCamera;

public final class Camera2CameraInfo {
    private final StandInCamera camera;

    private Camera2CameraInfo(StandInCamera camera) {
        this.camera = camera;
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        if (!(cameraInfo instanceof StandInCamera)) {
            throw new IllegalArgumentException("Not a camera of this provider: " + cameraInfo);
        }
        return new Camera2CameraInfo((StandInCamera) cameraInfo);
    }

    public String getCameraId() {
        return camera.getCameraId();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
        if (CameraCharacteristics.LENS_FACING.equals(key)) {
            return (T) Integer.valueOf(camera.getLensFacing());
        }
        return null;
    }
}
