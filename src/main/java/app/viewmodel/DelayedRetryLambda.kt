/*
 * Waits five seconds on the view model's main handler, then resends the event payload to the
 * response LiveData only if no status has arrived by then. Nothing happens until schedule is
 * called, and retrySend reads statusReceived when the delay ends, not when scheduling.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONObject

private class DelayedRetryLambda(
    private val viewModel: MainViewModel,
    private val eventName: String,
    private val params: JSONObject,
    private val extra: String
) {

    fun schedule() {
        // postDelayed takes milliseconds, so 5000 means five seconds.
        viewModel.mainHandler.postDelayed({
            retrySend(
                viewModel = viewModel,
                eventName = eventName,
                params = params,
                extra = extra
            )
        }, 5000)
    }

    companion object {
        private fun retrySend(
            viewModel: MainViewModel,
            eventName: String,
            params: JSONObject,
            extra: String
        ) {
            // A status that arrives within the five seconds suppresses the resend.
            if (!viewModel.statusReceived) {
                viewModel.viewModelScope.launch {
                    app.viewmodel.SendPayloadToLiveData(
                        result = viewModel.responseLive,
                        name = eventName,
                        payload = params
                    )
                }
                // This is set as soon as launch returns, not after the send finishes.
                viewModel.ocrDuration = System.currentTimeMillis() - viewModel.startTime
            }
        }
    }
}
