/*
 * Provides typed views for the layout_markets_tabs resource. It has the same ids and field names
 * as the fake-tabs binding, except that easy_tab_layout must be an EasyTabs. inflate builds the
 * tree and passes it to bind. bind resolves eleven children in order and either returns a binding
 * with every field non-null or throws a NullPointerException naming the first missing id. The
 * ConstraintLayout root doubles as the tradingTabs field.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.newarch.easytablayout.EasyTabs;

public final class LayoutMarketsTabsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means a root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EasyTabs. A view of another class under easy_tab_layout makes the assignment in bind
   * throw ClassCastException instead of returning null.
   */
  @NonNull
  public final EasyTabs easyTabLayout;

  @NonNull
  public final TabLayout fragmentMainTabLayout;

  /**
   * The indicator fields are typed only as View, so callers have just View members on them without
   * a cast.
   */
  @NonNull
  public final View indicatorCommodities;

  @NonNull
  public final View indicatorCrypto;

  @NonNull
  public final View indicatorForex;

  @NonNull
  public final View indicatorIndicies;

  @NonNull
  public final View indicatorMetals;

  @NonNull
  public final CustomEditText searchEditText;

  @NonNull
  public final ImageView searchEditTextDeleteButton;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout topTabsIndicatorLayout;

  /**
   * Not looked up by id. bind assigns the root itself, so this is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout tradingTabs;

  /**
   * Private; the only caller is bind, once all eleven children are found.
   */
  private LayoutMarketsTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyTabs easyTabLayout, @NonNull TabLayout fragmentMainTabLayout,
      @NonNull View indicatorCommodities, @NonNull View indicatorCrypto,
      @NonNull View indicatorForex, @NonNull View indicatorIndicies, @NonNull View indicatorMetals,
      @NonNull CustomEditText searchEditText, @NonNull ImageView searchEditTextDeleteButton,
      @NonNull RelativeLayout searchLayout, @NonNull LinearLayout topTabsIndicatorLayout,
      @NonNull ConstraintLayout tradingTabs) {
    this.rootView = rootView;
    this.easyTabLayout = easyTabLayout;
    this.fragmentMainTabLayout = fragmentMainTabLayout;
    this.indicatorCommodities = indicatorCommodities;
    this.indicatorCrypto = indicatorCrypto;
    this.indicatorForex = indicatorForex;
    this.indicatorIndicies = indicatorIndicies;
    this.indicatorMetals = indicatorMetals;
    this.searchEditText = searchEditText;
    this.searchEditTextDeleteButton = searchEditTextDeleteButton;
    this.searchLayout = searchLayout;
    this.topTabsIndicatorLayout = topTabsIndicatorLayout;
    this.tradingTabs = tradingTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added below only if requested. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_markets_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketsTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order of these lookups fixes which id is reported. For example, if indicator_crypto and
    // search_layout are both missing, bind stops at indicator_crypto, the fourth lookup, and never
    // reaches search_layout.
    missingId: {
      id = R.id.easy_tab_layout;
      EasyTabs easyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (easyTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_main_tab_layout;
      TabLayout fragmentMainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainTabLayout == null) {
        break missingId;
      }

      id = R.id.indicator_commodities;
      View indicatorCommodities = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCommodities == null) {
        break missingId;
      }

      id = R.id.indicator_crypto;
      View indicatorCrypto = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCrypto == null) {
        break missingId;
      }

      id = R.id.indicator_forex;
      View indicatorForex = ViewBindings.findChildViewById(rootView, id);
      if (indicatorForex == null) {
        break missingId;
      }

      id = R.id.indicator_indicies;
      View indicatorIndicies = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIndicies == null) {
        break missingId;
      }

      id = R.id.indicator_metals;
      View indicatorMetals = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMetals == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      CustomEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_edit_text_delete_button;
      ImageView searchEditTextDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextDeleteButton == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.top_tabs_indicator_layout;
      LinearLayout topTabsIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabsIndicatorLayout == null) {
        break missingId;
      }

      // The root stands in for tradingTabs directly, since findChildViewById searches below
      // rootView and would not return the root itself.
      ConstraintLayout tradingTabs = (ConstraintLayout) rootView;

      return new LayoutMarketsTabsBinding((ConstraintLayout) rootView, easyTabLayout,
          fragmentMainTabLayout, indicatorCommodities, indicatorCrypto, indicatorForex,
          indicatorIndicies, indicatorMetals, searchEditText, searchEditTextDeleteButton,
          searchLayout, topTabsIndicatorLayout, tradingTabs);
    }
    // Reached only after a failed lookup. The id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
