/*
 * Holds the views of the persistent_id_item layout, four ImageViews, six TextViews and the rlItem
 * ConstraintLayout, together with three bindable values: an AppColors, a MainViewModel and a
 * PersistentProfile. Static bind and inflate overloads without a component use DataBindingUtil's
 * default component and forward to deprecated overloads that call ViewDataBinding's bind or
 * inflateInternal with R.layout.persistent_id_item and cast the result. The three setters are
 * abstract and left to a subclass, while the getters return whatever was last stored in the
 * protected fields.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.persistantModel.PersistentProfile;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class PersistentIdItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDob;

    @NonNull
    public final ImageView ivDoc;

    @NonNull
    public final ImageView ivName;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ConstraintLayout rlItem;

    @NonNull
    public final TextView tvDob;

    @NonNull
    public final TextView tvDobValue;

    @NonNull
    public final TextView tvDoc;

    @NonNull
    public final TextView tvDocValue;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameValue;

    /**
     * Each bindable field starts null and is written only by the matching abstract setter's
     * implementation, so its getter returns null until that setter has run.
     */
    @Bindable
    protected AppColors mAppColor;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected PersistentProfile mModel;

    /**
     * Arguments follow the order of the fields and each view is stored as given, so a subclass
     * must pass the views in exactly this order or the public fields point at the wrong views.
     */
    public PersistentIdItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivDob, ImageView ivDoc, ImageView ivName, ImageView ivNext
            , ConstraintLayout rlItem, TextView tvDob, TextView tvDobValue, TextView tvDoc
            , TextView tvDocValue, TextView tvName, TextView tvNameValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDob = ivDob;
        this.ivDoc = ivDoc;
        this.ivName = ivName;
        this.ivNext = ivNext;
        this.rlItem = rlItem;
        this.tvDob = tvDob;
        this.tvDobValue = tvDobValue;
        this.tvDoc = tvDoc;
        this.tvDocValue = tvDocValue;
        this.tvName = tvName;
        this.tvNameValue = tvNameValue;
    }

    public static PersistentIdItemBinding bind(@NonNull View view) {
        return bind(view,DataBindingUtil.getDefaultComponent());
    }

    public static PersistentIdItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater,parent,attachToParent,DataBindingUtil.getDefaultComponent());
    }

    public static PersistentIdItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersistentIdItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PersistentIdItemBinding) bind(bindingComponent, view, R.layout.persistent_id_item);
    }

    @Deprecated
    public static PersistentIdItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The result is narrowed to PersistentIdItemBinding, and attachToParent decides whether
        // the new root is added to parent.
        return (PersistentIdItemBinding) inflateInternal(inflater, R.layout.persistent_id_item, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    public static PersistentIdItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // With no parent, the root gets no parent LayoutParams and is returned detached.
        return (PersistentIdItemBinding)inflateInternal(inflater, R.layout.persistent_id_item,null,false,bindingComponent);
    }

    public abstract void setAppColor(@Nullable AppColors appColor);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setModel(@Nullable PersistentProfile model);

    public AppColors getAppColor() {
        return mAppColor;
    }

    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public PersistentProfile getModel() {
        return mModel;
    }
}
