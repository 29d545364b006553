package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.baseclasses.models.TradingData

/**
 * Each dependency may be null, and a null one is handled differently per check. A null
 * mCurrencyPairManager makes Vanilla Options and EasyTrade always report not allowed. A null
 * mTradingData makes DayTrade and PendingTrade report allowed.
 */
class TradeAllowingManager(
        private val mCurrencyPairName: String?,
        private val mTradingData: TradingData?,
        private val mUserManager: UserManager?,
        private val mCurrencyPairManager: CurrencyPairManager?
) {

    companion object {
        /**
         * These product ids are matched against the user's not-allowed products list.
         */
        private const val ID_VANILLA_OPTION = 7
        private const val ID_EASY_TRADE = 8
    }

    /**
     * This method will return [Boolean] indicating if the Vanilla Options product is not allowed.
     *
     * @return [Boolean] indicating if the Vanilla Options product is not allowed.
     */
    fun isVanillaOptionsNotAllowed(): Boolean {
        // A null user manager does not block on its own here. Any single true condition below is
        // enough to block.
        val userIntegratedOreValidation = mUserManager != null && mUserManager.isIntegratedOreEnabled.not()
        val userNotAllowedProductValidation = isUserNotAllowedProduct(ID_VANILLA_OPTION)
        val vanillaOptionsConfigValidation = vanillaOptionsConfigContains().not()

        return userIntegratedOreValidation || userNotAllowedProductValidation || vanillaOptionsConfigValidation
    }

    /**
     * This method will return [Boolean] indicating if EasyTrade product is not allowed.
     *
     * @return [Boolean] indicating if EasyTrade product is not allowed.
     */
    fun isEasyTradeNotAllowed(): Boolean {
        val easyTradeNotAllowedValidation = mTradingData != null && mTradingData.isEasyTradeNotAllowed
        val easyTradeUserProductValidation = isUserNotAllowedProduct(ID_EASY_TRADE)
        // A null user manager does not count as USV being disabled.
        val labsUsvNotEnable = mUserManager != null && mUserManager.isUsvEnabled.not()
        val usvProductValidation = containsInOREUsvProducts().not()

        return easyTradeNotAllowedValidation || easyTradeUserProductValidation || labsUsvNotEnable || usvProductValidation
    }

    /**
     * This method will return [Boolean] indicating if the current [mCurrencyPairName] is
     * contained in VanillaOptions Product.
     *
     * @return [Boolean] indicating if current [mCurrencyPairName] is contained.
     */
    private fun vanillaOptionsConfigContains(): Boolean {
        return mCurrencyPairManager != null && mCurrencyPairManager.containsVanillaOptionProduct(mCurrencyPairName)
    }

    /**
     * This method will return [Boolean] indicating if the current [mCurrencyPairName] is
     * contained in OreUsvProducts.
     *
     * @return [Boolean] indicating if current [mCurrencyPairName] is contained.
     */
    private fun containsInOREUsvProducts(): Boolean {
        return mCurrencyPairManager != null && mCurrencyPairManager.containsUsvProduct(mCurrencyPairName)
    }

    /**
     * This method will return [Boolean] indicating if DayTrade product is not allowed.
     *
     * @return [Boolean] indicating if DayTrade product is not allowed.
     */
    fun isDayTradeNotAllowed(): Boolean {
        return mTradingData != null && mTradingData.isDayTradeNotAllowed
    }

    /**
     * This method will return [Boolean] indicating if PendingTrade product is not allowed.
     *
     * @return [Boolean] indicating if PendingTrade product is not allowed.
     */
    fun isPendingTradeNotAllowed(): Boolean {
        return mTradingData != null && mTradingData.isPendingTradeNotAllowed
    }

    /**
     * This method will return [Boolean] indicating if a product is in the notAllowedProducts list.
     *
     * @return [Boolean] indicating if a product is in the notAllowedProducts list.
     */
    private fun isUserNotAllowedProduct(product: Int): Boolean {
        // A null list or a null entry means no match, so the product is only blocked by an
        // explicit id.
        if (mUserManager != null && mUserManager.getNotAllowProducts() != null) {
            for (isManualTradeNotAllowed in mUserManager.getNotAllowProducts()) {
                if (isManualTradeNotAllowed != null && product == isManualTradeNotAllowed) {
                    return true
                }
            }
        }

        return false
    }
}
