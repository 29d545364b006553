/*
 * Links a Timdicator to a ViewPager through listeners held in final fields. attach copies the
 * current page and then follows page selections; attachDynamically adds an adapter-change listener
 * and a data-set observer so the count is re-read whenever the adapter is swapped or reports a
 * change. observedAdapter remembers which adapter carries the observer, so it can be moved to a
 * replacement.
 */
package com.dradevan.timdicator;

import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a Timdicator's chosen circle on the pager's current page. Attached dynamically, it also
 * takes its number of circles from the pager's adapter and follows changes to it.
 */
public class TimdicatorViewPagerBinder {
    /**
     * Set by attach before any listener is registered, because every listener reads them.
     */
    private Timdicator timdicator;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;

    private final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // A position at or past the Timdicator's count is dropped by setChosenCircle,
                    // e.g. when attach is used and the attribute count is below the page count.
                    timdicator.setChosenCircle(position);
                }
            };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Fires when the adapter reports a change to its pages.
            updateNumberOfCircles();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener =
            new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(@NonNull ViewPager pager,
                                             @Nullable PagerAdapter oldAdapter,
                                             @Nullable PagerAdapter newAdapter) {
                    // The observer moves off the old adapter before the count is read from the new
                    // one.
                    observeAdapter(newAdapter);
                    updateNumberOfCircles();
                }
            };

    /**
     * The number of circles stays as the Timdicator's own attributes set it.
     */
    public void attach(Timdicator timdicator, ViewPager viewPager) {
        this.timdicator = timdicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The listener reports only later selections, so the current page is copied once here.
        timdicator.setChosenCircle(viewPager.getCurrentItem());
    }

    public void attachDynamically(Timdicator timdicator, ViewPager viewPager) {
        attach(timdicator, viewPager);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        observeAdapter(viewPager.getAdapter());
        updateNumberOfCircles();
    }

    private void observeAdapter(@Nullable PagerAdapter adapter) {
        // Unregistering first keeps a replaced adapter from still changing the count.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    private void updateNumberOfCircles() {
        PagerAdapter adapter = viewPager.getAdapter();
        // The count is set before the chosen circle, since setChosenCircle drops any index at or
        // past the count; a pager on page 3 of 5 would otherwise be ignored while the count is
        // still 0.
        timdicator.setNumberOfCircles(adapter == null ? 0 : adapter.getCount());
        timdicator.setChosenCircle(viewPager.getCurrentItem());
    }
}
