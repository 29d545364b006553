/*
 * Provides typed views for the layout_markets_fake_tabs resource, whose tab area uses
 * FakeEasyTabs. It also exposes a TabLayout, five indicator views, a search field with a delete
 * button, its surrounding layout, and an indicator row. inflate builds the tree and calls bind.
 * bind looks up eleven children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException with that id's name. The ConstraintLayout root is exposed twice, as
 * getRoot() and as tradingTabs.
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
import beltanix.easymarkets.com.newarch.easytablayout.FakeEasyTabs;

public final class LayoutMarketsFakeTabsBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to ConstraintLayout, so a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id easy_tab_layout must be a FakeEasyTabs. The generic lookup result is cast on
   * assignment in bind, so a different class there throws ClassCastException.
   */
  @NonNull
  public final FakeEasyTabs easyTabLayout;

  @NonNull
  public final TabLayout fragmentMainTabLayout;

  /**
   * The five indicator fields are plain View, so callers reach only View members on them, such as
   * visibility or background, unless they cast.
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
   * The same object as rootView. bind does not search for it but uses the root itself, so
   * tradingTabs and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout tradingTabs;

  /**
   * Private, so instances come only from bind, with all twelve fields set.
   */
  private LayoutMarketsFakeTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeEasyTabs easyTabLayout, @NonNull TabLayout fragmentMainTabLayout,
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
  public static LayoutMarketsFakeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketsFakeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_markets_fake_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketsFakeTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // There are eleven lookups, from easy_tab_layout to top_tabs_indicator_layout. If, say, only
    // search_layout is missing, the first nine succeed, the tenth breaks, and id names
    // search_layout.
    missingId: {
      id = R.id.easy_tab_layout;
      FakeEasyTabs easyTabLayout = ViewBindings.findChildViewById(rootView, id);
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

      // No lookup is done here because the root is not a child of itself. The cast is the only
      // check, and it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout tradingTabs = (ConstraintLayout) rootView;

      return new LayoutMarketsFakeTabsBinding((ConstraintLayout) rootView, easyTabLayout,
          fragmentMainTabLayout, indicatorCommodities, indicatorCrypto, indicatorForex,
          indicatorIndicies, indicatorMetals, searchEditText, searchEditTextDeleteButton,
          searchLayout, topTabsIndicatorLayout, tradingTabs);
    }
    // id holds whichever lookup returned null, and the message names it through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
