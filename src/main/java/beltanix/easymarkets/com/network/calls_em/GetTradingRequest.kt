/*
 * Loads the user's trading state and country in one batched request. getParams asks for GetTrading
 * and GetCountryLocationInfo together. getTradingRetrofit parses results[0] into open and pending
 * trades and an ApiGetTrading object, and stores them in CurrencyPairManager and the trades
 * manager. It then processes results[1] through getCountryLocationInfo and calls the listener.
 * Finally it starts the user profile and push notification pair requests with no listener.
 * getCountryLocationInfo publishes a CountryChangedEvent and persists the country ISO code and
 * name.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ApiGetTrading
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.AppEventBus
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.TradesParseUtils
import beltanix.easymarkets.com.screens.splash.CountryChangedEvent
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class GetTradingRequest {
    companion object {
        fun getTradingRetrofit(listener: Interfaces.OnReceived<ApiGetTrading>) {
            val call = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java).getTrading(getParams())
            call.enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.body() != null) {
                        // Set just before the listener call, so an exception from the listener or
                        // from the later requests cannot trigger a second, error callback.
                        var delivered = false
                        try {
                            // The cast throws if results or its first element is missing, sending
                            // control to the catch below.
                            val jsonObject = (response.body()?.getAsJsonArray("results")?.get(0)) as JsonObject

                            // Parse open and pending trades.
                            val gson = Gson()
                            val jsonStr = gson.toJson(jsonObject.get("GetTrading") as JsonObject)
                            // The same GetTrading data is held twice: as an org.json object for
                            // TradesParseUtils and, via its string, as an ApiGetTrading from Gson.
                            val getTradingJsonObj = JSONObject(jsonStr)

                            val tradeParser = TradesParseUtils()
                            val openAndPendingTrades = tradeParser.parseGetTradingJSONToOpenAndPendingTrades(getTradingJsonObj)

                            val retObj = Gson().fromJson(getTradingJsonObj.toString(), ApiGetTrading::class.java)

                            // Call update trade settings.
                            CurrencyPairManager.getInstance().setDayTradeSettings(retObj.productSet)

                            // Call update open trades and pending data.
                            UserManager.getInstance().getTradesManager().setOpenTradesDataAndProfitLoss(openAndPendingTrades.getOpenTrades())
                            // Both managers are updated before the listener runs, so code
                            // triggered by the listener sees the new trades and settings.
                            UserManager.getInstance().getTradesManager().setPendingTradesData(openAndPendingTrades.getPendingTrades())

                            // Country info is read before the listener call; a missing second
                            // result is logged and does not skip that call or the follow-up requests.
                            try {
                                val countryLocationInfoObj = (response.body()?.getAsJsonArray("results")?.get(1)) as JsonObject
                                getCountryLocationInfo(countryLocationInfoObj.getAsJsonObject("GetCountryLocationInfo"))
                            } catch (e: Exception) {
                                Timber.e(e)
                            }

                            delivered = true
                            // Unlike the failure paths, the error argument on success is a
                            // non-null ErrorObject built from an empty string.
                            listener.onReceived(retObj, ErrorObject(""))

                            // Get user profile as well.
                            GetUserProfile.getUserProfileRetrofit(null)

                            UserManager.getInstance().getPushNotificationRegistrationManager().requestPushNotificationRegisteredPairs(null)
                        } catch (e: Exception) {
                            // Any exception above is logged and reported to the listener if it was
                            // not called yet; the steps after the one that threw do not run.
                            Timber.e(e)
                            if (!delivered) listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(e)))
                        }
                    }
                }
            })
        }

        private fun getParams(): String {
            // productType is fixed at 3 and siteLang comes from Localizer. The response parser
            // reads results[0] as GetTrading and results[1] as GetCountryLocationInfo, matching
            // the order of the actions in this array.
            return "[{\"action\":\"GetTrading\",\"args\":{\"productType\":3,\"siteLang\":\"" + Localizer.webViewURLStringLocaleAddOn + "\"}}, {\"action\":\"GetCountryLocationInfo\"}]"
        }

        /**
         * Expects a geoLocationInfoResult object with string fields countryIsoCode and
         * countryName. A missing field throws to the caller, where the call above logs it.
         */
        fun getCountryLocationInfo(dataObject: JsonObject) {

            val jsonGetCountryLocationInfoBody = dataObject.getAsJsonObject("geoLocationInfoResult")
            val geoLocationIso  = jsonGetCountryLocationInfoBody.get("countryIsoCode").asString
            val geoLocationCountry  = jsonGetCountryLocationInfoBody.get("countryName").asString
            Timber.tag("EMSessionInitModule").d("geoLocationIso: %s, geoLocationCountry: %s, baseUrl: %s", geoLocationIso, geoLocationCountry, AppConstants.ServerUrls.BASE_URL)
            // runBlocking holds the calling thread until publish returns. When called from the
            // response above, that is the thread Retrofit delivers callbacks on.
            runBlocking {
                AppEventBus.publish(CountryChangedEvent(geoLocationIso))
            }
            // The values are stored only after the event is published; both the ISO code and the
            // country name are persisted.
            DeviceUtils.persistLastKnownCountryFromIPIso(EasyMarketsApplication.getInstance(), geoLocationIso)
            DeviceUtils.persistLastKnownCountryFromIP(EasyMarketsApplication.getInstance(), geoLocationCountry)
        }

    }
}
