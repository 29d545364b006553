/*
 * Suspends for 500 ms, then goes through each question on the page whose layout is currently
 * visible and reapplies every page rule that names that question. Each rule's condition comes from
 * evaluating the rule's own questions against all page questions. Hide and show rules go to the
 * fragment's hide/show checks along with the shared priority map. Jump and skip rules go to its
 * jump/skip checks.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.sp.shuftipro_sdk.models.eddModel.Page
import com.sp.shuftipro_sdk.models.eddModel.Question
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

private const val TAG = "EddFragment"

suspend fun hideShowRuleCheck(
    page: Page,
    questionKeyLayoutMap: HashMap<String, View>,
    fragment: EddFragment,
    priorityBaseQuestionMap: Ref.ObjectRef<HashMap<String, Boolean>>
) {
    delay(500)
    // hide and show are never reassigned here, so the jump and skip checks always receive false
    // for both.
    var hide = false
    var show = false
    page.questions.let {
        it?.forEach { question ->
            if (question != null) {
                // Questions with no mapped layout, or with a layout that is not visible, are
                // skipped, so only visible questions trigger rules.
                val layout = questionKeyLayoutMap[question.uniqueKey]
                if (layout?.visibility == View.VISIBLE) {
                    page.pageRules.let {
                        it?.forEach { pageRule ->
                            val ruleQuestionList: ArrayList<Question> = ArrayList()
                            // A rule applies when its question list contains this question's key;
                            // a rule that names several visible questions is evaluated once for
                            // each of them.
                            pageRule.questions?.find {
                                it.uniqueKey == question.uniqueKey
                            }.let {
                                if (it != null) {
                                    val rule = pageRule.ruleType
                                    // Rule types other than hide, show, jump and skip are ignored.
                                    if (rule == "hide" || rule == "show") {
                                        pageRule.questions?.let { ruleQuestions ->
                                            val conditionResult =
                                                fragment.evaluateRules(ruleQuestions, page.questions)
                                            if (rule == "hide") {
                                                // The map is read from the Ref at call time, so the
                                                // hide/show checks get whatever map the caller has
                                                // currently stored in it.
                                                fragment.checkHideRule(conditionResult, pageRule, questionKeyLayoutMap, priorityBaseQuestionMap.element)
                                            } else if (rule == "show") {
                                                fragment.checkShowRule(conditionResult, pageRule, questionKeyLayoutMap, priorityBaseQuestionMap.element)
                                            } else {
                                                SPUtils.printLog(TAG, "Else Condition of Hide/Show Rule")
                                            }
                                        }
                                    } else if (rule == "jump" || rule == "skip") {
                                        pageRule.questions?.let { ruleQuestions ->
                                            val conditionResult =
                                                fragment.evaluateRules(ruleQuestions, page.questions)
                                            if (rule == "jump") {
                                                // Each call gets a new empty list.
                                                fragment.checkJumpRule(conditionResult, hide, arrayListOf(), page, pageRule, show)
                                            } else if (rule == "skip") {
                                                fragment.checkSkipRule(conditionResult, show, arrayListOf(), page, pageRule, hide)
                                            } else {
                                                SPUtils.printLog(TAG, "Else condition of Skip/Jump Rule")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
