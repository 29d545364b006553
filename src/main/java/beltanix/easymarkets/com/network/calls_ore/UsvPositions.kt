/*
 * Fetches the user's open USV positions and stores them in the trades manager.
 * openUsvPositionsRetrofit posts the current session id through the ORE Retrofit service. On a
 * reply without an error, parse turns each non-null deal into an OpenDeal keyed by its option deal
 * id and hands the map to UserManager's trades manager. The observer is called only with errors,
 * never with the positions.
 */
package beltanix.easymarkets.com.network.calls_ore

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ORE.UsvDeal
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsORE
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.newarch.models.ResponseUsvOpenDeals
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UsvPositions {

    companion object {
        /**
         * The observer may be null, and then failures go unreported. A reply with no body produces
         * no callback at all.
         */
        fun openUsvPositionsRetrofit(observer: Interfaces.OnReceived<Map<String, UsvDeal>>?) {
            val retrofitCall = RetrofitClients.oreRetrofit
                .create(RetrofitCallsORE::class.java)

            retrofitCall.usvOpenPositions(getParams(), System.currentTimeMillis())
                .enqueue(object : Callback<ResponseUsvOpenDeals> {
                    override fun onFailure(call: Call<ResponseUsvOpenDeals>, t: Throwable) {
                        observer?.onReceived(
                            null,
                            ErrorHelper.getDefaultErrorObject()
                        )
                    }

                    override fun onResponse(
                        call: Call<ResponseUsvOpenDeals>,
                        response: Response<ResponseUsvOpenDeals>
                    ) {
                        val data = response.body()

                        if (data != null) {
                            try {
                                data.error
                                // Any non-null error is passed as it is to the error lookup, and
                                // nothing is parsed or stored.
                                if (data.error != null) {
                                    observer?.onReceived(
                                        null,
                                        ErrorHelper.getOREErrorObjectByName(data.error)
                                    )
                                } else {
                                    parse(data)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }
                    }
                })
        }


        private fun parse(
            data: ResponseUsvOpenDeals
        ) {
            try {
                val map = hashMapOf<String, OpenDeal>()
                // Null entries are dropped. The key is the option deal id as text, so a deal
                // without an id is stored under "null", and a later deal with the same id replaces
                // the earlier one.
                data.usvDeals?.values?.filterNotNull()?.map {
                    map.put(it.deal?.optionDealId.toString(), OpenDeal.fromUsvWrapperObject(it))
                }
                // Runs even when usvDeals is null, and then the trades manager receives an empty
                // map.
                UserManager.getInstance().tradesManager.setEasyTradesData(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends only the session id, read when the call is made.
         */
        private fun getParams(): HashMap<String, Any> {
            val paramObject = HashMap<String, Any>()
            paramObject["sessionId"] = UserManager.getInstance().getORESessionId()

            return paramObject
        }
    }

}
