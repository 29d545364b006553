package com.sp.shuftipro_sdk.viewModels

import java.util.HashMap

/**
 * Posts feedbackMap as form data, with the result delivered through helpFeedbackLive.
 */
class SendHelpFeedbackAction(private val viewModel: MainViewModel,private val feedbackMap: HashMap<String, Any?>){
    suspend fun invoke() {
        viewModel.repository.sendHelpFeedback(
            HashMap(feedbackMap.filterValues { it != null }.mapValues { it.value.toString() }),
            viewModel.helpFeedbackLive
        )
    }
}
