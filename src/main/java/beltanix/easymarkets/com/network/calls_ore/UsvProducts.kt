/*
 * Fetches USV product groups from the ORE service and hands them to an OnReceived observer as a
 * map keyed by the upper-cased group name. usvProductsRetrofit enqueues the Retrofit call with the
 * parameters from getParams. It then sorts the reply into one of four outcomes: a transport
 * failure, a missing body, a server-reported error, or a payload passed to parse. parse rebuilds
 * each group and its products from the raw JSON and calls the observer with the map. Each outcome
 * reaches the observer either as a result with a null error or as a null result with an
 * ErrorObject.
 */
package beltanix.easymarkets.com.network.calls_ore

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces.OnReceived
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.ORE.UsvProductGroup
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsORE
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

class UsvProducts {

    companion object {

        fun usvProductsRetrofit(observer: OnReceived<Map<String, UsvProductGroup>>) {
            val calls = RetrofitClients.oreRetrofit.create(RetrofitCallsORE::class.java)

            // The session parameters are sent with the current time in milliseconds as the second
            // argument, so that value differs on every call.
            calls.usvProducts(getParams(), System.currentTimeMillis())
                .enqueue(object : Callback<JsonObject?> {
                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        Timber.e(t)
                        // Network or conversion failures report ErrorHelper's shared default
                        // error, while the other failure paths below use the localized
                        // R.string.error_default text.
                        observer.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                    }

                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        // Retrofit leaves body() null for non-2xx responses as well as for empty
                        // ones, so any unsuccessful HTTP status ends here.
                        if (response.body() == null) {
                            val errorMessage = EasyMarketsApplication.getInstance().getString(R.string.error_default)
                            observer.onReceived(null, ErrorObject(errorMessage))
                            return
                        }

                        //now check if there is an error
                        response.body()?.let {
                            try {
                                // Check if there is an error
                                if (it.has("error")) {
                                    // Gson renders a JSON null as the text null, so a body with
                                    // "error": null counts as success and goes to parse, while any
                                    // error value with content is treated as a failure.
                                    if (it["error"].toString() == "null") {
                                        // No error
                                        parse(it, observer)
                                    } else if (it["error"].toString() != "null") {
                                        // There is an error
                                        observer.onReceived(null, ErrorHelper.getOREErrorObjectByName(it["error"].asJsonObject["errorCode"].asString))
                                        return
                                    } else {
                                        parse(it, observer)
                                    }
                                } else {
                                    // No error
                                    parse(it, observer)
                                }
                            } catch (e : Exception){
                                Timber.e("not parsing error correctly")
                                Timber.e(e)
                                // if anything is wrong, return default error in this object.
                                val errorMessage = EasyMarketsApplication.getInstance().getString(R.string.error_default)
                                observer.onReceived(null, ErrorObject(errorMessage))
                            }
                        }
                    }
                })
        }

        /**
         * Expects data.usvProductGroups to be an object of groups, each holding a usvProducts
         * object. If usvProductGroups is absent, Gson writes it as the text null, JSONObject
         * rejects that, and the observer gets the default error.
         */
        internal fun parse(data : JsonObject, observer: OnReceived<Map<String, UsvProductGroup>>){
            var delivered = false
            try {
                // Only fields marked with @Expose are read, so UsvProductGroup and UsvProduct
                // fields without it stay at their defaults.
                val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

                val providers = HashMap<String, UsvProductGroup>()
                // Converting the Gson tree to org.json text allows the code to iterate the keys
                // and fetch nested objects by name.
                val providerGroups = JSONObject(Gson().toJson(data["usvProductGroups"]))

                for (key in providerGroups.keys()) {
                    val provider =
                        gson.fromJson(providerGroups[key].toString(), UsvProductGroup::class.java)

                    val products = HashMap<String, UsvProductGroup.UsvProduct>()
                    val productsJson = providerGroups.getJSONObject(key).getJSONObject("usvProducts")
                    for (k in productsJson.keys()) {
                        val product =
                            gson.fromJson(productsJson[k].toString(), UsvProductGroup.UsvProduct::class.java)
                        // Products are keyed by productExpirationPeriod rather than by their JSON
                        // key, so if two products share a period, only the later one stays in the
                        // map.
                        products[product.productExpirationPeriod] = product
                    }

                    // Locale.ROOT keeps the upper-casing independent of the device language; keys
                    // such as abc and ABC both become ABC, and the later group replaces the
                    // earlier one.
                    val formatKey: String = key.uppercase(Locale.ROOT)
                    // Replaces whatever the Gson pass set for usvProducts with the map built
                    // above.
                    provider.usvProducts = products

                    providers[formatKey] = provider
                }
                delivered = true
                observer.onReceived(providers, null)
            } catch (e : Exception){
                Timber.e(e)
                // An exception from the observer's own success callback is not reported again.
                if (delivered) return
                val errorMessage = EasyMarketsApplication.getInstance().getString(R.string.error_default)
                observer.onReceived(null, ErrorObject(errorMessage))
            }
        }

        /**
         * The session id is read from UserManager at call time and may be null, which the map's
         * value type allows.
         */
        private fun getParams(): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            map["sessionId"] = UserManager.getInstance().oreSessionId
            return map
        }
    }
}
