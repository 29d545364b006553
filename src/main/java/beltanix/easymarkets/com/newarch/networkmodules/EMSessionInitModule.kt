/*
 * Asks the server for a session by sending a GetSession action with an application id argument,
 * then reports the outcome to a Listener. The URL comes from buildUrlAndArgs, the call goes
 * through the shared EasyMarketsApiFactory.api, and extractSessionId and extractApiVersion unpack
 * the reply, both reading the session of the first result. A reply whose string form contains
 * "chn" outside a Chinese environment goes to a separate listener callback instead of the session
 * values. All members live in the companion object, so no instance is needed.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion
import beltanix.easymarkets.com.newarch.models.EasyMarketsSession
import beltanix.easymarkets.com.newarch.models.EasyMarketsSessionResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter

import okhttp3.Headers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale

class EMSessionInitModule {
    companion object {
        private val keyApplicationIdArg = "applicationId"
        private val getEMSessionActionString =
            "GetSession" // action name to session acquire endpoint
        private val headerKeyLocation = "Location"
        /**
         * Matched against the lowercased Location header in isLocatedInChina.
         */
        private val locationStringToCheck = "https://chn"

        /**
         * A null contract still sends the request; only the callbacks are skipped.
         */
        fun requestSession(contract: Listener?) {
            val url: String = buildUrlAndArgs()

            EasyMarketsApiFactory.api.requestEasyMarketsSessionId(url)
                .enqueue(object : Callback<EasyMarketsSessionResponse?> {
                    override fun onResponse(
                        call: retrofit2.Call<EasyMarketsSessionResponse?>,
                        response: Response<EasyMarketsSessionResponse?>,
                    ) {
                        // We have to check with which url were redirected to - if
                        // its china, we will display a message saying that Easy Markets currently
                        // doesn't have support in china

                        if (contract != null) {

                            val isChineseEnv = AppConstants.isChineseEnv()
                            // Retrofit's Response string form includes the request URL, so a
                            // redirect to a host containing "chn" shows up in this text.
                            val rawResponse = response.toString()
                            if (rawResponse.contains("chn") && !isChineseEnv) {
                                contract.onSessionAcquiredFromChina()
                                return
                            }
                            // A non-2xx reply has a null body, so both values arrive as null; the
                            // same happens when results is missing or empty.
                            contract.onSessionAcquired(
                                extractSessionId(response.body()),
                                extractApiVersion(response.body())
                            )
                        }
                    }


                    override fun onFailure(call: Call<EasyMarketsSessionResponse?>, t: Throwable) {
                        contract?.onErrorAcquiringSession()
                    }
                })
        }

        private fun extractEasyMarketsSession(responseBody: EasyMarketsSessionResponse?): EasyMarketsSession? {
            // getOrNull keeps an empty or missing results list from throwing, and only the first
            // entry is read, so a list of two results yields the first one's session.
            return responseBody?.results?.getOrNull(0)?.session
        }

        fun extractApiVersion(responseBody: EasyMarketsSessionResponse?): EasyMarketsApiVersion? {
            return extractEasyMarketsSession(responseBody)?.apiVersion
        }

        fun extractSessionId(responseBody: EasyMarketsSessionResponse?): String? {
            return extractEasyMarketsSession(responseBody)?.id
        }

        private fun buildUrlAndArgs(): String {
            return EasyMarketsRequestParameter.Builder().setAction(getEMSessionActionString)
                .addActionArgument(
                    keyApplicationIdArg,
                    "YOUR_APPLICATION_ID"
                ).build()
        }

        fun isLocatedInChina(okhttpHeaders: Headers): Boolean {
            val location: String? = okhttpHeaders.get(headerKeyLocation)

            if (location != null) {
                return location.lowercase(Locale.ROOT).contains(locationStringToCheck)
            }
            return false
        }
    }

    interface Listener {
        fun onSessionAcquired(sessionId: String?, easyMarketsApiVersion: EasyMarketsApiVersion?)
        fun onSessionAcquiredFromChina()
        fun onErrorAcquiringSession()
    }

}
