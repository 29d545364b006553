/*
 * Describes the trading setup for one instrument: risk amount limits, units, decimal digits, and
 * open and close permissions. It also keeps a string-keyed map of UsvProduct entries. Each entry
 * may point to a UsvProductLiveData snapshot of price and trading state, which callers attach or
 * clear.
 */
package beltanix.easymarkets.com.baseclasses.models.ORE

import com.google.gson.annotations.Expose

class UsvProductGroup {
    @Expose
    var instrumentSymbol: String? = null

    @Expose
    var isVisibleToFront: Boolean = false

    @Expose
    var minRiskAmount: Int = 0

    @Expose
    var maxRiskAmount: Int = 0

    @Expose
    var units: Double = 0.toDouble()

    @Expose
    var amountDecimalDigits: Int = 0

    @Expose
    var isAllowedToOpenTrade: Boolean = false

    @Expose
    var isAllowedToCloseTrade: Boolean = false

    var usvProducts: Map<String, UsvProduct> = mutableMapOf()

    /**
     * As an inner class, each UsvProduct holds a reference to its enclosing group, and creating
     * one needs a group instance.
     */
    inner class UsvProduct {
        @Expose
        var productId: Long = 0

        @Expose
        var durationSec: Long = 0

        @Expose
        var productExpirationPeriod: String = ""

        // The custom setter only stores the value, so it behaves like a plain property.
        var usvProductLiveData: UsvProductLiveData? = null
            set(value) {
                field = value
            }

        // Setting the snapshot to null drops any earlier live data for this product.
        fun resetLiveData() {
            usvProductLiveData = null
        }
    }

    class UsvProductLiveData {
        @Expose
        @JvmField
        var isTradingActive: Boolean = false

        @Expose
        @JvmField
        var rawVolatilityInPct: String? = null

        @Expose
        @JvmField
        var priceTimestamp: Double = 0.toDouble()

        /**
         * Please note that this value is a STRING.
         *
         * To get the value use method getBasePriceWithMarkupPips()
         */

        @Expose
        private var basePriceWithMarkupPips: String? = null

        /**
         * Parses the string value as a Double.
         */
        fun getBasePriceWithMarkupPips(): Double = basePriceWithMarkupPips!!.toDouble()

        /**
         * The string is stored as given. Parsing happens only in the getter, which throws on null
         * or non-numeric text.
         */
        fun setBasePriceWithMarkupPips(basePriceWithMarkupPips: String?) {
            this.basePriceWithMarkupPips = basePriceWithMarkupPips
        }

        @Expose
        @JvmField
        var proposalHash: Double = 0.toDouble()

    }
}
