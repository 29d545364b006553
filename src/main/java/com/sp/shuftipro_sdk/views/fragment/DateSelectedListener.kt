/*
 * Handles a date picked for a text-field question. It writes the date into the field as
 * dd-MM-yyyy, hides the error text, marks the question valid and removes it from the fragment's
 * mandatory list.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.sp.shuftipro_sdk.databinding.EddItemTextFieldBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.eddModel.Question

class DateSelectedListener(
    private val layoutBinding: EddItemTextFieldBinding,
    private val question: Question,
    private val fragment: EddFragment
) : (Int, Int, Int) -> Unit {

    override fun invoke(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        var day = dayOfMonth.toString()
        // The picker's month is zero-based, so 1 is added; monthOfYear 0 with dayOfMonth 5 gives
        // month "01" and day "05" after padding.
        var month = (monthOfYear + 1).toString()
        if (day.length == 1) {
            day = "0$day"
        }
        if (month.length == 1) {
            month = "0$month"
        }
        val date = "$day-$month-$year"
        layoutBinding.eddQuestionFiled.setText(date)
        layoutBinding.errorText.text = "This Field is Required"
        // The error message is reset but kept hidden until something else shows it.
        layoutBinding.errorText.visibility = View.GONE
        question.isvalid = true
        fragment.mandatoryQuestionList.remove(question)
        layoutBinding.eddQuestionFiled.background = AppColors.createRoundedRectangleDrawable(AppColors.strokeColor, AppColors.backGroundColor, 10f)
    }
}
