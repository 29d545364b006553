/*
 * Tab that lists open trades in a swipe-enabled RecyclerView backed by CombinedTradesAdapter, with
 * a header showing total profit/loss and, for leverage users, the margin level. The base class
 * inflates the layout and calls initializeOtherViews, which wires the close-deals button;
 * onViewCreated here then finds the header views and sets up the adapter. Long press starts
 * multi-select mode and the close button or onMultiSelectCanceled ends it. mIsInMultiSelectMode
 * records the mode, and each change is forwarded to the adapter and to onMultiSelectModeListener.
 * Balance and total-risk listeners are added in onResume and removed in onDestroy, and total-risk
 * callbacks refresh the margin-level text.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.Localizer;
import beltanix.easymarkets.com.custom.multiselect.OnMultiSelectModeListener;
import beltanix.easymarkets.com.custom.swiper.Swiper;
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager;
import beltanix.easymarkets.com.receivers.EasyMarketsSocketConnectedReceiver;
import beltanix.easymarkets.com.receivers.SocketConnectedReceiver;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;
import beltanix.easymarkets.com.screens.accountsettings.LanguagesAdapter;
import beltanix.easymarkets.com.screens.mainscreen.positions.controllers.CombinedTradesController;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.CheckedItemsState;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.CollectionStatusListener;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.MultiSelectAllOrNoneSelectedListener;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.OnLongPressHandler;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.adapters.CombinedTradesAdapter;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics;

@Deprecated
public class OpenTrades extends PositionsBaseInnerFragment implements
        OnMultiSelectModeListener,
        OnLongPressHandler,
        CheckedItemsState,
        CombinedTradesController.IControllerView,
        UserBalanceAndBonusManager.BalanceChangeListener,
        TotalRiskManager.TotalRiskListener,
        LanguagesAdapter.OnLocaleChangedListener {

    /**
     * The click handler only ends multi-select mode. Enabling follows the checked-item callbacks:
     * enabled when at least one item is checked, disabled when none is or when the mode is
     * cancelled.
     */
    private TextView mCloseAllDealsButton;
    /**
     * Shown while in multi-select mode and hidden when it ends.
     */
    private View mCloseDealsButtonView;

    private LinearLayout marginLevelLayout;
    /**
     * Called without a null check on both mode transitions, so it must be set before a long press
     * or a cancel happens.
     */
    private OnMultiSelectModeListener onMultiSelectModeListener;
    private boolean fragmentResumed = false;
    private boolean mIsInMultiSelectMode;
    private CombinedTradesAdapter mCombinedTradesAdapter;
    private TextView tvMarginLevel;
    private String lastBalance;
    private TextView tvPlTitle;
    private RelativeLayout rlLayout;
    private SocketConnectedReceiver mSignalRReconnectReceiver;
    private TextView tvTotalPl;

    @Override
    protected int getLayoutResourceForLayoutWhenUserIsRegistered() {
        return R.layout.fragment_open_trades;
    }

    @Override
    protected int getRecyclerViewResourceId() {
        return R.id.open_trades_rv;
    }

    /**
     * The reconnect receiver is created and registered when the instance is constructed, before
     * any view exists; onPause unregisters it.
     */
    public OpenTrades() {
        setSignalRReconnectReceiver();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rlLayout = view.findViewById(R.id.rl_open_trades);
        marginLevelLayout = view.findViewById(R.id.ll_cfd_margin);
        // Whether the margin-level row appears is decided once per view creation, from the
        // leverage flag.
        if (UserManager.getInstance().isLeverageUser())
            marginLevelLayout.setVisibility(View.VISIBLE);
        else
            marginLevelLayout.setVisibility(View.GONE);

        // Relies on recyclerView having been assigned by the base class's onCreateView.
        initializeRecyclerView();
        tvMarginLevel = view.findViewById(R.id.tv_margins_level_positions);
        tvPlTitle = view.findViewById(R.id.item_open_pending_trade_header_text_title);
        tvTotalPl = view.findViewById(R.id.item_open_and_pending_trade_amount_and_currency_text_view);
        mCloseDealsButtonView = view.findViewById(R.id.fragment_pager_my_trades);
        // Must run after tvTotalPl is looked up; otherwise setHeaderText's null check makes it do
        // nothing.
        setHeaderText();
        // The margin-level title is shrunk to 12 for the "pl" and "es" language codes.
        if (StringFormatUtils.getLanguage(view.getContext()).equals("pl") || StringFormatUtils.getLanguage(view.getContext()).equals("es"))
            ((TextView) view.findViewById(R.id.tv_margin_level_title_positions)).setTextSize(12);
    }


    @Override
    public void onResume() {
        super.onResume();
        fragmentResumed = true;
        // Listeners are added on every resume but removed only in onDestroy. onTotalRiskReceived
        // checks isAdded because it can be called outside the resumed state.
        UserManager.getInstance().getBalanceAndBonusManager().addOnBalanceChangeListener(this);
        UserManager.getInstance().getTotalRiskManager().addListener(this);
    }

    @Override
    public void onPause() {
        fragmentResumed = false;
        mSignalRReconnectReceiver.unregisterFromSocketReconnectMessage();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().getBalanceAndBonusManager().removeOnBalanceChangeListener(this);
        UserManager.getInstance().getTotalRiskManager().removeListener(this);
        super.onDestroy();
    }

    private void setSignalRReconnectReceiver() {
        mSignalRReconnectReceiver = new EasyMarketsSocketConnectedReceiver() {
            @Override
            protected void onSocketReconnected() {
                // This tab holds no hub subscription of its own to restart.
            }
        };
        mSignalRReconnectReceiver.registerForSocketReconnect();
    }

    public void setOnMultiSelectModeListener(OnMultiSelectModeListener onMultiSelectModeListener) {
        this.onMultiSelectModeListener = onMultiSelectModeListener;
    }

    private void initializeRecyclerView() {
        // Initialize the swipe controller
        Swiper swiperController = new Swiper(getActivity());
        // The Swiper is attached to the list before the adapter is created, because the adapter
        // takes it as a constructor argument. Item animations are turned off.
        swiperController.injectLayoutManager(recyclerView).enableWiggle();
        recyclerView.setItemAnimator(null);
        // Initialize the adapter.
        mCombinedTradesAdapter = new CombinedTradesAdapter(swiperController, this);
        // RecyclerView setup.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mCombinedTradesAdapter);
    }

    @Override
    protected void initializeOtherViews(android.view.View view) {
        closeAllDealsSetup(view);
    }

    private void closeAllDealsSetup(android.view.View view) {
        mCloseAllDealsButton = view.findViewById(R.id.close_trading_button);
        // For culture ID 22 the button keeps the letter case of its text; every other culture
        // shows it upper-cased.
        if (Localizer.INSTANCE.getCultureIDForCurrentLocale() == 22) {
            mCloseAllDealsButton.setAllCaps(false);
        } else {
            mCloseAllDealsButton.setAllCaps(true);
        }
        mCloseAllDealsButton.setOnClickListener(v -> OpenTrades.this.onMultiSelectCanceled());
    }

    /**
     * When logged in, shows the trades manager's total P/L string with the user's currency and
     * colors it through paintRedOrGreen based on the numeric total. When logged out, shows "0.00"
     * with the USD string in the theme's neutral text color. The isAdded check protects the
     * getString calls, which need an attached fragment.
     */
    private void setHeaderText() {
        if (tvTotalPl != null && OpenTrades.this.isAdded()) {
            if (UserManager.getInstance().isLoggedIn()) {
                tvTotalPl.setText(getString(R.string.my_trades_profit_loss_header_text, UserManager.getInstance().getTradesManager().getTotalProfitLossString(), UserManager.getInstance().getFormattedUserCurrency()));
                double totalProfitLoss = UserManager.getInstance().getTradesManager().getTotalProfitLoss();
                UtilGraphics.paintRedOrGreen(tvTotalPl, EasyMarketsApplication.getInstance().getApplicationContext(), totalProfitLoss);
            } else {
                tvTotalPl.setText(getString(R.string.my_trades_profit_loss_header_text,
                        "0.00", getString(R.string.currency_USD)));
                tvTotalPl.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance(),
                        ColorTheme.dynamicColor(R.color.cl_text90)));
            }
        }
    }


    @Override
    public void onLocaleChanged() {
        if (mIsInMultiSelectMode)
            tvTotalPl.setText(getString(R.string.my_trades_profit_loss_header_text,
                    "0.00", UserManager.getInstance().getFormattedUserCurrency()));
        else
            setHeaderText();
        View view = getView();
        if (view != null) {
            closeAllDealsSetup(view);
        }

        if (mCombinedTradesAdapter != null) {
            mCombinedTradesAdapter.notifyDataSetChanged();
        }

        if (mIsInMultiSelectMode)
            tvPlTitle.setText(getString(R.string.my_trades_total_open_profit_loss_title_selection_mode));
        else
            tvPlTitle.setText(getString(R.string.my_trades_total_open_profit_loss_title));

    }

    @Override
    public void onMultiSelectCanceled() {
        // Guarded so that repeated cancels do nothing. The close button is disabled so that the
        // next selection session starts with it off.
        if (mIsInMultiSelectMode) {
            tvPlTitle.setText(getString(R.string.my_trades_total_open_profit_loss_title));
            mCloseDealsButtonView.setVisibility(View.GONE);
            mIsInMultiSelectMode = false;
            setHeaderText();
            mCombinedTradesAdapter.onMultiSelectCanceled();
            onMultiSelectModeListener.onMultiSelectCanceled();
            mCloseAllDealsButton.setEnabled(false);
        }
    }

    @Override
    public void onMultiSelectStarted() {
        // On entry, the total resets to "0.00" in the user's currency, and the adapter is switched
        // before the outer listener is notified.
        if (!mIsInMultiSelectMode) {
            mCloseDealsButtonView.setVisibility(View.VISIBLE);
            tvPlTitle.setText(getString(R.string.my_trades_total_open_profit_loss_title_selection_mode));
            mIsInMultiSelectMode = true;
            tvTotalPl.setText(getString(R.string.my_trades_profit_loss_header_text,
                    "0.00", UserManager.getInstance().getFormattedUserCurrency()));
            mCombinedTradesAdapter.onMultiSelectStarted();
            onMultiSelectModeListener.onMultiSelectStarted();
        }
    }

    @Override
    public void selectAll(boolean select) {
        mCombinedTradesAdapter.selectAll(select);
    }

    @Override
    public void onLongPress(int position) {
        onMultiSelectStarted();
    }

    @Override
    public void onAtLeastOneItemChecked() {
        mCloseAllDealsButton.setEnabled(true);
    }

    @Override
    public void onNoneItemsChecked() {
        mCloseAllDealsButton.setEnabled(false);
    }

    public void setCollectionStatusListener(CollectionStatusListener listener) {
    }

    public void setMultiSelectAllOrNoneSelectedListener(MultiSelectAllOrNoneSelectedListener listener) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void endProgress() {

    }

    @Override
    public void onBalanceChanged(final String balance) {
        if (balance != null)
            lastBalance = StringFormatUtils.removeCommas(balance);
    }


    @Override
    public void onTotalRiskReceived(double totalRisk) {
        if (isAdded()) {
            String marginLevel = UserManager.getInstance().getMarginLevel();
            if (marginLevel == null)
                marginLevel = getString(R.string.no_data);
            tvMarginLevel.setText(marginLevel);
        }
    }
}
