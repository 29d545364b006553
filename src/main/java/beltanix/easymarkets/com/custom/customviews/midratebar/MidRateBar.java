/*
 * Builds a vertical bar with four stacked parts: a bold title, a row of five risk values, a
 * six-segment coloured ruler, and a row of four mid rates split by a spacer under the ruler's
 * centre line. The constructors create both rows and fill them with children right away. The rows
 * only collect their text views into arrays when attached to a window, so updateRisk,
 * updateMidRates and updateNoData must run after attachment. Those methods then write text
 * straight into the arrays, and setTopRowTitle sets the title.
 */
package beltanix.easymarkets.com.custom.customviews.midratebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

/**
 * This class holds controls and functionality for creating a MidRateBar
 */
public class MidRateBar extends LinearLayout{

    private TextView topRowTitle; //title shown above the risk row
    private MidRateBarTopTextViewRow riskRow; //5 text views showing the risk values
    private MidRateBarBottomTextViewRow midRateRow; //4 text views and 1 empty view in the middle, showing the mid rates

    /**
     * Number of children added to each row: five risk views, and four mid-rate views plus the
     * spacer that takes slot 2.
     */
    private static final int MID_RATE_VALUES = 5;
    /**
     * COLOR_LEFT colours the risk values left of the centre and COLOR_RIGHT those right of it;
     * both equal the outermost segment colours passed to the ruler in createMidRateRuler.
     */
    private static final String COLOR_LEFT = "#3eade1";
    private static final String COLOR_RIGHT = "#9fd449";

    public MidRateBar(Context context) {
        super(context);
        initialize(context);
    }

    public MidRateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MidRateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);

    }

    public MidRateBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context){
        setOrientation(LinearLayout.VERTICAL);
        topRowTitle = createTopRowTitleTextView(context);
        riskRow = new MidRateBarTopTextViewRow(context);
        midRateRow = new MidRateBarBottomTextViewRow(context);

        // Each pass adds one child to both rows, and the rows check on attachment that they hold
        // exactly five.
        for (int i = 0; i < MID_RATE_VALUES; i++){
            addRiskTextViewToUI(context, i);
            addMidRateViewToUI(context, i);
        }

        //Adding all controls in correct order:
        addView(topRowTitle);
        // The order of addView sets the vertical stack, placing the ruler between the two rows of
        // values it labels.
        addView(riskRow);
        addView(createMidRateRuler(context));
        addView(midRateRow);
    }

    private void addMidRateViewToUI(Context context, int index){
        // Index 2 gets a plain View as the spacer under the ruler's centre line, so two mid rates
        // sit on each side.
        if (index == 2){ midRateRow.addView(new View(context)); return;}
        midRateRow.addView(createMidRateTextView(context));
    }

    private void addRiskTextViewToUI(Context context, int index){
        TextView textView = createRiskTextView(context, index);
        riskRow.addView(textView);
    }

    private TextView createTopRowTitleTextView(Context context){
        TextView textView = new CustomTextViewBold(context);
        textView.setTextSize(13);
        textView.setTextColor(ContextCompat.getColor(context, R.color.dark_green));
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private TextView createMidRateTextView(Context context){
        // Reuses the bold, 13-unit, centred title styling; the row replaces these layout params
        // when it is attached.
        TextView textView = createTopRowTitleTextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.dark_green));
        return textView;
    }

    private TextView createRiskTextView(Context context, int index){
        TextView textView = createMidRateTextView(context);
        // Indices 0 and 1 get COLOR_LEFT, 3 and 4 get COLOR_RIGHT, and index 2 keeps the dark
        // green from createMidRateTextView.
        if (index != 2) textView.setTextColor(Color.parseColor(index < 2 ? COLOR_LEFT : COLOR_RIGHT));

        return textView;
    }

    private MidRateRuler createMidRateRuler(Context context){
        MidRateRuler midRateRuler = new MidRateRuler(context);
        midRateRuler.setMidLineColor(ContextCompat.getColor(context, R.color.dark_green));
        // The six colours fill the ruler's segments from left to right; the ruler ignores the call
        // unless exactly six are given.
        midRateRuler.setRectanglesColors(Color.parseColor("#3eade1"), Color.parseColor("#79c5e8"), Color.parseColor("#bce2f3"),
                                        Color.parseColor("#daedbb"), Color.parseColor("#bee088"), Color.parseColor("#9fd449"));
        return midRateRuler;
    }

    public void setTopRowTitle(String title){
        topRowTitle.setText(title);
    }

    /**
     * Truncates the value to an int and multiplies it by each view's distance from index 2, so the
     * values spread out from zero at the centre: 12.7 reads 24, 12, 0, 12, 24. The row must
     * already be attached, because its array is filled only then.
     */
    public void updateRisk(double riskValue){
        for (int i = 0; i < riskRow.getTextViews().length; i++){
            if (i != 2) riskRow.getTextViews()[i].setText(String.valueOf(((int)riskValue) * Math.abs(i - 2)));
            else {
                // The centre always shows 0 and is set back to dark green.
                riskRow.getTextViews()[i].setText("0");
                riskRow.getTextViews()[i].setTextColor(ContextCompat.getColor(riskRow.getTextViews()[i].getContext(), R.color.dark_green));
            }
        }
    }

    /**
     * This method is used to update the 4 TextViews inside the mid rate row.
     * @param midRates (double) exactly 4 mid rate values, otherwise a RuntimeException is thrown
     */
    public void updateMidRates(TradingData tradingData, double ... midRates){
        // The values map left to right onto the four text views; the spacer is not in the array,
        // so it is skipped.
        if (midRates.length != 4) throw new RuntimeException("You must enter 4 mid-rate values!");
        TextView textView;
        for (int i = 0; i < midRateRow.getTextViews().length; i++){
            textView = midRateRow.getTextViews()[i];
            // The colour is reset to dark green on every update.
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.dark_green));
            // Fractional instruments are formatted by getFractionalString, which also receives the
            // text view; other instruments get a decimal string with the instrument's decimal
            // places.
            if (tradingData.isFractional()) {
                textView.setText(StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), textView, midRates[i], tradingData.getDecimalPlaces()));
            }
            else {
                String formatted = StringFormatUtils.formatForCustomDecimalPointDistance(midRates[i], tradingData.getDecimalPlaces());
                textView.setText(formatted);
            }
        }
    }

    /**
     * All nine text views, four mid rates and five risk values, show the no_data string; their
     * colours stay as last set.
     */
    public void updateNoData(){
        TextView textView;
        for (int i = 0; i < midRateRow.getTextViews().length; i++){
            textView = midRateRow.getTextViews()[i];
            textView.setText(textView.getContext().getString(R.string.no_data));
        }
        for (int i = 0; i < riskRow.getTextViews().length; i++){
            textView = riskRow.getTextViews()[i];
            textView.setText(textView.getContext().getString(R.string.no_data));
        }
    }
}
