/*
 * Keeps a help dialog's accept button and character counter in step with the text field. Any
 * non-empty text enables the button with the active gradient and shows the length out of 300.
 * Empty text disables the button, restores the inactive gradient and resets the counter to 0/300.
 */
package app.support

import android.text.Editable
import com.sp.shuftipro_sdk.utilities.SPUtils

class CharacterCountWatcher(private val binding: com.sp.shuftipro_sdk.databinding.SpDialogHelpBinding) : android.text.TextWatcher
{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            if (it.isNotEmpty()) {
                binding.accept.isEnabled = true
                // e.g. 42 typed characters show "42/300"; the 300 is only displayed here.
                val count = "${it.length}/300"
                binding.characterCountTextView.text = count
                SPUtils.setBackgroundGradient(
                    true,
                    binding.accept,
                    binding.accept.context
                )

            } else {
                binding.accept.isEnabled = false
                binding.characterCountTextView.text = "0/300"
                SPUtils.setBackgroundGradient(
                    false,
                    binding.accept,
                    binding.accept.context
                )
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
