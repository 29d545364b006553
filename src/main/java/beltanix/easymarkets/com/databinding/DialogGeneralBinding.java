/*
 * Binds the dialog_general layout, rooted at a ConstraintLayout, into typed fields for two button
 * views, a divider, a title, an error-number text, a button row and a view named sp1. The inflate
 * overloads inflate the layout and hand the root to bind, which can also wrap a tree inflated
 * elsewhere. bind checks seven ids in a fixed order and throws on the first missing one, so a
 * returned binding has every field set. The five views it shares with DialogGeneralOldBinding use
 * the same ids there; that class has a LinearLayout root and lacks llButtons and sp1.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class DialogGeneralBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextViewBold dialogButton1;

    @NonNull
    public final CustomTextViewBold dialogButton2;

    /**
     * Bound as a plain View, so any widget class with this id satisfies the lookup.
     */
    @NonNull
    public final View dialogButtonsDivider;

    @NonNull
    public final TextView dialogErrornumber;

    @NonNull
    public final CustomTextViewBold dialogTitle;

    /**
     * Its id is spelled llButtons in camel case, unlike the underscore ids around it, so the XML
     * must use that exact spelling.
     */
    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final View sp1;

    private DialogGeneralBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextViewBold dialogButton1, @NonNull CustomTextViewBold dialogButton2,
            @NonNull View dialogButtonsDivider, @NonNull TextView dialogErrornumber,
            @NonNull CustomTextViewBold dialogTitle, @NonNull LinearLayout llButtons,
            @NonNull View sp1) {
        this.rootView = rootView;
        this.dialogButton1 = dialogButton1;
        this.dialogButton2 = dialogButton2;
        this.dialogButtonsDivider = dialogButtonsDivider;
        this.dialogErrornumber = dialogErrornumber;
        this.dialogTitle = dialogTitle;
        this.llButtons = llButtons;
        this.sp1 = sp1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent null and no attaching: the caller places getRoot() into a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout params; attaching happens below through addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGeneralBinding bind(@NonNull View rootView) {
        // Kept outside the block so that, after a break, it still identifies the lookup that
        // failed.
        int id;
        missingId: {
            // id is assigned before each lookup, so the first missing view in this order is the
            // one the exception names.
            id = R.id.dialog_button1;
            CustomTextViewBold dialogButton1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogButton1 == null) {
                break missingId;
            }

            id = R.id.dialog_button2;
            CustomTextViewBold dialogButton2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogButton2 == null) {
                break missingId;
            }

            id = R.id.dialog_buttons_divider;
            View dialogButtonsDivider = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonsDivider == null) {
                break missingId;
            }

            id = R.id.dialog_errornumber;
            TextView dialogErrornumber = ViewBindings.findChildViewById(rootView, id);
            if (dialogErrornumber == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            CustomTextViewBold dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.llButtons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            // R.id.sp1 is the same id that ActivityVoScenariosBinding looks up; each binding
            // searches only under its own root, so the two do not collide.
            id = R.id.sp1;
            View sp1 = ViewBindings.findChildViewById(rootView, id);
            if (sp1 == null) {
                break missingId;
            }

            // All seven views were found; the cast throws ClassCastException if the layout root is
            // not a ConstraintLayout.
            return new DialogGeneralBinding((ConstraintLayout) rootView, dialogButton1,
                    dialogButton2, dialogButtonsDivider, dialogErrornumber, dialogTitle, llButtons,
                    sp1);
        }
        // The message names the first missing view, for example
        // beltanix.easymarkets.com:id/llButtons when only that one is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
