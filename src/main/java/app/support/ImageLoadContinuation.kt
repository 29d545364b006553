@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.support

import android.widget.ImageView
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume state for [SPUtils.loadImageFromUrl]; on resumption it re-enters the call,
 * which reads its saved state from this continuation.
 */
internal class ImageLoadContinuation(
    private val owner: SPUtils,
    completion: Continuation<Any?>
) :
    ContinuationImpl(completion) {
    var savedUtils: SPUtils? = null
    var imageView: ImageView? = null
    var placeholder: ImageView? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The set sign bit marks this as a resumption, so the re-entered loadImageFromUrl reuses
        // this continuation.
        label = label or Int.MIN_VALUE
        // The null arguments are ignored on resume.
        return (owner::loadImageFromUrl as (Any?, Any?, Any?, Continuation<Any?>) -> Any?)(null, null, null, this)
    }
}
