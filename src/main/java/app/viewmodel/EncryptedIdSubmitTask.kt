package app.viewmodel

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

class EncryptedIdSubmitTask(
    private val encryptedId: String,
    private val repository: CaptureViewModel
) {
    /**
     * Sends the id wrapped as {"encrypted_id": ...}. The response goes to _statusLive.
     */
    suspend fun submit() {
        val secureObject = JSONObject()
        secureObject.put("encrypted_id", encryptedId)
        val gsonObject = SPUtils.jsonToGson(secureObject)
        repository.repository.fetchPersistentStatus(repository._statusLive, gsonObject, encryptedId)
    }
}
