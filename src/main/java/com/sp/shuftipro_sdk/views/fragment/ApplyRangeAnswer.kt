/*
 * Suspends 300 ms, then sets a range question's slider to the question's stored answer, parsed
 * from the answer's string form.
 */
package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.databinding.EddItemRangeBinding
import com.sp.shuftipro_sdk.models.eddModel.Question
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay

private const val TAG = "EddFragment"

private suspend fun applyRangeAnswer(
    question: Question,
    list: List<Question>,
    layoutBinding: EddItemRangeBinding
) {
    delay(300)
    question.answer?.let {
        try {
            // This is skipped when the list is empty. An answer such as "abc" fails toFloat and is
            // logged instead of thrown.
            if (list.isNotEmpty()) layoutBinding.continuousSlider.value = it.toString().toFloat()
        } catch (e: Exception) {
            ExceptionLogger.logException(e, SPUtils, TAG)
        }
    }
}
