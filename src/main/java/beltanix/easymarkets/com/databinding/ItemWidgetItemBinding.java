/*
 * Binds a layout with sixteen typed view fields under a RelativeLayout root: containers, four
 * images, a button and six text views. Fifteen of them are found by id in bind, which stops at the
 * first absent one and throws with its resource name. The sixteenth, rlItem, is the root itself.
 * bind then passes everything to the private constructor. The inflate overloads only inflate the
 * layout, optionally add it to a parent, and delegate to bind.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ItemWidgetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final ImageView baseCurrency;

  @NonNull
  public final Button btnItem;

  @NonNull
  public final ImageView commoditiesBaseCurrency;

  @NonNull
  public final RelativeLayout indicator;

  @NonNull
  public final ImageView itemMarketsShares;

  @NonNull
  public final ImageView nonBaseCurrency;

  @NonNull
  public final LinearLayout rel3;

  @NonNull
  public final RelativeLayout rel4;

  /**
   * This is the same object as rootView. bind takes it from the root instead of looking it up, so
   * it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDailyHigh;

  @NonNull
  public final TextView tvDailyLow;

  @NonNull
  public final TextView tvInstrument;

  @NonNull
  public final TextView tvSell;

  /**
   * The order must match the fields. Four ImageViews, six TextViews and three RelativeLayouts
   * share types, so a swapped argument compiles but binds the wrong view.
   */
  private ItemWidgetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull ImageView baseCurrency,
      @NonNull Button btnItem, @NonNull ImageView commoditiesBaseCurrency,
      @NonNull RelativeLayout indicator, @NonNull ImageView itemMarketsShares,
      @NonNull ImageView nonBaseCurrency, @NonNull LinearLayout rel3, @NonNull RelativeLayout rel4,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvBuy, @NonNull TextView tvChange,
      @NonNull TextView tvDailyHigh, @NonNull TextView tvDailyLow, @NonNull TextView tvInstrument,
      @NonNull TextView tvSell) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.baseCurrency = baseCurrency;
    this.btnItem = btnItem;
    this.commoditiesBaseCurrency = commoditiesBaseCurrency;
    this.indicator = indicator;
    this.itemMarketsShares = itemMarketsShares;
    this.nonBaseCurrency = nonBaseCurrency;
    this.rel3 = rel3;
    this.rel4 = rel4;
    this.rlItem = rlItem;
    this.tvBuy = tvBuy;
    this.tvChange = tvChange;
    this.tvDailyHigh = tvDailyHigh;
    this.tvDailyLow = tvDailyLow;
    this.tvInstrument = tvInstrument;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and the parent only provides layout params. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checks go in field order. For example, with base_currency missing, only background_layout
      // has been found, id stays at base_currency, and the thrown message names it.
      id = R.id.background_layout;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.base_currency;
      ImageView baseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (baseCurrency == null) {
        break missingId;
      }

      id = R.id.btnItem;
      Button btnItem = ViewBindings.findChildViewById(rootView, id);
      if (btnItem == null) {
        break missingId;
      }

      id = R.id.commodities_base_currency;
      ImageView commoditiesBaseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (commoditiesBaseCurrency == null) {
        break missingId;
      }

      id = R.id.indicator;
      RelativeLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_markets_shares;
      ImageView itemMarketsShares = ViewBindings.findChildViewById(rootView, id);
      if (itemMarketsShares == null) {
        break missingId;
      }

      id = R.id.non_base_currency;
      ImageView nonBaseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (nonBaseCurrency == null) {
        break missingId;
      }

      id = R.id.rel3;
      LinearLayout rel3 = ViewBindings.findChildViewById(rootView, id);
      if (rel3 == null) {
        break missingId;
      }

      id = R.id.rel4;
      RelativeLayout rel4 = ViewBindings.findChildViewById(rootView, id);
      if (rel4 == null) {
        break missingId;
      }

      // This is taken from the root by cast rather than found by id, so id is not changed here. A
      // root that is not a RelativeLayout throws ClassCastException at this point.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      // The next check still uses the id-based path. A missing tvBuy leaves id at tvBuy even
      // though rlItem came between it and rel4.
      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvDailyHigh;
      TextView tvDailyHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyHigh == null) {
        break missingId;
      }

      id = R.id.tvDailyLow;
      TextView tvDailyLow = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLow == null) {
        break missingId;
      }

      id = R.id.tvInstrument;
      TextView tvInstrument = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrument == null) {
        break missingId;
      }

      id = R.id.tvSell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once again as rlItem, so both refer
      // to one view.
      return new ItemWidgetItemBinding((RelativeLayout) rootView, backgroundLayout, baseCurrency,
          btnItem, commoditiesBaseCurrency, indicator, itemMarketsShares, nonBaseCurrency, rel3,
          rel4, rlItem, tvBuy, tvChange, tvDailyHigh, tvDailyLow, tvInstrument, tvSell);
    }
    // This is reached only after a break, so id always holds the id of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
