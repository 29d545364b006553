/*
 * Declares the abstract binding for the language_items layout, holding the mainLayout root, the
 * tvLanguage text view and a bindable AppColors value. Static bind and inflate overloads without a
 * component use DataBindingUtil's default component and delegate to deprecated overloads, which
 * call ViewDataBinding's bind or inflateInternal with R.layout.language_items and cast to this
 * type. LanguageItemsBindingImpl implements setAppColor by storing the value and scheduling a
 * rebind that recolors tvLanguage.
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

public abstract class LanguageItemsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView tvLanguage;

    /**
     * Null until setAppColor is called; a null value leaves tvLanguage with text color 0 on the
     * next binding pass.
     */
    @Bindable
    protected AppColors mAppColor;

    public LanguageItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,ConstraintLayout mainLayout,
                                   TextView tvLanguage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.tvLanguage = tvLanguage;
    }

    public static LanguageItemsBinding bind(@NonNull View view) {
        return bind(view,DataBindingUtil.getDefaultComponent());
    }

    public static LanguageItemsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater,parent,attachToParent,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanguageItemsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        // Passes a null parent with attachToParent false, so the inflated root is returned
        // unattached.
        return (LanguageItemsBinding)inflateInternal(inflater, R.layout.language_items,null,false,bindingComponent);
    }

    public static LanguageItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanguageItemsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LanguageItemsBinding)bind(bindingComponent, view, R.layout.language_items);
    }

    @Deprecated
    public static LanguageItemsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (LanguageItemsBinding) inflateInternal(inflater, R.layout.language_items, parent, attachToParent, bindingComponent);
    }

    public AppColors getAppColor() {
        return mAppColor;
    }

    /**
     * The only writer of mAppColor; the subclass also sets dirty bit 0x1 and notifies property 6
     * before requesting a rebind.
     */
    public abstract void setAppColor(@Nullable AppColors appColor);
}
