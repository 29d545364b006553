/*
 * Builds its whole state in the constructor from styled attributes, then changes it only through
 * the two setters, which clamp their input and ask for a new layout or a redraw. onMeasure asks
 * for exactly the row's size plus padding, and onDraw walks the row from left to right, one shared
 * Paint recoloured per circle. The chosen circle starts at 0.
 */
package com.dradevan.timdicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per page, with the chosen page drawn in its own colour. The attributes of
 * the Timdicator styleable set the count, radius, gap between two circles and the two colours.
 */
public class Timdicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int numberOfCircles;
    private float circleRadius;
    private float distanceBetweenCircles;
    private int defaultCircleColor;
    private int chosenCircleColor;
    private int chosenCircle;

    public Timdicator(Context context) {
        this(context, null);
    }

    public Timdicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Timdicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dp defaults become pixels here: with density 2 an unset radius is 8px and an unset
        // gap 16px.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Timdicator, defStyleAttr, 0);
        try {
            numberOfCircles = a.getInt(R.styleable.Timdicator_number_of_circles, 0);
            circleRadius = a.getDimension(R.styleable.Timdicator_circle_radius, 4 * density);
            distanceBetweenCircles = a.getDimension(R.styleable.Timdicator_distance_between_circles, 8 * density);
            defaultCircleColor = a.getColor(R.styleable.Timdicator_default_circle_color, Color.LTGRAY);
            chosenCircleColor = a.getColor(R.styleable.Timdicator_chosen_circle_color, Color.DKGRAY);
        } finally {
            // In finally, so the TypedArray is returned even if reading an attribute throws.
            a.recycle();
        }
    }

    /**
     * A chosen circle past the new count moves to the last circle.
     */
    public void setNumberOfCircles(int numberOfCircles) {
        // A negative count becomes 0. With circle 4 chosen, a count of 3 moves the choice to 2; a
        // count of 0 moves it to 0.
        this.numberOfCircles = Math.max(0, numberOfCircles);
        if (chosenCircle >= this.numberOfCircles) {
            chosenCircle = Math.max(0, this.numberOfCircles - 1);
        }
        // The measured width depends on the count, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * An index outside 0..numberOfCircles-1 is ignored.
     */
    public void setChosenCircle(int index) {
        // Re-choosing the same circle returns before invalidate. While the count is 0, every index
        // is ignored.
        if (index < 0 || index >= numberOfCircles || index == chosenCircle) return;
        chosenCircle = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three circles of radius 4 with gap 8 need 3*8 + 2*8 = 40px plus padding; max(0, n-1)
        // keeps zero circles from adding a negative gap.
        int width = (int) Math.ceil(numberOfCircles * 2 * circleRadius
                + Math.max(0, numberOfCircles - 1) * distanceBetweenCircles)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * circleRadius) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets the parent's measure spec cap or override the wanted size.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Besides skipping work, this keeps (numberOfCircles - 1) below from going negative.
        if (numberOfCircles == 0) return;
        // The row is centred in the space left by the padding.
        float rowWidth = numberOfCircles * 2 * circleRadius + (numberOfCircles - 1) * distanceBetweenCircles;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // x is the centre of the first circle: width 100, no padding and a 40px row give 30 + 4 =
        // 34. A view narrower than the row makes the offset negative, and the row spills out
        // equally on both sides.
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + circleRadius;
        float y = getPaddingTop() + contentHeight / 2;
        for (int i = 0; i < numberOfCircles; i++) {
            paint.setColor(i == chosenCircle ? chosenCircleColor : defaultCircleColor);
            canvas.drawCircle(x, y, circleRadius, paint);
            // Moves one diameter plus one gap to the next centre.
            x += 2 * circleRadius + distanceBetweenCircles;
        }
    }
}
