/*
 * Connects an array of TabSelector objects to a TabLayout. Tabs are first added in array order, so
 * a tab's position is its array index. A listener is then registered that turns position changes
 * into onSelected and onUnselected on the matching selector, and finally tab 0 is selected. The
 * plain TabSelectionListener overload reports only selections. The TabStatesListener overload also
 * forwards unselect and reselect events.
 */
package beltanix.easymarkets.com.custom.tabselector;

import com.google.android.material.tabs.TabLayout;

public class TabsHandler {

    /**
     * The listener may be null; the tabs are still restyled.
     */
    public static void handle(final TabLayout tabLayout, final TabSelectionListener tabSelectionListener, final TabSelector... tabs) {
        initializeTabs(tabLayout, tabs);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                handleOnTabSelected(tab.getPosition(), tabSelectionListener, tabs);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only restyles the tab; the plain listener has no unselect callback.
                tabs[tab.getPosition()].onUnselected();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 is always the starting tab.
        setDefaultTab(0, tabLayout, tabSelectionListener, tabs);
    }

    /**
     * Java picks this overload when the listener's static type is TabStatesListener, or when a
     * bare null is passed, since it is the more specific type.
     */
    public static void handle(final TabLayout tabLayout, final TabStatesListener tabSelectionListener, final TabSelector... tabs) {
        initializeTabs(tabLayout, tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                handleOnTabSelected(tab.getPosition(), tabSelectionListener, tabs);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                handleOnTabUnselected(tab.getPosition(), tabSelectionListener, tabs);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselected tab gets the selected look applied again before the listener is
                // told.
                handleOnTabReselected(tab.getPosition(), tabSelectionListener, tabs);
            }
        });
        setDefaultTab(0, tabLayout, tabSelectionListener, tabs);
    }

    private static void initializeTabs(TabLayout tabLayout, TabSelector... tabs) {
        for (int i = 0; i < tabs.length; i++)
            tabs[i].initialize(tabLayout, i);
    }

    private static void handleOnTabSelected(int indexOfSelectedTab, TabSelectionListener tabSelectionListener, TabSelector... tabs) {
        tabs[indexOfSelectedTab].onSelected();
        if (tabSelectionListener != null)
            tabSelectionListener.onTabSelected(indexOfSelectedTab);
    }

    private static void handleOnTabUnselected(int indexOfUnselectedTab, TabStatesListener tabSelectionListener, TabSelector... tabs) {
        tabs[indexOfUnselectedTab].onUnselected();
        if (tabSelectionListener != null)
            tabSelectionListener.onTabUnselected(indexOfUnselectedTab);
    }

    private static void handleOnTabReselected(int indexOfReselectedTab, TabStatesListener tabStatesListener, TabSelector... tabs) {
        tabs[indexOfReselectedTab].onSelected();
        if (tabStatesListener != null)
            tabStatesListener.onTabReselected(indexOfReselectedTab);
    }

    /**
     * Nothing happens if the layout has no tab at that index, for example when no selectors were
     * given. Otherwise the listener and the selected look are applied here directly, without
     * waiting for the layout's own selection callback.
     */
    private static void setDefaultTab(int indexOfDefaultTab, TabLayout tabLayout, TabSelectionListener tabSelectionListener, TabSelector... tabs) {
        if (tabLayout.getTabAt(indexOfDefaultTab) != null) {
            tabLayout.getTabAt(indexOfDefaultTab).select();
            if (tabSelectionListener != null)
                tabSelectionListener.onTabSelected(indexOfDefaultTab);
            tabs[indexOfDefaultTab].onSelected();
        }
    }

    public interface TabStatesListener extends TabSelectionListener {
        void onTabUnselected(int indexOfUnselectedTab);

        void onTabReselected(int indexOfReselectedTab);
    }

    public interface TabSelectionListener {
        void onTabSelected(int indexOfSelectedTab);
    }
}
