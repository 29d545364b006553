/*
 * Holds a single process-wide slot for a USV open-trade proposal, reached only through one shared
 * instance.
 */
package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.data.signalr.hubs.usv_trading.UsvOpenTradeProposal

class UsvOpenTradeProposalManager private constructor() {
    /**
     * Starts as null, and callers assign and read it directly.
     */
    var usvOpenTradeProposal: UsvOpenTradeProposal? = null

    companion object {
        private val sharedInstance = UsvOpenTradeProposalManager()
        /**
         * Returns the same eagerly created object on every call.
         */
        val instance: UsvOpenTradeProposalManager
            get() {
                return sharedInstance
            }
    }
}
