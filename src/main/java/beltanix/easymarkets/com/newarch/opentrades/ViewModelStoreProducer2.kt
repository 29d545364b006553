/*
 * Returns the ViewModelStore of the lazily held owner, resolving the Lazy if nothing has read it
 * yet.
 */
package beltanix.easymarkets.com.newarch.opentrades

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
