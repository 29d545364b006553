/*
 * Pulls a gateway or campaign identifier out of attribution data from two sources: a key/value map
 * of install conversion data, and a JSON object of link data. The two methods share no state, so
 * one instance can serve any number of calls. The map path catches every exception and then
 * returns an empty string. The JSON path logs JSON errors and returns a package holding whatever
 * fields it filled before the error.
 */
package beltanix.easymarkets.com.sdkintegrations.appsflyer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GatewayIDExtractor
{
    public GatewayIDExtractor ()
    {
    }

    /**
     * Extracts the gateway ID from the AppsFlyer conversion data
     *
     * @return the gateway ID, or an empty string if none was found
     * or the data could not be read
     **/

    public String extractGatewayIdFromAppsFlyer (Map<String, Object> dataFromAppsFlyer)
    {
        String campaignId = "";

        try
        {
            // Takes the campaign value unless it is absent, null or "none" in any letter case. A
            // non-string value throws ClassCastException, which the catch below turns into an
            // empty result.
            if (dataFromAppsFlyer.containsKey ("campaign") && dataFromAppsFlyer.get ("campaign") != null && !((String) dataFromAppsFlyer.get ("campaign")).toLowerCase ().equals ("none"))
            {
                campaignId = (String) dataFromAppsFlyer.get ("campaign");

                //for Google Ads installs the campaign ID is taken from af_c_id
                if (dataFromAppsFlyer.containsKey ("media_source") && "googleadwords_int".equals(dataFromAppsFlyer.get("media_source")))
                {
                    if (dataFromAppsFlyer.containsKey ("af_c_id") && dataFromAppsFlyer.get ("af_c_id") != null)
                    {
                        campaignId = (String) dataFromAppsFlyer.get ("af_c_id");
                    }
                }
            }

            //for FB
            if (dataFromAppsFlyer.containsKey ("is_fb") && dataFromAppsFlyer.get ("is_fb") != null && ((String) dataFromAppsFlyer.get ("is_fb")).toLowerCase ().equals ("true"))
            {
                // This step runs after the campaign step and overrides its result whenever the
                // is_fb flag is "true" in any letter case and an adset is present.
                if (dataFromAppsFlyer.containsKey ("adset") && dataFromAppsFlyer.get ("adset") != null)
                {
                    //the gateway ID is the last part of the adset name
                    String adSet = (String) dataFromAppsFlyer.get ("adset");
                    String[] campaignType = adSet.split ("_");
                    // A split on "_" drops trailing empty parts, so an adset of just "_" gives an
                    // empty array; that is why the length is checked. "promo_spring_12345" gives
                    // "12345".
                    if (campaignType.length > 0)
                    {
                        campaignId = campaignType[campaignType.length - 1];
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace ();
            campaignId = "";
        }

        return campaignId;
    }

    public BranchDataPackage extractGatewayIdFromBranch (final JSONObject branchJsonData)
    {
        BranchDataPackage branchDataPackage = new BranchDataPackage (null, null);
        try
        {
            String dataString = branchJsonData.toString ();

            // Checks the serialized text, so the key name appearing inside any value also passes.
            // getString then throws JSONException if the key is missing, which also skips the
            // affiliate lookup because both lookups share one try block.
            if (dataString.contains ("gateway_id"))
            {
                branchDataPackage.setGatewayId (branchJsonData.getString ("gateway_id"));
            }
            if (dataString.contains ("affiliate_id"))
            {
                branchDataPackage.setMaToken (branchJsonData.getString ("affiliate_id"));
            }
        }
        catch (JSONException e)
        {
            Timber.e (e);
        }

        return branchDataPackage;
    }
}
