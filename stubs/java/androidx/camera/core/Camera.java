// Stand-in for CameraX's Camera (androidx.camera:camera-core is not served): a bound camera's
// controls and information. StandInCamera is the one implementation.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
