/*
 * Holds OCR inputs per verification step, each bound by Gson to its JSON key.
 */
package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.OcrInputs

/**
 * Every parameter has a default, which gives a no-arg constructor, so absent JSON keys keep a
 * fresh OcrInputs while an explicit null stays null.
 */
data class Steps(
    @SerializedName("document")
    var document: OcrInputs? = OcrInputs(),
    @SerializedName("document_two")
    var documentTwo: OcrInputs? = OcrInputs(),
    @SerializedName("address")
    var address: OcrInputs? = OcrInputs(),
    @SerializedName("background_checks")
    var backgroundChecks: OcrInputs? = OcrInputs(),
    @SerializedName("aml_for_businesses")
    var amlForBusinesses: OcrInputs? = OcrInputs()
)
