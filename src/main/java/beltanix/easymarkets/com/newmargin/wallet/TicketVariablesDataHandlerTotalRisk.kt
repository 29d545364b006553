/*
 * Shows the total-risk row at child index 6 of the handler's layout only while legacy or ORE deals
 * are open and the risk is positive. Otherwise the row is removed.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils

internal fun TicketVariablesDataHandler.applyTotalRiskData(totalRiskValue: Double) {
    if (UserManager.getInstance().tradesManager.getLegacyOrOREDealsAreOpened() && totalRiskValue > 0) {
        addView(totalRiskView, 6)
        // The value is rounded to two decimals before Utils.addAbcStringToString decorates it.
        totalRiskTv!!.text = Utils.addAbcStringToString(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalRiskValue, 2))
    } else {
        removeView(totalRiskView)
    }
}
