package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * One reason a service was declined: its code, the phrase shown to the user (which may hold
 * {0}/{1}/{2} placeholders) and a plain description.
 */
data class DeclineReasonObject(
    @SerializedName("decline_reason")
    var declineReason: String = "",
    @SerializedName("decline_phrase")
    var declinePhrase: String = "",
    @SerializedName("decline_description")
    var declineDescription: String = ""
)
