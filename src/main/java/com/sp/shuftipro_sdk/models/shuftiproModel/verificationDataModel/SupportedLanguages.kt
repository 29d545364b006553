/*
 * Describes one language entry, mapping snake_case JSON keys to camelCase fields; missing strings
 * stay empty, and translatedName is read under its own name.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class SupportedLanguages(
    @SerializedName("country_code")
    var countryCode: String = "",

    @SerializedName("float")
    var float: String? = null,

    @SerializedName("iso_code")
    var isoCode: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("phrase_id")
    var phraseId: String = "",

    var translatedName: String = ""
)
