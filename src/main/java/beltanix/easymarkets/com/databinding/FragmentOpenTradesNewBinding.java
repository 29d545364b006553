/*
 * Binds the fragment_open_trades_new layout: inflate builds it and bind finds a Button, an
 * empty-state label, a footer, a nested header, a LinearLayout, the trades RecyclerView, a debug
 * TextView and a plain View, checking IDs in that order. The header view is handed straight to
 * ItemPositionsOpenHeaderBinding.bind, and rlOpenTrades is the root cast rather than found. A
 * missing ID stops bind with a NullPointerException naming it, so no partly filled instance is
 * ever returned.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class FragmentOpenTradesNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeAllButton;

  @NonNull
  public final CustomTextView emptyLabel;

  @NonNull
  public final RelativeLayout footer;

  /**
   * A nested binding built from the view with ID fragment_open_trades_header; the header's own
   * children are reached through it.
   */
  @NonNull
  public final ItemPositionsOpenHeaderBinding fragmentOpenTradesHeader;

  @NonNull
  public final LinearLayout openTradesProgressIndicator;

  @NonNull
  public final RecyclerView openTradesRv;

  /**
   * Same object as the private rootView, exposed as a public field.
   */
  @NonNull
  public final RelativeLayout rlOpenTrades;

  /**
   * Required like every other field: a layout without tv_debug makes bind throw even though the
   * other views are present.
   */
  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final View view;

  private FragmentOpenTradesNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeAllButton, @NonNull CustomTextView emptyLabel,
      @NonNull RelativeLayout footer, @NonNull ItemPositionsOpenHeaderBinding fragmentOpenTradesHeader,
      @NonNull LinearLayout openTradesProgressIndicator, @NonNull RecyclerView openTradesRv,
      @NonNull RelativeLayout rlOpenTrades, @NonNull TextView tvDebug, @NonNull View view) {
    this.rootView = rootView;
    this.closeAllButton = closeAllButton;
    this.emptyLabel = emptyLabel;
    this.footer = footer;
    this.fragmentOpenTradesHeader = fragmentOpenTradesHeader;
    this.openTradesProgressIndicator = openTradesProgressIndicator;
    this.openTradesRv = openTradesRv;
    this.rlOpenTrades = rlOpenTrades;
    this.tvDebug = tvDebug;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTradesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTradesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the new root is returned and added to parent afterwards only
    // when asked; a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_open_trades_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenTradesNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_all_button;
      Button closeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAllButton == null) {
        break missingId;
      }

      id = R.id.empty_label;
      CustomTextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.fragment_open_trades_header;
      View fragmentOpenTradesHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpenTradesHeader == null) {
        break missingId;
      }
      // Bound as soon as the header view is found, before open_trades_progress_indicator and the
      // later IDs are checked, so an exception from the header's bind comes out of this call.
      ItemPositionsOpenHeaderBinding binding_fragmentOpenTradesHeader = ItemPositionsOpenHeaderBinding.bind(fragmentOpenTradesHeader);

      id = R.id.open_trades_progress_indicator;
      LinearLayout openTradesProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openTradesProgressIndicator == null) {
        break missingId;
      }

      id = R.id.open_trades_rv;
      RecyclerView openTradesRv = ViewBindings.findChildViewById(rootView, id);
      if (openTradesRv == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView and cannot match the root's own ID, so the
      // root is cast here instead, and rlOpenTrades ends up as the same object as the root.
      RelativeLayout rlOpenTrades = (RelativeLayout) rootView;

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentOpenTradesNewBinding((RelativeLayout) rootView, closeAllButton, emptyLabel,
          footer, binding_fragmentOpenTradesHeader, openTradesProgressIndicator, openTradesRv,
          rlOpenTrades, tvDebug, view);
    }
    // Reached only after a break; id is the first ID whose lookup returned null, converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
