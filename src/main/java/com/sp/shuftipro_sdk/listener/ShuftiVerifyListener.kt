package com.sp.shuftipro_sdk.listener

/**
 * Implemented by the caller to receive the server's verification result as a key-value map.
 */
interface ShuftiVerifyListener {
    /**
     * Returns the status of verification process as response set of the server
     * @param responseSet response of the server, result of verification
     */
    fun verificationStatus(responseSet: Map<String, Any>)
}
