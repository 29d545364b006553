/*
 * Drives the limit-rate picker of a pending-order ticket. As an observer it receives mid rates and
 * ask/bid quotes, maps a price window around the mid rate onto an integer seek bar, and turns seek
 * bar progress back into a limit rate. The seek bar and the plus/minus buttons are set up once,
 * after a non-zero mid rate, ask and bid have all arrived, so whichever callback comes last
 * triggers the setup. Each progress change updates the shown rate, enables buy or sell only
 * outside the forbidden band around ask or bid, and pushes the rate to registered
 * LimitRateObserver instances. destroy detaches the listeners and the observers.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange;
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings;
import beltanix.easymarkets.com.custom.customviews.CustomSeekBar;
import beltanix.easymarkets.com.custom.tabselector.ContinuousTouchBinder;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeableQuotesHubObserver;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.CalculationUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LimitRateComponent implements MidRateObserver, TradeableQuotesHubObserver {

    /**
     * Repeat interval in milliseconds passed to ContinuousTouchBinder while the plus or minus
     * button is held.
     */
    private static final int MILLISECONDS_TO_RAISE_LIMIT_RATE_VALUE_IN_CONTINUOUS_TOUCH = 50;

    private final double spread;
    /**
     * Percent of the mid rate the seek bar spans on each side; 10 gives a window from 90% to 110%
     * of the mid rate.
     */
    private final double leftAndRightRange;
    private final CustomSeekBar limitRateSeekBar;
    private String currencyPairName;
    private String buyLimitRatePlaceholderString;
    private String sellLimitRatePlaceholderString;
    private DecimalFormat decimalFormat;
    private final boolean isFractional;
    private final int decimalPlaces;
    private Context limitRateComponentContext;
    private PendingOrderBuyAndSellRange limitRange;
    private double limitRate;

    private final List<LimitRateObserver> observables = new ArrayList<>();

    private double cachedAsk;
    private double cachedBid;
    /**
     * Scale between a price and seek bar units: 10^(decimalPlaces+1) for fractional pairs and
     * 10^decimalPlaces otherwise. It is set once in initializeIfNeeded.
     */
    private double progressBarOffset;
    private double cachedMidRate;
    /**
     * Lowest price of the window in seek bar units. Progress 0 maps to this price, so price =
     * (progress + limitRateOffset) / progressBarOffset.
     */
    private int limitRateOffset;

    private TextView textViewBuyLimitRate;
    private TextView textViewSellLimitRate;
    private View buyButton;
    private View sellButton;
    private View stopLossBuyLayout;
    private View stopLossSellLayout;
    private View plusButton;
    private View minusButton;

    private boolean didInitialize;
    /**
     * Progress units per button step before the fractional multiplier in onValueChanged.
     */
    private int incrementValue;

    private final TextView limitTextView;

    public LimitRateComponent(final TradingData tradingData, final GeneralTradeSettings generalTradeSettings, PendingOrderBuyAndSellRange pendingOrderBuyAndSellRange,
                              final CustomSeekBar limitRateSeekBar, final TextView limitTextView, final View buyButton,
                              final View sellButton, final TextView textViewBuyLimitRate,
                              final TextView textViewSellLimitRate, View stopLossBuyLayout,
                              View stopLossSellLayout, View plusButton, View minusButton) {
        this.limitRange = pendingOrderBuyAndSellRange;
        this.decimalPlaces = tradingData.getDecimalPlaces();
        this.isFractional = tradingData.isFractional();
        this.spread = tradingData.getSpread();
        this.currencyPairName = tradingData.getFullName();

        this.leftAndRightRange = generalTradeSettings.limitRateBounds.getLeftAndRightRangeInPercent();
        this.limitRateSeekBar = limitRateSeekBar;
        this.limitTextView = limitTextView;
        this.textViewBuyLimitRate = textViewBuyLimitRate;
        this.textViewSellLimitRate = textViewSellLimitRate;
        this.buyButton = buyButton;
        this.sellButton = sellButton;

        this.stopLossBuyLayout = stopLossBuyLayout;
        this.stopLossSellLayout = stopLossSellLayout;

        this.plusButton = plusButton;
        this.minusButton = minusButton;
        // No quote is cached yet, so the zero checks make this call do nothing beyond logging; the
        // real setup comes from the observer callbacks. The listener fields are already assigned
        // here because field initializers run before the constructor body.
        initializeIfNeeded();

        decimalFormat = new DecimalFormat("####.####");

        // The placeholder format strings come from the current activity. Each takes the higher and
        // the lower bound as its two arguments in updateLimitRates.
        limitRateComponentContext = EasyMarketsApplication.getInstance().getCurrentActivity();
        buyLimitRatePlaceholderString = limitRateComponentContext.getString(R.string.pending_order_ticket_buy_limit_rate_info);
        sellLimitRatePlaceholderString = limitRateComponentContext.getString(R.string.pending_order_ticket_sell_limit_rate_info);
    }

    private void updateLimitRates() {
        String buyLimitRateText;
        String sellLimitRateText;

        // The forbidden buy band is the long bound's percent range times the ask, and the sell
        // band is the short bound's range times the bid. For example, percents 1.001 and 0.999
        // with ask 1.2000 give 1.2012 and 1.1988.
        double cachedBuyLimitRateHigherFormula = limitRange.getLongBound().getHighestPrecentRange() * cachedAsk;
        double cachedBuyLimitRateLowerFormula = limitRange.getLongBound().getLowestPrecentRange() * cachedAsk;
        double cachedSellLimitRateHigherFormula = limitRange.getShortBound().getHighestPrecentRange() * cachedBid;
        double cachedSellLimitRateLowerFormula = limitRange.getShortBound().getLowestPrecentRange() * cachedBid;

        // Fractional pairs show one digit fewer, so a 5-decimal pair prints its bounds with 4
        // decimals.
        int decimalPoints = decimalPlaces + (isFractional ? -1 : 0);

        buyLimitRateText = String.format(buyLimitRatePlaceholderString, StringFormatUtils.formatForCustomDecimalPointDistance(cachedBuyLimitRateHigherFormula, decimalPoints),
                StringFormatUtils.formatForCustomDecimalPointDistance(cachedBuyLimitRateLowerFormula, decimalPoints));
        textViewBuyLimitRate.setText(buyLimitRateText);

        sellLimitRateText = String.format(sellLimitRatePlaceholderString, StringFormatUtils.formatForCustomDecimalPointDistance(cachedSellLimitRateHigherFormula, decimalPoints),
                StringFormatUtils.formatForCustomDecimalPointDistance(cachedSellLimitRateLowerFormula, decimalPoints));
        textViewSellLimitRate.setText(sellLimitRateText);

        // Button states are rechecked after every quote because the bands move with ask and bid
        // while the chosen limit rate stays put.
        updateTradeCompletionButtonsStates();
    }

    private void initializeIfNeeded() {

        Log.d("limit_rate_component", "--------------------");
        Log.d("limit_rate_component", "initialize if needed");
        Log.d("limit_rate_component", "didInitialize = " + didInitialize);
        Log.d("limit_rate_component", "cachedMidRate = " + cachedMidRate);
        Log.d("limit_rate_component", "limit range = " + limitRange.hashCode());
        Log.d("limit_rate_component", "cachedAsk = " + cachedAsk);
        Log.d("limit_rate_component", "cachedBid = " + cachedBid);

        Log.d("limit_rate_component", "initialize if needed");
        // All three prices must be non-zero because the window and the starting progress are
        // derived from them. didInitialize stops later quotes from resetting the user's position.
        if (!didInitialize &&
                cachedMidRate != 0 &&
                limitRange != null &&
                cachedAsk != 0 &&
                cachedBid != 0) {
            // Example: mid 1.2000, range 10, 5 decimals, fractional. Then left = 1.08,
            // progressBarOffset = 10^6, limitRateOffset = 1,080,000 and max = (1.32 - 1.08) * 10^6
            // = 240,000 units; intValue drops any fraction.
            double leftLimitRateRangeInDouble = cachedMidRate / 100 * (100 - leftAndRightRange);
            progressBarOffset = Math.pow(10, decimalPlaces + (isFractional ? 1 : 0));
            limitRateOffset = Double.valueOf(leftLimitRateRangeInDouble * progressBarOffset).intValue();
            int maxLimitRateRangeInProgressBar = Double.valueOf((cachedMidRate / 100 * (100 + leftAndRightRange) - leftLimitRateRangeInDouble) * progressBarOffset).intValue();

            // smallest pip size for the current decimal places
            double smallestPipSize = 1 / Math.pow(10, decimalPlaces - (isFractional ? 1 : 0));

            // Ten smallest pips (0.001 for a fractional 5-decimal pair) are added above the upper
            // buy bound, so the starting rate lies just outside the forbidden buy band.
            double numberOfSmallestPipsWhereBuyAndSellLimitRatesVisuallyMeetWhenSpreadIsZero = 10;
            double marginBetweenAskAndBuyLimitRate = smallestPipSize * numberOfSmallestPipsWhereBuyAndSellLimitRatesVisuallyMeetWhenSpreadIsZero;
            double preferablyUsedDefaultLimitRateRelativeToMaxLimitRateRange = (cachedMidRate + spread) * limitRange.getLongBound().getHighestPrecentRange() + marginBetweenAskAndBuyLimitRate;
            // The starting price becomes progress by scaling and subtracting the offset. SeekBar
            // clamps any progress outside 0..max.
            int startingProgressForLimitRate = Double.valueOf(preferablyUsedDefaultLimitRateRelativeToMaxLimitRateRange * progressBarOffset - limitRateOffset).intValue();

            // The listener is attached before setProgress, so the initial progress already runs
            // onProgressChanged and publishes a first limit rate.
            limitRateSeekBar.setOnSeekBarChangeListener(seekBarObserver);
            limitRateSeekBar.setMax(maxLimitRateRangeInProgressBar);
            limitRateSeekBar.setProgress(startingProgressForLimitRate);
            // This is progressBarOffset divided by 10^decimalPlaces: 10 for fractional pairs and 1
            // otherwise.
            incrementValue = Double.valueOf((progressBarOffset / Math.pow(10, decimalPlaces))).intValue();

            ContinuousTouchBinder.inject(plusButton, incrementButtonObserver, MILLISECONDS_TO_RAISE_LIMIT_RATE_VALUE_IN_CONTINUOUS_TOUCH, true, EasyMarketsApplication.getInstance());
            ContinuousTouchBinder.inject(minusButton, incrementButtonObserver, MILLISECONDS_TO_RAISE_LIMIT_RATE_VALUE_IN_CONTINUOUS_TOUCH, false, EasyMarketsApplication.getInstance());

            didInitialize = true;
        }
    }

    private void onProgressChanged(final int progress) {
        // Progress maps back to a price, rounded down to the shown digits. With the example above,
        // progress 120,000 gives 1,200,000 / 10^6 = 1.2000.
        double limitRateValue = CalculationUtils.roundDownToDecimalPlaces(((double) (progress + limitRateOffset)) / progressBarOffset, decimalPlaces + (isFractional ? -1 : 0));
        limitRate = limitRateValue;

        // Fractional pairs use a formatter that drops the pip digit and is sized to the text view;
        // other pairs are formatted to full decimal places.
        if (isFractional) {
            limitTextView.setText(StringFormatUtils.getFractionalStringWithoutPipDigit(EasyMarketsApplication.getInstance().getApplicationContext(), (int) limitTextView.getTextSize(), limitRateValue, decimalPlaces));
        } else {
            String formattedValue = StringFormatUtils.formatForCustomDecimalPointDistance(limitRateValue, decimalPlaces);
            limitTextView.setText(formattedValue);
        }

        updateTradeCompletionButtonsStates();
        // Observers are notified on every progress change, including the programmatic ones from
        // the buttons and from the initial setup.
        notifyObservers();
    }

    private void updateTradeCompletionButtonsStates() {
        // Without both quotes no band can be computed, so both trade buttons and both stop-loss
        // layouts stay blocked.
        if (cachedAsk == 0 || cachedBid == 0) {
            sellButton.setEnabled(false);
            buyButton.setEnabled(false);

            stopLossSellLayout.setVisibility(View.INVISIBLE);
            stopLossBuyLayout.setVisibility(View.INVISIBLE);
        } else {
            try {
                int decimalPoints = decimalPlaces + (isFractional ? -1 : 0);

                // Each bound is formatted and parsed back, so the comparison uses the same
                // rounding the user sees in the bound texts.
                double cachedBuyLimitRateHigherFormula = Double.valueOf(StringFormatUtils.formatForCustomDecimalPointDistance(limitRange.getLongBound().getHighestPrecentRange() * cachedAsk, decimalPoints));
                double cachedBuyLimitRateLowerFormula = Double.valueOf(StringFormatUtils.formatForCustomDecimalPointDistance(limitRange.getLongBound().getLowestPrecentRange() * cachedAsk, decimalPoints));
                double cachedSellLimitRateHigherFormula = Double.valueOf(StringFormatUtils.formatForCustomDecimalPointDistance(limitRange.getShortBound().getHighestPrecentRange() * cachedBid, decimalPoints));
                double cachedSellLimitRateLowerFormula = Double.valueOf(StringFormatUtils.formatForCustomDecimalPointDistance(limitRange.getShortBound().getLowestPrecentRange() * cachedBid, decimalPoints));

                // Buy is allowed only when the limit rate lies outside the buy band; a rate equal
                // to a bound counts as inside. The stop-loss layout follows the button.
                if (limitRate < cachedBuyLimitRateLowerFormula || limitRate > cachedBuyLimitRateHigherFormula) {
                    buyButton.setEnabled(true);
                    stopLossBuyLayout.setVisibility(View.VISIBLE);
                } else {
                    buyButton.setEnabled(false);
                    stopLossBuyLayout.setVisibility(View.INVISIBLE);
                }

                if (limitRate < cachedSellLimitRateLowerFormula || limitRate > cachedSellLimitRateHigherFormula) {
                    sellButton.setEnabled(true);
                    stopLossSellLayout.setVisibility(View.VISIBLE);
                } else {
                    sellButton.setEnabled(false);
                    stopLossSellLayout.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //region observer stuff
    public interface LimitRateObserver {
        void onLimitRateChanged(double limitRate);
    }

    /**
     * Null and duplicate observers are ignored. A new observer gets the current limit rate at once
     * unless it is still 0, that is, before the first progress change.
     */
    public void addObservable(final LimitRateObserver observer) {
        if (observer != null && !observables.contains(observer)) {
            observables.add(observer);

            if (limitRate != 0) {
                observer.onLimitRateChanged(limitRate);
            }
        }
    }

    public void notifyObservers() {
        for (final LimitRateObserver observer : observables) {
            observer.onLimitRateChanged(limitRate);
        }
    }

    private SeekBar.OnSeekBarChangeListener seekBarObserver = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LimitRateComponent.this.onProgressChanged(progress);

            // Only user drags reveal the plus and minus buttons, and only when both are hidden.
            // Button presses and the setup move progress with fromUser false.
            if (fromUser) {
                if (minusButton.getVisibility() == View.INVISIBLE && plusButton.getVisibility() == View.INVISIBLE) {
                    minusButton.setVisibility(View.VISIBLE);
                    plusButton.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // One analytics event is sent per finished drag, not per progress step.
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openPendingOrder.OPEN_PENDING_ORDER, AnalyticsKeys.openPendingOrder.CHANGE_LIMITRATE, AnalyticsKeys.openPendingOrder.BAR);
        }
    };

    private ContinuousTouchBinder.ContinuousTouchListener incrementButtonObserver = new ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod() {
        @Override
        public void onValueChanged(boolean incremented) {
            // One step is incrementValue times 10 for fractional pairs, which is 100 units of
            // 10^-6, or 0.0001, in the example; for a 2-decimal pair it is 1 unit of 0.01.
            // setProgress fires the seek bar listener, which recomputes the rate.
            limitRateSeekBar.setProgress(limitRateSeekBar.getProgress() + (incrementValue * (incremented ? 1 : -1)) * (isFractional ? 10 : 1));
        }

        @Override
        public void onTouchEnded(boolean incremented) {
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openPendingOrder.OPEN_PENDING_ORDER, AnalyticsKeys.openPendingOrder.CHANGE_LIMITRATE, incremented ? AnalyticsKeys.openPendingOrder.PLUS : AnalyticsKeys.openPendingOrder.MINUS);
        }
    };

    /**
     * Detaches the seek bar and touch listeners and drops all observers, so the component stops
     * reacting to input.
     */
    public void destroy() {
        limitRateSeekBar.setOnSeekBarChangeListener(null);
        plusButton.setOnTouchListener(null);
        minusButton.setOnTouchListener(null);
        incrementButtonObserver = null;
        seekBarObserver = null;
        observables.clear();
    }

    @Override
    public void onMidRateReceived(double midRate, String currencyPairNameFromObserver) {
        // Mid rates for other pairs are ignored. Quotes in onTradeableQuotesObjectReceived are
        // taken without a name check.
        if (currencyPairNameFromObserver.equals(currencyPairName)) {
            this.cachedMidRate = midRate;
            initializeIfNeeded();
            updateLimitRates();
        }
    }

    @Override
    public void onTradeableQuotesObjectReceived(TradeableQuotesObject tradeableQuotesObject) {
        this.cachedAsk = tradeableQuotesObject.ask;
        this.cachedBid = tradeableQuotesObject.bid;
        // Either callback can complete the set of prices, so both attempt initialization before
        // refreshing the bands.
        initializeIfNeeded();
        updateLimitRates();
    }
    //endregion
}
