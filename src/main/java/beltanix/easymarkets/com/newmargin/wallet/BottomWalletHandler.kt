/*
 * Builds the bottom wallet panel of the trading ticket. It passes the toggle resources, buttons
 * and screen name on to WalletHandler, and hands every wallet figure view, with the view model, to
 * a TicketVariablesDataHandler. The constructor does all the wiring: it binds the add-funds
 * button, starts the ticket collectors and truncates some titles for Spanish, Arabic and Polish.
 * An add-funds tap runs CookieRemover first and then goToDeposit, which decides whether
 * handleDeposit is reached.
 */
package beltanix.easymarkets.com.newmargin.wallet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newmargin.NewTradingTicketBottomButtonHandler
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerProceedPopup
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover
import beltanix.easymarkets.com.screens.tradingticket.wallet.TooltipLeverageHelper
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import kotlinx.coroutines.launch

class BottomWalletHandler(onButtonResource: Int, offButtonResource: Int, containerView: View,
                          mButton: ImageButton, mMinimizeButton: View, walletBaseView: ViewGroup,
                          newOnClickListener: NewTradingTicketBottomButtonHandler.NewOnClickListener, balanceTV: TextView,
                          tvTotalMargin: TextView, freeMarginTv: TextView, tvEquity: TextView,
                          tvMarginLevel: TextView, profitLossTV: TextView,
                          cfdProfitLossTV: TextView, totalRiskTV: TextView, totalSwapsTV: TextView,
                          nonMarginPLTV: TextView, warningMarginLevel: View,
                          totalRiskView: View, totalNonMarginView: View,
                          totalOpenPLView: View, summaryView: GridLayout, addFundsButton: View,
                          screenName: String,
                          private val context: Context, private val progress: View,
                          viewModel: TradingTicketActivityViewModel)
    : WalletHandler(onButtonResource, offButtonResource, containerView, mButton, mMinimizeButton,
        newOnClickListener, screenName) {

    /**
     * Guards the add-funds button; it is true from a tap until the delayed reset posted in the
     * click listener runs.
     */
    private var lockWidgets = false
    /**
     * Assigned once in init before the collectors are launched, so startTicketCollectors always
     * receives an initialised handler.
     */
    private lateinit var leverageHandler: TicketVariablesDataHandler

    init {

        // Ignore repeated taps for a second after a click
        addFundsButton.setOnClickListener {
            // Set before the cookie-removal block runs, so a second tap while the first is still
            // being handled returns here.
            if (lockWidgets) return@setOnClickListener
            lockWidgets = true
            CookieRemover.removeCookiesAndRunBlock {
                goToDeposit()
            }
            // The reset is timed from the tap, not from the end of goToDeposit, so taps work again
            // after 1000 ms even if the deposit flow is still opening.
            Handler(Looper.getMainLooper()).postDelayed({ lockWidgets = false }, 1000)
        }

        // The listener is set before this check, but a GONE view receives no taps, so demo users
        // cannot start the deposit flow from this button.
        if (UserManager.getInstance().isDemoUser)
            addFundsButton.visibility = View.GONE

        TooltipLeverageHelper(context, summaryView)
        leverageHandler = TicketVariablesDataHandler(balanceTV, tvTotalMargin,
                freeMarginTv, profitLossTV, cfdProfitLossTV, tvEquity,
                tvMarginLevel, totalRiskTV, totalSwapsTV, nonMarginPLTV,
                warningMarginLevel, totalRiskView, totalNonMarginView,
                totalOpenPLView, summaryView, viewModel)
        // The other wallet figures are collected for as long as the hosting screen lives.
        val collectorScope = (context as? LifecycleOwner)?.lifecycleScope ?: viewModel.viewModelScope
        // An Activity context gives its lifecycleScope, which is cancelled when that screen is
        // destroyed; any context that is not a LifecycleOwner falls back to viewModelScope
        // instead.
        collectorScope.launch { startTicketCollectors(viewModel, leverageHandler) }

        // Only these three language codes truncate titles; any other language leaves every title
        // as laid out.
        when (StringFormatUtils.getLanguage(containerView.context)) {
            "es" -> {
                // The margin-level summary title and the total margin P/L title are truncated in
                // all three languages; the other titles differ per language.
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_tv_margin_level_title_summary))
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_tv_wallet_total_amount_at_risk_title))
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_total_margin_pl))
            }
            "ar" -> {
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_tv_margin_level_title_summary))
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_equity_title))
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_total_margin_pl))
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_tv_wallet_total_open_pl_title))
            }
            "pl" -> {
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_tv_margin_level_title_summary))
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_total_margin_pl))
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_tv_wallet_total_open_pl_title))
                StringFormatUtils.truncateForeignLanguage(walletBaseView.findViewById(R.id.ticket_total_margin))
            }
        }
    }

    /**
     * Demo users get BannerProceedPopup with the progress view. Other users reach handleDeposit
     * only when handleActionIfNeeded, given the deposit action number, returns false.
     */
    private fun goToDeposit() {
        if (UserManager.getInstance().isDemoUser)
            BannerProceedPopup(context, progress).show()
        else if (!UserManager.getInstance().userActionsHandler
                        .handleActionIfNeeded(UserManager.getInstance().userActionsHandler.getDepositActionNumber()))
            handleDeposit()
    }

}
