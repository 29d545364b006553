/*
 * Suspends the calling coroutine for half a second and does nothing else.
 */
package com.sp.shuftipro_sdk.views.fragment

import kotlinx.coroutines.delay

suspend fun delayDocPostDetection() {
    delay(500)
}
