/*
 * Builds the easy-trade tab of the trading ticket, where the user picks a duration and a risk
 * amount and trades up or down. onCreateView reads the pair, cached values and balance figures
 * from the arguments and takes a shared rate converter from TradingTicketActivity. onViewCreated
 * creates the duration, risk, completion and charge components in a fixed order, because each
 * later one registers with an earlier one. The fragment itself fans out incoming mid rates and USV
 * open-trade proposals to its observer lists, and it passes debits and balance changes to the
 * matching components. On trade completion it persists the last traded type and caches the chosen
 * risk and duration.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.custom.customviews.midratebar.MidRateBar;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager;
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.datamanagers.UsvOpenTradeProposalManager;
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter;
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper;
import beltanix.easymarkets.com.screens.tradingticket.components.CacheDataManager;
import beltanix.easymarkets.com.screens.tradingticket.components.CurrencyPairUIComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.DurationButtonComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.EasyTradeCompletionComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.RiskEasyTradeComponent;
import beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation.EasyTradeCreditCardChargeComponent;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.UsvOpenTradeProposalObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for the Easy Trade tab
 */
public class EasyTradeTicketFragment extends BaseTicketFragment implements
        MidRateObserver, UsvOpenTradeProposalObserver, TradeCompletionObserver,
        RiskEasyTradeComponent.AccountDebited, UserBalanceAndBonusManager.BalanceChangeListener {


    /**
     * Stays null when the activity is not a ProgressBarController, in which case the activity is
     * finished.
     */
    private EasyTradeCompletionComponent completionComponent;
    private TextView currentMidRateTextView;
    private ViewGroup mRiskLayout;
    /**
     * Created in onViewCreated only when getView() is non-null; onStop and onResume call it
     * without a check.
     */
    private EasyTradeCreditCardChargeComponent creditCardChargeComponent;

    private TradeAllowingManager mTradeAllowingManager;
    /**
     * dealRequiredMargin and tradableBalance stay 0.0 unless both the "tradable" and "deal_margin"
     * arguments are present; they go only to the charge component.
     */
    private double dealRequiredMargin;
    private double tradableBalance;

    private Button mSellButton, mBuyButton;
    private View mTradeCompletionButtons;
    private View mCollapsableView;


    private TextView mCurrencyPairTitle;
    private DurationButtonComponent mDurationButtonComponent;
    private LinearLayout mDurationButtonLayout;

    // Converters
    private MidRateAmountConverter mConverterFromABCToNonBase;
    /**
     * Taken from TradingTicketActivity rather than created here, so rates cached into it in
     * onMidRateReceived are shared with the activity.
     */
    private MidRateAmountConverter mConverterFromNonBaseToABC;

    //observers
    private final List<UsvOpenTradeProposalObserver> mUsvOpenTradeProposalObservers = new ArrayList<>();
    /**
     * Holds the risk component, then the completion component; each gets every mid rate received.
     */
    private final List<MidRateObserver> mMidRateObservers = new ArrayList<>();
    /**
     * Holds only the completion component, which therefore gets a rate for its own pair through
     * both lists.
     */
    private final List<MidRateObserver> mMidRateFromNonBaseToBaseObservers = new ArrayList<>();


    private MidRateBar mMidRateBar;

    private CacheDataManager cacheDataManager;


    private RiskEasyTradeComponent mRiskComponent;

    private TradingData mTradingData;
    private String currencyPairName;
    /**
     * Values handed to DurationButtonComponent; the cached easy-trade button index chooses among
     * them.
     */
    private static final int[] DURATIONS = {1, 3, 6};
    private View btnShowExpirationDates;
    private ImageView imageViewShowExpirationDates;

    /**
     * @param currencyPair   The currency pair for which this fragment is created
     * @param cachedData     Saved cached values
     * @param tradableAmount Passed to know if opening a trade will cause a debit or not
     * @return an instance for the Easy Trade tab
     */
    public static EasyTradeTicketFragment newInstance(final String currencyPair, final CurrencyPairUserData cachedData,
                                                      final double tradableAmount, final double dealRequiredMargin) {

        EasyTradeTicketFragment dayTradeFragment = new EasyTradeTicketFragment();
        injectGeneralTradeFragmentArguments(dayTradeFragment, currencyPair, cachedData, tradableAmount, dealRequiredMargin);

        return dayTradeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before the arguments are read, so all view fields exist even if the
        // activity is asked to finish.
        View rootView = inflater.inflate(R.layout.fragment_ticket_easy_trade, container, false);
        setViews(rootView);

        if (getArguments() != null && getArguments().containsKey("screen_currency_pair_theme")) {
            currencyPairName = getArguments().getString("screen_currency_pair_theme");

            // mTradingData may be null when the manager has no entry for the name; the converter
            // and tooltip code below check it.
            mTradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currencyPairName);
        } else
            finish();

        if (getActivity() != null && getActivity() instanceof TradingTicketActivity) {

            mConverterFromNonBaseToABC = ((TradingTicketActivity) getActivity()).getConverterFromNonBaseToABC();

        } else
            finish();


        // cacheDataManager is only created here, and the duration and risk components read their
        // start values from it.
        if (getArguments().containsKey("currency_pair_user_cached data")) {
            CurrencyPairUserData cachedData = getArguments().getParcelable("currency_pair_user_cached data");
            cacheDataManager = new CacheDataManager(cachedData);

        }

        if (getArguments().containsKey("tradable")
                && getArguments().containsKey("deal_margin")) {
            tradableBalance = getArguments().getDouble("tradable");
            dealRequiredMargin = getArguments().getDouble("deal_margin");

        }


        // The base-to-non-base converter maps the user's account currency to the pair's non-base
        // currency and exists only when trading data was found.
        if (mTradingData != null)
            mConverterFromABCToNonBase = new MidRateAmountConverter(UserManager.getInstance().getUserCurrency(), mTradingData.getNonBaseCurrency());
        return rootView;
    }

    /**
     * Only asks the activity to finish; the calling method still runs to its end.
     */
    private void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnShowExpirationDates = view.findViewById(R.id.action_show_expiration_dates);
        imageViewShowExpirationDates = view.findViewById(R.id.action_show_expiration_dates_iv);

        if (mTradingData != null) {
            int type = mTradingData.getType();
            String baseCurrency = mTradingData.getBaseCurrency();
            int instrumentType = mTradingData.getCurrencyPair().getInstrumentType();
            // For type 199 the tooltip uses the display name instead of the base currency.
            String string = type == 199 ? mTradingData.displayName : mTradingData.getBaseCurrency();

            // Instruments with instrumentType above 1 and a known base currency get the expiration
            // tooltip; in every other case the button is hidden.
            if (instrumentType > 1 && baseCurrency != null && getContext() != null && getActivity() != null) {
                ContractExpirationToolTipHandler.Ini.tToolTip(getActivity(), btnShowExpirationDates, imageViewShowExpirationDates, baseCurrency, string, type, getContext());

            } else {
                btnShowExpirationDates.setVisibility(View.GONE);
            }
        }
        // Order is required: the risk component observes the duration component, and the
        // completion and charge components register with the risk component, so duration must come
        // before risk, and risk before completion and charge.
        initCurrencyPairUIComponent(view);
        initDurationButtonComponent(view);
        initRiskComponent(view);
        initMidRateBarComponent();
        initCompletionComponent();
        initChargeComponent();

        // Built last, from the pair name, trading data and the two manager singletons.
        mTradeAllowingManager = new TradeAllowingManager(this.currencyPairName, mTradingData,
                UserManager.getInstance(), CurrencyPairManager.getInstance());


    }
    @Override
    public void onPause() {
        // Resets the pair's USV product live data before the base class pauses.
        CurrencyPairManager.getInstance().resetUsvProductLiveData(currencyPairName);
        super.onPause();
    }

    @Override
    public void onStop() {
        creditCardChargeComponent.onStop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        creditCardChargeComponent.onResume();
    }



    /**
     * Binds every view field from the inflated layout; later methods and the view getters assume
     * these ids exist.
     */
    private void setViews(View layout) {

        currentMidRateTextView = layout.findViewById(R.id.easy_trade_ticket_current_mid_rate_text_view);
        mRiskLayout = layout.findViewById(R.id.spring_trade_risk_container);
        mSellButton = layout.findViewById(R.id.easy_trade_ticket_trade_down_button);
        mBuyButton = layout.findViewById(R.id.easy_trade_ticket_trade_up_button);
        mTradeCompletionButtons = layout.findViewById(R.id.trading_ticket_spring_trade_completion_buttons);
        mCollapsableView = layout.findViewById(R.id.trading_ticket_collapse_container);
        mDurationButtonLayout = layout.findViewById(R.id.spring_trade_duration_button_layout);
        mCurrencyPairTitle = layout.findViewById(R.id.view_ticket_currency_view_pair_title);
    }

    private void initDurationButtonComponent(View view) {

        // Starts on the cached easy-trade duration index and offers the DURATIONS values.
        mDurationButtonComponent = new DurationButtonComponent(view.getContext(),
                cacheDataManager.extractDatabaseValues().getEasyTradeDurationButtonIndex(),
                currencyPairName, CurrencyPairManager.getInstance(),
                mDurationButtonLayout, DURATIONS);

        // Registered so that each USV open-trade proposal also reaches the duration buttons.
        mUsvOpenTradeProposalObservers.add(mDurationButtonComponent);

    }

    private void initCurrencyPairUIComponent(View rootView) {


        CurrencyPairUIComponent.injectCurrencyPairImages(rootView.getContext(), mTradingData, mCurrencyPairTitle); // Title

    }

    private void initRiskComponent(View rootView) {

        TextView requiredMarginTextView = rootView.findViewById(R.id.total_required_margin_text_view);
        View requiredMarginLayout = rootView.findViewById(R.id.total_required_margin_layout);

        // The cached easy-trade risk is cast to int, so any fractional part is dropped. The risk
        // component gets both converters and this fragment as its AccountDebited callback, which
        // leads to accountDebited below.
        mRiskComponent = new RiskEasyTradeComponent(rootView.getContext(),
                (int) cacheDataManager.extractDatabaseValues().getEasyTradeRisk(),
                currencyPairName,
                mTradingData, requiredMarginTextView, requiredMarginLayout, mConverterFromABCToNonBase, mConverterFromNonBaseToABC,
                CurrencyPairManager.getInstance(), UserManager.getInstance(), mRiskLayout, this);
        // Duration changes reach the risk component, and mid rates do as well through
        // mMidRateObservers.
        mDurationButtonComponent.addObserver(mRiskComponent);
        mMidRateObservers.add(mRiskComponent);

    }

    private void initMidRateBarComponent() {
    }

    private void initCompletionComponent() {

        if (getActivity() != null && getActivity() instanceof ProgressBarController) {

            // Needs the activity as a ProgressBarController to show progress while a trade is
            // placed; it uses the buy and sell buttons as its trade triggers.
            completionComponent = new EasyTradeCompletionComponent(mTradingData.getCurrencyPair(),
                    UserManager.getInstance().getUserCurrency(), UsvOpenTradeProposalManager.Companion.getInstance(),
                    UserManager.getInstance().getSpecialCaseManager(), (ProgressBarController) getActivity(),
                    mBuyButton, mSellButton);

            mMidRateObservers.add(completionComponent);
            mMidRateFromNonBaseToBaseObservers.add(completionComponent);

            mUsvOpenTradeProposalObservers.add(completionComponent);

            // The completion component follows the equivalent deal size, risk amount state,
            // duration choice, mid rates and proposals, and this fragment is registered with it
            // for onTradeComplete.
            mRiskComponent.addEquivalentDealSizeObserver(completionComponent);
            mRiskComponent.addRiskAmountStateObserver(completionComponent);

            mDurationButtonComponent.addObserver(completionComponent);

            completionComponent.addObservable(this);


        } else
            finish();

    }

    private void initChargeComponent() {

        if (getView() != null) {
            // Uses the tradable balance and required margin from the arguments to work out the
            // card debit shown in its text view, and updates when the risk amount state changes.
            creditCardChargeComponent = new EasyTradeCreditCardChargeComponent(mTradingData, UserManager.
                    getInstance().getFormattedUserCurrency(), getView().findViewById(R.id.trading_ticket_credit_carddebited_amount_text_view), getContext(), tradableBalance, dealRequiredMargin, null);

            mRiskComponent.addRiskAmountStateObserver(creditCardChargeComponent);
        }


    }

    /**
     * Sum of the completion buttons' and title's heights; both are 0 before layout, so callers get
     * 0 at that point.
     */
    @Override
    public int getVisibleViewHeight() {
        return mTradeCompletionButtons.getHeight() + mCurrencyPairTitle.getHeight();
    }


    @Override
    public View getContainerBetweenTopAndBottomView() {
        mCollapsableView.setTag("easy_collapse");
        return mCollapsableView;
    }

    /**
     * The title doubles as the top view; the "easy_" tags separate these views from the day-trade
     * tab's "day_" tags.
     */
    @Override
    public View getTopView() {
        mCurrencyPairTitle.setTag("easy_top");
        return mCurrencyPairTitle;
    }

    @Override
    public View getBottomView() {
        mTradeCompletionButtons.setTag("easy_bottom");
        return mTradeCompletionButtons;
    }


    /**
     * Rates are ignored until the base-to-non-base converter exists, which requires trading data.
     * Every rate is cached in both converters and sent to mMidRateObservers.
     */
    @Override
    public void onMidRateReceived(double midRate, String receivedCurrencyPair) {

        if (mConverterFromABCToNonBase != null) {

            mConverterFromABCToNonBase.cache(receivedCurrencyPair, midRate);
            mConverterFromNonBaseToABC.cache(receivedCurrencyPair, midRate);

            for (MidRateObserver observer : mMidRateObservers) {
                observer.onMidRateReceived(midRate, receivedCurrencyPair);
            }

            // Only rates for this ticket's own pair go to these observers
            if (receivedCurrencyPair.equalsIgnoreCase(mTradingData.getFullName())) {
                for (MidRateObserver observer : mMidRateFromNonBaseToBaseObservers) {
                    observer.onMidRateReceived(midRate, receivedCurrencyPair);
                }
            }
        }
    }


    /**
     * Fans a proposal notice out to the duration and completion components, in that order.
     */
    @Override
    public void onUsvOpenTradeProposalReceived() {

        for (UsvOpenTradeProposalObserver observer : mUsvOpenTradeProposalObservers) {
            observer.onUsvOpenTradeProposalReceived();
        }
    }


    /**
     * The pair key joins base and non-base currency, for example "EUR" and "USD" become "EURUSD".
     * Risk and duration index are cached even when no activity is attached.
     */
    @Override
    public void onTradeComplete() {

        if (getActivity() != null) {
            if (mTradingData != null) {
                if (mTradingData.getCurrencyPair() != null)
                    LastTradedTypeHelper.INSTANCE.persistForInstrumentPair(getActivity().getApplicationContext(), mTradingData.getCurrencyPair().getBaseCurrency() + mTradingData.getCurrencyPair().getNonBaseCurrency(),
                            LastTradedTypeHelper.INSTANCE.getLastTradedTypeEasy());
            }
        }
        cacheDataManager.saveEasyTradeData(mRiskComponent.getRisk(),
                mDurationButtonComponent.getCurrentButtonIndex());
    }

    /**
     * Called by the risk component with a debit amount, which is shown by the completion
     * component.
     */
    @Override
    public void accountDebited(String amount) {
        completionComponent.setDebit(amount);
    }

    /**
     * The null check covers the case where initChargeComponent found no view and created no charge
     * component.
     */
    @Override
    public void onBalanceChanged(String balance) {
        if (creditCardChargeComponent != null) {
            creditCardChargeComponent.balanceChanged();
        }
    }


}
