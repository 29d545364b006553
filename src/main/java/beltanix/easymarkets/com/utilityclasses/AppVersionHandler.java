package beltanix.easymarkets.com.utilityclasses;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import beltanix.easymarkets.com.application.AppStateManager;
import beltanix.easymarkets.com.application.EasyMarketsApplication;

import timber.log.Timber;

/**
 * Decides whether the running version meets a server-supplied minimum, and can send the user to
 * the app's Play Store page. isAppUpToDate compares only when a forced update is requested. It
 * then splits a fixed version string into three integers and passes them, with the minimum, to the
 * recursive comparator. The comparator works by argument count: six numbers compare the first
 * part, four the second and two the third.
 */
public class AppVersionHandler
{
    public static boolean isAppUpToDate (boolean isForceUpdate, int minimumAvailableGeneration, int minimumAvailableMajor, int minimumAvailableMinor)
    {
        // Without a forced update the version is never checked and the result is always true.
        if (isForceUpdate)
        {
            String realVersion = "3.5.1";

            // Append the app version to the versions tuple
            String[] currentVersionTokens = realVersion.split ("\\.");
            // Example: minimum 3.4.9 against 3.5.1 recurses to major 5 over 4 and returns true;
            // minimum 3.5.2 recurses down to minor 1 below 2 and returns false.
            return isCurrentVersionUpToDate (minimumAvailableGeneration, minimumAvailableMajor, minimumAvailableMinor,
                    Integer.parseInt (currentVersionTokens[0]), Integer.parseInt (currentVersionTokens[1]), Integer.parseInt (currentVersionTokens[2]));
        }
        else
        {
            return true;
        }
    }

    private static boolean isCurrentVersionUpToDate (int... versions)
    {
        if (versions.length == 6)
        {
            int targetGeneration = versions[0];
            int targetMajor = versions[1];
            int targetMinor = versions[2];
            int currentGeneration = versions[3];
            int currentMajor = versions[4];
            int currentMinor = versions[5];

            // An exact match or a higher first part passes at once. An equal first part defers to
            // the remaining four numbers, and a lower first part fails.
            if ((currentGeneration == targetGeneration && currentMajor == targetMajor && currentMinor == targetMinor) || currentGeneration > targetGeneration)
            {
                return true;
            }
            else if (currentGeneration == targetGeneration)
            {
                return isCurrentVersionUpToDate (targetMajor, targetMinor, currentMajor, currentMinor);
            }
            else
            {
                return false;
            }
        }
        else if (versions.length == 4)
        {
            int targetMajor = versions[0];
            int targetMinor = versions[1];
            int currentMajor = versions[2];
            int currentMinor = versions[3];

            if (currentMajor > targetMajor)
            {
                return true;
            }
            else if (currentMajor == targetMajor)
            {
                return isCurrentVersionUpToDate (targetMinor, currentMinor);
            }
            else
            {
                return false;
            }
        }
        else if (versions.length == 2)
        {
            int targetRevision = versions[0];
            int currentRevision = versions[1];
            return currentRevision >= targetRevision;
        }
        else
        {
            // Any other argument count is treated as not up to date.
            return false;
        }
    }

    public static void openPlayStoreAppPage ()
    {
        String appPackageName = EasyMarketsApplication.getInstance ().getPackageName ();
        try
        {
            Intent goToMarket = new Intent (Intent.ACTION_VIEW).setData (Uri.parse ("https://play.google.com/store/apps/details?id=" + appPackageName));
            EasyMarketsApplication.getInstance ().getCurrentActivity ().startActivity (goToMarket);
        }
        catch (ActivityNotFoundException anfe)
        {
            Timber.e (anfe);
            // If no activity can open the store link, the error is logged and logoutAndReset is
            // called with null.
            AppStateManager.logoutAndReset (null);
        }
    }
}
