/*
 * Finds the fourteen child views of the contract expirations dialog layout under its ScrollView
 * root and keeps them as public final fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks each view up by id in a fixed order and either
 * builds a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find. Callers reach the views only through these fields and getRoot.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentDialogContractExpirationsBinding implements ViewBinding {
    /**
     * Typed ScrollView because bind casts the inflated root to that type; changing the layout's
     * root element means changing both this type and that cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomTextViewBold fragmentDialogContractExpirationsDone;

    /**
     * Only the list view itself is held here; the binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView fragmentDialogContractExpirationsRv;

    @NonNull
    public final CustomTextView fragmentDialogContractExpirationsSubtitle;

    @NonNull
    public final CustomTextViewBold fragmentDialogContractExpirationsTitle;

    @NonNull
    public final CustomTextView fragmentDialogContractExpirationsWhen;

    @NonNull
    public final CustomTextView fragmentDialogContractExpirationsWhy;

    @NonNull
    public final CustomTextView fragmentDialogContractExpirationsWhyBody;

    @NonNull
    public final LinearLayout fragmentDialogContractMainLl;

    @NonNull
    public final CustomTextViewBold fragmentDialogTitle;

    /**
     * The renewal time and swap ids also appear in the corporate action alert binding; lookups
     * search only this root's descendants, so each binding gets the views from its own inflated
     * layout.
     */
    @NonNull
    public final CustomTextView renewalTimeLabel;

    @NonNull
    public final LinearLayout renewalTimeLayout;

    @NonNull
    public final CustomTextView renewalTimeValue;

    @NonNull
    public final CustomTextView swapBuy;

    @NonNull
    public final CustomTextView swapSell;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded; each field is
     * therefore non-null for the binding's lifetime.
     */
    private FragmentDialogContractExpirationsBinding(@NonNull ScrollView rootView,
            @NonNull CustomTextViewBold fragmentDialogContractExpirationsDone,
            @NonNull RecyclerView fragmentDialogContractExpirationsRv,
            @NonNull CustomTextView fragmentDialogContractExpirationsSubtitle,
            @NonNull CustomTextViewBold fragmentDialogContractExpirationsTitle,
            @NonNull CustomTextView fragmentDialogContractExpirationsWhen,
            @NonNull CustomTextView fragmentDialogContractExpirationsWhy,
            @NonNull CustomTextView fragmentDialogContractExpirationsWhyBody,
            @NonNull LinearLayout fragmentDialogContractMainLl,
            @NonNull CustomTextViewBold fragmentDialogTitle, @NonNull CustomTextView renewalTimeLabel,
            @NonNull LinearLayout renewalTimeLayout, @NonNull CustomTextView renewalTimeValue,
            @NonNull CustomTextView swapBuy, @NonNull CustomTextView swapSell) {
        this.rootView = rootView;
        this.fragmentDialogContractExpirationsDone = fragmentDialogContractExpirationsDone;
        this.fragmentDialogContractExpirationsRv = fragmentDialogContractExpirationsRv;
        this.fragmentDialogContractExpirationsSubtitle = fragmentDialogContractExpirationsSubtitle;
        this.fragmentDialogContractExpirationsTitle = fragmentDialogContractExpirationsTitle;
        this.fragmentDialogContractExpirationsWhen = fragmentDialogContractExpirationsWhen;
        this.fragmentDialogContractExpirationsWhy = fragmentDialogContractExpirationsWhy;
        this.fragmentDialogContractExpirationsWhyBody = fragmentDialogContractExpirationsWhyBody;
        this.fragmentDialogContractMainLl = fragmentDialogContractMainLl;
        this.fragmentDialogTitle = fragmentDialogTitle;
        this.renewalTimeLabel = renewalTimeLabel;
        this.renewalTimeLayout = renewalTimeLayout;
        this.renewalTimeValue = renewalTimeValue;
        this.swapBuy = swapBuy;
        this.swapSell = swapSell;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogContractExpirationsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters have no parent to be resolved against, and
        // the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogContractExpirationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the inflater returns the
        // layout's own root for bind; addView then attaches it, and parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.fragment_dialog_contract_expirations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogContractExpirationsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup and breaks out on null, so after a break id
        // names the missing view and the remaining lookups are skipped.
        missingId: {
            id = R.id.fragment_dialog_contract_expirations_done;
            CustomTextViewBold fragmentDialogContractExpirationsDone = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogContractExpirationsDone == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_contract_expirations_rv;
            // The found view is cast to the variable's type at this assignment, so a view with
            // this id but another class throws ClassCastException here rather than a missing-id
            // error.
            RecyclerView fragmentDialogContractExpirationsRv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogContractExpirationsRv == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_contract_expirations_subtitle;
            CustomTextView fragmentDialogContractExpirationsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogContractExpirationsSubtitle == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_contract_expirations_title;
            CustomTextViewBold fragmentDialogContractExpirationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogContractExpirationsTitle == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_contract_expirations_when;
            CustomTextView fragmentDialogContractExpirationsWhen = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogContractExpirationsWhen == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_contract_expirations_why;
            CustomTextView fragmentDialogContractExpirationsWhy = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogContractExpirationsWhy == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_contract_expirations_why_body;
            CustomTextView fragmentDialogContractExpirationsWhyBody = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogContractExpirationsWhyBody == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_contract_main_ll;
            LinearLayout fragmentDialogContractMainLl = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogContractMainLl == null) {
                break missingId;
            }

            id = R.id.fragment_dialog_title;
            CustomTextViewBold fragmentDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDialogTitle == null) {
                break missingId;
            }

            // Lookup order decides which id is reported when several are absent; if both
            // renewal_time_label and swap_sell are missing, only renewal_time_label appears in the
            // message.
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

            id = R.id.renewal_time_value;
            CustomTextView renewalTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (renewalTimeValue == null) {
                break missingId;
            }

            id = R.id.swap_buy;
            CustomTextView swapBuy = ViewBindings.findChildViewById(rootView, id);
            if (swapBuy == null) {
                break missingId;
            }

            // swap_sell is the last required view; passing this check means all fourteen were
            // found.
            id = R.id.swap_sell;
            CustomTextView swapSell = ViewBindings.findChildViewById(rootView, id);
            if (swapSell == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ScrollView throws
            // ClassCastException even when every child was found.
            return new FragmentDialogContractExpirationsBinding((ScrollView) rootView,
                    fragmentDialogContractExpirationsDone, fragmentDialogContractExpirationsRv,
                    fragmentDialogContractExpirationsSubtitle, fragmentDialogContractExpirationsTitle,
                    fragmentDialogContractExpirationsWhen, fragmentDialogContractExpirationsWhy,
                    fragmentDialogContractExpirationsWhyBody, fragmentDialogContractMainLl,
                    fragmentDialogTitle, renewalTimeLabel, renewalTimeLayout, renewalTimeValue,
                    swapBuy, swapSell);
        }
        // Reached only through a break; getResourceName expands the stored id into its full
        // resource name, or throws Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
