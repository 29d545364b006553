/*
 * Styles the TextView used as the custom view of one TabLayout tab, switching its colour, typeface
 * style and compound drawable between a selected and an unselected look. initialize adds the tab
 * to the layout, attaches the view and applies the unselected look. After that, onSelected and
 * onUnselected switch between the two states as the selection changes. Text and colour resources
 * are resolved through the application instance rather than the view's context.
 */
package beltanix.easymarkets.com.custom.tabselector;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import beltanix.easymarkets.com.application.EasyMarketsApplication;

public class TabSelector {

    private TextView mTabTextView;
    private int mTabTextResource;
    private int mTypefaceSelected;
    private int mTypefaceNotSelected;
    private int mTextColorSelected;
    private int mTextColorNotSelected;
    private DrawablePlacement mDrawablePlacement;
    private int mImageSelectedResource;
    private int mImageNotSelectedResource;

    private TabSelector() {

    }

    /**
     * Colours are colour resource ids resolved with ContextCompat.getColor, the typefaces are
     * style constants passed to setTypeface, and the images are drawable resource ids.
     */
    public TabSelector(TextView tabTextView, int tabTextResource, int textColorSelected, int textColorNotSelected, int typefaceSelected, int typefaceNotSelected, int imageSelectedResource, int imageNotSelectedResource, DrawablePlacement drawablePlacement) {
        mTabTextResource = tabTextResource;
        mTextColorSelected = textColorSelected;
        mTextColorNotSelected = textColorNotSelected;
        mImageSelectedResource = imageSelectedResource;
        mImageNotSelectedResource = imageNotSelectedResource;
        mTypefaceSelected = typefaceSelected;
        mTypefaceNotSelected = typefaceNotSelected;
        mTabTextView = tabTextView;
        mDrawablePlacement = drawablePlacement;
    }

    /**
     * Appends a new tab and then looks it up by indexOfTab, so indexOfTab must equal the new tab's
     * position. TabsHandler passes the array index, and tabs are added in array order, so each
     * index lines up with its tab. The text is set on both the tab and the custom view.
     */
    void initialize(TabLayout tabsWithAmount, int indexOfTab) {
        tabsWithAmount.addTab(tabsWithAmount.newTab().setText(EasyMarketsApplication.getInstance().getString(mTabTextResource)));
        mTabTextView.setText(EasyMarketsApplication.getInstance().getString(mTabTextResource));
        // Each tab starts in the unselected look; selecting the default tab happens later, in
        // TabsHandler.
        onUnselected();
        tabsWithAmount.getTabAt(indexOfTab).setCustomView(mTabTextView);
    }

    public void onSelected() {
        setTextColor(mTextColorSelected);
        setTypeface(mTypefaceSelected);
        setDrawable(true);
    }

    public void onUnselected() {
        setTextColor(mTextColorNotSelected);
        setTypeface(mTypefaceNotSelected);
        setDrawable(false);
    }

    private void setTypeface(int typeFace) {
        // A null typeface with a style constant restyles the view's default typeface, for example
        // to bold or normal.
        mTabTextView.setTypeface(null, typeFace);
    }

    private void setTextColor(int textColor) {
        mTabTextView.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance(), textColor));
    }

    private int getSelectedDrawable(boolean isSelected) {
        if (isSelected) return mImageSelectedResource;
        else return mImageNotSelectedResource;
    }

    private void setDrawable(boolean isSelected) {
        // The placement picks which of the four slots (left, top, right, bottom) gets the image;
        // the other slots get 0, which leaves them empty. A null placement throws
        // NullPointerException at this switch.
        switch (mDrawablePlacement) {
            case TOP:
                mTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, getSelectedDrawable(isSelected), 0, 0);
                break;
            case LEFT:
                mTabTextView.setCompoundDrawablesWithIntrinsicBounds(getSelectedDrawable(isSelected), 0, 0, 0);
                break;
            case RIGHT:
                mTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getSelectedDrawable(isSelected), 0);
                break;
            case BOTTOM:
                mTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, getSelectedDrawable(isSelected));
                break;
        }
    }

    public enum DrawablePlacement {TOP, LEFT, RIGHT, BOTTOM}
}
