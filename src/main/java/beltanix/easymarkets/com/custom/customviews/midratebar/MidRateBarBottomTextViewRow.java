/*
 * Lays out four mid-rate text views and one spacer in a horizontal row whose widths come from
 * weights: each text view has weight 1 and the spacer 0.5, out of a weight sum of 4.5. The owner
 * adds the children. onAttachedToWindow then sets their layout params and collects the text views,
 * in order, into the array that getTextViews returns; the array is null until then.
 */
package beltanix.easymarkets.com.custom.customviews.midratebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This class holds the 4 textviews and the middle spacer view of the second row of Mid-Rate bar
 */
class MidRateBarBottomTextViewRow extends LinearLayout{

    private TextView[] textViews;
    private static final int NUMBER_OF_TEXTVIEWS = 4;

    MidRateBarBottomTextViewRow(Context context) {
        super(context);
        initialize(context);
    }

    MidRateBarBottomTextViewRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    MidRateBarBottomTextViewRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    MidRateBarBottomTextViewRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    void initialize(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        setWeightSum(4.5f);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exactly five children are required, four of them TextViews to fill the four array slots;
        // any other count throws.
        if (getChildCount() != 5) throw new RuntimeException("Only 4 views are allowed");
        // Zero width with weight 1 splits the width by weight: at 900 px each text view is 200
        // wide and the spacer 100. This centres the middle two text views at 300 and 600, where a
        // six-segment ruler of the same width has boundaries.
        LayoutParams layoutParamsTextViews = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        textViews = new TextView[NUMBER_OF_TEXTVIEWS];
        // j counts only text views, so the spacer leaves no gap in the array.
        int j = 0;
        for (int i = 0; i < getChildCount(); i++){
            if (getChildAt(i) instanceof TextView){
                getChildAt(i).setLayoutParams(layoutParamsTextViews);
                textViews[j] = (TextView) getChildAt(i);
                textViews[j].setTextAlignment(TEXT_ALIGNMENT_CENTER);
                textViews[j].setMaxLines(1);
                j++;
            }
            else getChildAt(i).setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f));
        }
    }

    TextView[] getTextViews(){
        return textViews;
    }
}
