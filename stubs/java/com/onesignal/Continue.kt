// Stand-in for OneSignal 5's Continue helper (com.onesignal:OneSignal is not served): turns a Java
// callback into the Continuation that the SDK's suspend functions take, run on the main thread.
package com.onesignal

import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class ContinueResult<R>(
    val isSuccess: Boolean,
    val data: R?,
    val throwable: Throwable?,
)

object Continue {
    @JvmStatic
    fun <R> with(onFinished: Consumer<ContinueResult<R>>): Continuation<R> = object : Continuation<R> {
        override val context: CoroutineContext = Dispatchers.Main

        override fun resumeWith(result: Result<R>) {
            onFinished.accept(ContinueResult(result.isSuccess, result.getOrNull(), result.exceptionOrNull()))
        }
    }
}
