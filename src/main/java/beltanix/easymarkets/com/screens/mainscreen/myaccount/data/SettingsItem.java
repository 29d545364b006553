package beltanix.easymarkets.com.screens.mainscreen.myaccount.data;

import beltanix.easymarkets.com.newarch.features.account.AccountItem;

/**
 * Base for a row in the settings list: a title plus the AccountItem the row stands for.
 */
public abstract class SettingsItem {

    /**
     * This holds the text of the settings item
     */
    protected String mItemTitle;

    public String getItemTitle() {
        return mItemTitle;
    }

    public void setmIteTitle(String mItemTitle) {
        this.mItemTitle = mItemTitle;
    }

    /**
     * This Holds the data that each account item contains
     */
    protected AccountItem accountItem;

    public AccountItem getAccountItem() {
        return accountItem;
    }

    public void setAccountItem(AccountItem accountItem) {
        this.accountItem = accountItem;
    }
}
