package beltanix.easymarkets.com.custom.activityResultContracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import beltanix.easymarkets.com.newarch.models.DisplayableSelectionItem

/**
 * When the result is OK, reads the item the user selected
 * from the result intent and returns it
 */
class CurrencyRequestContract : ActivityResultContract<Intent, DisplayableSelectionItem?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * A null intent or missing "selection_key" extra yields null; an extra of another type makes
     * the cast throw.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): DisplayableSelectionItem? {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getSerializableExtra("selection_key") as DisplayableSelectionItem?
        } else {
            null
        }
    }
}
