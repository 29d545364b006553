/*
 * Clickable text span that, when tapped, launches an ACTION_VIEW intent for the given SDK update
 * URL from the activity.
 */
package com.sp.shuftipro_sdk.views

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class SdkUpdateLinkSpan(
    private val sdkUpdateUrl: String,
    private val activity: ShuftiProMainActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(sdkUpdateUrl)
        )
        activity.startActivity(browserIntent)
    }
}
