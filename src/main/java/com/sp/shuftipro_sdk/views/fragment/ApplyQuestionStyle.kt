/*
 * Updates a question's layout after validation. An unfilled required field is passed to
 * IfRequiredFieldIsEmpty together with the queue of invalid views. A filled one hides its error
 * text and, for input-style question types, redraws the field outline.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import android.widget.TextView

import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.eddModel.Question

import java.util.Queue

/**
 * Shows the required-field error, or hides it and resets the question outline of [layout]
 * */
private fun EddFragment.applyQuestionStyle(
    isRequiredFieldFilled: Boolean, layout: View, question: Question, viewsQueue: Queue<View>
) {

    if (!isRequiredFieldFilled) {
        IfRequiredFieldIsEmpty(layout, question, viewsQueue)
    } else {
        layout.findViewById<TextView>(R.id.error_text).visibility = View.GONE

        // Only the listed input types get their outline reset; any other question type keeps its
        // current background.
        when (question.questionType) {
            "multi_select", "number", "textarea", "select", "text", "email", "float",
            "countries_list", "datetime" -> {
                // Applies a rounded rectangle with radius 10, using the AppColors stroke and
                // background colours.
                layout.findViewById<TextView>(R.id.edd_question_filed).setBackground(
                    AppColors.run { createRoundedRectangleDrawable(strokeColor, backGroundColor, 10.0f) })
            }
        }
    }
}
