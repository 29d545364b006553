package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap

/**
 * A sample document on the test-ids screen: its country and type, the drawables of its sides
 * (with their bitmaps and Base64 once loaded), whether it is a sample that gets accepted, and the
 * reason shown for one that gets declined. The last row is the see-documentation item.
 */
data class TestIdModel(
    var country: String? = null,
    var supportedType: String? = null,
    var frontSide: Int? = null,
    var backSide: Int? = null,
    var frontSideBitmap: Bitmap? = null,
    var backSideBitmap: Bitmap? = null,
    var frontSideBase64: String? = null,
    var backSideBase64: String? = null,
    var isAccepted: Boolean = true,
    var declineReason: String? = null,
    var isSeeDocumentationItem: Boolean = false,
    var askForHelpText: String? = null,
    var giveUsFeedbackText: String? = null
)
