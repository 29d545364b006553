package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.annotations.SerializedName

// ServicesOCR data class
data class OcrInputs(
    @SerializedName("steps") var steps: Steps? = Steps()
)
