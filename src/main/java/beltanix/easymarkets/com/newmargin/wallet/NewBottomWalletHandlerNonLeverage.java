/*
 * Drives the wallet panel at the bottom of the trading ticket. It shows the balance, the total
 * profit/loss and the total risk in text views that the caller passes in, and the balance,
 * profit/loss and risk listener callbacks write into them. For demo users the add-funds button is
 * hidden. For everyone else a click is debounced, runs through CookieRemover and then reaches
 * goToDeposit, which lets the user actions handler step in before the base class's handleDeposit
 * opens the deposit screen.
 */
package beltanix.easymarkets.com.newmargin.wallet;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newmargin.NewTradingTicketBottomButtonHandler;
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import timber.log.Timber;

/**
 * this class will contain functionality for the wallet view that will be
 * on the bottom of the new trading ticket screen
 */
@Deprecated
public class NewBottomWalletHandlerNonLeverage extends NewWalletHandler {

    /**
     * The three text views are stored before any listener callback can write to them.
     * addFundsButton must be non-null, because both branches below use it.
     */
    public NewBottomWalletHandlerNonLeverage(int onButtonResource, int offButtonResource, View containerView, ImageButton mButton, View mMinimizeButton, NewTradingTicketBottomButtonHandler.NewOnClickListener onClickListener, TextView walletBalanceTVListener, TextView totalProfitLossTVListener, TextView mTotalRiskTV, View addFundsButton, String toolbarTitle, final NewAddFundsListener listener, Context context, View progress) {
        super(onButtonResource, offButtonResource, containerView, mButton, mMinimizeButton, onClickListener, toolbarTitle);
        balanceTV = walletBalanceTVListener;
        mProfitLossTV = totalProfitLossTVListener;
        this.mTotalRiskTV = mTotalRiskTV;
        this.context = context;
        this.progress = progress;
        // Demo users get no add-funds entry point, so the click handler below only ever runs for
        // real accounts.
        if (UserManager.getInstance().isDemoUser()) {
            addFundsButton.setVisibility(View.GONE);
        } else {
            addFundsButton.setOnClickListener(v -> {
                // Debounce: once a click gets through, any other click in the next 1000 ms returns
                // here without starting a second deposit flow.
                if (lockWidgets) {
                    return;
                }
                lockWidgets = true;
                // The deposit flow runs as the block passed to removeCookiesAndRunBlock, not
                // directly in the click handler.
                CookieRemover.Companion.removeCookiesAndRunBlock(() -> {

                    goToDeposit(listener);

                    // The block's functional type needs a return value; nothing reads it, so null
                    // is returned.
                    return null;
                });
                // A no-argument Handler posts to the looper of the thread running the click, so
                // the lock is cleared on that same thread a second later.
                new Handler().postDelayed(() -> lockWidgets = false, 1000);
            });
        }
    }

    /**
     * The demo check repeats the one in the constructor; on that path this only logs.
     */
    private void goToDeposit(final NewAddFundsListener listener) {
        if (UserManager.getInstance().isDemoUser()) {
            Timber.e("BannerProceedPopup creation");
        } else if (!UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(UserManager.getInstance().getUserActionsHandler().getDepositActionNumber())) {
            handleDeposit(listener);
        }
    }

    private TextView balanceTV;
    private TextView mProfitLossTV;
    private TextView mTotalRiskTV;
    private final Context context;
    private View progress;
    /**
     * Shared between the click handler and the delayed reset; true while a click is being
     * debounced.
     */
    private boolean lockWidgets = false;

    @Override
    public void onBalanceChanged(String newBalance) {
        balanceTV.setText(newBalance);
    }

    @Override
    public void onTotalProfitLossChanged(String totalProfitLoss) {
        mProfitLossTV.setText(totalProfitLoss);
    }

    /**
     * The shown value comes from TotalRiskManager's current total, formatted with commas and 2
     * decimal places, rather than from newTotalRisk. The view may be null when no risk view was
     * supplied.
     */
    @Override
    public void onTotalRiskReceived(double newTotalRisk) {
        if (mTotalRiskTV != null) {
            String totalRisk = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(UserManager.getInstance().getTotalRiskManager().getTotalRisk(), 2);
            mTotalRiskTV.setText(totalRisk);
        }
    }

    /**
     * Called back by handleDeposit right after the deposit activity is started.
     */
    public interface NewAddFundsListener {
        void onAddFundsClicked();
    }

}
