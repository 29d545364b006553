/*
 * Wraps the inflated item_error_layout view, whose root is a ConstraintLayout, behind the
 * ViewBinding interface with no data variables; each inflate overload inflates the layout and
 * hands the root to bind, which wraps it for getRoot.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sp.shuftipro_sdk.R;

public final class ItemErrorLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemErrorLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemErrorLayoutBinding bind(@NonNull View view) {
        // A null view is rejected with a NullPointerException, and any non-null view must be a
        // ConstraintLayout or the cast below fails.
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            return new ItemErrorLayoutBinding((ConstraintLayout)view);
        }
    }

    @NonNull
    public static ItemErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
