/*
 * Creates a TimdicatorViewPagerBinder, links it to the given indicator and pager, and returns it
 * so the caller keeps a reference to the binding.
 */
package com.dradevan.timdicator;

import androidx.viewpager.widget.ViewPager;

public class TimdicatorBinder {
    public static TimdicatorViewPagerBinder attachViewPager(Timdicator timdicator,
                                                            ViewPager viewPager) {
        TimdicatorViewPagerBinder binder = new TimdicatorViewPagerBinder();
        binder.attach(timdicator, viewPager);
        return binder;
    }

    /**
     * Same steps as attachViewPager, except that the new binder's attachDynamically is called
     * instead of attach.
     */
    public static TimdicatorViewPagerBinder attachViewPagerDynamically(Timdicator timdicator,
                                                                       ViewPager viewPager) {
        TimdicatorViewPagerBinder binder = new TimdicatorViewPagerBinder();
        binder.attachDynamically(timdicator, viewPager);
        return binder;
    }

}
