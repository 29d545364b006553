/*
 * Binds the general security settings layout, a RelativeLayout root with password, remember-me and
 * social sections. inflate builds R.layout.module_security_settings_general and passes the root to
 * bind. bind looks up eleven child views by id in a fixed order and stores the root again as
 * relParent1. Construction happens only after every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first id not found, so callers never receive a binding with a
 * null field.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

public final class ModuleSecuritySettingsGeneralBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout accountSettingsPasswordLayout;

    @NonNull
    public final CustomTextView customTextView4;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final RelativeLayout rel1;

    /**
     * This field is the same object as rootView, because bind assigns both from the root it was
     * given.
     */
    @NonNull
    public final RelativeLayout relParent1;

    @NonNull
    public final LinearLayout rememberMeLayout;

    @NonNull
    public final EMSwitch rememberUserSwitch;

    @NonNull
    public final RelativeLayout rlPasswordParent;

    @NonNull
    public final RelativeLayout rlSocialParent;

    @NonNull
    public final CustomTextView tvApplyLoginWith;

    @NonNull
    public final CustomTextViewBolder tvPassword;

    @NonNull
    public final CustomTextView tvTitleRememberUser;

    /**
     * Takes twelve views besides the root, in the same order bind passes them. Five of them are
     * RelativeLayouts, so swapping two of those arguments would still compile but would store
     * views under the wrong field names.
     */
    private ModuleSecuritySettingsGeneralBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout accountSettingsPasswordLayout,
            @NonNull CustomTextView customTextView4, @NonNull ImageView imageView13,
            @NonNull RelativeLayout rel1, @NonNull RelativeLayout relParent1,
            @NonNull LinearLayout rememberMeLayout, @NonNull EMSwitch rememberUserSwitch,
            @NonNull RelativeLayout rlPasswordParent, @NonNull RelativeLayout rlSocialParent,
            @NonNull CustomTextView tvApplyLoginWith, @NonNull CustomTextViewBolder tvPassword,
            @NonNull CustomTextView tvTitleRememberUser) {
        this.rootView = rootView;
        this.accountSettingsPasswordLayout = accountSettingsPasswordLayout;
        this.customTextView4 = customTextView4;
        this.imageView13 = imageView13;
        this.rel1 = rel1;
        this.relParent1 = relParent1;
        this.rememberMeLayout = rememberMeLayout;
        this.rememberUserSwitch = rememberUserSwitch;
        this.rlPasswordParent = rlPasswordParent;
        this.rlSocialParent = rlSocialParent;
        this.tvApplyLoginWith = tvApplyLoginWith;
        this.tvPassword = tvPassword;
        this.tvTitleRememberUser = tvTitleRememberUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is unattached and has no container layout params until
     * the caller adds it somewhere.
     */
    @NonNull
    public static ModuleSecuritySettingsGeneralBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only for layout params; attachment is a separate addView
     * call, so attachToParent true with a null parent throws NullPointerException.
     */
    @NonNull
    public static ModuleSecuritySettingsGeneralBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_security_settings_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleSecuritySettingsGeneralBinding bind(@NonNull View rootView) {
        // id holds the most recently attempted id, which is exactly the one reported when a lookup
        // fails.
        int id;
        missingId: {
            // Each lookup searches the root's descendants only. A null result breaks out at once,
            // so with several views absent the earliest in this sequence is the one named.
            id = R.id.account_settings_password_layout;
            RelativeLayout accountSettingsPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountSettingsPasswordLayout == null) {
                break missingId;
            }

            id = R.id.customTextView4;
            CustomTextView customTextView4 = ViewBindings.findChildViewById(rootView, id);
            if (customTextView4 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.rel1;
            RelativeLayout rel1 = ViewBindings.findChildViewById(rootView, id);
            if (rel1 == null) {
                break missingId;
            }

            // The root is cast here after four successful lookups, so a root of the wrong type
            // throws ClassCastException only if those four children exist.
            RelativeLayout relParent1 = (RelativeLayout) rootView;

            id = R.id.remember_me_layout;
            LinearLayout rememberMeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rememberMeLayout == null) {
                break missingId;
            }

            id = R.id.remember_user_switch;
            EMSwitch rememberUserSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rememberUserSwitch == null) {
                break missingId;
            }

            id = R.id.rl_password_parent;
            RelativeLayout rlPasswordParent = ViewBindings.findChildViewById(rootView, id);
            if (rlPasswordParent == null) {
                break missingId;
            }

            id = R.id.rl_social_parent;
            RelativeLayout rlSocialParent = ViewBindings.findChildViewById(rootView, id);
            if (rlSocialParent == null) {
                break missingId;
            }

            id = R.id.tv_apply_login_with;
            CustomTextView tvApplyLoginWith = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyLoginWith == null) {
                break missingId;
            }

            // The ids use mixed naming styles, such as tvPassword and tv_title_remember_user. Each
            // R.id constant resolves only if it matches the id written in the layout exactly.
            id = R.id.tvPassword;
            CustomTextViewBolder tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_title_remember_user;
            CustomTextView tvTitleRememberUser = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRememberUser == null) {
                break missingId;
            }

            // This is reached only when all eleven lookups returned non-null views, so every
            // constructor argument is present.
            return new ModuleSecuritySettingsGeneralBinding((RelativeLayout) rootView,
                    accountSettingsPasswordLayout, customTextView4, imageView13, rel1, relParent1,
                    rememberMeLayout, rememberUserSwitch, rlPasswordParent, rlSocialParent,
                    tvApplyLoginWith, tvPassword, tvTitleRememberUser);
        }
        // getResourceName turns the int id back into its resource name; for example, an absent
        // remember switch produces a name ending in id/remember_user_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
