package com.sp.shuftipro_sdk.views.fragment

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

private const val TAG = "ResultFragment"

/**
 * Uses the decor view's window token, so no focused view is needed.
 */
internal fun Activity.hideKeyboard() {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}
