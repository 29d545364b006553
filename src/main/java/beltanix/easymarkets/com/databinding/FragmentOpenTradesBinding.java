/*
 * Binds the fragment_open_trades layout: inflate builds it and bind looks up a bold text view, a
 * nested header, a RelativeLayout, the trades RecyclerView and a plain View, in that order. The
 * header's own children are bound by ItemPositionsOpenHeaderBinding.bind, and rlOpenTrades is the
 * root itself rather than a looked-up child. The first missing ID ends bind with a
 * NullPointerException naming it.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentOpenTradesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextViewBold closeTradingButton;

  /**
   * A nested binding rather than a view, built from the view with ID fragment_open_trades_header,
   * so the header's children are reached through this object and not as fields here.
   */
  @NonNull
  public final ItemPositionsOpenHeaderBinding fragmentOpenTradesHeader;

  @NonNull
  public final RelativeLayout fragmentPagerMyTrades;

  @NonNull
  public final RecyclerView openTradesRv;

  /**
   * Same object as the private rootView, exposed as a public field.
   */
  @NonNull
  public final RelativeLayout rlOpenTrades;

  @NonNull
  public final View view;

  private FragmentOpenTradesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewBold closeTradingButton,
      @NonNull ItemPositionsOpenHeaderBinding fragmentOpenTradesHeader,
      @NonNull RelativeLayout fragmentPagerMyTrades, @NonNull RecyclerView openTradesRv,
      @NonNull RelativeLayout rlOpenTrades, @NonNull View view) {
    this.rootView = rootView;
    this.closeTradingButton = closeTradingButton;
    this.fragmentOpenTradesHeader = fragmentOpenTradesHeader;
    this.fragmentPagerMyTrades = fragmentPagerMyTrades;
    this.openTradesRv = openTradesRv;
    this.rlOpenTrades = rlOpenTrades;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the return value is the new root; adding to parent
    // happens afterwards and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_open_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenTradesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_trading_button;
      CustomTextViewBold closeTradingButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTradingButton == null) {
        break missingId;
      }

      id = R.id.fragment_open_trades_header;
      View fragmentOpenTradesHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpenTradesHeader == null) {
        break missingId;
      }
      // The header is bound right after it is found, before fragment_pager_my_trades and the later
      // IDs are checked, so any exception from ItemPositionsOpenHeaderBinding.bind comes out of
      // this call.
      ItemPositionsOpenHeaderBinding binding_fragmentOpenTradesHeader = ItemPositionsOpenHeaderBinding.bind(fragmentOpenTradesHeader);

      id = R.id.fragment_pager_my_trades;
      RelativeLayout fragmentPagerMyTrades = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPagerMyTrades == null) {
        break missingId;
      }

      id = R.id.open_trades_rv;
      RecyclerView openTradesRv = ViewBindings.findChildViewById(rootView, id);
      if (openTradesRv == null) {
        break missingId;
      }

      // Not looked up: findChildViewById only searches below rootView, so the root's own ID cannot
      // be found that way; the cast makes rlOpenTrades the same object as the root.
      RelativeLayout rlOpenTrades = (RelativeLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentOpenTradesBinding((RelativeLayout) rootView, closeTradingButton,
          binding_fragmentOpenTradesHeader, fragmentPagerMyTrades, openTradesRv, rlOpenTrades,
          view);
    }
    // Reached only through a break, with id naming the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
