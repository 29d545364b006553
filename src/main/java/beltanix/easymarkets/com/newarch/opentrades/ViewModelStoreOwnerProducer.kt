/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; any other result,
 * including null, throws.
 */
package beltanix.easymarkets.com.newarch.opentrades

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
