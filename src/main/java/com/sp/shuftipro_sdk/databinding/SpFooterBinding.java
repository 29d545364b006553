/*
 * Declares the footer layout binding. It holds final references to the footer's logo images, web
 * views, containers and "powered by" text, the bindable color set, view model and view, and static
 * entry points that inflate or bind the sp_footer layout. The setters are abstract:
 * SpFooterBindingImpl implements them and applies the values to the views.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class SpFooterBinding extends ViewDataBinding {
    /**
     * These view fields are set once in the constructor from views found in the layout and cannot
     * be reassigned.
     */
    @NonNull
    public final ImageView brandLogo;
    @NonNull
    public final ImageView brandLogoWhiteLabel;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvPoweredBy;
    @NonNull
    public final WebView webViewBrandLogo;
    @NonNull
    public final WebView webViewBrandLogoWhiteLable;
    /**
     * The bindable inputs are protected so the implementation can write them; the getters below
     * return only what was last set, and null until then.
     */
    @Bindable
    protected AppColors mAppColor;
    @Bindable
    protected MainViewModel mMainViewModel;
    @Bindable
    protected View mView;

    public SpFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView brandLogo, ImageView brandLogoWhiteLabel, ConstraintLayout container,
            ConstraintLayout footer, ImageView ivLogo, TextView tvPoweredBy,
            WebView webViewBrandLogo, WebView webViewBrandLogoWhiteLable) {
        // The local field count tells the base class how many observable values the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandLogo = brandLogo;
        this.brandLogoWhiteLabel = brandLogoWhiteLabel;
        this.container = container;
        this.footer = footer;
        this.ivLogo = ivLogo;
        this.tvPoweredBy = tvPoweredBy;
        this.webViewBrandLogo = webViewBrandLogo;
        this.webViewBrandLogoWhiteLable = webViewBrandLogoWhiteLable;
    }

    @NonNull
    public static SpFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overload with an explicit component
        // does the work through inflateInternal with the sp_footer layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SpFooterBinding>inflateInternal(inflater, R.layout.sp_footer, root, attachToRoot, component);
    }

    @NonNull
    public static SpFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is not attached anywhere, so the caller must add the
        // binding root itself.
        return ViewDataBinding.<SpFooterBinding>inflateInternal(inflater, R.layout.sp_footer, null, false, component);
    }

    public static SpFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes that the view's layout is
        // sp_footer.
        return (SpFooterBinding)bind(component, view, R.layout.sp_footer);
    }

    public abstract void setAppColor(@Nullable AppColors appColor);

    @Nullable
    public AppColors getAppColor() {
        return mAppColor;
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
