package beltanix.easymarkets.com.newarch.onboarding.presentation.steps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    private val items: ArrayList<Fragment>,
    fa: FragmentActivity
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the prebuilt instance at this position, so state set before adding it is kept.
     */
    override fun createFragment(position: Int): Fragment {
        return items[position]
    }
}
