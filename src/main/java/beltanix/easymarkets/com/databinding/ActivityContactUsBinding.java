/*
 * Gives typed access to the views of the activity_contact_us layout, whose root is a ScrollView.
 * It exposes fourteen CustomTextViewBold fields and one LinearLayout. inflate creates the tree and
 * passes its root to bind, which can also be used alone on a root inflated elsewhere. bind fetches
 * fifteen child views in a fixed order and stops at the first absent one with a
 * NullPointerException naming its ID. The sixteenth field, contactUsLayout, is the root itself.
 * Every field is final and set once by the private constructor, so an instance always holds the
 * full set.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ActivityContactUsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomTextViewBold chatUsTextview;

    @NonNull
    public final CustomTextViewBold contactUsFragmentAffiliatesTextview;

    @NonNull
    public final CustomTextViewBold contactUsFragmentAsiaPacificTextview;

    @NonNull
    public final CustomTextViewBold contactUsFragmentCallUsTextview;

    @NonNull
    public final CustomTextViewBold contactUsFragmentComplianceTextview;

    @NonNull
    public final CustomTextViewBold contactUsFragmentCustomerSupportTextview;

    @NonNull
    public final CustomTextViewBold contactUsFragmentEmailUsTextview;

    @NonNull
    public final CustomTextViewBold contactUsFragmentHeadquartersTextview;

    /**
     * Not looked up by ID: it is rootView cast to ScrollView, so it and getRoot always return the
     * same view.
     */
    @NonNull
    public final ScrollView contactUsLayout;

    @NonNull
    public final LinearLayout llSocialButtonsContact;

    /**
     * Bound to the view whose ID is tv_live_person, not to an ID named after the field, so
     * searching the layout for the field name finds nothing.
     */
    @NonNull
    public final CustomTextViewBold tvEvdeDex;

    @NonNull
    public final CustomTextViewBold tvMessenger;

    @NonNull
    public final CustomTextViewBold tvQq;

    @NonNull
    public final CustomTextViewBold tvViber;

    @NonNull
    public final CustomTextViewBold tvWechat;

    @NonNull
    public final CustomTextViewBold tvWhatsapp;

    /**
     * Arguments must follow the field order exactly. Apart from contactUsLayout and
     * llSocialButtonsContact, every parameter after rootView is a CustomTextViewBold, so swapping
     * two of them would still compile but would wire fields to the wrong views.
     */
    private ActivityContactUsBinding(@NonNull ScrollView rootView,
            @NonNull CustomTextViewBold chatUsTextview,
            @NonNull CustomTextViewBold contactUsFragmentAffiliatesTextview,
            @NonNull CustomTextViewBold contactUsFragmentAsiaPacificTextview,
            @NonNull CustomTextViewBold contactUsFragmentCallUsTextview,
            @NonNull CustomTextViewBold contactUsFragmentComplianceTextview,
            @NonNull CustomTextViewBold contactUsFragmentCustomerSupportTextview,
            @NonNull CustomTextViewBold contactUsFragmentEmailUsTextview,
            @NonNull CustomTextViewBold contactUsFragmentHeadquartersTextview,
            @NonNull ScrollView contactUsLayout, @NonNull LinearLayout llSocialButtonsContact,
            @NonNull CustomTextViewBold tvEvdeDex, @NonNull CustomTextViewBold tvMessenger,
            @NonNull CustomTextViewBold tvQq, @NonNull CustomTextViewBold tvViber,
            @NonNull CustomTextViewBold tvWechat, @NonNull CustomTextViewBold tvWhatsapp) {
        this.rootView = rootView;
        this.chatUsTextview = chatUsTextview;
        this.contactUsFragmentAffiliatesTextview = contactUsFragmentAffiliatesTextview;
        this.contactUsFragmentAsiaPacificTextview = contactUsFragmentAsiaPacificTextview;
        this.contactUsFragmentCallUsTextview = contactUsFragmentCallUsTextview;
        this.contactUsFragmentComplianceTextview = contactUsFragmentComplianceTextview;
        this.contactUsFragmentCustomerSupportTextview = contactUsFragmentCustomerSupportTextview;
        this.contactUsFragmentEmailUsTextview = contactUsFragmentEmailUsTextview;
        this.contactUsFragmentHeadquartersTextview = contactUsFragmentHeadquartersTextview;
        this.contactUsLayout = contactUsLayout;
        this.llSocialButtonsContact = llSocialButtonsContact;
        this.tvEvdeDex = tvEvdeDex;
        this.tvMessenger = tvMessenger;
        this.tvQq = tvQq;
        this.tvViber = tvViber;
        this.tvWechat = tvWechat;
        this.tvWhatsapp = tvWhatsapp;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens on the next lines, so the
        // returned View is the ScrollView root.
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent only the earliest is
            // reported. Restoring that one lets the next absent view surface on the following
            // call.
            id = R.id.chat_us_textview;
            CustomTextViewBold chatUsTextview = ViewBindings.findChildViewById(rootView, id);
            if (chatUsTextview == null) {
                break missingId;
            }

            id = R.id.contact_us_fragment_affiliates_textview;
            CustomTextViewBold contactUsFragmentAffiliatesTextview = ViewBindings
                    .findChildViewById(rootView, id);
            if (contactUsFragmentAffiliatesTextview == null) {
                break missingId;
            }

            id = R.id.contact_us_fragment_asia_pacific_textview;
            CustomTextViewBold contactUsFragmentAsiaPacificTextview = ViewBindings
                    .findChildViewById(rootView, id);
            if (contactUsFragmentAsiaPacificTextview == null) {
                break missingId;
            }

            id = R.id.contact_us_fragment_call_us_textview;
            CustomTextViewBold contactUsFragmentCallUsTextview = ViewBindings
                    .findChildViewById(rootView, id);
            if (contactUsFragmentCallUsTextview == null) {
                break missingId;
            }

            id = R.id.contact_us_fragment_compliance_textview;
            CustomTextViewBold contactUsFragmentComplianceTextview = ViewBindings
                    .findChildViewById(rootView, id);
            if (contactUsFragmentComplianceTextview == null) {
                break missingId;
            }

            id = R.id.contact_us_fragment_customer_support_textview;
            CustomTextViewBold contactUsFragmentCustomerSupportTextview = ViewBindings
                    .findChildViewById(rootView, id);
            if (contactUsFragmentCustomerSupportTextview == null) {
                break missingId;
            }

            id = R.id.contact_us_fragment_email_us_textview;
            CustomTextViewBold contactUsFragmentEmailUsTextview = ViewBindings
                    .findChildViewById(rootView, id);
            if (contactUsFragmentEmailUsTextview == null) {
                break missingId;
            }

            id = R.id.contact_us_fragment_headquarters_textview;
            CustomTextViewBold contactUsFragmentHeadquartersTextview = ViewBindings
                    .findChildViewById(rootView, id);
            if (contactUsFragmentHeadquartersTextview == null) {
                break missingId;
            }

            // The cast sits between the headquarters lookup and the social-row lookup. So if the
            // root is not a ScrollView, the ClassCastException appears only after the first eight
            // lookups have succeeded.
            ScrollView contactUsLayout = (ScrollView) rootView;

            id = R.id.ll_social_buttons_contact;
            LinearLayout llSocialButtonsContact = ViewBindings.findChildViewById(rootView, id);
            if (llSocialButtonsContact == null) {
                break missingId;
            }

            // If this view is absent, the exception message names tv_live_person, not tvEvdeDex.
            id = R.id.tv_live_person;
            CustomTextViewBold tvEvdeDex = ViewBindings.findChildViewById(rootView, id);
            if (tvEvdeDex == null) {
                break missingId;
            }

            id = R.id.tv_messenger;
            CustomTextViewBold tvMessenger = ViewBindings.findChildViewById(rootView, id);
            if (tvMessenger == null) {
                break missingId;
            }

            id = R.id.tv_qq;
            CustomTextViewBold tvQq = ViewBindings.findChildViewById(rootView, id);
            if (tvQq == null) {
                break missingId;
            }

            id = R.id.tv_viber;
            CustomTextViewBold tvViber = ViewBindings.findChildViewById(rootView, id);
            if (tvViber == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            CustomTextViewBold tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp;
            CustomTextViewBold tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsapp == null) {
                break missingId;
            }

            // This cast repeats the one made for contactUsLayout, so the first and tenth
            // constructor arguments are the same object.
            return new ActivityContactUsBinding((ScrollView) rootView, chatUsTextview,
                    contactUsFragmentAffiliatesTextview, contactUsFragmentAsiaPacificTextview,
                    contactUsFragmentCallUsTextview, contactUsFragmentComplianceTextview,
                    contactUsFragmentCustomerSupportTextview, contactUsFragmentEmailUsTextview,
                    contactUsFragmentHeadquartersTextview, contactUsLayout, llSocialButtonsContact,
                    tvEvdeDex, tvMessenger, tvQq, tvViber, tvWechat, tvWhatsapp);
        }
        // For example, if tv_qq is absent, id still holds R.id.tv_qq from its assignment. The
        // message then reads Missing required view with ID: <package>:id/tv_qq, and the viber,
        // wechat and whatsapp lookups never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
