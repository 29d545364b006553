/*
 * Suspends for 100 ms, then asks the fragment to recheck hide/show rules for one question, using
 * the fragment's own layout map rather than one passed in by the caller.
 */
package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.models.eddModel.Page
import com.sp.shuftipro_sdk.models.eddModel.Question
import kotlinx.coroutines.delay

suspend fun rangeRuleCheck(
    fragment: EddFragment,
    questionRuleCreatorMap: HashMap<String, Boolean>,
    question: Question,
    page: Page
) {
    delay(100)
    fragment.checkHideShowRuleAppliedOrNot(
        questionRuleCreatorMap,
        question,
        page,
        fragment.questionKeyLayoutMap
    )
}
