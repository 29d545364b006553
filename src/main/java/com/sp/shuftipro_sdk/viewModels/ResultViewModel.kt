/*
 * Fetches the final verification status for one reference. getFinalResult wraps the reference in a
 * JSON body, logs it over the socket, then asks the shared repository on the IO dispatcher to
 * deliver the outcome through finalResult, which the screen observes. The three icon URIs are
 * fixed LiveData values that the result layout binds to.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.DependencyProvider
import com.sp.shuftipro_sdk.repository.IShuftiRepositoryImp
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultViewModel : ViewModel() {

    private val repository: IShuftiRepositoryImp = DependencyProvider.repository

    val finalResult = MutableLiveData<ShuftiResult<JsonObject>>()

    // Icon asset URIs for the result screen, read by the data binding.
    @JvmField
    val verificationFailedLoader = MutableLiveData("file:///android_asset/failed.svg")
    @JvmField
    val verificationAcceptLoader = MutableLiveData("file:///android_asset/successful.svg")
    @JvmField
    val verificationPendingLoader = MutableLiveData("file:///android_asset/thumb_pending.svg")

    fun getFinalResult(authToken: String, ref: String) {

        val jsonObject = JsonObject()
        jsonObject.addProperty("reference", ref)

        SocketIOManager.sendStatusLog("SPMOB71", jsonObject.toString())


        // This runs on Dispatchers.IO inside viewModelScope, so clearing the ViewModel cancels a
        // pending request.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getRequestStatus(finalResult, jsonObject, authToken)
        }
    }


}
