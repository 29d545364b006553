/*
 * A Retrofit interface with POST calls to connect, delete, logout and send paths, each taking a
 * caller-built RequestBody and returning JSON. Note that update maps to the "send" path.
 */
package beltanix.easymarkets.com.network.retrofit

import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitCallsPushServer {

    @POST(value = "connect")
    fun connect(@Body params: RequestBody): Call<JsonObject>

    @POST(value = "delete")
    fun delete(@Body params: RequestBody): Call<JsonObject>

    @POST(value = "logout")
    fun logout(@Body params: RequestBody): Call<JsonObject>

    @POST(value = "send")
    fun update(@Body params: RequestBody): Call<JsonObject>
}
