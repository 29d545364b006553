/*
 * Holds one phrase id paired with its translated text, each read from its JSON key through Gson.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class Translations(
        @SerializedName("phrase_id")
        var phraseId: String? = null,
        @SerializedName("translation")
        var translation: String? = null

)
