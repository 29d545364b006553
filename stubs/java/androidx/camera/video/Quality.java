// Stand-in for CameraX's video Quality (androidx.camera:camera-video is not served): a video
// height.
package androidx.camera.video;

public final class Quality {
    public static final Quality SD = new Quality(480);
    public static final Quality HD = new Quality(720);

    final int height;

    private Quality(int height) {
        this.height = height;
    }
}
