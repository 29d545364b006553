/*
 * Reformats a nullable equity string to two decimals with grouping commas and writes it to
 * equityTv.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils

fun TicketVariablesDataHandler.applyEquity(equity: String?) {
    if (equity == null) return
    val parsedEquity = StringFormatUtils.removeCommas(equity)!!.toDouble()
    val equityStr = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(parsedEquity, 2)
    equityTv!!.text = Utils.addAbcStringToString(equityStr)
}
