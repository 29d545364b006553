/*
 * Requests an ORE session from the server and stores its session id. It then either reports the
 * session to a caller or, when no caller is given, rebuilds the live-update connections. getParams
 * sends a single Ore.GetOreSession action with isUsvSession set to true, and onResponse parses the
 * whole body into ORESession with Gson. A session counts as valid only when the first result
 * exists and carries a session object, and only then is its oreSessionId saved in UserManager. A
 * transport failure, an empty body or an invalid session reaches a non-null listener as an
 * ErrorObject; with a null listener, no callback is made.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.ORE.ORESession
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetSessionORE {
    companion object {

        /**
         * Passing null selects the refresh mode: there is no callback, and any response with a
         * body restarts the live-update connections and quote subscriptions.
         */
        fun session(listener: Interfaces.OnReceived<ORESession>?) {
            val client = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val callEM = client.oreSession(
                getParams()
            )


            callEM.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    listener?.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val responseData = response.body()
                    if (responseData != null) {
                        val receivedListener = listener
                        val session = Gson().fromJson(responseData.toString(), ORESession::class.java)
                        // Each check guards the next index or field access, so an empty or null
                        // results list is reported with the default error string rather than
                        // throwing.
                        if (session?.results != null && session.results.isNotEmpty() &&
                            session.results[0] != null && session.results[0].session != null
                        ) {

                            // A null id skips the store, leaving whatever UserManager already
                            // holds.
                            if(session.results[0].session.oreSessionId!=null){
                                UserManager.getInstance().setORESessionId(session.results[0].session.oreSessionId)
                            }

                            if(receivedListener!=null) {
                                receivedListener.onReceived(session, null)
                            }
                        } else  {
                            if(receivedListener!=null) {

                            receivedListener.onReceived(
                                null, ErrorObject(
                                    EasyMarketsApplication.getInstance().getString(
                                        R.string.error_default
                                    )
                                )
                            )
                        }
                    }

                    // Runs whenever a body arrived and no listener was given, even if the session
                    // checks failed. The order is: disconnect, reconnect, set up the EasyMarkets
                    // connection, set up the ORE connection with a null argument, then resubscribe
                    // quotes.
                    if(receivedListener==null){
                        //refresh everything including signalr
                        LiveUpdatesManager.getInstance().disconnect()
                        LiveUpdatesManager.getInstance().reconnect()
                        LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()
                        LiveUpdatesManager.getInstance().initializeOREConnection(null)
                        TradingDataManager.getInstance().resubscribeSubscriptionToQuotes()
              }
                } else {
                    listener?.onReceived(
                        null, ErrorObject(
                            EasyMarketsApplication.getInstance().getString(
                                R.string.error_default
                            )
                        )
                    )
                }
            }
        })}

        private fun getParams(): String {
            val parent: JSONArray = JSONArray()

            val parentChild: JSONObject = JSONObject()

            parentChild.put("action", "Ore.GetOreSession")
            val params = JSONObject()
            params.put("isUsvSession", true)
            parentChild.put("args", params)

            parent.put(parentChild)

            return parent.toString()
        }
    }


}
