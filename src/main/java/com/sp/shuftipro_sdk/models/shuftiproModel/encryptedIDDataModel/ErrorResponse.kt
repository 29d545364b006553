/*
 * An error reply wrapping one ErrorDetail; unlike the other fields, error has no default.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel

data class ErrorResponse(
    val event: String = "",
    val error: ErrorDetail,
    val email: String = "",
    val country: String = ""
)
