/*
 * After a two-second pause, sets retryCountLive back to zero.
 */
package com.sp.shuftipro_sdk.viewModels

import kotlinx.coroutines.delay

suspend fun MainViewModel.resetRetryCountAfterDelay() {
    delay(2000)
    retryCountLive.value = 0
}
