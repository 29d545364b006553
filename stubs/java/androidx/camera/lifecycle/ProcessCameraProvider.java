// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle is not served):
// binds use cases to the stand-in front or back camera (androidx.camera.core.StandInCamera) for a
// lifecycle owner. Binding and unbinding run on the main thread.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        StandInCamera camera = StandInCamera.forSelector(cameraSelector);
        camera.bind(lifecycleOwner, useCases);
        return camera;
    }

    public void unbindAll() {
        StandInCamera.unbindAllCameras();
    }
}
