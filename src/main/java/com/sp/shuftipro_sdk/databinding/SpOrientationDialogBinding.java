/*
 * Declares the binding for the orientation dialog: a root ConstraintLayout plus title and subtitle
 * texts, colored from one AppColors variable. The views are final and set once by the constructor,
 * and mAppColor is written only by the subclass setter. Every inflate or bind overload targets
 * sp_orientation_dialog, using the default DataBindingComponent unless one is passed.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class SpOrientationDialogBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout coreDialogMainConstraintLayout;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Last color set passed to setAppColor, returned as is by getAppColor; null until set.
     */
    @Bindable
    protected AppColors mAppColor;
    /**
     * Stores views that the subclass has already located; the field count is forwarded to
     * ViewDataBinding.
     */
    public SpOrientationDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout coreDialogMainConstraintLayout, TextView subTitle,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coreDialogMainConstraintLayout = coreDialogMainConstraintLayout;
        this.subTitle = subTitle;
        this.tvTitle = tvTitle;
    }
    public abstract void setAppColor(@Nullable AppColors appColor);
    @Nullable
    public AppColors getAppColor() {
        return mAppColor;
    }
    /**
     * Returns the new binding. With attachToRoot false, the caller attaches the root view to a
     * parent.
     */
    @NonNull
    public static SpOrientationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpOrientationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil, which creates the matching
        // implementation class.
        return ViewDataBinding.<SpOrientationDialogBinding>inflateInternal(inflater, R.layout.sp_orientation_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpOrientationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpOrientationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attaching, so layout params are not resolved against a container.
        return ViewDataBinding.<SpOrientationDialogBinding>inflateInternal(inflater, R.layout.sp_orientation_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static SpOrientationDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SpOrientationDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from sp_orientation_dialog, since the result is cast to this type.
        return (SpOrientationDialogBinding)bind(component, view, R.layout.sp_orientation_dialog);
    }
}
