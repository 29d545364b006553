/*
 * Pairs each instrument group with an int code and converts codes back to groups, with CURRENCIES
 * as the fallback for any code it does not map.
 */
package beltanix.easymarkets.com.baseclasses.enums

enum class Dir constructor(val value: Int) {

    CURRENCIES(1),
    COMMODITIES(2),
    INDICES(3),
    METALS(4),
    CRYPTO(6),
    SHARES(199),
    TWENTY_FOUR_SEVEN(247),
    /**
     * SEARCH and FAVORITES share -1, so that code alone cannot tell them apart.
     */
    SEARCH(-1),
    FAVORITES(-1),
    NONE(0);

    fun isCurrency(): Boolean {
        return this == CURRENCIES
    }

    fun isShare(): Boolean {
        return this == SHARES
    }

    fun isIndices(): Boolean {
        return this == INDICES
    }

    companion object {

        /**
         * Matches only six codes explicitly; 1, 0, -1 and any unknown value such as 5 all fall to
         * else, so fromInt(6) gives CRYPTO but fromInt(0) gives CURRENCIES, not NONE.
         */
        fun fromInt(dir: Int): Dir {
            return when(dir){
                SHARES.value -> {
                    Dir.SHARES
                }
                COMMODITIES.value -> {
                    Dir.COMMODITIES
                }
                METALS.value -> {
                    Dir.METALS
                }
                INDICES.value -> {
                    Dir.INDICES
                }
                TWENTY_FOUR_SEVEN.value -> {
                    Dir.TWENTY_FOUR_SEVEN
                }
                CRYPTO.value -> {
                    Dir.CRYPTO
                }
                else -> {
                    CURRENCIES
                }
            }
        }


    }

}
