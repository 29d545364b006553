package com.sp.shuftipro_sdk.views

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.sp.shuftipro_sdk.utilities.SocketIOManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/** Reports the help dialog values over the socket and submits them in the background. */
fun onHelpResult(activity: ShuftiProMainActivity, result: HashMap<String, String>) {
    val viewModel = activity.viewModel
    // Gson then JSONObject turns the map into a JSON string, e.g. {"a":"b"}.
    val body = JSONObject(Gson().toJson(result)).toString()
    SocketIOManager.sendStatusLog("SPMOB81", body)
    // Submission runs on IO and may finish after this returns.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.sendHelpFeedback(result)
    }
}
