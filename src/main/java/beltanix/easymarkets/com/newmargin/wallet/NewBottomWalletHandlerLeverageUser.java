/*
 * Sets up the leverage user's wallet panel. The constructor passes the wallet buttons and listener
 * to the NewWalletHandler base, wires the add-funds button and hides it for demo users. It hands
 * the summary views and view model to a TicketVariablesDataHandler. For Spanish, Arabic and Polish
 * UI languages it truncates a different set of title labels. The profit/loss, risk and balance
 * callbacks are empty here, so those notifications change nothing in this class. An add-funds tap
 * clears cookies, then shows a demo popup, runs a pending user action or starts the deposit.
 */
package beltanix.easymarkets.com.newmargin.wallet;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newmargin.NewTradingTicketBottomButtonHandler;
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel;
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerProceedPopup;
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover;
import beltanix.easymarkets.com.screens.tradingticket.wallet.TooltipLeverageHelper;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

@Deprecated
public class NewBottomWalletHandlerLeverageUser extends NewWalletHandler {
    /**
     * Set true on an add-funds tap and cleared 1000 ms later. Taps in between are ignored.
     */
    private boolean lockWidgets = false;
    private Context context;
    private TicketVariablesDataHandler leverageHandler;
    private View progress;

    public NewBottomWalletHandlerLeverageUser(int buttonBackground, int buttonBackgroundOff,
                                              View walletInnerView, ImageButton walletButton,
                                              View minimizeWalletButton, ViewGroup walletBaseView,
                                              NewTradingTicketBottomButtonHandler.NewOnClickListener newOnClickListener,

                                              TextView balanceTV,

                                              TextView tvTotalMargin,
                                              TextView freeMarginTv,
                                              TextView tvEquity,
                                              TextView tvMarginLevel,
                                              TextView profitLossTV,
                                              TextView cfdProfitLossTV,
                                              TextView totalRiskTV,
                                              TextView totalSwapsTV,
                                              TextView nonMarginPLTV,
                                              View warningMarginLevel,
                                              View totalRiskView,
                                              View totalNonMarginView,
                                              View totalOpenPLView,
                                              GridLayout summaryView,
                                              View addFundsButton,
                                              String screenName,
                                              final NewBottomWalletHandlerNonLeverage.NewAddFundsListener newAddFundsListener,
                                              Context context,
                                              View progress,
                                              TradingTicketActivityViewModel viewModel) {
        // The base gets only the wallet buttons, listener and screen name; the summary TextViews
        // go to the data handler below.
        super(buttonBackground, buttonBackgroundOff, walletInnerView, walletButton, minimizeWalletButton,
                newOnClickListener, screenName);
        this.context = context;
        this.progress = progress;

        // Locks first so a quick second tap is dropped. Cookies are cleared before goToDeposit
        // runs inside the block, which returns null because it has no result.
        addFundsButton.setOnClickListener(v -> {
            if (lockWidgets) return;

            lockWidgets = true;
            CookieRemover.Companion.removeCookiesAndRunBlock(() -> {
                goToDeposit(newAddFundsListener);
                return null;
            });

            // The no-argument Handler posts to the calling thread's Looper. The unlock timer
            // starts at the tap, not when the deposit flow ends, so taps are accepted again after
            // one second even if that flow is still open.
            new Handler().postDelayed(() -> lockWidgets = false, 1000);
        });

        // Demo status is checked once, here, to hide the button.
        if (UserManager.getInstance().isDemoUser()) {
            addFundsButton.setVisibility(View.GONE);
        }

        TooltipLeverageHelper leverageHelper = new TooltipLeverageHelper(context, summaryView);

        // The summary views and the view model are handed to this handler, which fills and updates
        // the summary rows.
        leverageHandler = new TicketVariablesDataHandler(balanceTV, tvTotalMargin, freeMarginTv,  profitLossTV, cfdProfitLossTV, tvEquity,
                tvMarginLevel, totalRiskTV, totalSwapsTV, nonMarginPLTV, warningMarginLevel, totalRiskView, totalNonMarginView,
                totalOpenPLView, summaryView, viewModel);


        // The language code is compared exactly. Each of the three languages truncates its own set
        // of titles, and any other language truncates none.
        if (StringFormatUtils.getLanguage(walletInnerView.getContext()).equals("es")) {
            TextView marginLevelTitleSummary = walletBaseView.findViewById(R.id.tv_margin_level_title_summary);
            TextView tvTotalRiskTitle = walletBaseView.findViewById(R.id.tv_wallet_total_amount_at_risk_title);
            TextView tvTotalMarginPl = walletBaseView.findViewById(R.id.ticket_total_margin_pl);

            StringFormatUtils.truncateForeignLanguage(marginLevelTitleSummary);
            StringFormatUtils.truncateForeignLanguage(tvTotalRiskTitle);
            StringFormatUtils.truncateForeignLanguage(tvTotalMarginPl);


        } else if (StringFormatUtils.getLanguage(walletInnerView.getContext()).equals("ar")) {
            TextView marginLevelTitleSummary = walletBaseView.findViewById(R.id.tv_margin_level_title_summary);
            TextView tvEquityTitle = walletBaseView.findViewById(R.id.tv_equity_title);
            TextView tvTotalMarginPl = walletBaseView.findViewById(R.id.ticket_total_margin_pl);
            TextView tvOpenPLtitle = walletBaseView.findViewById(R.id.tv_wallet_total_open_pl_title);

            StringFormatUtils.truncateForeignLanguage(marginLevelTitleSummary);
            StringFormatUtils.truncateForeignLanguage(tvEquityTitle);
            StringFormatUtils.truncateForeignLanguage(tvTotalMarginPl);
            StringFormatUtils.truncateForeignLanguage(tvOpenPLtitle);


        } else if (StringFormatUtils.getLanguage(walletInnerView.getContext()).equals("pl")) {
            TextView marginLevelTitleSummary = walletBaseView.findViewById(R.id.tv_margin_level_title_summary);
            TextView tvTotalMarginPl = walletBaseView.findViewById(R.id.ticket_total_margin_pl);
            TextView tvOpenPLtitle = walletBaseView.findViewById(R.id.tv_wallet_total_open_pl_title);
            TextView tvTotalMarginTitle = walletBaseView.findViewById(R.id.tv_total_margin_title);

            StringFormatUtils.truncateForeignLanguage(marginLevelTitleSummary);
            StringFormatUtils.truncateForeignLanguage(tvTotalMarginPl);
            StringFormatUtils.truncateForeignLanguage(tvOpenPLtitle);
            StringFormatUtils.truncateForeignLanguage(tvTotalMarginTitle);

        }


    }

    /**
     * Left empty, so total P/L updates from the base do nothing in this class.
     */
    @Override
    public void onTotalProfitLossChanged(String totalProfitLoss) {
        return;

    }

    /**
     * Left empty, so total risk updates from the base do nothing in this class.
     */
    @Override
    public void onTotalRiskReceived(double totalRisk) {
        return;

    }

    /**
     * Demo users get the proceed popup. Other users first get any pending deposit-related user
     * action, and only if none was handled does the inherited handleDeposit run.
     */
    private void goToDeposit(final NewBottomWalletHandlerNonLeverage.NewAddFundsListener newAddFundsListener) {
        //demo user gets the BannerProceedPopup
        if (UserManager.getInstance().isDemoUser()) {
            new BannerProceedPopup(context, progress).show();
        } else {

            // A true result means a pending action took the tap, so the deposit is not opened.
            if (!UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(UserManager.getInstance().getUserActionsHandler().getDepositActionNumber())) {
                //no pending user action was handled, open deposit

                handleDeposit(newAddFundsListener);
            }
        }
    }


    /**
     * Empty, so balance updates from the base do nothing in this class.
     */
    @Override
    public void onBalanceChanged(String mBalance) {
    }
}
