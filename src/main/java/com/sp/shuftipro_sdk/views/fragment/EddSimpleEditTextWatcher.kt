/*
 * Validates a form text field on each keystroke and then re-runs the page's hide/show rules. When
 * the question is required, onTextChanged picks a fragment validator by the field's question type.
 * Otherwise only email fields reach a separate email handler. The other two TextWatcher callbacks
 * do nothing.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.text.Editable
import android.text.TextWatcher
import com.sp.shuftipro_sdk.databinding.EddItemTextFieldBinding
import com.sp.shuftipro_sdk.models.eddModel.Page
import com.sp.shuftipro_sdk.models.eddModel.Question
import com.sp.shuftipro_sdk.utilities.SPUtils

private const val TAG = "EddFragment"

internal class EddSimpleEditTextWatcher(
    private val question: Question,
    private val isRequired: Boolean,
    private val questionType: String,
    private val fragment: EddFragment,
    private val layoutBinding: EddItemTextFieldBinding,
    private val questionRuleCreatorMap: java.util.HashMap<String, Boolean>,
    private val page: Page
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Two conditions must hold: the question's own isRequired must be non-null, and the
        // constructor flag must be true. A null isRequired falls to the else branch even when the
        // flag is true.
        if (question.isRequired != null && isRequired) {
            // Float, number and text share one validator, while textarea and email each have their
            // own. Any other type skips validation but still reaches the rule check below.
            when (questionType) {
                "float" -> {
                    fragment.textFloatNumberTextChange(
                        s,
                        layoutBinding,
                        question
                    )
                }

                "number" -> {
                    fragment.textFloatNumberTextChange(
                        s,
                        layoutBinding,
                        question
                    )

                }

                "textarea" -> {
                    fragment.textFieldTextChange(
                        s,
                        layoutBinding,
                        question
                    )
                }

                "email" -> {
                    fragment.handleEmailTextChange(
                        s,
                        layoutBinding,
                        question
                    )
                }

                "text" -> {

                    fragment.textFloatNumberTextChange(
                        s,
                        layoutBinding,
                        question
                    )
                }
            }
        } else {
            // This branch reads question.questionType, not the questionType passed in, so the two
            // must agree for email handling to run.
            if (question.questionType == "email") {
                fragment.handleEmailInCaseOfTextChange(
                    s,
                    layoutBinding,
                    question
                )
            }
        }
        SPUtils.printLog(TAG, "onTextChanged: $s")
        fragment.checkHideShowRuleAppliedOrNot(
            questionRuleCreatorMap,
            question,
            page,
            fragment.questionKeyLayoutMap
        )
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
