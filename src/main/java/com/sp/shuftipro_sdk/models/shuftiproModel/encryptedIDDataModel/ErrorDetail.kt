/*
 * Error details as non-null strings, empty by default, keyed by property name.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel

data class ErrorDetail(
    val service: String = "",
    val key: String = "",
    val message: String = ""
)
