/*
 * Declares the binding for one supported-type list item: an image, a root ConstraintLayout and a
 * title, bound to an IconTextModel and an AppColors color set. The view fields are final and
 * filled once by the constructor. The model fields are written only by the subclass setters, which
 * also schedule rebinding. Every inflate and bind overload targets sp_item_supported_types, using
 * the default DataBindingComponent when none is passed.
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
import com.sp.shuftipro_sdk.models.IconTextModel;

public abstract class SpItemSupportedTypesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView listImage;
    @NonNull
    public final ConstraintLayout supTypeItemMainCl;
    @NonNull
    public final TextView title;
    /**
     * Holds the last values passed to the setters; the getters return them as they are, null until
     * set.
     */
    @Bindable
    protected IconTextModel mModel;
    @Bindable
    protected AppColors mAppColor;
    /**
     * The local field count comes from the subclass, which observes nothing and passes 0.
     */
    public SpItemSupportedTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView listImage, ConstraintLayout supTypeItemMainCl, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listImage = listImage;
        this.supTypeItemMainCl = supTypeItemMainCl;
        this.title = title;
    }
    public abstract void setModel(@Nullable IconTextModel model);
    @Nullable
    public IconTextModel getModel() {
        return mModel;
    }
    public abstract void setAppColor(@Nullable AppColors appColor);
    @Nullable
    public AppColors getAppColor() {
        return mAppColor;
    }
    /**
     * Returns the new binding. With attachToRoot false, the caller must add the root view to a
     * parent itself.
     */
    @NonNull
    public static SpItemSupportedTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpItemSupportedTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil, which creates the
        // implementation class registered for it.
        return ViewDataBinding.<SpItemSupportedTypesBinding>inflateInternal(inflater, R.layout.sp_item_supported_types, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpItemSupportedTypesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpItemSupportedTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against a parent.
        return ViewDataBinding.<SpItemSupportedTypesBinding>inflateInternal(inflater, R.layout.sp_item_supported_types, null, false, bindingComponent);
    }
    @NonNull
    public static SpItemSupportedTypesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SpItemSupportedTypesBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must have been inflated from sp_item_supported_types, since the result is cast
        // to this type.
        return (SpItemSupportedTypesBinding)bind(component, view, R.layout.sp_item_supported_types);
    }
}
