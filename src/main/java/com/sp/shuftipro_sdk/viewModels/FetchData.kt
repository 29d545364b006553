/*
 * Loads verification data into verificationDataLive when a requestId exists; an empty requestId
 * triggers the encrypted-ID request instead.
 */
package com.sp.shuftipro_sdk.viewModels

import com.sp.shuftipro_sdk.utilities.SocketIOManager

suspend fun fetchData(model: MainViewModel) {
    if (model.requestId.isNotEmpty()) {
        SocketIOManager.sendStatusLog("SPMOB44", model.requestId)
        model.repository.getVerificationData(model.requestId, model.verificationDataLive)
    } else {
        model.fetchEncryptedIDApi()
    }
}
