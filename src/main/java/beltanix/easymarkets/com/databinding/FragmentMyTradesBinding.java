/*
 * Gives typed references to the seven required child views of the fragment_my_trades layout plus
 * its RelativeLayout root. inflate creates the layout and forwards its root to bind. bind resolves
 * each child id in a set order and builds the instance through the private constructor only when
 * all of them are present; otherwise it throws. The references are final and set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class FragmentMyTradesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView fragmentMyTradesSelectAllButton;

  @NonNull
  public final CustomTextView fragmentMyTradesSelectButton;

  @NonNull
  public final LinearLayout fragmentMyTradesTopLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout mainToolbar;

  /**
   * The ViewPager2 and the Material TabLayout below are only held here; nothing in this class
   * connects them to each other.
   */
  @NonNull
  public final ViewPager2 myTradesViewPager;

  @NonNull
  public final TabLayout tradesTabBar;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private FragmentMyTradesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView fragmentMyTradesSelectAllButton,
      @NonNull CustomTextView fragmentMyTradesSelectButton,
      @NonNull LinearLayout fragmentMyTradesTopLayout, @NonNull ImageView logo,
      @NonNull RelativeLayout mainToolbar, @NonNull ViewPager2 myTradesViewPager,
      @NonNull TabLayout tradesTabBar) {
    this.rootView = rootView;
    this.fragmentMyTradesSelectAllButton = fragmentMyTradesSelectAllButton;
    this.fragmentMyTradesSelectButton = fragmentMyTradesSelectButton;
    this.fragmentMyTradesTopLayout = fragmentMyTradesTopLayout;
    this.logo = logo;
    this.mainToolbar = mainToolbar;
    this.myTradesViewPager = myTradesViewPager;
    this.tradesTabBar = tradesTabBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent only contributes layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_my_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTradesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id set to the failing id, and success returns from within. If
    // my_trades_view_pager were absent, the five lookups before it would have succeeded and id
    // would hold R.id.my_trades_view_pager.
    missingId: {
      id = R.id.fragment_my_trades_select_all_button;
      CustomTextView fragmentMyTradesSelectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyTradesSelectAllButton == null) {
        break missingId;
      }

      id = R.id.fragment_my_trades_select_button;
      CustomTextView fragmentMyTradesSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyTradesSelectButton == null) {
        break missingId;
      }

      id = R.id.fragment_my_trades_top_layout;
      LinearLayout fragmentMyTradesTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyTradesTopLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      RelativeLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.my_trades_view_pager;
      ViewPager2 myTradesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myTradesViewPager == null) {
        break missingId;
      }

      id = R.id.trades_tab_bar;
      TabLayout tradesTabBar = ViewBindings.findChildViewById(rootView, id);
      if (tradesTabBar == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException when the layout root is of another
      // class.
      return new FragmentMyTradesBinding((RelativeLayout) rootView, fragmentMyTradesSelectAllButton,
          fragmentMyTradesSelectButton, fragmentMyTradesTopLayout, logo, mainToolbar,
          myTradesViewPager, tradesTabBar);
    }
    // Names the first missing id in the exception message by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
