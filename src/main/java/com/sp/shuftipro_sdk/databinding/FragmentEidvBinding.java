/*
 * Abstract binding for the fragment_eidv layout, whose only view is a WebView held in webView; it
 * declares no bindable variables. Each inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_eidv, and the shorter overloads
 * supply DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentEidvBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  public FragmentEidvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentEidvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEidvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEidvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEidvBinding>inflateInternal(inflater, R.layout.fragment_eidv, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEidvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached root whose layout params are not
    // taken from any parent.
    return ViewDataBinding.<FragmentEidvBinding>inflateInternal(inflater, R.layout.fragment_eidv, null, false, component);
  }

  public static FragmentEidvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEidvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if ViewDataBinding.bind returns a binding of this type for the view.
    return (FragmentEidvBinding)bind(component, view, R.layout.fragment_eidv);
  }
}
