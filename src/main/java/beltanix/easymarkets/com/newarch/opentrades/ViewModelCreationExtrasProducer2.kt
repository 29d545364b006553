/*
 * Supplies CreationExtras for view model creation, as a function object.
 */
package beltanix.easymarkets.com.newarch.opentrades

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer2(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras
{
    override fun invoke(): CreationExtras {
        // Uses the producer's result when present and non-null; otherwise the owner's default
        // extras if it has a default factory; otherwise CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
