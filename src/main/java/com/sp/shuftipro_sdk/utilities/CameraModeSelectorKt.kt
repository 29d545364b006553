/*
 * Holds only a private log tag for the camera mode selector.
 */
@file:JvmName("CameraModeSelectorKt")

package com.sp.shuftipro_sdk.utilities

private val TAG = "CameraModeSelector"
