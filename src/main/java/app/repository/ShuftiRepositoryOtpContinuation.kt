@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import androidx.lifecycle.MutableLiveData

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation class for resuming coroutine execution
class RepositoryOtpContinuation(
    @JvmField val repository: ShuftiRepositoryImp,
    completion: Continuation<Any?>?  // Completion for coroutine, calling submitRiskAssessment
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: ShuftiRepositoryImp? = null
    @JvmField var liveData: MutableLiveData<Any>? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    /**
     * Setting the sign bit marks a resume; submitRiskAssessment is re-entered with null arguments
     * and this object, so it continues from the state and fields stored here.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result

        // Adjust state for resuming after suspension
        state = state or Int.MIN_VALUE

        return repository.submitRiskAssessment(null, null, null, this)  // Call to continue suspended function
    }
}
