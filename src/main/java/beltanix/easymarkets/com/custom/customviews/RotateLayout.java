package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows its one child turned by angle degrees (counter-clockwise for a positive angle), e.g. the
 * full-screen chart turned by 90 or -90 when the phone is held sideways. At a quarter turn the
 * child is measured with width and height swapped. Touches are turned back before they reach the
 * child.
 */
public class RotateLayout extends ViewGroup {

    private int angle;

    private final Matrix rotateMatrix = new Matrix();
    private final Rect childRect = new Rect();
    private final RectF layoutRectF = new RectF();
    private final RectF childRectF = new RectF();
    private final float[] touchPoint = new float[2];

    public RotateLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        if (this.angle != angle) {
            this.angle = angle;
            requestLayout();
            invalidate();
        }
    }

    private boolean isQuarterTurn() {
        return Math.abs(angle % 180) == 90;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (isQuarterTurn()) {
            measureChild(child, heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(
                    resolveSize(child.getMeasuredHeight(), widthMeasureSpec),
                    resolveSize(child.getMeasuredWidth(), heightMeasureSpec));
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(
                    resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
                    resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    /**
     * The child gets this layout's rectangle turned about its centre, e.g. 1000x500 at 90 degrees
     * gives a 500x1000 child centred on the same point.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return;
        }
        int width = r - l;
        int height = b - t;
        layoutRectF.set(0, 0, width, height);
        rotateMatrix.setRotate(angle, width / 2f, height / 2f);
        rotateMatrix.mapRect(childRectF, layoutRectF);
        childRectF.round(childRect);
        child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        touchPoint[0] = x;
        touchPoint[1] = y;
        rotateMatrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        rotateMatrix.mapPoints(touchPoint);
        event.setLocation(touchPoint[0], touchPoint[1]);
        boolean handled = super.dispatchTouchEvent(event);
        event.setLocation(x, y);
        return handled;
    }
}
