/*
 * Shows balance, total profit/loss and total risk in the bottom wallet of a non-leverage trading
 * ticket, and wires the add-cash button to the deposit flow. The base WalletHandler receives the
 * expand/minimise views and pushes value changes into the overridden callbacks. Demo users have
 * the add-cash button hidden; for other users, taps are debounced and run the deposit flow after
 * cookies are removed.
 */
package beltanix.easymarkets.com.screens.tradingticket.wallet;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerProceedPopup;
import beltanix.easymarkets.com.screens.tradingticket.TradingTicketBottomButtonHandler;
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

@Deprecated
public class BottomWalletHandlerNonLeverage extends WalletHandler {

    private TextView mProfitLossTV;
    private TextView mTotalRiskTV;
    private TextView balanceTV;
    /**
     * Debounce flag set on an add-cash tap and cleared 1000 ms later, so any further taps in that
     * window are ignored.
     */
    private boolean lockWidgets = false;

    private final Context context;
    private View progress;

    /**
     * Calls super and, for non-demo users, sets the add funds button OnClickListener
     */
    public BottomWalletHandlerNonLeverage(int onButtonResource, int offButtonResource, View mViewReferenceForPartialExpansion, ImageButton mButton, View mMinimizeButton, TradingTicketBottomButtonHandler.OnClickListener onClickListener, TextView mBalanceTV, TextView mProfitLossTV, TextView mTotalRiskTV, View addCashButton, String name, final AddFundsListener mAddFundsListener, Context context, View progress) {
        super(onButtonResource, offButtonResource, mViewReferenceForPartialExpansion, mButton, mMinimizeButton, onClickListener, name);
        this.balanceTV = mBalanceTV;
        this.mProfitLossTV = mProfitLossTV;
        this.mTotalRiskTV = mTotalRiskTV;
        this.context = context;
        this.progress = progress;
        this.name = name;
        // Demo status is read once here, so the button's visibility does not change if demo status
        // changes later.
        if (UserManager.getInstance().isDemoUser()) {
            addCashButton.setVisibility(View.GONE);
        } else {
            addCashButton.setOnClickListener(v -> {

                if (lockWidgets) {
                    return;
                }

                lockWidgets = true;

                // The deposit flow runs inside the cookie-removal callback; the block must return
                // a value, so it returns null.
                CookieRemover.Companion.removeCookiesAndRunBlock(() -> {
                    goToDeposit(mAddFundsListener);
                    return null;
                });

                // The Handler is bound to the looper of the thread that runs the click, which for
                // a click listener is the main thread.
                new Handler().postDelayed(() -> lockWidgets = false, 1000);

            });
        }
    }

    /**
     * Demo users get the proceed popup. Otherwise handleDeposit runs only when
     * handleActionIfNeeded returns false for the deposit action, meaning the user actions handler
     * did not handle it itself.
     */
    private void goToDeposit(final AddFundsListener addFundsListener) {
        if (UserManager.getInstance().isDemoUser()) {
            new BannerProceedPopup(context, progress).show();
        } else if (!UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(UserManager.getInstance().getUserActionsHandler().getDepositActionNumber())) {
            handleDeposit(addFundsListener);
        }
    }

    @Override
    public void onBalanceChanged(String currentBalance) {
        balanceTV.setText(currentBalance);
    }

    @Override
    public void onTotalProfitLossChanged(String totalProfitLoss) {
        mProfitLossTV.setText(totalProfitLoss);
    }

    @Override
    public void onTotalRiskReceived(double totalRisk) {
        if (mTotalRiskTV != null) {
            String risk = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                    UserManager.getInstance().getTotalRiskManager().getTotalRisk(), 2);
            mTotalRiskTV.setText(risk);
        }
    }

    public interface AddFundsListener {
        void onAddFundsClicked();
    }

}
