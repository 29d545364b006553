/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each value straight to the lambda. Two
 * wrappers of the same lambda compare equal, so lookups by observer equality find the registered
 * one.
 */
package com.sp.shuftipro_sdk.views.fragment

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // override equals and hashCode to make Observer comparison work correctly
    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped lambda, and hashCode follows the same lambda to
        // keep the equals/hashCode contract.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
