/*
 * Collects a trade ticket's inputs into cached fields through listener callbacks: margin, trade
 * amount, quote id, stop-loss and take-profit limits, pending-order rate and expiry, and ticket
 * type. When buy or sell is pressed, it sends either a market deal request or a pending-order
 * request, chosen by the cached ticket type, and routes both answers to one shared receiver. An
 * error shows a dialog. A success stores the returned deal and, once the progress bar hides,
 * fetches rolling commissions and opens the summary screen. The spread label is refreshed from
 * quote, limit and ticket-type updates. onTicketTypeUpdated must have run before any trade method,
 * because those methods switch on the cached ticket type and a switch on a null enum throws
 * NullPointerException.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.enums.TicketType;
import beltanix.easymarkets.com.baseclasses.models.ApiOpenDeal;
import beltanix.easymarkets.com.baseclasses.models.DealLimits;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.baseclasses.models.StopLoss;
import beltanix.easymarkets.com.baseclasses.models.TakeProfit;
import beltanix.easymarkets.com.baseclasses.models.TakeProfitRate;
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.network.calls_em.OpenDeal;
import beltanix.easymarkets.com.network.calls_em.OpenDealPendingOrder;
import beltanix.easymarkets.com.newmargin.newcomponents.DealType;
import beltanix.easymarkets.com.newmargin.newcomponents.PendingOrderComponent;
import beltanix.easymarkets.com.newmargin.newcomponents.ValueLotConversationComponent;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.tradingticket.components.repositories.RollingCommission;
import beltanix.easymarkets.com.screens.tradingticket.components.repositories.TradeCompletionRepository;
import beltanix.easymarkets.com.screens.tradingticket.dealsummary.TicketSummaryActivity;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeableQuotesHubObserver;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.Locale;

import timber.log.Timber;

/**
 * Handles the Trade Completion, it's the presenter
 */
@Deprecated
public class DayOrPendingTradeCompletionComponent extends TradeCompletionComponent implements TradeableQuotesHubObserver, ValueLotConversationComponent.ValueLotConversionObserver,
        Interfaces.OrderLimitsListener, PendingOrderComponent.PendingOrderExpireDateListener, PendingOrderComponent.PendingOrderLimitOrStopListener, PendingOrderComponent.TicketTypeListener {

    /**
     * Copied from tradingData once at construction, together with the three fields below, and
     * passed unchanged to the summary screen.
     */
    private final boolean isFractional;
    private final int decimalPlaces;
    private final String baseCurrency;
    private final String nonBaseCurrency;
    /**
     * Latest quote id from the quotes hub; a market request needs it, and DAY_TRADE buttons stay
     * disabled until it arrives.
     */
    private String quoteId;
    @Deprecated
    private final boolean isSpecialRegulationRequired;
    /**
     * Fixed by whichever public constructor is used; it only chooses which readiness check
     * enableButtonClicks applies.
     */
    private TradeType tradeType;
    /**
     * A value of zero means no margin has been received yet, and that keeps the buttons from being
     * enabled.
     */
    private double cachedMargin;
    private double cachedTradeAmount;
    private TextView spreadChangingTextView;
    /**
     * The stop-loss and take-profit amounts are shared by both sides, while the rates below are
     * per side; each is null when its limit is not applied, and all are sent as they are.
     */
    private Double cachedStopLossAmount;
    private Double cachedTakeProfitAmount;
    private Double cachedBuyStopLoss;
    private Double cachedSellStopLoss;
    private Double cachedBuyTakeProfit;
    private Double cachedSellTakeProfit;
    /**
     * Blocks a second request while one is running; only the error handler clears it.
     */
    private boolean networkCallInProgress;
    private Double cachedGuaranteedStopLossSpread;
    private Boolean applyStopLossEnabled;
    private Boolean applyTakeProfitEnabled;
    /**
     * Null when guaranteed stop loss is off, false when it is on without a stop loss, and true
     * when both are on.
     */
    private Boolean hasGuaranteedStopLoss;
    /**
     * Starts from the pending-order constructor argument and is then replaced by
     * onExpireDateUpdate.
     */
    private String limitRateExpiryDate;
    private Double cachedLimitRate;
    private DealType cachedDealType;
    /**
     * Null until onTicketTypeUpdated; MARKET routes to the deal request, PO_LIMIT and PO_STOP
     * route to the pending-order request.
     */
    private TicketType cachedTicketType;
    /**
     * Records the side of the last request so the summary screen receives it as "dt_buy".
     */
    private boolean isDayTradeBuy;

    @Deprecated
    private final double compliancePercent;

    private Context mContext;
    @Deprecated
    private String dealCancellationToken;
    /**
     * Response of the last successful request, passed to the summary screen as a whole.
     */
    private ApiOpenDeal completionData;

    private String finalRequiredMargin;
    private TradingData tradingData;
    private View spreadLayout;



    /**
     * Shared by every public constructor; it reads tradingData at once, so tradingData must not be
     * null here.
     */
    private DayOrPendingTradeCompletionComponent(TradingData tradingData, boolean isSpecialRegulationRequired, double compliancePercent,
                                                 String limitRateExpiryDate, ProgressBarController progressBarController,
                                                 View buyButton, View sellButton) {
        super(progressBarController, buyButton, sellButton);
        this.isSpecialRegulationRequired = isSpecialRegulationRequired;
        this.compliancePercent = compliancePercent;
        this.limitRateExpiryDate = limitRateExpiryDate;
        isFractional = tradingData.isFractional();
        decimalPlaces = tradingData.getDecimalPlaces();
        baseCurrency = tradingData.getBaseCurrency();
        nonBaseCurrency = tradingData.getNonBaseCurrency();
        this.tradingData = tradingData;
    }

    /**
     * Pending-trade entry point; the expiry date given here is used unless the expiry listener
     * replaces it.
     */
    @Deprecated
    public DayOrPendingTradeCompletionComponent(Context mContext, boolean isSpecialRegulationRequired,
                                                double compliancePercent, String limitRateExpiryDate,
                                                TradingData tradingData, ProgressBarController progressBarController,
                                                View buyButton, View sellButton) {
        this(tradingData, isSpecialRegulationRequired, compliancePercent, limitRateExpiryDate, progressBarController,buyButton, sellButton);
        this.tradeType = TradeType.PENDING_TRADE;
        this.mContext = mContext;
    }

    /**
     * Day-trade entry point that holds no spread layout.
     */
    @Deprecated
    public DayOrPendingTradeCompletionComponent(Context mContext, boolean isSpecialRegulationRequired,
                                                double compliancePercent, TradingData tradingData,
                                                ProgressBarController progressBarController,
                                                View buyButton, View sellButton, TextView spreadChangingTextView) {
        this(tradingData, isSpecialRegulationRequired, compliancePercent, null, progressBarController,buyButton, sellButton);
        this.tradeType = TradeType.DAY_TRADE;
        this.mContext = mContext;
        this.spreadChangingTextView = spreadChangingTextView;
    }

    /**
     * Day-trade entry point that also holds the spread layout.
     */
    public DayOrPendingTradeCompletionComponent(Context mContext, boolean isSpecialRegulationRequired,
                                                double compliancePercent, TradingData tradingData,
                                                ProgressBarController progressBarController,
                                                View spreadLayout, View buyButton, View sellButton, TextView spreadChangingTextView) {
        this(tradingData, isSpecialRegulationRequired, compliancePercent, null, progressBarController, buyButton, sellButton);
        this.tradeType = TradeType.DAY_TRADE;
        this.spreadChangingTextView = spreadChangingTextView;
        this.spreadLayout = spreadLayout;
        this.mContext = mContext;
    }

    private void dealCompletedAndGoToSummary(RollingCommission rollingCommission){
        final Activity currentActivity = EasyMarketsApplication.getInstance().getCurrentActivity();
        final Intent intent = new Intent(currentActivity, TicketSummaryActivity.class);
        // MARKET tickets map to 3 and every other type maps to 4.
        final int tradingTicketId = cachedTicketType == TicketType.MARKET ? 3 : 4;

        intent.putExtra("trading_ticket_id", tradingTicketId);
        intent.putExtra("trading_ticket_decimal_places_for_stop_loss_and_open_rate", decimalPlaces);
        intent.putExtra("is_fractional", isFractional);
        intent.putExtra("open_deal_extra", completionData);
        intent.putExtra("base_currency_extra", baseCurrency);
        intent.putExtra("non_base_currency_extra", nonBaseCurrency);
        intent.putExtra("required_margin", finalRequiredMargin);
        intent.putExtra("long", rollingCommission.getLongCommission());
        intent.putExtra("short", rollingCommission.getShortCommission());
        intent.putExtra("dt_buy", isDayTradeBuy);

        // The summary is started from the activity current at this moment, that activity is
        // finished, and only then are completion observers notified.
        currentActivity.startActivity(intent);
        currentActivity.finish();
        notifyTradeCompletionObservers();
    }

    /*
     * For responsibility separation
     * For error handling inside this component
     */
    private void handleTradeCompletionResponseError(final ErrorObject errorObject) {
        // Cleared first so the user can press buy or sell again after the dialog.
        networkCallInProgress = false;

        // A null id is replaced because a switch on a null String throws NullPointerException.
        if (errorObject.getErrorID() == null) {
            errorObject.setErrorID("0");
        }
        mProgressBarController.hideProgressbar();
        switch (errorObject.getErrorID()) {
            case "56":
                DialogHelper.showAddFundsDialog(EasyMarketsApplication.getInstance().getCurrentActivity(), errorObject);
                break;
            default:
                DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(), errorObject);
                break;
        }

        // Only MARKET tickets close the day-trade metric that onPreTradeCompletionDayTradeType
        // started.
        switch (cachedTicketType) {
            case MARKET:
                AnalyticsManager.getInstance().endMetricEvent("Open DT \u2013 Temporary", "Open DT \u2013 Failure");
                break;
        }
    }

    /**
     * Runs after the progress bar hides with delay on success. With no current activity, no
     * summary is opened, but the success metric is still closed.
     */
    private Runnable tradeCompletionRunnable = new Runnable() {
        @Override
        public void run() {
            if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
                // Commissions are fetched asynchronously for the concatenated pair, so the summary
                // opens inside the callback.
                new TradeCompletionRepository(baseCurrency + nonBaseCurrency).getCommissions(rollingCommission -> {
                    if (rollingCommission != null) {
                        dealCompletedAndGoToSummary(rollingCommission);
                    } else if (tradingData != null) {
                        try{
                            dealCompletedAndGoToSummary(new RollingCommission(tradingData.getShortCommission(), tradingData.getLongCommission()));
                        }catch (Exception e){
                            Timber.e(e);
                        }
                    }
                });
            }
            switch (cachedTicketType) {
                case MARKET:
                    AnalyticsManager.getInstance().endMetricEvent("Open DT \u2013 Temporary", "Open DT \u2013 Success");
                    break;
            }
        }
    };
    /**
     * Single receiver for both request types; an errorObject with valid text wins, otherwise
     * dto.error is checked, so dto must not be null when no such error text is present.
     */
    private Interfaces.OnReceived<ApiOpenDeal> tradeCompletionResponseReceiver = new Interfaces.OnReceived<ApiOpenDeal>() {
        @Override
        public void onReceived(ApiOpenDeal dto, ErrorObject errorObject) {
            if (errorObject != null && Utils.isStringValid(errorObject.getErrorText())) {// In all responses handle errors as one
                handleTradeCompletionResponseError(errorObject);
            } else {
                if (Utils.isStringValid(dto.error)) {
                    ErrorObject backupErrorObject = new ErrorObject();
                    backupErrorObject.setErrorText(dto.error);
                    handleTradeCompletionResponseError(backupErrorObject);
                } else {
                    DayOrPendingTradeCompletionComponent.this.completionData = dto;
                    finalRequiredMargin = dto.marginRequired;
                    // The deal and its margin are stored before the delayed runnable reads them.
                    mProgressBarController.hideProgressbarWithDelay(tradeCompletionRunnable);
                }
            }
            // Runs for every outcome so the buttons become usable again.
            setButtonsAvailable();
        }
    };

    @Override
    protected void completeTradeBuy() {
        // Repeated taps during a request are ignored until the error path clears the flag.
        if (networkCallInProgress) {
            return;
        }
        networkCallInProgress = true;
        switch (cachedTicketType) {
            case MARKET:
                isDayTradeBuy = true;
                // For a buy, the non-base currency is passed first and the base second; sell
                // reverses this order, and each side sends its own stop-loss and take-profit
                // rates.
                OpenDeal.Companion.openDealRetrofit(nonBaseCurrency, baseCurrency, cachedTradeAmount, cachedMargin, quoteId, cachedBuyStopLoss, cachedBuyTakeProfit, cachedTakeProfitAmount, cachedStopLossAmount, hasGuaranteedStopLoss, tradeCompletionResponseReceiver);
                break;
            case PO_LIMIT:
            case PO_STOP:
                isDayTradeBuy = true;
                // Pending orders send the cached limit or stop rate and expiry date instead of a
                // quote id.
                OpenDealPendingOrder.Companion.openPendingOrderRetrofit(nonBaseCurrency, baseCurrency, cachedTradeAmount, cachedMargin, cachedLimitRate, limitRateExpiryDate, cachedBuyStopLoss
                        , cachedBuyTakeProfit, cachedTakeProfitAmount, cachedStopLossAmount, hasGuaranteedStopLoss, tradeCompletionResponseReceiver);
                break;
            default:
                mProgressBarController.hideProgressbar();
                break;
        }
    }

    @Override
    protected void completeTradeSell() {
        if (networkCallInProgress) {
            return;
        }
        networkCallInProgress = true;
        switch (cachedTicketType) {
            case MARKET:
                isDayTradeBuy = false;
                // Same request as the buy side with the currency order swapped and the sell-side
                // rates.
                OpenDeal.Companion.openDealRetrofit(baseCurrency, nonBaseCurrency, cachedTradeAmount, cachedMargin, quoteId, cachedSellStopLoss, cachedSellTakeProfit, cachedTakeProfitAmount, cachedStopLossAmount, hasGuaranteedStopLoss, tradeCompletionResponseReceiver);
                break;
            case PO_LIMIT:
            case PO_STOP:
                isDayTradeBuy = false;
                OpenDealPendingOrder.Companion.openPendingOrderRetrofit(baseCurrency, nonBaseCurrency, cachedTradeAmount, cachedMargin, cachedLimitRate, limitRateExpiryDate, cachedSellStopLoss, cachedSellTakeProfit, cachedTakeProfitAmount, cachedStopLossAmount, hasGuaranteedStopLoss, tradeCompletionResponseReceiver);
                break;
            default:
                mProgressBarController.hideProgressbar();
                break;
        }
    }

    @Override
    protected void onPreCompletionTrade() {
        // Sends the opening analytics for the ticket type; the MARKET metric started here is
        // closed either in the runnable or in the error handler.
        switch (cachedTicketType) {
            case MARKET:
                onPreTradeCompletionDayTradeType();
                break;
            case PO_LIMIT:
            case PO_STOP:
                onPreTradeCompletionPendingTradeType();
                break;
            default:
                mProgressBarController.hideProgressbar();
                break;
        }
    }

    private void onPreTradeCompletionDayTradeType() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openDayTrading.OPEN_DAY_TRADING, AnalyticsKeys.openDayTrading.OPEN_DEAL);
        AnalyticsManager.getInstance().startMetricEvent("Open DT \u2013 Temporary", "Open DT");
    }

    private void onPreTradeCompletionPendingTradeType() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openPendingOrder.OPEN_PENDING_ORDER, AnalyticsKeys.openDayTrading.OPEN_DEAL);
    }

    /**
     * Enables buy and sell buttons if needed/possible
     */
    private void enableButtonClicks() {
        // Acts only when both buttons are currently not clickable.
        final boolean notClickable = !isBuyButtonClickable() && !isSellButtonClickable();
        if (notClickable) {
            switch (tradeType) {
                case DAY_TRADE:
                    // For example, a margin of 0 or a missing quote id keeps the buttons disabled,
                    // even with a non-zero amount.
                    if (cachedMargin != 0 && cachedTradeAmount != 0 && quoteId != null) {
                        setButtonsAvailable();
                    }
                    break;
                case PENDING_TRADE:
                    // Pending trades need a non-null, non-zero limit or stop rate instead of a
                    // quote id.
                    if (cachedMargin != 0 && cachedTradeAmount != 0 && cachedLimitRate != null && cachedLimitRate != 0) {
                        setButtonsAvailable();
                    }
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean canCompleteTrade() {
        // Demo users skip every check.
        if(UserManager.getInstance().isDemoUser()){
            return true;
        }
        // Each handler returns true when it acted, and that blocks the trade; because &&
        // short-circuits, the later checks run only if the earlier ones return false.
        return !UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(5)
                && !UserManager.getInstance().getUserActionsHandler().handleSuitabilityTestIfNeeded()
                && !UserManager.getInstance().getSpecialCaseManager().handleSpanishRegulationIfNeeded();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        super.destroy();
        // Both callbacks are dropped so they no longer refer to this component after destroy.
        tradeCompletionResponseReceiver = null;
        tradeCompletionRunnable = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTradeableQuotesObjectReceived(TradeableQuotesObject tradeableQuotesObject) {
        // A quote without an id leaves the previous quote id in place.
        if (tradeableQuotesObject != null && tradeableQuotesObject.quoteId != null) {
            quoteId = tradeableQuotesObject.quoteId;
            enableButtonClicks();
        }

        if (tradeableQuotesObject != null) {
            // A null spread is stored as it is, so it replaces any earlier value.
            cachedGuaranteedStopLossSpread = tradeableQuotesObject.guaranteedStopLossSpread; //Can be null
            updateSpread();
        }
    }

    private void updateSpread() {
        // Guards the spread update when no trading data or spread text view is held.
        if(tradingData == null || spreadChangingTextView == null){
            return;
        }
        final AllowedCurrencyPair currencyPair = tradingData.currencyPair;
        // Fractional pairs show one decimal place; other pairs show none.
        final String textFormat = (currencyPair.isFractional()) ? "%.1f" : "%.0f";
        if (hasGuaranteedStopLoss != null && hasGuaranteedStopLoss) {
            // True only when both guaranteed stop loss and stop loss are applied; null and false
            // both fall through to the plain spread.
            spreadChangingTextView.setText(String.format(Locale.US, textFormat, cachedGuaranteedStopLossSpread) + " (GSL)");
        } else {
            // Example: a spread of 0.00008 with 5 decimal places and 1 fractional place gives
            // 0.00008 × 2 × 10⁴ = 1.6, which is shown as "1.6".
            double spread = tradingData.getSpread() * 2.0 * Math.pow(10.0D, currencyPair.getDecimalPlaces() - currencyPair.getFractionalPlaces());
            spreadChangingTextView.setText(String.format(Locale.US, textFormat, spread));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMarginUpdate(double margin) {
        // Stored only; the readiness check runs when a quote arrives.
        cachedMargin = margin;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTradeAmountUpdate(double tradeAmount, boolean isInsideBounds) {
        cachedTradeAmount = tradeAmount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLimitsUpdate(DealLimits dealLimits) {
        // The guaranteed stop-loss state is updated before updateSpread so the label reflects the
        // new limits.
        applyStopLossEnabled = dealLimits.getApplyStopLoss();
        applyTakeProfitEnabled = dealLimits.getApplyTakeProfit();
        handleGuaranteedStopLossState(dealLimits);
        updateSpread();
        setTakeProfitDealLimits(dealLimits);
        setStopLossDealLimits(dealLimits);
    }

    private void setTakeProfitDealLimits(DealLimits dealLimits) {
        // Limit objects of any other type leave the cached take-profit values unchanged.
        if (dealLimits instanceof TakeProfit || dealLimits instanceof TakeProfitRate) {
            final boolean shouldApplyTakeProfit = dealLimits.getApplyTakeProfit();
            if (shouldApplyTakeProfit) {
                // An amount-based take profit sets the amount and both rates; a rate-based one
                // sets only the rates and clears the amount.
                if (dealLimits instanceof TakeProfit) {
                    TakeProfit takeProfit = (TakeProfit) dealLimits;
                    cachedTakeProfitAmount = takeProfit.getProfit();
                    cachedBuyTakeProfit = takeProfit.getBuyTP();
                    cachedSellTakeProfit = takeProfit.getSellTP();
                } else if (dealLimits instanceof TakeProfitRate) {
                    TakeProfitRate takeProfitRate = (TakeProfitRate) dealLimits;
                    cachedBuyTakeProfit = takeProfitRate.getBuyTP();
                    cachedSellTakeProfit = takeProfitRate.getSellTP();
                    cachedTakeProfitAmount = null;
                }
            } else { //Not used in requests
                // When take profit is switched off, all three values go back to null so the
                // requests send none.
                cachedTakeProfitAmount = cachedBuyTakeProfit = cachedSellTakeProfit = null;
            }
        }
    }

    private void setStopLossDealLimits(DealLimits dealLimits) {
        // Only StopLoss instances change the stop-loss cache; other limit types keep the earlier
        // values.
        if (dealLimits instanceof StopLoss) {
            final boolean shouldApplyStopLoss = dealLimits.getApplyStopLoss();

            if (shouldApplyStopLoss) {
                cachedBuyStopLoss = dealLimits.getBuyRate();
                cachedSellStopLoss = dealLimits.getSellRate();
                cachedStopLossAmount = null;
                cachedStopLossAmount = dealLimits.getAmount();
            } else		//Not used in requests
            {
                // When stop loss is switched off, the amount and both rates are cleared together.
                cachedStopLossAmount = cachedBuyStopLoss = cachedSellStopLoss = null;
            }
        }
    }

    private void handleGuaranteedStopLossState(DealLimits dealLimits) {
        if (dealLimits.getApplyGuaranteedStopLoss()) {
            // A guaranteed stop loss without a stop loss gives false, not null.
            hasGuaranteedStopLoss = dealLimits.getApplyGuaranteedStopLoss() && dealLimits.getApplyStopLoss();
        } else {
            hasGuaranteedStopLoss = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onExpireDateUpdate(String expiryDate) {
        // A later expiry update replaces the date passed to the pending constructor.
        limitRateExpiryDate = expiryDate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLimitOrStopUpdate(Double limitOrStopRate, DealType dealType) {
        // The rate is the value checked by enableButtonClicks for pending trades and sent as the
        // pending-order rate.
        cachedLimitRate = limitOrStopRate;
        cachedDealType = dealType;
    }

    @Deprecated
    enum TradeType {
        DAY_TRADE,
        PENDING_TRADE
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTicketTypeUpdated(TicketType ticketType) {
        // Also refreshes the spread label, which stays unchanged when no spread view is held.
        cachedTicketType = ticketType;
        updateSpread();
    }
}
