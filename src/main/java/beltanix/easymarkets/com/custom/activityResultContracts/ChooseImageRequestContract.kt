/*
 * Launches whatever intent the caller supplies, unchanged. On an OK result it returns the picked
 * image's data URI in a one-element array; any other outcome gives null.
 */
package beltanix.easymarkets.com.custom.activityResultContracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class ChooseImageRequestContract : ActivityResultContract<Intent, Array<Uri>?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
        // All three checks must pass: the data Uri is present, and the data string is non-null and
        // non-empty. Otherwise control falls through to null.
        if (resultCode == Activity.RESULT_OK && intent?.data != null && intent.dataString != null && intent.dataString?.isEmpty() == false) {

            intent.dataString?.let {
                val uri = Uri.parse(it)
                return arrayOf(uri)
            }
        }

        return null
    }
}
