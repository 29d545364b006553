/*
 * Hosts the account tab. On view creation it puts a new SettingsFragment into its child container
 * and records it as the current child. It then passes visibility hints down to that child and
 * reports the tab screen to analytics when the tab becomes visible while resumed. Pausing closes
 * any popups the settings child has open.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.settings.SettingsFragment;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper;
import beltanix.easymarkets.com.utilityclasses.FragmentHelper;

public class MyAccountFragment extends Fragment {

    private Fragment currentFragment;

    private SettingsFragment settingsFragment;

    /**
     * Set in onResume and cleared in onPause; setUserVisibleHint passes a true hint to the child
     * only while this is true.
     */
    private boolean isResumed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        settingsFragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        // Tells the settings child that this host created it just now.
        bundle.putBoolean("did_just_create_this_fragment_now_for_registration_purposes", true);
        settingsFragment.setArguments(bundle);
        FragmentHelper.switchFragment(settingsFragment, getChildFragmentManager(), "", R.id.fragment_my_account_fragment_container);
        currentFragment = settingsFragment;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.handleMainActivityBottomTabsScreens(R.id.relMyAccount, 0);
        isResumed = true;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onPause() {
        // Popups are closed before the resumed flag is cleared and before the superclass pause
        // runs.
        closePopupsIfOpen();
        isResumed = false;
        super.onPause();
    }

    public void onClickBack() {
        // Hides the settings child, then reports whichever tab the MainActivity now shows; the
        // report is skipped while the fragment has no activity.
        if (settingsFragment != null) {
            settingsFragment.setUserVisibleHint(false);
        }
        if (getActivity() != null) {
            AnalyticsHelper.handleMainActivityBottomTabsScreens((((MainActivity) getActivity()).getIdOfCurrentTab()), 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A true hint that arrives before onResume falls to the else branch, as does any false
        // hint, so the child is told it is hidden; the null check covers a hint that arrives
        // before onCreateView.
        if (isVisibleToUser && isResumed) {
            AnalyticsHelper.handleMainActivityBottomTabsScreens((((MainActivity) getActivity()).getIdOfCurrentTab()), 0);
            currentFragment.setUserVisibleHint(true);
        } else {
            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(false);
            }
        }
    }

    public void closePopupsIfOpen() {
        if (settingsFragment != null) {
            settingsFragment.closeAllPopupsIfOpen();
        }
    }
}
