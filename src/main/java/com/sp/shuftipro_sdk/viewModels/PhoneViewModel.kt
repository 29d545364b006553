/*
 * Drives a phone and email verification screen. Each public method builds a request and sends a
 * status log through SocketIOManager, then launches a coroutine in which the repository makes the
 * call and writes the outcome into one of the five LiveData fields. The OTP methods share a field
 * map with request_id and source "user", and verifyCode adds the entered code. Set useWhatsapp
 * before calling sendCode, which reads it.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.VerifyOtpResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.DependencyProvider
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhoneViewModel : ViewModel() {
    /**
     * Read once per instance from DependencyProvider, so every call from this view model uses the
     * same repository.
     */
    private val repository = DependencyProvider.repository
    val ocrResult = MutableLiveData<ShuftiResult<OcrRequestResponse>>()
    val emailResult = MutableLiveData<ShuftiResult<OcrRequestResponse>>()
    val sendCodeResult = MutableLiveData<ShuftiResult<ServiceRetryResponse>>()
    val declineResult = MutableLiveData<ShuftiResult<ServiceRetryResponse>>()
    val verifyResult = MutableLiveData<ShuftiResult<VerifyOtpResponse>>()

    // WhatsApp channel flags (default false)
    var useWhatsapp = false
    /**
     * Both flags stay false until the caller sets them; sendCode sets this one to whether the
     * WhatsApp channel was requested.
     */
    var whatsappUsed = false
    fun postOcrFields(ocrObject: JsonObject, authToken: String, rsaPublicKey: String?) {
        SocketIOManager.sendStatusLog("SPMOB46",ocrObject.toString())
        // The log is sent before launching, so it goes out even if the request later fails; the
        // coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.postOcrFields(ocrResult, ocrObject, authToken, rsaPublicKey)
        }
    }
    fun saveEmailApi(emailObject: JsonObject, authToken: String, rsaPublicKey: String?) {
        SocketIOManager.sendStatusLog("SPMOB46",emailObject.toString())
        viewModelScope.launch {
            repository.saveEmail(emailResult, emailObject, authToken)
        }
    }

    fun declineRequest(otpType: String, requestID: String) {
        val fieldMap = HashMap<String, String>()
        fieldMap["request_id"] = requestID
        fieldMap["source"] = "user"
        // Only the exact value "email_decline" logs SPMOB84; any other otpType, such as "sms",
        // logs SPMOB83, and the repository receives otpType unchanged either way.
        if(otpType == "email_decline"){
            SocketIOManager.sendStatusLog("SPMOB84", SPUtils.hashMapToJson(fieldMap).toString())
        }else {
            SocketIOManager.sendStatusLog("SPMOB83", SPUtils.hashMapToJson(fieldMap).toString())
        }
        viewModelScope.launch(Dispatchers.IO) {
            repository.declineRequest(otpType, fieldMap, declineResult)
        }
    }

    fun sendCode(otpType: String, requestID: String) {
        val fieldMap = HashMap<String, String>()
        fieldMap["request_id"] = requestID
        fieldMap["source"] = "user"
        // The channel is added only for "sms" with useWhatsapp on; with otpType "email" and
        // useWhatsapp true, the request carries just request_id and source, and whatsappUsed
        // becomes false.
        if(otpType=="sms" && useWhatsapp){
            fieldMap["supported_channel"] = "whatsapp"
        }
        SocketIOManager.sendStatusLog("SPMOB46", SPUtils.hashMapToJson(fieldMap).toString())
        whatsappUsed = otpType=="sms" && useWhatsapp
        viewModelScope.launch(Dispatchers.IO) {
            repository.sendOtp(otpType, fieldMap, sendCodeResult)
        }
    }

    fun verifyCode(requestID: String, code: String, verifyType: String) {
        val fieldMap = HashMap<String, String>()
        fieldMap["request_id"] = requestID
        fieldMap["source"] = "user"
        fieldMap["verification_code"] = code
        SocketIOManager.sendStatusLog("SPMOB46", SPUtils.hashMapToJson(fieldMap).toString())
        viewModelScope.launch(Dispatchers.IO) {
            repository.verifyOtp(verifyType, fieldMap, verifyResult)
        }
    }
    fun clear() {
        onCleared()
    }
}
