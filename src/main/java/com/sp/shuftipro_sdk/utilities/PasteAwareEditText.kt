package com.sp.shuftipro_sdk.utilities

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

import app.support.DigitPasteInputConnection

class PasteAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * When a paste clipboard action occurs, filtered digits are delivered here.
     */
    var onPasteCallback: ((String) -> Unit)? = null

    /**
     * Called with digits pasted through the keyboard.
     */
    var onKeyboardPasteCallback: ((String) -> Unit)? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        // Optional: hint to the platform that we're for OTP autofill
        // API 26+: use real APIs to hint autofill
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            // Provide hints (string keys accepted)
            setAutofillHints(
                "oneTimeCode",
                "smsOTP"
            )
        }

        // Keep numeric keyboard and IME options
        inputType = android.text.InputType.TYPE_CLASS_NUMBER
        // The keyboard shows a Done action, with no extra flags added by DEFAULT_FLAGS.
        imeOptions = EditorInfo.IME_ACTION_DONE or DEFAULT_FLAGS
    }

    /**
     * Reads the clipboard, filters digits and delivers them to onPasteCallback.
     */
    fun pasteDigitsFromClipboard() {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = cm.primaryClip
        // Only the first clip item is read; an empty clipboard, or text with no digits, delivers
        // nothing to onPasteCallback.
        if (clip != null && clip.itemCount > 0) {
            val item = clip.getItemAt(0)
            val pasted = item.coerceToText(context).toString()
            // filter only digits
            val filtered = pasted.filter { it.isDigit() }
            if (filtered.isNotEmpty()) {
                onPasteCallback?.invoke(filtered)
            }
        }
    }

    /**
     * Provide an InputConnection wrapper so we can intercept IME-driven text delivery.
     */
    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        val superConnection = super.onCreateInputConnection(editorInfo) ?: return null
        // Every InputConnection the keyboard gets is this wrapper, so IME-driven text passes
        // through DigitPasteInputConnection before reaching the field.
        return DigitPasteInputConnection(superConnection, this)
    }

    /**
     * Handle explicit clipboard "Paste" and "Paste as plain text" menu actions.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning true without calling super means the raw clipboard text is never inserted;
        // only the filtered digits reach onPasteCallback.
        return if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            pasteDigitsFromClipboard()
            true
        } else {
            super.onTextContextMenuItem(id)
        }
    }
}
