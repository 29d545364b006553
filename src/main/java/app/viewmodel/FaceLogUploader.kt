/*
 * Copies each buffered log entry from org.json into Gson and gathers them in one array beside the
 * local-model user reference. It then uploads that body through the repository on the IO
 * dispatcher. The result goes to the payload LiveData.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Packages the on-device face-detection log entries into a single JSON
 * object under the local-model user reference and uploads them.
 */
private class FaceLogUploader(
    private val viewModel: MainViewModel
) {

    fun upload() {
        val root = JsonObject().apply {
            addProperty("reference", DataClass.localModelUserReference)
            val array = JsonArray()
            viewModel.logBuffer.forEach { entry ->
                val item = JsonObject()
                // getString returns each value in string form, so numbers and booleans are
                // uploaded as text.
                entry.keys().forEach { key ->
                    item.addProperty(key, entry.getString(key))
                }
                array.add(item)
            }
            add("face_local_model_logs", array)
        }
        SPUtils.printLog("MainViewModel", root.toString())
        // The upload is tied to viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.repository.submitLocalModelData(
                payloadHolder = viewModel.payloadLive,
                body = root,
                rsaKey = viewModel.responseLive.data?.request?.rsaPublicKey
            )
        }
    }
}
