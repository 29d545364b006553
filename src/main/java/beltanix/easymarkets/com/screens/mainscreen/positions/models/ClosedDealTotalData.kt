/*
 * Immutable holder that groups closed deals into an overall list and four category lists (day
 * trade, pending, easy trade, vo), each with its own deal count, plus the number of server calls
 * needed.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models

/**
 * Because the lists are ArrayList references held in val, only reassignment is prevented and their
 * contents can still change.
 */
class ClosedDealTotalData(val closedDeals: ArrayList<ClosedDealBaseObject>,
                          val dayTradeClosedDeals: ArrayList<ClosedDealBaseObject>,
                          val pendingTradeClosedDeals: ArrayList<ClosedDealBaseObject>,
                          val easyTradeClosedDeals: ArrayList<ClosedDealBaseObject>,
                          val voClosedDeals: ArrayList<ClosedDealBaseObject>,
                          val totalNumberOfServerCallsNeeded: Int,
                          val dayTradeNumberOfDeals: Int,
                          val pendingTradeNumberOfDeals: Int,
                          val easyTradeNumberOfDeals: Int,
                          val voNumberOfDeals: Int
)
