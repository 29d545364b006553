/*
 * Logs an OCR payload as a status event, then submits it through the shared repository in a
 * coroutine. The result arrives on resultLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hub.ServiceHub
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.launch

class OcrViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<ShuftiResult<OcrRequestResponse>>()

    /**
     * The repository is taken from ServiceHub when the view model is constructed.
     */
    val repository = ServiceHub.repository

    fun submitOcr(ocrObject: JsonObject, authToken: String, sessionId: String?) {
        SocketIOManager.sendStatusLog("SPMOB54", ocrObject.toString())
        // viewModelScope cancels the submission when the ViewModel is cleared.
        viewModelScope.launch {
            repository.submitEncryptedOcr(resultLiveData, ocrObject, authToken, sessionId)
        }
    }
}
