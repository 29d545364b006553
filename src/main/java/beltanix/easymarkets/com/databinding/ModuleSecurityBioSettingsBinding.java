/*
 * Binds the biometric security settings layout: a RelativeLayout root that contains an
 * authenticate-with-bio row, an EMSwitch, a system tray layout with an image, and a title text.
 * inflate builds R.layout.module_security_bio_settings and passes the root to bind. bind looks up
 * six child views by id and also stores the root a second time as relBioParentLayout. Any absent
 * child stops the search and raises a NullPointerException naming that id, so a returned binding
 * always has every field set.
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
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

public final class ModuleSecurityBioSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout authenticateWithBioLayout;

    @NonNull
    public final EMSwitch biometricUserSwitch;

    /**
     * This field refers to the same object as rootView, because bind fills both from the single
     * root view.
     */
    @NonNull
    public final RelativeLayout relBioParentLayout;

    @NonNull
    public final RelativeLayout rlAuthenticateWithBio;

    @NonNull
    public final RelativeLayout systemTray;

    @NonNull
    public final ImageView systemView;

    @NonNull
    public final CustomTextView tvTitleAuthenticateWithBioId;

    /**
     * The constructor is private and called only from bind, after every child lookup has
     * succeeded.
     */
    private ModuleSecurityBioSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout authenticateWithBioLayout,
            @NonNull EMSwitch biometricUserSwitch,
            @NonNull RelativeLayout relBioParentLayout,
            @NonNull RelativeLayout rlAuthenticateWithBio, @NonNull RelativeLayout systemTray,
            @NonNull ImageView systemView,
            @NonNull CustomTextView tvTitleAuthenticateWithBioId) {
        this.rootView = rootView;
        this.authenticateWithBioLayout = authenticateWithBioLayout;
        this.biometricUserSwitch = biometricUserSwitch;
        this.relBioParentLayout = relBioParentLayout;
        this.rlAuthenticateWithBio = rlAuthenticateWithBio;
        this.systemTray = systemTray;
        this.systemView = systemView;
        this.tvTitleAuthenticateWithBioId = tvTitleAuthenticateWithBioId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleSecurityBioSettingsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params only, since the inflater is told not to attach. The
     * root is added by hand when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static ModuleSecurityBioSettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_security_bio_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleSecurityBioSettingsBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that the error path below can name it.
        int id;
        missingId: {
            // The lookups search only beneath the root. The first one that returns null ends the
            // block, so later views are not checked.
            id = R.id.authenticate_with_bio_layout;
            LinearLayout authenticateWithBioLayout = ViewBindings.findChildViewById(rootView, id);
            if (authenticateWithBioLayout == null) {
                break missingId;
            }

            id = R.id.biometric_user_switch;
            EMSwitch biometricUserSwitch = ViewBindings.findChildViewById(rootView, id);
            if (biometricUserSwitch == null) {
                break missingId;
            }

            // This cast sits between the lookups. A root that is not a RelativeLayout throws
            // ClassCastException only after the first two children are found; if either of those
            // is absent, the NullPointerException comes first.
            RelativeLayout relBioParentLayout = (RelativeLayout) rootView;

            id = R.id.rl_authenticate_with_bio;
            RelativeLayout rlAuthenticateWithBio = ViewBindings.findChildViewById(rootView, id);
            if (rlAuthenticateWithBio == null) {
                break missingId;
            }

            id = R.id.system_tray;
            RelativeLayout systemTray = ViewBindings.findChildViewById(rootView, id);
            if (systemTray == null) {
                break missingId;
            }

            id = R.id.system_view;
            ImageView systemView = ViewBindings.findChildViewById(rootView, id);
            if (systemView == null) {
                break missingId;
            }

            // The last lookup. Once it succeeds, nothing else can fail before construction.
            id = R.id.tv_title_authenticate_with_bio_id;
            CustomTextView tvTitleAuthenticateWithBioId = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAuthenticateWithBioId == null) {
                break missingId;
            }

            return new ModuleSecurityBioSettingsBinding((RelativeLayout) rootView,
                    authenticateWithBioLayout, biometricUserSwitch, relBioParentLayout,
                    rlAuthenticateWithBio, systemTray, systemView, tvTitleAuthenticateWithBioId);
        }
        // The int id is converted to its resource name so that the exception text identifies which
        // of the six children was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
