/*
 * Holds a file-private no-op callback that takes no arguments.
 */
package com.sp.shuftipro_sdk.views.fragment

private val emptyLambda1: () -> Unit = {}
