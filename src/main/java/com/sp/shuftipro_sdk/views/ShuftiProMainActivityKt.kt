@file:JvmName("ShuftiProMainActivityKt")

package com.sp.shuftipro_sdk.views

/**
 * Private constant, so only this file sees it and each use inlines the string.
 */
private const val TAG: String = "ShuftiProMainActivity"
