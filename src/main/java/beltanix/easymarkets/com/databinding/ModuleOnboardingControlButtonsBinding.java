/*
 * Binds the onboarding control-buttons layout. inflate builds
 * R.layout.module_onboarding_control_buttons and passes its root to bind, which finds the skip
 * FrameLayout and the skipTv text view under a LinearLayout root. If either view is absent, bind
 * throws a NullPointerException naming the first id not found, checking skip before skip_tv, and
 * no binding is created.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ModuleOnboardingControlButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout skip;

    @NonNull
    public final TextView skipTv;

    private ModuleOnboardingControlButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout skip, @NonNull TextView skipTv) {
        this.rootView = rootView;
        this.skip = skip;
        this.skipTv = skipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleOnboardingControlButtonsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root. When attachToParent is true, parent must be non-null
     * because addView is then called on it directly.
     */
    @NonNull
    public static ModuleOnboardingControlButtonsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_onboarding_control_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleOnboardingControlButtonsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the error path can name whichever view was absent.
        int id;
        missingId: {
            id = R.id.skip;
            FrameLayout skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.skip_tv;
            TextView skipTv = ViewBindings.findChildViewById(rootView, id);
            if (skipTv == null) {
                break missingId;
            }

            // The root is cast only here, after both children are found. A root that is not a
            // LinearLayout fails with ClassCastException.
            return new ModuleOnboardingControlButtonsBinding((LinearLayout) rootView, skip, skipTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
