/*
 * Holds one verification status: the status text, decline reasons grouped by service, whether a
 * retry is allowed and for which services, and the input data.
 */
package com.sp.shuftipro_sdk.models.verificationStatusModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import org.json.JSONObject

/**
 * input_data is typed Any, so it accepts whatever value the JSON holds; it starts as an empty
 * JSONObject.
 */
data class Data(
        @SerializedName("status")
        var status: String = "",
        @SerializedName("reason")
        var reason: Reason = Reason(),
        @SerializedName("has_retry")
        var hasRetry: Boolean = false,
        @SerializedName("input_data")
        var input_data: Any = JSONObject(),
        @SerializedName("retry_services")
      var retryServices: ArrayList<String> = arrayListOf()

)
