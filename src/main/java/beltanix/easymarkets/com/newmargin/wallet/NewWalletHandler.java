/*
 * Base for the bottom wallet handlers. It builds on the trading-ticket bottom button handler and
 * registers as balance, total profit/loss and total risk listener, with empty callbacks that
 * subclasses override to update their views. It also holds the shared deposit launch: a
 * suitability check, then the deposit activity, an analytics event and the caller's listener.
 */
package beltanix.easymarkets.com.newmargin.wallet;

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
import beltanix.easymarkets.com.newmargin.NewTradingTicketBottomButtonHandler;
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

/**
 * The base class of the Wallet Screen
 * This base class contains the deposit handling and some basic shared listeners
 */
@Deprecated
public class NewWalletHandler extends NewTradingTicketBottomButtonHandler implements UserBalanceAndBonusManager.BalanceChangeListener, UserTradesManager.TotalProfitLossChangeListener, TotalRiskManager.TotalRiskListener {

    /**
     * This variant also gives the superclass the old screen and web view, and passes an empty
     * string for the extra text argument.
     */
    public NewWalletHandler(int onButtonResource, int offButtonResource, View containerView, ImageButton mButton, View mMinimizeButton, NewTradingTicketBottomButtonHandler.NewOnClickListener onClickListener, String toolbarTitle, WebScreens oldScreen, WebView webView) {
        super(onButtonResource, offButtonResource, containerView, mButton, mMinimizeButton, onClickListener, toolbarTitle, "", oldScreen, webView);
    }

    public NewWalletHandler(int onButtonResource, int offButtonResource, View containerView, ImageButton mButton, View mMinimizeButton, NewTradingTicketBottomButtonHandler.NewOnClickListener onClickListener, String toolbarTitle) {
        super(onButtonResource, offButtonResource, containerView, mButton, mMinimizeButton, onClickListener, toolbarTitle);
    }

    /**
     * Nothing happens when checkSuitabilityAU returns false: no activity, no analytics and no
     * listener call. listener must be non-null on the success path.
     */
    public void handleDeposit(final NewBottomWalletHandlerNonLeverage.NewAddFundsListener listener) {
        if (UserManager.getInstance().getUserActionsHandler().checkSuitabilityAU()) {
            // Starts ActivityDeposit from whatever activity the application reports as current,
            // not from this handler's own context.
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityDeposit.class));

            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.DEPOSIT, AnalyticsKeys.MyAccount.TRADING_TICKET);
            // The listener is told only after the activity start and the analytics event have been
            // issued.
            listener.onAddFundsClicked();
        }
    }

    /**
     * Empty callbacks so that subclasses override only the ones they display.
     */
    @Override
    public void onBalanceChanged(String newBalance) {
    }

    @Override
    public void onTotalProfitLossChanged(String totalProfitLoss) {
    }

    @Override
    public void onTotalRiskReceived(double newTotalRisk) {
    }

}
