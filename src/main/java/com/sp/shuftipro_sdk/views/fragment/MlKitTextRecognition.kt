/*
 * Calls a reflected text recognition method on the given manager instance, passing it the bitmap
 * and the result listener.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap

import java.lang.reflect.Method

fun runMlKitTextRecognition(
    startTextRecognitionMethod: Method,
    mlKitManagerInstance: Any,
    bitmap: Bitmap,
    itemClickListener: MlKitResultListener
) {
    startTextRecognitionMethod.invoke(mlKitManagerInstance, bitmap, itemClickListener)
}
