package com.sp.shuftipro_sdk.views

/**
 * A no-argument function object whose invocation has no effect.
 */
object GetDataApiCallback1 : () -> Unit {
    override fun invoke() {
        // No action required
    }
}
