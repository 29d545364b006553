/*
 * Holds the signed-in trader's account state in one process-wide instance and refreshes it from a
 * GetUserInfo response. updateData is the main entry point. It copies balances, risk, currency,
 * flags and levels into fields and sub-managers, and derives the user's culture from the bundled
 * country list. It also tags push, crash and analytics services with the user id, and starts a
 * lookup that stores the country's states, and the first state's cities, in the Room database.
 * Most other methods are accessors over this shared state, plus derived values such as the display
 * currency, region checks, the NYSE close time in GMT and the appropriateness-test retake window.
 * clearData swaps in a fresh instance that keeps only the locale.
 */
package beltanix.easymarkets.com.data.datamanagers;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.NewOneSignalManager;
import beltanix.easymarkets.com.application.SeldeVelManager;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.models.ApiGetUserInfo;
import beltanix.easymarkets.com.baseclasses.models.ApiUserProfile;
import beltanix.easymarkets.com.baseclasses.models.Country;
import beltanix.easymarkets.com.data.SpecialCaseManager;
import beltanix.easymarkets.com.data.UserActionsHandler;
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager;
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo;
import beltanix.easymarkets.com.newarch.enums.UserCulture;
import beltanix.easymarkets.com.newarch.models.EasyCountry;
import beltanix.easymarkets.com.newarch.models.EasyMarketsCountryState;
import beltanix.easymarkets.com.newarch.models.EasyMarketsStateCity;
import beltanix.easymarkets.com.newarch.network.EasyMarketsStaticApiFactory;
import beltanix.easymarkets.com.newarch.networkmodules.EMCitiesPollModule;
import beltanix.easymarkets.com.newarch.networkmodules.EMStatesPollModule;
import beltanix.easymarkets.com.newarch.roomdb.EasyDbCountryState;
import beltanix.easymarkets.com.newarch.roomdb.EasyDbStateCity;
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor;
import beltanix.easymarkets.com.newarch.roomdb.UserProfile;
import beltanix.easymarkets.com.newarch.util.EasyCulture;
import beltanix.easymarkets.com.newarch.util.EasyFileReader;
import beltanix.easymarkets.com.sdkintegrations.appsflyer.AppsFlyerHandler;
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.PushNotificationRegistrationManager;
import beltanix.easymarkets.com.utilityclasses.CountriesHandler;
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Singleton reached through getInstance. Fields are filled by updateData or by individual setters.
 * Nothing here synchronizes access, so a reader and the callbacks from checkForStates can see the
 * fields mid-update.
 */
public class UserManager {
    public boolean isMarginDealEnabled;
    public boolean isIntegratedOreEnabled;
    public String termsVersion;
    /**
     * Created only inside updateData, before checkForStates runs. The state and city callbacks
     * write through this field, so it must be set before any lookup is posted.
     */
    private RoomDbInteractor roomDbInteractor;
    private EMStatesPollModule emStatesPollModule;
    private EMCitiesPollModule emCitiesPollModule;
    private String mUserID;
    private String mUsersFirstName;
    /**
     * Start of the closed-deals filter, set by initialize to the date from
     * DateFormatUtils.getLastWeeksDate and kept until a setter changes it.
     */
    private Date mClosedDealsDateFilterRangeStart;
    /**
     * End of the closed-deals filter, set to the moment the instance was built. It does not move
     * forward by itself, so a long-lived instance keeps an older end time until set.
     */
    private Date mClosedDealsDateFilterRangeEnd;
    /**
     * Starts as an empty string rather than null, so getSessionId returns "" until setSessionId is
     * called.
     */
    private String mSessionId = "";
    private String mORESessionId = "";
    private UserBalanceAndBonusManager mBalanceManager;
    private UserTradesManager mTradesManager;
    private TotalRiskManager mTotalRiskManager;
    private TotalRequiredMarginManager mTotalRequiredMarginManager;
    private boolean mDidUserJustSwitchFromDemoToReal, mAllowedDealCancellation;
    private boolean mDoesHaveCreditCard;
    private boolean mIsLoggedIn;
    private boolean mIsUsvEnabled;
    private boolean mIsActive;
    private String mUserMainCurrency, mUserName;
    private boolean isDemoUser;
    private boolean traderHasMt4Account;
    private boolean traderHasMt5Account;
    private PushNotificationRegistrationManager mPushNotificationRegistrationManager;
    private SpecialCaseManager mSpecialCaseManager;
    private Locale mLocale;
    private List<Integer> mNotAllowProducts;
    private double mMinimumAllowedCreditCard;
    private UserActionsHandler mUserActionsHandler;
    private boolean mShouldDisplaySuitabilityTest;
    private UserCulture userCulture;
    private final boolean firstTime = true;
    private final double margin = -1;
    private boolean userFormQualifyingCountry = false;
    /**
     * Zero is both the int default and the "not yet known" marker that getCountry tests before
     * falling back to IP and locale lookups.
     */
    private int countryId;
    private Double freeEquity;
    private String equity;
    private String openCFDPL;
    private Double tradableBalance;
    private int tradingDisabledReason;
    private String marginLevel;
    private boolean isLeverageUser;
    private AppsFlyerHandler mAppsFlyerHandler;
    private boolean shouldDisplayOnboardingBanner = false;
    private boolean isPhoneVerified;
    private String kycApprovalDate;
    private String geoRegionName;
    private String lastTradedDate;

    private JSONObject branchJsonData;
    private String totalSwaps;
    /**
     * Written by the checkForStates callbacks, so it reads false until the states response arrives
     * and stays false after a retrieval error.
     */
    private boolean userCountryHasStates;


    /**
     * Used only for the eager singleton. The locale stays null until setLocale or clearData
     * supplies one.
     */
    private UserManager() {
        initialize();
    }

    /**
     * Used by clearData to rebuild the instance while carrying the previous locale over.
     */
    private UserManager(Locale locale) {
        initialize();
        setLocale(locale);
    }

    private boolean lastModeFromServerWhenSavedIsDemo;
    private boolean didUserCloseBanner;
    private int marginCallLevel;
    private int stopOutLevel;
    private String totalAmountAtRisk;
    /**
     * Kept as a boxed Double so that "never set" (null) can be told apart. The getter maps both
     * null and 0 to the 1.05 default.
     */
    private Double requiredMarginDepositBufferPercent;
    private boolean isGSLRequired;
    private int countryRiskLevel;

    /**
     * Built eagerly when the class is first loaded, so the sub-managers exist before any caller
     * asks for them.
     */
    private static UserManager mInstance = new UserManager();

    /**
     * getInstance() is evaluated before the assignment, so the locale comes from the instance
     * being discarded. Every other field, including the login flag, the user id and all
     * sub-managers, starts over. References taken earlier from the old instance are left pointing
     * at the old objects.
     */
    public static void clearData() {
        mInstance = new UserManager(getInstance().getLocale());
    }

    /**
     * Replaces a null currency with "" on every access. Callers therefore see a non-null
     * getUserCurrency, even right after updateData stored a null base currency.
     */
    public static UserManager getInstance() {
        if (mInstance.getUserCurrency() == null) mInstance.setUserCurrency("");
        return mInstance;
    }

    /**
     * True when either MT4 or MT5 is flagged. Both flags are overwritten on each valid updateData.
     */
    public boolean isTraderHasMtAccount() {
        return (traderHasMt4Account || traderHasMt5Account);
    }

    public boolean isTraderHasMt4Account() {
        return traderHasMt4Account;
    }

    public void setTraderHasMt4Account(boolean traderHasMt4Account) {
        this.traderHasMt4Account = traderHasMt4Account;
    }

    public boolean isTraderHasMt5Account() {
        return traderHasMt5Account;
    }

    public void setTraderHasMt5Account(boolean traderHasMt5Account) {
        this.traderHasMt5Account = traderHasMt5Account;
    }

    public String getOpenCFDPL() {
        return openCFDPL;
    }

    public void setOpenCFDPL(String openCFDPL) {
        this.openCFDPL = openCFDPL;
    }


    public String getEquity() {
        return equity;
    }

    public void setEquity(String equity) {
        this.equity = equity;
    }


    /**
     * Has no field of its own; the value goes to the balance manager's free balance, the same slot
     * updateData fills from the response balance.
     */
    public void setBalance(String balance) {
        getBalanceAndBonusManager().setFreeBalance(balance);
    }


    public String getMarginLevel() {
        return marginLevel;
    }

    public void setMarginLevel(String marginLevel) {
        this.marginLevel = marginLevel;
    }

    /**
     * Shared by both constructors. It creates the poll modules and sub-managers that updateData
     * and the getters rely on, so every instance starts with non-null managers.
     */
    private void initialize() {
        emStatesPollModule = new EMStatesPollModule();
        emCitiesPollModule = new EMCitiesPollModule();
        mClosedDealsDateFilterRangeStart = DateFormatUtils.getLastWeeksDate();//gets the last week's date
        mClosedDealsDateFilterRangeEnd = Calendar.getInstance().getTime();//default to current date

        mBalanceManager = new UserBalanceAndBonusManager();
        mTradesManager = new UserTradesManager();
        mTotalRiskManager = new TotalRiskManager();
        mTotalRequiredMarginManager = new TotalRequiredMarginManager();

        mUserActionsHandler = new UserActionsHandler();

        mPushNotificationRegistrationManager = new PushNotificationRegistrationManager();
        mSpecialCaseManager = new SpecialCaseManager();
    }

    /**
     * Will update all relevant data from server in the given {@code ApiGetUserInfo} object.
     *
     * @param apiGetUserInfo object representing latest GetUserInfo server response
     */
    public void updateData(ApiGetUserInfo apiGetUserInfo) {
        // A null response or one carrying an error leaves every field as it was, including the
        // login flag.
        if (apiGetUserInfo != null && apiGetUserInfo.getError() == null) {
            //we have valid data
            roomDbInteractor = new RoomDbInteractor(EasyMarketsApplication.getInstance());
            // Clears the persisted logged-out flag each time valid user data arrives.
            SharedPreferencesManager.Companion.getInstance().setBoolean("user_has_logged_out", false);
            getBalanceAndBonusManager().setFreeBalance(apiGetUserInfo.getBalance());
            // Unlike the free balance above, the bonus setter also notifies listeners, so they
            // fire after the balance has already been updated.
            getBalanceAndBonusManager().setBonusAndNotifyListeners(apiGetUserInfo.getLockedBonus());
            getTotalRiskManager().setTotalRisk(apiGetUserInfo.getTotalMargin());
            // Converts the uncompleted action list to an array for the private overload and
            // replaces the whole handler rather than merging actions.
            setUserActionsHandler(apiGetUserInfo.getUncompletedActions().toArray(new Integer[0]));
            setUserCurrency(apiGetUserInfo.getAccountBaseCurrency());
            setTraderHasMt4Account(apiGetUserInfo.getHasMt4Account());
            setTraderHasMt5Account(apiGetUserInfo.getHasMt5Account());

            // Everything in this block is best-effort. An exception, such as an unreadable country
            // file, a missing current activity or a null jurisdiction in the switch, is printed
            // and swallowed. userCulture then keeps its previous value and the rest of updateData
            // still runs.
            try {
                int countryID = apiGetUserInfo.getCountryID();
                this.countryId = countryID;

                // Posts the states lookup for the new country id. Its results land later through
                // the listener in checkForStates, not before this method continues.
                this.checkForStates(this.countryId);

                List<EasyCountry> countryList = new EasyFileReader().readInCountriesList(EasyMarketsApplication.getInstance().getCurrentActivity());
                // Scans the whole list; if several entries share the id, the last match decides
                // the culture and the stored jurisdiction string.
                for (EasyCountry country : countryList) {
                    if (country.getCountryId() == countryID) {
                        userCulture = mapJurisdictionToCulture(country.getJurisdiction());
                        // Persists the culture enum name in lower case; for example UserCulture.EU
                        // is stored as "eu".
                        if (userCulture != null)SharedPreferencesManager.Companion.getInstance().setString("user_country_jurisdiction",userCulture.name().toLowerCase());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            termsVersion = apiGetUserInfo.getTermsVersion();
            mUserID = apiGetUserInfo.getUserId();
            // The same user id is pushed to OneSignal, Crashlytics, AppsFlyer and SeldeVel in
            // turn, so all of them see the account as soon as valid data arrives.
            NewOneSignalManager.Companion.updateOneSignalLoggedInStatus(true);
            FirebaseCrashlytics.getInstance().setUserId(apiGetUserInfo.getUserId());
            EasyMarketsApplication.getInstance().updateAppsFlyerCustomerId(apiGetUserInfo.getUserId());
            SeldeVelManager.INSTANCE.identifyUserById(apiGetUserInfo.getUserId());
            mUsersFirstName = apiGetUserInfo.getFirstName();

            mIsActive = apiGetUserInfo.isActive();
            mDoesHaveCreditCard = apiGetUserInfo.isHasCreditCard();
            mMinimumAllowedCreditCard = apiGetUserInfo.getMinCreditCardAmount();
            tradingDisabledReason = apiGetUserInfo.getTradingDisabledReason();
            mAllowedDealCancellation = apiGetUserInfo.getAllowedCancellation();
            mSpecialCaseManager.handleSpecialUserTypes(apiGetUserInfo);
            isDemoUser = apiGetUserInfo.isDemo();
            mNotAllowProducts = apiGetUserInfo.getNotAllowProducts();
            marginCallLevel = apiGetUserInfo.getMarginCallLevel();
            stopOutLevel = apiGetUserInfo.getStopOutLevel();
            // Only ever sets the flag to true here; logging out has to go through
            // setLoggedIn(false) or clearData.
            if (!mIsLoggedIn) mIsLoggedIn = true;

            // Strings are stripped of commas before parsing; for example "1,234.50" becomes
            // 1234.5. A value still not numeric throws NumberFormatException out of updateData,
            // because this part sits outside the try block, and the remaining assignments are
            // skipped.
            if (apiGetUserInfo.getFreeEquity() != null)
                this.setFreeEquity(Double.valueOf(StringFormatUtils.removeCommas(apiGetUserInfo.getFreeEquity())));
            if (apiGetUserInfo.getTradableBalance() != null)
                this.setTradableBalance(Double.valueOf(StringFormatUtils.removeCommas(apiGetUserInfo.getTradableBalance())));
            if (apiGetUserInfo.getEquity() != null)
                this.setEquity(StringFormatUtils.removeCommas(apiGetUserInfo.getEquity()));
            if (apiGetUserInfo.getMarginLevel() != null)
                this.setMarginLevel(StringFormatUtils.removeCommas(apiGetUserInfo.getMarginLevel()));
            // These three setters run on every valid update. A null retake date from the server
            // therefore clears any earlier one and ends a cooling-off period.
            this.setGSLRequired(apiGetUserInfo.isGslRequired());
            this.setAppropriatenessTestStatus(apiGetUserInfo.getAppropriatenessTestStatus());
            this.setAppropriatenessTestRetakeDate(apiGetUserInfo.getAppropriatenessTestRetakeAvailableAt());

            if (apiGetUserInfo.getNotAllowProducts() != null) {
                for (int i = 0; i < apiGetUserInfo.getNotAllowProducts().size(); i++) {
                    String msg = "Not allowed product at " + i + " = " + apiGetUserInfo.getNotAllowProducts().get(i);
                }
            }
        }
    }

    /**
     * The string switch is case-sensitive, and a null jurisdiction throws NullPointerException.
     * "AP" shares AU with "AU", and any unlisted code falls back to INT; for example "eu" in lower
     * case yields INT.
     */
    public UserCulture mapJurisdictionToCulture(String jurisdiction) {
        switch (jurisdiction) {
            case "INT":
                return UserCulture.INT;
            case "SYC":
                return UserCulture.SYC;
            case "EU":
                return UserCulture.EU;
            case "AU":
                return UserCulture.AU;
            case "AP":
                return UserCulture.AU;
            default:
                return UserCulture.INT;
        }
    }

    public void updateAdditionalUserInfoData(String kycApprovalDate, boolean isPhoneVerified) {
        this.kycApprovalDate = kycApprovalDate;
        this.isPhoneVerified = isPhoneVerified;

    }

    public  UserBalanceAndBonusManager getBalanceAndBonusManager() {
        return mBalanceManager;
    }

    public UserTradesManager getTradesManager() {
        return mTradesManager;
    }

    public TotalRiskManager getTotalRiskManager() {
        return mTotalRiskManager;
    }

    public TotalRequiredMarginManager getTotalRequiredMarginManager() {
        return mTotalRequiredMarginManager;
    }


    public PushNotificationRegistrationManager getPushNotificationRegistrationManager() {
        return mPushNotificationRegistrationManager;
    }

    public SpecialCaseManager getSpecialCaseManager() {
        return mSpecialCaseManager;
    }

    public boolean didUserJustSwitchFromDemoToReal() {
        return mDidUserJustSwitchFromDemoToReal;
    }

    public void setDidUserJustSwitchFromDemoToReal(boolean didUserJustSwitchFromDemoToReal) {
        mDidUserJustSwitchFromDemoToReal = didUserJustSwitchFromDemoToReal;
    }

    public UserCulture getUserCulture() {
        return userCulture;
    }

    /**
     * Translates the stored culture to EasyCulture. AU becomes asiaPacific, and a culture not yet
     * derived (null) gives international.
     */
    public EasyCulture getUserCultureNew() {
        if (userCulture != null) {
            switch (userCulture) {
                case INT:
                    return EasyCulture.international;
                case SYC:
                    return EasyCulture.seychelles;
                case EU:
                    return EasyCulture.europe;
                case AU:
                    return EasyCulture.asiaPacific;
                default:
                    return EasyCulture.international;

            }
        }
        return EasyCulture.international;
    }

    /**
     * Reads the stored e-mail from shared preferences rather than mUserName, which nothing in this
     * class assigns.
     */
    public String getUserName() {
        return SharedPreferencesManager.Companion.getInstance().getUserEmail();
    }

    public String getUserID() {
        return mUserID;
    }

    public boolean isAllowedDealCancellation() {
        return mAllowedDealCancellation;
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }

    public void setLoggedIn(boolean isLoggedIn) {
        mIsLoggedIn = isLoggedIn;
    }

    /**
     * Three spaces stand in for a missing currency so the layout keeps its width. The BIT code is
     * matched without regard to case and shown with a special label; any other code is returned as
     * stored.
     */
    public String getFormattedUserCurrency() {
        if (mUserMainCurrency == null) return "   ";

        //we format our currency of BIT to be displayed correctly to user
        if (mUserMainCurrency.equalsIgnoreCase("BIT")) return "\u03BCBTC";
        return mUserMainCurrency;
    }

    /**
     * Same rules as getFormattedUserCurrency, but the BIT label carries a longer descriptive
     * suffix.
     */
    public String getUserCurrencyFull() {
        if (mUserMainCurrency == null) return "   ";

        //we format our currency of BIT to be displayed correctly to user
        if (mUserMainCurrency.equalsIgnoreCase("BIT")) return "\u03BCBTC (Bitcoin Bit)";
        return mUserMainCurrency;
    }

    public String getUserCurrency() {
        return mUserMainCurrency;
    }

    public void setUserCurrency(String sUserCurrency) {
        mUserMainCurrency = sUserCurrency;
    }

    public boolean isLeverageUser() {
        return isLeverageUser;
    }

    public void setLeverageUser(boolean leverageUser) {
        isLeverageUser = leverageUser;
    }


    public boolean isDemoUser() {
        return isDemoUser;
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Writes the id to shared preferences first and to memory second, so the stored copy is
     * already current when the field changes.
     */
    public void setSessionId(String sSessionId) {
        SharedPreferencesHelper.INSTANCE.persistStringValue(
                EasyMarketsApplication.getInstance().getApplicationContext(), SharedPreferencesHelper.INSTANCE.getKEY_SID(),
                sSessionId
        );
        mSessionId = sSessionId;
    }

    public String getORESessionId() {
        return mORESessionId;
    }

    public void setORESessionId(String ORESessionId) {
        this.mORESessionId = ORESessionId;
    }

    public Date getClosedDealsDateFilterRangeStart() {
        return mClosedDealsDateFilterRangeStart;
    }

    public void setClosedDealsDateFilterRangeStart(Date closedDealsDateFilterRangeStart) {
        mClosedDealsDateFilterRangeStart = closedDealsDateFilterRangeStart;
    }

    public Date getClosedDealsDateFilterRangeEnd() {
        return mClosedDealsDateFilterRangeEnd;
    }

    public void setClosedDealsDateFilterRangeEnd(Date closedDealsDateFilterRangeEnd) {
        mClosedDealsDateFilterRangeEnd = closedDealsDateFilterRangeEnd;
    }

    public boolean hasCreditCard() {
        return mDoesHaveCreditCard;
    }

    public double getMinimumAllowedCreditCard() {
        return mMinimumAllowedCreditCard;
    }

    public String getUsersFirstName() {
        return mUsersFirstName;
    }

    public UserActionsHandler getUserActionsHandler() {
        return mUserActionsHandler;
    }

    /**
     * Public overload taking a list. updateData uses the private array overload instead; both
     * replace the handler outright.
     */
    public void setUserActionsHandler(ArrayList<Integer> actions) {
        mUserActionsHandler = new UserActionsHandler(actions);
    }

    private void setUserActionsHandler(Integer[] actions) {
        mUserActionsHandler = new UserActionsHandler(actions);
    }

    public void initializeAppsFlyerHandler(Map<String, Object> conversionData) {
        mAppsFlyerHandler = new AppsFlyerHandler(conversionData);
    }

    /**
     * Created lazily with null conversion data when initializeAppsFlyerHandler has not run yet, so
     * this getter never returns null.
     */
    public AppsFlyerHandler getAppsFlyerHandler() {
        if (mAppsFlyerHandler == null) mAppsFlyerHandler = new AppsFlyerHandler(null);
        return mAppsFlyerHandler;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean isActive) {
        mIsActive = isActive;
    }

    public boolean shouldDisplaySuitabilityTest() {
        return mShouldDisplaySuitabilityTest;
    }

    public void setShouldDisplaySuitabilityTest(boolean shouldDisplaySuitabilityTest) {
        mShouldDisplaySuitabilityTest = shouldDisplaySuitabilityTest;
    }

    public boolean shouldDisplayOnboardingBanner() {
        return shouldDisplayOnboardingBanner;
    }

    public void setShouldDisplayOnboardingBanner(boolean shouldDisplayOnboardingBanner) {
        this.shouldDisplayOnboardingBanner = shouldDisplayOnboardingBanner;
    }

    public int getTradingDisabledReason() {
        return tradingDisabledReason;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }

    public List<Integer> getNotAllowProducts() {
        return mNotAllowProducts;
    }

    /**
     * The listener fires on both success and error, and receives neither the response nor the
     * error.
     */
    public void updateOnBackgroundReturn(final Interfaces.IOnDone listener) {
        RequestUserInfo.Companion.requestWithRetrofit((apiGetUserInfo, error) -> listener.onDone());
    }

    public boolean isUsvEnabled() {
        return mIsUsvEnabled;
    }

    public void setUsvEnabled(boolean usvEnabled) {
        mIsUsvEnabled = usvEnabled;
    }

    /**
     * Returns the flag stored by setUserFormQualifyingCountry unchanged.
     */
    public boolean isUserNotFormQualifyingCountry() {

        return userFormQualifyingCountry;
    }

    public void setUserFormQualifyingCountry(boolean userFormQualifyingCountry) {
        this.userFormQualifyingCountry = userFormQualifyingCountry;
    }

    /**
     * An unset value reads as 0.0. Callers cannot tell "never received" from a real zero here.
     */
    public Double getFreeEquity() {
        return freeEquity != null ? freeEquity : 0.0;
    }

    public void setFreeEquity(Double freeEquity) {
        this.freeEquity = freeEquity;
        Timber.d("freeEquity: %f", freeEquity);
    }

    public Double getTradableBalance() {
        return tradableBalance != null ? tradableBalance : 0.0;
    }

    public void setTradableBalance(Double tradableBalance) {
        this.tradableBalance = tradableBalance;
        Timber.d("tradableBalance: %f", tradableBalance);
    }

    /**
     * Unlike getTradableBalance, returns the raw field, which is null until a value is set.
     */
    public Double tradableBalance() {
        return tradableBalance;
    }

    /**
     * JSON object containing data from Branch
     *
     * @return Branch JSON object
     */
    public JSONObject getBranchJsonData() {
        return branchJsonData;
    }

    public void setBranchJsonData(JSONObject branchJsonData) {
        this.branchJsonData = branchJsonData;
    }

    /**
     * A null argument is logged and ignored, leaving the previous value in place instead of
     * unboxing null.
     */
    public void setIsLastModeDemo(Boolean isLastModeDemo){
        if(isLastModeDemo == null) {
            Timber.e( "setIsLastModeDemo(), lastmodedemo is null");
            return;
        }
        this.lastModeFromServerWhenSavedIsDemo = isLastModeDemo;
    }
    /**
     * Same null guard as setIsLastModeDemo: a null argument keeps the old value.
     */
    public void setDidUserCloseBanner(Boolean didUserCloseBanner){
        if(didUserCloseBanner == null) {
            Timber.e( "setDidUserCloseBanner(), didUserClose is null");
            return;
        }
        this.didUserCloseBanner = didUserCloseBanner;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setUserCountryHasStates(boolean userCountryHasStates) {
        this.userCountryHasStates = userCountryHasStates;
    }

    public boolean isUserCountryHasStates() {
        return userCountryHasStates;
    }
    public boolean didUserCloseBanner() {
        return didUserCloseBanner;
    }

    public boolean isLastModeFromServerIsDemo() {
        return lastModeFromServerWhenSavedIsDemo;
    }

    /**
     * Fetches the country's states in English. A non-empty list marks the country as having
     * states, stores each one against the country id, and then fetches cities only for the first
     * state returned. An empty list or an error just marks the country as having none.
     */
    private void checkForStates(int countryId) {
        this.emStatesPollModule.provideBaseApiInterface(EasyMarketsStaticApiFactory.INSTANCE.getStaticDataApi());
        this.emStatesPollModule.post("en", countryId, new EMStatesPollModule.Listener() {
            @Override
            public void onStatesRetrieved(ArrayList<EasyMarketsCountryState> states) {
                if (states.isEmpty()) {
                    // The list is empty, so the user doesn't have any states
                    userCountryHasStates = false;
                } else {
                    userCountryHasStates = true;
                    List<EasyDbCountryState> mappedStates = new ArrayList<>();

                    for (EasyMarketsCountryState state : states) {
                        EasyDbCountryState dbState = new EasyDbCountryState(
                                state.getStateId(),
                                state.getStateName(),
                                countryId
                        );
                        mappedStates.add(dbState);
                    }

                    // Insert the mapped states into the database
                    roomDbInteractor.insertStates(mappedStates);
                    // Only states.get(0) gets its cities loaded, so cities of the other states are
                    // not fetched by this path.
                    checkForCities(states.get(0).getStateId(), countryId);
                }
            }

            @Override
            public void onStatesRetrievalError() {
                // Error occurred during the retrieval process, so treat the country as having no states.
                userCountryHasStates = false;
            }
        });
    }

    /**
     * Fetches the cities of one state in English and stores each one keyed by that state id. An
     * empty list or a retrieval error leaves the database unchanged.
     */
    private void checkForCities(int stateId, int countryId) {
        this.emCitiesPollModule.provideStaticDataApiInterface(EasyMarketsStaticApiFactory.INSTANCE.getStaticDataApi());
        this.emCitiesPollModule.post("en", stateId, countryId, new EMCitiesPollModule.Listener() {
            @Override
            public void onCitiesReceived(ArrayList<EasyMarketsStateCity> cities) {
                if (cities.isEmpty()) {
                    // The list is empty, so the state doesn't have any cities
                } else {

                    List<EasyDbStateCity> mappedCities = new ArrayList<>();

                    for (EasyMarketsStateCity city : cities) {
                        EasyDbStateCity dbState = new EasyDbStateCity(
                                city.getCityId(),
                                city.getCityName(),
                                stateId
                        );
                        mappedCities.add(dbState);
                    }

                    // Insert the mapped cities into the database
                    roomDbInteractor.insertCities(mappedCities);
                }
            }

            @Override
            public void onCitiesRetrievalError() {
                // Errors during city retrieval are ignored
            }
        });
    }

    public String getTotalSwaps() {
        return totalSwaps;
    }

    public void setTotalSwaps(String totalSwaps) {
        this.totalSwaps = totalSwaps;
    }

    public String getTotalAmountAtRisk() {
        return totalAmountAtRisk;
    }

    public void setTotalAmountAtRisk(String totalAmountAtRisk) {
        this.totalAmountAtRisk = totalAmountAtRisk;
    }

    public int getMarginCallLevel() {
        return marginCallLevel;
    }

    public void setMarginCallLevel(int marginCallLevel) {
        this.marginCallLevel = marginCallLevel;
    }

    public int getStopOutLevel() {
        return stopOutLevel;
    }

    public void setStopOutLevel(int stopOutLevel) {
        this.stopOutLevel = stopOutLevel;
    }

    /**
     * Takes today's date in New York, sets 17:00:00 there, and formats the same instant in GMT.
     * During daylight time (UTC-4) this gives "21:00", otherwise (UTC-5) "22:00".
     */
    public String getNYSETime() {
        String nyseCloseTimeGMT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime nyseCloseTimeUS = ZonedDateTime.now(ZoneId.of("America/New_York"))
                    .withHour(17)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0);
            nyseCloseTimeGMT = nyseCloseTimeUS.withZoneSameInstant(ZoneId.of("GMT"))
                    .format(DateTimeFormatter.ofPattern("HH:mm"));
            return nyseCloseTimeGMT;
        } else {
            // For older versions of the Android SDK
            Calendar nyseCloseTimeUS = Calendar.getInstance();
            nyseCloseTimeUS.setTimeZone(TimeZone.getTimeZone("America/New_York"));
            nyseCloseTimeUS.set(Calendar.HOUR_OF_DAY, 17);
            nyseCloseTimeUS.set(Calendar.MINUTE, 0);
            nyseCloseTimeUS.set(Calendar.SECOND, 0);
            nyseCloseTimeUS.set(Calendar.MILLISECOND, 0);

            // Convert to GMT timezone
            Calendar nyseCloseTimeGMTCalendar = Calendar.getInstance();
            nyseCloseTimeGMTCalendar.setTimeInMillis(nyseCloseTimeUS.getTimeInMillis());
            nyseCloseTimeGMTCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Format the hour and minute as "HH:mm" in GMT timezone
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            // The formatter's own GMT zone decides the printed hour. The calendar above only
            // supplies the instant in milliseconds.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            nyseCloseTimeGMT = sdf.format(nyseCloseTimeGMTCalendar.getTimeInMillis());
            return nyseCloseTimeGMT;
        }
    }

    /**
     * Needs both a profile and a known user id. The id is set only by updateData, so calling this
     * before the first valid update logs an error and stores nothing.
     */
    public void saveUserProfile(ApiUserProfile apiUserProfile) {
        String userId = getUserID();
        if (apiUserProfile != null && userId != null) {
            // The stored e-mail from getUserName is combined with the API profile and the user id
            // into the Room entity.
            UserProfile userProfile = UserProfile.Companion.mapFromApiUserProfile(apiUserProfile, getUserName(), userId);

            // Initialize RoomDbInteractor with the current context
            RoomDbInteractor roomDbInteractor = new RoomDbInteractor(EasyMarketsApplication.getInstance());

            // Call the function to insert the user profile
            roomDbInteractor.insertUserProfile(userProfile);
        } else {
            Timber.e( "User profile or user ID is null");
        }
    }

    /**
     * For example, a stored 1.2 returns 1.2, while null or 0.0 returns 1.05.
     */
    public double getRequiredMarginDepositBufferPercent() {
        return (requiredMarginDepositBufferPercent != null && requiredMarginDepositBufferPercent != 0)
                ? requiredMarginDepositBufferPercent
                : 1.05;  // If requiredMarginDepositBufferPercent is null or 0, return 1.05; otherwise, return its value.
    }

    public void setRequiredMarginDepositBufferPercent(Double requiredMarginDepositBufferPercent) {
        this.requiredMarginDepositBufferPercent = requiredMarginDepositBufferPercent;
    }

    public boolean isGSLRequired() {
        return isGSLRequired;
    }

    public void setGSLRequired(boolean GSLRequired) {
        isGSLRequired = GSLRequired;
    }

    /**
     * Once a culture is derived it alone decides: only UserCulture.EU gives true. Before that, the
     * last country seen from the IP is looked up, and its jurisdiction must equal "eu" ignoring
     * case. An unknown country gives false.
     */
    public boolean isEuRegion() {
        if (userCulture != null) {
            return userCulture.equals(UserCulture.EU);
        }

        String lastKnownCountry = DeviceUtils.getLastKnownCountryFromIPIso(EasyMarketsApplication.getInstance());
        Country country = CountriesHandler.getInstance().getCountryByLocaleCode(lastKnownCountry);
        if (country == null) {
            return false;
        }

        String jurisdiction = country.getJurisdiction();
        return jurisdiction != null && jurisdiction.equalsIgnoreCase("eu");
    }

    /**
     * With a country id from the server, looks it up by id. Otherwise it tries the IP country
     * code, then the locale's country code when a locale is set. It may still return null.
     */
    public Country getCountry(){
        Country country = null;
       if(countryId != 0) {
           country = CountriesHandler.getInstance().getCountryById(String.valueOf(countryId));
       }else {
           String lastKnownIpIso = DeviceUtils.getLastKnownCountryFromIPIso(EasyMarketsApplication.getInstance());
           country = CountriesHandler.getInstance().getCountryByLocaleCode(lastKnownIpIso);
           if(country == null && mLocale != null){
               lastKnownIpIso = mLocale.getCountry();
               country = CountriesHandler.getInstance().getCountryByLocaleCode(lastKnownIpIso);
           }
       }

        return country;
    }

    /**
     * True only while the status equals 3 and the current time is before the parsed retake date. A
     * missing or unparseable date gives false.
     */
    public boolean isCoolingOffPeriod() {
        if (appropriatenessTestRetakeDate == null) {
            return false;
        }
        Date currentDate = new Date();
        try {
            Date retakeDate = DateFormatUtils.stringDateToDate(appropriatenessTestRetakeDate);
            return appropriatenessTestStatus == 3 && currentDate.before(retakeDate);
        } catch (ParseException e) {
            // Return false if date parsing fails
            return false;
        }
    }

    public void setAppropriatenessTestStatus(int status) {
        this.appropriatenessTestStatus = status;
    }

    /**
     * Shows the retake date one day later than stored. For example, a parsed date plus 86,400,000
     * ms is formatted by formatRetakeDateToStringDate. If parsing fails, the raw server string is
     * returned; if no date is set, null is returned.
     */
    public String getAppropriatenessTestRetakeDate() {
        try {
            if(appropriatenessTestRetakeDate == null) return null;
            Date retakeDate = DateFormatUtils.stringDateToDate(appropriatenessTestRetakeDate);

            // Add 1 day to the retake date
            long millisecondsInADay = 24 * 60 * 60 * 1000;
            retakeDate.setTime(retakeDate.getTime() + millisecondsInADay);

            return DateFormatUtils.formatRetakeDateToStringDate(retakeDate);
        } catch (ParseException e) {
            // Return the original string if date parsing fails
            return appropriatenessTestRetakeDate;
        }
    }

    public void setAppropriatenessTestRetakeDate(String date) {
        this.appropriatenessTestRetakeDate = date;
    }

    /**
     * Status code from the server, written by updateData and compared against 3 in
     * isCoolingOffPeriod.
     */
    private int appropriatenessTestStatus;
    /**
     * Raw date string from the server. Both readers parse it with
     * DateFormatUtils.stringDateToDate, so its format must match that parser.
     */
    private String appropriatenessTestRetakeDate;
}
