/*
 * The constructor reads android:src once and decodes it through BITMAP_LOADER, so replacing the
 * loader affects only views built afterwards. onMeasure takes the image's height, and onDraw tiles
 * the image across the width, starting at -offset. Attaching sets isStarted and requests a frame.
 * Each frame drawn while started advances offset and requests the next, so the loop runs draw,
 * post, draw until detaching clears the flag.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A background that scrolls its image (android:src) sideways without end, the image repeated edge
 * to edge, e.g. behind the intro screen. It moves one dp per frame while attached to a window.
 */
public class ScrollingImageView extends View {

    /**
     * Loads the image for a resource id; swap it to load from elsewhere.
     */
    public static ScrollingImageViewBitmapLoader BITMAP_LOADER =
            (context, resourceAssetId) -> BitmapFactory.decodeResource(context.getResources(), resourceAssetId);

    private static final float SPEED_DP_PER_FRAME = 1f;

    private final float speed;
    private Bitmap bitmap;
    private float offset = 0;
    private boolean isStarted = false;

    public ScrollingImageView(Context context) {
        this(context, null);
    }

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The speed is in pixels: 1 dp times the density, e.g. 3 px per frame at density 3.
        speed = SPEED_DP_PER_FRAME * context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        int resourceId = ta.getResourceId(0, 0);
        ta.recycle();
        if (resourceId != 0) {
            bitmap = BITMAP_LOADER.loadDrawable(context, resourceId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an image the wanted height is 0, so the view has no height unless the layout
        // gives it a fixed or matching one.
        int height = bitmap == null ? 0 : bitmap.getHeight();
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isStarted = true;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // With the flag cleared, the next onDraw draws but posts no further frame, which ends the
        // loop.
        isStarted = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.getWidth() == 0) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        // Tiles start at -offset, so the first one may be partly off the left edge. E.g. width
        // 1080, image 400, offset 100 draws tiles at -100, 300 and 700.
        for (float left = -offset; left < getWidth(); left += bitmapWidth) {
            canvas.drawBitmap(bitmap, left, 0, null);
        }
        if (isStarted) {
            // Wrapping by the image width keeps offset below one tile, so the value never grows
            // without bound. E.g. 398 + 3 gives 1 for a 400-wide image.
            offset = (offset + speed) % bitmapWidth;
            postInvalidateOnAnimation();
        }
    }
}
