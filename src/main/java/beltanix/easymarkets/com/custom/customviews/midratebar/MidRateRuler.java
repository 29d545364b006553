package beltanix.easymarkets.com.custom.customviews.midratebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * This class holds controls and functionality for creating a MidRateBar ruler.
 * (This is the coloured bar with the straight vertical line in the middle)
 * The view measures itself based on available width.
 */
public class MidRateRuler extends View {

    private static final int Y_MID_LINE_START_IN_DP = 0; //   |
    private static final int Y_MID_LINE_END_IN_DP = 20; //    |   mid rate line
    private static final int Y_MID_RATE_BAR_START_IN_DP = 5; //       Lines that form rectangles of colors in the MidRateRuler
    private static final int Y_MID_RATE_BAR_END_IN_DP = 25; //        (top and bottom of the coloured bar)
    private static final float MID_LINE_WIDTH_IN_DP = 1.5f;

    private float xCenter;
    private float[] xCoordinates;

    private float yMidLineStart;
    private float yMidLineEnd;
    private float yMidRateBarStart;
    private float yMidRateBarEnd;

    private Paint midLinePaint;
    /**
     * One paint per rectangle, left to right. xCoordinates holds one more entry than this, for the
     * boundaries.
     */
    private Paint[] rectangles = new Paint[6];

    public MidRateRuler(Context context) {
        super(context);
        initializeParameters(context, null, -1, -1);
    }

    public MidRateRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeParameters(context, attrs, -1, -1);
    }

    public MidRateRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeParameters(context, attrs, defStyleAttr, -1);
    }

    public MidRateRuler(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeParameters(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initializeParameters(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initializePaintObjects(context);
        initializeValues(context);
    }

    private void initializeValues(Context context){
        // All y positions are fixed at construction from the display density.
        yMidLineStart = dpOrSpToPx(context, Y_MID_LINE_START_IN_DP);
        yMidLineEnd = dpOrSpToPx(context, Y_MID_LINE_END_IN_DP);
        yMidRateBarStart = dpOrSpToPx(context, Y_MID_RATE_BAR_START_IN_DP);
        yMidRateBarEnd = dpOrSpToPx(context, Y_MID_RATE_BAR_END_IN_DP);
    }

    private void initializePaintObjects(Context context){
        midLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        midLinePaint.setStrokeWidth(dpOrSpToPx(context, MID_LINE_WIDTH_IN_DP));
        midLinePaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < rectangles.length; i++) {
            rectangles[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            rectangles[i].setStyle(Paint.Style.FILL);
        }
    }

    /**
     * If the collection is not the same size as the internal rectangles storage,
     * the call is ignored.
     *
     * @param colors the colours to set for the rectangles
     */
    public void setRectanglesColors(int ... colors){
        // Exactly six colours are required. Any other count leaves the current colours unchanged.
        if (colors.length == rectangles.length) {
            for (int i = 0; i < rectangles.length; i++) {
                rectangles[i].setColor(colors[i]);
            }
        }
    }

    public void setMidLineColor(final int midLineColor){
        midLinePaint.setColor(midLineColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        calculateXCoordinates(width);
        // The view takes the full offered width. Its height covers both the mid line and the coloured bar.
        setMeasuredDimension(width, (int) Math.max(yMidLineEnd, yMidRateBarEnd));
    }

    /**
     * Splits the width into six equal rectangles with seven boundaries. For example, width 600
     * gives 0, 100, 200, 300, 400, 500, 600, with xCenter 300 at index 3.
     */
    private void calculateXCoordinates(final int viewWidth) {
        // Boundaries are computed on the first measure and again whenever the measured width changes.
        if (xCoordinates == null || xCenter != viewWidth / 2.0f) {
            xCoordinates = new float[7]; // "rectangles.length + 1"
            //Calculating xCenter coordinate, which is also the middle boundary:
            xCenter = viewWidth / 2.0f;
            xCoordinates[3] = xCenter;
            //Calculating start and end X coordinates of the rectangles:
            float rectangleWidth = viewWidth / 6.0f; //width of each rectangle
            float accumulatedWidth = 0;
            for (int i = 0; i < 3; i++) { //Boundaries left of xCenter
                xCoordinates[i] = accumulatedWidth;
                accumulatedWidth += rectangleWidth;
            }
            // After the left loop, accumulatedWidth equals xCenter, so this step moves it on to
            // the first boundary right of centre.
            accumulatedWidth += rectangleWidth; //Skip xCoordinates[3] (xCenter), already set
            for (int i = 4; i < xCoordinates.length; i++) { //Boundaries right of xCenter
                xCoordinates[i] = accumulatedWidth;
                accumulatedWidth += rectangleWidth;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Relies on onMeasure having filled xCoordinates. Rectangle i spans boundaries i and i+1.
        for (int i = 0; i < rectangles.length; i++) {
            canvas.drawRect(xCoordinates[i], yMidRateBarStart, xCoordinates[i + 1], yMidRateBarEnd, rectangles[i]);
        }
        //Draw mid line:
        canvas.drawLine(xCenter, yMidLineStart, xCenter, yMidLineEnd, midLinePaint);
    }

    private float dpOrSpToPx(final Context context, final float dpOrSpValue) {
        // Scales by screen density only, so no font scale is applied to sp values. For example,
        // density 2 turns 20dp into 40px.
        return dpOrSpValue * context.getResources().getDisplayMetrics().density;
    }
}
