/*
 * Waits half a second, then calls setBackSideProofs on the activity.
 */
package com.sp.shuftipro_sdk.views

import kotlinx.coroutines.delay

suspend fun ShuftiProMainActivity.setBackSideProofsAfterDelay() {
        delay(500L)
        setBackSideProofs()
    }
