/*
 * Draws a horizontal bar with evenly spaced slot circles and a round knob, and lets the user pick
 * one slot index by dragging or tapping. The constructor reads styled attributes, then initialize
 * builds the paints and registers a one-shot pre-draw pass that sizes the bar, slots and knob from
 * the view height and computes slot x positions. Touches go through a GestureDetector: scrolling
 * moves the knob freely between the first and last slot, while taps, long presses and the lift
 * after a scroll snap it to the nearest slot. OnSlideListener hears index changes, and only the
 * current index is carried through state save and restore.
 */
package beltanix.easymarkets.com.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import beltanix.easymarkets.com.R;

import timber.log.Timber;

/**
 * A seek bar with segmented/discrete positions that allows defining a default index. Current value index can be acquired from {@link OnSlideListener#onSlide(int)}
 * @see #setInitialIndex(int)
 * @see #getNumberOfCircles()
 */
public class SegmentedSeekBar extends View {

    /**
     * Used when layout_height is wrap_content; measureHeight converts it to pixels with dpToPx.
     */
    private static final int DEFAULT_HEIGHT_IN_DP = 50;
    /**
     * The three percent defaults are fractions of the view height, and each setter accepts only
     * values in (0, 1].
     */
    private static final float DEFAULT_BAR_HEIGHT_PERCENT = .1f;
    private static final float DEFAULT_SLOT_RADIUS_PERCENT = .125f;
    private static final float DEFAULT_SLIDER_RADIUS_PERCENT = .25f;
    private static final int DEFAULT_PAINT_STROKE_WIDTH = 3;
    private static final int DEFAULT_KNOB_STROKE_WIDTH = 5;
    private static final int DEFAULT_FILLED_COLOR = Color.parseColor("#FFA500");
    private static final int DEFAULT_EMPTY_COLOR = Color.parseColor("#C3C3C3");
    private static final int DEFAULT_KNOB_FILL_COLOR = Color.parseColor("#FFFFFF");
    private static final int DEFAULT_KNOB_STROKE_COLOR = Color.parseColor("#000000");

    private static final int DEFAULT_RANGE_COUNT = 5;
    /**
     * Callback interface for sliding events triggered by this seek bar
     */
    public interface OnSlideListener {
        void onSlide(int index);
    }

    private GestureDetector gestureDetector;

    protected Paint paint;
    private Paint knobPaint;
    private Paint knobStroke;

    /**
     * Pixel x of each slot centre, filled by preComputeDrawingPosition; every entry is zero
     * between initialize and the next pre-draw pass.
     */
    private float[] slotPositions;
    private int currentIndex;
    /**
     * Knob centre x: follows the finger during a drag and equals one slot position after a snap.
     */
    private float currentSlidingX;
    private int barHeight;
    private float knobRadius;
    private OnSlideListener listener;
    protected float slotRadius;

    private float sliderRadiusPercent;
    private float barHeightPercent;
    private float slotRadiusPercent;
    /**
     * x of the slot the knob last snapped to, set together with currentSlidingX on each snap.
     */
    protected float selectedSlotX;

    private int filledColor;
    private int emptyColor;
    private int rangeCount;
    /**
     * Set by onScroll so that the following up or cancel event snaps the knob to a slot.
     */
    private boolean didMove;
    /**
     * Raw layout_height from XML: WRAP_CONTENT (-2), MATCH_PARENT (-1) or a pixel size;
     * measureHeight branches on it.
     */
    private int layoutHeight;

    private int knobFillColor = DEFAULT_KNOB_FILL_COLOR;
    private int knobStrokeColor = DEFAULT_KNOB_STROKE_COLOR;
    private int knobStrokeWidth = DEFAULT_KNOB_STROKE_WIDTH;

    public SegmentedSeekBar(Context context) {
        this(context, null);
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        sliderRadiusPercent = DEFAULT_SLIDER_RADIUS_PERCENT;
        barHeightPercent = DEFAULT_BAR_HEIGHT_PERCENT;
        slotRadiusPercent = DEFAULT_SLOT_RADIUS_PERCENT;
        filledColor = DEFAULT_FILLED_COLOR;
        emptyColor = DEFAULT_EMPTY_COLOR;
        rangeCount = DEFAULT_RANGE_COUNT;

        if(attrs != null) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedSeekBar);
            // layout_height is not part of the view's own styleable, so it is read through a
            // separate one-entry attribute array.
            TypedArray a2 = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
            try {
                // The numeric indexes are positions in the R.styleable.SegmentedSeekBar array, so
                // they must follow the order its attributes are declared in; a missing attribute
                // falls back to the matching default.
                knobFillColor = a.getColor(3, DEFAULT_KNOB_FILL_COLOR);
                knobStrokeColor = a.getColor(4, DEFAULT_KNOB_STROKE_COLOR);
                knobStrokeWidth = a.getInt(5, DEFAULT_KNOB_STROKE_WIDTH);

                layoutHeight = a2.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                rangeCount = a.getInt(6, DEFAULT_RANGE_COUNT);
                filledColor = a.getColor(2, DEFAULT_FILLED_COLOR);
                emptyColor = a.getColor(1, DEFAULT_EMPTY_COLOR);
                // A percent outside (0, 1] is accepted here and rejected only when initialize
                // passes it to the validating setters, which throw IllegalArgumentException.
                barHeightPercent = a.getFloat(0, DEFAULT_BAR_HEIGHT_PERCENT);
                slotRadiusPercent = a.getFloat(8, DEFAULT_SLOT_RADIUS_PERCENT);
                sliderRadiusPercent = a.getFloat(7, DEFAULT_SLIDER_RADIUS_PERCENT);
            }
            finally {
                a.recycle();
                a2.recycle();
            }
        }


        gestureDetector = new GestureDetector(getContext(), new GestureHandler());
        // With a range count of zero initialize is skipped, so the paints and slotPositions stay
        // null until redraw is called.
        if(rangeCount != 0) {
            initialize(rangeCount);
        }
    }

    /**
     * Initializes paint objects; {@link #barHeight} and the slot positions are computed before the first draw
     */
    private void initialize(int numberOfCircles) {
        rangeCount = numberOfCircles;

        setBarHeightPercent(barHeightPercent);
        setRangeCount(rangeCount);
        setSlotRadiusPercent(slotRadiusPercent);
        setSliderRadiusPercent(sliderRadiusPercent);

        slotPositions = new float[rangeCount];

        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(knobFillColor);

        knobStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobStroke.setStrokeWidth(knobStrokeWidth);
        knobStroke.setStyle(Paint.Style.STROKE);
        knobStroke.setColor(knobStrokeColor);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DEFAULT_PAINT_STROKE_WIDTH);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Sizes depend on getHeight and getWidth, known only after layout, so they are computed
        // just before the next draw; the listener removes itself first so it runs once per
        // initialize, and each redraw registers a new one.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
        public boolean onPreDraw() {
            try {
                getViewTreeObserver().removeOnPreDrawListener(this);
                updateRadius(getHeight());
                // Also moves currentSlidingX onto the slot of currentIndex, replacing the zero x
                // that redraw or setInitialIndex may have read from a not-yet-filled slot array.
                preComputeDrawingPosition();
            }
            catch(Exception ex) {
                Timber.e(ex);
            }
            return true;
        }
    });
        // Each initialize resets the selection to the first slot; redraw sets its own index
        // afterwards.
        currentIndex = 0;
    }

    /**
     * @param knobRadiusPercent Slider size as percentage of the view's height. Slider's size scales up to this height
     */
    private void setSliderRadiusPercent(float knobRadiusPercent) {
        if(knobRadiusPercent <= 0 || knobRadiusPercent > 1) {
            throw new IllegalArgumentException("Slider knobRadius percent must be in (0, 1]");
        }
        this.sliderRadiusPercent = knobRadiusPercent;
    }

    /**
     * @param slotRadiusPercent Slot size as percentage of the view's height. Slots' size scale up to this height
     */
    private void setSlotRadiusPercent(float slotRadiusPercent) {
        if(slotRadiusPercent <= 0 || slotRadiusPercent > 1) {
            throw new IllegalArgumentException("Slot knobRadius percent must be in (0, 1]");
        }
        this.slotRadiusPercent = slotRadiusPercent;
    }

    /**
     * @param barHeightPercent Bar height as percentage of the view's height.
     */
    private void setBarHeightPercent(float barHeightPercent) {
        if(barHeightPercent <= 0 || barHeightPercent > 1) {
            throw new IllegalArgumentException("Bar height percent must be in (0, 1]");
        }
        this.barHeightPercent = barHeightPercent;
    }

    private void setRangeCount(int rangeCount) {
        this.rangeCount = rangeCount;
    }

    private void preComputeDrawingPosition() {
        int widthWithPadding = getWidthWithPadding();
        int heightWithPadding = getHeightWithPadding();

        // Integer division, so any remainder pixels are left unused at the right end.
        int segmentWidth = widthWithPadding / rangeCount;
        int centerY = (heightWithPadding) / 2 + getPaddingTop();

        // The first slot sits one whole segment right of the bar start. Example: width 560, no
        // padding, height 50 gives knob radius 12.5 and side offset 12 + 5 = 17, usable width 526,
        // and with five slots a segment of 105, so slots land at 122, 227, 332, 437 and 542.
        float currentX = getPaddingLeft() + segmentWidth + getSideOffset();
        for(int i = 0; i < rangeCount; i++) {
            slotPositions[i] = currentX;
            if(i == currentIndex) {
                currentSlidingX = currentX;
            }
            currentX += segmentWidth;
        }
    }

    private void updateRadius(int height) {
        // Example with height 50: bar 5 px (the cast truncates 5.0), knob radius 12.5, slot radius
        // 6.25.
        barHeight = (int) (barHeightPercent * height);
        knobRadius = sliderRadiusPercent * height;
        slotRadius = slotRadiusPercent * height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureHeight(int measureSpec) {

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int fontHeight = 0;
        int padding = 6;

        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else {
            // Wrap_content uses the 50 dp default, match_parent reuses the height from the
            // previous measure, and any other value is the explicit pixel size. With density 2,
            // wrap_content and no padding the result is 100 + 6 = 106, and an AT_MOST limit of 80
            // returns 80.
            int dpHeight = layoutHeight == -2 ? dpToPx(getContext(), DEFAULT_HEIGHT_IN_DP) : layoutHeight == -1 ? getMeasuredHeight() : layoutHeight;
            fontHeight = dpHeight + getPaddingTop() + getPaddingBottom() + padding;
            if (mode == MeasureSpec.AT_MOST) {
                return Math.min(fontHeight, size); // choose min between view height and screen size
            }
        }

        return fontHeight;
    }

    private int measureWidth(int measureSpec) {

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int fontWidth = 0;
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else {
            // Outside EXACTLY the spec size plus horizontal padding is used, so AT_MOST ends up at
            // the spec size and UNSPECIFIED at size plus padding.
            fontWidth = size + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                return Math.min(fontWidth, size); // choose min between view width and screen size
            }
        }

        return fontWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int widthWithPadding = getWidthWithPadding();
        int heightWithPadding = getHeightWithPadding();

        int centerY = (heightWithPadding >> 1) + getPaddingTop();

        // Layers paint back to front: empty bar up to the last slot, filled bar up to the knob,
        // empty slots, filled slots, then knob fill and outline on top. Relies on initialize
        // having created paint and slotPositions.
        drawBar(canvas, getPaddingLeft() + getSideOffset(), (int)slotPositions[rangeCount - 1], emptyColor);
        drawBar(canvas, getPaddingLeft() + getSideOffset(), (int)currentSlidingX, filledColor);
        drawEmptySlots(canvas);
        drawFilledSlots(canvas);
        canvas.drawCircle(currentSlidingX, centerY, knobRadius, knobPaint);
        canvas.drawCircle(currentSlidingX, centerY, knobRadius, knobStroke);
    }

    private void drawEmptySlots(Canvas canvas) {
        paint.setColor(emptyColor);
        int heightWithPadding = getHeightWithPadding();
        int y = getPaddingTop() + (heightWithPadding >> 1);
        for(int i = 0; i < rangeCount; i++) {
            // Empty slots are 1 px smaller, so a filled slot drawn at full radius over one covers
            // its edge.
            canvas.drawCircle(slotPositions[i], y, slotRadius - 1, paint);
        }
    }

    private void drawFilledSlots(Canvas canvas) {
        paint.setColor(filledColor);
        int heightWithPadding = getHeightWithPadding();
        int y = getPaddingTop() + (heightWithPadding >> 1);
        for(int i = 0; i < rangeCount; i++) {
            float slotX = slotPositions[i];
            // Slots at or left of the knob centre count as filled, so during a drag a slot fills
            // as soon as the knob reaches it.
            if(slotX <= currentSlidingX) {
                canvas.drawCircle(slotX, y, slotRadius, paint);
            }
        }
    }

    private void drawBar(Canvas canvas, int start, int stop, int color) {
        paint.setColor(color);

        int heightWithPadding = getHeightWithPadding();

        // Shift halves the bar height: a height of 5 gives a 4 px tall rect with corner radius 2.
        int halfBarHeight = barHeight >> 1;
        int centerY = getPaddingTop() + (heightWithPadding >> 1);
        RectF rect = new RectF(start, centerY - halfBarHeight, stop, centerY + halfBarHeight);
        canvas.drawRoundRect(rect, barHeight/2, barHeight/2, paint);
    }

    /**
     * Resets seek bar and sets the range count
     */
    public void redraw(int newRangeOfCircles, int defaultIndex) {
        // initialize leaves the slot array at zeros, so the x set below stays zero until the
        // pre-draw pass replaces it with the slot of currentIndex. An index at or past the count
        // returns early without invalidate but keeps currentIndex.
        initialize(newRangeOfCircles);
        currentIndex = defaultIndex;
        if(defaultIndex >= slotPositions.length)
            return;
        currentSlidingX = selectedSlotX = slotPositions[defaultIndex];
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // GestureDetector reports no end of a scroll, so a lift or cancel after scrolling is
        // caught here to snap the knob; the event still goes to the detector afterwards.
        if ((e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) && didMove)
        {
            didMove = false;
            onFinishedSlidingKnobEvent(e.getX());
        }

        return gestureDetector.onTouchEvent(e);
    }

    private void onSlidingKnobEvent(float currentX) {
        // Positions outside the first-to-last slot span are ignored, so the knob cannot be dragged
        // past either end slot.
        if(currentX >= slotPositions[0] && currentX <= slotPositions[rangeCount - 1]) {
            int newIndex = calculateClosestIndex(currentX);

            // The listener fires mid-drag whenever the nearest slot changes, not only on release.
            if(newIndex != currentIndex) {
                if(listener != null) listener.onSlide(newIndex);
                currentIndex = newIndex;
            }
            currentSlidingX = currentX;
            invalidate();
        }
    }

    private void onFinishedSlidingKnobEvent(float currentX) {
        // Snaps to the nearest slot. With slots 122, 227, 332, 437, 542, a release at 300 is above
        // the 279.5 midpoint of 227 and 332, so index 2 and x 332. The listener is called only on
        // an index change, but the knob always moves onto the slot.
        int newIndex = calculateClosestIndex(currentX);

        if(newIndex < 0 || newIndex >= rangeCount) return;
        if(newIndex != currentIndex) {
            if(listener != null) {
                listener.onSlide(newIndex);
            }
        }
        currentIndex = newIndex;
        currentSlidingX = selectedSlotX = slotPositions[newIndex];
        invalidate();
    }

    /**
     * Returns the nearest slot index: x at or left of the first slot gives 0, at or right of the
     * last gives the last index. In between the loop stops at the first slot not left of x and
     * steps back when x is below the midpoint with its predecessor; with slots 122, 227, 332, 437,
     * 542, x 260 stops at 332, midpoint 279.5, so index 1.
     */
    private int calculateClosestIndex(float x) {
        int index = 0;
        float s = slotPositions[index];
        // Requiring x below the last slot guarantees the loop finds a slot not left of x before
        // running off the array.
        if(x > s && x < slotPositions[rangeCount - 1]) {
            // find the first slot at or after x, then pick the nearer of it and its predecessor
            while(s < x) {
                s = slotPositions[++index];
            }
            float avg = (s + slotPositions[index - 1])/2;
            if(x < avg) {
                index--;
            }
        }
        else if(x > s) {
            index = rangeCount - 1;
            if(x < slotPositions[index]) {
                index = 0;
            }
        }

        return index;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    /**
     * Sets {@link #currentIndex} and draws the knob. Does <b>not</b> call {@link OnSlideListener#onSlide(int)}.
     *
     * @throws IllegalArgumentException if {@code index} >= {@link #rangeCount} or {@code index} < 0
     */
    public void setInitialIndex(int index) {
        // Before the first pre-draw pass the slot array holds zeros; the x set here is then
        // replaced from currentIndex once slots are computed.
        if(index >= 0 && index < rangeCount) {
            currentIndex = index;
            currentSlidingX = selectedSlotX = slotPositions[index];
            invalidate();
        }
        else {
            throw new IllegalArgumentException("Attempted to set index=" + index + " out of range [0," + rangeCount + "]");
        }
    }

    public int getNumberOfCircles() {
        return rangeCount;
    }

    //Save the current state of this seekbar (current index)
    static class SavedState extends BaseSavedState {
        /**
         * Only the selected index is written to the parcel; knob x and sizes are recomputed.
         */
        int saveIndex;
        /**
         * Constructor called from onSaveInstanceState()
         */
        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * private constructor for {@link #CREATOR}
         */
        private SavedState(Parcel in) {
            super(in);
            saveIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(saveIndex);
        }
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }
    @Override
    public Parcelable onSaveInstanceState() {
        //begin boilerplate code so parent classes can save state
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.saveIndex = currentIndex;
        return ss;
    }
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not produced by onSaveInstanceState are passed to the superclass unchanged.
        if(!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Knob x is not updated here; it follows currentIndex only when a pre-draw pass registered
        // by initialize runs afterwards.
        currentIndex = ss.saveIndex;
    }

    static int dpToPx(final Context context, final float dp) {
        // The cast truncates: 50 dp at density 2.75 gives 137 px, not 137.5.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightWithPadding() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    public int getWidthWithPadding() {
        // Subtracting the side offset on both ends keeps the knob circle and its stroke inside the
        // view at the first and last slot.
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * (getSideOffset());
    }

    private int getSideOffset() {
        // Depends on knobRadius, so it is just the stroke width until the first pre-draw pass sets
        // the radius.
        return (int)knobRadius + knobStrokeWidth;
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes the detector claim the gesture, so this view keeps getting the
            // move and up events.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            // A long press snaps the knob the same way a tap does.
            onFinishedSlidingKnobEvent(event.getX());
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e){
            onFinishedSlidingKnobEvent(e.getX());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            didMove = true;
            onSlidingKnobEvent(e2.getX());
            return true;
        }
    }
}
