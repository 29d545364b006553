/*
 * Builds the day-trade tab of the trading ticket on top of TradeAmountAndRiskFragment, which
 * supplies tradingData, rootView, cacheDataManager and the shared amount, risk, pips and charge
 * components. onViewCreated finds the views the collapse logic asks for and sets up the
 * contract-expiration tooltip. onInitializeComponents then wires a stop-loss component, an
 * optional deal-cancellation component and a completion component into the inherited observer
 * chains. When a trade completes, the fragment records the last traded type for the pair and
 * caches the chosen risk and amount indices. The deal-cancellation component follows the
 * fragment's pause, resume and destroy calls.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper;
import beltanix.easymarkets.com.screens.tradingticket.components.DayOrPendingTradeCompletionComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.DealCancellationComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.StopLossDayTradeComponent;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.SignalRReconector;

/**
 * This class is for the day trade tab
 */
@Deprecated
public class DayTradeFragment extends TradeAmountAndRiskFragment implements SignalRReconector {


    /**
     * Log tag for this fragment.
     */
    private static final String TAG = "DayTradeFragment";

    private View btnShowExpirationDates;
    private ImageView imageViewShowExpirationDates;
    /**
     * Shows stop-loss values next to the buy and sell prices and is fed by both quote updates and
     * pip changes.
     */
    private StopLossDayTradeComponent stopLossUIComponent;
    /**
     * Stays null unless the instrument supports deal cancellation and the user is allowed it, so
     * every use of it is null-checked.
     */
    private DealCancellationComponent dealCancellationComponent;
    /**
     * Stays null when the host activity is not a ProgressBarController or is finishing; onDestroy
     * checks it for that reason.
     */
    private DayOrPendingTradeCompletionComponent tradeCompletionComponent;
    /**
     * topView, collapseView and bottomView are set in onViewCreated before the tradingData check,
     * so the getters below work even when trading data is missing.
     */
    private View topView;
    private View collapseView;
    private View bottomView;


    /**
     * Builds the fragment and stores the pair name and cached user data as arguments through the
     * shared helper, so they survive fragment recreation.
     */
    public static DayTradeFragment newInstance(final String currencyPair, final CurrencyPairUserData cachedData) {

        DayTradeFragment dayTradeFragment = new DayTradeFragment();
        injectGeneralTradeFragmentArguments(dayTradeFragment, currencyPair, cachedData);

        return dayTradeFragment;

    }


    @Override
    public void gotMargin(final String reqMargin) {
    }

    /**
     * Reads the day-trade amount index from the cached values; onTradeComplete stores the current
     * index through saveDayTradeData.
     */
    @Override
    protected int getCachedTradeAmountIndex() {
        return cacheDataManager.extractDatabaseValues().getDayTradeAmountIndex();
    }


    /**
     * Reads the day-trade risk index; like the amount index, it is written back in
     * onTradeComplete.
     */
    @Override
    protected int getCachedRiskIndex() {
        return cacheDataManager.extractDatabaseValues().getDayTradeRiskIndex();
    }

    /**
     * Also used in onViewCreated to locate collapseView, so the layout returned by
     * getResourceLayout must contain this id.
     */
    @Override
    protected int getIdOfContainerInLayout() {
        return R.id.trading_ticket_collapse_container;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnShowExpirationDates = view.findViewById(R.id.action_show_expiration_dates);
        imageViewShowExpirationDates = view.findViewById(R.id.action_show_expiration_dates_iv);
        topView = view.findViewById(R.id.rlTopView);
        collapseView = view.findViewById(getIdOfContainerInLayout());
        bottomView = view.findViewById(R.id.module_buy_sell_layout);
        // Views are looked up first so the view getters keep working; without trading data, the
        // settings request and the tooltip are skipped.
        if (tradingData == null)
            return;

        CurrencyPairManager.getInstance().getDayTradeSettings(DayTradeFragment.this);
        int type = tradingData.getType();
        String baseCurrency = tradingData.getBaseCurrency();
        int instrumentType = tradingData.getCurrencyPair().getInstrumentType();
        // For type 199 the tooltip uses the display name instead of the base currency.
        String string = type == 199 ? tradingData.displayName : tradingData.getBaseCurrency();

        // Only instruments with instrumentType above 1 and a known base currency get the
        // expiration tooltip; in every other case the button is hidden.
        if (instrumentType > 1 && baseCurrency != null && getContext() != null && getActivity() != null) {
            ContractExpirationToolTipHandler.Ini.tToolTip(getActivity(), btnShowExpirationDates, imageViewShowExpirationDates,
                    baseCurrency, string, type, getContext());

        } else {
            btnShowExpirationDates.setVisibility(View.GONE);
        }


    }


    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ticket_day_trade;
    }


    /**
     * Order matters: stopLossUIComponent is registered before the optional deal-cancellation and
     * completion components, and all of them rely on rootView and the inherited components already
     * existing.
     */
    @Override
    protected void onInitializeComponents() {

        stopLossUIComponent = new StopLossDayTradeComponent(tradingData,
                (TextView) rootView.findViewById(R.id.module_sell_buy_buttons_ask),
                (TextView) rootView.findViewById(R.id.module_sell_buy_buttons_bid),
                (TextView) rootView.findViewById(R.id.module_sell_buy_buttons_sl_buy),
                (TextView) rootView.findViewById(R.id.module_sell_buy_buttons_sl_sell)
        );
        addTradeableQuotesObserver(stopLossUIComponent);
        pipsComponent.addObservable(stopLossUIComponent);


        // Both the instrument and the user must allow deal cancellation; if either refuses, the
        // component is never created.
        if (tradingData.isDealCancellationSupported() &&
                UserManager.getInstance().isAllowedDealCancellation()) {
            dealCancellationComponent = new DealCancellationComponent(tradingData, UserManager.
                    getInstance().getFormattedUserCurrency(), rootView.findViewById(R.id.moudle_deal_cancellation_layout)
                    , rootView.findViewById(R.id.trading_ticket_deal_cancellation_saparator),
                    (TextView) rootView.findViewById(R.id.module_deal_cancellation_price_textview),
                    (ImageView) rootView.findViewById(R.id.module_deal_cancellation_imageview),
                    (Switch) rootView.findViewById(R.id.module_deal_cancellation_switch));

            // Final trade-amount updates reach dealCancellationComponent, and chargeUIComponent is
            // linked to it through addObservable.
            tradeAmountUIComponent.addFinalUpdateObserver(dealCancellationComponent);
            dealCancellationComponent.addObservable(chargeUIComponent);

            if (getActivity() != null)
                DealCancellationToolTipHandler.initToolTip((ImageView)
                        rootView.findViewById(R.id.layout_deal_cancellation_info), getActivity());
        }


        // The completion component needs the activity as a ProgressBarController to drive its
        // progress bar; without one, the activity is finished instead of showing a ticket that
        // cannot trade.
        if (getActivity() instanceof ProgressBarController && !getActivity().isFinishing()) {

            tradeCompletionComponent = new DayOrPendingTradeCompletionComponent(this.requireContext(), UserManager.getInstance().getTotalRequiredMarginManager().isEsmaRegulated(),
                    UserManager.getInstance().getTotalRequiredMarginManager().getCompliancePercent(),
                    tradingData, (ProgressBarController) getActivity(),
                    rootView.findViewById(R.id.module_sell_buy_buttons_buy_button), rootView.findViewById(R.id.module_sell_buy_buttons_sell_button)
                    , (TextView) rootView.findViewById(R.id.spread_changing));
            tradeableQuotesHubObservers.add(tradeCompletionComponent);
            // Registers this fragment with the completion component, which leads to
            // onTradeComplete below.
            tradeCompletionComponent.addObservable(this);
        } else {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dealCancellationComponent != null)
            dealCancellationComponent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dealCancellationComponent != null)
            dealCancellationComponent.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dealCancellationComponent != null)
            dealCancellationComponent.destroy();
        if (tradeCompletionComponent != null)
            tradeCompletionComponent.destroy();
    }


    /**
     * A reconnect reuses the resume path of deal cancellation, the same call onResume makes.
     */
    @Override
    public void reconnect() {
        if (dealCancellationComponent != null)
            dealCancellationComponent.onResume();
    }


    /**
     * The pair key joins base and non-base currency, for example "EUR" and "USD" become "EURUSD".
     * The risk and amount indices are cached even when no activity is attached.
     */
    @Override
    public void onTradeComplete() {
        if (getActivity() != null) {
            if (tradingData != null) {
                if (tradingData.getCurrencyPair() != null)
                    LastTradedTypeHelper.INSTANCE.persistForInstrumentPair(getActivity().getApplicationContext(), tradingData.getCurrencyPair().getBaseCurrency() + tradingData.getCurrencyPair().getNonBaseCurrency(),
                            LastTradedTypeHelper.INSTANCE.getLastTradedTypeDay());
            }
        }
        cacheDataManager.saveDayTradeData(riskUIComponent.getCurrentRiskIndex(),
                tradeAmountUIComponent.getTradeAmountIndex());
    }

    /**
     * The tag separates this tab's view from the easy-trade tab's "easy_collapse"; it is only
     * valid after onViewCreated has run.
     */
    @Override
    public View getContainerBetweenTopAndBottomView() {
        collapseView.setTag("day_collapse");
        return collapseView;
    }


    @Override
    public View getTopView() {
        topView.setTag("day_top");
        return topView;
    }


    @Override
    public View getBottomView() {
        bottomView.setTag("day_bottom");
        return bottomView;
    }


}
