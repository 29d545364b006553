package beltanix.easymarkets.com.baseclasses.enums

/**
 * Maps each trade kind to a product type code: 3, 4 or 8.
 */
enum class TradeType constructor(@JvmField var productType: Int) {

    DAY_TRADE(3),

    PENDING_ORDER(4),

    EASY_TRADE(8);

}
