/*
 * Draws the segments directly on the canvas. Changing either count redraws the bar, and the
 * setters keep completed within 0..segmentCount. Segments run left to right, or right to left
 * under an RTL layout, with a fixed gap between neighbours.
 */
package beltanix.easymarkets.com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;

/**
 * A progress bar cut into equal segments, one per step (e.g. the onboarding steps); the first
 * completedSegments segments are filled, the rest are drawn in the divider colour.
 */
public class SegmentedProgressBar extends View {

    private static final float GAP_DP = 4f;

    private final Paint completedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint remainingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF segmentRect = new RectF();
    private final float gap;

    private int segmentCount = 1;
    private int completedSegments = 0;

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the gap to pixels; at density 2.5, 4dp becomes 10px.
        gap = GAP_DP * context.getResources().getDisplayMetrics().density;
        completedPaint.setColor(ContextCompat.getColor(context, R.color.cl_green));
        remainingPaint.setColor(ContextCompat.getColor(context, R.color.cl_divider));
    }

    /**
     * At least one segment; fewer completed segments are kept within the new count.
     */
    public void setSegmentCount(int segmentCount) {
        this.segmentCount = Math.max(1, segmentCount);
        // Lowering the count can leave too many completed; for example, 4 completed with a new
        // count of 3 becomes 3.
        this.completedSegments = Math.min(completedSegments, this.segmentCount);
        invalidate();
    }

    /**
     * Clamped to 0..segmentCount.
     */
    public void setCompletedSegments(int completedSegments) {
        this.completedSegments = Math.max(0, Math.min(completedSegments, segmentCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The gaps come off the width before it is shared out; for example, 300px with 4 segments
        // and a 10px gap gives (300 - 30) / 4 = 67.5px each. The count is never below 1, so the
        // division is safe.
        float segmentWidth = (width - gap * (segmentCount - 1)) / segmentCount;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the height rounds the ends fully.
        float radius = (bottom - top) / 2;
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < segmentCount; i++) {
            float left = getPaddingLeft() + i * (segmentWidth + gap);
            if (isRtl) {
                // Mirrors the position so segment 0 sits at the right; for example, width 320,
                // right padding 10 and segment width 67.5 give a left edge of 242.5 for the first
                // segment.
                left = getWidth() - getPaddingRight() - (i + 1) * segmentWidth - i * gap;
            }
            segmentRect.set(left, top, left + segmentWidth, bottom);
            canvas.drawRoundRect(segmentRect, radius, radius, i < completedSegments ? completedPaint : remainingPaint);
        }
    }
}
