/*
 * Lays out five risk text views in a horizontal row with equal weights. Side padding of one
 * twelfth of the row's width puts their centres on the inner boundaries of a six-segment ruler of
 * the same width. The owner adds the children. onAttachedToWindow checks them and stores them in
 * the array that getTextViews returns, which is null before attachment.
 */
package beltanix.easymarkets.com.custom.customviews.midratebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This class holds implementations of all 5 textviews needed for construction of first row of Mid-Rate bar
 */
class MidRateBarTopTextViewRow extends LinearLayout{

    private TextView[] textViews;

    MidRateBarTopTextViewRow(Context context) {
        super(context);
        initialize(context);
    }

    MidRateBarTopTextViewRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    MidRateBarTopTextViewRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    MidRateBarTopTextViewRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    void initialize(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        setWeightSum(5f);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exactly five children are needed and each must be a TextView, or attachment throws.
        if (getChildCount() != 5) throw new RuntimeException("Only 41 TextView controls are allowed");
        // One shared params object with weight 1 gives all five views the same width.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        textViews = new TextView[5];
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                getChildAt(i).setLayoutParams(layoutParams);
                textViews[i] = (TextView) getChildAt(i);
                textViews[i].setTextAlignment(TEXT_ALIGNMENT_CENTER);
                textViews[i].setMaxLines(1);
            }
            else throw new RuntimeException("Only text views must be implemented in this view!");
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        final int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Half of one sixth of the width goes on each side: at 1200 px the padding is 100, leaving
        // 1000 px for five views 200 wide, centred at 200, 400, 600, 800 and 1000, the ruler's
        // inner boundaries.
        int sectionWidth = (int)((float)viewWidth / 6f) / 2;
        // The padding is set before super.onMeasure so the children are measured inside it.
        setPadding(sectionWidth, 0, sectionWidth, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    TextView[] getTextViews(){
        return textViews;
    }
}
