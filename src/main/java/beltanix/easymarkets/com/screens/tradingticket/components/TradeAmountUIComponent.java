/*
 * Binds a seek bar and plus/minus buttons to a TradeAmountCalculator, with the seek-bar progress
 * serving as the trade-amount index. On every progress change, index observers hear the new index
 * first, and then the calculator recomputes the amount. As a calculator observer, this component
 * formats the amount into its TextView. Late observers get the amount only when a drag or a button
 * touch ends, so they skip intermediate values. The plus and minus buttons each step the progress
 * by one on every value-change callback from their binder.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings;
import beltanix.easymarkets.com.custom.customviews.CustomSeekBar;
import beltanix.easymarkets.com.custom.tabselector.ContinuousTouchBinder;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeAmountUIComponent implements TradeAmountCalculator.TradeAmountObserver
{

    /**
     * Repeat interval given to the touch binder for both buttons.
     */
    private final static int MILLISECONDS_TO_RAISE_AMOUNT_VALUE_IN_CONTINUOUS_TOUCH = 100;

    private TradeAmountCalculator calculator;
    /**
     * Notified only when a drag or a button touch ends, with the calculator's current amount.
     */
    private final List<TradeAmountCalculator.TradeAmountObserver> lateUpdateObservables;
    private final List<TradeAmountIndexObserver> tradeAmountIndexObservers;

    private View plusButton, minusButton;

    private final CustomSeekBar tradeSeekBar;
    private final TextView tradeAmountTextView;
    private SeekBar.OnSeekBarChangeListener tradeSeekBarListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Index observers run before the calculator, so they hold the new index before amount
            // observers see the new amount.
            notifyTradeAmountIndexObservers(progress);
            calculator.calculateTradeAmount(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            // Both buttons are made invisible during initialization and are shown together the
            // first time a drag begins.
            if (plusButton.getVisibility() != View.VISIBLE &&
                    minusButton.getVisibility() != View.VISIBLE)
            {
                plusButton.setVisibility(View.VISIBLE);
                minusButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            sendEventToAnalytics(AnalyticsKeys.openDayTrading.CHANGE_AMOUNT, AnalyticsKeys.openDayTrading.BAR);
            // Late observers get the amount already computed in onProgressChanged during the drag.
            notifyLateObservers(calculator.getCurrentTradeAmountValue());
        }
    };

    private ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod minusPlusButtonObserver = new ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod()
    {
        @Override
        public void onTouchEnded(boolean isPlusButton)
        {
            sendEventToAnalytics(AnalyticsKeys.openDayTrading.CHANGE_AMOUNT, isPlusButton ? AnalyticsKeys.openDayTrading.PLUS : AnalyticsKeys.openDayTrading.MINUS);
            notifyLateObservers(calculator.getCurrentTradeAmountValue());
        }

        @Override
        public void onValueChanged(boolean isPlusButton)
        {
            if (tradeSeekBar != null)
            {
                // SeekBar clamps progress to 0..max, so a press past either end leaves the
                // progress as it is and fires no change callback.
                tradeSeekBar.setProgress(tradeSeekBar.getProgress() + (isPlusButton ? 1 : -1));
            }
        }
    };

    /**
     * Only the observer lists are created; the calculator, views and buttons stay unset.
     */
    private TradeAmountUIComponent()
    {
        lateUpdateObservables = new ArrayList<>();
        tradeAmountIndexObservers = new ArrayList<>();
        tradeSeekBar = null;
        tradeAmountTextView = null;
    }

    public TradeAmountUIComponent(final int defaultIndexOfTradeAmount,
                                  final GeneralTradeSettings generalTradeSettings,
                                  TradeAmountCalculator calculator,
                                  final String userBaseCurrency,
                                  final TextView accountBaseCurrencyTV,
                                  final CustomSeekBar tradeSeekBar,
                                  final TextView tradeAmountTextView,
                                  final View plusButton,
                                  final View minusButton)
    {
        lateUpdateObservables = new ArrayList<>();
        tradeAmountIndexObservers = new ArrayList<>();
        // The calculator must be set before initializeTradeAmountSeekBar, which uses it for the
        // range and through the listener.
        this.calculator = calculator;
        this.tradeSeekBar = tradeSeekBar;
        this.tradeAmountTextView = tradeAmountTextView;
        accountBaseCurrencyTV.setText(userBaseCurrency);
        initializeTradeAmountSeekBar(generalTradeSettings, defaultIndexOfTradeAmount);
        initializePlusMinusButtons(plusButton, minusButton);
        // Calculates explicitly because setProgress fires no callback when the default index
        // equals the bar's current progress.
        calculator.calculateTradeAmount(tradeSeekBar.getProgress());
    }

    private void initializeTradeAmountSeekBar(final GeneralTradeSettings generalTradeSettings, int defaultIndexOfTradeAmount)
    {
        int numberOfValues = calculator.calculateNumberOfTradeAmountValues(generalTradeSettings.maxAmount);
        // The caller's index comes first, then the settings default, then 0. The valid range is
        // 0..numberOfValues inclusive, since numberOfValues is the highest index. For example,
        // with numberOfValues 9, a caller index of 12 and a setting of 3 give 3.
        defaultIndexOfTradeAmount = defaultIndexOfTradeAmount > -1 && defaultIndexOfTradeAmount <= numberOfValues
                ? defaultIndexOfTradeAmount
                : generalTradeSettings.defaultAmountIndex > -1 && generalTradeSettings.defaultAmountIndex <= numberOfValues
                ? generalTradeSettings.defaultAmountIndex
                : 0;
        // Max is set before progress so the default index is not clamped by an older max. The
        // listener is attached before setProgress so that the calculator hears the initial index.
        tradeSeekBar.setMax(numberOfValues);
        tradeSeekBar.setOnSeekBarChangeListener(tradeSeekBarListener);
        tradeSeekBar.setProgress(defaultIndexOfTradeAmount);
    }

    private void initializePlusMinusButtons(View plusButton, View minusButton)
    {
        this.plusButton = plusButton;
        this.minusButton = minusButton;
        plusButton.setVisibility(View.INVISIBLE);
        minusButton.setVisibility(View.INVISIBLE);

        // Both buttons share one listener and one repeat interval and differ only in the boolean
        // passed to the binder.
        ContinuousTouchBinder.inject(
                plusButton,
                minusPlusButtonObserver,
                MILLISECONDS_TO_RAISE_AMOUNT_VALUE_IN_CONTINUOUS_TOUCH,
                true,
                EasyMarketsApplication.getInstance());
        ContinuousTouchBinder.inject(
                minusButton,
                minusPlusButtonObserver,
                MILLISECONDS_TO_RAISE_AMOUNT_VALUE_IN_CONTINUOUS_TOUCH,
                false,
                EasyMarketsApplication.getInstance());
    }

    public void destroy()
    {
        tradeSeekBarListener = null;
        minusPlusButtonObserver = null;
        // The calculator's destroy clears its observer list.
        calculator.destroy();
    }

    @Override
    public void onTradeAmountChanged(double inValue)
    {
        // Shown rounded to two decimals with thousands separators.
        tradeAmountTextView.setText(
                StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(inValue, 2));
    }

    private void notifyLateObservers(double inValue)
    {
        for (int i = 0; i < lateUpdateObservables.size(); i++)
        {
            lateUpdateObservables.get(i).onTradeAmountChanged(inValue);
        }
    }

    private void notifyTradeAmountIndexObservers(int indexOfTradeAmount)
    {
        for (int i = 0; i < tradeAmountIndexObservers.size(); i++)
        {
            tradeAmountIndexObservers.get(i).onTradeAmountIndexChanged(indexOfTradeAmount);
        }
    }

    public void addFinalUpdateObserver(TradeAmountCalculator.TradeAmountObserver tradeAmountObserver)
    {
        if (lateUpdateObservables != null && !lateUpdateObservables.contains(tradeAmountObserver))
        {
            lateUpdateObservables.add(tradeAmountObserver);
            // A newly added late observer is given the current amount at once if it is non-zero.
            if (calculator.getCurrentTradeAmountValue() != 0)
            {
                tradeAmountObserver.onTradeAmountChanged(calculator.getCurrentTradeAmountValue());
            }
        }
    }

    public void addTradeAmountIndexObserver(TradeAmountIndexObserver inObserver)
    {
        if (inObserver != null && !tradeAmountIndexObservers.contains(inObserver))
        {
            tradeAmountIndexObservers.add(inObserver);
            // A new index observer is told the current index at once, even when it is 0.
            inObserver.onTradeAmountIndexChanged(tradeSeekBar.getProgress());
        }
    }

    public int getTradeAmountIndex()
    {
        return tradeSeekBar.getProgress();
    }

    private void sendEventToAnalytics(final String category, final String label)
    {
    }

    public interface TradeAmountIndexObserver
    {
        public void onTradeAmountIndexChanged(int inValue);
    }
}
