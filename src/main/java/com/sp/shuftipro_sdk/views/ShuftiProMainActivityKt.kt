@file:JvmName("ShuftiProMainActivityKt")

package com.sp.shuftipro_sdk.views

/**
 * Log tag of the activity and its helper files in this package.
 */
internal const val TAG: String = "ShuftiProMainActivity"
