// Stand-in for CameraX's ExperimentalGetImage marker (androidx.camera:camera-core is not served):
// marks code that reads the android.media.Image behind an ImageProxy.
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
