/*
 * Shows how much an easy-trade deal would debit from the user's credit card. A risk that fits
 * terms is cached and runs calculate; leverage users get the debit from
 * EasyTradeLeverageCreditCalculation, and other users pass the risk straight to the charge
 * handler. The handler answers through onCreditCardDebit or the no-charge callbacks, which show or
 * clear the text view. The leverage calculation starts polling leverage data when it is built, so
 * onStop and onResume stop and restart that polling.
 */
package beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.tradingticket.components.EasyTradeCompletionComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.RiskAmountStateObserver;
import beltanix.easymarkets.com.utilityclasses.AccountAndCreditCardAmountChargeHandler;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

public class EasyTradeCreditCardChargeComponent implements
        RiskAmountStateObserver, AccountAndCreditCardAmountChargeHandler.CreditCardDebitListener,
        LeverageDataClient {

    /**
     * Last risk that fitted terms; reused by calculate when the balance changes.
     */
    private int lastRisk;

    private TextView creditCardChargeTV;

    /**
     * True between onRiskFitTerms and onRiskDoesNotFitTerms; balance changes and the no-charge
     * callbacks act only while it is true.
     */
    private boolean doesRiskFitTerms;

    private Context context;

    private AccountAndCreditCardAmountChargeHandler chargeHandler;

    private String userCurrency;

    private EasyTradeCompletionComponent easyTradeCompletionComponent;

    private EasyTradeLeverageCreditCalculation easyTradeLeverageCreditCalculation;

    public EasyTradeCreditCardChargeComponent(TradingData tradingData,
                                              String userCurrency,
                                              TextView tradingCreditCard,
                                              Context activityContext,
                                              double tradableBalance,
                                              double dealRequiredMargin,
                                              EasyTradeCompletionComponent easyTradeCompletionComponent) {

        this.creditCardChargeTV = tradingCreditCard;

        this.context = activityContext;

        this.userCurrency = userCurrency;

        this.chargeHandler = new AccountAndCreditCardAmountChargeHandler(this);

        // clear

        this.creditCardChargeTV.setText("");

        this.easyTradeCompletionComponent = easyTradeCompletionComponent;
        // Starts with deal amount 0, so its margin is 0 until calculate sets it from lastRisk.
        easyTradeLeverageCreditCalculation = new EasyTradeLeverageCreditCalculation(0.0,
                tradingData.getBaseCurrency(),
                tradingData.getNonBaseCurrency(),
                this,
                tradableBalance,
                dealRequiredMargin);
    }

    @Override
    public void onRiskFitTerms(int riskAmount) {

        this.doesRiskFitTerms = true;

        this.lastRisk = riskAmount;

        calculate();
    }

    public void balanceChanged() {
        if (doesRiskFitTerms) {
            calculate();
        }
    }

    private void calculate() {

        // Leverage users are charged from the leveraged debit computed with the "easyTrade"
        // product type; others are charged on the risk itself.
        if (UserManager.getInstance().isLeverageUser()) {
            easyTradeLeverageCreditCalculation.setMargin(lastRisk);
            chargeHandler.calculateAmountToChargeFromUserInAccountBaseCurrencyForUserWithLeveragedDeal
                    (easyTradeLeverageCreditCalculation.debitLeveragedUser("easyTrade"));
        } else {
            chargeHandler.calculateAmountToChargeFromUserInAccountBaseCurrency(lastRisk, true);
        }
    }

    public void onResume() {
        // A stopped timer is rebuilt on resume; a running one is left alone.
        if (easyTradeLeverageCreditCalculation.isTimerStopped()) {
            easyTradeLeverageCreditCalculation.resumeTimer();
        }
    }

    public void onStop() {
        easyTradeLeverageCreditCalculation.stopTimer();
    }

    @Override
    public void onRiskDoesNotFitTerms() {
        // Hides and clears the text whatever is pending, so an out-of-terms risk never shows a
        // debit.
        this.doesRiskFitTerms = false;

        if (creditCardChargeTV != null) {
            creditCardChargeTV.setVisibility(View.GONE);
            creditCardChargeTV.setText("");
        }
    }

    @Override
    public void onCreditCardDebit(String creditCardDebit) {

        if (creditCardChargeTV != null && context != null) {

            // While a network call is in progress the shown text is kept unchanged.
            if (easyTradeCompletionComponent != null && easyTradeCompletionComponent.networkCallInProgress) {
                return;
            }

            creditCardChargeTV.setVisibility(View.VISIBLE);

            // Strips thousands separators before parsing; e.g. "2,000" gives 2000.0.
            double debitAmount = Double.valueOf(StringFormatUtils.removeCommas(creditCardDebit));

            creditCardChargeTV.setText(
                    context.getString(R.string.trading_ticket_debited_text,
                            StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(debitAmount),
                            userCurrency));
        }
    }

    @Override
    public void onCreditCardNoChargeNeeded() {
        // When risk does not fit terms the text was already cleared by onRiskDoesNotFitTerms, so
        // nothing is done here.
        if (creditCardChargeTV != null && doesRiskFitTerms) {
            creditCardChargeTV.setVisibility(View.GONE);
            creditCardChargeTV.setText("");
        }
    }

    @Override
    public void onNoSufficientFundsFromCreditCard() {
        if (creditCardChargeTV != null && doesRiskFitTerms) {
            creditCardChargeTV.setVisibility(View.GONE);
            creditCardChargeTV.setText("");
        }
    }

    @Override
    public void leverageDataReturned() {

    }
}
