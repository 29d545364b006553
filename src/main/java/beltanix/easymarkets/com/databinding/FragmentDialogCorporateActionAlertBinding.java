/*
 * Collects the eleven child views of the corporate action alert dialog layout, whose root is a
 * ScrollView, into public final fields. inflate builds the layout and passes its root to bind.
 * bind checks the ids one after another and breaks out at the first one that is absent. It then
 * either returns a binding with every view present or throws a NullPointerException carrying that
 * id's resource name.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentDialogCorporateActionAlertBinding implements ViewBinding {
    /**
     * Typed ScrollView to match the cast in bind; getRoot returns this same instance each time.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomTextView fragmentDialogCorporateActionAlert;

    @NonNull
    public final CustomTextViewBold fragmentDialogCorporateActionAlertDone;

    @NonNull
    public final LinearLayout fragmentDialogCorporateActionAlertMainLl;

    @NonNull
    public final CustomTextView fragmentDialogCorporateActionAlertMessage;

    @NonNull
    public final CustomTextView fragmentDialogCorporateActionAlertSwapFeeBuy;

    @NonNull
    public final CustomTextView fragmentDialogCorporateActionAlertSwapFeeSell;

    @NonNull
    public final CustomTextViewBold fragmentDialogCorporateActionAlertTitle;

    @NonNull
    public final CustomTextView fragmentDialogCorporateActionExpireDate;

    /**
     * These three renewal time fields share id names with the contract expirations binding;
     * because lookups start at this binding's root, views from another inflated layout are not
     * picked up.
     */
    @NonNull
    public final CustomTextView renewalTimeLabel;

    @NonNull
    public final LinearLayout renewalTimeLayout;

    @NonNull
    public final CustomTextView renewalTimeValue;

    /**
     * Only bind calls this, with all eleven lookups already non-null, so no field can be null.
     */
    private FragmentDialogCorporateActionAlertBinding(@NonNull ScrollView rootView,
            @NonNull CustomTextView fragmentDialogCorporateActionAlert,
            @NonNull CustomTextViewBold fragmentDialogCorporateActionAlertDone,
            @NonNull LinearLayout fragmentDialogCorporateActionAlertMainLl,
            @NonNull CustomTextView fragmentDialogCorporateActionAlertMessage,
            @NonNull CustomTextView fragmentDialogCorporateActionAlertSwapFeeBuy,
            @NonNull CustomTextView fragmentDialogCorporateActionAlertSwapFeeSell,
            @NonNull CustomTextViewBold fragmentDialogCorporateActionAlertTitle,
            @NonNull CustomTextView fragmentDialogCorporateActionExpireDate,
            @NonNull CustomTextView renewalTimeLabel, @NonNull LinearLayout renewalTimeLayout,
            @NonNull CustomTextView renewalTimeValue) {
        this.rootView = rootView;
        this.fragmentDialogCorporateActionAlert = fragmentDialogCorporateActionAlert;
        this.fragmentDialogCorporateActionAlertDone = fragmentDialogCorporateActionAlertDone;
        this.fragmentDialogCorporateActionAlertMainLl = fragmentDialogCorporateActionAlertMainLl;
        this.fragmentDialogCorporateActionAlertMessage = fragmentDialogCorporateActionAlertMessage;
        this.fragmentDialogCorporateActionAlertSwapFeeBuy = fragmentDialogCorporateActionAlertSwapFeeBuy;
        this.fragmentDialogCorporateActionAlertSwapFeeSell = fragmentDialogCorporateActionAlertSwapFeeSell;
        this.fragmentDialogCorporateActionAlertTitle = fragmentDialogCorporateActionAlertTitle;
        this.fragmentDialogCorporateActionExpireDate = fragmentDialogCorporateActionExpireDate;
        this.renewalTimeLabel = renewalTimeLabel;
        this.renewalTimeLayout = renewalTimeLayout;
        this.renewalTimeValue = renewalTimeValue;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogCorporateActionAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller receives an unattached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogCorporateActionAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself for bind; when
        // attachToParent is true the root is added afterwards, which throws NullPointerException
        // if parent is null.
        View root = inflater.inflate(R.layout.fragment_dialog_corporate_action_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogCorporateActionAlertBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it holds the missing view's
        // id; no lookups after that one are made.
        missingId: {
            id = R.id.fragment_dialog_corporate_action_alert;
            // The found view is cast to the variable's type here, so a view with this id but a
            // different class throws ClassCastException instead of the missing-id error.
            CustomTextView fragmentDialogCorporateActionAlert = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogCorporateActionAlert == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_corporate_action_alert_done;
            CustomTextViewBold fragmentDialogCorporateActionAlertDone = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogCorporateActionAlertDone == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_corporate_action_alert_main_ll;
            LinearLayout fragmentDialogCorporateActionAlertMainLl = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogCorporateActionAlertMainLl == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_corporate_action_alert_message;
            CustomTextView fragmentDialogCorporateActionAlertMessage = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogCorporateActionAlertMessage == null) {
                break missingId;
            }

            // The buy and sell swap fee views are checked separately; if both are missing, only
            // swap_fee_buy is reported, since its check comes first.
            id = R.id.fragment_dialog_corporate_action_alert_swap_fee_buy;
            CustomTextView fragmentDialogCorporateActionAlertSwapFeeBuy = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogCorporateActionAlertSwapFeeBuy == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_corporate_action_alert_swap_fee_sell;
            CustomTextView fragmentDialogCorporateActionAlertSwapFeeSell = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogCorporateActionAlertSwapFeeSell == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_corporate_action_alert_title;
            CustomTextViewBold fragmentDialogCorporateActionAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogCorporateActionAlertTitle == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_corporate_action_expire_date;
            CustomTextView fragmentDialogCorporateActionExpireDate = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogCorporateActionExpireDate == null) {
                break missingId;
            }

            id = R.id.renewal_time_label;
            CustomTextView renewalTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (renewalTimeLabel == null) {
                break missingId;
            }

            id = R.id.renewal_time_layout;
            LinearLayout renewalTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (renewalTimeLayout == null) {
                break missingId;
            }

            // renewal_time_value is the final check; passing it means all eleven views were found.
            id = R.id.renewal_time_value;
            CustomTextView renewalTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (renewalTimeValue == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a ScrollView fails with
            // ClassCastException only after all child lookups succeed.
            return new FragmentDialogCorporateActionAlertBinding((ScrollView) rootView,
                    fragmentDialogCorporateActionAlert, fragmentDialogCorporateActionAlertDone,
                    fragmentDialogCorporateActionAlertMainLl, fragmentDialogCorporateActionAlertMessage,
                    fragmentDialogCorporateActionAlertSwapFeeBuy, fragmentDialogCorporateActionAlertSwapFeeSell,
                    fragmentDialogCorporateActionAlertTitle, fragmentDialogCorporateActionExpireDate,
                    renewalTimeLabel, renewalTimeLayout, renewalTimeValue);
        }
        // getResourceName gives the package-qualified name of the stored id for the message, or
        // throws Resources.NotFoundException if no resource has that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
