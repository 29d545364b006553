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

    private val created = HashSet<Fragment>()

    /**
     * Returns the prebuilt instance at this position, so state set before adding it is kept. When
     * the pager asks again for a page it destroyed, a used instance is not handed back: a new one of
     * the same class gets the prebuilt one's arguments.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = items[position]
        if (created.add(fragment)) return fragment
        return fragment.javaClass.getDeclaredConstructor().newInstance().apply { arguments = fragment.arguments }
    }
}
