/*
 * Extends the combined trades listener with a callback that receives a clicked index.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces

interface TradeListenerWithClick : ICombinedTradesEventListener {
    fun notifyClickOccured(index: Int)
}
