// Stand-in for CameraX's Recorder (androidx.camera:camera-video is not served). No encoder is at
// hand, so a recording is written as a plain motion-JPEG stream: each camera frame that arrives
// while recording (starting with the one the camera currently sees) is appended to the output file
// as a JPEG, scaled to the height of the first quality in the selector when it is taller.
package androidx.camera.video;

import android.content.Context;
import android.graphics.Bitmap;

public final class Recorder {
    final Quality quality;
    private Recording active;

    private Recorder(Quality quality) {
        this.quality = quality;
    }

    public static final class Builder {
        private QualitySelector qualitySelector = QualitySelector.fromOrderedList(java.util.Collections.singletonList(Quality.HD));

        public Builder setQualitySelector(QualitySelector selector) {
            qualitySelector = selector;
            return this;
        }

        public Recorder build() {
            return new Recorder(qualitySelector.qualities.get(0));
        }
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(this, options);
    }

    synchronized void start(Recording recording) {
        if (active != null) {
            throw new IllegalStateException("A recording is already in progress");
        }
        active = recording;
    }

    synchronized void finished(Recording recording) {
        if (active == recording) {
            active = null;
        }
    }

    void onFrame(Bitmap frame) {
        Recording recording;
        synchronized (this) {
            recording = active;
        }
        if (recording != null) {
            recording.write(frame);
        }
    }
}
