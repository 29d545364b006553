/*
 * Drives the persistent-ID flow through the shared repository: each method builds a small JSON
 * body tagged with source "user", converts it with SPUtils.jsonToGson and launches the matching
 * repository call in viewModelScope. No result is set in this class; each call receives one of the
 * three LiveData fields to report into. setPersistentProfile and setPersistentWaitTime both pass
 * profileResult, so an observer cannot tell from the field alone which request produced a value.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ServiceRequestResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.persistantModel.PersistantServiceStatusResponse
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sp.shuftipro_sdk.DependencyProvider
import com.sp.shuftipro_sdk.repository.IShuftiRepositoryImp
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.launch
import org.json.JSONObject

class PersistentIDsViewModel : ViewModel() {

    private val repository: IShuftiRepositoryImp = DependencyProvider.repository
    /**
     * Shared by the profile and wait-time requests; both calls report here.
     */
    val profileResult: MutableLiveData<ShuftiResult<ServiceRequestResponse>> = MutableLiveData()
    val dataResult: MutableLiveData<ShuftiResult<VerificationData>> = MutableLiveData()
    val serviceStatus: MutableLiveData<ShuftiResult<PersistantServiceStatusResponse>> = MutableLiveData()

    /**
     * Sends encrypted_id and profile_id together; the launched call runs after this method has
     * returned.
     */
    fun setPersistentProfile(encryptedId: String, profileId: String, authToken: String) {
        val profileRequestData = JSONObject().apply {
            put("encrypted_id",    encryptedId)
            put("profile_id",      profileId)
            put("source",          "user")
        }
        viewModelScope.launch {
            repository.setPersistentProfile(
                profileResult,
                SPUtils.jsonToGson(profileRequestData),
                authToken
            )
        }
    }

    /**
     * The body carries no profile_id here, unlike the persistent-profile request.
     */
    fun setPersistentWaitTime(encryptedId: String, authToken: String) {
        val waitTimeRequestData = JSONObject().apply {
            put("encrypted_id",    encryptedId)
            put("source",          "user")
        }
        viewModelScope.launch {
            repository.setEndPersistentWaitTime(
                profileResult,
                SPUtils.jsonToGson(waitTimeRequestData),
                authToken
            )
        }
    }


    /**
     * Unlike the other calls, this one passes no auth token, only the encrypted id and dataResult.
     */
    fun getData(encryptedId: String) {
        viewModelScope.launch {
            repository.getVerificationData(
                encryptedId,
                dataResult
            )
        }
    }

    fun getPersistanceServiceStatusApi(encryptedId: String, authToken: String) {
        val data = JSONObject()

        // The retry service is fixed to "face" whatever the input, and the status log below states
        // the same value, so change both together.
        data.put("current_retry_service", "face")
        data.put("source", "user")
        SocketIOManager.sendStatusLog("SPMOB48", "Current Service: face")
        viewModelScope.launch {
            repository.getPersistentServiceStatus(
                serviceStatus,
                SPUtils.jsonToGson(data),
                encryptedId,
                authToken
            )

        }
    }


}
