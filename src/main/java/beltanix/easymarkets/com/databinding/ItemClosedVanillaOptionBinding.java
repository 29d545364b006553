/*
 * Binds the item_closed_vanilla_option layout: seven custom text views, an inner LinearLayout and
 * a progress bar, all under a LinearLayout root, each exposed as a final field. inflate creates
 * the tree from the layout resource and passes the root to bind, and bind can also be used on its
 * own with an existing tree. bind resolves the nine children in a fixed order and stops at the
 * first missing one with a NullPointerException naming it. So an instance exists only when every
 * child was found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * Seven of the field names are their R.id names with the leading underscore dropped and the first
 * letter in upper case, so a text search for a field will not find the ID it is bound from.
 */
public final class ItemClosedVanillaOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewWithAutoResize ItemClosedVanillaClosedRate;

  @NonNull
  public final CustomTextViewWithAutoResize ItemClosedVanillaOpenRate;

  @NonNull
  public final CustomTextView ItemClosedVanillaPair;

  @NonNull
  public final CustomTextViewWithAutoResize ItemClosedVanillaPl;

  @NonNull
  public final CustomTextView ItemClosedVanillaPlLabel;

  @NonNull
  public final CustomTextViewWithAutoResize ItemClosedVanillaSpec;

  @NonNull
  public final CustomTextViewBolder ItemClosedVanillaTime;

  @NonNull
  public final LinearLayout itemMyClosedTradeSwipedLayout;

  @NonNull
  public final ProgressBar itemProgressBar;

  /**
   * Only bind calls this, once every lookup has returned a view; the parameter order follows the
   * lookup order.
   */
  private ItemClosedVanillaOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewWithAutoResize ItemClosedVanillaClosedRate,
      @NonNull CustomTextViewWithAutoResize ItemClosedVanillaOpenRate,
      @NonNull CustomTextView ItemClosedVanillaPair,
      @NonNull CustomTextViewWithAutoResize ItemClosedVanillaPl,
      @NonNull CustomTextView ItemClosedVanillaPlLabel,
      @NonNull CustomTextViewWithAutoResize ItemClosedVanillaSpec,
      @NonNull CustomTextViewBolder ItemClosedVanillaTime,
      @NonNull LinearLayout itemMyClosedTradeSwipedLayout, @NonNull ProgressBar itemProgressBar) {
    this.rootView = rootView;
    this.ItemClosedVanillaClosedRate = ItemClosedVanillaClosedRate;
    this.ItemClosedVanillaOpenRate = ItemClosedVanillaOpenRate;
    this.ItemClosedVanillaPair = ItemClosedVanillaPair;
    this.ItemClosedVanillaPl = ItemClosedVanillaPl;
    this.ItemClosedVanillaPlLabel = ItemClosedVanillaPlLabel;
    this.ItemClosedVanillaSpec = ItemClosedVanillaSpec;
    this.ItemClosedVanillaTime = ItemClosedVanillaTime;
    this.itemMyClosedTradeSwipedLayout = itemMyClosedTradeSwipedLayout;
    this.itemProgressBar = itemProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClosedVanillaOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root carries no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClosedVanillaOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the item root instead of the parent;
    // attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.item_closed_vanilla_option, parent, false);
    // This path dereferences parent, so parent must not be null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClosedVanillaOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id._itemClosedVanillaClosedRate;
      // findChildViewById looks through the descendants of rootView for this ID and returns null
      // if it is absent; that null leads to the break.
      CustomTextViewWithAutoResize ItemClosedVanillaClosedRate = ViewBindings.findChildViewById(rootView, id);
      if (ItemClosedVanillaClosedRate == null) {
        break missingId;
      }

      id = R.id._itemClosedVanillaOpenRate;
      CustomTextViewWithAutoResize ItemClosedVanillaOpenRate = ViewBindings.findChildViewById(rootView, id);
      if (ItemClosedVanillaOpenRate == null) {
        break missingId;
      }

      id = R.id._itemClosedVanillaPair;
      CustomTextView ItemClosedVanillaPair = ViewBindings.findChildViewById(rootView, id);
      if (ItemClosedVanillaPair == null) {
        break missingId;
      }

      id = R.id._itemClosedVanillaPl;
      CustomTextViewWithAutoResize ItemClosedVanillaPl = ViewBindings.findChildViewById(rootView, id);
      if (ItemClosedVanillaPl == null) {
        break missingId;
      }

      id = R.id._itemClosedVanillaPlLabel;
      CustomTextView ItemClosedVanillaPlLabel = ViewBindings.findChildViewById(rootView, id);
      if (ItemClosedVanillaPlLabel == null) {
        break missingId;
      }

      id = R.id._itemClosedVanillaSpec;
      CustomTextViewWithAutoResize ItemClosedVanillaSpec = ViewBindings.findChildViewById(rootView, id);
      if (ItemClosedVanillaSpec == null) {
        break missingId;
      }

      id = R.id._itemClosedVanillaTime;
      CustomTextViewBolder ItemClosedVanillaTime = ViewBindings.findChildViewById(rootView, id);
      if (ItemClosedVanillaTime == null) {
        break missingId;
      }

      // The two IDs here follow a different naming style from the seven above; the lookup order
      // still sets which missing view gets reported first.
      id = R.id.item_my_closed_trade_swiped_layout;
      LinearLayout itemMyClosedTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyClosedTradeSwipedLayout == null) {
        break missingId;
      }

      id = R.id.item_progress_bar;
      ProgressBar itemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressBar == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout; a root of another type fails this cast with a
      // ClassCastException after all nine children were found.
      return new ItemClosedVanillaOptionBinding((LinearLayout) rootView,
          ItemClosedVanillaClosedRate, ItemClosedVanillaOpenRate, ItemClosedVanillaPair,
          ItemClosedVanillaPl, ItemClosedVanillaPlLabel, ItemClosedVanillaSpec,
          ItemClosedVanillaTime, itemMyClosedTradeSwipedLayout, itemProgressBar);
    }
    // The block is left only through a break, so id is the first unresolved ID. For example, if
    // _itemClosedVanillaPl and item_progress_bar are both missing, the message names
    // _itemClosedVanillaPl because its check comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
