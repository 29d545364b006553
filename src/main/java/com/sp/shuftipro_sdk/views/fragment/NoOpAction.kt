package com.sp.shuftipro_sdk.views.fragment

/**
 * A no-operation (no-op) function that does nothing when called.
 *
 * This constant is of type () -> Unit, a function that takes no parameters and returns no value.
 * It can be used as a placeholder where a function is expected but no action is needed.
 */
internal val NoOpAction: () -> Unit = {}
