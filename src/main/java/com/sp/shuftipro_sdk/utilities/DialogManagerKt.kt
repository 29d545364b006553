/*
 * Holds only a private log tag for dialog management.
 */
@file:JvmName("DialogManagerKt")

package com.sp.shuftipro_sdk.utilities

private val TAG = "DialogManager"
