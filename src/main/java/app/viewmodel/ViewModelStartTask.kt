/*
 * Starts a session. With a request id it logs SPMOB44 and fetches the language request; otherwise
 * it sends a merchant request.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModelStartTask(
    private val viewModel: MainViewModel
) {
    suspend fun start() {
        if (viewModel.requestId.isNotEmpty()) {
            SocketIOManager.sendStatusLog("SPMOB44", viewModel.requestId)
            viewModel.repository.fetchLanguageRequest(viewModel.requestId, viewModel.statusLive)
        } else {
            // Launched on the IO dispatcher without waiting, so start returns before the merchant
            // request finishes.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SendMerchantRequest(viewModel).send()
            }
        }
    }
}
