package beltanix.easymarkets.com.baseclasses.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import beltanix.easymarkets.com.utilityclasses.other.Utils;

public abstract class ActivityBaseToolbarAndBackButton extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The abstract view getters are called right after setContentView, so they must return
        // non-null views from that layout.
        setContentView(getLayoutResourceId());
        getBackButtonInstance().setOnClickListener(v -> onBackPressed());
        getTitleTextViewInstance().setText(getString(getToolbarTitleStringResource()));
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before going back, so both the toolbar button and the system back
        // key close it.
        Utils.hideSoftKeyboard();
        super.onBackPressed();
    }


    protected abstract int getLayoutResourceId();

    /**
     * Returns the instance of the BackButton View that is contained in the Toolbar.
     *
     * @return An instance of the BackButton View.
     */
    protected abstract View getBackButtonInstance();

    /**
     * Returns the instance of the TextView that is contained in the Toolbar.
     *
     * @return An instance of the Title TextView.
     */
    protected abstract TextView getTitleTextViewInstance();

    /**
     * Returns the String Resource ID for the title displayed in the Toolbar.
     *
     * @return An String Resource ID for the Title.
     */
    protected abstract int getToolbarTitleStringResource();
}
