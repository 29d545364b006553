package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.annotations.SerializedName

// ServicesOCR data class
data class ServiceOCRData(
    @SerializedName("error") var error: Boolean? = null,
    @SerializedName("data") var data: Data? = Data(),
    var emptyData: Boolean? = null
)
