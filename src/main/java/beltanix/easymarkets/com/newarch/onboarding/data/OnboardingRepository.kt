/*
 * Wraps the onboarding and KYC backend calls. Each method sends a request naming an
 * "EasyMarkets.*" action with its arguments through OnboardingService, then reads the first
 * element of "results" under that same action name and maps it to Result.Success or Result.Error.
 * Shufti recovery requests go through a separate Retrofit client, and its response body is
 * returned as is. Reading or starting the flow is independent of the other calls, but reading the
 * flow settings also updates UserManager's banner flag. Most methods catch exceptions, report them
 * to Crashlytics and fall back to Result.Error("default"), but the three KYC methods have no
 * catch, so their network and parsing exceptions reach the caller.
 */
package beltanix.easymarkets.com.newarch.onboarding.data

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.enums.VerificationStatus
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.newarch.enums.OnboardingActionStatus
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.newarch.onboarding.data.models.KycDocsStatus
import beltanix.easymarkets.com.newarch.onboarding.data.models.KycStatus
import beltanix.easymarkets.com.newarch.onboarding.data.models.OnboardingFlowSettings
import beltanix.easymarkets.com.newarch.onboarding.data.models.ShuftiRecoverySession
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class OnboardingRepository {
    /**
     * Both service proxies are created once per repository instance, when it is constructed, from
     * the shared RetrofitClients.
     */
    private val service = RetrofitClients.emRetrofit.create(OnboardingService::class.java)
    private val shuftiService = RetrofitClients.shuftiRetrofit
        .create(ShuftiService::class.java)

    /**
     * Each action name is used twice: as the "action" value sent in the request and as the key
     * under which the matching result is read back. Changing one here changes both, so it must
     * still match the server's response key.
     */
    private val kycStatusAction = "EasyMarkets.GetKycStatus"
    private val getOnboardingFlowAction = "EasyMarkets.GetOnboardingFlowSettings"
    private val emailVerificationAction = "EasyMarkets.CreateEmailVerification"
    private val phoneVerificationAction = "EasyMarkets.SendVerificationCode"
    private val submitPhoneVerificationAction = "EasyMarkets.VerifyPhone"
    private val submitEmailVerificationAction = "EasyMarkets.ConfirmEmailVerification"
    private val startOnboardingFlowAction = "EasyMarkets.StartOnboardingFlow"
    private val completeOnboardingStepAction = "EasyMarkets.CompleteOnboardingFlowStep"

    /**
     * Sends the start action with empty args, reads results[0][action], and returns its "error"
     * string as an Error or else the whole object mapped by Gson into OnboardingFlowSettings. A
     * failed response, a null body or no "results" key all fall through to Error("default").
     */
    suspend fun startOnboardingFlow(): Result<OnboardingFlowSettings> {
        try {
            val params = getParams(startOnboardingFlowAction, JSONObject())
            val response = service.startOnboardingFlow(params)
            if (response.isSuccessful && response.body() != null) {
                val json: JsonObject = response.body() as JsonObject
                if (json.has("results")) {
                    // get(0) on an empty "results" array throws, and the catch below turns that
                    // into Error("default").
                    val result = json
                        .getAsJsonArray("results")
                        .get(0)
                        .asJsonObject
                        .getAsJsonObject(startOnboardingFlowAction)
                    if (result.has("error")) {
                        return Result.Error(result["error"].asString)
                    }
                    return Result.Success(
                        Gson().fromJson(
                            result,
                            OnboardingFlowSettings::class.java
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return Result.Error("default")
    }

    /**
     * A non-null prefix selects the phone path, sending countryCode=prefix and phone1=param.
     * Otherwise param is sent as an email under "emailToUpdate" when isEmailUpdated is true, or
     * under "email". A success carries an empty string.
     */
    suspend fun sendVerificationCode(
        param: String,
        prefix: String? = null,
        isEmailUpdated: Boolean = false
    ): Result<String> {
        try {
            val args = if (prefix != null) buildPhoneVerificationArgs(
                param,
                prefix
            ) else buildEmailVerificationArgs(param, isEmailUpdated)
            val response = service.sendVerificationCode(args)
            if (response.isSuccessful && response.body() != null) {
                val json: JsonObject = response.body() as JsonObject
                if (json.has("results")) {
                    val result = json.get("results").asJsonArray[0].asJsonObject
                    // The email key is checked first, and the phone key is assumed when it is
                    // absent. If neither key is present, getAsJsonObject yields null, the has call
                    // below throws, and the catch returns Error("default").
                    val verificationObject =
                        if (result.has(emailVerificationAction)) result.getAsJsonObject(
                            emailVerificationAction
                        ) else {
                            result.getAsJsonObject(
                                phoneVerificationAction
                            )
                        }
                    // Only the presence of "error" matters here. Any other content in the object,
                    // including an empty one, counts as success.
                    return when {
                        verificationObject.has("error") -> {
                            val error = verificationObject.get("error")
                            error?.let { Result.Error(error.asString) } ?: Result.Success("")
                        }
                        else -> Result.Success("")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return Result.Error("default")
    }

    suspend fun submitVerificationCode(
        code: String,
        verifyPhone: Boolean = false
    ): Result<VerificationStatus> {
        try {
            // Phone codes go under "fourDigits" for VerifyPhone, and email codes under
            // "passwordToCheck" for ConfirmEmailVerification.
            val args = if (verifyPhone)
                buildSubmitCodeArgs(submitPhoneVerificationAction, "fourDigits", code)
            else
                buildSubmitCodeArgs(submitEmailVerificationAction, "passwordToCheck", code)

            val response = service.submitVerificationCode(args)
            if (response.isSuccessful && response.body() != null) {
                val json: JsonObject = response.body() as JsonObject
                if (json.has("results")) {
                    val result = json.getAsJsonArray("results").get(0).asJsonObject
                    val verificationObject =
                        if (result.has(submitEmailVerificationAction)) result.getAsJsonObject(
                            submitEmailVerificationAction
                        ) else {
                            result.getAsJsonObject(
                                submitPhoneVerificationAction
                            )
                        }
                    // The checks run in this order. "error" wins even if "status" is also present.
                    // A "status" string must match a VerificationStatus constant name exactly, or
                    // valueOf throws and the catch returns Error("default"). An empty object {} is
                    // read as Verified. Any other shape, for example {"foo":1}, gives Error("1").
                    return when {
                        verificationObject.has("error") -> {
                            val error = verificationObject["error"].asString
                            Result.Error(error)
                        }
                        verificationObject.has("status") -> {
                            val status = verificationObject["status"].asString
                            val verificationStatus = VerificationStatus.valueOf(status)
                            Result.Success(verificationStatus)
                        }
                        verificationObject.asJsonObject.keySet().isEmpty() -> {
                            Result.Success(VerificationStatus.Verified)
                        }
                        else -> Result.Error("1")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return Result.Error("default")
    }

    /**
     * If "results" or the action key is missing, a null is dereferenced and the catch returns
     * Error("default"). An "error" result returns early and leaves the banner flag unchanged.
     */
    suspend fun getOnboardingFlowSettings(): Result<OnboardingFlowSettings?> {
        try {
            val params = getParams(getOnboardingFlowAction, JSONObject())
            val response = service.getOnboardingFlowSettings(params)
            if (response.isSuccessful && response.body() != null) {
                val json: JsonObject = response.body() as JsonObject
                val result = json.getAsJsonArray("results")
                    .get(0).asJsonObject
                    .get(getOnboardingFlowAction)

                // A JSON null result means there is no flow for the user, so the banner is turned
                // off and Success(null) is returned instead of an error.
                if (result.isJsonNull) {
                    UserManager.getInstance().setShouldDisplayOnboardingBanner(false)
                    return Result.Success(null)
                }
                val resultJsonObj = result.asJsonObject
                if (resultJsonObj.has("error")) {
                    return Result.Error(resultJsonObj["error"].asString)
                }
                else if (Gson().fromJson(result, OnboardingFlowSettings::class.java).steps
                        .filter { step -> step.actionStatus != OnboardingActionStatus.Completed }
                        .isEmpty()) {
                    // No steps need to be completed
                    UserManager.getInstance().setShouldDisplayOnboardingBanner(false)
                }
                else {
                    UserManager.getInstance().setShouldDisplayOnboardingBanner(true)
                }
                return Result.Success(
                    Gson().fromJson(
                        result,
                        OnboardingFlowSettings::class.java
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return Result.Error("default")
    }

    /**
     * Sends {"stepToComplete": stepId} and returns the updated flow settings read the same way as
     * getOnboardingFlowSettings. A JSON null result gives Success(null). Unlike that method, this
     * one does not touch the banner flag.
     */
    suspend fun completeOnboardingStep(stepId: Int): Result<OnboardingFlowSettings?> {
        try {
            val args = JSONObject().apply { put("stepToComplete", stepId) }
            val params = getParams(completeOnboardingStepAction, args)
            val response = service.setOnboardingStepCompleted(params)
            if (response.isSuccessful && response.body() != null) {
                val json: JsonObject = response.body() as JsonObject
                val result = json.getAsJsonArray("results")
                    .get(0).asJsonObject
                    .get(completeOnboardingStepAction)

                if (result.isJsonNull) {
                    return Result.Success(null)
                }
                val resultJsonObj = result.asJsonObject
                if (resultJsonObj.has("error")) {
                    return Result.Error(resultJsonObj["error"].asString)
                }
                return Result.Success(
                    Gson().fromJson(
                        result,
                        OnboardingFlowSettings::class.java
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return Result.Error("default")
    }

    // Start shufti get recovery token journey
    suspend fun shuftiRecoverySession(body: Map<String, String>): Result<ShuftiRecoverySession?> {
        // The body map is passed unchanged to the Shufti client. Any HTTP failure, null body or
        // exception collapses to Error("1"), and exceptions are logged only through Timber, not
        // Crashlytics.
        return try {
            val response =
                shuftiService.getShuftiRecoveryToken(body)
            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body())
            } else {
                Result.Error("1")
            }
        } catch (e: Exception) {
            Timber.d("error on calling shufti api ${e.message}")
            Result.Error("1")
        }
    }

    /**
     * There is no try/catch here, so network or parsing exceptions, such as a missing "results"
     * key, propagate to the caller. A failed response or a null body gives Error("1").
     */
    suspend fun getKYCDocsStatus(): Result<KycDocsStatus?> {
        val action = "EasyMarkets.GetKycDocsStatus"
        val params = getParams(action)
        val response = service.getKYCDocsStatus(params)
        if (response.isSuccessful && response.body() != null) {
            val result = (response.body() as JsonObject).getAsJsonArray("results")
                .get(0).asJsonObject
                .get(action).asJsonObject

            return if (result.has("error")) {
                // The numeric "errorNumber" is preferred over the "error" text when both are
                // present. For example, {"error":"x","errorNumber":5} yields Error("5").
                val errorCode = if (result.has("errorNumber"))
                    result["errorNumber"] else result["error"]
                return Result.Error(errorCode.asString)
            } else Result.Success(Gson().fromJson(result, KycDocsStatus::class.java))
        }
        return Result.Error("1")
    }

    suspend fun getKYCStatus(): Result<KycStatus?> {
        // Follows the same pattern as getKYCDocsStatus: there is no catch, "errorNumber" is
        // preferred over "error", and Error("1") is returned on HTTP failure.
        val params = getParams(kycStatusAction)
        val response = service.getKYCStatus(params)
        if (response.isSuccessful && response.body() != null) {
            val result = (response.body() as JsonObject)
                .getAsJsonArray("results")[0].asJsonObject
                .get(kycStatusAction).asJsonObject
            if (result.has("error")) {
                val errorCode =
                    if (result.has("errorNumber")) result["errorNumber"] else result["error"]
                return Result.Error(errorCode.asString)
            } else return Result.Success(Gson().fromJson(result, KycStatus::class.java))
        }
        return Result.Error("1")
    }

    suspend fun startKYCJourney(
        journeyId: String,
        referenceId: String,
        url: String
    ): Result<JsonObject?> {
        // Sends the journey id as "shuftiProId", along with the reference and url.
        val args = JSONObject()
        args.put("shuftiProId", journeyId)
        args.put("reference", referenceId)
        args.put("url", url)

        val params = getParams("EasyMarkets.StartKycJourney", args)
        val response = service.startKYCJourney(params)
        // The body is returned unparsed, so an "error" inside results still arrives as Success,
        // and a null body gives Success(null). Only an unsuccessful HTTP status maps to
        // Error("1").
        return if (response.isSuccessful) Result.Success(response.body()) else Result.Error("1")
    }

    /**
     * Builds a one-element array such as [{"action":"EasyMarkets.GetKycStatus","args":{}}].
     * Because only one action is sent, callers read results[0] alone.
     */
    private fun getParams(action: String, args: JSONObject = JSONObject()): String {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject().apply {
            put("action", action)
            put("args", args)
        }
        jsonArray.put(jsonObject)
        return jsonArray.toString()
    }

    /**
     * The argument key depends on isEmailUpdated, while the action stays emailVerificationAction,
     * so sendVerificationCode can read either reply under the same key.
     */
    private fun buildEmailVerificationArgs(email: String, isEmailUpdated: Boolean): String {
        val builder = EasyMarketsRequestParameter.Builder()
            .setAction(emailVerificationAction)
        if (isEmailUpdated)
            builder.addActionArgument("emailToUpdate", email)
        else builder.addActionArgument("email", email)
        return builder.build()
    }

    private fun buildPhoneVerificationArgs(phone: String, prefix: String): String {
        return EasyMarketsRequestParameter.Builder()
            .setAction(phoneVerificationAction)
            .addActionArgument("countryCode", prefix)
            .addActionArgument("phone1", phone)
            .build()
    }

    /**
     * Shared by both submit paths, which differ only in the action and the argument key that
     * carries the code.
     */
    private fun buildSubmitCodeArgs(action: String, key: String, code: String): String {
        return EasyMarketsRequestParameter.Builder()
            .setAction(action)
            .addActionArgument(key, code)
            .build()
    }
}
