// Stand-in for CameraX's PendingRecording (androidx.camera:camera-video is not served): a
// recording set up on a Recorder, started with start().
package androidx.camera.video;

import androidx.camera.core.StandInCamera;
import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    private final Recorder recorder;
    private final FileOutputOptions options;

    PendingRecording(Recorder recorder, FileOutputOptions options) {
        this.recorder = recorder;
        this.options = options;
    }

    public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
        Recording recording = new Recording(recorder, options.file, listenerExecutor, listener);
        recorder.start(recording);
        recording.begin(StandInCamera.currentFrame());
        return recording;
    }
}
