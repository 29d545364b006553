/*
 * A callback that receives a message already parsed into a key-value map.
 */
package com.sp.shuftipro_sdk.views.fragment

interface WebViewMessageListener {
    fun onMessageReceived(parsedData: Map<String, Any?>)
}
