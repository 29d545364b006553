/*
 * After 200 ms, validates the current page. If the page is valid, it saves progress when
 * isSuccessPageJump is set, or otherwise advances one page and animates the questions in.
 */
package com.sp.shuftipro_sdk.views.fragment

import kotlinx.coroutines.delay

private suspend fun handlePageNavigationDelayed(fragment: EddFragment) {
    delay(200)
    fragment.apply {
        if (validatePageAndMoveNext()) {
            if (isSuccessPageJump)
                saveProgressEddData()
            else {
                currentPageIndex += 1
                handleCurrentPageState(true)
                animateViewRightToLeft(binding.nsQuestions)
            }
        }
    }
}
