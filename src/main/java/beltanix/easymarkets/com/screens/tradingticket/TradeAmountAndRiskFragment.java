/*
 * Backs the day-trade and pending-order ticket screens by building a shared set of trade-amount,
 * risk, pips and margin components once trade settings arrive, then fanning live mid rates and
 * tradeable quotes out to them. onCreateView resolves the pair's TradingData and the rate
 * converter, and onSettingsReceived wires the components into observer chains: calculator to UI
 * component, UI component to risk component, risk calculator to the pips and charge components.
 * Cached rate and quote values are replayed into the fragment only after components exist and the
 * page is visible. Subclass type selects the margin rule, the charge component's tag and the
 * ticket type reported on visibility.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.MarginRule;
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings;
import beltanix.easymarkets.com.custom.SegmentedSeekBar;
import beltanix.easymarkets.com.custom.customviews.CustomSeekBar;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter;
import beltanix.easymarkets.com.newarch.tradingticket.observables.CurrentTradingTicketObservable;
import beltanix.easymarkets.com.screens.tradingticket.components.CacheDataManager;
import beltanix.easymarkets.com.screens.tradingticket.components.CurrencyPairUIComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.PipsComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.RiskCalculator;
import beltanix.easymarkets.com.screens.tradingticket.components.RiskUIComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.TradeAmountCalculator;
import beltanix.easymarkets.com.screens.tradingticket.components.TradeAmountUIComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation.BlueMarginComponent;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.CacheExtractor;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeableQuotesHubObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout, the collapsible container id and the cached slider indices;
 * everything else, including lifecycle forwarding to the components, lives here.
 */
public abstract class TradeAmountAndRiskFragment extends BaseTicketFragment
        implements CurrencyPairManager.OnTradingTicketSettingsReceived, TradeableQuotesHubObserver,
        MidRateObserver , UserBalanceAndBonusManager.BalanceChangeListener, TradeCompletionObserver,
        BlueMarginComponent.RequiredMarginReceiver {

    protected View rootView;
    protected View collapsableView;
    protected GeneralTradeSettings tradeSettings;
    protected TradingData tradingData;
    protected CacheDataManager cacheDataManager;
    protected View currencyLayout;
    protected View buySellLayout;

    protected TradeAmountUIComponent tradeAmountUIComponent;
    protected RiskCalculator riskCalculator;
    protected BlueMarginComponent chargeUIComponent;
    protected RiskUIComponent riskUIComponent;
    protected PipsComponent pipsComponent;
    /**
     * Set only from a TradingTicketActivity host; while null, incoming mid rates are dropped
     * entirely.
     */
    private MidRateAmountConverter converter;

    /**
     * Receivers of every tradeable quotes object pushed to this fragment; the risk component is
     * added during setup and subclasses add more through addTradeableQuotesObserver.
     */
    protected final List<TradeableQuotesHubObserver> tradeableQuotesHubObservers = new ArrayList<>();
    /**
     * Receivers of mid rates; the charge component is added in initChargeComponent, and subclasses
     * can add more through addMidRateObserver, which skips duplicates.
     */
    protected final List<MidRateObserver> midRateObservers = new ArrayList<>();

    /**
     * Last non-null quotes object received, kept so observers registered later can be brought up
     * to date immediately.
     */
    private TradeableQuotesObject cachedTradeableQuotesObject;
    private TextView riskTextView;
    /**
     * Mirrors the last value passed to setUserVisibleHint and gates the cache replay in
     * initializeSignalRCache.
     */
    private boolean isVisible;

    private ViewGroup viewGroupInsideViewer;

    protected abstract int getResourceLayout();

    protected abstract int getIdOfContainerInLayout();

    /**
     * Starting slider positions used when cached pair data was passed in; the setup code uses -1
     * for both when no cache exists.
     */
    protected abstract int getCachedTradeAmountIndex();

    protected abstract int getCachedRiskIndex();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getResourceLayout(), container, false);
        // The pair name argument is required; without it the host activity is finished, because no
        // TradingData can be looked up.
        if (getArguments() != null && getArguments().containsKey("screen_currency_pair_theme")) {
            String screenCurrencyPairTheme = getArguments().getString("screen_currency_pair_theme");
            tradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(screenCurrencyPairTheme);
        } else {
            getActivity().finish();
        }

        // The converter comes from the host activity so every ticket page shares the same cached
        // mid rates.
        if(getActivity() != null && getActivity() instanceof TradingTicketActivity) {
            converter = ((TradingTicketActivity)getActivity()).getConverterFromNonBaseToABC();
        } else {
            getActivity().finish();
        }

        collapsableView = rootView.findViewById(getIdOfContainerInLayout());
        currencyLayout = rootView.findViewById(R.id.view_ticket_currency_view_pair_title);
        buySellLayout = rootView.findViewById(R.id.module_buy_sell_layout);
        viewGroupInsideViewer = rootView.findViewById(R.id.inside_viewer);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CurrencyPairUIComponent.injectCurrencyPairImages(getContext(), tradingData,
                rootView.findViewById(R.id.view_ticket_currency_view_pair_title));

        // Cached user data is optional; when absent cacheDataManager stays null, both starting
        // indices stay -1 and no cached rates are replayed.
        if (getArguments().containsKey("currency_pair_user_cached data")) {
            CurrencyPairUserData cachedData = getArguments().getParcelable("currency_pair_user_cached data");
            cacheDataManager = new CacheDataManager(cachedData);
        }
        if (viewGroupInsideViewer != null && tradingData != null) {
            TradeStatisticsPieChartManager.activateInsideViewerIfNeeded(viewGroupInsideViewer,
                    tradingData.getBaseCurrency(), tradingData.getNonBaseCurrency());
        }
    }

    @Override
    public void onSettingsReceived(GeneralTradeSettings receivedTradeSettings) {
        // Setup proceeds only with settings, pair data and a TradingTicketActivity host; in any
        // other case the current activity is finished instead.
        if (receivedTradeSettings != null && tradingData != null
                && getActivity() != null && (getActivity() == null || getActivity() instanceof TradingTicketActivity)) {
            tradeSettings = receivedTradeSettings;

            int cachedTradeAmountIndex = -1;
            int cachedRiskIndex = -1;

            // Cached indices are read only when cache data exists, so subclasses may assume
            // cacheDataManager is non-null inside these getters.
            if (cacheDataManager != null) {
                cachedTradeAmountIndex = getCachedTradeAmountIndex();
                cachedRiskIndex = getCachedRiskIndex();
            }

            MarginRule marginRule = null;

            // The margin rule source depends on the concrete ticket type; any other subclass gets
            // no rule and the screen is closed.
            if (this instanceof DayTradeFragment) {
                marginRule = CurrencyPairManager.getInstance().getDayTradeMarginSettingsManager().getMarginSettingsForPair(tradingData.getFullName());
            } else if (this instanceof PendingTradeFragment) {
                marginRule = CurrencyPairManager.getInstance().getPendingTradeMarginSettingsManager().getMarginSettingsForPair(tradingData.getFullName());
            }

            // Without a margin rule the risk calculator cannot be built, so the activity closes
            // before any component is created.
            if (marginRule == null) {
                EasyMarketsApplication.getInstance().getCurrentActivity().finish();
                return;
            }

            riskCalculator = new RiskCalculator(receivedTradeSettings,
                    tradingData, marginRule);
            final TradeAmountCalculator tradeAmountCalculator = new TradeAmountCalculator(receivedTradeSettings, tradingData);

            boolean baseCurrenciesAreDifferent;
            // Compares the user's account currency with the pair's non-base currency; for example
            // an account in USD trading EUR/USD gives false, while trading EUR/GBP gives true.
            // With no user currency the flag is false.
            if (UserManager.getInstance().getUserCurrency() != null) {
                baseCurrenciesAreDifferent = !UserManager.getInstance().getUserCurrency()
                        .equals(tradingData.getNonBaseCurrency());
            } else {
                UserManager.getInstance().getUserID();
                baseCurrenciesAreDifferent = false;
            }

            CustomSeekBar tradeAmountSeekBar = rootView.findViewById(R.id.trade_seek_bar);
            TextView tradeAmountTextView = rootView.findViewById(R.id.amounts);
            View tradeAmountPlusImageView = rootView.findViewById(R.id.module_trade_risk_plus);
            View tradeAmountMinusImageView = rootView.findViewById(R.id.module_trade_risk_minus);
            TextView tradeAmountBaseCurrencyTextView = rootView.findViewById(R.id.base_currency);
            // All five trade-amount views and the base currency must exist; if any is missing the
            // screen is closed rather than left half-wired.
            if (tradeAmountSeekBar != null && tradeAmountTextView != null
                    && tradeAmountPlusImageView != null && tradeAmountMinusImageView != null
                    && tradeAmountBaseCurrencyTextView != null && tradingData.getBaseCurrency() != null) {
                TradeAmountUIComponent component = new TradeAmountUIComponent(cachedTradeAmountIndex, receivedTradeSettings,
                        tradeAmountCalculator, tradingData.getBaseCurrency(), tradeAmountBaseCurrencyTextView, tradeAmountSeekBar,
                        tradeAmountTextView, tradeAmountPlusImageView, tradeAmountMinusImageView);
                tradeAmountUIComponent = component;
                // The UI component listens to its own calculator so slider and button changes flow
                // back into the displayed amount.
                tradeAmountCalculator.addTradeAmountObserver(component);
            } else {
                getActivity().finish();
                return;
            }

            riskTextView = rootView.findViewById(R.id.margins);
            SegmentedSeekBar riskSeekBar = rootView.findViewById(R.id.risk_seek_bar);
            TextView userCurrencyTextView = rootView.findViewById(R.id.user_currency);

            // The risk component gets three feeds: live quotes, trade-amount index changes and
            // risk calculator updates. That is why it needs tradeAmountUIComponent and
            // riskCalculator to exist already.
            if (riskSeekBar != null && riskTextView != null && userCurrencyTextView != null) {
                RiskUIComponent riskComponent = new RiskUIComponent(riskCalculator,
                        tradingData, UserManager.getInstance().getFormattedUserCurrency(),
                        cachedRiskIndex, cachedTradeAmountIndex,
                        baseCurrenciesAreDifferent, riskTextView, userCurrencyTextView,
                        riskSeekBar, getContext());

                riskUIComponent = riskComponent;
                tradeableQuotesHubObservers.add(riskComponent);
                tradeAmountUIComponent.addTradeAmountIndexObserver(riskComponent);
                riskCalculator.addObserver(riskComponent);
            } else {
                getActivity().finish();
                return;
            }

            // Must run after the trade-amount and risk components exist, because the charge
            // component registers on both.
            initChargeComponent(baseCurrenciesAreDifferent);

            // Seeded with the current trade amount so pip values are correct before the first
            // slider change; later amount and risk changes arrive through the two observer
            // registrations.
            pipsComponent = new PipsComponent(tradingData, tradeAmountCalculator.getCurrentTradeAmountValue());
            tradeAmountCalculator.addTradeAmountObserver(pipsComponent);
            riskCalculator.addObserver(pipsComponent);

            // Hook for subclasses to wire their extra components once the shared ones exist.
            onInitializeComponents();

            // Attempts the cache replay now that riskTextView is bound; if the page is not yet
            // visible, setUserVisibleHint repeats the attempt later.
            initializeSignalRCache();
        } else {
            if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
                EasyMarketsApplication.getInstance().getCurrentActivity().finish();
            }
        }
    }

    /**
     * Builds the margin and charge display with the same view ids for both ticket types, differing
     * only by the type tag passed last. It then subscribes it to final trade-amount updates, risk
     * changes and mid rates.
     */
    private void initChargeComponent(boolean baseCurrenciesAreDifferent) {
        if (this instanceof DayTradeFragment) {
            chargeUIComponent = new BlueMarginComponent(baseCurrenciesAreDifferent,
                    UserManager.getInstance().isLeverageUser(),
                    UserManager.getInstance().getFormattedUserCurrency(),
                    tradingData,
                    converter,
                    rootView.findViewById(R.id.account_debited),
                    rootView.findViewById(R.id.trading_ticket_credit_carddebited_amount_text_view),
                    rootView.findViewById(R.id.total_required_margin_text_view),
                    rootView.findViewById(R.id.total_required_margin_layout), this,
                    "dayTrade");
        } else if (this instanceof PendingTradeFragment) {
            chargeUIComponent = new BlueMarginComponent(baseCurrenciesAreDifferent,
                    UserManager.getInstance().isLeverageUser(),
                    UserManager.getInstance().getFormattedUserCurrency(),
                    tradingData,
                    converter,
                    rootView.findViewById(R.id.account_debited),
                    rootView.findViewById(R.id.trading_ticket_credit_carddebited_amount_text_view),
                    rootView.findViewById(R.id.total_required_margin_text_view),
                    rootView.findViewById(R.id.total_required_margin_layout), this,
                    "pendingOrder");
        }
        tradeAmountUIComponent.addFinalUpdateObserver(chargeUIComponent);
        riskCalculator.addObserver(chargeUIComponent);
        midRateObservers.add(chargeUIComponent);
    }

    /**
     * The required margin callback is not used by this class.
     */
    @Override
    public void gotMargin(String requiredMargin) {
        //empty
    }

    /**
     * Replays cached mid rates and quotes from the host activity into this fragment's own
     * receivers, which fan them out to the components. It requires visibility, cached data and a
     * CacheExtractor host.
     */
    private void initializeSignalRCache() {
        if (!didInitializeSignalRData()) {
            if (isVisible) {
                if (cacheDataManager != null) {
                    if (getActivity() != null && getActivity() instanceof CacheExtractor) {
                        cacheDataManager.extractMidRateCachedValues(this, (CacheExtractor) getActivity());
                        cacheDataManager.extractTradeableQuotesObjectValues(this, (CacheExtractor) getActivity());
                    }
                }
            }
        }
    }

    protected void onInitializeComponents() {
        //empty
    }

    /**
     * Each visibility change records the new state, retries the cache replay and reports which
     * ticket type is now current.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        initializeSignalRCache();

        if (this instanceof PendingTradeFragment) {
            CurrentTradingTicketObservable.getInstance().note(CurrentTradingTicketObservable.type.ticketPendingTrade);
        } else if (this instanceof DayTradeFragment) {
            CurrentTradingTicketObservable.getInstance().note(CurrentTradingTicketObservable.type.ticketDayTrade);
        }
    }

    /**
     * The charge component is paused before the fragment stops and resumed after it resumes, so it
     * only runs while the page is active.
     */
    @Override
    public void onStop() {
        if (chargeUIComponent != null) {
            chargeUIComponent.handleOnStop();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chargeUIComponent != null) {
            chargeUIComponent.handleOnResume();
        }
    }

    /**
     * Components are torn down before super.onDestroy so their observers and any running work end
     * with the fragment.
     */
    @Override
    public void onDestroy() {
        if (chargeUIComponent != null) {
            chargeUIComponent.destroy();
        }
        if (tradeAmountUIComponent != null) {
            tradeAmountUIComponent.destroy();
        }
        if (riskUIComponent != null) {
            riskUIComponent.destroy();
        }
        super.onDestroy();
    }

    protected void addMidRateObserver(MidRateObserver observer) {
        if (!midRateObservers.contains(observer)) {
            midRateObservers.add(observer);
        }
    }

    /**
     * Late subscribers immediately receive the last cached quotes object, so they do not stay
     * empty until the next update; a repeated observer is neither added nor replayed.
     */
    protected void addTradeableQuotesObserver(TradeableQuotesHubObserver observer) {
        if (!tradeableQuotesHubObservers.contains(observer)) {
            tradeableQuotesHubObservers.add(observer);
            if (cachedTradeableQuotesObject != null) {
                observer.onTradeableQuotesObjectReceived(cachedTradeableQuotesObject);
            }
        }
    }

    /**
     * True when the risk text shows the no-data string; replay runs only when the text view is not
     * yet bound or shows anything else.
     */
    private boolean didInitializeSignalRData() {
        return riskTextView != null && riskTextView.getText().toString().equals(getString(R.string.no_data));
    }

    @Override
    public void onMidRateReceived(double midRate, String midCurrencyPair) {
        // The rate is cached in the shared converter before notifying observers, so any observer
        // converting amounts during the callback already sees the new rate.
        if (converter != null) {
            converter.cache(midCurrencyPair, midRate);
            for (MidRateObserver observer : midRateObservers) {
                observer.onMidRateReceived(midRate, midCurrencyPair);
            }
        }
    }

    @Override
    public void onTradeableQuotesObjectReceived(TradeableQuotesObject tradeableQuotesObject) {
        // Null quotes are ignored, so the cached object always holds the last real update.
        if (tradeableQuotesObject != null) {
            cachedTradeableQuotesObject = tradeableQuotesObject;
            for (TradeableQuotesHubObserver observer : tradeableQuotesHubObservers) {
                observer.onTradeableQuotesObjectReceived(tradeableQuotesObject);
            }
        }
    }

    @Override
    public void onBalanceChanged(String amount) {
        if (chargeUIComponent != null) {
            chargeUIComponent.onBalanceChanged(amount);
        }
    }

    @Override
    public int getVisibleViewHeight() {
        // Sum of the pair title and buy/sell bar heights; before layout both heights are 0, so
        // this returns 0.
        return buySellLayout.getHeight() + currencyLayout.getHeight();
    }

    @Override
    public View getBottomView() {
        return buySellLayout;
    }

    /**
     * The top, bottom and container views are the layouts found in onCreateView and are null if
     * the layout lacks those ids.
     */
    @Override
    public View getTopView() {
        return currencyLayout;
    }

    @Override
    public View getContainerBetweenTopAndBottomView() {
        return collapsableView;
    }
}
