/*
 * Pairs a deal id with a mutable profit amount, typed as a BaseTradesDataObject.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject

data class VanillaOptionDisplayable(val dealId: Long = 0L, var profitAmount: Double = 0.0) :
    BaseTradesDataObject()
