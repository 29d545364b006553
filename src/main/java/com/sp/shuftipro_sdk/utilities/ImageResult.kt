package com.sp.shuftipro_sdk.utilities

import android.graphics.Bitmap

/**
 * This class contains both bitmap and base64 string of same image
 *
 * Bitmap is useful for ImageView to show result of captured image
 * base64 string is useful for data exchanges through socket connection or to save captured image
 * */
data class ImageResult(val bitmap: Bitmap, val base64: String, val hash: String)
