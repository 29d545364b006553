/*
 * Starts the launcher with the stored Intent; it does not wait for the result.
 */
package app.support

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

internal class LaunchIntentCoroutine(
    private val launcher: ActivityResultLauncher<Intent>,
    private val intent: Intent,
) {
    suspend operator fun invoke() {
        launcher.launch(intent)
    }
}
