/*
 * Wraps a Kotlin function as a LiveData Observer; equality and hashing come from the wrapped
 * function, so two adapters around one lambda match.
 */
package com.sp.shuftipro_sdk.views.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Only another observer that is also a function adapter can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
