/*
 * Appends an uploaded image to the list the fragment derives from the question's answer, then
 * stores that list as the new answer.
 */
package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.models.eddModel.Question
import com.sp.shuftipro_sdk.models.eddModel.UploadImageModel

private fun attachImageToAnswer(
    fragment: EddFragment,
    question: Question,
    imageModel: UploadImageModel
) {
    fragment.getAnswerList(question.answer).let {
        it.add(imageModel)
        question.answer = it
    }
}
