/*
 * Declares the binding for the language bottom sheet: a search field, a close icon, the root
 * layout, the language list and a heading text, all colored from one AppColors variable. The view
 * fields are final and set once by the constructor, and mAppColor is written only by the subclass
 * setter. Every inflate and bind overload targets sp_language_bottom_sheet, passing the default
 * DataBindingComponent when none is given.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class SpLanguageBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearchBarSheet;
    @NonNull
    public final ImageView ivCrossBtn;
    @NonNull
    public final ConstraintLayout langBsMainCl;
    @NonNull
    public final RecyclerView rvLanguageList;
    @NonNull
    public final TextView tvSelectionText;
    /**
     * Last color set given to setAppColor, returned unchanged by getAppColor; null until set.
     */
    @Bindable
    protected AppColors mAppColor;
    /**
     * Receives views already located by the subclass; the local field count it passes along is 0.
     */
    public SpLanguageBottomSheetBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etSearchBarSheet, ImageView ivCrossBtn,
        ConstraintLayout langBsMainCl, RecyclerView rvLanguageList, TextView tvSelectionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchBarSheet = etSearchBarSheet;
        this.ivCrossBtn = ivCrossBtn;
        this.langBsMainCl = langBsMainCl;
        this.rvLanguageList = rvLanguageList;
        this.tvSelectionText = tvSelectionText;
    }
    public abstract void setAppColor(@Nullable AppColors appColor);
    @Nullable
    public AppColors getAppColor() {
        return mAppColor;
    }
    /**
     * Returns the new binding. With attachToRoot false, the caller adds the root view to a parent
     * itself.
     */
    @NonNull
    public static SpLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil, which creates the
        // implementation class for it.
        return ViewDataBinding.<SpLanguageBottomSheetBinding>inflateInternal(inflater, R.layout.sp_language_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attaching, so layout params are not resolved against a container.
        return ViewDataBinding.<SpLanguageBottomSheetBinding>inflateInternal(inflater, R.layout.sp_language_bottom_sheet, null, false, bindingComponent);
    }
    @NonNull
    public static SpLanguageBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SpLanguageBottomSheetBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from sp_language_bottom_sheet, since the result is cast to this type.
        return (SpLanguageBottomSheetBinding)bind(component, view, R.layout.sp_language_bottom_sheet);
    }
}
