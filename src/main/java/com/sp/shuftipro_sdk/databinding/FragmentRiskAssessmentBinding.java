/*
 * Declares the binding type for the risk assessment layout, which exposes a single WebView and no
 * variables. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_risk_assessment. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 * FragmentRiskAssessmentBindingImpl supplies the webView through the constructor.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public abstract class FragmentRiskAssessmentBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * FragmentRiskAssessmentBindingImpl passes 0.
     */
    public FragmentRiskAssessmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public static FragmentRiskAssessmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, when attachToRoot is false the parent only supplies layout
        // params and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRiskAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRiskAssessmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentRiskAssessmentBinding)ViewDataBinding.<FragmentRiskAssessmentBinding>inflateInternal(inflater, R.layout.fragment_risk_assessment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRiskAssessmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree.
        return (FragmentRiskAssessmentBinding)ViewDataBinding.<FragmentRiskAssessmentBinding>inflateInternal(inflater, R.layout.fragment_risk_assessment, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentRiskAssessmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRiskAssessmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRiskAssessmentBinding)bind(component, view, R.layout.fragment_risk_assessment);
    }
}
