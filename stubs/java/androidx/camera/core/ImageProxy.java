// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core is not served): one camera frame
// lent to an analyzer; the camera sends no further frame to that analyzer until it is closed.
package androidx.camera.core;

import android.media.Image;

import androidx.annotation.Nullable;

public interface ImageProxy extends AutoCloseable {
    @ExperimentalGetImage
    @Nullable
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
