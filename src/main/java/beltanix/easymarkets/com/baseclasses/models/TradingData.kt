/*
 * TradingData wraps an AllowedCurrencyPair with the live quote values shown for it and keeps those
 * values offset by a spread. setTradingData reads raw rates from a map. UserManager then decides
 * whether calculateFields adds the regular spread or calculateFieldsForGSL adds the GSL spread,
 * giving the daily high/low, bid/ask and percentage change. writeToParcel and the Parcel
 * constructor must stay in the same field order for the parcel round trip to work. favoriteClicked
 * toggles the pair's favorite state in shared preferences and on the server, and compareTo orders
 * instances by instrument category.
 */
package beltanix.easymarkets.com.baseclasses.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.calls_em.UpdateFavoritesRequest
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import timber.log.Timber
import java.util.Date

data class TradingData(
    @JvmField val currencyPair: AllowedCurrencyPair,

    @JvmField var displayName: String,

    var hasExpiry: Boolean = false,
    var contractExpiryDate: Date? = null,

    val symbol: String? = null,

    val shortCommission: Double,
    val longCommission: Double,

    private var _spread: Double = 0.0,
    private var _gslSpread: Double? = null,

    var dailyHigh: Double = 0.0,
    var dailyLow: Double = 0.0,
    var dailyMid: Double = 0.0,
    var mid: Double = 0.0,
    var percentage: Double = 0.0,
    var bid: Double = 0.0,
    var ask: Double = 0.0,

    var isDayTradeNotAllowed: Boolean = false,
    var isPendingTradeNotAllowed: Boolean = false,
    var isEasyTradeNotAllowed: Boolean = false
) : Parcelable, Comparable<TradingData?> {

    /**
     * The display name is the base currency, and a null commission on the pair becomes 0.0; the
     * restriction flags start false and are then set from the pair's not-allowed list.
     */
    constructor(allowedCurrencyPair: AllowedCurrencyPair) : this(
        allowedCurrencyPair,
        allowedCurrencyPair.baseCurrency,
        symbol = allowedCurrencyPair.fullName,
        shortCommission = allowedCurrencyPair.shortCommission ?: 0.0,
        longCommission = allowedCurrencyPair.longCommission ?: 0.0
    ) {
        checkForRestrictionsAndSetAccordingly(allowedCurrencyPair)
    }

    /**
     * Unlike the single-argument constructor, both commissions are fixed at 0.0 and the display
     * name comes from the Currency's description.
     */
    constructor(allowedCurrencyPair: AllowedCurrencyPair, currency: Currency) : this(
        allowedCurrencyPair,
        currency.displayDescription,
        false,
        null,
        allowedCurrencyPair.fullName,
        0.0,
        0.0
    ) {
        checkForRestrictionsAndSetAccordingly(allowedCurrencyPair)
    }

    // Named arguments are evaluated in the order written, which is the parcel's read order
    constructor(parcelIn: Parcel) : this(
        symbol = parcelIn.readString(),
        displayName = parcelIn.readString() ?: "",
        currencyPair = AllowedCurrencyPair(parcelIn),
        _spread = parcelIn.readDouble(),
        dailyHigh = parcelIn.readDouble(),
        dailyLow = parcelIn.readDouble(),
        dailyMid = parcelIn.readDouble(),
        mid = parcelIn.readDouble(),
        bid = parcelIn.readDouble(),
        ask = parcelIn.readDouble(),
        isDayTradeNotAllowed = parcelIn.readByte().toInt() != 0,
        isPendingTradeNotAllowed = parcelIn.readByte().toInt() != 0,
        isEasyTradeNotAllowed = parcelIn.readByte().toInt() != 0,
        hasExpiry = parcelIn.readByte().toInt() != 0,
        contractExpiryDate = parcelIn.readSerializable() as Date?,
        shortCommission = parcelIn.readDouble(),
        longCommission = parcelIn.readDouble(),
        percentage = parcelIn.readDouble()
    )

    /**
     * Each flag is only assigned while it is still false, so once any entry matches a trade type's
     * product type string it stays true for the rest of the loop; a null list leaves all three
     * flags unchanged.
     */
    private fun checkForRestrictionsAndSetAccordingly(allowedCurrencyPair: AllowedCurrencyPair) {
        allowedCurrencyPair.notAllowedProducts?.forEach {notAllowedProduct ->
            if (!isDayTradeNotAllowed) isDayTradeNotAllowed = (notAllowedProduct == TradeType.DAY_TRADE.productType.toString())
            if (!isPendingTradeNotAllowed) isPendingTradeNotAllowed = (notAllowedProduct == TradeType.PENDING_ORDER.productType.toString())
            if (!isEasyTradeNotAllowed) isEasyTradeNotAllowed = (notAllowedProduct == TradeType.EASY_TRADE.productType.toString())
        }

        if (isDayTradeNotAllowed) { Timber.d("Not allowed for day: %s%s", allowedCurrencyPair.baseCurrency, allowedCurrencyPair.nonBaseCurrency) }
        if (isPendingTradeNotAllowed) { Timber.d("Not allowed for pending: %s%s", allowedCurrencyPair.baseCurrency, allowedCurrencyPair.nonBaseCurrency) }
        if (isEasyTradeNotAllowed) { Timber.d("Not allowed for easyTrade: %s%s", allowedCurrencyPair.baseCurrency, allowedCurrencyPair.nonBaseCurrency) }
    }

    fun getSpread(): Double {
        return _spread
    }

    /**
     * The new spread is stored first, and nothing is recalculated until dailyHigh, dailyLow and
     * dailyMid are all non-zero, meaning quotes have arrived.
     */
    fun setSpread(spread: Double) {
        val oldSpread = _spread
        _spread = spread
        if (this.dailyHigh == 0.0) { return }
        if (this.dailyLow == 0.0) { return }
        if (this.dailyMid == 0.0) { return }
        // Removes the old spread before calculateFields adds the new one: a dailyHigh of 1.2010
        // with old spread 0.0010 gives a raw 1.2000, which becomes 1.2005 with a new spread of
        // 0.0005; mid is stored without spread, so it passes through unchanged.
        calculateFields(this.dailyHigh - oldSpread, this.dailyLow + oldSpread, this.mid, this.dailyMid)
    }

    fun getGslSpread(): Double? {
        return _gslSpread
    }

    /**
     * A null argument is ignored, so the previous GSL spread is kept rather than cleared.
     */
    fun setGslSpread(gslSpread: Double?) {
        if (gslSpread == null) return

        // Half of the spread, scaled by the pair's decimal places beyond its fractional places
        val factor = (Math.pow(10.0, (this.decimalPlaces - this.currencyPair.fractionalPlaces).toDouble()));
        // For example, decimalPlaces 5 and fractionalPlaces 4 give a factor of 10, so a gslSpread
        // of 3 is stored as 3 / 2 / 10 = 0.15.
        _gslSpread = gslSpread.div(2).div(factor)
    }

    val baseCurrency: String
        get() = currencyPair.baseCurrency

    val nonBaseCurrency: String
        get() = currencyPair.nonBaseCurrency

    val contractSize: Double
        get() = currencyPair.contractSize

    val marginContractSize: Double
        get() = currencyPair.marginContractSize

    fun getType(): Dir {
        return currencyPair.category
    }

    /**
     * Currency instruments state amounts in the base currency; every other category uses the
     * non-base currency.
     */
    fun getAmountCurrency(): String {
        return if (getType().isCurrency()) baseCurrency else nonBaseCurrency
    }

    /**
     * Built from the pair's integer dir field, separate from getType, which returns the pair's
     * category.
     */
    fun getDir(): Dir {
        return Dir.fromInt(currencyPair.dir)
    }

    /**
     * Rank used by compareTo; any category not listed gets 999 and sorts after all listed ones.
     */
    fun getSortType(): Int {
        return when (getType()) {
            Dir.CURRENCIES ->  1
            Dir.SHARES ->  2
            Dir.CRYPTO ->  3
            Dir.COMMODITIES ->  4
            Dir.INDICES ->  5
            Dir.METALS ->  6
            else ->  999
        }
    }

    val isFractional: Boolean
        get() = currencyPair.isFractional

    val decimalPlaces: Int
        get() = currencyPair.decimalPlaces

    val isPersonal: Boolean
        get() = currencyPair.isPersonal

    /**
     * Changes the flag on the wrapped currencyPair; this class keeps no copy of it.
     */
    fun setPersonal(isPersonal: Boolean) {
        currencyPair.setIsPersonal(isPersonal)
    }

    val alternativeNames: Array<String>?
        get() = currencyPair.altNames

    /**
     * Uses symbol when set, otherwise base plus non-base currency, for example "EUR" + "USD" gives
     * "EURUSD".
     */
    val fullName: String
        get() = symbol ?: (currencyPair.baseCurrency + currencyPair.nonBaseCurrency)


    val isDealCancellationSupported: Boolean
        get() = currencyPair.isDealCancellationSupported

    /**
     * A key that is absent or mapped to null both produce -1.0, so the ?: 0.0 branch is never
     * taken; which calculation runs depends on whether the current user requires GSL.
     */
    fun setTradingData(tradingValuesMap: LinkedTreeMap<String, Double?>) {
        // -1.0 marks a value that is missing from the map
        val dailyHigh = if (tradingValuesMap["dailyHigh"] != null) tradingValuesMap["dailyHigh"] ?: 0.0 else -1.0
        val dailyLow = if (tradingValuesMap["dailyLow"] != null) tradingValuesMap["dailyLow"] ?: 0.0 else -1.0
        val rateMid = if (tradingValuesMap["mid"] != null) tradingValuesMap["mid"] ?: 0.0 else -1.0
        val dailyMid = if (tradingValuesMap["dailyMid"] != null) tradingValuesMap["dailyMid"] ?: 0.0 else -1.0

        if (!UserManager.getInstance().isGSLRequired()) {
            calculateFields(dailyHigh, dailyLow, rateMid, dailyMid)
        } else {
            calculateFieldsForGSL(dailyHigh, dailyLow, rateMid, dailyMid)
        }
    }

    /**
     * Each -1.0 argument leaves its field as it was. Spread widens the daily range outward and
     * sets bid and ask around mid: mid 1.1000 with spread 0.0002 gives bid 1.0998 and ask 1.1002.
     */
    fun calculateFields(high: Double, low: Double, mid: Double, dailyMid: Double) {
        if (high != -1.0) this.dailyHigh = high + getSpread()

        if (low != -1.0) this.dailyLow = low - getSpread()

        if (mid != -1.0) {
            this.bid = mid - getSpread()
            this.ask = mid + getSpread()
            this.mid = mid
        }

        if (dailyMid != -1.0) this.dailyMid = dailyMid

        // Always recomputed from the stored mid and dailyMid, even if neither was updated: mid 1.1
        // and dailyMid 1.0 give 10.0; a dailyMid of 0.0 yields an infinite or NaN result under
        // Double division.
        this.percentage = ((this.mid / this.dailyMid) - 1) * 100
    }

    /**
     * The order of these writes must match the Parcel constructor's argument order exactly;
     * _gslSpread is not written, so an unparceled copy starts with a null GSL spread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(displayName)
        currencyPair.writeToParcel(parcel, flags)
        parcel.writeDouble(getSpread())
        parcel.writeDouble(dailyHigh)
        parcel.writeDouble(dailyLow)
        parcel.writeDouble(dailyMid)
        parcel.writeDouble(mid)
        parcel.writeDouble(bid)
        parcel.writeDouble(ask)
        parcel.writeByte(if (isDayTradeNotAllowed) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isPendingTradeNotAllowed) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isEasyTradeNotAllowed) 1.toByte() else 0.toByte())
        parcel.writeByte(if (hasExpiry) 1.toByte() else 0.toByte())
        parcel.writeSerializable(contractExpiryDate)
        parcel.writeDouble(shortCommission)
        parcel.writeDouble(longCommission)
        parcel.writeDouble(percentage)
    }

    /**
     * The action is chosen from the current isPersonal value. Both preference lists are saved
     * before the request is sent, while isPersonal itself flips only when the server reports
     * success. The runnable runs whether or not the request succeeds.
     */
    fun favoriteClicked(context: Context, selectedRunnable: Runnable) {
        val currencyPairName = baseCurrency + nonBaseCurrency

        val favoriteCurrencyPairs = SharedPreferencesHelper.getFavoriteCurrencyPairs(context).toMutableList()
        val favoriteAllowedCurrencyPairs = SharedPreferencesHelper.getFavoriteAllowedCurrencyPairs(context).toMutableList()
        if (isPersonal) {
            // String removal is an exact match, whereas the pair list below is matched
            // case-insensitively on base plus non-base currency.
            favoriteCurrencyPairs.remove(currencyPairName)

            val currencyPair = favoriteAllowedCurrencyPairs.firstOrNull { currencyPairName.equals(it.baseCurrency + it.nonBaseCurrency, ignoreCase = true) }
            if (currencyPair != null) {
                favoriteAllowedCurrencyPairs.remove(currencyPair)
            }
        } else {
            favoriteCurrencyPairs.add(currencyPairName)

            // The local val in the other branch is out of scope here, so this adds the wrapped
            // pair property; neither list is checked for an existing entry first.
            favoriteAllowedCurrencyPairs.add(currencyPair)
        }

        SharedPreferencesHelper.putFavoriteCurrencyPairs(context, favoriteCurrencyPairs)
        SharedPreferencesHelper.putFavoriteAllowedCurrencyPairs(context, favoriteAllowedCurrencyPairs)

        UpdateFavoritesRequest.updateFavoritesRetrofit(currencyPairName, this.isPersonal, -1) { success, favoritesResponse ->
            if (success) {
                this.setPersonal(!this.isPersonal)
            }
            selectedRunnable.run()
        }

        // Called right after the request is started, not from its callback.
        AnalyticsHelper.addOrRemoveFavoritesHelper(this)
    }

    /**
     * Mirrors calculateFields with the GSL spread, but while no GSL spread has been set it returns
     * early and leaves every field unchanged, including percentage.
     */
    fun calculateFieldsForGSL(high: Double, low: Double, mid: Double, dailyMid: Double) {
        if (this.getGslSpread() == null) { return }

        if (high != -1.0) this.dailyHigh = high + this.getGslSpread()!!

        if (low != -1.0) this.dailyLow = low - this.getGslSpread()!!

        if (mid != -1.0) {
            this.bid = mid - this.getGslSpread()!!
            this.ask = mid + this.getGslSpread()!!
            this.mid = mid
        }

        if (dailyMid != -1.0) this.dailyMid = dailyMid

        this.percentage = ((this.mid / this.dailyMid) - 1) * 100
    }

    /**
     * A null other counts as smaller, and instances of the same category compare equal, so a
     * stable sort keeps their existing order.
     */
    override fun compareTo(other: TradingData?): Int {
        if (other == null) return 1
        return if (this.getSortType() > other.getSortType()) 1 else if (this.getSortType() < other.getSortType()) -1 else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Parcel unmarshalling delegates to the Parcel constructor, which reads fields in
         * writeToParcel's order.
         */
        @JvmField val CREATOR: Parcelable.Creator<TradingData> = object : Parcelable.Creator<TradingData> {
                override fun createFromParcel(parcelIn: Parcel): TradingData {
                    return TradingData(parcelIn)
                }

                override fun newArray(size: Int): Array<TradingData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
