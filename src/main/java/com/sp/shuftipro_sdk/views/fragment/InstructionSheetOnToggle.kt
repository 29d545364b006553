/*
 * Holds a file-private no-op callback that takes a Boolean and ignores it.
 */
package com.sp.shuftipro_sdk.views.fragment

private val emptyLambda2: (Boolean) -> Unit = {}
