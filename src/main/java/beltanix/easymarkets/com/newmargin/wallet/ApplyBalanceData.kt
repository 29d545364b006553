/*
 * Takes a balance string, rounds it to two decimals with grouping commas and writes it to
 * balanceTv. It then passes the rounded number to UtilGraphics.paintRedOrGreen for the same view.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics
import beltanix.easymarkets.com.utilityclasses.other.Utils

fun TicketVariablesDataHandler.applyBalanceData(balance: String) {
    if (!Utils.isStringValid(balance)) return
    
    // Parsed, turned back into text and parsed again before formatting
    val parsedBalance = StringFormatUtils.removeCommas(balance)!!.toDouble().toString().toDouble()
    val balanceStr = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(parsedBalance, 2)
    
    balanceTv!!.text = Utils.addAbcStringToString(balanceStr)
    // The value is parsed back from the rounded text, so the sign given here matches what
    // balanceTv shows.
    UtilGraphics.paintRedOrGreen(
        balanceTv,
        EasyMarketsApplication.getInstance().applicationContext,
        StringFormatUtils.removeCommas(balanceStr).toDouble()
    )
}
