/*
 * Reacts to a checkbox toggle in a multi-select question. It adds or removes the matching option
 * and its hash id in two shared lists and writes both lists back onto the question. It then asks
 * the fragment to update the chip group and to re-evaluate the page's hide/show rules. The chip
 * group is cast to ChipGroup on every call.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.google.android.material.chip.ChipGroup
import com.sp.shuftipro_sdk.models.eddModel.CheckModel
import com.sp.shuftipro_sdk.models.eddModel.Option
import com.sp.shuftipro_sdk.models.eddModel.Page
import com.sp.shuftipro_sdk.models.eddModel.Question
import java.util.HashMap
import kotlin.jvm.internal.Ref

internal class EddMultiSelectListener(
    private val questionOptionMap: Ref.ObjectRef<HashMap<String, Option>>,
    private val question: Question,
    private val selectedOptionList: Ref.ObjectRef<MutableList<Option>>,
    private val selectedOptionAnswer: Ref.ObjectRef<MutableList<String>>,
    private val fragment: EddFragment,
    private val chipGroup: Any?,
    private val questionRuleCreatorMap: java.util.HashMap<String, Boolean>,
    private val page: Page,
    private val questionKeyLayoutMap: java.util.HashMap<String, View>
) : (CheckModel) -> Unit {
    override fun invoke(checkModel: CheckModel) {
        // A name not found in the option map changes neither list, but the chips and rules are
        // still refreshed.
        questionOptionMap.element[checkModel.name].also {
            if (it != null) {
                if (checkModel.isChecked) {
                    selectedOptionAnswer.element.add("${it.optionHashId}")
                    selectedOptionList.element.add(it)
                } else {
                    // remove deletes only the first equal entry, so unchecking an option that is
                    // not in the list does nothing.
                    selectedOptionAnswer.element.remove("${it.optionHashId}")
                    selectedOptionList.element.remove(it)
                }
            }
        }
        question.selectedOptions = selectedOptionList.element
        question.answer = selectedOptionAnswer.element
        fragment.addChipToFlexboxLayout(
            checkModel, chipGroup as ChipGroup,
            questionRuleCreatorMap,
            question,
            page,
            questionKeyLayoutMap
        )

        fragment.checkHideShowRuleAppliedOrNot(
            questionRuleCreatorMap,
            question,
            page,
            questionKeyLayoutMap
        )
    }

}
