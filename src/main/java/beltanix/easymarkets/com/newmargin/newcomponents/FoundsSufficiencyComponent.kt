/*
 * Shows or hides a trade ticket's deposit prompt, based on ticket type, whether the trade amount
 * is valid, free margin and required margin. Two coroutines run only while the lifecycle is
 * RESUMED. One sets isDepositButtonAvailable and the other sets margin, and both then re-run
 * checkIfHasSufficientFounds using those shared fields. The result is one of three view states:
 * open-deal buttons only, open-deal buttons with a sufficient-funds label, or a deposit section in
 * place of the open-deal buttons. Tapping the deposit button can lead to the deposit screen, with
 * the missing amount passed along.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.fragments.DayTradeViewModel
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Locale

class FoundsSufficiencyComponent(
    private val context: Context,
    private val sufficientFunds: View,
    private val depositSection: View,
    private val depositButton: View,
    private val depositAmountTextView: TextView,
    private val sufficientFoundsTextView: TextView,
    private val openDealButtons: View,
    private val lifecycle: Lifecycle,
    private val viewModel: DayTradeViewModel,
    private val tradingTicketActivityViewModel: TradingTicketActivityViewModel?,
) {

    /**
     * The missing amount is a positive number, set only when margin is negative. It keeps its last
     * value otherwise, and handleDeposit sends it as the intent extra.
     */
    private var depositAmount : Double = 0.0

    /**
     * Holds free margin minus required margin. It stays 0.0 until that flow emits, so earlier
     * availability changes treat the funds as sufficient.
     */
    private var margin = 0.0

    private var isDepositButtonAvailable = false

    init {
        setupDepositButton()

        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Only a MARKET ticket with a valid amount makes the deposit area available.
                    // netAmount is ignored.
                    viewModel.ticketTypeFlow.combine(viewModel.tradeAmountFlow) { ticketType, (netAmount, isAmountValid) ->
                        ticketType == TicketType.MARKET && isAmountValid
                    }.collect {
                        isDepositButtonAvailable = it
                        // Refresh the UI state
                        checkIfHasSufficientFounds(margin)
                    }
                }
                launch {
                    // If tradingTicketActivityViewModel is null, the whole chain is null and
                    // nothing is collected, so margin stays 0.0.
                    tradingTicketActivityViewModel?.freeMarginFlow?.combine(viewModel.requiredMargin) { margin, requiredMargin ->
                        margin - requiredMargin
                    }?.collect {
                        margin = it
                        // Call checkIfHasSufficientFounds with the updated value
                        checkIfHasSufficientFounds(it)
                    }
                }
            }
         }

        // Initialize the isDepositButtonAvailable variable
        isDepositButtonAvailable = false

    }

    private fun checkIfHasSufficientFounds(freeMargin : Double) {
        if (isDepositButtonAvailable) {
            // Exactly zero counts as sufficient.
            if (freeMargin >= 0) {
                hideDepositButton()
                // Make text green
                sufficientFoundsTextView.setTextColor(context.resources.getColor(R.color.green))
                sufficientFoundsTextView.text = context.resources.getString(R.string.sufficient_funds)
            } else {
                // Flips the sign to get the shortfall. For example, margin -200.0 gives
                // depositAmount 200.0.
                depositAmount = freeMargin * (-1)
                showDepositButton()
                // Only the displayed figure is scaled by the buffer percent. With a buffer of 1.1,
                // 200.0 would show as 220.0, while the deposit screen still receives 200.0.
                val amount = depositAmount * UserManager.getInstance().requiredMarginDepositBufferPercent
                depositAmountTextView.text = String.format(
                    Locale.ROOT, context.getString(R.string.recommended_deposit_to_open_deal), amount
                )

            }
        } else {
            // When the deposit area is not available, the open-deal buttons are shown whatever the
            // margin is.
            disableDepositButton()
        }



    }

    private fun showDepositButton() {
        openDealButtons.visibility = View.GONE
        sufficientFunds.visibility = View.GONE
        depositSection.visibility = View.VISIBLE
    }

    private fun disableDepositButton() {
        sufficientFunds.visibility = View.GONE
        depositSection.visibility = View.GONE
        openDealButtons.visibility = View.VISIBLE
    }

    private fun hideDepositButton() {
        sufficientFunds.visibility = View.VISIBLE
        depositSection.visibility = View.GONE
        openDealButtons.visibility = View.VISIBLE
    }

    private fun setupDepositButton() {
        depositButton.setOnClickListener {
            // goToDeposit runs as the block passed to CookieRemover.removeCookiesAndRunBlock, not
            // directly from the click.
            CookieRemover.removeCookiesAndRunBlock { goToDeposit() }
        }
    }

    private fun goToDeposit() {
        // Demo users never reach the deposit screen. It also stops when handleActionIfNeeded
        // returns true for the deposit action.
        if ((!UserManager.getInstance().isDemoUser) && (!UserManager.getInstance().userActionsHandler.handleActionIfNeeded(
                UserManager.getInstance().userActionsHandler.getDepositActionNumber()
            ))
        ) {
            handleDeposit()
        }
    }

    private fun handleDeposit() {
        // The deposit screen opens only if checkSuitabilityAU returns true.
        if (UserManager.getInstance().getUserActionsHandler().checkSuitabilityAU()) {
            // The intent is built from the application's current activity rather than the context
            // held by this component.
            val depositIntent = Intent(EasyMarketsApplication.getInstance().currentActivity, ActivityDeposit::class.java)
            depositIntent.putExtra(ActivityDeposit.DEPOSIT_AMOUNT, depositAmount)
            EasyMarketsApplication.getInstance().currentActivity
                .startActivity(depositIntent)
        }
    }
}
