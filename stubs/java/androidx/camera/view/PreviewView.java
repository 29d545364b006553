// Stand-in for CameraX's PreviewView (androidx.camera:camera-view is not served): a view that shows
// the frames a bound Preview hands to its surface provider, returns the one shown from getBitmap(),
// and maps touch points on it to normalised metering points.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final ImageView frameView;
    private volatile Bitmap frame;

    private final Preview.SurfaceProvider surfaceProvider = newFrame -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(newFrame);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(newFrame));
        }
    };

    private final MeteringPointFactory meteringPointFactory = new MeteringPointFactory() {
        @Override
        protected PointF convertPoint(float x, float y) {
            int w = getWidth();
            int h = getHeight();
            return new PointF(w > 0 ? x / w : 0f, h > 0 ? y / h : 0f);
        }
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void show(Bitmap newFrame) {
        frame = newFrame;
        frameView.setImageBitmap(newFrame);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return meteringPointFactory;
    }

    /** A copy of the frame on show, or null before the first one. */
    @Nullable
    public Bitmap getBitmap() {
        Bitmap shown = frame;
        return shown == null ? null : shown.copy(Bitmap.Config.ARGB_8888, false);
    }
}
