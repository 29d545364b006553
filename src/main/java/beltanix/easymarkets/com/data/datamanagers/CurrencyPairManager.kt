package beltanix.easymarkets.com.data.datamanagers

import android.util.Pair
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.ORE.UsvProductGroup
import beltanix.easymarkets.com.baseclasses.models.ProductSet
import beltanix.easymarkets.com.baseclasses.models.currencypair.CurrencyPairMargins
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings
import beltanix.easymarkets.com.network.calls_em.GetTradeForTicket
import beltanix.easymarkets.com.newarch.models.VanillaOptionsGroupWrapper
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import java.util.HashMap
import java.util.Locale

class CurrencyPairManager private constructor() {
    private var mUsvProductGroups: Map<String, UsvProductGroup> = HashMap()
    var dayTradeSettings: GeneralTradeSettings? = null
    var dayTradeMarginSettingsManager: CurrencyPairMargins? = null
    var pendingTradeSettings: GeneralTradeSettings? = null
    var pendingTradeMarginSettingsManager: CurrencyPairMargins? = null
    //Vanilla Options
    private var vanillaOptionsGroupMap: Map<String, VanillaOptionsGroupWrapper> = HashMap()

    /**This getter return decimal places
     * @param currencyPairName currency pair name
     * @return decimal places for instrument
     */
    fun getDecimalPlacesForCurrencyPair(currencyPairName: String?): Int {
        // An unknown pair, a missing currency pair or any exception all give 0.
        try {
            val tradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currencyPairName)

            if (tradingData != null && tradingData.currencyPair != null)
                return tradingData.currencyPair!!.decimalPlaces
        } catch (e: Exception) {
            return 0
        }

        return 0
    }

    /**This getter return true in case instrument is fractional instrument else false
     * @param currencyPairName currency pair name
     * @return fractional or not
     */
    fun isFractional(currencyPairName: String?): Boolean {
        // An unknown pair, a missing currency pair or any exception all give false.
        try {
            val tradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currencyPairName)

            if (tradingData != null && tradingData.currencyPair != null)
                return tradingData.currencyPair!!.isFractional
        } catch (e: Exception) {
            return false
        }

        return false
    }

    /**This setter sets settings for day trade
     * @param dayTradeSettings settings data
     */
    fun setDayTradeSettings(dayTradeSettings: ProductSet?) {
        // A null argument keeps the previous settings, so both values are always replaced together
        // from the same ProductSet.
        if (dayTradeSettings != null) {
            this.dayTradeSettings = GeneralTradeSettings(dayTradeSettings)
            this.dayTradeMarginSettingsManager = CurrencyPairMargins(dayTradeSettings.marginsRules)
        }
    }

    /**This setter sets margin settings for pending trade
     * @param pendingMarginMgr settings data
     */
    fun setPendingTradeSettings(pendingMarginMgr: CurrencyPairMargins?) {
        // Replaces only the margin manager, null included; pendingTradeSettings is filled by
        // getPendingTradeSettings.
        this.pendingTradeMarginSettingsManager = pendingMarginMgr
    }

    /**This getter makes call for general trade settings, so we can check leverages
     * @param listener callback for response
     */
    fun getDayTradeSettings(listener: OnTradingTicketSettingsReceived) {
        if (dayTradeSettings == null) {
            // A null result shows the error with a Retry button, which sends the same request
            // again with the same listener, so the listener is called only once settings arrive
            // and is never given null.
            GetTradeForTicket.getTradeSettingsRetrofit(TradeType.DAY_TRADE.productType) { settings, error ->
                if (settings != null) {
                    dayTradeSettings = settings
                    listener.onSettingsReceived(settings)
                } else
                    showSettingsError(error) { getDayTradeSettings(listener) }
            }
        } else
            listener.onSettingsReceived(dayTradeSettings!!)
    }

    /**This getter makes call for general trade settings, so we can check leverages
     * @param listener callback for response
     */
    fun getPendingTradeSettings(listener: OnTradingTicketSettingsReceived) {
        if (pendingTradeSettings == null) {
            // A null result shows the error with a Retry button, which sends the same request
            // again with the same listener, so the listener is called only once settings arrive
            // and is never given null.
            GetTradeForTicket.getTradeSettingsRetrofit(TradeType.PENDING_ORDER.productType) { settings, error ->
                if (settings != null) {
                    pendingTradeSettings = settings
                    listener.onSettingsReceived(settings)
                } else
                    showSettingsError(error) { getPendingTradeSettings(listener) }
            }
        } else
            listener.onSettingsReceived(pendingTradeSettings!!)
    }

    /** Shows a failed settings request's error on the current screen; its Retry button calls retry. */
    private fun showSettingsError(error: ErrorObject?, retry: () -> Unit) {
        val app = EasyMarketsApplication.getInstance()
        DialogHelper.showCustomDialog(app.currentActivity, error, app.getString(R.string.retry),
            app.getString(R.string.cancel_button), false) { retrying -> if (retrying) retry() }
    }

    /**This setter sets map for ALL usv products groups
     * @param productGroups product groups
     */
    fun setUsvProductGroups(productGroups: Map<String, UsvProductGroup>?) {
        // A null argument keeps the previous map; a given map is stored as passed, not copied.
        if (productGroups != null) mUsvProductGroups = productGroups
    }

    /**This getter get usv group for instrument
     * @param instrumentSymbol instrument
     * @return product group
     */
    fun getUsvProductGroup(instrumentSymbol: String?): UsvProductGroup? {
        return mUsvProductGroups[instrumentSymbol]
    }

    /**This getter returns all usv products for instrument
     * @param instrumentSymbol instrument
     * @return products map
     */
    fun getUsvProducts(instrumentSymbol: String?): Map<String, UsvProductGroup.UsvProduct>? {
        return if (mUsvProductGroups[instrumentSymbol] != null) mUsvProductGroups[instrumentSymbol]!!.usvProducts else null
    }

    /**This getter returns min and max risk amount from product group
     * @param instrumentSymbol instrument
     * @return pair with min max values
     */
    fun getMinMaxRiskAmount(instrumentSymbol: String?): Pair<Int, Int> {
        val productGroup = mUsvProductGroups[instrumentSymbol]
        // Throws if the symbol has no group, so check hasUsvProductGroup first.
        val min = productGroup!!.minRiskAmount
        val max = productGroup.maxRiskAmount
        return Pair(min, max)
    }

    /**This getter returns true in case there is usv products for instrument
     * @param instrumentSymbol instrument
     * @return boolean if there is usv
     */
    fun hasUsvProductGroup(instrumentSymbol: String?): Boolean {
        return mUsvProductGroups[instrumentSymbol] != null
    }

    /**This is used to update product live data
     * @param instrumentSymbol instrument
     * @param usvProducts live data
     */
    fun updateUsvProductLiveData(instrumentSymbol: String?, usvProducts: Map<String?, UsvProductGroup.UsvProductLiveData?>) {
        // The group and every key in usvProducts must exist or this throws; a null value is stored
        // as the live data. An empty map changes nothing.
        val productGroup = mUsvProductGroups[instrumentSymbol]
        for ((key, value) in usvProducts) {
            val usvProduct = productGroup!!.usvProducts[key]
            usvProduct!!.usvProductLiveData = value
        }
    }

    /**This setter resets usv product live data for instrument
     * @param instrumentSymbol instrument
     */
    fun resetUsvProductLiveData(instrumentSymbol: String?) {
        val productGroup = mUsvProductGroups[instrumentSymbol]
        // An unknown symbol is a no-op.
        if (productGroup != null) for (key in productGroup.usvProducts.keys) {
            val usvProduct = productGroup.usvProducts[key]
            usvProduct!!.resetLiveData()
        }
    }

    /**This getter returns true in case data contains products
     * @param currencyPairName currency pair name
     * @return true in case data not empty
     */
    fun containsUsvProduct(currencyPairName: String?): Boolean {
        // True only when a group exists and holds at least one product.
        return (mUsvProductGroups != null
                && mUsvProductGroups[currencyPairName] != null
                && !mUsvProductGroups[currencyPairName]!!.usvProducts.keys.isEmpty())
    }

    /**This clear all cached data
     */
    fun removeCachedData() {
        // Only the fetched settings are cleared, so the next get call requests them again; margin
        // managers and product maps are kept.
        dayTradeSettings = null
        pendingTradeSettings = null
    }

    /**This getter returns true in case instrument is mapped for vanilla option
     * @param currencyPairName currency pair name
     * @return true in case instrument is mapped else false
     */
    fun containsVanillaOptionProduct(currencyPairName: String?): Boolean {
        // Lookups lowercase the name with the default locale, so the map keys must be stored
        // lowercase to match. A null name gives false.
        return currencyPairName?.let { vanillaOptionsGroupMap.containsKey(it.lowercase(Locale.getDefault())) } ?: false
    }

    /**This setter for vanilla option map
     * @param map vanilla maps
     */
    fun setVanillaOptionsGroupMap(map: HashMap<String, VanillaOptionsGroupWrapper>?) {
        if (map != null) this.vanillaOptionsGroupMap = map
    }

    /**This getter returns VanillaOptionsGroupWrapper for instrument
     * @param currencyPairName currency pair name
     * @return VanillaOptionsGroupWrapper
     */
    fun getVanillaOptionGroup(currencyPairName: String?): VanillaOptionsGroupWrapper? {
        // Same lowercase lookup as containsVanillaOptionProduct; a null name gives null.
        return currencyPairName?.let { vanillaOptionsGroupMap[it.lowercase(Locale.getDefault())] }
    }

    interface OnTradingTicketSettingsReceived {
        fun onSettingsReceived(settingsData: GeneralTradeSettings)
    }

    companion object {
        /**
         * Single shared instance; the constructor is private.
         */
        @JvmField
        val instance = CurrencyPairManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
