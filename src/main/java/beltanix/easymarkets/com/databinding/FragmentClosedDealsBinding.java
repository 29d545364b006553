/*
 * Binds the fragment_closed_deals layout: a no-trades text, a header, a progress layout, a
 * RecyclerView and a container. The header is wrapped in its own nested binding rather than held
 * as a plain view. Every inflate path ends in bind, which searches the root for each ID in a fixed
 * order and either returns the full binding or throws, naming the first missing ID.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class FragmentClosedDealsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView fragmentClosedDealsNoTrades;

  /**
   * Holds a nested binding, built by passing the view found under fragment_closed_trades_header to
   * ModulePositionsClosedDateViewBinding.bind.
   */
  @NonNull
  public final ModulePositionsClosedDateViewBinding fragmentClosedTradesHeader;

  @NonNull
  public final LinearLayout fragmentClosedTradesProgressbar;

  @NonNull
  public final RecyclerView openTradesRv;

  @NonNull
  public final LinearLayout tabLayoutClosedPositionsParentContainer;

  private FragmentClosedDealsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView fragmentClosedDealsNoTrades,
      @NonNull ModulePositionsClosedDateViewBinding fragmentClosedTradesHeader,
      @NonNull LinearLayout fragmentClosedTradesProgressbar, @NonNull RecyclerView openTradesRv,
      @NonNull LinearLayout tabLayoutClosedPositionsParentContainer) {
    this.rootView = rootView;
    this.fragmentClosedDealsNoTrades = fragmentClosedDealsNoTrades;
    this.fragmentClosedTradesHeader = fragmentClosedTradesHeader;
    this.fragmentClosedTradesProgressbar = fragmentClosedTradesProgressbar;
    this.openTradesRv = openTradesRv;
    this.tabLayoutClosedPositionsParentContainer = tabLayoutClosedPositionsParentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosedDealsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a free-standing root that has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosedDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the addView call does it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_closed_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosedDealsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.fragment_closed_deals_no_trades;
      CustomTextView fragmentClosedDealsNoTrades = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClosedDealsNoTrades == null) {
        break missingId;
      }

      id = R.id.fragment_closed_trades_header;
      // Fetched as a plain View, since only its presence is checked here; the typed wrapping comes
      // next.
      View fragmentClosedTradesHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClosedTradesHeader == null) {
        break missingId;
      }
      // Runs before the progress bar, RecyclerView and container lookups, so it runs even when one
      // of those is missing. id is not updated by anything inside this call.
      ModulePositionsClosedDateViewBinding binding_fragmentClosedTradesHeader = ModulePositionsClosedDateViewBinding.bind(fragmentClosedTradesHeader);

      id = R.id.fragment_closed_trades_progressbar;
      LinearLayout fragmentClosedTradesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClosedTradesProgressbar == null) {
        break missingId;
      }

      id = R.id.open_trades_rv;
      RecyclerView openTradesRv = ViewBindings.findChildViewById(rootView, id);
      if (openTradesRv == null) {
        break missingId;
      }

      id = R.id.tab_layout_closed_positions_parent_container;
      LinearLayout tabLayoutClosedPositionsParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutClosedPositionsParentContainer == null) {
        break missingId;
      }

      // The root cast comes last. A wrong root type is only seen once every child lookup has
      // passed.
      return new FragmentClosedDealsBinding((RelativeLayout) rootView, fragmentClosedDealsNoTrades,
          binding_fragmentClosedTradesHeader, fragmentClosedTradesProgressbar, openTradesRv,
          tabLayoutClosedPositionsParentContainer);
    }
    // id holds the ID that failed. If open_trades_rv is absent, for example, the message names it,
    // and the container lookup after it is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
