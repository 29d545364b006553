/*
 * Declares the header layout binding for sp_header. It holds final references to the progress
 * indicator, the progress and stepper containers and the step texts, plus the bindable color set,
 * help-button flag, view model and view, and static methods that inflate or bind the layout.
 * Values are set through abstract setters left to a subclass, while the getters return the stored
 * fields.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class SpHeaderBinding extends ViewDataBinding {
    /**
     * Each view field is set once from the constructor and cannot change afterwards.
     */
    @NonNull
    public final TextView ivProgressBarEight;
    @NonNull
    public final ConstraintLayout progressLayout;
    @NonNull
    public final LinearProgressIndicator progressbar;
    @NonNull
    public final ConstraintLayout steperHeader;
    @NonNull
    public final TextView tvCurrentService;
    @NonNull
    public final TextView tvSteps;
    @Bindable
    protected AppColors mAppColor;
    /**
     * The help-button flag is a boxed Boolean, so it is null until a value is set.
     */
    @Bindable
    protected Boolean mHasHelpBtn;
    @Bindable
    protected MainViewModel mMainViewModel;
    @Bindable
    protected View mView;

    public SpHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ivProgressBarEight, ConstraintLayout progressLayout,
            LinearProgressIndicator progressbar, ConstraintLayout steperHeader,
            TextView tvCurrentService, TextView tvSteps) {
        // The base class is told how many observable values the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProgressBarEight = ivProgressBarEight;
        this.progressLayout = progressLayout;
        this.progressbar = progressbar;
        this.steperHeader = steperHeader;
        this.tvCurrentService = tvCurrentService;
        this.tvSteps = tvSteps;
    }

    @NonNull
    public static SpHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // These overloads use the default binding component and forward to the deprecated variant,
        // which calls inflateInternal with R.layout.sp_header.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SpHeaderBinding>inflateInternal(inflater, R.layout.sp_header, root, attachToRoot, component);
    }

    @NonNull
    public static SpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root that the caller must add
        // to a view group.
        return ViewDataBinding.<SpHeaderBinding>inflateInternal(inflater, R.layout.sp_header, null, false, component);
    }

    public static SpHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the cast expects that view to come from sp_header.
        return (SpHeaderBinding)bind(component, view, R.layout.sp_header);
    }

    public abstract void setAppColor(@Nullable AppColors appColor);

    @Nullable
    public AppColors getAppColor() {
        return mAppColor;
    }

    /**
     * Outside a subclass, only this setter can change mHasHelpBtn; the getter returns the last
     * stored value.
     */
    public abstract void setHasHelpBtn(@Nullable Boolean hasHelpBtn);

    @Nullable
    public Boolean getHasHelpBtn() {
        return mHasHelpBtn;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }
}
