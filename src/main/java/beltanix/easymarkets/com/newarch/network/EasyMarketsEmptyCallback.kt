package beltanix.easymarkets.com.newarch.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * For fire-and-forget requests: the reply is dropped, and a failure is only logged.
 */
class EasyMarketsEmptyCallback : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            Timber.w("Request %s answered %d", call.request().url, response.code())
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        Timber.e(t, "Request %s failed", call.request().url)
    }
}
