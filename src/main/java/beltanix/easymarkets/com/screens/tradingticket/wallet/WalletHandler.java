/*
 * Bottom-bar button handler for the trading ticket's wallet that hands all view, icon and
 * animation setup to TradingTicketBottomButtonHandler. It implements the balance, total
 * profit/loss and total-risk listener interfaces so it can be passed wherever those listeners are
 * expected. Its own logic is in handleDeposit, which opens the deposit screen only after an
 * account suitability check, logs a deposit analytics event and then notifies the caller's
 * AddFundsListener.
 */
package beltanix.easymarkets.com.screens.tradingticket.wallet;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.enums.WebScreens;
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager;
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager;
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit;
import beltanix.easymarkets.com.screens.tradingticket.TradingTicketBottomButtonHandler;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

public class WalletHandler extends TradingTicketBottomButtonHandler implements UserBalanceAndBonusManager.BalanceChangeListener, UserTradesManager.TotalProfitLossChangeListener, TotalRiskManager.TotalRiskListener {

    /**
     * Variant for a button backed by a web screen: passes an empty string in the argument slot
     * after category and hands the WebScreens value and WebView to the base class.
     */
    public WalletHandler(int onIconRes, int offImageRes, View viewToAnimate, ImageButton imageButton, View animateTarget,
                         OnClickListener onClickListener, String category, WebScreens screen, WebView webView) {
        super(onIconRes, offImageRes, viewToAnimate, imageButton, animateTarget, onClickListener, category, "",
                screen,webView);
    }

    public WalletHandler(int onIconRes, int offImageRes, View viewToAnimate, ImageButton imageButton, View walletPopupLayout,
                         OnClickListener walletClickListener, String category) {
        super(onIconRes, offImageRes, viewToAnimate, imageButton, walletPopupLayout, walletClickListener, category);
    }

    @Override
    public void onBalanceChanged(String balanceString) {

    }

    @Override
    public void onTotalRiskReceived(double totalRisk) {
    }

    /**
     * Does nothing unless checkSuitabilityAU returns true, so the listener is notified only after
     * the deposit screen has been launched. The steps run in order: start ActivityDeposit from the
     * current activity, send the analytics event, then call the listener. addFundsListener must be
     * non-null when the check passes.
     */
    public void handleDeposit(final BottomWalletHandlerNonLeverage.AddFundsListener addFundsListener) {

        if (UserManager.getInstance().getUserActionsHandler().checkSuitabilityAU())  {
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityDeposit.class));
            // Logs category My_account, action Deposit and label trading_ticket, which records the
            // trading ticket as where the deposit was started.
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.DEPOSIT, AnalyticsKeys.MyAccount.TRADING_TICKET);
            addFundsListener.onAddFundsClicked();
        }
    }

    @Override
    public void onTotalProfitLossChanged(String totalProfitLossString) {

    }

}
