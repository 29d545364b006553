/*
 * Makes an image button switch between a default and a clicked image on each click, then calls the
 * listener with the state just entered. The state is read back from the drawable the button
 * currently shows rather than kept in a field. Calling either setter directly therefore changes
 * the state without notifying the listener.
 */
package beltanix.easymarkets.com.custom;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;

public class ImageButtonStateHandler {
    private Drawable defaultDrawable;
    private Drawable clickedDrawable;
    private ImageButton imageButton;
    private ImageButtonStateListener listener;

    private ImageButtonStateHandler() {
    }

    public ImageButtonStateHandler(@DrawableRes int defaultDrawableInt, @DrawableRes int clickedDrawableInt, ImageButton imageButton, ImageButtonStateListener listener) {
        // Only the default image goes through the theme mapping; the clicked image is loaded as
        // given.
        this.defaultDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), ColorTheme.dynamicDrawable(defaultDrawableInt));
        this.clickedDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), clickedDrawableInt);

        this.imageButton = imageButton;
        this.listener = listener;

        imageButton.setImageDrawable(defaultDrawable);
        imageButton.setOnClickListener(view -> replaceImageButtonStateAccordingly());
    }

    public void replaceImageButtonStateAccordingly() {
        if (isInClickedState()) {
            setImageButtonViewToDefault();
            listener.onDefaultStateActivated();
        } else {
            setImageButtonViewToClicked();
            listener.onNonDefaultStateActivated();
        }
    }

    public void setImageButtonViewToDefault() {
        imageButton.setImageDrawable(defaultDrawable);

    }

    public void setImageButtonViewToClicked() {
        imageButton.setImageDrawable(clickedDrawable);
    }

    public boolean isInClickedState() {
        // Compares with the drawable loaded in the constructor, so any other image set on the
        // button counts as the default state.
        return imageButton.getDrawable().equals(clickedDrawable);
    }

    public interface ImageButtonStateListener {
        void onDefaultStateActivated();

        void onNonDefaultStateActivated();
    }
}
