/*
 * Declares the binding for the bottom-sheet country layout. It holds references to that layout's
 * five views and one bindable AppColors variable, and offers static factories that inflate or bind
 * R.layout.fragment_bottom_sheet_dialog_country. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take one, and those call ViewDataBinding.
 * Setting the colours is left to FragmentBottomSheetDialogCountryBindingImpl: its setAppColor
 * stores the value in mAppColor and schedules a rebind, while getAppColor here just reads that
 * field back.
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

public abstract class FragmentBottomSheetDialogCountryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bttomSheetMainCl;

  @NonNull
  public final EditText etSearchBarSheet;

  @NonNull
  public final ImageView ivCrossBtn;

  @NonNull
  public final RecyclerView rvCountryList;

  @NonNull
  public final TextView tvSelectionText;

  /**
   * Protected so the subclass setter can write it. It stays null until setAppColor is called, so
   * getAppColor returns null before then.
   */
  @Bindable
  protected AppColors mAppColor;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The subclass passes 0 because this layout
   * observes no fields. The view arguments must already be resolved from the inflated layout; they
   * are stored unchanged in the final fields.
   */
  public FragmentBottomSheetDialogCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bttomSheetMainCl, EditText etSearchBarSheet,
      ImageView ivCrossBtn, RecyclerView rvCountryList, TextView tvSelectionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttomSheetMainCl = bttomSheetMainCl;
    this.etSearchBarSheet = etSearchBarSheet;
    this.ivCrossBtn = ivCrossBtn;
    this.rvCountryList = rvCountryList;
    this.tvSelectionText = tvSelectionText;
  }

  /**
   * The implementation records a dirty bit and requests a rebind, so the new colours reach the
   * views on the next binding pass rather than at once.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentBottomSheetDialogCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDialogCountryBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog_country, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the root view.
   */
  @NonNull
  public static FragmentBottomSheetDialogCountryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogCountryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDialogCountryBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog_country, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the result of ViewDataBinding.bind is cast
   * to this type.
   */
  public static FragmentBottomSheetDialogCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetDialogCountryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBottomSheetDialogCountryBinding)bind(component, view, R.layout.fragment_bottom_sheet_dialog_country);
  }
}
