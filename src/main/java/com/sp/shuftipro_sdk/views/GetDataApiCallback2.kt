package com.sp.shuftipro_sdk.views

/**
 * Same empty behaviour as GetDataApiCallback1; invoking it changes no state.
 */
object GetDataApiCallback2 : () -> Unit {
    override fun invoke() {
        // No action required
    }
}
