package beltanix.easymarkets.com.screens.mainscreen.myaccount.data;

import android.graphics.drawable.Drawable;

import beltanix.easymarkets.com.newarch.features.account.AccountItem;

/**
 * A settings row with a main icon and an optional navigation arrow on its right side.
 */
public class SettingsItemRegular extends SettingsItem {

    /**
     * Determines is we should show on the right side of the
     * cell the navigation arrow
     */
    private boolean mShouldShowNavIcon;

    /**
     * This is the main image for the cell
     */
    private Drawable mItemIconImageView;

    /**
     * This is the navigation icon on the right side of the cell
     */
    private Drawable mItemNavigationIconImageView;

    /**
     * The navigation icon is not set here and stays null until setItemNavigationIconImageView is
     * called.
     */
    public SettingsItemRegular(boolean shouldShowNavIcon, Drawable itemIconImageView, String aTitle, AccountItem account) {
        super();
        this.accountItem = account;
        this.mShouldShowNavIcon = shouldShowNavIcon;
        this.mItemIconImageView = itemIconImageView;
        this.mItemTitle = aTitle;
    }

    public boolean shouldShowNavIcon() {
        return mShouldShowNavIcon;
    }

    public void setShouldShowNavIcon(boolean mShouldShowNavIcon) {
        this.mShouldShowNavIcon = mShouldShowNavIcon;
    }

    public Drawable getItemIconImageView() {
        return mItemIconImageView;
    }

    public void setItemIconImageView(Drawable mItemIconImageView) {
        this.mItemIconImageView = mItemIconImageView;
    }

    public void setItemNavigationIconImageView(Drawable mItemIconImageView) {
        this.mItemNavigationIconImageView = mItemIconImageView;
    }

    public Drawable getmItemNavigationIconImageView() {
        return mItemNavigationIconImageView;
    }
}
