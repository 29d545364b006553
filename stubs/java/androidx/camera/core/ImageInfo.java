// Stand-in for CameraX's ImageInfo (androidx.camera:camera-core is not served).
package androidx.camera.core;

public interface ImageInfo {
    /** Clockwise rotation that turns the frame upright for the use case's target rotation. */
    int getRotationDegrees();
}
