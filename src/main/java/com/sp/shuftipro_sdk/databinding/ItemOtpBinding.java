/*
 * Declares the abstract binding for the item_otp layout, holding the root mainContainer and a
 * bindable AppColors value, with static bind and inflate entry points. Each short overload fills
 * in DataBindingUtil's default component and forwards to a deprecated overload, which calls
 * ViewDataBinding's bind or inflateInternal with R.layout.item_otp and casts the result to this
 * type. ItemOtpBindingImpl supplies setAppColor, which stores mAppColor and schedules a rebind
 * that recolors the item.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

/**
 * item_otp binding
 */
public abstract class ItemOtpBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout mainContainer;

    /**
     * Read by getAppColor and written only through the subclass's setAppColor; while it is null
     * the item's colors fall back to 0 on each binding pass.
     */
    @Bindable
    protected AppColors mAppColor;

    public ItemOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout mainContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
    }


    public static ItemOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static ItemOtpBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    /**
     * value of binded variables
     * @return
     */
    public AppColors getAppColor() {
        return mAppColor;
    }

    /**
     * Set the binded variables
     * @param appColor
     */
    public abstract void setAppColor(@Nullable AppColors appColor);



    /**
     *
     * @param view
     * @param bindingComponent
     * @return object of ItemOtpBinding(it's a downcast basically)
     */
    @Deprecated
    public static ItemOtpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binding framework which binding to build for the view; the
        // result is then narrowed to ItemOtpBinding.
        return (ItemOtpBinding)bind(bindingComponent, view, R.layout.item_otp);
    }



    @Deprecated
    public static ItemOtpBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ItemOtpBinding)inflateInternal(inflater, R.layout.item_otp, parent, attachToParent, bindingComponent);
    }




    public static ItemOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemOtpBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable Object bindingComponent) {
        // No parent is given and attachToParent is false, so the returned root is detached and
        // gets no parent LayoutParams.
        return (ItemOtpBinding)inflateInternal(inflater, R.layout.item_otp, null, false, bindingComponent);
    }
}
