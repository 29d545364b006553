/*
 * Asks for the external storage permissions through an in-app dialog and throttles repeat asks
 * using shared preferences. Each deny increments a stored counter; after four denies the dialog is
 * no longer shown. Before that, each deny schedules the next ask one week later. Choosing allow
 * triggers the system request with code 345, and onPermissionRequestResult matches that code to
 * save the grant. didGrantPermissions treats the OS as the source of truth and corrects the saved
 * flag.
 */
package beltanix.easymarkets.com.sdkintegrations.pushnotifications.helperclasses;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;

import java.util.Calendar;
import java.util.Date;

@Deprecated
public class PushyPermissionManager
{
    /**
     * Upper bound on denies, compared against the persisted counter that starts at 0.
     */
    private static final int NUMBER_OF_PERMISSION_REQUESTS = 4;

    public static void requestPermissions()
    {
        int numberOfRequests = SharedPreferencesManager.Companion.getInstance()
                .getInt("pushy_number_of_permission_requests", 0);

        //check if we reached the maximum number of permission requests.
        boolean reachedMax = (numberOfRequests >= NUMBER_OF_PERMISSION_REQUESTS);

        if(!reachedMax)
        {
            //when should we ask for permission next (if at all)?
            long nextDateToAsk = SharedPreferencesManager.Companion.getInstance()
                    .getLong("pushy_next_date_to_ask_for_permission", 0);

            Date currentDate = Calendar.getInstance().getTime();
            Calendar nextRequestCalendar = Calendar.getInstance();
            // A stored 0 means no ask has been scheduled yet; using the current time makes
            // isTimeToAsk true on the first attempt.
            nextRequestCalendar.setTimeInMillis(nextDateToAsk == 0 ? currentDate.getTime() : nextDateToAsk);
            Date nextRequestDate = nextRequestCalendar.getTime();

            // Equivalent to "not before", so the dialog shows once the scheduled time has been
            // reached.
            boolean isTimeToAsk = ((currentDate.after(nextRequestDate)) ||
                    (currentDate.equals(nextRequestDate)));

            if (isTimeToAsk)
            {
                // Allow requests both read and write storage permissions and leaves the deny
                // counter unchanged.
                View.OnClickListener allow = view -> ActivityCompat.requestPermissions(EasyMarketsApplication
                                .getInstance()
                                .getCurrentActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE},
                        345);

                View.OnClickListener deny = view ->
                {
                    //increase the number of requests by one.
                    int nOfRequestsNew = SharedPreferencesManager.Companion.getInstance().getInt(
                            "pushy_number_of_permission_requests", 0) + 1;
                    SharedPreferencesManager.Companion.getInstance().setInt(
                            "pushy_number_of_permission_requests", nOfRequestsNew);

                    // Example: the third deny makes the count 3, which is below 4, so a date one
                    // week out is stored. The fourth deny makes it 4, so no date is stored and
                    // reachedMax blocks every later call.
                    if (nOfRequestsNew < NUMBER_OF_PERMISSION_REQUESTS)
                    {
                        //save the time to ask next time by taking the current date & moving it one week.
                        Calendar c = Calendar.getInstance();
                        // Adding one WEEK_OF_MONTH advances the calendar by seven days from now.
                        c.add(Calendar.WEEK_OF_MONTH, 1);
                        long dateInMillis = c.getTimeInMillis();

                        SharedPreferencesManager.Companion.getInstance().setLong(
                                "pushy_next_date_to_ask_for_permission", dateInMillis);
                    }
                };

                // The cancel label is passed with deny and the OK label with allow, in that
                // argument order.
                DialogHelper.showDialog(
                        EasyMarketsApplication.getInstance().getString(R.string.pushy_permission_dialog_body_text),
                        EasyMarketsApplication.getInstance().getString(R.string.dialog_cancel),
                        EasyMarketsApplication.getInstance().getString(R.string.ok),
                        deny,
                        allow);
            }
        }
    }

    /**
     * Returns the OS's current answer and writes it to preferences only when it differs from the
     * saved value.
     */
    public static boolean didGrantPermissions()
    {
        //checking if got permission was saved previously in shared prefs.
        boolean savedDidAllowPermission = SharedPreferencesManager.Companion.getInstance().getBoolean(
                "pushy_did_allow_permissions", false);

        boolean newDidAllowPermissions = isPermissionAllowedInTheAndroidOS();

        /* if current state different than what we've saved then save new one.
       ================================================== */
        if(savedDidAllowPermission != newDidAllowPermissions)
        {
            SharedPreferencesManager.Companion.getInstance().setBoolean(
                    "pushy_did_allow_permissions", newDidAllowPermissions);
        }

        return newDidAllowPermissions;
    }

    private static boolean isPermissionAllowedInTheAndroidOS()
    {
        // Only the write permission is checked, although the dialog requests both read and write.
        int writeExternalPermissionCheckResult = ContextCompat.checkSelfPermission(
                EasyMarketsApplication.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return writeExternalPermissionCheckResult == PackageManager.PERMISSION_GRANTED;
    }

    public static void onPermissionRequestResult(int requestCode, int[] grantResults)
    {
        // Other request codes are ignored, and a denial here does not write false;
        // didGrantPermissions corrects the flag afterwards.
        if(requestCode == 345)
        {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                SharedPreferencesManager.Companion.getInstance().setBoolean(
                        "pushy_did_allow_permissions", true);
            }
        }
    }
}
