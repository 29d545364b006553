package beltanix.easymarkets.com.baseclasses.models

/**
 * The "bounds" of GetStaticProposal: how far from the market a pending order's limit rate may be
 * set, as a share of the ask (longBound, buying) and of the bid (shortBound, selling). value, when
 * sent, is a fixed distance from the market instead. GetStaticProposal fills the dates from the
 * rest of the response; expiryDate is the default expiry as MM/dd/yyyy.
 */
class PendingOrderBuyAndSellRange {
    var longBound: LimitRateBuyAndSellPercent = LimitRateBuyAndSellPercent()
    var shortBound: LimitRateBuyAndSellPercent = LimitRateBuyAndSellPercent()
    var value: Double? = null
    var error: String? = null
    var expiryDate: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
