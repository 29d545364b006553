/*
 * Suspends the calling coroutine for 500 ms without blocking its thread, then has the fragment
 * recheck the hide/show rules for one question using the rule map and layout map the caller passes
 * in.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.sp.shuftipro_sdk.models.eddModel.Page
import com.sp.shuftipro_sdk.models.eddModel.Question
import kotlinx.coroutines.delay

suspend fun addChipRuleCheck(
    fragment: EddFragment,
    questionRuleCreatorMap: HashMap<String, Boolean>,
    question: Question,
    page: Page,
    questionKeyLayoutMap: HashMap<String, View>
) {
    delay(500)
    fragment.checkHideShowRuleAppliedOrNot(
        questionRuleCreatorMap,
        question,
        page,
        questionKeyLayoutMap
    )
}
