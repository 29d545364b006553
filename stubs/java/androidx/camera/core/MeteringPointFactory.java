// Stand-in for CameraX's MeteringPointFactory (androidx.camera:camera-core is not served): turns a
// point in the factory's own coordinates (e.g. a view's pixels) into a normalised MeteringPoint.
package androidx.camera.core;

import android.graphics.PointF;

public abstract class MeteringPointFactory {

    /** Maps (x, y) to the 0..1 range of the camera frame. */
    protected abstract PointF convertPoint(float x, float y);

    public final MeteringPoint createPoint(float x, float y) {
        PointF p = convertPoint(x, y);
        return new MeteringPoint(Math.max(0f, Math.min(1f, p.x)), Math.max(0f, Math.min(1f, p.y)));
    }
}
