/*
 * Declares the typed view fields and the single AppColors variable of the country_items layout,
 * plus static inflate and bind factories. Each factory without a component argument forwards to
 * its deprecated counterpart with DataBindingUtil's default component. That counterpart inflates
 * or binds R.layout.country_items through ViewDataBinding. A subclass such as
 * CountryItemsBindingImpl supplies setAppColor and the colour updates.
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

public abstract class CountryItemsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rlItem;
    @NonNull
    public final TextView tvCountryName;
    @NonNull
    public final TextView tvCountryflag;

    @Bindable
    protected AppColors mAppColor;

    /**
     * The views arrive already found by the subclass. The local field count goes straight to
     * ViewDataBinding.
     */
    public CountryItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rlItem, TextView tvCountryName, TextView tvCountryflag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlItem = rlItem;
        this.tvCountryName = tvCountryName;
        this.tvCountryflag = tvCountryflag;
    }

    public abstract void setAppColor(@Nullable AppColors appColor);

    @Nullable
    public AppColors getAppColor() {
        return mAppColor;
    }

    @NonNull
    public static CountryItemsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CountryItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CountryItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CountryItemsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent is used for layout params, and the root view is attached to it only when
        // attachToRoot is true.
        return ViewDataBinding.<CountryItemsBinding>inflateInternal(inflater, R.layout.country_items, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CountryItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<CountryItemsBinding>inflateInternal(inflater, R.layout.country_items, null, false, component);
    }
    @NonNull
    @Deprecated
    public static CountryItemsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated from R.layout.country_items instead of
        // inflating a new one.
        return (CountryItemsBinding)bind(component, view, R.layout.country_items);
    }
}
