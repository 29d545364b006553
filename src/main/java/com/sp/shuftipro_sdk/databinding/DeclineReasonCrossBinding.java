/*
 * Declares the typed view fields and the single AppColors variable of the decline_reason_cross
 * layout: a reason TextView between two bullet views inside a ConstraintLayout. Its static inflate
 * and bind factories forward, through DataBindingUtil's default component, to deprecated
 * counterparts that inflate or bind R.layout.decline_reason_cross through ViewDataBinding. A
 * subclass such as DeclineReasonCrossBindingImpl supplies setAppColor and applies the colour.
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

public abstract class DeclineReasonCrossBinding extends ViewDataBinding {

    /**
     * The bullet views are plain Views and get no bound values from this binding.
     */
    @NonNull
    public final View bulletViewLeft;
    @NonNull
    public final View bulletViewRight;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final TextView tvReason;

    @Bindable
    protected AppColors mAppColor;

    /**
     * The four views are passed in already resolved by the subclass, in the order declared here.
     */
    public DeclineReasonCrossBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bulletViewLeft, View bulletViewRight, ConstraintLayout mainContainer
        , TextView tvReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bulletViewLeft = bulletViewLeft;
        this.bulletViewRight = bulletViewRight;
        this.mainContainer = mainContainer;
        this.tvReason = tvReason;
    }

    public abstract void setAppColor(@Nullable AppColors appColor);

    @Nullable
    public AppColors getAppColor() {
        return mAppColor;
    }

    @NonNull
    public static DeclineReasonCrossBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeclineReasonCrossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeclineReasonCrossBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeclineReasonCrossBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent supplies layout params, and the root view is attached to it only when
        // attachToRoot is true.
        return ViewDataBinding.<DeclineReasonCrossBinding>inflateInternal(inflater, R.layout.decline_reason_cross, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DeclineReasonCrossBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must place the returned root view
        // itself.
        return ViewDataBinding.<DeclineReasonCrossBinding>inflateInternal(inflater, R.layout.decline_reason_cross, null, false, component);
    }
    @NonNull
    @Deprecated
    public static DeclineReasonCrossBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from R.layout.decline_reason_cross instead of inflating a
        // new one.
        return (DeclineReasonCrossBinding)bind(component, view, R.layout.decline_reason_cross);
    }
}
