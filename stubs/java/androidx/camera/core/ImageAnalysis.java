// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core is not served): hands the
// stand-in camera's frames to an analyzer on its executor. As with STRATEGY_KEEP_ONLY_LATEST, one
// frame is out at a time; frames arriving meanwhile replace each other and the newest follows when
// the analyzer closes its ImageProxy. Frames come at the camera's own size (it offers only that
// one), whatever resolution was asked for.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int targetRotation = Surface.ROTATION_0;
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        private Size targetResolution;
        private ResolutionSelector resolutionSelector;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public Builder setResolutionSelector(ResolutionSelector selector) {
            resolutionSelector = selector;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    private Executor executor;
    private Analyzer analyzer;
    private boolean frameOut;
    private Bitmap pending;

    private ImageAnalysis() {
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        executor = null;
        analyzer = null;
        pending = null;
    }

    @Override
    protected synchronized void onFrame(Bitmap frame) {
        if (analyzer == null) {
            return;
        }
        if (frameOut) {
            pending = frame;
            return;
        }
        frameOut = true;
        final Analyzer target = analyzer;
        final ImageProxy proxy = new BitmapImageProxy(frame, this::onFrameClosed);
        executor.execute(() -> target.analyze(proxy));
    }

    private void onFrameClosed() {
        Bitmap next;
        synchronized (this) {
            frameOut = false;
            next = pending;
            pending = null;
        }
        if (next != null) {
            onFrame(next);
        }
    }
}
