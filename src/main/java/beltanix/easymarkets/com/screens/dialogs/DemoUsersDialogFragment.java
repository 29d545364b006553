/*
 * Shows a welcome dialog that greets the current user by first name and can only be closed with
 * its button. onCreateView inflates the layout, styles the dialog window, binds the views, wires
 * the button and then fills in the greeting. initViews must run before setOkButtonLogic and the
 * setText call, because both use the fields it assigns.
 */
package beltanix.easymarkets.com.screens.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.data.datamanagers.UserManager;

public class DemoUsersDialogFragment extends DialogFragment {

    private TextView mWelcomeTextView;
    private CustomButtonBolder mOkButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_demo_users_dialog,container,false);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.white_rounded_view_shadow);
        // With cancelable set to false, Back and touches outside do not close the dialog, so the
        // OK button is the only way out.
        this.setCancelable(false);
        initViews(view);
        setOkButtonLogic();
        // The string resource is formatted with the user's first name as its argument.
        mWelcomeTextView.setText(EasyMarketsApplication.getInstance().
                getString(R.string.demo_users_dialog_welcome, UserManager.getInstance().getUsersFirstName()));
        return view;
    }

    private void initViews(View view) {
        mWelcomeTextView = view.findViewById(R.id.demo_users_dialog_welcome_text_view);
        mOkButton = view.findViewById(R.id.demo_users_dialog_button);
    }

    private void setOkButtonLogic() {
        // Closing the dialog only removes the dialog; no other state is changed.
        mOkButton.setOnClickListener((view) -> dismiss());

    }
}
