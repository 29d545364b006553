// Stand-in for CameraX's MeteringPoint (androidx.camera:camera-core is not served): a point of the
// camera frame, normalised to 0..1 on both axes.
package androidx.camera.core;

public final class MeteringPoint {
    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
