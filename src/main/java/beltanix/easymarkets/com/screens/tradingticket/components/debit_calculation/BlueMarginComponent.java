/*
 * Shows a trade ticket's risk in account base currency and the amount that will be debited from
 * the user's credit card, recomputing both when risk, mid rates, trade amount, deal cancellation
 * or balance change. Under special regulation, a RequiredTotalMarginHandler is created lazily once
 * trade amount and risk are both nonzero. Its margin callbacks update the required-margin text and
 * the parent receiver, and trigger a new charge calculation. Otherwise the charge is computed
 * directly from the risk, converted through the mid-rate converter when conversion display is on.
 * The charge handler answers through onCreditCardDebit or the no-charge callbacks, which show or
 * hide the credit text view.
 */
package beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter;
import beltanix.easymarkets.com.newarch.DealCancellationObserver;
import beltanix.easymarkets.com.screens.tradingticket.components.RiskCalculator;
import beltanix.easymarkets.com.screens.tradingticket.components.TradeAmountCalculator;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver;
import beltanix.easymarkets.com.utilityclasses.AccountAndCreditCardAmountChargeHandler;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

@Deprecated
public class BlueMarginComponent implements AccountAndCreditCardAmountChargeHandler.CreditCardDebitListener,
        UserBalanceAndBonusManager.BalanceChangeListener,
        RiskCalculator.RiskObserver,
        MidRateObserver, TradeAmountCalculator.TradeAmountObserver,
        DealCancellationObserver,
        RequiredTotalMarginHandler.RequiredTotalMarginListener {

    // region Vars

    public boolean tradeOpen = false;

    /**
     * Receives every total margin string passed to onTotalMarginUpdate.
     */
    private RequiredMarginReceiver parent;

    private ViewGroup requiredMarginLayout;

    /**
     * When true, risk goes through midRateConverter.calculateAmount before use; when false, the
     * raw risk is used as is.
     */
    private boolean shouldDisplayConversion;

    private String userCurrency;

    /**
     * Last risk from onRiskChanged; while it is zero, neither the margin handler nor the risk text
     * is produced.
     */
    private double cachedRisk;

    /**
     * Last trade amount; while it is zero, the margin handler is not created.
     */
    private double cachedTradeAmount;

    /**
     * Counted in charges only while isDealCancellationOn is true, through
     * getCachedDealCancellationPrice.
     */
    private double cachedDealCancellationPrice;

    private TextView riskAccountBaseCurrencyTV;

    private TextView userCreditChargeTV;

    private final AccountAndCreditCardAmountChargeHandler chargeHandler;

    private boolean isDealCancellationOn;

    private boolean isSpecialRegulationNeeded;

    /**
     * Set only under special regulation and null otherwise; getCalculatedRiskInABC picks its
     * source by checking it for null.
     */
    private String tradeBaseCurrency;

    private String tradeNonBaseCurrency;

    private boolean isPending;

    private TextView totalRequiredMarginTextView;

    private String requiredMargin;

    /**
     * Stays null until special regulation applies and trade amount and risk are both nonzero;
     * destroy sets it back to null.
     */
    private RequiredTotalMarginHandler requiredTotalMarginHandler;

    private final MidRateAmountConverter midRateConverter;

    private String productType;
    // endregion
    
    // region Ctor(s)

    public BlueMarginComponent(final boolean shouldDisplayConversion,
                               final boolean isSpecialRegulationNeeded,
                               final String currency,
                               final TradingData tradingData,
                               final MidRateAmountConverter midRateConverter,
                               final TextView riskAccountBaseCurrencyTV,
                               final TextView userCreditChargeTV,
                               final TextView totalRequiredMargin,
                               View totalRequiredMarginLayout,
                               RequiredMarginReceiver listener,
                               String productType) {

        parent = listener;

        this.shouldDisplayConversion = shouldDisplayConversion;

        userCurrency = currency;

        this.midRateConverter = midRateConverter;

        this.riskAccountBaseCurrencyTV = riskAccountBaseCurrencyTV;

        this.userCreditChargeTV = userCreditChargeTV;

        totalRequiredMarginTextView = totalRequiredMargin;

        chargeHandler = new AccountAndCreditCardAmountChargeHandler(this);

        this.isSpecialRegulationNeeded = isSpecialRegulationNeeded;

        requiredMarginLayout = (ViewGroup) totalRequiredMarginLayout;

        // Only the margin handler uses the pair currencies, so they are read only in this case.
        if (isSpecialRegulationNeeded) {
            tradeBaseCurrency = tradingData.getBaseCurrency();
            tradeNonBaseCurrency = tradingData.getNonBaseCurrency();
        }

        this.productType = productType;
    }
    // endregion

    // region Lifecycle


    private void initializeTotalRequiredMarginManagerIfNeeded() {

        if (!isSpecialRegulationNeeded) {
            return;
        }

        if (requiredTotalMarginHandler != null) {
            return;
        }

        // A handler built from a zero amount or risk would be meaningless, so creation waits; e.g.
        // trade amount 10000 with risk still 0 returns here.
        if (cachedTradeAmount == 0 || cachedRisk == 0) {
            return;
        }

        // The risk passed in follows the same conversion rule as getCalculatedRiskInABC.
        requiredTotalMarginHandler = new RequiredTotalMarginHandler(cachedTradeAmount,
                tradeBaseCurrency,
                tradeNonBaseCurrency,
                shouldDisplayConversion ? midRateConverter.calculateAmount(cachedRisk) : cachedRisk,
                this);
    }

    /**
     * Takes one of three paths: charge from the handler's leveraged debit, hide the text when the
     * handler needs no charge, or charge straight from the risk without special regulation.
     */
    private void calculateCreditCharge() {

        if (isSpecialRegulationNeeded) {

            if (requiredTotalMarginHandler != null) {
                if (requiredTotalMarginHandler.isChargeNeeded()) {
                    chargeHandler
                            .calculateAmountToChargeFromUserInAccountBaseCurrencyForUserWithLeveragedDeal
                                    (requiredTotalMarginHandler.debitLeveragedUser(productType));

                } else {
                    hideCreditTV();
                }
            } else {
                // This call can only create the handler; the charge is computed on a later call
                // once it exists.
                initializeTotalRequiredMarginManagerIfNeeded();
            }
        } else {
            // A null or zero risk is not filtered here; the charge handler decides whether a
            // charge is needed.
            chargeHandler.calculateAmountToChargeFromUserInAccountBaseCurrency(getCalculatedRiskInABC());
        }
    }

    // endregion

    // region Overrides

    @Override
    public void onCreditCardDebit(final String creditCardDebit) {

        // The debit string can contain thousands separators, so they are stripped before parsing;
        // e.g. "1,250.00" becomes 1250.0.
        double chargeAmount = Double
                .valueOf(StringFormatUtils.removeCommas(creditCardDebit));

        // Users without leverage also pay the active cancellation price; e.g. a debit of 100 with
        // cancellation at 5 shows 105.
        if (!UserManager.getInstance().isLeverageUser()) {
            chargeAmount += getCachedDealCancellationPrice();
        }

        userCreditChargeTV.setText(
                EasyMarketsApplication.getInstance().getString(R.string.trading_ticket_debited_text,
                        StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(chargeAmount),
                        UserManager.getInstance().getFormattedUserCurrency()));

        showCreditTV();
    }

    @Override
    public void onCreditCardNoChargeNeeded() {
        hideCreditTV();
    }

    @Override
    public void onNoSufficientFundsFromCreditCard() {
        hideCreditTV();
    }

    private void showCreditTV() {
        if (userCreditChargeTV.getVisibility() != View.VISIBLE) {
            userCreditChargeTV.setVisibility(View.VISIBLE);
        }
    }

    private void hideCreditTV() {
        userCreditChargeTV.setVisibility(View.GONE);
    }


    private void calculateSpecialRegulationValues(String margin) {
        // Margin callbacks that arrive before the handler exists, or after destroy, are ignored.
        if (requiredTotalMarginHandler != null) {

            // Throws NumberFormatException if margin is not a plain number string.
            String formattedRequiredMargin = StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(Double.parseDouble(margin));

            totalRequiredMarginTextView.setText(EasyMarketsApplication.getInstance()
                    .getString(R.string.total_required_margin, formattedRequiredMargin, userCurrency));

            // Polish text needs a smaller font to fit
            if (StringFormatUtils.getLanguage(totalRequiredMarginTextView.getContext()).equals("pl")) {
                totalRequiredMarginTextView.setTextSize(10f);
            }

            // A new required margin changes what has to be charged, so the charge is recomputed
            // right away.
            calculateCreditCharge();
        }
    }

    /**
     * Pushes the current amount, cancellation price and risk into the handler in that order, then
     * recalculates the tradable balance before restarting it, so the restart runs on fresh inputs.
     */
    private void recalculate() {

        if (requiredTotalMarginHandler != null) {
            requiredTotalMarginHandler.updateAmount(cachedTradeAmount);
            requiredTotalMarginHandler.setCancellationPriceInABC(getCachedDealCancellationPrice());
            requiredTotalMarginHandler.setMarginInABC(getCalculatedRiskInABC());
            requiredTotalMarginHandler.calculateNewTradableBalance();
            requiredTotalMarginHandler.restart();
        }
    }

    private void calculateRiskAccountBaseCurrency() {

        // Leaves the text unchanged until a risk arrives and mid rates are cached, because
        // converting without rates would give a wrong figure.
        if (cachedRisk == 0) {
            return;
        }

        if (!midRateConverter.didCacheMidRates()) {
            return;
        }

        // Rounds to two decimals; e.g. 123.456 is shown as 123.46.
        final String formattedRiskAmountABC = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                shouldDisplayConversion ? midRateConverter
                        .calculateAmount(cachedRisk) : cachedRisk,
                2);

        riskAccountBaseCurrencyTV.setText(formattedRiskAmountABC);
    }

    /**
     * Under special regulation with no handler this returns 0; with a handler but no base currency
     * it uses the handler's own margin instead of converting the cached risk.
     */
    private double getCalculatedRiskInABC() {

        if (isSpecialRegulationNeeded) {

            if (requiredTotalMarginHandler != null) {

                if (tradeBaseCurrency != null) {
                    return shouldDisplayConversion ? midRateConverter.calculateAmount(cachedRisk) : cachedRisk;
                } else {
                    return requiredTotalMarginHandler.getMarginInABC();
                }
            } else {
                return 0;
            }
        } else {
            return shouldDisplayConversion ? midRateConverter.calculateAmount(cachedRisk) : cachedRisk;
        }
    }

    /**
     * Stops the handler's timer while the screen is stopped.
     */
    public void handleOnStop() {

        if (requiredTotalMarginHandler != null) {
            requiredTotalMarginHandler.stop();
        }
    }

    public void handleOnResume() {

        if (requiredTotalMarginHandler != null) {

            // Restarts only a stopped timer, so a running one is not restarted twice.
            if (requiredTotalMarginHandler.isTimerStopped()) {
                requiredTotalMarginHandler.restart();
            }
        }
    }

    public void destroy() {
        requiredTotalMarginHandler = null;
    }

    /**
     * Returns 0 while cancellation is off, so an old price never leaks into charges.
     */
    private double getCachedDealCancellationPrice() {
        return isDealCancellationOn ? cachedDealCancellationPrice : 0.0;
    }

    // endregion

    // region Observers

    @Override
    public void onRiskChanged(double riskAmount) {
        // Caches first, because both calls below read cachedRisk.
        cachedRisk = riskAmount;
        calculateRiskAccountBaseCurrency();
        calculateCreditCharge();
    }

    @Override
    public void onMidRateReceived(final double midrate, final String currencyPair) {
        // New mid rates change the converted risk, so the handler gets the new margin before the
        // balance is recalculated.
        if (requiredTotalMarginHandler != null) {
            requiredTotalMarginHandler.setMarginInABC(getCalculatedRiskInABC());
            requiredTotalMarginHandler.calculateNewTradableBalance();
        }

        calculateRiskAccountBaseCurrency();

        calculateCreditCharge();
    }

    @Override
    public void onTradeAmountChanged(double tradeAmount) {
        // productType must not be null here.
        if (productType.equals("pendingOrder")) {
            isPending = true;
        }

        cachedTradeAmount = tradeAmount;

        // Only updates an existing handler; creation happens through calculateCreditCharge.
        recalculate();
    }

    @Override
    public void onDealCancellation(double newCancellationPrice, String dealToken) {

        final double previousCancellationPrice = cachedDealCancellationPrice;
        cachedDealCancellationPrice = newCancellationPrice;

        // The handler only sees the cancellation price while cancellation is on.
        if (requiredTotalMarginHandler != null && isDealCancellationOn) {
            requiredTotalMarginHandler.setCancellationPriceInABC(newCancellationPrice);
            requiredTotalMarginHandler.calculateNewTradableBalance();
        }

        // The charge is recomputed only when the price actually changed.
        if (newCancellationPrice != previousCancellationPrice) {
            cachedDealCancellationPrice = newCancellationPrice;
            calculateCreditCharge();
        }
    }

    @Override
    public void onDealCancellationState(boolean isDealCancellationOn, double cancellationPrice) {
        this.isDealCancellationOn = isDealCancellationOn;
        // Turning cancellation on or off changes the price pushed by recalculate, so the handler
        // is refreshed first.
        if (requiredTotalMarginHandler != null) {
            recalculate();
        }

        calculateCreditCharge();
    }

    @Override
    public void onBalanceChanged(String newBalance) {
        Log.d("cc_charge", "onBalanceChanged -> " + newBalance);
        // A new balance can change whether a card charge is needed.
        calculateCreditCharge();
    }

    // endregion

    @Override
    public void onTotalMarginUpdate(String margin) {
        // Forwards the total to the parent and makes the margin layout visible once a value
        // exists.
        requiredMargin = margin;
        parent.gotMargin(margin);
        requiredMarginLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequiredMargin(String margin) {
        // Formats and shows the required margin, then recomputes the charge.
        calculateSpecialRegulationValues(margin);
    }

    public interface RequiredMarginReceiver {
        void gotMargin(String requiredMargin);
    }
}
