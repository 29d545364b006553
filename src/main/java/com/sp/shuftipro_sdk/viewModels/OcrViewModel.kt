/*
 * Sends extracted OCR fields to the backend: postOcrFields logs the payload, then launches the
 * repository call in viewModelScope, which cancels it if the view model is cleared.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.DependencyProvider
import com.sp.shuftipro_sdk.repository.IShuftiRepositoryImp
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.launch

class OcrViewModel : ViewModel() {
    private val repository: IShuftiRepositoryImp = DependencyProvider.repository
    /**
     * Never assigned here; it is handed to the repository call, so observers see only what that
     * call publishes.
     */
    val ocrResult: MutableLiveData<ShuftiResult<OcrRequestResponse>> = MutableLiveData()

    fun postOcrFields(ocrObject: JsonObject, authToken: String, encryptedProfileId: String?) {
        // Logged synchronously, before the coroutine starts, with the whole OCR object as text.
        SocketIOManager.sendStatusLog("SPMOB54", ocrObject.toString())
        // Call repository function in a coroutine
        viewModelScope.launch {
                repository.postOcrFields(
                ocrResult,
                ocrObject,
                authToken,
                encryptedProfileId
            )
        }

    }
}
