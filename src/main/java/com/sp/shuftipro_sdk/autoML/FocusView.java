package com.sp.shuftipro_sdk.autoML;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a dark overlay over the whole view except an oval cut-out that fills the view's bounds.
 */
public class FocusView extends
        View {

    public final Path focusPath = new Path();
    public Paint overlayPaint;
    public Paint borderPaint;
    public int viewWidth;
    public int viewHeight;
    public int offsetX;
    public int offsetY;

    public FocusView(Context context) {
        super(context);
        initPaints();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Initializes paint objects for drawing.
     */
    public final void initPaints() {
        // Paint for the circle drawn in onDraw
        overlayPaint = new Paint();
        overlayPaint.setColor(Color.TRANSPARENT);  // Set color to transparent
        overlayPaint.setStrokeWidth(10f);

        // Paint for drawing the focus path
        borderPaint = new Paint();
        borderPaint.setColor(Color.TRANSPARENT);  // Set color to transparent
        borderPaint.setStrokeWidth(10f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on each draw, so the oval follows the view's current size after any
        // layout change.
        focusPath.reset();

        // The focus area takes the full size of the view
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Center the focus area in the view
        offsetX = (getWidth() - viewWidth) / 2;
        offsetY = (getHeight() - viewHeight) / 2;

        // Add the oval (focus area)
        focusPath.addOval(new RectF(offsetX, offsetY, offsetX + viewWidth, offsetY + viewHeight), Path.Direction.CCW);

        // Fill the area outside the oval instead of inside it
        focusPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);  // Create cut-out effect

        // Both paints are transparent, so this circle and the path below leave no visible mark.
        // The visible result comes only from the clip and drawColor.
        canvas.drawCircle(getWidth(), getHeight(), 500, overlayPaint);
        canvas.drawPath(focusPath, borderPaint);

        // Clip the canvas to the area outside the focus oval
        canvas.clipPath(focusPath);

        // Darken the clipped region with a mostly opaque black
        canvas.drawColor(Color.parseColor("#E6000000"));
    }
}
