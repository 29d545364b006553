/*
 * Binds the activity_welcome layout, a RelativeLayout root holding four included sub-layouts and
 * seven directly referenced views, into one object of typed fields. Both inflate overloads inflate
 * the layout and pass its root to bind, which can also be called on a tree inflated elsewhere. For
 * each included layout, bind first finds its container view and then hands that view to the
 * included layout's own binding class, so the returned instance exposes nested bindings rather
 * than raw containers. Any missing view that this class looks up ends in an exception rather than
 * a partial result.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding for the included layout found under id layout_live_person; the field name and
     * the id differ, so search by the id when editing the layout XML.
     */
    @NonNull
    public final LayoutEvdeDexBinding layoutEvdeDex;

    @NonNull
    public final LayoutLoginRegisterBinding layoutLoginRegister;

    @NonNull
    public final LayoutSkipBinding layoutSkip;

    @NonNull
    public final LayoutSocialButtonsBinding layoutSocialButtons;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout pbSocial;

    /**
     * Separate from the layout root: getRoot returns rootView, not this field.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final FrameLayout riskLayout;

    @NonNull
    public final CustomTextView riskTv;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final FrameLayout welcomeClose;

    private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutEvdeDexBinding layoutEvdeDex,
            @NonNull LayoutLoginRegisterBinding layoutLoginRegister,
            @NonNull LayoutSkipBinding layoutSkip,
            @NonNull LayoutSocialButtonsBinding layoutSocialButtons, @NonNull ImageView logo,
            @NonNull LinearLayout pbSocial, @NonNull RelativeLayout relativeLayout,
            @NonNull FrameLayout riskLayout, @NonNull CustomTextView riskTv,
            @NonNull ScrollView scrollView, @NonNull FrameLayout welcomeClose) {
        this.rootView = rootView;
        this.layoutEvdeDex = layoutEvdeDex;
        this.layoutLoginRegister = layoutLoginRegister;
        this.layoutSkip = layoutSkip;
        this.layoutSocialButtons = layoutSocialButtons;
        this.logo = logo;
        this.pbSocial = pbSocial;
        this.relativeLayout = relativeLayout;
        this.riskLayout = riskLayout;
        this.riskTv = riskTv;
        this.scrollView = scrollView;
        this.welcomeClose = welcomeClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent; the caller attaches the root itself,
        // for example with setContentView(binding.getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent provide layout params without inflate adding the view. addView
        // below attaches it only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failing id survives the break and can be used in the error
        // message.
        int id;
        missingId: {
            // Each lookup sets id first, so after a break id names exactly the view that was
            // absent; the checks run top to bottom and stop at the first miss.
            id = R.id.layout_live_person;
            View layoutEvdeDex = ViewBindings.findChildViewById(rootView, id);
            if (layoutEvdeDex == null) {
                break missingId;
            }
            // The nested bind runs at once, before the remaining lookups, so any exception it
            // raises surfaces ahead of the checks for later ids here.
            LayoutEvdeDexBinding binding_layoutEvdeDex = LayoutEvdeDexBinding.bind(layoutEvdeDex);

            id = R.id.layout_login_register;
            View layoutLoginRegister = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoginRegister == null) {
                break missingId;
            }
            LayoutLoginRegisterBinding binding_layoutLoginRegister = LayoutLoginRegisterBinding.bind(layoutLoginRegister);

            id = R.id.layout_skip;
            View layoutSkip = ViewBindings.findChildViewById(rootView, id);
            if (layoutSkip == null) {
                break missingId;
            }
            LayoutSkipBinding binding_layoutSkip = LayoutSkipBinding.bind(layoutSkip);

            id = R.id.layout_social_buttons;
            View layoutSocialButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutSocialButtons == null) {
                break missingId;
            }
            LayoutSocialButtonsBinding binding_layoutSocialButtons = LayoutSocialButtonsBinding.bind(layoutSocialButtons);

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.pb_social;
            LinearLayout pbSocial = ViewBindings.findChildViewById(rootView, id);
            if (pbSocial == null) {
                break missingId;
            }

            id = R.id.relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.risk_layout;
            FrameLayout riskLayout = ViewBindings.findChildViewById(rootView, id);
            if (riskLayout == null) {
                break missingId;
            }

            id = R.id.risk_tv;
            CustomTextView riskTv = ViewBindings.findChildViewById(rootView, id);
            if (riskTv == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.welcome_close;
            FrameLayout welcomeClose = ViewBindings.findChildViewById(rootView, id);
            if (welcomeClose == null) {
                break missingId;
            }

            // All lookups passed. The root is cast to RelativeLayout, which throws
            // ClassCastException if the layout root is another type, and the nested bindings, not
            // their container views, go into the fields.
            return new ActivityWelcomeBinding((RelativeLayout) rootView, binding_layoutEvdeDex,
                    binding_layoutLoginRegister, binding_layoutSkip, binding_layoutSocialButtons,
                    logo, pbSocial, relativeLayout, riskLayout, riskTv, scrollView, welcomeClose);
        }
        // Converts the failing id into a name such as beltanix.easymarkets.com:id/logo for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
