/*
 * Drives a screen for changing an open deal's stop loss and take profit. It reads the deal's
 * rates, margin and direction once, loads percentage bounds asynchronously, and then follows live
 * close rates, mid rates and balance changes. The activity's views are built only once, after the
 * bounds, a close rate and a usable mid rate have all arrived. Each stop-loss edit recomputes the
 * margin and the extra amount to charge, and each take-profit edit recomputes its amount and then
 * reruns the stop-loss logic. onStart must be called for rates to flow, and onAcceptModify sends
 * the kept values.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.controllers;

import android.content.Intent;
import android.widget.EditText;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.data.datamanagers.PositionsManager;
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager;
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter;
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager;
import beltanix.easymarkets.com.network.calls_em.GetDealMinMaxBoundsRequest;
import beltanix.easymarkets.com.network.calls_em.ModifyDealRequest;
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.StopLossAndTakeProfitCalculator;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ModifyMidRateListener;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyStopLossAndTakeProfitBoundsObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.LegacyModifyTradeActivity;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.SuccessfulModifyTradeActivity;
import beltanix.easymarkets.com.utilityclasses.AccountAndCreditCardAmountChargeHandler;
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper;
import beltanix.easymarkets.com.utilityclasses.other.CalculationUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import timber.log.Timber;

/**
 * Listens for mid rates, for close rates of this deal and for balance changes. Every callback
 * writes into the same fields that the user-driven stop-loss and take-profit methods read.
 */
@Deprecated
public class LegacyControllerModify implements ModifyMidRateListener, UserTradesManager.CloseRateChangeListener, UserBalanceAndBonusManager.BalanceChangeListener {

    /**
     * The screen this controller updates. Every UI change, dialog and navigation goes through it.
     */
    private LegacyModifyTradeActivity mModifyActivity;
    private StopLossAndTakeProfitCalculator calculatorOfSLAndTP;
    private AccountAndCreditCardAmountChargeHandler mChargeHandler;
    private MidRateAmountConverter mUserChargeConverter;
    /**
     * The three "did start" or "did initialize" flags gate initializeViewsIfNeeded.
     * mDoesTakeProfitExist decides whether onAcceptModify sends a take-profit rate or null.
     */
    private boolean mDidStartGettingMidRate, mDidStartGettingCloseRate, mDoesTakeProfitExist, mDidInitializeViews;
    private boolean mBuyIsBase;
    /**
     * A stop loss or take-profit rate of 0.0 means none is set. mCloseRate stays 0 until the first
     * close-rate update, so bounds computed before then are all 0. mMarginToCharge is the new
     * margin minus mOriginalMargin.
     */
    private double mOriginalOpenRate, mCloseRate, mStopLoss, mOriginalStopLoss, mOriginalMargin, mPipRate, mMargin, mMinStopLossRate, mMaxStopLossRate, mMarginToCharge, mMinTakeProfitRate, mMaxTakeProfitRate, mTakeProfitRate, mTakeProfitMargin;
    private String mSymbolWithSlash;
    /**
     * +1 when the deal buys the base currency and -1 otherwise. It is passed to the margin
     * formulas so they can account for direction.
     */
    private int mSignDirection;
    /**
     * Stays null until the bounds request succeeds. While it is null, the bound checks return
     * false and the step buttons do nothing.
     */
    private ModifyStopLossAndTakeProfitBoundsObject mConstantBoundsValues;
    private String mDealId;
    /**
     * True when the pair's second currency is the user's currency, so charge amounts need no
     * conversion.
     */
    private boolean mDoesABCEqualNonBaseCurrency;

    /**
     * Fields must be set before the bounds request is made, because the request and its callback
     * rely on the deal id and the activity.
     */
    public LegacyControllerModify(LegacyModifyTradeActivity modifyTradeActivity, final OpenDeal baseTrade) {
        mModifyActivity = modifyTradeActivity;
        mChargeHandler = new AccountAndCreditCardAmountChargeHandler(modifyTradeActivity, modifyTradeActivity);
        setFields(baseTrade);
        initializeBounds(baseTrade);
    }

    private void initializeBounds(OpenDeal baseTrade) {
        // The bounds arrive asynchronously and a default error is shown when none arrive. Until a
        // result is stored, bound checks return false and the increment and decrement buttons do nothing.
        GetDealMinMaxBoundsRequest.Companion.stoplossBoundsRetrofit(baseTrade.getId(), (result, errorObject) -> {
            // A null result is stored as well, which keeps the screen uninitialized. The dialog is
            // skipped once the activity is finishing.
            mConstantBoundsValues = result;
            if (result == null && !mModifyActivity.isFinishing()) {
                DialogHelper.showCustomOkDialog(mModifyActivity, ErrorHelper.INSTANCE.getDefaultErrorObject());
            }
        });
    }

    /**
     * Formats the current stop loss through the pair's calculator. A deal without a stop loss
     * yields the formatted form of 0.0.
     */
    public String getInitialStopLossValue() {
        return calculatorOfSLAndTP.parseStopLossOrTakeProfit(mStopLoss);
    }

    /**
     * With a null deal, every field keeps its default and no calculator or converter is created.
     */
    private void setFields(OpenDeal baseTrade) {
        if (baseTrade != null) {
            mOriginalOpenRate = Double.parseDouble(StringFormatUtils.removeCommas(baseTrade.getOpenRate()));
            String symbolNoSlash = baseTrade.getCurrencyPair().replace("/", "");
            // Characters 3 to 5 of the slash-free symbol are the pair's second currency. For
            // example, "EUR/USD" becomes "EURUSD", which gives "USD". The converter turns amounts
            // from that currency into the user's currency.
            mUserChargeConverter = new MidRateAmountConverter(symbolNoSlash.substring(3, 6), UserManager.getInstance().getUserCurrency());
            calculatorOfSLAndTP = new StopLossAndTakeProfitCalculator(symbolNoSlash);
            mPipRate = CalculationUtils.calculatePipInPrice(calculatorOfSLAndTP.getCurrencyPair(), baseTrade.getAmount());
            // A null or empty stop-loss rate becomes 0.0, meaning no stop loss. Commas are removed
            // first so that Double can parse grouped numbers.
            mStopLoss = baseTrade.getStopLossRate() != null && !Objects.equals(baseTrade.getStopLossRate(), "") ? Double.valueOf(StringFormatUtils.removeCommas(baseTrade.getStopLossRate())) : 0.0;
            mOriginalStopLoss = mStopLoss;
            // The original margin is kept so the charge can later be taken as a difference, and so
            // margin can be restored when the stop loss returns to its original rate.
            mMargin = mOriginalMargin = Double.valueOf(StringFormatUtils.removeCommas(baseTrade.getMargin()));
            mSignDirection = baseTrade.getBuyIsBase() ? 1 : -1;
            mDealId = baseTrade.getId();
            mBuyIsBase = baseTrade.getBuyIsBase();
            mTakeProfitMargin = parseTakeProfitAmount(baseTrade.getTakeProfitAmount());
            mTakeProfitRate = Utils.isStringValid(baseTrade.getTakeProfitRate()) ? Double.valueOf(StringFormatUtils.removeCommas(baseTrade.getTakeProfitRate())) : 0.0;
            mSymbolWithSlash = baseTrade.getCurrencyPair();
            mDoesABCEqualNonBaseCurrency = symbolNoSlash.substring(3, 6).equals(UserManager.getInstance().getUserCurrency());
        }
    }

    /**
     * Takes only the first space-separated token and drops its commas. For example, "1,250.50 USD"
     * gives 1250.5. Invalid text gives 0.0.
     */
    private double parseTakeProfitAmount(String takeProfitAmountString) {
        if (Utils.isStringValid(takeProfitAmountString)) {
            return Double.valueOf(StringFormatUtils.removeCommas(takeProfitAmountString.split(" ")[0]));
        }
        return 0.0;
    }

    public void onStart() {
        subscribeToSignalRMethods();
    }

    /**
     * Nothing is subscribed while the app is in the background. In that case the view-ready flags
     * never advance from here.
     */
    private void subscribeToSignalRMethods() {
        if (!EasyMarketsApplication.getInstance().getActivityListener().isAppInBackground()) {
            UserManager.getInstance().getBalanceAndBonusManager().addOnBalanceChangeListener(this);
            UserManager.getInstance().getTradesManager().addCloseRateListener(this);
            LiveUpdatesManager.Companion.getInstance().getEasyMarketsSocketManager().getPositionsHubManager().invokeSubscribeToPL(new String[]{mDealId});
            // Pairs are requested only when the conversion is not one to one. Otherwise no mid
            // rate is needed, so the flag is set at once and views can be built as soon as bounds
            // and a close rate exist.
            if (!mUserChargeConverter.isOneToOneRatio()) {
                ArrayList<String> list = new ArrayList<>();
                list.addAll(Arrays.asList(mUserChargeConverter.getCurrencyPairsToSubscribeTo()));
                PositionsManager.Companion.getInstance().setModifyScreenMidRateListenerAndSubscribe(this, ((String[]) list.toArray(new String[list.size()])));
                // Asks the quotes hub to deliver mid rates right away, but only when that hub
                // exists.
                if(LiveUpdatesManager.Companion.getInstance().getEasyMarketsSocketManager().getQuotesHubManager() != null) {
                    LiveUpdatesManager.Companion.getInstance().getEasyMarketsSocketManager().getQuotesHubManager().onMidRateUpdate();
                }
            } else {
                mDidStartGettingMidRate = true;
                initializeViewsIfNeeded();
            }
        }
    }

    /**
     * Undoes only the balance and close-rate listener registrations made in onStart.
     */
    public void onFinish() {
        UserManager.getInstance().getBalanceAndBonusManager().removeOnBalanceChangeListener(this);
        UserManager.getInstance().getTradesManager().removeCloseRateListener(this);
    }

    @Override
    public void onMidRateReceived(double midRate, String symbol) {
        Timber.d("received mid rate: %s", String.valueOf(midRate));
        // Rates for pairs the converter did not ask for are ignored. Accepted rates are cached, so
        // the no-argument charge calculation can reuse them later.
        if (mUserChargeConverter.isSubscribedToCurrencyPairs(symbol)) {
            mUserChargeConverter.cache(symbol, midRate);
            if (!mDidStartGettingMidRate) {
                mDidStartGettingMidRate = true;
            }
            // A charge only exists once the stop loss has moved the margin away from its original
            // value. In that case the charge is converted with this fresh rate.
            if (mOriginalMargin != mMargin) {
                calculateAmountToChargeFromUser(midRate, symbol);
            }
            initializeViewsIfNeeded();
        }
    }

    @Override
    public void onCloseRateChanged(double closeRate) {
        // The color is chosen before mCloseRate is overwritten, because it compares the new rate
        // with the previous one.
        setCloseRateColor(closeRate);
        mCloseRate = closeRate;
        Timber.d("received close rate: %s", String.valueOf(closeRate));
        mModifyActivity.updateCloseRate(calculatorOfSLAndTP.parseStopLossOrTakeProfit(closeRate));
        if (!mDidStartGettingCloseRate) {
            mDidStartGettingCloseRate = true;
        }
        // Every bound is a percentage of the close rate, so all four limits are refreshed on each
        // tick. For example, a close rate of 1.2 with a bound of 5 gives 1.2 × 1.05 = 1.26.
        if(mConstantBoundsValues != null) {
            setStopLossRateMinAndMax(calculateMinimumAllowedStopLossRate(), calculateMaximumAllowedStopLossRate());
            setTakeProfitMinAndMax(calculateMinimumAllowedTakeProfitRate(), calculateMaximumAllowedTakeProfitRate());
        }
        initializeViewsIfNeeded();
    }

    @Override
    public void onBalanceChanged(String balance) {
        // Charges are not recalculated before the views exist.
        if (mDidInitializeViews) {
            calculateAmountToChargeFromUser();
        }
    }

    @Override
    public String getCloseRateDealID() {
        return mDealId;
    }

    /**
     * Green when the rate rose and red when it fell or stayed the same. The first update, seen
     * while mCloseRate is still 0, leaves the color unchanged.
     */
    private void setCloseRateColor(double closeRate) {
        if(mCloseRate != 0) {
            if (closeRate > mCloseRate) {
                mModifyActivity.setCurrentRateColorGreen();
            } else {
                mModifyActivity.setCurrentRateColorRed();
            }
        }
    }

    /**
     * Runs at most once, on whichever of the bounds, mid rate or close rate arrives last. The
     * bounds callback does not call this method, so bounds arriving last still wait for the next
     * rate update.
     */
    private void initializeViewsIfNeeded() {
        if (mConstantBoundsValues != null && mDidStartGettingMidRate && mDidStartGettingCloseRate && !mDidInitializeViews) {
            mModifyActivity.initializeViews();
            mDidInitializeViews = true;
        }
    }

    public void onAcceptModify() {
        mModifyActivity.showProgressBar();
        // One handler covers three outcomes. A result with no error moves to the success screen. A
        // result carrying an error shows that error. A missing result shows the default error.
        // Both failure paths hide the progress bar.
        Interfaces.OnReceived<ModifyCloseObject> listener = (dataObject, error) -> {
            if (dataObject != null) {
                if (dataObject.getError() == null) {
                    mModifyActivity.hideProgressBarWithDelay(() -> {
                        Intent intent = new Intent(mModifyActivity, SuccessfulModifyTradeActivity.class);
                        intent.putExtra("modifyIsSuccessfulDataObject", dataObject);
                        // The local trades cache gets the server's take-profit rate and text
                        // before this screen finishes.
                        UserManager.getInstance().getTradesManager().updateOpenTradeModified(mDealId, dataObject.getTakeProfitRate(), dataObject.getTakeProfitAmountText());
                        mModifyActivity.startActivity(intent);
                        mModifyActivity.finish();
                    });
                } else {
                    DialogHelper.showCustomOkDialog(mModifyActivity, dataObject.getError());
                    mModifyActivity.hideProgressBar();
                }
            } else {
                DialogHelper.showCustomOkDialog(mModifyActivity, ErrorHelper.INSTANCE.getDefaultErrorObject());
                mModifyActivity.hideProgressBar();
            }
        };
        // The take-profit rate is sent only while the last take-profit edit was accepted.
        // Otherwise null goes in its place.
        if (mDoesTakeProfitExist) {
            ModifyDealRequest.Companion.modifyDealRetrofit(mDealId, mSymbolWithSlash, mStopLoss, mTakeProfitRate, listener);
        } else {
            ModifyDealRequest.Companion.modifyDealRetrofit(mDealId, mSymbolWithSlash, mStopLoss, null, listener);
        }

    }

    /**
     * With no stop loss yet, the first value entered is adopted even before the bounds check.
     */
    public void onStopLossChanged(double newRate) {
        if(mStopLoss == 0.0) {
            mStopLoss = newRate;
        }
        // The original stop loss is always accepted, even when the market has moved it outside the
        // current bounds.
        if (isStopLossInBounds(newRate) || newRate == mOriginalStopLoss) {
            mModifyActivity.hideStopLossErrorText();
            // Rounds to the pair's decimal places before comparing with the original. For example,
            // with 4 places, 1.23456 becomes 1.2346. This keeps a value that only differs in extra
            // digits from counting as a change.
            double convertRate = new BigDecimal(newRate).setScale(calculatorOfSLAndTP.getDecimalPlaces(), RoundingMode.HALF_DOWN).doubleValue();
            // The original stop loss itself stays untouched; only the current one follows the new rate
            double stopLossToKeep = mOriginalStopLoss;
            if (convertRate == mOriginalStopLoss) {
                mMargin = mOriginalMargin;
                mMarginToCharge = 0;
                mModifyActivity.onAccountNoChargeNeeded();
                mModifyActivity.onCreditCardNoChargeNeeded();
            } else {
                // The new margin comes from the open rate, the new stop loss, the direction and
                // the pip value. Only the difference from the original margin is charged.
                mMargin = calculatorOfSLAndTP.calculateStopLossMargin(mOriginalOpenRate, newRate, mSignDirection, mPipRate);
                mMarginToCharge = mMargin - mOriginalMargin;
                calculateAmountToChargeFromUser();
                stopLossToKeep = newRate;
            }
            mModifyActivity.updateMargin(StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(mMargin));
            mStopLoss = stopLossToKeep;
        } else {
            mModifyActivity.onAccountNoChargeNeeded();
            mModifyActivity.onCreditCardNoChargeNeeded();
            mModifyActivity.showStopLossErrorText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(mMinStopLossRate), calculatorOfSLAndTP.parseStopLossOrTakeProfit(mMaxStopLossRate));
        }
    }

    /**
     * Without a stop loss, stepping starts from the lower sorted bound.
     */
    public void incrementStopLoss() {
        if(mConstantBoundsValues != null) {
            if (mStopLoss <= 0) {
                mStopLoss = mMinStopLossRate;
            }
            double incrementedAmount = getCurrentStopLossIncrementedValue();
            incrementedAmount = calculatorOfSLAndTP.incrementRate(incrementedAmount);
            mModifyActivity.setStopLossEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(incrementedAmount));
            onStopLossChanged(incrementedAmount);
        }
    }

    /**
     * Uses the typed value unless stepping it would leave the bounds while no error is shown. In
     * that case it steps from the last accepted stop loss instead.
     */
    private double getCurrentStopLossIncrementedValue() {
        double amountToIncrement;
        if (Utils.isStringValid(mModifyActivity.getPureStopLoss())) {
            amountToIncrement = Double.valueOf(mModifyActivity.getPureStopLoss());
            if (!isStopLossInBounds(calculatorOfSLAndTP.incrementRate(amountToIncrement)) && !mModifyActivity.isShowingStopLossError()) {
                amountToIncrement = mStopLoss;
            }
        } else {
            amountToIncrement = mStopLoss;
        }
        return amountToIncrement;
    }

    /**
     * Mirrors incrementStopLoss, stepping downward and starting from the lower sorted bound when
     * no stop loss is set.
     */
    public void decrementStopLoss() {
        if(mConstantBoundsValues != null) {
            if (mStopLoss <= 0) {
                if (mMinStopLossRate == 0.0) {
                    calculateMinimumAllowedStopLossRate();
                }
                mStopLoss = mMinStopLossRate;
            }
            double amountToDecrement = getCurrentStopLossDecrementedValue();
            amountToDecrement = calculatorOfSLAndTP.decrementRate(amountToDecrement);
            mModifyActivity.setStopLossEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(amountToDecrement));
            onStopLossChanged(amountToDecrement);
        }
    }

    private double getCurrentStopLossDecrementedValue() {
        double amountToDecrement;
        if (Utils.isStringValid(mModifyActivity.getPureStopLoss())) {
            amountToDecrement = Double.valueOf(mModifyActivity.getPureStopLoss());
            if (!isStopLossInBounds(calculatorOfSLAndTP.decrementRate(amountToDecrement)) && !mModifyActivity.isShowingStopLossError()) {
                amountToDecrement = mStopLoss;
            }
        } else {
            amountToDecrement = mStopLoss;
        }
        return amountToDecrement;
    }

    /**
     * An empty field on focus loss restores the original stop loss. Passing it to
     * onStopLossChanged also resets the margin and clears both charge displays.
     */
    public void onStopLossFocusEnded(String editTextValue) {
        if (!Utils.isStringValid(editTextValue)) {
            mModifyActivity.setStopLossEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(mOriginalStopLoss));
            onStopLossChanged(mOriginalStopLoss);
        }
    }

    public void onTakeProfitChanged(double newRate) {
        if (isTakeProfitInBounds(newRate)) {
            // With no take profit yet, the open rate serves as the previous rate for the
            // incremental amount calculation.
            if (mTakeProfitRate == 0.0) {
                mTakeProfitRate = mOriginalOpenRate;
            }
            // Must run before mTakeProfitRate is overwritten, because the calculation reads the
            // previous rate and amount.
            updateTakeProfitAmount(newRate);
            setDoesTakeProfitExist(true);
            mTakeProfitRate = newRate;
            mModifyActivity.updateTakeProfitAmount(StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(mTakeProfitMargin));
            mModifyActivity.hideTakeProfitErrorText();
        } else if (newRate != 0.0) {
            // If out of range
            setDoesTakeProfitExist(false);
            mModifyActivity.showTakeProfitErrorText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(mMinTakeProfitRate), calculatorOfSLAndTP.parseStopLossOrTakeProfit(mMaxTakeProfitRate));
            mModifyActivity.onCreditCardNoChargeNeeded();
            mModifyActivity.onAccountNoChargeNeeded();
        } else {
            // If it's empty
            setDoesTakeProfitExist(false);
            mTakeProfitRate = 0;
            mTakeProfitMargin = 0;
        }
        // Rerunning the stop-loss logic refreshes the margin and charge displays that the
        // take-profit branches may have cleared. It is skipped while a stop-loss error shows,
        // since rerunning with the last accepted stop loss would hide that error.
        if (!mModifyActivity.isShowingStopLossError()) {
            onStopLossChanged(mStopLoss);
        }
    }

    /**
     * Derives the new amount from the previous amount and rate, so it depends on both having been
     * set consistently beforehand.
     */
    private void updateTakeProfitAmount(double newRate) {
        mTakeProfitMargin = calculatorOfSLAndTP.calculateTakeProfitMargin(mTakeProfitMargin, mTakeProfitRate, newRate, mSignDirection, mPipRate);
    }

    /**
     * Cuts the fraction to the pair's decimal places and keeps the cursor at the end. For example,
     * with 4 places, "1.234567" becomes "1.2345". Text with exactly 4 fractional digits is
     * rewritten unchanged.
     */
    public void formatTextToAccordingToDecimalPlaces(String text, EditText settingsEditText) {
        if (text.contains(".")) {
            int indexOfPeriod = text.indexOf(".");
            if (text.length() - indexOfPeriod > calculatorOfSLAndTP.getDecimalPlaces()) {
                String beforePeriod = text.substring(0, indexOfPeriod);
                String afterPeriod = text.substring(indexOfPeriod, indexOfPeriod + calculatorOfSLAndTP.getDecimalPlaces() + 1);
                settingsEditText.setText(beforePeriod + afterPeriod);
                settingsEditText.setSelection(settingsEditText.getText().toString().length());
            }
        }
    }

    /**
     * Prepares a starting rate when none is set, then steps from the typed or last accepted value.
     * The result is written to the field and validated.
     */
    public void incrementTakeProfit() {
        if(mConstantBoundsValues != null) {
            resetTakeProfitIfNeeded(true);
            double incrementedValue = getCurrentTakeProfitIncrementedValue();
            incrementedValue = calculatorOfSLAndTP.incrementRate(incrementedValue);
            mModifyActivity.setTakeProfitEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(incrementedValue));
            onTakeProfitChanged(incrementedValue);
        }
    }

    /**
     * Same flow as incrementTakeProfit, stepping downward.
     */
    public void decrementTakeProfit() {
        if(mConstantBoundsValues != null) {
            resetTakeProfitIfNeeded(false);
            double decrementedValue = getCurrentTakeProfitDecrementValue();
            decrementedValue = calculatorOfSLAndTP.decrementRate(decrementedValue);
            mModifyActivity.setTakeProfitEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(decrementedValue));
            onTakeProfitChanged(decrementedValue);
        }
    }

    /**
     * If stepping the typed value would leave the bounds while no error is shown, stepping
     * continues from the last accepted take-profit rate.
     */
    private double getCurrentTakeProfitIncrementedValue() {
        double incrementedValue;
        if (Utils.isStringValid(mModifyActivity.getPureTakeProfit())) {
            incrementedValue = Double.valueOf(mModifyActivity.getPureTakeProfit());
            if (!isTakeProfitInBounds(calculatorOfSLAndTP.incrementRate(incrementedValue)) && !mModifyActivity.isShowingTakeProfitError()) {
                incrementedValue = mTakeProfitRate;
            }
        } else {
            incrementedValue = mTakeProfitRate;
        }
        return incrementedValue;
    }

    /**
     * Mirrors getCurrentTakeProfitIncrementedValue for a downward step.
     */
    private double getCurrentTakeProfitDecrementValue() {
        double decrementedValue;
        if (Utils.isStringValid(mModifyActivity.getPureTakeProfit())) {
            decrementedValue = Double.valueOf(mModifyActivity.getPureTakeProfit());
            if (!isTakeProfitInBounds(calculatorOfSLAndTP.decrementRate(decrementedValue)) && !mModifyActivity.isShowingTakeProfitError()) {
                decrementedValue = mTakeProfitRate;
            }
        } else {
            decrementedValue = mTakeProfitRate;
        }
        return decrementedValue;
    }

    /**
     * Only acts when no take profit is set. The bounds used are the sorted limits stored by the
     * last bounds refresh.
     */
    private void resetTakeProfitIfNeeded(boolean dealIsIncrementing) {
        if (mTakeProfitRate <= 0) {
            // If take profit is 0 or negative, start from the minimum bound for a buy or the maximum bound for a sell
            if (mBuyIsBase) {
                mTakeProfitRate = mMinTakeProfitRate;
            } else {
                mTakeProfitRate = mMaxTakeProfitRate;
            }
            // If decrementing a buy or incrementing a sell, move two steps off the bound
            if (mBuyIsBase && !dealIsIncrementing) {
                mTakeProfitRate = calculatorOfSLAndTP.plus(mTakeProfitRate, 2);
            } else if (!mBuyIsBase && dealIsIncrementing) {
                mTakeProfitRate = calculatorOfSLAndTP.minus(mTakeProfitRate, 2);
            }
            // Seeds the amount from the open rate to the starting rate, so later incremental
            // updates have a base.
            if (mTakeProfitMargin == 0) {
                mTakeProfitMargin = calculatorOfSLAndTP.calculateTakeProfitMargin(mTakeProfitMargin, mOriginalOpenRate, mTakeProfitRate, mSignDirection, mPipRate);
            }
        }
    }

    public void setDoesTakeProfitExist(boolean doesExist) {
        mDoesTakeProfitExist = doesExist;
    }

    /**
     * Also stores the sorted limits used by the error text and the step starting points. For a
     * buy, the rate must lie strictly below the computed minimum and strictly above the computed
     * maximum. A sell requires the reverse. The endpoints themselves are rejected.
     */
    private boolean isStopLossInBounds(double rate) {
        if (mConstantBoundsValues != null) {
            double minimum = calculateMinimumAllowedStopLossRate();
            double maximum = calculateMaximumAllowedStopLossRate();
            setStopLossRateMinAndMax(minimum, maximum);
            if (mBuyIsBase) {
                return rate < minimum && rate > maximum;
            } else {
                return rate > minimum && rate < maximum;
            }
        }
        return false;
    }

    /**
     * Orders the pair so that mMinStopLossRate is never above mMaxStopLossRate, whichever
     * percentage gave the larger rate.
     */
    private void setStopLossRateMinAndMax(double minimum, double maximum) {
        if (minimum > maximum) {
            mMinStopLossRate = maximum;
            mMaxStopLossRate = minimum;
        } else {
            mMinStopLossRate = minimum;
            mMaxStopLossRate = maximum;
        }
    }

    /**
     * Stores the sorted limits first. For a buy, the rate must lie strictly between the computed
     * minimum and maximum. A sell requires the reverse order. Without bounds, every rate is
     * rejected.
     */
    private boolean isTakeProfitInBounds(double rate) {
        if (mConstantBoundsValues != null) {
            double minimumTakeProfit = calculateMinimumAllowedTakeProfitRate();
            double maximumTakeProfit = calculateMaximumAllowedTakeProfitRate();
            setTakeProfitMinAndMax(minimumTakeProfit, maximumTakeProfit);
            if (mBuyIsBase) {
                return rate > minimumTakeProfit && rate < maximumTakeProfit;
            } else {
                return rate < minimumTakeProfit && rate > maximumTakeProfit;
            }
        }
        return false;
    }

    /**
     * Same ordering rule as setStopLossRateMinAndMax, applied to the take-profit limits.
     */
    private void setTakeProfitMinAndMax(double minimum, double maximum) {
        if (minimum > maximum) {
            mMinTakeProfitRate = maximum;
            mMaxTakeProfitRate = minimum;
        } else {
            mMinTakeProfitRate = minimum;
            mMaxTakeProfitRate = maximum;
        }
    }


    /**
     * Rounds the margin difference and converts it with the mid rate just received. The conversion
     * is skipped when the pair's second currency is already the user's currency.
     */
    private void calculateAmountToChargeFromUser(double rate, String symbol) {
        double amount = calculatorOfSLAndTP.getRoundedMargin(mMarginToCharge);
        mChargeHandler.calculateAmountToChargeFromUserInAccountBaseCurrency(!mDoesABCEqualNonBaseCurrency ? mUserChargeConverter.calculateAmount(rate, amount, symbol) : amount);
    }

    /**
     * Same as the overload above, but converts with the converter's cached rates instead of a
     * fresh one.
     */
    private void calculateAmountToChargeFromUser() {
        double amount = calculatorOfSLAndTP.getRoundedMargin(mMarginToCharge);
        mChargeHandler.calculateAmountToChargeFromUserInAccountBaseCurrency((!mDoesABCEqualNonBaseCurrency) ? mUserChargeConverter.calculateAmount(amount) : amount);
    }


    /**
     * Each bound is the close rate scaled by one plus its percentage. For example, a close rate of
     * 1.2000 with a bound of -2 gives 1.2 × 0.98 = 1.176.
     */
    private double calculateMinimumAllowedStopLossRate() {
        return (mCloseRate * ((mConstantBoundsValues.getStopLossMin() / 100.0) + 1));
    }

    private double calculateMaximumAllowedStopLossRate() {
        return (mCloseRate * ((mConstantBoundsValues.getStopLossMax() / 100.0) + 1));
    }

    private double calculateMinimumAllowedTakeProfitRate() {
        return (mCloseRate * ((mConstantBoundsValues.getTakeProfitMin() / 100.0) + 1));
    }

    private double calculateMaximumAllowedTakeProfitRate() {
        return (mCloseRate * ((mConstantBoundsValues.getTakeProfitMax() / 100.0) + 1));
    }
}
