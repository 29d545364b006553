/*
 * Drives the wallet bar at the bottom of the trading ticket for leverage users, mainly its add
 * funds button. A tap is debounced for one second, cookies are cleared, and only then does the
 * deposit flow run. In that flow, demo users get a proceed popup and other users go through any
 * pending user action before the inherited deposit handling. The button is hidden for demo users.
 * Balance, total profit and loss, and total risk updates are received but ignored here.
 */
package beltanix.easymarkets.com.screens.tradingticket.wallet;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerProceedPopup;
import beltanix.easymarkets.com.screens.tradingticket.TradingTicketBottomButtonHandler;
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover;

/**
 * This is the class that controls the bottom wallet bar data
 */
@Deprecated
public class BottomWalletHandlerLeverageUser extends WalletHandler{

    private LeverageDataHandler leverageHandler;
    private Context context;

    /**
     * Set on a tap and cleared one second later. For example, taps at 0 s and 0.5 s run the flow
     * once, and a tap at 1.2 s runs it again.
     */
    private boolean lockWidgets = false;

    private View progress;

    public BottomWalletHandlerLeverageUser(int walletButtonTextColor, int walletButtonBackgroundRes, View walletButtonsToHide,
                                           ImageButton walletButton, View minimizeButton, ViewGroup walletBaseView,
                                           TradingTicketBottomButtonHandler.OnClickListener onClickListener, TextView balanceTV,
                                           TextView tvFreeMargin, TextView tvEquity, TextView tvTotalMargin, TextView tvMarginLevel,
                                           View warningMarginLevel, TextView profitLossTV, TextView totalMarginPLTV,
                                           TextView totalRiskTV, TextView totalSwapsTV, TextView nonMarginPLTV,
                                           View totalRiskView, View totalNonMarginView,
                                           View totalOpenPLView, View addFundsButton, String activity,
                                           final BottomWalletHandlerNonLeverage.AddFundsListener addFundsListener, Context context, final View progress){

        super(walletButtonTextColor, walletButtonBackgroundRes, walletButtonsToHide, walletButton,
                minimizeButton, onClickListener, activity);

        this.context = context;

        this.progress = progress;

        addFundsButton.setOnClickListener(view -> {
            // ignore repeated taps for a second
            if (lockWidgets){
                return;
            }

            lockWidgets = true;

            // Navigation is deferred until cookie removal has run the block, so the deposit screen
            // opens with the cookies already cleared.
            CookieRemover.Companion.removeCookiesAndRunBlock(() -> {
                goToDeposit(addFundsListener);
                return null;
            });


            // The lock is released on a timer, not when the deposit flow ends.
            new Handler().postDelayed(() -> {
                lockWidgets = false;
            }, 1000);

        });

        // Demo users never see the button, although goToDeposit still handles the demo case.
        if (UserManager.getInstance().isDemoUser()){
            addFundsButton.setVisibility(View.GONE);
        }

    }

    private void goToDeposit(final BottomWalletHandlerNonLeverage.AddFundsListener addFundsListener) {

        if (UserManager.getInstance().isDemoUser()) {
            new BannerProceedPopup(context, progress);
        } else {

            // If the user actions handler deals with a pending deposit-related action, that action
            // replaces the deposit flow for this tap.
            if (UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(UserManager.getInstance().getUserActionsHandler().getDepositActionNumber())) {
                // do nothing
            } else {

                handleDeposit(addFundsListener);

            }

        }

    }

    /**
     * This bar shows none of these values, so balance, total profit and loss, and total risk
     * updates are deliberately ignored.
     */
    @Override
    public void onBalanceChanged(String newBalance) {

    }

    @Override
    public void onTotalProfitLossChanged(String newTotalPL) {

    }

    @Override
    public void onTotalRiskReceived(double newTotalRisk) {

    }
}
