/*
 * Marks a span of text that, when tapped, opens SocialLoginActivity from the current activity and
 * passes the stored email under the "email" extra. It keeps ClickableSpan's default styling and
 * changes only the text colour, taking it from a colour resource.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity

class LoginClickableSpan(val context: Context, val email: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(
            EasyMarketsApplication.getInstance().getCurrentActivity(),
            SocialLoginActivity::class.java
        )
        intent.putExtra("email", email)
        EasyMarketsApplication.getInstance()
            .getCurrentActivity().startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super.updateDrawState, so this colour replaces the link colour applied there.
        ds.color = context.resources.getColor(R.color.deal_cancellation_color)
    }
}
