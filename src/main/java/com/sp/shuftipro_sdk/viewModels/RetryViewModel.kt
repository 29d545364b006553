/*
 * Builds and sends service-retry requests and loads verification data through the shared
 * repository, exposing each outcome as LiveData. serviceRetryApi assembles a JSON payload, logs it
 * to the socket, and hands it to serviceRetry. serviceRetry converts the payload to Gson form and
 * runs the repository call on the IO dispatcher.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sp.shuftipro_sdk.DependencyProvider
import com.sp.shuftipro_sdk.repository.IShuftiRepositoryImp
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class RetryViewModel : ViewModel() {

    private val repository: IShuftiRepositoryImp = DependencyProvider.repository

    val serviceRetryResult = MutableLiveData<ShuftiResult<ServiceRetryResponse>>()

    fun serviceRetryApi(
        authObj: String,
        requestId: String,
        services: ArrayList<String>,
        currentService: String,
        checkCurrentService: Boolean
    ) {

        val dataObj = JSONObject()
        val jsonArray = JSONArray(services)
        dataObj.put("request_id", requestId)

        // When checkCurrentService is true, only currentService is sent, as a plain string.
        // Otherwise service_name carries the whole services list as a JSON array, so a list of two
        // names becomes a two-element array.
        if (checkCurrentService) {
            dataObj.put("service_name", currentService)
        } else {
            dataObj.put("service_name", jsonArray)
        }
        dataObj.put("source", "user")

        SocketIOManager.sendStatusLog("SPMOB75", dataObj.toString())

        serviceRetry(authObj, dataObj)
    }

    /** Asks the server to retry the services named in the payload. */
    fun serviceRetry(authObj: String, dataObj: JSONObject) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.serviceRetry(
                serviceRetryResult,
                SPUtils.jsonToGson(dataObj),
                authObj
            )
        }
    }

    val dataResult = MutableLiveData<ShuftiResult<VerificationData>>()

    fun getData(encryptedId: String) {
        // This launches without Dispatchers.IO, so it starts on the main dispatcher that
        // viewModelScope uses.
        viewModelScope.launch {
            repository.getVerificationData(encryptedId, dataResult)
        }
    }


}
