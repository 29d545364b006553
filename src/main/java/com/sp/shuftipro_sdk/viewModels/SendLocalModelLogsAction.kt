/*
 * Sends the given logs JSON through the repository, passing the request's RSA public key, or null
 * if it is absent; the result arrives on localModelLogsLive.
 */
package com.sp.shuftipro_sdk.viewModels

import com.google.gson.JsonObject

class SendLocalModelLogsAction(private val viewModel: MainViewModel,private val logsJson: JsonObject) {
    suspend fun invoke() {
        val rsaPublicKey =viewModel.verificationPayload.data?.request?.rsaPublicKey;
        viewModel.repository.sendLocalModelLogs(viewModel.localModelLogsLive, logsJson, rsaPublicKey)
    }
}
