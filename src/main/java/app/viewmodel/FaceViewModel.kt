/*
 * Holds the LiveData holders that repository calls use for the face step; startRetry builds a
 * retry body naming face as the current service and user as the source, logs a status line, then
 * sends the body to the repository.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hub.ServiceHub
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.launch
import org.json.JSONObject

class FaceViewModel : ViewModel() {
    val serviceLiveData = MutableLiveData<ShuftiResult<Any?>>()
    val repository = ServiceHub.repository
    val faceLiveData = MutableLiveData<ShuftiResult<Any?>>()
    val retryLiveData = MutableLiveData<ShuftiResult<Any?>>()

    fun startRetry(encryptedId: String, authToken: String) {
        val dataObj = JSONObject()
        dataObj.put("current_retry_service", "face")
        dataObj.put("source", "user")

        SocketIOManager.sendStatusLog("SPMOB48", "Current Service: face")

        // viewModelScope ties this request to the view model's lifetime, so it is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            repository.fetchPersistentStatus(
                retryLiveData,
                SPUtils.jsonToGson(dataObj),
                encryptedId,
                authToken
            )
        }
    }
}
