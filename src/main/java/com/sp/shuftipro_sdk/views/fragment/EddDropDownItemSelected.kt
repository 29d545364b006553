/*
 * Handles a choice from a bottom-sheet dropdown. It records the chosen option's hash id as the
 * question's answer, shows the label in the text field, hides the field's error text, marks the
 * question valid and drops it from the mandatory list, then closes the sheet. The option map is
 * read through a shared reference at call time, so it sees whatever map the caller last assigned.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.eddModel.Option
import com.sp.shuftipro_sdk.models.eddModel.Question
import java.util.HashMap
import kotlin.jvm.internal.Ref

internal class EddDropDownItemSelected(
    private val questionOptionMap: Ref.ObjectRef<HashMap<String, Option>>,
    private val autoCompleteTextView: Any?,
    private val question: Question,
    private val fragment: EddFragment,
    private val bottomSheetDialog: BottomSheetDialog
) : (String) -> Unit {
    override fun invoke(selectedItem: String) {
        // A label missing from the map, or an option without a hash id, leaves the previous answer
        // unchanged while the rest of the handler still runs.
        questionOptionMap.element[selectedItem].let { option ->
            option?.optionHashId?.let { id ->
                question.answer = id
            }
        }
        (autoCompleteTextView as AutoCompleteTextView).setText(selectedItem)
        (autoCompleteTextView.parent as LinearLayout).findViewById<TextView>(R.id.error_text)
            .apply {
                text = "This Field is Required"
                visibility = View.GONE
            }
        question.isvalid = true
        fragment.mandatoryQuestionList.remove(question)
        autoCompleteTextView.background = AppColors.createRoundedRectangleDrawable(
            AppColors.strokeColor,
            AppColors.backGroundColor,
            10f
        )
        bottomSheetDialog.dismiss()
    }

}
