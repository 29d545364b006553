/*
 * Builds the "log in" prompt shown when the entered email is already registered: three string
 * resources joined by spaces, with the middle part coloured and clickable through a
 * LoginClickableSpan that carries the email. The strings are read once at construction. Each
 * addEmailToSpan call builds a fresh span for the given email and installs it on the TextView.
 */
package beltanix.easymarkets.com.screens.authentication.social_registration

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginClickableSpan

class LoginLinkSetter(val textView: TextView) {

    /**
     * The trailing spaces give "pt1 pt2 pt3" once the three parts are concatenated.
     */
    private val highlightText: String = (textView.context.getText(R.string.click_here_pt2).toString() +" ")
    private val firstPart = (textView.context.getText(R.string.click_here_pt1).toString() +" ")
    private val text = firstPart + highlightText + textView.context.getText(R.string.click_here_pt3).toString()

    fun addEmailToSpan(email:String){
        val span = createSpan(text,highlightText,LoginClickableSpan(textView.context,email))
        setSpan(span)
    }


    private fun setSpan(span: SpannableString) {
        textView.text = span
        // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
        // highlight hides the selection colour on tap.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    private fun createSpan(wholeText: CharSequence, textToHighlight: CharSequence, clickableSpan: ClickableSpan):SpannableString {
        // The colour is resolved from the application instance, not from the TextView's context.
        val textColor = ContextCompat.getColor(EasyMarketsApplication.instance!!,R.color.deal_cancellation_color)
        val colorSpan = ForegroundColorSpan(textColor)

        val spannableString = SpannableString(wholeText)
        // Uses the first occurrence, so if the pt2 text also appears inside pt1, the colour and
        // click span land on that earlier match.
        val start = wholeText.indexOf(textToHighlight.toString())
        val end = start + textToHighlight.length
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }



}
