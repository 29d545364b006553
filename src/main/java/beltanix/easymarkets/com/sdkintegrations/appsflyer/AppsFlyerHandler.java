package beltanix.easymarkets.com.sdkintegrations.appsflyer;

import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Derives the campaign gateway, MA token, referral token and URL-encoded utm_* parameters from
 * AppsFlyer conversion data, falling back to Branch data for organic installs.
 */
public class AppsFlyerHandler
{
    private static final String TAG = AppsFlyerHandler.class.getSimpleName();

    private String campaign = "";

    /// Holds the utm params. The tag as a key and the value of the tag as a value
    public List<HashMap<String, Object>> utmParamsArray = new ArrayList<> ();

    private String maToken = "";
    public String rafToken = "";

    private Map<String, Object> dataFromAppsFlyer;
    private JSONObject branchJsonData;

    /**
     * A null map leaves every field at its default: empty campaign and tokens, an empty utm list
     * and no Branch data loaded.
     */
    public AppsFlyerHandler (Map<String, Object> packageDataFromMainActivity)
    {
        if (packageDataFromMainActivity != null)
        {
            dataFromAppsFlyer = packageDataFromMainActivity;
            prepareDataForCreateOrUpdateServerCall ();
        }
    }

    /**
     * Precedence is non-organic AppsFlyer data first, then Branch data, then the fixed
     * true-organic gateway. Any exception is only printed, and fields set before it keep their
     * values.
     */
    private void prepareDataForCreateOrUpdateServerCall ()
    {
        if (dataFromAppsFlyer != null)
        {
            try
            {
                branchJsonData = UserManager.getInstance ().getBranchJsonData ();
                String af_status = (String) dataFromAppsFlyer.get ("af_status");

                //if we have specific campaign and not organic
                if (af_status != null && !af_status.isEmpty () && af_status.equals ("Non-organic"))
                {
                    if (dataFromAppsFlyer.containsKey ("utm_ma_token"))
                    {
                        maToken = (String)dataFromAppsFlyer.get ("utm_ma_token");
                    }

                    GatewayIDExtractor gatewayIDExtractor = new GatewayIDExtractor ();
                    // This can be an empty string, and unlike the Branch path, an empty campaign
                    // here is not replaced by the true-organic gateway.
                    campaign = gatewayIDExtractor.extractGatewayIdFromAppsFlyer (dataFromAppsFlyer);

                    if (dataFromAppsFlyer.containsKey ("utm_raf_id"))
                    {
                        rafToken = (String)dataFromAppsFlyer.get ("utm_raf_id");
                    }
                }
                else if (branchJsonData != null) /// meaning this is an Organic Appsflyer user but we receive extra data from Branch, so first check
                {
                    GatewayIDExtractor gatewayIDExtractor = new GatewayIDExtractor ();
                    BranchDataPackage branchDataPackage = gatewayIDExtractor.extractGatewayIdFromBranch (branchJsonData);

                    campaign = branchDataPackage.getGatewayId ();
                    maToken = branchDataPackage.getMaToken ();

                    // Only the campaign is replaced; an MA token found in the Branch data is kept.
                    if (campaign == null || campaign.isEmpty ()) /// meaning we did not find any kind of gateway in the Branch data
                    {
                        setTrueOrganic ();
                    }
                }
                else
                {//when we have different Organic cases
                    setTrueOrganic ();
                }

                // This runs for every status, so utm_* tags are collected for organic users too.
                createUtmParamsArray ();
            }
            catch (Exception e)
            {
                e.printStackTrace ();
            }
        }
    }

    private void setTrueOrganic ()
    {
        String trueOrganicGtwId = "https://www.trading.example/gtw/6511647.aspx";

        if (Utils.isStringValid (trueOrganicGtwId))
        {
            campaign = trueOrganicGtwId;
        }
    }

    private void createUtmParamsArray ()
    {
        try
        {
            // Cleared first so that calling this again does not duplicate entries.
            utmParamsArray.clear ();

            for (Map.Entry<String, Object> entry : dataFromAppsFlyer.entrySet ())
            {
                /// Consider only the utm_* tags that hold string values.
                if (entry.getKey ().startsWith ("utm_") && entry.getValue () instanceof String)
                {
                    HashMap<String, Object> objectObjectHashMap = new HashMap<> ();

                    // Each tag becomes its own single-entry map with a URL-encoded value, e.g. "a
                    // b" is stored as "a+b". Tags with a null or non-string value are skipped.
                    objectObjectHashMap.put (entry.getKey (), URLEncoder.encode ((String)entry.getValue (), "UTF-8"));
                    utmParamsArray.add (objectObjectHashMap);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }

    public String getCampaign ()
    {
        return campaign;
    }

    public String getMaToken ()
    {
        return maToken;
    }

    public JSONObject getBranchJsonData ()
    {
        return branchJsonData;
    }

    public void setBranchJsonData (JSONObject branchJsonData)
    {
        this.branchJsonData = branchJsonData;
    }
}
