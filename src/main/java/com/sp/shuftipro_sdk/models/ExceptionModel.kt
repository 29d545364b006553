package com.sp.shuftipro_sdk.models

/**
 * Marks a call that failed while offline: status true means it is to be resumed, type names the
 * call (e.g. "ENCRYPTED_KEY", "SERVICE_STATUS").
 */
data class ExceptionModel(
    var status: Boolean = false,
    var type: String = ""
)
