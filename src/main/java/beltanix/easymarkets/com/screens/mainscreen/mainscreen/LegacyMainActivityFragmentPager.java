/*
 * Supplies the three main tab fragments to a ViewPager2, keeping them in a SparseArray keyed by
 * position. The constructor seeds the array under Constants keys, and createFragment later
 * replaces each slot with the instance the pager shows. The getters and getVisibleFragment read
 * positions 0 to 2 directly, so they rely on the array keys matching those positions.
 */
package beltanix.easymarkets.com.screens.mainscreen.mainscreen;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.MainFragment;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountFragment;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PositionsFragment;

/**
 * ViewPager2 adapter for the three main tabs. Fragments are built in the constructor and cached;
 * createFragment builds a new instance each time it is called and caches it in its place.
 */
public class LegacyMainActivityFragmentPager extends FragmentStateAdapter {

    private static final int NUMBER_OF_ITEMS = 3;
    /**
     * Written by the constructor and by createFragment, and read by every getter and by
     * getItemCount.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public LegacyMainActivityFragmentPager(@NonNull FragmentActivity fa) {
        super(fa);
        fragments.put(Constants.MAIN_FRAGMENT, new MainFragment());

        fragments.put(Constants.POSITIONS_FRAGMENT, new PositionsFragment());

        fragments.put(Constants.MY_ACCOUNT_FRAGMENT, new MyAccountFragment());
    }

    /**
     * Returns the cached fragment at that position, or null if the slot is empty.
     * getFragmentByPosition below behaves identically.
     */
    public Fragment getCurrentFragment(int position) {
        return fragments.get(position);
    }

    public Fragment getFragmentByPosition(int pos)
    {
        return fragments.get(pos);
    }

    /**
     * Checks positions 0, 1 and 2 in that order and returns the first fragment whose user-visible
     * hint is true. Returns null if none is visible or none is cached.
     */
    public Fragment getVisibleFragment()
    {
        if(fragments.get(0) != null)
        {
            if(fragments.get(0).getUserVisibleHint())
            {
                return fragments.get(0);
            }
        }

        if(fragments.get(1) != null)
        {
            if(fragments.get(1).getUserVisibleHint())
            {
                return fragments.get(1);
            }
        }

        if(fragments.get(2) != null)
        {
            if(fragments.get(2).getUserVisibleHint())
            {
                return fragments.get(2);
            }
        }

        return null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // The pager needs a new instance on every call, so any cached one is dropped first.
        // Positions other than 0 to 2 fall back to MainFragment.
        fragments.remove(position);
        // The remove above always empties this slot, so this branch runs on every call.
        if(fragments.get(position) == null)
        {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new MainFragment();
                    break;
                case 1:
                    fragment = new PositionsFragment();
                    break;
                case 2:
                    fragment = new MyAccountFragment();
                    break;
                    default: fragment = new MainFragment();
            }

            // Storing the new instance lets getFragmentByPosition and getVisibleFragment return
            // the fragment the pager actually displays, not the one built in the constructor.
            fragments.put(position, fragment);
        }
        return fragments.get(position);
    }

    /**
     * Not an override. ViewPager2 reads getItemCount instead, so this fixed 3 does not drive the
     * pager.
     */
    public int getCount() {
        return NUMBER_OF_ITEMS;
    }


    /**
     * The count is the number of cached slots. createFragment replaces an existing slot rather
     * than adding one, so the count changes only if a write goes to a key that is not yet present.
     */
    @Override
    public int getItemCount() {
        return fragments.size();
    }


}
