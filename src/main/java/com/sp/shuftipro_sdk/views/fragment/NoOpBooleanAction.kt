package com.sp.shuftipro_sdk.views.fragment

/**
 * A no-operation function that takes a Boolean parameter and does nothing.
 *
 * This constant is of type (Boolean) -> Unit, meaning it accepts a Boolean
 * and returns nothing.
 */
internal val NoOpBooleanAction: (Boolean) -> Unit = {}
