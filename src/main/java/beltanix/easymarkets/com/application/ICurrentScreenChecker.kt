package beltanix.easymarkets.com.application

/**
 * Tells the quotes hub which screen is in front.
 */
interface ICurrentScreenChecker {
    fun isInModifyTradeScreen(): Boolean
}
