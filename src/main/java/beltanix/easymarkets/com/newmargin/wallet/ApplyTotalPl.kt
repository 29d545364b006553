/*
 * Shows the total open P/L row, filled with pl rounded to two decimals, only while lastNonMarginPl
 * is non-null, and otherwise hides and detaches that row.
 */
package beltanix.easymarkets.com.newmargin.wallet

import android.view.View
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics
import beltanix.easymarkets.com.utilityclasses.other.Utils

fun TicketVariablesDataHandler.applyTotalPL(pl: Double) {
    val totalPLStr = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(pl, 2)
    
    if (lastNonMarginPl != null) {
        // The row is inserted at child index 9 of the handler each time this branch runs, before
        // its text is set.
        addView(totalOpenPLView, 9)
        totalPLTv!!.text = Utils.addAbcStringToString(totalPLStr)
        UtilGraphics.paintRedOrGreen(totalPLTv, EasyMarketsApplication.getInstance().applicationContext, pl)
    } else {
        // Setting GONE and then removing the view means the row neither shows nor keeps its slot.
        totalOpenPLView!!.visibility = View.GONE
        removeView(totalOpenPLView)
    }
}
