/*
 * Turns an incoming Pushy broadcast into a displayed notification that can later route to an app
 * screen. The title and message come from intent extras, and extractData builds the
 * ScreenRouteData. Both are then handed to NotificationsUtils, which may receive null for any of
 * them. Two payload shapes are accepted: plain "screen" and "pair" extras, or a "data" JSON string
 * whose "messageData" field is itself a JSON-encoded string.
 */
package beltanix.easymarkets.com.sdkintegrations.pushnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData;
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteModifyScreen;
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteTradingTicket;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PushyBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        //deciphering the data sent.
        String title = null;
        String message = null;

        if(intent != null)
        {
            // Title and message are taken only as a pair; if either extra is missing, both stay
            // null.
            if((intent.hasExtra("title")) && (intent.hasExtra("message")))
            {
                title = intent.getStringExtra("title");
                message = intent.getStringExtra("message");
            }
        }

        //display the notification.
        NotificationsUtils.displayPushNotificationForScreenRoute(title, message, extractData(intent));
    }

    /**
     * Returns a route for the notification, or null when the intent is null, has no usable fields,
     * or its JSON cannot be parsed.
     */
    private ScreenRouteData extractData(Intent intent)
    {
        if(intent != null)
        {
            // Plain extras take precedence over "data" when both are present. Example: screen "1"
            // and pair "EUR/USD" give ScreenRouteTradingTicket(1, "EURUSD"). The screen extra must
            // be a decimal integer string.
            if((intent.hasExtra("screen")) && (intent.hasExtra("pair")))
            {
                //old format: screen and pair sent as plain extras
                int screen = Integer.valueOf(intent.getStringExtra("screen"));
                String pair = intent.getStringExtra("pair").replace("/", "");

                return new ScreenRouteTradingTicket(screen, pair);
            }
            else
            {
                //new format: screen data sent as JSON
                try
                {
                    if(intent.hasExtra("data"))
                    {
                        String processedData = intent.getStringExtra("data");

                        JSONObject notificationData = new JSONObject(processedData);

                        if(notificationData.has("messageData"))
                        {
                            // messageData is stored as a string rather than a nested object, so it
                            // is read with getString and parsed a second time.
                            JSONObject messageData = new JSONObject(notificationData.getString("messageData"));

                            if(messageData.has("screen"))
                            {
                                int screen = messageData.getInt("screen");

                                // Screen 1 needs a pair and screen 20 needs a dealId; if that
                                // field is missing, the break drops through to the null return.
                                // Any other screen number gets a plain ScreenRouteData.
                                switch (screen)
                                {
                                    case 1:
                                    {
                                        String pair = messageData.has("pair") ? messageData.getString("pair")
                                                .replace("/", "") : null;
                                        if (pair != null)
                                        {
                                            // The slash is stripped the same way as in the old
                                            // format, so "GBP/JPY" becomes "GBPJPY".
                                            return new ScreenRouteTradingTicket(messageData.getInt("screen"), pair);
                                        }
                                    } break;

                                    case 20:
                                    {
                                        String dealId = messageData.has("dealId") ? messageData.getString("dealId") : null;
                                        if (dealId != null)
                                        {
                                            return new ScreenRouteModifyScreen(messageData.getInt("screen"), dealId);
                                        }
                                    } break;

                                    default:
                                    {
                                        return new ScreenRouteData(screen);
                                    }
                                }
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    // A parse failure leaves the notification with no route; the method then
                    // returns null below.
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
