package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap

/**
 * A sample document on the test-ids screen: its country and type, the drawables of its sides
 * (with their bitmaps and Base64 once loaded), whether it is a sample that gets accepted, and the
 * reason shown for one that gets declined. The last row is the see-documentation item.
 */
data class TestIdModel(
    val country: String? = null,
    val supportedType: String? = null,
    val frontSide: Int? = null,
    val backSide: Int? = null,
    var frontSideBitmap: Bitmap? = null,
    var backSideBitmap: Bitmap? = null,
    var frontSideBase64: String? = null,
    var backSideBase64: String? = null,
    val isAccepted: Boolean = true,
    val declineReason: String? = null,
    val isSeeDocumentationItem: Boolean = false,
    val askForHelpText: String? = null,
    val giveUsFeedbackText: String? = null
)
