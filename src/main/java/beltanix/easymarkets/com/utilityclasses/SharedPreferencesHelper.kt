/*
 * Keeps string values in one private SharedPreferences file and stores favorite-pair lists there
 * as JSON array text. Each put function serializes a list and hands it to persistStringValue. Each
 * get function reads through retrieveStringValueForKey and parses a built-in default list when the
 * stored string is missing or empty. Allowed pairs are stored as an array of JSON strings, each
 * one a Gson-serialized AllowedCurrencyPair, so reading them takes two parses.
 */
package beltanix.easymarkets.com.utilityclasses

import android.content.Context
import com.google.gson.Gson
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import org.json.JSONArray

object SharedPreferencesHelper {

  // common shares preferences key
  private var COMMON_SHARED_PREFS = "easy_market_common_shares_preferences"

  // keys for common preferences
  var KEY_DAILY_SNAPSHOT = "key_daily_snapshot"
  var KEY_SID = "key_daily_snapshot_sid"
  private var KEY_FAVORITE_CURRENCY_PAIRS = "key_favorite_currency_pairs"
  private var KEY_FAVORITE_ALLOWED_CURRENCY_PAIRS = "key_favorite_allowed_currency_pairs"
  var KEY_USER_TOKEN = "key_user_token"

  fun putFavoriteCurrencyPairs(context: Context, value: List<String>) {
    val key = KEY_FAVORITE_CURRENCY_PAIRS
    // JSONArray wraps each string, so a list of EURUSD and BTCUSD is stored as
    // ["EURUSD","BTCUSD"].
    val jsonArray = JSONArray(value).toString()
    persistStringValue(context, key, jsonArray)
  }

  fun putFavoriteAllowedCurrencyPairs(context: Context, value: List<AllowedCurrencyPair>) {
    val key = KEY_FAVORITE_ALLOWED_CURRENCY_PAIRS
    // Each pair becomes JSON text first, so the array holds strings rather than objects, which is
    // the layout getFavoriteAllowedCurrencyPairs expects.
    val jsonArray = JSONArray(value.map { it -> Gson().toJson(it) }).toString()
    persistStringValue(context, key, jsonArray)
  }

  fun getFavoriteCurrencyPairs(context: Context): List<String> {
    val json = retrieveStringValueForKey(context, KEY_FAVORITE_CURRENCY_PAIRS)
    val gson = Gson()
    // The raw ArrayList class gives Gson no element type, so each element comes back as whatever
    // Gson maps that JSON value to.
    return gson.fromJson(
        if (json.isNullOrEmpty()) "[EURUSD,BTCUSD]" else json, ArrayList<String>().javaClass
    )
  }

  fun getFavoriteAllowedCurrencyPairs(context: Context): List<AllowedCurrencyPair> {
    val json = retrieveStringValueForKey(context, KEY_FAVORITE_ALLOWED_CURRENCY_PAIRS)
    val gson = Gson()
    // The outer parse yields one JSON string per pair, including for the two-pair default, and map
    // then decodes each string into an AllowedCurrencyPair.
    return gson.fromJson(
        if (json.isNullOrEmpty())
            "[\"{\\\"altNames\\\":[\\\"Anti-Dollar\\\",\\\"Buck\\\",\\\"Dollar\\\",\\\"Euro\\\",\\\"Fiber\\\",\\\"Greenback\\\",\\\"Single currency\\\",\\\"US Dollar\\\"],\\\"amountsCurrency\\\":\\\"EUR\\\",\\\"contractSize\\\":2500.0,\\\"decimalPlaces\\\":5,\\\"dir\\\":1,\\\"fractionalPlaces\\\":1.0,\\\"instrumentType\\\":1,\\\"isDefault\\\":true,\\\"isEcoSupported\\\":false,\\\"isFractional\\\":true,\\\"isPersonal\\\":true,\\\"longCommission\\\":-0.008265,\\\"marginContractSize\\\":2500.0,\\\"marginCurrency\\\":\\\"USD\\\",\\\"nonBaseCurrency\\\":\\\"USD\\\",\\\"notAllowedProducts\\\":[],\\\"shortCommission\\\":-0.00114,\\\"baseCurrency\\\":\\\"EUR\\\",\\\"incrementValue\\\":1.0,\\\"numOfIncrement\\\":1.0,\\\"units\\\":1.0}\",\"{\\\"altNames\\\":[\\\"Bitcoin\\\",\\\"Crypto\\\",\\\"Cryptocurrency\\\",\\\"BTC\\\"],\\\"amountsCurrency\\\":\\\"BTC\\\",\\\"contractSize\\\":0.01,\\\"decimalPlaces\\\":2,\\\"dir\\\":6,\\\"fractionalPlaces\\\":0.0,\\\"instrumentType\\\":1,\\\"isDefault\\\":false,\\\"isEcoSupported\\\":true,\\\"isFractional\\\":false,\\\"isPersonal\\\":true,\\\"longCommission\\\":-0.0475,\\\"marginContractSize\\\":2500.0,\\\"marginCurrency\\\":\\\"USD\\\",\\\"nonBaseCurrency\\\":\\\"USD\\\",\\\"notAllowedProducts\\\":[\\\"2\\\"],\\\"shortCommission\\\":0.04106,\\\"baseCurrency\\\":\\\"BTC\\\",\\\"incrementValue\\\":1.0,\\\"numOfIncrement\\\":1.0,\\\"units\\\":1.0}\"]"
        else json,
        ArrayList<String>().javaClass
    ).map { it -> Gson().fromJson(it, AllowedCurrencyPair::class.java) }
  }

  fun persistStringValue(
      applicationContext: Context?, key: String,
      value: String
  ) {
    // With a null context the write is skipped without any error.
    if (applicationContext == null) {
      return
    }
    val prefs = applicationContext
        .getSharedPreferences(COMMON_SHARED_PREFS, Context.MODE_PRIVATE)
    val prefsEditor = prefs.edit()
    // apply updates the in-memory values at once and writes to disk in the background.
    prefsEditor.putString(key, value).apply()
  }

  fun retrieveStringValueForKey(
      applicationContext: Context,
      key: String
  ): String? {
    val prefs = applicationContext
        .getSharedPreferences(COMMON_SHARED_PREFS, Context.MODE_PRIVATE)
    // A missing key yields an empty string, which the getters treat as nothing stored.
    return prefs.getString(key, "")
  }
}
