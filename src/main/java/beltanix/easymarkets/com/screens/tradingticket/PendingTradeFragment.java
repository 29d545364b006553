/*
 * Drives the ticket screen for placing a pending order, building on TradeAmountAndRiskFragment's
 * amount and risk controls. onViewCreated binds the limit-rate info views, shows or hides the
 * contract-expiration tooltip button, and asks TradingDataManager for a static proposal. On
 * success the callback stores the rate bounds and asks CurrencyPairManager for pending-trade
 * settings with this fragment; on failure it greys out the buy and sell buttons.
 * onInitializeComponents builds the limit-rate, stop-loss and completion components from the
 * stored bounds and wires them together as observers. onTradeComplete records the instrument's
 * last traded type and caches the selected indices.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper;
import beltanix.easymarkets.com.newarch.tradingticket.observables.StaticProposalReadyObservable;
import beltanix.easymarkets.com.screens.tradingticket.components.DayOrPendingTradeCompletionComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.LimitRateComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.StopLossPendingTradeComponent;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController;

@Deprecated
public class PendingTradeFragment extends TradeAmountAndRiskFragment {

    private TextView textViewBuyLimitRateInfo;
    private TextView textViewSellLimitRateInfo;
    private TextView spreadChangingTextView;
    /**
     * Pending-order rate range from the static proposal callback; onInitializeComponents passes it
     * to LimitRateComponent and reads its expiry date from it.
     */
    private PendingOrderBuyAndSellRange limitRateBoundsObject;
    private StopLossPendingTradeComponent stopLossComponent;
    /**
     * Found in onInitializeComponents, or by the proposal failure callback if that runs while they
     * are still null.
     */
    private View buyButton;
    private View sellButton;
    private View btnShowExpirationDates;
    private ImageView imageViewShowExpirationDates;
    private boolean errorInStaticProposal;
    private LimitRateComponent limitRateComponent;
    private DayOrPendingTradeCompletionComponent tradeCompletionComponent;

    /**
     * Creates the fragment and attaches the header text and instrument data through the shared
     * argument helper, so the base class can restore tradingData.
     */
    public static PendingTradeFragment newInstance(String tradingTicketHeaderString, CurrencyPairUserData currencyPairUserData) {
        PendingTradeFragment fragment = new PendingTradeFragment();
        injectGeneralTradeFragmentArguments(fragment, tradingTicketHeaderString, currencyPairUserData);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textViewBuyLimitRateInfo = view.findViewById(R.id.buy_limit_rate_info);
        textViewSellLimitRateInfo = view.findViewById(R.id.sell_limit_rate_info);
        btnShowExpirationDates = view.findViewById(R.id.action_show_expiration_dates);
        imageViewShowExpirationDates = view.findViewById(R.id.action_show_expiration_dates_iv);

        // Everything here depends on tradingData; when it is null the tooltip setup and the
        // proposal request are both skipped.
        if (tradingData != null) {
            int instrumentSubtpe = tradingData.getType();
            String instrumentCode = tradingData.getBaseCurrency();
            int instrumentType = tradingData.getCurrencyPair().getInstrumentType();
            String nonBaseCurrency = tradingData.getBaseCurrency();
            String instrumentName;
            // Instruments of subtype 199 are labelled with their display name; every other subtype
            // uses the value taken from getBaseCurrency.
            if (instrumentSubtpe == 199)
                instrumentName = tradingData.displayName;
            else
                instrumentName = nonBaseCurrency;

            // Instruments with instrumentType 1 or lower, or a missing code or host activity, get
            // no tooltip and the button is removed from the layout.
            if (instrumentType > 1 && instrumentCode != null
                    && getContext() != null && getActivity() != null) {
                ContractExpirationToolTipHandler.Ini.tToolTip(getActivity(), btnShowExpirationDates,
                        imageViewShowExpirationDates, instrumentCode, instrumentName, instrumentSubtpe , getContext());
            } else {
                btnShowExpirationDates.setVisibility(View.GONE);
            }
        }

        if (tradingData != null)
        TradingDataManager.getInstance().requestStaticProposal(tradingData.getBaseCurrency(),
                tradingData.getNonBaseCurrency(), 4, (limitRateBoundsObject, error) -> {
                    if (limitRateBoundsObject != null) {
                        // The bounds are stored before the settings request so the field is
                        // already set when onInitializeComponents reads it.
                        this.limitRateBoundsObject = limitRateBoundsObject;
                        CurrencyPairManager.getInstance().getPendingTradeSettings(PendingTradeFragment.this);
                        // Notifies StaticProposalReadyObservable; the early return keeps the
                        // greying-out below from also running after a success.
                        StaticProposalReadyObservable.getInstance().note();
                        return;
                    }
                    // The callback may run before the buttons were assigned, so they are looked up
                    // again from rootView before being greyed.
                    if (buyButton == null || sellButton == null) {
                        buyButton = rootView.findViewById(R.id.module_sell_buy_buttons_buy_button);
                        sellButton = rootView.findViewById(R.id.module_sell_buy_buttons_sell_button);
                    }
                    buyButton.setBackgroundResource(R.color.indicator_gray);
                    sellButton.setBackgroundResource(R.color.indicator_gray);
                });
        // Runs even when tradingData is null, since the ask and bid labels only need the layout.
        setAskAndBidButtons();
    }

    @Override
    protected int getCachedTradeAmountIndex() {
        // Restores the last trade-amount position stored for pending orders rather than for other
        // trade types.
        return cacheDataManager.extractDatabaseValues().getPendingTradeAmountIndex();
    }

    @Override
    protected int getCachedRiskIndex() {
        return cacheDataManager.extractDatabaseValues().getPendingTradeRiskIndex();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Components are only created in onInitializeComponents, which can return or finish the
        // activity first, so each may still be null here.
        if (limitRateComponent != null) {
            limitRateComponent.destroy();
        }
        if (tradeCompletionComponent != null) {
            tradeCompletionComponent.destroy();
        }
    }

    @Override
    protected void onInitializeComponents() {
        buyButton = rootView.findViewById(R.id.module_sell_buy_buttons_buy_button);
        sellButton = rootView.findViewById(R.id.module_sell_buy_buttons_sell_button);
        spreadChangingTextView = rootView.findViewById(R.id.spread_changing);
        // Returning here stops every component below from being built with missing buttons.
        if (buyButton == null || sellButton == null) {
            // ceva bad s-a intamplat, trebuie sa pleci si sa mai incerci odata de la inceput.
            if (getActivity() != null)
                getActivity().finish();
            return;
        }

        limitRateComponent = new LimitRateComponent(tradingData, tradeSettings, limitRateBoundsObject,
                rootView.findViewById(R.id.limit_rate_seek_bar), rootView.findViewById(R.id.limit_rate_number_text),
                buyButton, sellButton,
                textViewBuyLimitRateInfo, textViewSellLimitRateInfo,
                rootView.findViewById(R.id.trading_ticket_stop_loss_buy_layout),
                rootView.findViewById(R.id.trading_ticket_stop_loss_sell_layout),
                rootView.findViewById(R.id.module_limit_rate_plus_button),
                rootView.findViewById(R.id.module_limit_rate_minus_button));

        // The limit-rate component follows both the mid rate and tradeable quotes, so the allowed
        // limit range can follow the live price.
        addMidRateObserver(limitRateComponent);
        addTradeableQuotesObserver(limitRateComponent);

        stopLossComponent = new StopLossPendingTradeComponent(tradingData, rootView.findViewById(R.id.module_sell_buy_buttons_sl_buy),
                rootView.findViewById(R.id.module_sell_buy_buttons_sl_sell));
        // Stop-loss observes both the limit rate and the pips component, so changes to either
        // reach the stop-loss views.
        limitRateComponent.addObservable(stopLossComponent);
        pipsComponent.addObservable(stopLossComponent);

        // The completion component needs the host activity as a ProgressBarController; a finishing
        // activity or any other host type closes the screen instead.
        if (!getActivity().isFinishing() && getActivity() instanceof ProgressBarController) {
            tradeCompletionComponent = new DayOrPendingTradeCompletionComponent(requireContext(),
                    UserManager.getInstance().getTotalRequiredMarginManager().isEsmaRegulated(),
                    UserManager.getInstance().getTotalRequiredMarginManager().getCompliancePercent(),
                    limitRateBoundsObject.getExpiryDate(), tradingData, (ProgressBarController) getActivity(),
                    buyButton, sellButton);
            // Added to the tradeable-quotes observers, and this fragment subscribes to it, which
            // gives the component a path to onTradeComplete.
            tradeableQuotesHubObservers.add(tradeCompletionComponent);
            tradeCompletionComponent.addObservable(this);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Both buttons show the same static pending-order text instead of live ask and bid prices.
     */
    private void setAskAndBidButtons() {
        TextView textViewAsk = rootView.findViewById(R.id.module_sell_buy_buttons_ask);
        TextView textViewBid = rootView.findViewById(R.id.module_sell_buy_buttons_bid);

        if (textViewAsk != null && textViewBid != null) {
            String text = EasyMarketsApplication.getInstance().getString(R.string.pending_order_sell_buy_buttons_static_text);
            textViewAsk.setText(text);
            textViewBid.setText(text);
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ticket_pending_order_trade;
    }

    @Override
    protected int getIdOfContainerInLayout() {
        return R.id.trading_ticket_collapse_container;
    }

    @Override
    public void onTradeComplete() {
        if (getActivity() != null && tradingData != null && tradingData.getCurrencyPair() != null)
            LastTradedTypeHelper.INSTANCE.persistForInstrumentPair(getActivity().getApplicationContext()
                    , tradingData.getCurrencyPair().getBaseCurrency() + tradingData.getCurrencyPair().getNonBaseCurrency()
                    , LastTradedTypeHelper.INSTANCE.getLastTradedTypePending());

        // Stores the risk and trade-amount positions currently selected in the UI components.
        cacheDataManager.savePendingTradeData(riskUIComponent.getCurrentRiskIndex(),
                tradeAmountUIComponent.getTradeAmountIndex());
    }
}
