/*
 * Builds one tappable cell for each entry of durations inside the given LinearLayout, keeps one of
 * them selected, and tells observers which hour value is chosen or that none is. Three parallel
 * lists hold each cell's DurationButton and its two text views at the same position as its
 * duration. Cells start disabled. onUsvOpenTradeProposalReceived enables those whose "<hours>H"
 * USV product is trading and picks the selection, while taps go through onButtonActive. Risk
 * callbacks enable or dim all buttons at once, and currentButtonIndex carries the selection
 * between these paths.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.models.ORE.UsvProductGroup;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.DurationButton;
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.UsvOpenTradeProposalObserver;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * DurationButtonComponent
 *
 * Shows the duration buttons of the spring trading ticket (1, 3 or 6 hours)
 * and notifies observers about the chosen duration.
 */
public class DurationButtonComponent implements DurationButton.StateButtonObserver, RiskAmountStateObserver, UsvOpenTradeProposalObserver {
    /**
     * Keeps a track of the duration buttons.
     */
    private final List<DurationButton> buttons;
    /**
     * Keeps the texts displaying the duration numbers.
     */
    private final List<CustomTextViewBold> numericDurationTextView;
    /**
     * Keeps the text displaying the duration scale.
     */
    private final List<CustomTextView> textDurationTextView;
    /**
     * Observers of the chosen duration.
     */
    private List<DurationButtonsStateObserver> observers;
    /**
     * Source of the USV products that are looked up for mCurrencyPair on each open-trade proposal.
     */
    private CurrencyPairManager mCurrencyPairManager;
    /**
     * Represents the currently selected currency pair.
     */
    private String mCurrencyPair;
    /**
     * Hour values by position; the same index addresses buttons, numericDurationTextView and
     * textDurationTextView.
     */
    private int[] durations;
    /**
     * Context used for resources.
     */
    private Context mContext;
    /**
     * The layout holding all cells, which setEnable fades as a whole.
     */
    private View rootView;
    /**
     * Position of the selected cell, or -1 before any selection. It is not reset when that cell's
     * product stops trading, so a later proposal reselects the same cell once its product trades
     * again.
     */
    private int currentButtonIndex = -1;
    /**
     * Index of the button to select initially, or -1.
     */
    private int initialTimeDurationButtonIndex;

    public DurationButtonComponent(Context context, int todOpenDealIndex, String currencyPair, CurrencyPairManager currencyPairManager, LinearLayout durationButtonLayout, int[] durations) {
        this.buttons = new ArrayList<>();
        this.observers = new ArrayList<>();
        this.numericDurationTextView = new ArrayList<>();
        this.textDurationTextView = new ArrayList<>();

        mContext = context;
        initialTimeDurationButtonIndex = todOpenDealIndex;
        mCurrencyPair = currencyPair;
        mCurrencyPairManager = currencyPairManager;

        // Cells are built right away, but each stays in the disabled state until a proposal
        // reports its product as trading.
        initializeUI(context, durationButtonLayout, durations);
    }

    /**
     * Initializes UI.
     */

    private void initializeUI(Context context, LinearLayout durationButtonLayout, int... durations) {
         // Stored before the loop because initDurationButtonAtIndex reads durations by index.
         this.durations = durations;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        for (int i = 0; i < durations.length; i++) {
            initDurationButtonAtIndex(context, durationButtonLayout, layoutInflater, i);
        }
        rootView = durationButtonLayout;
    }

    /**
     * Add a gap view to the layout
     */
    private void addGap(Context context, LinearLayout durationButtonLayout, LayoutInflater layoutInflater) {
        View gap = layoutInflater.inflate(R.layout.view_gap, null);
        durationButtonLayout.addView(gap);
    }

    /**
     * Initializes a duration button at given index.
     */
    private void initDurationButtonAtIndex(Context context, LinearLayout durationButtonLayout, LayoutInflater layoutInflater, int index) {
        View durationButtonLayoutRoot = layoutInflater.inflate(R.layout.module_trading_ticket_spring_trade_duration_button, null);
        // The hour value picks the label, the view id and the click target below; only 1, 3 and 6
        // have a case.
        final int hours = durations[index];

        final CustomTextViewBold textViewNumericDurationTextView = durationButtonLayoutRoot.findViewById(R.id.spring_trade_duration_number);
        textViewNumericDurationTextView.setText(String.valueOf(hours));
        numericDurationTextView.add(textViewNumericDurationTextView);


        final CustomTextView durationText = durationButtonLayoutRoot.findViewById(R.id.spring_trade_duration_text);
        int durationsString = 0;

        int durationId = -1;
        // Tapping a whole cell selects a fixed position rather than index: the 1-hour cell maps to
        // 0, the 3-hour cell to 1 and the 6-hour cell to 2.
        switch (hours) {
            case 1:
                durationsString = R.string.trading_ticket_spring_trade_durations_hour;
                durationId = R.id.spring_trade_duration_button_1_hour;
                durationButtonLayoutRoot.setOnClickListener(view -> {
                    onDurationCellClicked(0);
                });
                break;
            case 3:
                durationsString = R.string.trading_ticket_spring_trade_durations_3_hours;
                durationId = R.id.spring_trade_duration_button_3_hour;
                durationButtonLayoutRoot.setOnClickListener(view -> {
                    onDurationCellClicked(1);
                });
                break;
            case 6:
                durationsString = R.string.trading_ticket_spring_trade_durations_6_hours;
                durationId = R.id.spring_trade_duration_button_6_hour;
                durationButtonLayoutRoot.setOnClickListener(view -> {
                    onDurationCellClicked(2);
                });
                break;
        }

        durationText.setText(context.getText(durationsString));
        textDurationTextView.add(durationText);

        final DurationButton durationButton = durationButtonLayoutRoot.findViewById(R.id.spring_trade_duration_button);
        // The tag carries the position, so onButtonActive can find this cell's text views and its
        // duration.
        durationButton.setTag(index);
        // Starts in the disabled state; proposals later move it to active, inactive or disabled.
        durationButton.disable();
        durationButton.setStateButtonObserver(this);

        // An id is set only for the three known durations, since durationId stays -1 otherwise.
        if(durationId > 0) {
            try {
                durationButtonLayoutRoot.setId(durationId);
            } catch(Exception e){
                Timber.e(e);
            }
        }

        // Added at the same position as the two text views above, which keeps the three lists
        // aligned.
        buttons.add(durationButton);
        durationButtonLayout.addView(durationButtonLayoutRoot);
    }

    @Override
    public void onButtonActive(View activeButton) {
        // Example: tapping the 3-hour button with durations {1, 3, 6} gives tag 1. It sends "3" to
        // analytics, inactivates any other active cell, activates this one and reports 3 to
        // observers.
        int indexOfTappedButton = (int) activeButton.getTag();
        sendAnalytics(indexOfTappedButton);
        numericDurationTextView.get(indexOfTappedButton).boldify(mContext);
        textDurationTextView.get(indexOfTappedButton).boldify(mContext);
        currentButtonIndex = indexOfTappedButton;
        // Only cells that are currently active are inactivated, so disabled cells keep their
        // half-faded disabled look.
        for (int i = 0; i < buttons.size(); i++) {
            if (i != indexOfTappedButton) {
                if (buttons.get(i).isActive()) {
                    inactivateDurationButtonAtIndex(i);
                }
            } else {
                activateDurationButtonAtIndex(i);
            }
        }
        notifyObserversOnDurationChosen(durations[currentButtonIndex]);
    }

    /**
     * Selects the duration at the given index when its cell is tapped, as a tap on its button
     * does: only an enabled, inactive one.
     */
    private void onDurationCellClicked(int index) {
        DurationButton button = buttons.get(index);
        // Disabled cells, including those turned off by setEnable(false), ignore taps. So does the
        // cell that is already active, which keeps observers from being told the same choice
        // again.
        if (button.isEnabled() && button.mState == DurationButton.State.INACTIVE) {
            onButtonActive(button);
        }
    }

    /**
     * This method will send analytics in terms of duration button click.
     *
     * @param indexOfTapeButton represents the index of the tapped button
     */
    private void sendAnalytics(int indexOfTapeButton) {
        // Positions map to the labels 1, 3 and 6; any other position sends no event.
        switch (indexOfTapeButton) {
            case 0:
                AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.EasyTrade.EASY_TRADE, "duration", "1");
                break;
            case 1:
                AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.EasyTrade.EASY_TRADE, "duration", "3");
                break;
            case 2:
                AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.EasyTrade.EASY_TRADE, "duration", "6");
                break;
        }
    }

    /**
     * Add a {@link DurationButtonsStateObserver}.
     *
     * @param stateButtonObserver {@link DurationButtonsStateObserver} observer.
     */
    public void addObserver(DurationButtonsStateObserver stateButtonObserver) {
        // Null and already registered observers are ignored, so each observer is notified once per
        // event.
        if (stateButtonObserver == null) {
            return;
        }
        if (observers.contains(stateButtonObserver)) {
            return;
        }
        observers.add(stateButtonObserver);
    }

    /**
     * Notify state {@link DurationButtonsStateObserver} about pressed button with
     * chosen duration value.
     *
     * @param durationInHours Chosen duration value.
     */
    public void notifyObserversOnDurationChosen(int durationInHours) {
        for (DurationButtonsStateObserver observer : observers) {
            observer.onDurationChosen(durationInHours);
        }
    }

    /**
     * Notify state {@link DurationButtonsStateObserver} about reset of the chosen duration value.
     */
    public void notifyObserversOnNoDurationChosen() {
        for (DurationButtonsStateObserver observer : observers) {
            observer.onNoDurationChosen();
        }
    }

    /**
     * Destroy duration button list.
     */
    public void destroy() {
        // Only the observers are dropped; the views, the click listeners and the selection are
        // left as they are.
        observers.clear();
    }

    /**
     * Updates the duration buttons according to which USV products are currently tradable.
     */
    @Override
    public void onUsvOpenTradeProposalReceived() {
        // Without product data nothing changes: the buttons keep their state and observers are not
        // notified.
        Map<String, UsvProductGroup.UsvProduct> products = mCurrencyPairManager.getUsvProducts(mCurrencyPair);
        if (products == null) {
            return;
        }

        int indexOfPressedButton = -1;
        for (int i = 0; i < durations.length; i++) {
            // Products are keyed by the hour count plus H, e.g. a duration of 6 looks up "6H".
            String key = durations[i] + "H";
            UsvProductGroup.UsvProduct product = products.get(key);

            // A cell whose product is missing, lacks live data or is not trading is disabled.
            if (product != null && product.getUsvProductLiveData() != null && product.getUsvProductLiveData().isTradingActive) {
                // Once a cell is selected, every other trading cell becomes inactive, and the
                // selected one is reactivated in the final branch.
                if (i != currentButtonIndex && currentButtonIndex != -1) {
                    inactivateDurationButtonAtIndex(i);
                } else if (initialTimeDurationButtonIndex != -1 && currentButtonIndex == -1) {
                    if (initialTimeDurationButtonIndex != i) {
                        inactivateDurationButtonAtIndex(i);
                        continue;
                    }
                    currentButtonIndex = i;
                    activateDurationButtonAtIndex(i);
                    indexOfPressedButton = i;
                } else if (i != currentButtonIndex && currentButtonIndex != -1) {
                    inactivateDurationButtonAtIndex(i);
                } else {
                    // Reached for the selected cell, or, when there is neither a selection nor a
                    // preset, for the first trading cell, which then becomes the selection.
                    // Example: with durations {1, 3, 6} all trading and no preset, position 0 is
                    // selected, the 3 and 6 cells become inactive and observers receive 1.
                    activateDurationButtonAtIndex(i);
                    if (currentButtonIndex == -1) {
                        currentButtonIndex = i;
                    }
                    indexOfPressedButton = i;
                }
            } else {
                disableDurationButtonAtIndex(i);
            }
        }
        // -1 here means that no trading cell is selected in this pass, even if currentButtonIndex
        // still holds a position.
        notifyObservers(indexOfPressedButton);
    }

    private void notifyObservers(int indexOfPressedButton) {
        if (indexOfPressedButton == -1) {
            notifyObserversOnNoDurationChosen();
        } else {
            notifyObserversOnDurationChosen(durations[indexOfPressedButton]);
        }
    }

    /**
     * Activate the duration button at the given index.
     */
    private void activateDurationButtonAtIndex(int index) {
        // Active look: white text, bold weight and full opacity.
        buttons.get(index).active();

        numericDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        numericDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        numericDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        numericDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.white));

        textDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.white));

        numericDurationTextView.get(index).boldify(mContext);
        textDurationTextView.get(index).boldify(mContext);

        numericDurationTextView.get(index).setAlpha(1f);
        textDurationTextView.get(index).setAlpha(1f);

        // Resources.getFont needs API 26, so older devices skip the typeface swap.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = mContext.getResources().getFont(R.font.roboto_bold);
            numericDurationTextView.get(index).setTypeface(typeface);
            textDurationTextView.get(index).setTypeface(typeface);
        }
    }

    /**
     * Inactive the duration button at the given index.
     */
    private void inactivateDurationButtonAtIndex(int index) {
        // Inactive cells stay fully opaque but use the divider colour and regular weight. Disabled
        // cells below differ by their half opacity.
        numericDurationTextView.get(index).unboldify(mContext);
        textDurationTextView.get(index).unboldify(mContext);

        numericDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.cl_divider));
        textDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.cl_divider));

        numericDurationTextView.get(index).setAlpha(1f);
        textDurationTextView.get(index).setAlpha(1f);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = mContext.getResources().getFont(R.font.roboto_regular);
            numericDurationTextView.get(index).setTypeface(typeface);
            textDurationTextView.get(index).setTypeface(typeface);
        }
        buttons.get(index).inactive();
    }

    /**
     * Disabled the duration button at the given index.
     */
    private void disableDurationButtonAtIndex(int index) {
        numericDurationTextView.get(index).unboldify(mContext);
        textDurationTextView.get(index).unboldify(mContext);

        numericDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.cl_divider));
        textDurationTextView.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.cl_divider));

        // Half opacity marks a cell whose product is not trading.
        numericDurationTextView.get(index).setAlpha(.5f);
        textDurationTextView.get(index).setAlpha(.5f);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = mContext.getResources().getFont(R.font.roboto_regular);
            numericDurationTextView.get(index).setTypeface(typeface);
            textDurationTextView.get(index).setTypeface(typeface);
        }
        buttons.get(index).disable();
    }

    /**
     * Sets whether view is enabled or not.
     *
     * @param isEnable true if View should be enabled, false otherwise
     */
    private void setEnable(boolean isEnable) {
        // Applies to all cells at once, whatever their selection; currentButtonIndex is left
        // untouched.
        for (View button : buttons) {
            button.setEnabled(isEnable);
        }
        // The whole row is faded to 0.3 while the risk amount is out of range.
        rootView.setAlpha(isEnable ? 1.0f : 0.3f);
    }

    /**
     * Returns -1 until a cell has been selected by a tap or a proposal.
     */
    public int getCurrentButtonIndex() {
        return currentButtonIndex;
    }

    /**
     * Observers states of the duration button chose.
     */
    public interface DurationButtonsStateObserver {
        /**
         * Notifies about suspending an action of selecting duration value.
         */
        void onNoDurationChosen();

        /**
         * Notifies about chosen duration value.
         */
        void onDurationChosen(int value);
    }

    /**
     * Handles event of risk amount being in acceptable range.
     */
    @Override
    public void onRiskFitTerms(int riskImpact) {
        // riskImpact is not used; any in-range risk re-enables every button.
        setEnable(true);
    }

    /**
     * Handles event of risk amount being outside of acceptable range.
     */
    @Override
    public void onRiskDoesNotFitTerms() {
        // Disabled buttons also block cell taps, because onDurationCellClicked checks isEnabled.
        setEnable(false);
    }
}
