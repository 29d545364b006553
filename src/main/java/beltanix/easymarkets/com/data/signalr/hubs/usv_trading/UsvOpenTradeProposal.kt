/*
 * Holds one live trade proposal for an instrument; usvProducts starts as an empty map until a
 * caller assigns a filled one.
 */
package beltanix.easymarkets.com.data.signalr.hubs.usv_trading

import beltanix.easymarkets.com.baseclasses.models.ORE.UsvProductGroup

class UsvOpenTradeProposal {
    var instrumentSymbol: String? = null
    var proposalId: String? = null
    var spotRateMid: String? = null
    var requestId: String? = null
    var proposalTimestamp: String? = null
    var usvProducts: Map<String?, UsvProductGroup.UsvProductLiveData?> = HashMap()
}
