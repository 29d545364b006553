/*
 * Applies each balance emission to the fragment while it is resumed.
 */
package beltanix.easymarkets.com.newmargin.options

import kotlinx.coroutines.flow.FlowCollector

class BalanceCollector(private val fragment: NewVanillaOptionsFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (fragment.fragmentResumed) {
            // Null or unparseable text such as "n/a" becomes 0.0.
            fragment.currentUserFreeBalance = value?.toDoubleOrNull() ?: 0.00
            fragment.updateCcCharge()
        }
    }
}
