/*
 * Returns the lazily held owner's ViewModelStore; reading ownerDelegate.value resolves the owner
 * on first access.
 */
package beltanix.easymarkets.com.newarch.opentrades

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
