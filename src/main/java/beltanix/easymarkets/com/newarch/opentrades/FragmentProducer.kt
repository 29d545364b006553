/*
 * A function object that returns the same fragment on every call.
 */
package beltanix.easymarkets.com.newarch.opentrades

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
