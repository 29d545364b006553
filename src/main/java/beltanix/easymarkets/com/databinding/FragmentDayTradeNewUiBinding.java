/*
 * Wraps the inflated day trade layout, whose root is a ConstraintLayout, for view binding callers;
 * it exposes no child views.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;

public final class FragmentDayTradeNewUiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentDayTradeNewUiBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDayTradeNewUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDayTradeNewUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always gets the layout's own root; when
        // attachToParent is true, parent must be non-null because it is added to directly.
        View root = inflater.inflate(R.layout.fragment_day_trade_new_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDayTradeNewUiBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
        return new FragmentDayTradeNewUiBinding((ConstraintLayout) rootView);
    }
}
