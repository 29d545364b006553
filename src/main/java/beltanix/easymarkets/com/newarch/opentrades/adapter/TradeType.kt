/*
 * Enumerates three trade kinds, with the constant names in lowercase as declared.
 */
package beltanix.easymarkets.com.newarch.opentrades.adapter

enum class TradeType {
    vanillaOption, dayTrade, easyTrade
}
