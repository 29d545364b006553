// Stand-in for CameraX's VideoRecordEvent (androidx.camera:camera-video is not served): what a
// recording reports to its listener. The stand-in recorder sends Start, a Status per written frame
// and Finalize; it has no pause, so Pause and Resume never come.
package androidx.camera.video;

public abstract class VideoRecordEvent {

    VideoRecordEvent() {
    }

    public static final class Start extends VideoRecordEvent {
    }

    public static final class Status extends VideoRecordEvent {
    }

    public static final class Pause extends VideoRecordEvent {
    }

    public static final class Resume extends VideoRecordEvent {
    }

    public static final class Finalize extends VideoRecordEvent {
    }
}
