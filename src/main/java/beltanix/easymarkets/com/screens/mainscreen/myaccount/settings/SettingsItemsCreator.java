/*
 * Builds the ordered list of rows for the account menu from the current state of the UserManager
 * singleton, read at the moment the list is built. createAndGetListOfItems rebuilds the list from
 * scratch on every call and stores it in a field. getItemsList returns that stored list without
 * rebuilding it. Each row pairs an icon loaded through the application context, a title from the
 * given Resources and an AccountItem value that identifies the row. The public referral flag is
 * read while building, so it must be set before createAndGetListOfItems to affect the result.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.settings;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.features.account.AccountItem;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItem;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItemExpandable;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItemRegular;

import java.util.ArrayList;

public class SettingsItemsCreator {
    /**
     * Source of every row title; icons are loaded through the application context instead.
     */
    private Resources resources;
    private boolean isLeverageUser;
    /**
     * Holds the list from the last createAndGetListOfItems call; it is null until that method has
     * run once.
     */
    private ArrayList<SettingsItem> items;

    /**
     * Starts as true and is read only by the live-user branch, where false removes the
     * refer-a-friend row.
     */
    public boolean isFriendReferralEnabled = true;

    public SettingsItemsCreator(boolean isLeverageUser, Resources resources) {
        this.isLeverageUser = isLeverageUser;
        this.resources = resources;
    }

    /**
     * Rows appear in the order they are added here. Demo users get the summary plus eight fixed
     * rows, nine in all. Live users get the summary, eleven fixed rows and up to four optional
     * ones, so twelve to sixteen in all.
     */
    public ArrayList<SettingsItem> createAndGetListOfItems() {
        // A fresh list on every call means rows from an earlier user state never carry over; a
        // list returned earlier is left as it was.
        this.items = new ArrayList<>();
        // The summary header always comes first, with a demo or live title chosen by the same demo
        // check that picks the branch below.
        String accountSummary = UserManager.getInstance().isDemoUser() ? resources.getString(R.string.account_summary_demo) : resources.getString(R.string.account_summary);
        items.add(new SettingsItemExpandable(accountSummary));
        // Demo users get no deposit, transfer, withdrawal, document, referral or platform-app
        // rows, and switch to live takes the place of switch to demo.
        if (UserManager.getInstance().isDemoUser()) {
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_switch),
                    resources.getString(R.string.switch_to_live),
                    AccountItem.switch_to_live));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_settings),
                    resources.getString(R.string.fragment_settings_account_settings),
                    AccountItem.account_settings));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.bio_account_security),
                    resources.getString(R.string.security_settings),
                    AccountItem.security_settings));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_notification),
                    resources.getString(R.string.fragment_settings_notifications),
                    AccountItem.notifications));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_reports),
                    resources.getString(R.string.fragment_settings_upload_reports),
                    AccountItem.transactions_report));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_support),
                    resources.getString(R.string.fragment_settings_contact_us),
                    AccountItem.contact_us));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_help),
                    resources.getString(R.string.help),
                    AccountItem.help));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_app_info),
                    resources.getString(R.string.app_info_title),
                    AccountItem.app_info));
        } else {
            // Live branch: deposit comes first, then internal transfers when allowed, then
            // withdrawal and switch to demo.
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_deposit),
                    resources.getString(R.string.make_a_deposit),
                    AccountItem.make_deposit));
            // Internal transfers needs both an MT account and an active user; if either check is
            // false, withdrawal follows deposit directly.
            if (UserManager.getInstance().isTraderHasMtAccount() && UserManager.getInstance().isActive()) {
                items.add(new SettingsItemRegular(true,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_internal_transfers),
                        resources.getString(R.string.internal_transfers),
                        AccountItem.internal_transfers));
            }
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_withdrawal),
                    resources.getString(R.string.fragment_settings_upload_make_a_widhrawal),
                    AccountItem.make_withdrawal));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_switch),
                    resources.getString(R.string.switch_to_demo),
                    AccountItem.switch_to_demo));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_settings),
                    resources.getString(R.string.fragment_settings_account_settings),
                    AccountItem.account_settings));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.bio_account_security),
                    resources.getString(R.string.security_settings),
                    AccountItem.security_settings));
            // All three conditions must hold: the flag on this object is set, the user is live,
            // and the region is not the EU. If any one fails, notifications follows security
            // settings directly.
            if (isFriendReferralEnabled && !UserManager.getInstance().isDemoUser() && !UserManager.getInstance().isEuRegion()) {
                items.add(new SettingsItemRegular(true,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_refer_a_friend),
                        resources.getString(R.string.refer_friend),
                        AccountItem.referafriend));
            }
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_notification),
                    resources.getString(R.string.fragment_settings_notifications),
                    AccountItem.notifications));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_documents),
                    resources.getString(R.string.fragment_settings_upload_documents),
                    AccountItem.document_upload));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_reports),
                    resources.getString(R.string.fragment_settings_upload_reports),
                    AccountItem.transactions_report));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_support),
                    resources.getString(R.string.fragment_settings_contact_us),
                    AccountItem.contact_us));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_help),
                    resources.getString(R.string.help),
                    AccountItem.help));
            items.add(new SettingsItemRegular(true,
                    ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_app_info),
                    resources.getString(R.string.app_info_title),
                    AccountItem.app_info));
            // The platform rows come last and need an active user; a user who holds both account
            // types gets both rows, with MT4 first.
            if (UserManager.getInstance().isTraderHasMt4Account() && UserManager.getInstance().isActive() ) {
                items.add(new SettingsItemRegular(true,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_mt4),
                        resources.getString(R.string.get_mt4_app),
                        AccountItem.get_mt4));
            }
            if (UserManager.getInstance().isTraderHasMt5Account() && UserManager.getInstance().isActive()) {
                // The MT5 title reuses the MT4 string with every '4' replaced by '5', so a title
                // "Get MT4" would become "Get MT5"; any other '4' in the translated text changes
                // as well.
                items.add(new SettingsItemRegular(true,
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance().getApplicationContext(), R.drawable.icn_item_account_mt5),
                        resources.getString(R.string.get_mt4_app).replace("4", "5"),
                        AccountItem.get_mt5));
            }
        }

        return items;
    }

    /**
     * Returns the list from the last createAndGetListOfItems call without reading user state
     * again, so it can be stale after that state changes.
     */
    public ArrayList<SettingsItem> getItemsList() {
        return items;
    }
}
