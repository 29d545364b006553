// Stand-in for CameraX's VideoCapture (androidx.camera:camera-video is not served): the use case
// that passes the stand-in camera's frames to its output (a Recorder).
package androidx.camera.video;

import android.graphics.Bitmap;

import androidx.camera.core.UseCase;

public final class VideoCapture<T> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        return new VideoCapture<>(output);
    }

    public T getOutput() {
        return output;
    }

    @Override
    protected void onFrame(Bitmap frame) {
        if (output instanceof Recorder) {
            ((Recorder) output).onFrame(frame);
        }
    }
}
