/*
 * Waits 1.5 seconds, then requests the persistence service status.
 */
package com.sp.shuftipro_sdk.viewModels

import kotlinx.coroutines.delay

suspend fun MainViewModel.awaitAndFetchPersistentStatus() {
    delay(1500)
    getPersistanceServiceStatusApi()
}
