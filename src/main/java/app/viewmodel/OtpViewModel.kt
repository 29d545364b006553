/*
 * Drives the OTP steps of sending, resending and verifying a code. verifyOtp, sendOtp and
 * resendOtp each build a map with request_id and source set to user, and log it through
 * SocketIOManager.sendStatusLog. Each then launches a call on the shared repository using the IO
 * dispatcher inside viewModelScope. Results arrive on separate LiveData fields, so observers react
 * to them rather than awaiting the calls.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hub.ServiceHub
import app.repository.ShuftiRepositoryImp
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtpViewModel : ViewModel() {

    val resendResult = MutableLiveData<ShuftiResult<Any?>>()
    val otpSentResult = MutableLiveData<ShuftiResult<Any?>>()
    val verifyResult = MutableLiveData<ShuftiResult<Any?>>()
    val errorResult = MutableLiveData<ShuftiResult<Any?>>()
    val submitResult = MutableLiveData<ShuftiResult<Any?>>()

    /**
     * Copied from whatsappSupported each time resendOtp runs, before its request launches.
     */
    var lastWhatsappSupported = false
    var whatsappSupported = false

    val repository: ShuftiRepositoryImp = ServiceHub.repository

    fun verifyOtp(requestID: String, otp: String, method: String) {
        val map = HashMap<String, String>()
        map["request_id"] = requestID
        map["source"] = "user"
        map["verification_code"] = otp
        SocketIOManager.sendStatusLog("SPMOB46", SPUtils.hashMapToJson(map).toString())
        viewModelScope.launch(Dispatchers.IO) {
            // The verification outcome is delivered on submitResult, not on verifyResult.
            repository.verifyWithMap(method, map, submitResult)
        }
    }

    fun sendOtp(method: String, requestID: String) {
        val map = HashMap<String, String>()
        map["request_id"] = requestID
        map["source"] = "user"
        // Only the exact string email_decline selects the other log code, and both branches log
        // the same map.
        if (method == "email_decline") {
            SocketIOManager.sendStatusLog("SPMOB84", SPUtils.hashMapToJson(map).toString())
        } else {
            SocketIOManager.sendStatusLog("SPMOB83", SPUtils.hashMapToJson(map).toString())
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The outcome of sending is delivered on errorResult.
            repository.postMapWithState(method, map, errorResult)
        }
    }


    fun resendOtp(method: String, requestID: String) {
        val map = HashMap<String, String>()
        map["request_id"] = requestID
        map["source"] = "user"
        // The whatsapp channel is added only for sms and only when whatsappSupported is true, so a
        // method such as email ignores the flag.
        if (method == "sms") {
            if (whatsappSupported) {
                map["supported_channel"]="whatsapp"
            }
        }
        SocketIOManager.sendStatusLog("SPMOB46", SPUtils.hashMapToJson(map).toString())

        lastWhatsappSupported = whatsappSupported
        viewModelScope.launch(Dispatchers.IO) {
            repository.fetchStatusWithMap(method, map, resendResult)
        }
    }

    fun close() {
        onCleared()
    }

}
