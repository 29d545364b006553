/*
 * Suspends for 300 ms, then shows the name of the option whose hash id, as a string, equals the
 * stored answer; with no answer or no match the field is left unchanged.
 */
package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.databinding.EddItemDropdownFieldBinding
import com.sp.shuftipro_sdk.models.eddModel.Question
import kotlinx.coroutines.delay

suspend fun dropDownPreselect(question: Question, binding: EddItemDropdownFieldBinding) {
    delay(300)
    question.answer?.let { answer ->
        question.options?.find {
            it.optionHashId.toString() == answer
        }?.let {
            binding.eddQuestionFiled.setText(it.name.toString())
        }
    }
}
