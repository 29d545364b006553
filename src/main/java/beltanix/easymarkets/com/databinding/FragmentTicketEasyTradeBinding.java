/*
 * Holds typed references to the views of the fragment_ticket_easy_trade layout so callers avoid
 * repeated lookups. Callers get an instance through inflate, which inflates the layout and passes
 * its root to bind, or they call bind directly on a root that is already inflated. bind looks up
 * each required view by id in a fixed order and wraps the three included sub-layouts in their own
 * binding objects. Only then does it call the private constructor, so a constructed binding has
 * every field set. A missing view aborts binding with a NullPointerException that names the
 * resource, rather than returning a partial object.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.newarch.widgets.PotentialPayoutWidget;

public final class FragmentTicketEasyTradeBinding implements ViewBinding {
  /**
   * The layout's root, cast to ScrollView in bind and exposed through getRoot rather than as a
   * public field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout actionShowExpirationDates;

  @NonNull
  public final AppCompatImageView actionShowExpirationDatesIv;

  @NonNull
  public final CustomTextView etCcChargeTv;

  @NonNull
  public final LinearLayout etTotalMarginLl;

  @NonNull
  public final CustomTextView etTotalMarginTv;

  /**
   * Binding for the included inside-viewer sub-layout rather than a plain view; its own views are
   * reached through this object.
   */
  @NonNull
  public final ModuleTradingTicketInsideViewerBinding insideViewer;

  @NonNull
  public final ImageView mainItemFavorites;

  @NonNull
  public final ModuleTradingTicketSpringTradeCompletionButtonsBinding moduleTradingTicketSpringTradeCompletionButtons;

  @NonNull
  public final PotentialPayoutWidget potentialPayoutWidget;

  @NonNull
  public final LinearLayout springTradeDurationButtonLayout;

  @NonNull
  public final ModuleTradingTicketSpringTradeRiskBinding springTradeRiskContainer;

  @NonNull
  public final LinearLayout tradingTicketCollapseContainer;

  @NonNull
  public final CustomTextView viewTicketCurrencyViewPairTitle;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has been
   * checked for null first.
   */
  private FragmentTicketEasyTradeBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout actionShowExpirationDates,
      @NonNull AppCompatImageView actionShowExpirationDatesIv,
      @NonNull CustomTextView etCcChargeTv, @NonNull LinearLayout etTotalMarginLl,
      @NonNull CustomTextView etTotalMarginTv,
      @NonNull ModuleTradingTicketInsideViewerBinding insideViewer,
      @NonNull ImageView mainItemFavorites,
      @NonNull ModuleTradingTicketSpringTradeCompletionButtonsBinding moduleTradingTicketSpringTradeCompletionButtons,
      @NonNull PotentialPayoutWidget potentialPayoutWidget,
      @NonNull LinearLayout springTradeDurationButtonLayout,
      @NonNull ModuleTradingTicketSpringTradeRiskBinding springTradeRiskContainer,
      @NonNull LinearLayout tradingTicketCollapseContainer,
      @NonNull CustomTextView viewTicketCurrencyViewPairTitle) {
    this.rootView = rootView;
    this.actionShowExpirationDates = actionShowExpirationDates;
    this.actionShowExpirationDatesIv = actionShowExpirationDatesIv;
    this.etCcChargeTv = etCcChargeTv;
    this.etTotalMarginLl = etTotalMarginLl;
    this.etTotalMarginTv = etTotalMarginTv;
    this.insideViewer = insideViewer;
    this.mainItemFavorites = mainItemFavorites;
    this.moduleTradingTicketSpringTradeCompletionButtons = moduleTradingTicketSpringTradeCompletionButtons;
    this.potentialPayoutWidget = potentialPayoutWidget;
    this.springTradeDurationButtonLayout = springTradeDurationButtonLayout;
    this.springTradeRiskContainer = springTradeRiskContainer;
    this.tradingTicketCollapseContainer = tradingTicketCollapseContainer;
    this.viewTicketCurrencyViewPairTitle = viewTicketCurrencyViewPairTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // This is the same view object bind received; it is what gets placed in a view hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentTicketEasyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketEasyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent rather than
    // the layout root, and bind would then search the wrong view. Passing parent still lets the
    // inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_ticket_easy_trade, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketEasyTradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup assigns id before searching, so a break out of this labeled block leaves id
    // holding exactly the view that failed. Control then skips the return and reaches the throw
    // below. The order of checks therefore decides which id is reported when several views are
    // missing.
    missingId: {
      id = R.id.action_show_expiration_dates;
      FrameLayout actionShowExpirationDates = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDates == null) {
        break missingId;
      }

      id = R.id.action_show_expiration_dates_iv;
      AppCompatImageView actionShowExpirationDatesIv = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDatesIv == null) {
        break missingId;
      }

      id = R.id.et_cc_charge_tv;
      CustomTextView etCcChargeTv = ViewBindings.findChildViewById(rootView, id);
      if (etCcChargeTv == null) {
        break missingId;
      }

      id = R.id.et_total_margin_ll;
      LinearLayout etTotalMarginLl = ViewBindings.findChildViewById(rootView, id);
      if (etTotalMarginLl == null) {
        break missingId;
      }

      id = R.id.et_total_margin_tv;
      CustomTextView etTotalMarginTv = ViewBindings.findChildViewById(rootView, id);
      if (etTotalMarginTv == null) {
        break missingId;
      }

      id = R.id.inside_viewer;
      // An included layout is found as a plain View and then wrapped by its module binding; the
      // null check comes first so the wrapper is never handed null.
      View insideViewer = ViewBindings.findChildViewById(rootView, id);
      if (insideViewer == null) {
        break missingId;
      }
      ModuleTradingTicketInsideViewerBinding binding_insideViewer = ModuleTradingTicketInsideViewerBinding.bind(insideViewer);

      id = R.id.main_item_favorites;
      ImageView mainItemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (mainItemFavorites == null) {
        break missingId;
      }

      id = R.id.module_trading_ticket_spring_trade_completion_buttons;
      View moduleTradingTicketSpringTradeCompletionButtons = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradingTicketSpringTradeCompletionButtons == null) {
        break missingId;
      }
      ModuleTradingTicketSpringTradeCompletionButtonsBinding binding_moduleTradingTicketSpringTradeCompletionButtons = ModuleTradingTicketSpringTradeCompletionButtonsBinding.bind(moduleTradingTicketSpringTradeCompletionButtons);

      id = R.id.potential_payout_widget;
      PotentialPayoutWidget potentialPayoutWidget = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutWidget == null) {
        break missingId;
      }

      id = R.id.spring_trade_duration_button_layout;
      LinearLayout springTradeDurationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (springTradeDurationButtonLayout == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_container;
      View springTradeRiskContainer = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskContainer == null) {
        break missingId;
      }
      ModuleTradingTicketSpringTradeRiskBinding binding_springTradeRiskContainer = ModuleTradingTicketSpringTradeRiskBinding.bind(springTradeRiskContainer);

      id = R.id.trading_ticket_collapse_container;
      LinearLayout tradingTicketCollapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketCollapseContainer == null) {
        break missingId;
      }

      id = R.id.view_ticket_currency_view_pair_title;
      CustomTextView viewTicketCurrencyViewPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketCurrencyViewPairTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the inflated root is a
      // ScrollView and throws ClassCastException otherwise.
      return new FragmentTicketEasyTradeBinding((ScrollView) rootView, actionShowExpirationDates,
          actionShowExpirationDatesIv, etCcChargeTv, etTotalMarginLl, etTotalMarginTv,
          binding_insideViewer, mainItemFavorites,
          binding_moduleTradingTicketSpringTradeCompletionButtons, potentialPayoutWidget,
          springTradeDurationButtonLayout, binding_springTradeRiskContainer,
          tradingTicketCollapseContainer, viewTicketCurrencyViewPairTitle);
    }
    // getResourceName yields the qualified package:type/entry name. For example, if
    // et_total_margin_tv is absent, the message ends with id/et_total_margin_tv after the package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
