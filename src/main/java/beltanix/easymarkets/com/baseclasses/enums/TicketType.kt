package beltanix.easymarkets.com.baseclasses.enums

/**
 * Three ticket kinds with no attached values; ordinals follow declaration order.
 */
enum class TicketType {

    MARKET,

    PO_STOP,

    PO_LIMIT;

}
