/*
 * Builds JSON requests for the EDD questionnaire and passes them to the shared repository from
 * coroutines tied to the view model's lifetime. fetchEddData sends the encrypted id together with
 * eddDataLiveData, and saveProgressEddData adds the Gson-serialized questionnaire and sends
 * saveProgressLiveData. Callers get no result from either call and read outcomes only from these
 * two LiveData fields.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.eddModel.EddReponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sp.shuftipro_sdk.DependencyProvider
import com.sp.shuftipro_sdk.repository.IShuftiRepositoryImp
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class EddViewModel() : ViewModel() {

    val eddDataLiveData: MutableLiveData<ShuftiResult<EddReponse>> = MutableLiveData()
    val saveProgressLiveData: MutableLiveData<ShuftiResult<JsonObject>> = MutableLiveData()
    private val repository: IShuftiRepositoryImp = DependencyProvider.repository

    fun fetchEddData(encryptedValue: String) {
        viewModelScope.launch {
            val eddReq = JSONObject()
            eddReq.put("encrypted_id", encryptedValue)
            repository.getEddData(
                eddDataLiveData,
                SPUtils.jsonToGson(eddReq),
                encryptedValue
            )
        }
    }

    /**
     * Sends the questionnaire progress for the given encrypted id on the IO dispatcher.
     */
    fun saveProgressEddData(encryptId: String?, qData: List<*>?): Unit? {
        // serializeNulls writes null fields inside questionnaire entries as JSON null instead of
        // dropping them.
        val gson: Gson = GsonBuilder().serializeNulls().setLenient().create()
        viewModelScope.launch(Dispatchers.IO) {
            val saveProgressEDDRequest = JSONObject()
            // With a null encryptId, JSONObject.put removes the key, so the request carries no
            // encrypted_id.
            saveProgressEDDRequest.put(
                "encrypted_id", encryptId
            )
            // qData must be non-null, because Gson turns null into "null", which JSONArray
            // rejects.
            saveProgressEDDRequest.put("questionnaire", JSONArray(gson.toJson(qData)))
            repository.setEddData(
                saveProgressLiveData,
                SPUtils.jsonToGson(saveProgressEDDRequest),
                encryptId.toString()
            )
        }
        // Returns at once and does not wait for the save to finish.
        return Unit
    }
}
