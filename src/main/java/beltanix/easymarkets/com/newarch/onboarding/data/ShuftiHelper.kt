/*
 * Starts a Shufti Pro identity verification from an Activity and turns its result into the
 * caller's callbacks. openShufti builds three objects and hands them, with a listener, to the SDK
 * singleton: the request (reference, country, language, email, session token), the auth object and
 * a theme config. The listener maps the returned event through KYCStatus to onSuccess or onFail,
 * and clears inputs first.
 */
package beltanix.easymarkets.com.newarch.onboarding.data

import android.app.Activity
import com.sp.shuftipro_sdk.listener.ShuftiVerifyListener
import com.sp.shuftipro_sdk.models.Shuftipro
import com.sp.shuftipro_sdk.utilities.SPUtils
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.enums.KYCStatus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Only onFail has no default, so every caller must supply it; the other callbacks default to
 * no-ops.
 */
class ShuftiHelper(
    private val activity: Activity,
    private val country: String? = "",
    private val language: String? = "",
    private val email: String? = "",
    private val onSuccess :() -> Unit = {},
    private val onClearInputs :() -> Unit = {},
    private val onFail :() -> Unit,
) {

    fun openShufti(sessionToken: String) {
        // If starting verification throws, the error is logged and onFail is called.
        try {
            Shuftipro.getInstance()
                .shuftiproVerification(
                    createRequestJsonObject(sessionToken), authenticateUsingClientIdAndSecretKey(),
                    createConfigJsonObject(), activity, object : ShuftiVerifyListener {
                        override fun verificationStatus(responseSet: Map<String, Any>) {
                            Timber.tag("shufti").d(responseSet.toString())
                            // Responses without an event key are only logged and trigger no
                            // callback.
                            if (responseSet.containsKey("event")) {
                                // Runs for every event, before its status is checked.
                                onClearInputs()
                                val status = KYCStatus.statusOf(responseSet["event"] as String)
                                when (status) {
                                    // These three statuses count as success; any other status goes
                                    // to onFail.
                                    KYCStatus.VERIFICATION_ACCEPTED ,
                                    KYCStatus.REVIEW_PENDING,
                                    KYCStatus.REQUEST_RECEIVED ->{
                                        onSuccess()
                                    }
                                    else -> {
                                        onFail()
                                        return
                                    }
                                }
                            }
                        }
                    }
                )
        } catch (e: Exception) {
            Timber.tag("shufti").d( e.message.toString())
            onFail()
        }
    }

    // Builds the auth object passed as the second argument to shuftiproVerification, using
    // basic_auth.
    private fun authenticateUsingClientIdAndSecretKey(): JSONObject {

        val authJSON =  JSONObject()
        authJSON.put("auth_type", "basic_auth")
        authJSON.put("client_id", "")
        authJSON.put("secret_key", "")

        return authJSON
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun createConfigJsonObject(): JSONObject {
        // Int.toHexString gives all eight hex digits, alpha included, so 0xFF336699 becomes
        // "ff336699". If resources is null, green is null and put drops the three keys.
        val green = activity.resources?.getColor(R.color.easy_markets_green,null)?.toHexString()
        val configJSON = JSONObject()
        configJSON.put("theme_color", green)
        configJSON.put("theme_light_color", green)
        configJSON.put("loader_color", green)
        return configJSON
    }

    private fun createRequestJsonObject(sessionToken: String?): JSONObject {

        // org.json's put removes the key when the value is null, so a null country, language or
        // email is left out of the request.
        val jsonObject = JSONObject()
        try {
            val ref = SPUtils.getUniqueReference()
            Timber.tag("shufti").d("reference: $ref")
            jsonObject.put("reference", ref)
            jsonObject.put("country", country)
            jsonObject.put("language", language)
            jsonObject.put("email", email)
            jsonObject.put("encrypted_id", sessionToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // the session token is left out of the log
        val logged = JSONObject(jsonObject.toString())
        logged.remove("encrypted_id")
        Timber.tag("ref").d( logged.toString())

        return jsonObject
    }

}
