/*
 * Builds the account/settings screen: a header with user name, balance, open profit/loss and total
 * risk, a RecyclerView of settings entries, and one widget that reports MT4 or MT5 account status.
 * Taps on entries reach onItemClicked, which debounces them, sends logged-out users to
 * WelcomeActivity for most entries, and hands navigation to SettingsRouter. Live figures arrive
 * through PlObservable (update), the balance and total-risk callbacks, and the adapter's account
 * view holder, which is registered with the managers in subscribeToListeners and removed in
 * onPause and onDestroy. onCreate must run before onCreateView, because initViews hands
 * socialLoginManager to LogoutInSettings and onCreateView uses friendReferralModule. The MT widget
 * starts hidden and is set from user-info responses requested in onResume.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginResult;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.EnvironmentManager;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.models.ApiGetUserInfo;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager;
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager;
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo;
import beltanix.easymarkets.com.newarch.features.account.AccountItem;
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity;
import beltanix.easymarkets.com.newarch.friendreferral.network.FriendReferralModule;
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory;
import beltanix.easymarkets.com.newarch.opentrades.PlObservable;
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.adapter.SettingsFragmentAdapter;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItem;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.RecyclerViewOnItemClicked;
import beltanix.easymarkets.com.utilityclasses.other.EmJavascriptInterface;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class SettingsFragment extends Fragment implements RecyclerViewOnItemClicked, FriendReferralModule.Listener,
        UserBalanceAndBonusManager.BalanceChangeListener, UserTradesManager.TotalProfitLossChangeListener,
        TotalRiskManager.TotalRiskListener, Observer, SettingsFragmentAdapter.AdapterCallback, SocialLoginManager.SocialListener{
    /**
     * Argument key for a boolean that onCreateView reads once into
     * mDidCreateForTheFirstTimeOfTheApp and then removes from the arguments bundle.
     */
    public static final String DID_JUST_CREATE_NOW = "did_just_create_this_fragment_now_for_registration_purposes";
    private TextView mBalanceTextView;
    private TextView mTotalProfitLossTextView;
    private boolean mIsRegisterDialogFragmentAlreadyOpen;
    private TextView mTotalRiskTextView;
    private SettingsFragmentAdapter adapter;
    /**
     * True only between onResume and onPause.
     */
    private boolean fragmentResumed = false;
    private TextView mStatusTextViewTitle;
    private TextView mUserNameTextView;
    private SettingsRouter settingsRouter;
    private LogoutInSettings logoutInSettings;
    private boolean mDidCreateForTheFirstTimeOfTheApp;
    private FriendReferralModule friendReferralModule;
    private long lastClickTimeInMillis;
    /**
     * Set to true when the referral request finishes, whether it succeeds or fails.
     */
    private boolean referralAcquired = false;
    /**
     * Debounce flag for onItemClicked: while true, further taps are dropped; it is cleared one
     * second after a handled tap or at once when a logged-out user is sent to WelcomeActivity.
     */
    private boolean lockItems = false;
    /**
     * Read from UserManager when the view is created and passed to SettingsItemsCreator, so the
     * item list reflects the value at that moment, not later changes.
     */
    private boolean isLeverageUser;
    private SettingsItemsCreator settingsItemsCreator;
    /**
     * New UI Elements
     */
    private RecyclerView mSettingsRecyclerView;
    /**
     * The MT4 widget views are also used for MT5 status; setMt5WidgetState writes to these same
     * fields.
     */
    private View mt4Widget;
    private TextView mt4WidgetTitle, mt4WidgetMessage, mt4WidgetSupport, mt4WidgetMarket;
    private SocialLoginManager socialLoginManager;
    private TextView tvVersionSettings;
    private View progressBar;

    /**
     * Runs before onCreateView, so the referral module and social login manager exist when the
     * view is built and when initViews passes socialLoginManager to LogoutInSettings.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendReferralModule = new FriendReferralModule();
        friendReferralModule.provideApiInterface(EasyMarketsApiFactory.INSTANCE.getApi());
        lastClickTimeInMillis = System.currentTimeMillis();
        socialLoginManager = new SocialLoginManager(getActivity(), this);
        socialLoginManager.onCreateSetup();
    }

    /**
     * Observer callback for PlObservable; other Observable sources are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if(o instanceof PlObservable){
            if (mTotalProfitLossTextView != null) {
                // The %f conversion needs a floating-point argument, so PlObservable must pass a
                // Double, Float or BigDecimal, or String.format throws; for example 1234.5 becomes
                // "1,234.50" with ENGLISH grouping.
                mTotalProfitLossTextView.setText(String.format(Locale.ENGLISH, "%,.2f", arg));
                if (mStatusTextViewTitle != null) {
                    // The status title is rebuilt with the user's formatted currency when logged
                    // in, and with the USD string otherwise.
                    mStatusTextViewTitle.setText(
                            EasyMarketsApplication.getInstance().getCurrentActivity()
                                    .getString(R.string.my_account_user_status_title,
                                            (UserManager.getInstance().isLoggedIn()) ?
                                                    UserManager.getInstance().getFormattedUserCurrency() :
                                                    getString(R.string.currency_USD)));
                }
            }
        }
    }

    /**
     * Builds the view in a fixed order: views first, then the adapter, then the router and widget,
     * then listener subscription, which reads the adapter and so must come after it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_account_settings_2, container, false);
        isLeverageUser = UserManager.getInstance().isLeverageUser();
        initViews(rootView);
        settingsItemsCreator = new SettingsItemsCreator(isLeverageUser, getResources());
        // The fragment is passed twice, as item-click listener and as adapter callback, so the
        // adapter can call accountViewInstantiated once its account row exists.
        adapter = new SettingsFragmentAdapter(settingsItemsCreator.createAndGetListOfItems(), this, this, getActivity().getResources());
        // The result comes back through onReferralLinkAcquired or onReferralLinkAcquisitionError.
        friendReferralModule.fetchReferralLink(this);
        mSettingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSettingsRecyclerView.setAdapter(adapter);
        if (getArguments() != null) {
            mDidCreateForTheFirstTimeOfTheApp = getArguments().getBoolean(DID_JUST_CREATE_NOW);
            // Removing the flag means a later onCreateView with the same arguments bundle reads
            // false.
            getArguments().remove(DID_JUST_CREATE_NOW);
        }
        String text = UserManager.getInstance().getUserName();
        mUserNameTextView.setText(text);
        mt4Widget = rootView.findViewById(R.id.mt4_widget);
        mt4WidgetTitle = rootView.findViewById(R.id._mt4Title);
        mt4WidgetMessage = rootView.findViewById(R.id._mt4Subtitle);
        mt4WidgetSupport = rootView.findViewById(R.id._mt4Description);
        mt4WidgetMarket = rootView.findViewById(R.id._getMt4App);
        // SettingsRouter gets the progress bar found in initViews, so initViews must run first.
        settingsRouter = new SettingsRouter(getActivity(), progressBar);
        mt4WidgetMarket.setOnClickListener(v -> {
            // The button's label decides the target: setMt5WidgetState relabels it to the MT5
            // string, which routes taps to handleMt5App; any other label opens the MT4 flow.
            if (mt4WidgetMarket.getText().toString().trim().equals(requireContext().getResources().getString(R.string.get_mt5_app)))
                settingsRouter.handleMt5App();
            else
                settingsRouter.handleMt4App();
        });
        // The widget stays hidden until a user-info response in onResume sets it to ready or
        // failed.
        setMt4WidgetState(MT4_WIDGET_STATE.state_hide);
        // java.util.Observable ignores an observer that is already registered, so the repeat call
        // in onResume does not register this fragment twice with PlObservable.
        subscribeToListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conditionsForNonActiveCountryUser(view);
    }

    /**
     * Assigns mStatusTextViewTitle here, after the view exists; update() checks it for null
     * because PL updates can arrive before this runs.
     */
    private void conditionsForNonActiveCountryUser(View rootView) {
        mStatusTextViewTitle = rootView.findViewById(R.id.fragment_my_account_settings_user_status_title);
        // For users outside a qualifying country, the replacement sign-in view is shown and the
        // status title asks them to sign in.
        if (UserManager.getInstance().isUserNotFormQualifyingCountry()) {
            rootView.findViewById(R.id.sign_in_button_replacement).setVisibility(View.VISIBLE);
            if (mStatusTextViewTitle != null) {
                mStatusTextViewTitle.setText(EasyMarketsApplication.getInstance().getCurrentActivity()
                        .getString(R.string.sign_in_to_manage_your_account));
            }
        }
    }

    /**
     * Each resume re-subscribes to listeners (balanced by onPause), refreshes the user name, and,
     * if the JavaScript interface flagged a new MT4 or MT5 account, requests fresh user info to
     * update the widget.
     */
    @Override
    public void onResume() {
        fragmentResumed = true;
        subscribeToListeners();
        super.onResume();
        String text = UserManager.getInstance().getUserName();
        mUserNameTextView.setText(text);
        if (EmJavascriptInterface.Companion.getShouldShowMT4Widget()){
            RequestUserInfo.Companion.requestWithRetrofit(new Interfaces.OnReceived<ApiGetUserInfo>() {
                @Override
                public void onReceived(ApiGetUserInfo obj, ErrorObject error) {
                    // isAdded guards against touching views after the fragment has detached while
                    // the request was in flight. The widget changes only if the user is active or
                    // already has the account; in that case, having it means ready, and not having
                    // it means failed.
                    if (isAdded() && (UserManager.getInstance().isActive() || UserManager.getInstance().isTraderHasMt4Account())){
                        setMt4WidgetState(UserManager.getInstance().isTraderHasMt4Account() ?
                                MT4_WIDGET_STATE.state_ready : MT4_WIDGET_STATE.state_failed);
                    }
                }
            });
        }
        // MT4 and MT5 results write to the same widget views, so if both flags are set, whichever
        // response arrives last decides what is shown.
        if (EmJavascriptInterface.Companion.getShouldShowMT5Widget()){
            RequestUserInfo.Companion.requestWithRetrofit(new Interfaces.OnReceived<ApiGetUserInfo>() {
                @Override
                public void onReceived(ApiGetUserInfo obj, ErrorObject error) {
                    if (isAdded() && (UserManager.getInstance().isActive() || UserManager.getInstance().isTraderHasMt5Account())){
                        setMt5WidgetState(UserManager.getInstance().isTraderHasMt5Account() ?
                                MT5_WIDGET_STATE.state_ready : MT5_WIDGET_STATE.state_failed);
                    }
                }
            });
        }
    }


    /**
     * Needs a non-null adapter, so it is only valid after onCreateView. The account view holder is
     * null until the adapter creates that row, and accountViewInstantiated calls this again at
     * that point so the holder is registered then.
     */
    public void subscribeToListeners() {
        PlObservable.INSTANCE.addObserver(this);
        if (adapter.getAccountViewHolder() != null) {
            UserManager.getInstance().getTotalRiskManager().addListener(adapter.getAccountViewHolder());
            UserManager.getInstance().getBalanceAndBonusManager().addOnBalanceChangeListener(adapter.getAccountViewHolder());
        }
    }

    /**
     * Undoes subscribeToListeners; if the account view holder is still null, only the PlObservable
     * registration is removed.
     */
    public void unsubscribeFromListeners() {
        PlObservable.INSTANCE.deleteObserver(this);
        if (adapter.getAccountViewHolder() != null) {
            UserManager.getInstance().getTotalRiskManager().removeListener(adapter.getAccountViewHolder());
            UserManager.getInstance().getBalanceAndBonusManager().removeOnBalanceChangeListener(adapter.getAccountViewHolder());
        }
    }

    /**
     * Pairs with onResume, so live updates stop while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        fragmentResumed = false;
        unsubscribeFromListeners();
    }

    /**
     * Besides the account view holder, this also removes the fragment itself from the total-risk
     * and balance managers, covering the total-risk registration made in setUserVisibleHint.
     */
    @Override
    public void onDestroy() {
        PlObservable.INSTANCE.deleteObserver(this);
        if (adapter.getAccountViewHolder() != null) {
            UserManager.getInstance().getBalanceAndBonusManager().removeOnBalanceChangeListener(adapter.getAccountViewHolder());
        }
        if (adapter.getAccountViewHolder() != null) {
            UserManager.getInstance().getTotalRiskManager().removeListener(adapter.getAccountViewHolder());
        }
        UserManager.getInstance().getTotalRiskManager().removeListener(this);
        UserManager.getInstance().getBalanceAndBonusManager().removeOnBalanceChangeListener(this);
        socialLoginManager.onDestroy();
        super.onDestroy();
    }

    /**
     * Implementation of adapter listener
     *
     * @param settingsItem {@link SettingsItem}
     */
    @Override
    public void onItemClicked(SettingsItem settingsItem) {
        // Taps within a second of a handled tap are ignored.
        if (lockItems) return;
        lockItems = true;
        lastClickTimeInMillis = System.currentTimeMillis();
        // Logged-out users may open only app info, contact us, help and tutorials; every other
        // entry opens WelcomeActivity instead of its screen.
        if (!UserManager.getInstance().isLoggedIn()){
            if (settingsItem.getAccountItem()==AccountItem.app_info)
            {
                // continue to perform the action
            }
            else if (settingsItem.getAccountItem()==AccountItem.contact_us)
            {
                // continue to perform the action
            }
            else if (settingsItem.getAccountItem()==AccountItem.help)
            {
                // continue to perform the action

            }
            else if (settingsItem.getAccountItem()==AccountItem.tutorials)
            {
                // continue to perform the action
            }
            else
            {

                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                intent.putExtra("key_from_main",true);

                // Request code 41 identifies this launch in the result callback; the lock is
                // cleared at once because no screen from the list was opened.
                startActivityForResult(intent, 41);
                lockItems = false;
                return;
            }
        }
        switch (settingsItem.getAccountItem()) {
            // Both demo and live entries open the same popup with the same argument.
            case switch_to_demo:
            case switch_to_live:
                settingsRouter.openDemoPopup(false);
                break;
            case referafriend:
                settingsRouter.openReferralScreen();
                break;
            case app_info:
                settingsRouter.openAppInfo();
                break;
            case account_settings:
                settingsRouter.openAccountSettings();
                break;
            case security_settings:
                settingsRouter.openSecuritySettings();
                break;
            case contact_us:
                settingsRouter.openContactUsScreen();
                break;
            case make_deposit:
                settingsRouter.openDeposit();
                break;
            case make_withdrawal:
                settingsRouter.openWithdrawal();
                break;
            case internal_transfers:
                settingsRouter.openInternalTransfers();
                break;
            case transactions_report:
                settingsRouter.openReports();
                break;
            case notifications:
                settingsRouter.openNotifications();
                break;
            case document_upload:
                settingsRouter.openUploadDocuments();
                break;
            case tutorials:
                settingsRouter.playTutorials();
                break;
            case help:
                settingsRouter.openHelp();
                break;
            case get_mt4:
                settingsRouter.handleMt4App();
                break;
            case get_mt5:
                settingsRouter.handleMt5App();
                break;
        }

        // Handler() binds to the calling thread's Looper; this runs on the main thread, so the
        // unlock runs there one second later.
        new Handler().postDelayed(() -> lockItems = false, 1000);
    }

    /**
     * Looks up the header views and creates LogoutInSettings, which needs socialLoginManager from
     * onCreate.
     */
    private void initViews(View rootView) {
        // The account bar is shown only to logged-in users; the login state is read once, when the
        // view is built.
        rootView.findViewById(R.id.account_bar_view).setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        mSettingsRecyclerView = rootView.findViewById(R.id.fragment_my_account_settings_recycler_view);
        mBalanceTextView = rootView.findViewById(R.id.module_wallet_balance_value);
        mTotalProfitLossTextView = rootView.findViewById(R.id.module_wallet_open_profit_loss_value);
        mTotalRiskTextView = rootView.findViewById(R.id.module_wallet_total_risk_value);
        mUserNameTextView = rootView.findViewById(R.id.my_account_bar_mail_text_view);
        tvVersionSettings = rootView.findViewById(R.id.tv_version_settings);
        progressBar =  rootView.findViewById(R.id.progress_bar_settings);
        logoutInSettings = new LogoutInSettings((TextView) rootView.findViewById(R.id.my_account_bar_logout_text_view), socialLoginManager, progressBar);
        setVersion();
    }

    /**
     * Debug builds show the version name; any other build hides the version view.
     */
    private void setVersion() {
        if (EnvironmentManager.isAppBuildTypeDebug()){
            tvVersionSettings.setText(Utils.getVersionNameString());
        }
        else
            tvVersionSettings.setVisibility(View.GONE);
    }

    @Deprecated
    private void putDataInViews(View rootView) {
        String freeBalance = UserManager.getInstance().getBalanceAndBonusManager().getFreeBalanceString();
        // Shows "0" when the manager has no free-balance string yet.
        mBalanceTextView.setText((freeBalance == null) ? "0" : freeBalance);
        mTotalProfitLossTextView.setText(UserManager.getInstance().getTradesManager().getTotalProfitLossString());
        mStatusTextViewTitle = rootView.findViewById(R.id.fragment_my_account_settings_user_status_title);
        if (mStatusTextViewTitle != null) {
            mStatusTextViewTitle.setText(
                    EasyMarketsApplication.getInstance().getCurrentActivity()
                            .getString(R.string.my_account_user_status_title,
                                    (UserManager.getInstance().isLoggedIn()) ?
                                            UserManager.getInstance().getFormattedUserCurrency() :
                                            getString(R.string.currency_USD)));
        }
    }

    /**
     * The view may not exist yet when the balance manager calls back, hence the null check.
     */
    @Override
    public void onBalanceChanged(String newBalanceString) {
        if (mBalanceTextView != null) {
            mBalanceTextView.setText(newBalanceString);
        }
    }

    @Override
    public void startProgress() {

    }

    @Override
    public void endProgress() {

    }

    /**
     * Can be called before the view exists. A logged-in user triggers a user-info refresh with no
     * callback, and the list scrolls back to the top.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (UserManager.getInstance().isLoggedIn()) {
            RequestUserInfo.Companion.requestWithRetrofit(null);
        }
        if (mSettingsRecyclerView != null) {
            mSettingsRecyclerView.scrollToPosition(0);
        }
        // The fragment listens for total risk only while visible with a view; any other call
        // removes it, and removing an absent listener is left to the manager.
        if (isVisibleToUser && mSettingsRecyclerView != null) {
            UserManager.getInstance().getTotalRiskManager().addListener(this);
        } else {
            UserManager.getInstance().getTotalRiskManager().removeListener(this);
        }
    }

    @Override
    public void facebookLoginFailLoginResult(int accountStatus) {

    }

    @Override
    public void facebookLoginSuccessful(LoginResult loginResult, String id, String email) {

    }

    @Override
    public void googleLoginSuccessful(String idToken, String emailFromSocial) {

    }

    @Override
    public void onShouldDismiss() {

    }

    @Override
    public void onTotalProfitLossChanged(String newTotalProfitLossString) {

    }

    /**
     * The label is built from the manager's current total risk, not the passed value, and
     * formatted by StringFormatUtils with 2 as the decimal argument.
     */
    @Override
    public void onTotalRiskReceived(double newTotalRiskString) {
        if (mTotalRiskTextView != null) {
            mTotalRiskTextView.setText(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(UserManager.getInstance().getTotalRiskManager().getTotalRisk(), 2));
        }
    }

    private void closeLogOutDialogIfOpen() {
        logoutInSettings.closeLogOutDialogIfOpen();
    }

    /**
     * Currently the only popup closed here is the logout dialog held by LogoutInSettings.
     */
    public void closeAllPopupsIfOpen() {
        closeLogOutDialogIfOpen();
    }


    /**
     * Adapter callback sent once the account row has a view holder; subscribing again registers
     * that holder with the risk and balance managers.
     */
    @Override
    public void accountViewInstantiated() {
        subscribeToListeners();
    }

    @Override
    public void onMaxRewardAcquired(double maxReward) {

    }

    /**
     * Handler() throws a RuntimeException on a thread without a Looper, which the catch absorbs.
     * The 10 ms post means that even if this callback fires during onCreateView, settingsRouter,
     * which is assigned later in that method, exists when the runnable runs.
     */
    @Override
    public void onReferralLinkAcquired(String link, boolean isFriendReferralEnabled) {
        referralAcquired = true;
        try {
            new Handler().postDelayed(() -> {
                settingsRouter.setIsFriendReferralEnabled(isFriendReferralEnabled);
            }, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReferralLinkAcquisitionError(String error) {
        referralAcquired = true;
    }

    /**
     * Visual states of the MT4 widget: hidden, account creation failed, or account ready.
     */
    enum MT4_WIDGET_STATE {
        state_hide, state_failed, state_ready
    }

    /**
     * Same three states for MT5, shown through the MT4 widget's views.
     */
    enum MT5_WIDGET_STATE {
        state_hide, state_failed, state_ready
    }

    /**
     * Failed and ready both show the widget and differ only in title, message and support text;
     * hide just collapses it. It is the last case, so no break is needed.
     */
    private void setMt4WidgetState(MT4_WIDGET_STATE mt4WidgetState) {
        switch (mt4WidgetState) {
            case state_failed: {
                mt4Widget.setVisibility(View.VISIBLE);
                mt4WidgetTitle.setText(R.string.mt4_fail_create);
                mt4WidgetMessage.setText(R.string.mt4_fail_create_detail);
                final String mt4support = EasyMarketsApplication.getInstance().getString(R.string.mt4_creation_support);
                final String mt4CustomerStringText = getString(R.string.mt4_custumer_support_clickable);
                // The support text becomes a span whose clickable part opens the contact-us
                // screen.
                Spannable support = StringFormatUtils.createSpan(mt4CustomerStringText, mt4support, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        settingsRouter.openContactUsScreen();
                    }
                });
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(support);
                mt4WidgetSupport.setText(sb);
                // LinkMovementMethod is what routes taps in the TextView to the ClickableSpan;
                // without it the link text cannot be clicked.
                mt4WidgetSupport.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            case state_ready: {
                mt4Widget.setVisibility(View.VISIBLE);
                mt4WidgetTitle.setText(R.string.mt4_is_ready);
                mt4WidgetMessage.setText(R.string.mt4_info_in_mail);
                // The ready state uses its own support string but the same clickable text and the
                // same contact-us target as the failed state.
                final String mt4support = EasyMarketsApplication.getInstance().getString(R.string.mt4_customer_support);
                final String mt4CustomerStringText = getString(R.string.mt4_custumer_support_clickable);
                Spannable support = StringFormatUtils.createSpan(mt4CustomerStringText, mt4support, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        settingsRouter.openContactUsScreen();
                    }
                });
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(support);
                mt4WidgetSupport.setText(sb);
                mt4WidgetSupport.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            case state_hide: {
                mt4Widget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors setMt4WidgetState with MT5 strings, writing into the same widget views.
     */
    private void setMt5WidgetState(MT5_WIDGET_STATE mt5WidgetState) {
        // The label is switched before the state branch, so even state_hide leaves the button
        // routing to handleMt5App through the listener set in onCreateView.
        mt4WidgetMarket.setText(R.string.get_mt5_app);
        switch (mt5WidgetState) {
            case state_failed: {
                mt4Widget.setVisibility(View.VISIBLE);
                mt4WidgetTitle.setText(R.string.mt5_fail_create);
                mt4WidgetMessage.setText(R.string.mt5_fail_create_detail);
                // The MT5 failed state uses its own support and clickable strings; tapping the
                // link opens the contact-us screen.
                final String mt4support = EasyMarketsApplication.getInstance().getString(R.string.mt5_creation_support);
                final String mt4CustomerStringText = getString(R.string.mt5_custumer_support_clickable);
                Spannable support = StringFormatUtils.createSpan(mt4CustomerStringText, mt4support, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        settingsRouter.openContactUsScreen();
                    }
                });
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(support);
                mt4WidgetSupport.setText(sb);
                mt4WidgetSupport.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            // The ready state shows the MT5 ready title and mail-info message with its own support
            // text.
            case state_ready: {
                mt4Widget.setVisibility(View.VISIBLE);
                mt4WidgetTitle.setText(R.string.mt5_is_ready);
                mt4WidgetMessage.setText(R.string.mt5_info_in_mail);
                final String mt4support = EasyMarketsApplication.getInstance().getString(R.string.mt5_customer_support);
                final String mt4CustomerStringText = getString(R.string.mt5_custumer_support_clickable);
                Spannable support = StringFormatUtils.createSpan(mt4CustomerStringText, mt4support, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        settingsRouter.openContactUsScreen();
                    }
                });
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(support);
                mt4WidgetSupport.setText(sb);
                // Without LinkMovementMethod, the span's contact-us link would not respond to
                // taps.
                mt4WidgetSupport.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            // Hides the shared widget; the button label already set above remains the MT5 one.
            case state_hide: {
                mt4Widget.setVisibility(View.GONE);
            }
        }
    }
}
