// Stand-in for CameraX's UseCase (androidx.camera:camera-core is not served): what can be bound to
// a camera. The stand-in camera hands each frame its sensor sees to the use cases bound to it.
package androidx.camera.core;

import android.graphics.Bitmap;

public abstract class UseCase {
    protected abstract void onFrame(Bitmap frame);
}
