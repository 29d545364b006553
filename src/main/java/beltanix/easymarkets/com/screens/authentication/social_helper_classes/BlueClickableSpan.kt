package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.utilityclasses.other.Utils

/**
 * Link span of the legal texts: opens url in the browser and is drawn in deal_cancellation_color,
 * underlined.
 */
class BlueClickableSpan(private val url: String?, private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        Utils.intentToBrowser(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.deal_cancellation_color)
    }
}
