/*
 * Fetches the default list of notification instruments. After provideApiInterface supplies the
 * API, fetchDefaultNotificationInstruments sends a request carrying only its action name and
 * enqueues it. handleResponse then turns the first result's comma-separated values into a list for
 * the Listener. Network failures pass the throwable's message to the Listener instead.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.EasyMarketsDefaultNotificationInstrumentsResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DefaultNotificationInstrumentsModule {
    /**
     * Stays null until provideApiInterface runs. While it is null, fetches do nothing and no
     * Listener method is called.
     */
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null
    private val defaultNotificationInstrumentsActionString = "EasyMarkets.GetDefaultInstrumentNotificationList"

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        easyMarketsBaseApiInterface = api
    }

    fun fetchDefaultNotificationInstruments(contract: Listener?) {
        easyMarketsBaseApiInterface?.fetchDefaultInstrumentNotificationList(buildUrlAndArgs())?.enqueue(
                object: Callback<EasyMarketsDefaultNotificationInstrumentsResponse>{
                    override fun onResponse(call: Call<EasyMarketsDefaultNotificationInstrumentsResponse>, response: Response<EasyMarketsDefaultNotificationInstrumentsResponse>) {
                        // A response without a body, such as one with an HTTP error status,
                        // reaches neither Listener method.
                        if (contract != null && response.body() != null) {
                            handleResponse(response.body()!!, contract)
                        }
                    }

                    override fun onFailure(call: Call<EasyMarketsDefaultNotificationInstrumentsResponse>, t: Throwable) {
                        contract?.onDefaultNotificationInstrumentsError(t.message)
                    }
                }
        )
    }

    /*
     * This class uses this to handle the results from its calls to the EasyMarketsBaseApiInterface
     */
    internal fun handleResponse(responseBody: EasyMarketsDefaultNotificationInstrumentsResponse, contract: Listener) {
        // Null or empty results, or a first result with no valuesWrapper, end here without calling
        // the Listener. Only results[0] is read.
        val results = responseBody.results
        if (results != null) {
            if (!results.isEmpty()) {
                val valuesWrapper = results[0].valuesWrapper
                if (valuesWrapper != null) {
                    /*
                     * Spit back the string as an ArrayList of Strings
                     */
                    contract.onDefaultNotificationInstrumentsList(csl2StringArray(valuesWrapper.values))
                }
            }
        }
    }

    /*
     * Splits on delimiter = "," and converts to ArrayList<String>
     */
    private fun csl2StringArray(commaSeparatedList: String?): ArrayList<String> {
        val resultingArrayList = ArrayList<String>()
        if (commaSeparatedList != null) {
            // Pieces are kept as they are, without trimming: "EURUSD, GBPUSD" gives ["EURUSD", "
            // GBPUSD"]. A null list gives an empty ArrayList.
            val instrumentsList = commaSeparatedList.split(",")
            for (instrument in instrumentsList) {
                resultingArrayList.add(instrument)
            }
        }
        return resultingArrayList
    }

    private fun buildUrlAndArgs(): String {
        // The request string holds only the action; no other arguments are added.
        return EasyMarketsRequestParameter.Builder()
                .setAction(defaultNotificationInstrumentsActionString)
                .build()
    }

    /**
     * Implemented by the caller. At most one of these methods is called per fetch.
     */
    interface Listener {
        fun onDefaultNotificationInstrumentsList(instruments: ArrayList<String>)
        fun onDefaultNotificationInstrumentsError(errorString: String?)
    }
}
