package beltanix.easymarkets.com.sdkintegrations.pushnotifications;

import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.network.calls_em.GetUserProfile;
import beltanix.easymarkets.com.network.calls_em.UpdateMarketAlerts;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a local picture of the user's push notification settings: three on/off flags and a set of
 * currency pairs that get alerts. requestPushNotificationRegisteredPairs refreshes that picture
 * from the user profile call and hands the fetched pairs to a listener. The add, remove and setter
 * methods edit the picture locally, and saveNewPushNotificationRegistrations hands off to the
 * market alerts update call.
 */
public class PushNotificationRegistrationManager
{
    // Keeps a list of the currency pairs that are currently registered for receiving notifications
    private final Set<String> registeredPairs = new HashSet<> ();

    // Is this user registered for Market Alerts notifications.
    private boolean isRegisteredForMarketAlerts;

    // Is this user registered for Announcement notifications.
    private boolean isRegisteredForAnnouncements;

    // Is this user registered for Stop Loss Alerts notifications.
    private boolean isRegisteredForStopLossAlerts;

    public void requestPushNotificationRegisteredPairs (PushNotificationRegistrationListener listener)
    {
        GetUserProfile.Companion.getUserProfileRetrofit((response, error) ->
        {
            if (error == null)
            {
                // Cleared only on success, so a failed call leaves the previous pairs and flags as
                // they were.
                registeredPairs.clear();

                isRegisteredForMarketAlerts = response.isMarketAlertAllow();

                isRegisteredForAnnouncements = response.isDirectMessagesAllow();

                isRegisteredForStopLossAlerts = response.isStopLossAlertsAllow();

                Set<String> responsePairs = new HashSet<> ();

                if (response.getPushNotificationTurnedOnPairs() != null)
                {
                    for (String pair : response.getPushNotificationTurnedOnPairs())
                    {
                        //Skip empty pair names
                        if (!pair.equals(""))
                        {
                            // Reads the flag through the UserManager singleton rather than through
                            // this object; when this object is that singleton's manager, it sees
                            // the value set just above. Pairs go into the local set only when
                            // market alerts are on, but the listener receives every non-empty pair
                            // either way.
                            if (UserManager.getInstance().getPushNotificationRegistrationManager ().isRegisteredForMarketAlerts())
                            {
                                // Pairs are stored lower-cased, so "EURUSD" becomes "eurusd".
                                registeredPairs.add(pair.toLowerCase());
                            }

                            responsePairs.add(pair.toLowerCase());
                        }
                    }
                }

                if (listener != null)
                {
                    listener.onReceived(responsePairs);
                }
            }
            else
            {
                if (listener != null)
                {
                    listener.onError (error);
                }
            }
        });
    }

    /**
     * Stores the name exactly as given, without lower-casing, and the lookup below is
     * case-sensitive. Callers must use the same case as the fetched pairs for a match.
     */
    public void addRegisteredPair (String currencyPairName)
    {
        registeredPairs.add (currencyPairName);
    }

    public void removeRegisteredPair (String currencyPairName)
    {
        registeredPairs.remove (currencyPairName);
    }

    public boolean isPairRegisteredForNotifications (String currencyPairName)
    {
        return registeredPairs.contains (currencyPairName);
    }

    /**
     * Only delegates to UpdateMarketAlerts; no local state here is cleared or changed afterwards.
     */
    public void saveNewPushNotificationRegistrations ()
    {
        UpdateMarketAlerts.Companion.update();
    }

    public String[] getRegisteredPairs ()
    {
        // Returns a new array in HashSet iteration order, which is neither sorted nor stable;
        // changing the array does not change the set.
        return registeredPairs.toArray (new String[registeredPairs.size ()]);
    }

    public int getNumberOfRegisteredPairs ()
    {
        return registeredPairs.size ();
    }

    public boolean isRegisteredForMarketAlerts ()
    {
        return isRegisteredForMarketAlerts;
    }

    public void setRegisteredForMarketAlerts (boolean registeredForMarketAlerts)
    {
        isRegisteredForMarketAlerts = registeredForMarketAlerts;
    }

    public boolean isRegisteredForAnnouncements ()
    {
        return isRegisteredForAnnouncements;
    }

    public void setRegisteredForAnnouncements (boolean registeredForAnnouncements)
    {
        isRegisteredForAnnouncements = registeredForAnnouncements;
    }

    public boolean isRegisteredForStopLossAlerts ()
    {
        return isRegisteredForStopLossAlerts;
    }

    public void setRegisteredForStopLossAlerts (boolean registeredForStopLossAlerts)
    {
        isRegisteredForStopLossAlerts = registeredForStopLossAlerts;
    }

    /**
     * Receives the outcome of requestPushNotificationRegisteredPairs: either the lower-cased pair
     * set or the error object from the profile call.
     */
    public interface PushNotificationRegistrationListener
    {
        void onReceived (Set<String> responsePairs);

        void onError (ErrorObject errorObject);
    }
}
