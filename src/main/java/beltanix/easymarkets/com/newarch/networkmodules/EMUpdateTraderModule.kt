/*
 * Updates a trader account by sending a "CreateOrUpdateAccount" action that accepts the terms for
 * a given version. The action string is URL-encoded and sent as a quoted JSON body through an
 * RxJava call. The call runs on the io scheduler, and the results are delivered on the Android
 * main thread. The listener is given in the constructor and sees updateProgress(true) when post
 * starts. It then sees updateProgress(false) before the success or error callback.
 * provideBaseApiInterface must be called before post for any request to be sent.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.EasyMarketsCreateUserResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.net.URLEncoder

class EMUpdateTraderModule(l: Listener) {
    interface Listener {
        fun updateProgress(show: Boolean)
        fun updateError(msg: String)
        fun updateSuccessful()
    }

    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null
    private val listener: Listener

    private val createTraderActionString = "CreateOrUpdateAccount"


    init {
        this.listener = l
    }

    fun provideBaseApiInterface(apiInterface: EasyMarketsBaseApiInterface) {
        this.easyMarketsBaseApiInterface = apiInterface
    }

    fun post(info: HashMap<String, Any?>) {
        listener.updateProgress(true)
        easyMarketsBaseApiInterface?.let {

            val builtArgs = buildArgs(info)
            // The encoded string is wrapped in literal double quotes, so the body is a JSON string
            // value rather than a JSON object.
            it.rxCreateEasyTrader(RequestBody.create("application/json".toMediaTypeOrNull(), "\"${URLEncoder.encode(builtArgs, "utf-8")}\""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { easyMarketsCreateUserResponse ->
                        handleCreateTraderResponse(easyMarketsCreateUserResponse)
                    },
                    {
                        handleCreateTraderError(it)
                    }
                )

        }
    }

    /**
     * Only "termsVersion" is read from the map. A missing or null value becomes the text "null"
     * through toString. acceptTerms is always sent as true.
     */
    private fun buildArgs(infoMap: HashMap<String, Any?>): String {
        return EasyMarketsRequestParameter.Builder()
            .setAction(createTraderActionString)
            .addActionArgument(
                "acceptTerms",
                true
            )
            .addActionArgument("termsVersion", infoMap["termsVersion"].toString())
            .build()
    }

    /**
     * The progress indicator is hidden before the message is passed on. A throwable with no
     * message is reported as the text "null".
     */
    private fun handleCreateTraderError(throwable: Throwable?) {
        listener.updateProgress(false)
        throwable?.let {
            listener.updateError(it.message.toString())
        }
    }

    /**
     * Success is reported only for a non-null response; either way the progress indicator is
     * hidden first.
     */
    private fun handleCreateTraderResponse(response: EasyMarketsCreateUserResponse?) {
        listener.updateProgress(false)
        response?.let {
            listener.updateSuccessful()
        }

    }

}
