/*
 * Binds the dialog_general_old layout, rooted at a LinearLayout, into typed fields for two button
 * views, a divider, a title and an error-number text. Control runs from either inflate overload
 * into bind. bind finds the five views by id in order and either returns a binding or throws,
 * naming the first missing id. These five views use the same ids as in DialogGeneralBinding, so
 * code that touches only these fields reads alike for both, but getRoot returns a different root
 * class in each.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class DialogGeneralOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextViewBold dialogButton1;

    @NonNull
    public final CustomTextViewBold dialogButton2;

    /**
     * Bound as a plain View, so any widget class with this id passes the lookup.
     */
    @NonNull
    public final View dialogButtonsDivider;

    /**
     * A TextView rather than the bold custom type used for the title and buttons; the view with
     * this id must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView dialogErrornumber;

    @NonNull
    public final CustomTextViewBold dialogTitle;

    private DialogGeneralOldBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextViewBold dialogButton1, @NonNull CustomTextViewBold dialogButton2,
            @NonNull View dialogButtonsDivider, @NonNull TextView dialogErrornumber,
            @NonNull CustomTextViewBold dialogTitle) {
        this.rootView = rootView;
        this.dialogButton1 = dialogButton1;
        this.dialogButton2 = dialogButton2;
        this.dialogButtonsDivider = dialogButtonsDivider;
        this.dialogErrornumber = dialogErrornumber;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGeneralOldBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() to a container or window itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGeneralOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true, addView below does it and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_general_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGeneralOldBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        missingId: {
            // Each lookup sets id first, so with several views missing only the first in this
            // order is reported.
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

            // All five lookups succeeded; the cast throws ClassCastException if the layout root is
            // not a LinearLayout.
            return new DialogGeneralOldBinding((LinearLayout) rootView, dialogButton1, dialogButton2,
                    dialogButtonsDivider, dialogErrornumber, dialogTitle);
        }
        // Turns the failing id into a name such as beltanix.easymarkets.com:id/dialog_title, so
        // the exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
