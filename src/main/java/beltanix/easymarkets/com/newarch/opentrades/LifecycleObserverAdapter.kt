package beltanix.easymarkets.com.newarch.opentrades

import androidx.lifecycle.Observer

/**
 * Forwards every value, including null, to the wrapped function.
 */
class LifecycleObserverAdapter(val function: (Any?)->Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are treated as the same observer
    override fun equals(other: Any?): Boolean {
        if (other is LifecycleObserverAdapter) {
            return function == other.function
        }
        return false
    }

    /**
     * Matches equals so hashed lookups treat equal adapters alike.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

}
