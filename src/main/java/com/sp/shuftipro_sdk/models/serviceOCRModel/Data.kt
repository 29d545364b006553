/*
 * Gson model of an OCR pass: a nullable processed flag, nested OcrInputs and a selected type
 * string.
 */
package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.StringBuilderAppender

/**
 * mlSelectedType defaults to "" rather than null, and ocrInputs to a fresh OcrInputs().
 */
data class Data(
        @SerializedName("is_ocr_processed") var isOcrProcessed: Boolean? = null,
        @SerializedName("ocr_inputs") var ocrInputs: OcrInputs? = OcrInputs(),
        @SerializedName("ml_selected_type")
         var mlSelectedType: String? = ""
){
    override fun toString() = StringBuilderAppender.appendStringAndChar(StringBuilder()
            .append("Data(")
            .append("isOcrProcessed=${this.isOcrProcessed}, ")
            .append("ocrInputs=${this.ocrInputs}, ")
            .append("mlSelectedType="),
            this.mlSelectedType, ')')
}
