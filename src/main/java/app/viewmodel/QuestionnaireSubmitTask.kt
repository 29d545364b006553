/*
 * Builds one JSON object from the encrypted id and the questionnaire list, converts it to Gson
 * form and submits it. The result goes to resultLive.
 */
package app.viewmodel

import com.google.gson.Gson
import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONArray
import org.json.JSONObject

class QuestionnaireSubmitTask(
    private val encryptedId: String,
    private val gson: Gson,
    private val questionnaire: List<*>,
    private val repository: CaptureViewModel
) {
    suspend fun submit() {
        val secureObject = JSONObject()
        secureObject.put("encrypted_id", encryptedId)
        // The list becomes a Gson JSON array string, which is parsed back into a JSONArray.
        secureObject.put("questionnaire", JSONArray(gson.toJson(questionnaire)))
        val gsonObject = SPUtils.jsonToGson(secureObject)
        repository.repository.setQuestionnaireData(repository.resultLive, gsonObject, encryptedId)
    }
}
