/*
 * Describes one country entry as Gson reads it from JSON, with every field nullable and defaulting
 * to null.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Two phrase keys fill separate properties: country_phrase_id goes to the Int phraseId, and
 * phrase_id goes to the String nationalityPhraseId.
 */
data class AllowedCountries(
    @SerializedName("country_phrase_id")
    var phraseId: Int? = null,
    @SerializedName("nicename")
    var nicename: String? = null,
    @SerializedName("iso")
    var iso: String? = null,
    @SerializedName("phonecode")
    var phonecode: Int? = null,
    @SerializedName("othername")
    var othername: String? = null,
    @SerializedName("phrase_id")
    var nationalityPhraseId: String? = null,
    )
