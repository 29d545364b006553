/*
 * Waits 1.5 seconds, then asks the view model to retry.
 */
package app.viewmodel

import kotlinx.coroutines.delay

suspend fun delayedRetryJob(viewModel: MainViewModel) {
    delay(1500)
    viewModel.retry()
}
