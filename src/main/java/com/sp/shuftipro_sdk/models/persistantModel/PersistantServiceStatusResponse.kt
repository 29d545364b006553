/*
 * Gson fills this status reply from snake_case keys; every constructor parameter has a default, so
 * keys missing from the JSON keep those defaults.
 */
package com.sp.shuftipro_sdk.models.persistantModel

import com.google.gson.annotations.SerializedName

/**
 * A missing error or initial_verification gives false and a missing message gives an empty string,
 * while the four later flags and persistentProfiles stay null, so only those can tell missing
 * apart from false.
 */
data class PersistantServiceStatusResponse(
    @SerializedName("error")
    val error: Boolean? = false,
    @SerializedName("initial_verification")
    val initialVerification: Boolean? = false,
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("persistent_profiles")
    val persistentProfiles: PersistentProfiles? = null,
    @SerializedName("persistent_profiles_updated")
    val persistentProfilesUpdated: Boolean? = null,
    @SerializedName("request_retry")
    val requestRetry: Boolean? = null,
    @SerializedName("continue_polling")
    val continuePolling: Boolean? = null,
    @SerializedName("end_persistent_wait_time")
    val endPersistentWaitTime: Boolean? = null
) {
    override fun toString(): String {
        return "PersistantServiceStatusResponse(error=$error, initialVerification=$initialVerification, message=$message, persistentProfiles=$persistentProfiles, persistentProfilesUpdated=$persistentProfilesUpdated, requestRetry=$requestRetry, continuePolling=$continuePolling, endPersistentWaitTime=$endPersistentWaitTime)"
    }
}
