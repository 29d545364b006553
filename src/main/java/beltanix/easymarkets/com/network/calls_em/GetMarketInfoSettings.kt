/*
 * Fetches market info settings and the device's IP-based country in one batched request, then
 * hands the settings to the caller and stores both results. getParams builds a two-action array,
 * and onResponse reads the results by position: index 0 is the settings and index 1 is the country
 * lookup. The parsed settings go to the listener first. After that, the raw settings JSON is saved
 * to shared preferences, the country ISO code and name are persisted, and a CountryChangedEvent is
 * published. Failures before delivery reach the listener as an ErrorObject, while later ones are
 * only logged.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ApiGetMarketInfoSettings
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.AppEventBus
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.splash.CountryChangedEvent
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GetMarketInfoSettings {
    companion object {
        /**
         * Enqueues the call, so the listener is invoked later from Retrofit's callback, once per
         * request: either with the parsed settings or with null and an error.
         */
        fun getInfoSettingsRetrofit(listener: Interfaces.OnReceived<ApiGetMarketInfoSettings>) {
            val client = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val callEM = client.getMarketInfoSettings(getParams())
            callEM.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val responseData = response.body()
                    // When the body is null, the listener gets an error and nothing is saved.
                    if (responseData == null) {
                        listener.onReceived(null, ErrorObject("${response.code()} ${response.message()}"))
                        return
                    }
                    responseData.let { jsonRoot ->
                        var delivered = false
                        try {
                            // Extract GetMarketInfoSettings result
                            val resultsArray = jsonRoot.getAsJsonArray("results")

                            // If results or this key is missing, the listener gets an error.
                            val getMarketInfoSettings = resultsArray[0].asJsonObject
                                .get("GetMarketInfoSettings").asJsonObject

                            // Map to the model
                            val settings = Gson().fromJson(getMarketInfoSettings.toString(), ApiGetMarketInfoSettings::class.java)
                            delivered = true
                            listener.onReceived(settings, ErrorObject(""))

                            // Save JSON to preferences
                            SharedPreferencesManager.getInstance().setString(
                                "get_market_info_key",
                                getMarketInfoSettings.toString()
                            )

                            // Extract GetCountryLocationInfo result
                            val getCountryLocationInfo = resultsArray[1].asJsonObject
                                .get("GetCountryLocationInfo").asJsonObject
                                .getAsJsonObject("geoLocationInfoResult")

                            // A missing or null countryIsoCode or countryName throws here or on
                            // the next read, before anything is persisted, so no country is saved
                            // and no event is published.
                            val countryIsoCode = getCountryLocationInfo.get("countryIsoCode").asString


                            val countryName = getCountryLocationInfo.get("countryName").asString

                            DeviceUtils.persistLastKnownCountryFromIPIso(EasyMarketsApplication.getInstance(), countryIsoCode)


                            // runBlocking holds the thread running onResponse until publish
                            // returns. By then the ISO code is already persisted, but the country
                            // name is stored only afterwards.
                            runBlocking {
                                AppEventBus.publish(CountryChangedEvent(countryIsoCode))
                            }
                            DeviceUtils.persistLastKnownCountryFromIP(EasyMarketsApplication.getInstance(), countryName)
                        } catch (e: Exception) {
                            Timber.e(e)
                            if (!delivered) {
                                listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(e)))
                            }
                        }
                    }
                }
            })
        }

        private fun getParams(): String {

            // Concatenates the batch by hand, inserting Localizer.webViewURLStringLocaleAddOn as
            // the siteLang value. The order of the two actions fixes the result indices that
            // onResponse reads.
            return "[" +
                    "{\"action\":\"GetMarketInfoSettings\",args:{\"siteLang\":\"" + Localizer.webViewURLStringLocaleAddOn + "\"}}, " +
                    "{\"action\":\"GetCountryLocationInfo\"}" +
                    "]"

        }
    }


}
