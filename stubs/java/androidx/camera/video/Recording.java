// Stand-in for CameraX's Recording (androidx.camera:camera-video is not served): one recording in
// progress into a file (see Recorder for the format); stop() closes the file and sends Finalize.
package androidx.camera.video;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * This stub has only stop(), not CameraX's pause() and resume(). If the file cannot be opened, or
 * a frame fails to compress, the recording ends with a Finalize that carries no error, and no
 * Start is sent first.
 */
public final class Recording {
    private final Recorder recorder;
    private final File file;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private OutputStream out;
    private boolean finished;

    Recording(Recorder recorder, File file, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.recorder = recorder;
        this.file = file;
        this.executor = executor;
        this.listener = listener;
    }

    synchronized void begin(Bitmap firstFrame) {
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            finish();
            return;
        }
        send(new VideoRecordEvent.Start());
        if (firstFrame != null) {
            write(firstFrame);
        }
    }

    synchronized void write(Bitmap frame) {
        if (finished || out == null) {
            return;
        }
        Bitmap scaled = frame;
        int maxHeight = recorder.quality.height;
        if (frame.getHeight() > maxHeight) {
            int width = Math.max(1, Math.round(frame.getWidth() * (maxHeight / (float) frame.getHeight())));
            scaled = Bitmap.createScaledBitmap(frame, width, maxHeight, true);
        }
        if (scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
            send(new VideoRecordEvent.Status());
        } else {
            finish();
        }
    }

    public void stop() {
        finish();
    }

    private synchronized void finish() {
        if (finished) {
            return;
        }
        finished = true;
        recorder.finished(this);
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // the Finalize below still ends the recording
            }
        }
        send(new VideoRecordEvent.Finalize());
    }

    private void send(VideoRecordEvent event) {
        executor.execute(() -> listener.accept(event));
    }
}
