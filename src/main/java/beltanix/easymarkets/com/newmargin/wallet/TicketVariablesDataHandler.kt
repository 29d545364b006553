/*
 * Keeps the trading ticket's account summary grid in step with account figures. On construction it
 * collects the view model's balance flow and the trades manager's non-margin P/L flow in the
 * screen's lifecycle scope, or in the view model scope if the grid's context is not a
 * LifecycleOwner. Callers push the other figures through the suspend collect and set methods. Each
 * method switches to the main dispatcher before writing a two-decimal value into its TextView, and
 * the P/L and swap methods also colour the text by the value. The total risk, non-margin P/L and
 * open P/L rows are shown or hidden by inserting them into or removing them from the shared
 * GridLayout through addView and removeView.
 */
package beltanix.easymarkets.com.newmargin.wallet

import android.view.View
import android.widget.GridLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DropDownStateListener
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DropdownState
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils.removeCommas
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics.paintRedOrGreen
import beltanix.easymarkets.com.utilityclasses.other.Utils.addAbcStringToString

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketVariablesDataHandler(
    internal var balanceTv: TextView?,
    private var totalMarginTv: TextView?,
    private var freeMarginTv: TextView?,
    internal var totalPLTv: TextView?,
    private var totalMarginPLTv: TextView?,
    internal var equityTv: TextView?,
    internal var marginLevelTv: TextView?,
    internal var totalRiskTv: TextView?,
    private var totalSwapsTv: TextView?,
    private var nonMarginPLTv: TextView?,
    internal var marginLevelWarning: View?,
    internal var totalRiskView: View?,
    private var totalNonMarginView: View?,
    internal var totalOpenPLView: View?,
    private var gridLayout: GridLayout?,
    viewModel: TradingTicketActivityViewModel
) : DropDownStateListener {

    private var dropdownState: DropdownState? = null
    /**
     * Holds the last value passed to collectNonMarginPL, including null, so it matches whether the
     * non-margin row was last added or removed.
     */
    internal var lastNonMarginPl : Double? = null

    init {
        // Both collectors run in the hosting screen's scope, so they stop when it is destroyed. Each
        // sits in its own child launch because collect suspends until its flow ends, and one would
        // otherwise block the other.
        ((gridLayout?.context as? LifecycleOwner)?.lifecycleScope ?: viewModel.viewModelScope).launch(Dispatchers.IO) {
            launch {
                viewModel.balanceFlow.filterNotNull().collect {
                    setBalanceData(it)
                }
            }
            launch {
                UserManager.getInstance().tradesManager.nonMarginPLData.collect { collectNonMarginPL(it) }
            }
        }
    }

    /**
     * Throws if the margin view was passed as null; every setter here uses !! on its TextView in
     * the same way.
     */
    internal suspend fun collectMargin(margin: Double) {
            withContext(Dispatchers.Main) {
                totalMarginTv!!.text = addAbcStringToString(
                    formatForCustomDecimalPointDistanceAndCommasAndRound(margin, 2)
                );
            }
    }

    internal suspend fun collectMarginPL(pl: Double) {
        withContext(Dispatchers.Main) {
            totalMarginPLTv!!.text = addAbcStringToString(
                        formatForCustomDecimalPointDistanceAndCommasAndRound(pl, 2)
                    )
            // Colours the text through paintRedOrGreen, using the raw pl value.
            paintRedOrGreen(totalMarginPLTv, EasyMarketsApplication.getInstance()
                .applicationContext, pl)
        }
    }
    internal suspend fun collectSwap(swap: Double) {
        withContext(Dispatchers.Main) {
            totalSwapsTv!!.text = addAbcStringToString(
                formatForCustomDecimalPointDistanceAndCommasAndRound(swap, 2)
            )
            paintRedOrGreen(totalSwapsTv, EasyMarketsApplication.getInstance()
                .applicationContext, swap)
         }
    }

    internal suspend fun collectNonMarginPL(pl: Double?) {
        withContext(Dispatchers.Main) {

            // Recorded before the branch so that a null value is remembered too.
            lastNonMarginPl = pl
            if(pl!=null){
                // Repeated non-null values do not insert the row twice, because addView skips any
                // view that is already VISIBLE.
                addView(totalNonMarginView, 8)

                nonMarginPLTv!!.text = addAbcStringToString(
                    formatForCustomDecimalPointDistanceAndCommasAndRound(pl, 2)
                )
                paintRedOrGreen(nonMarginPLTv, EasyMarketsApplication.getInstance()
                    .applicationContext, pl)

            }else {
                removeView(totalNonMarginView)
            }
        }
    }

    internal suspend fun collectTotalPL(pl : Double) = withContext(Dispatchers.Main){
        totalPLTv!!.text = addAbcStringToString(
            formatForCustomDecimalPointDistanceAndCommasAndRound(
                pl,
                2
            )
        )
        paintRedOrGreen(totalPLTv, EasyMarketsApplication.getInstance().applicationContext, pl)
        // An exact 0.0 puts the open P/L row back into the grid if it has no parent, then hides
        // it. The GONE set afterwards overrides the VISIBLE that addView applied. Non-zero values
        // leave the row's visibility unchanged here.
        if (pl == 0.0) {
            if (totalOpenPLView?.parent == null) {
                addView(totalOpenPLView, 4)
            }
            totalOpenPLView?.visibility = View.GONE
        }

        }

    /**
     * Strips thousands separators before parsing, so "1,234.5" becomes 1234.5 and is shown with
     * two decimals; text that is not numeric throws NumberFormatException.
     */
    internal suspend fun setBalanceData(balance: String) = withContext(Dispatchers.Main){
        balanceTv!!.text = addAbcStringToString(
            formatForCustomDecimalPointDistanceAndCommasAndRound(removeCommas(balance).toDouble(), 2)
        )
    }


    internal suspend fun setFreeMargin(freeMargin: Double) = withContext(Dispatchers.Main){
        freeMarginTv!!.text = addAbcStringToString(
            formatForCustomDecimalPointDistanceAndCommasAndRound(freeMargin, 2)
        )
    }

    internal suspend fun setEquity(equityStr: String) = withContext(Dispatchers.Main){
           equityTv!!.text = addAbcStringToString(
               formatForCustomDecimalPointDistanceAndCommasAndRound(removeCommas(equityStr).toDouble(), 2)
           )
    }
    internal suspend fun setMarginLevel(marginLevel: String) = withContext(Dispatchers.Main){
       val margin : Double = marginLevel.toDouble()
        marginLevelTv!!.text = formatForCustomDecimalPointDistanceAndCommasAndRound(margin, 2) + "%"
        // The warning shows only for a level above 0 and at most 300. For example, 150 shows it,
        // while 0, -5 and 350 hide it.
        marginLevelWarning?.isVisible = !(marginLevel.toFloat() <= 0f || marginLevel.toFloat() > 300f)
    }

    internal suspend fun setTotalRiskData(totalRisk: Double) = withContext(Dispatchers.Main){
         // The risk row stays in the grid only while risk is positive; zero or a negative value
         // removes it.
         if (totalRisk > 0) {
             totalRiskTv!!.text = addAbcStringToString(
                 formatForCustomDecimalPointDistanceAndCommasAndRound(
                     totalRisk,
                     2
                 )
             )
             addView(totalRiskView, 1)
         } else {
             removeView(totalRiskView)
         }
    }

    /**
     * Sets GONE before detaching so that a later addView sees the view as not VISIBLE and inserts
     * it again.
     */
    internal fun removeView(view: View?) {
        if(view != null) {
            view.visibility = View.GONE
        }

        gridLayout?.removeView(view)
        gridLayout?.requestLayout()
    }

    /**
     * Uses visibility to mark membership: a view that is already VISIBLE is treated as present and
     * left alone. Throws if the grid or the view is null.
     */
    internal fun addView(view : View?, index : Int) {
        val childCount = gridLayout!!.childCount;

        if(view!!.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE;
            // An index past the current children appends the view instead; for example, index 8
            // with five children adds the view at the end.
            if (index < childCount) {
                gridLayout?.addView(view, index);
            } else {
                gridLayout?.addView(view);
            }
            gridLayout?.requestLayout();
        }
    }

    /**
     * Only stores the latest dropdown state.
     */
    override fun onStateChange(state: DropdownState) {
        dropdownState = state
    }


}
