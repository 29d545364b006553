/*
 * Routes the user to a screen when a push notification is clicked, and decides when to ask for the
 * storage permission used with Pushy. All of this goes through a single shared instance. A new
 * notification click stops any router still running and replaces it, so at most one ScreenRouter
 * is held at a time. The permission prompt runs only when Play Services are unavailable, and at
 * most once per instance. The permission-result callback first records the grant and then re-syncs
 * the saved flag with the OS.
 */
package beltanix.easymarkets.com.sdkintegrations.pushnotifications;

import android.content.Context;

import beltanix.easymarkets.com.application.ScreenRouter;
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData;
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.helperclasses.PushyPermissionManager;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

@Deprecated
public class PushNotificationsManager
{
    public static final String TAG = "PushNotificationsManager";

    /* Instance
    ================================================== */
    private static final PushNotificationsManager mInstance = new PushNotificationsManager();

    public static PushNotificationsManager getInstance()
    {
        return mInstance;
    }

    /**
     * Holds the most recent router, or null before the first click; isRouting reads it to tell
     * whether that router is still active.
     */
    private ScreenRouter screenRouter;

    /* Screen routing
    ================================================== */
    <NotificationDataType extends ScreenRouteData>
        void handleClickedNotification(NotificationDataType screenRouteData)
    {
        if(this.screenRouter != null)
        {
            //stop the previous since it has not ended.
            this.screenRouter.stop();
            this.screenRouter = null;
        }

        this.screenRouter = new ScreenRouter<>(screenRouteData);
        this.screenRouter.route();
    }

    public boolean isRouting()
    {
        return ((this.screenRouter != null) && (!this.screenRouter.didStop()));
    }

    /* Permission request for pushy
    ================================================== */
    private boolean didAskForPushyRegistrationAlready = false;

    /**
     * The local flag is set before the OS check, so a later call in the same process does nothing
     * even if permission is still not granted. Throttling across launches is left to
     * PushyPermissionManager.
     */
    public void registerForPushyPushNotificationsIfNeeded(Context context)
    {
        if (!Utils.isPlayServicesAvailable() && !didAskForPushyRegistrationAlready)
        {
            didAskForPushyRegistrationAlready = true;

            if(!PushyPermissionManager.didGrantPermissions())
            {
                PushyPermissionManager.requestPermissions();
            }
        }
    }

    public void onPushyPermissionsRequestResult(int requestCode, int[] grantResults, Context context)
    {
        // The order matters: the granted result is saved first, then the next call overwrites the
        // saved flag with the OS's actual state.
        PushyPermissionManager.onPermissionRequestResult(requestCode, grantResults);

        //syncs the saved permission state with the OS.
        PushyPermissionManager.didGrantPermissions();
    }
}
