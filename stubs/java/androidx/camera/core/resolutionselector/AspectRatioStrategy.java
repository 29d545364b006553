// Stand-in for CameraX's AspectRatioStrategy (androidx.camera:camera-core is not served): the
// preferred aspect ratio, and whether another may be used when it is not available.
package androidx.camera.core.resolutionselector;

public final class AspectRatioStrategy {
    public static final AspectRatioStrategy RATIO_16_9_FALLBACK_AUTO_STRATEGY = new AspectRatioStrategy(16, 9, true);

    private final int ratioWidth;
    private final int ratioHeight;
    private final boolean fallbackAllowed;

    private AspectRatioStrategy(int ratioWidth, int ratioHeight, boolean fallbackAllowed) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.fallbackAllowed = fallbackAllowed;
    }
}
