/*
 * Looks up the demo users dialog's button and welcome text inside its LinearLayout root and holds
 * them for callers. inflate builds the view tree and hands it to bind, which either returns a
 * binding with both views or throws, naming the first one it could not find.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;

public final class FragmentDemoUsersDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonBolder demoUsersDialogButton;

    @NonNull
    public final TextView demoUsersDialogWelcomeTextView;

    /**
     * Private, so only bind creates instances, and only after checking both views; the fields
     * therefore never hold null.
     */
    private FragmentDemoUsersDialogBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButtonBolder demoUsersDialogButton,
            @NonNull TextView demoUsersDialogWelcomeTextView) {
        this.rootView = rootView;
        this.demoUsersDialogButton = demoUsersDialogButton;
        this.demoUsersDialogWelcomeTextView = demoUsersDialogWelcomeTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDemoUsersDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDemoUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off and adding afterwards keeps the returned root as the
        // layout itself rather than the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_demo_users_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDemoUsersDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the id that was not found; if
        // the button exists but the welcome text does not, the message names the welcome text
        // view.
        missingId: {
            id = R.id.demo_users_dialog_button;
            CustomButtonBolder demoUsersDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (demoUsersDialogButton == null) {
                break missingId;
            }

            id = R.id.demo_users_dialog_welcome_text_view;
            TextView demoUsersDialogWelcomeTextView = ViewBindings.findChildViewById(rootView, id);
            if (demoUsersDialogWelcomeTextView == null) {
                break missingId;
            }

            return new FragmentDemoUsersDialogBinding((LinearLayout) rootView,
                    demoUsersDialogButton, demoUsersDialogWelcomeTextView);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
