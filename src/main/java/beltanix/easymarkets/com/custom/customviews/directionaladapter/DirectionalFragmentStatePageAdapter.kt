/*
 * Pager adapter that shows a fixed number of fragments in left-to-right or right-to-left page
 * order. At construction it fills a map from UI position to fragment index and creates every
 * fragment eagerly through the subclass factory. It holds those fragments only through weak
 * references. getItem reuses a fragment that is still live, or rebuilds it from the mapped index
 * once it has been collected.
 */
package beltanix.easymarkets.com.custom.customviews.directionaladapter

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference

abstract class DirectionalFragmentStatePageAdapter(
    fm: FragmentManager,
    private val numberOfFragments: Int,
    val direction: Direction?
) : FragmentStatePagerAdapter(fm) {

    enum class Direction {
        RTL,
        LTR
    }

    private val fragments = SparseArray<WeakReference<Fragment>>()
    private val uiToFragmentMap = SparseIntArray()

    init {
        initialize()
    }

    private fun initialize() {
        if (direction == Direction.LTR) {
            initializeForLTR()
        } else {
            // Any direction other than LTR, including null, takes the right-to-left layout.
            initializeForRTL()
        }
    }

    private fun initializeForLTR() {
        for (i in 0 until numberOfFragments) {
            uiToFragmentMap.put(i, i)
            fragments.put(i, WeakReference(initializeFragmentInIndex(i + 0)))
        }
    }

    private fun initializeForRTL() {
        var j = 0
        for (i in numberOfFragments - 1 downTo 0) {
            // With 3 fragments, UI positions 0, 1 and 2 map to fragment indexes 2, 1 and 0.
            uiToFragmentMap.put(j, i)
            fragments.put(j, WeakReference(initializeFragmentInIndex(i + 0)))

            j++
        }
    }

    override fun getItem(uiPosition: Int): Fragment {
        // A missing slot or a cleared weak reference both give null here, which triggers a rebuild
        // below.
        var fragment = if (fragments.get(uiPosition) != null) fragments.get(uiPosition).get() else null

        if (fragment == null) {
            fragments.put(uiPosition, WeakReference(initializeFragmentInIndex(uiToFragmentMap.get(uiPosition))))
            fragment = fragments.get(uiPosition)?.get()
        }

        return fragment!!
    }

    override fun getCount(): Int {
        return numberOfFragments
    }

    protected abstract fun initializeFragmentInIndex(index: Int): Fragment
}
