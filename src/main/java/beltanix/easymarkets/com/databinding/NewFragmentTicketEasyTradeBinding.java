/*
 * Gives typed access to the views of the easy-trade ticket layout. inflate builds the tree from
 * R.layout.new_fragment_ticket_easy_trade, can add it to a parent, and hands it to bind. bind
 * looks up each required child by id, wraps the four included sub-layouts in their own binding
 * objects, and passes everything to the private constructor. An instance holds only final
 * references to the tree it was bound to. Lookups run in alphabetical order of id name, and the
 * first one that finds nothing aborts binding with a NullPointerException naming that id, so bind
 * never returns a partly filled instance.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.newarch.widgets.PotentialPayoutWidget;

public final class NewFragmentTicketEasyTradeBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind fills it by casting the view it was given
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View animationTarget;

    /**
     * Holds the binding object for the included completion-buttons layout rather than a bare view,
     * so the views inside that include are reached through its fields; easyCurrencyPairLayout,
     * insideViewer and springTradeRiskContainer work the same way.
     */
    @NonNull
    public final ModuleTradingTicketSpringTradeCompletionButtonsBinding completionButtons;

    @NonNull
    public final LinearLayout easyControlLayout;

    @NonNull
    public final ModuleTradingTicketCurrencyPairBinding easyCurrencyPairLayout;

    @NonNull
    public final LinearLayout easyMarketCollapseContainer;

    @NonNull
    public final CustomTextView etCcChargeTv;

    @NonNull
    public final LinearLayout etTotalMarginLl;

    @NonNull
    public final CustomTextView etTotalMarginTv;

    @NonNull
    public final ModuleTradingTicketInsideViewerBinding insideViewer;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Typed as PotentialPayoutWidget, so the view declared under potential_payout_widget must be
     * that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final PotentialPayoutWidget potentialPayoutWidget;

    @NonNull
    public final LinearLayout springTradeDurationButtonLayout;

    @NonNull
    public final ModuleMarginTradingTicketSpringTradeRiskBinding springTradeRiskContainer;

    @NonNull
    public final TextView tradeTime;

    /**
     * Private, so instances come only from bind, which has already checked each argument against
     * the layout; the constructor stores the references without further checks.
     */
    private NewFragmentTicketEasyTradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull View animationTarget,
            @NonNull ModuleTradingTicketSpringTradeCompletionButtonsBinding completionButtons,
            @NonNull LinearLayout easyControlLayout,
            @NonNull ModuleTradingTicketCurrencyPairBinding easyCurrencyPairLayout,
            @NonNull LinearLayout easyMarketCollapseContainer,
            @NonNull CustomTextView etCcChargeTv, @NonNull LinearLayout etTotalMarginLl,
            @NonNull CustomTextView etTotalMarginTv,
            @NonNull ModuleTradingTicketInsideViewerBinding insideViewer,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull PotentialPayoutWidget potentialPayoutWidget,
            @NonNull LinearLayout springTradeDurationButtonLayout,
            @NonNull ModuleMarginTradingTicketSpringTradeRiskBinding springTradeRiskContainer,
            @NonNull TextView tradeTime) {
        this.rootView = rootView;
        this.animationTarget = animationTarget;
        this.completionButtons = completionButtons;
        this.easyControlLayout = easyControlLayout;
        this.easyCurrencyPairLayout = easyCurrencyPairLayout;
        this.easyMarketCollapseContainer = easyMarketCollapseContainer;
        this.etCcChargeTv = etCcChargeTv;
        this.etTotalMarginLl = etTotalMarginLl;
        this.etTotalMarginTv = etTotalMarginTv;
        this.insideViewer = insideViewer;
        this.nestedScrollView = nestedScrollView;
        this.potentialPayoutWidget = potentialPayoutWidget;
        this.springTradeDurationButtonLayout = springTradeDurationButtonLayout;
        this.springTradeRiskContainer = springTradeRiskContainer;
        this.tradeTime = tradeTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a parent and is not attached, so the
     * caller must add getRoot to a view hierarchy itself.
     */
    @NonNull
    public static NewFragmentTicketEasyTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragmentTicketEasyTradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attachToParent is true because LayoutInflater.inflate with
        // attachment returns the parent rather than the inflated root, and bind needs the root; a
        // parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.new_fragment_ticket_easy_trade, parent, false);
        if (attachToParent) {
            // Added by hand after inflation, which places the root as the last child of parent.
            parent.addView(root);
        }
        // bind runs after any attaching, so if a required view is missing the exception is thrown
        // after the root is already in parent.
        return bind(root);
    }

    @NonNull
    public static NewFragmentTicketEasyTradeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labelled block has one normal exit, the return at its end; each failed lookup breaks
        // out to the throw below with id still holding the id that failed.
        missingId: {
            id = R.id.animation_target;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns its result as the declared type, so a view of the wrong class under a valid
            // id throws ClassCastException instead of reaching the null check.
            View animationTarget = ViewBindings.findChildViewById(rootView, id);
            if (animationTarget == null) {
                break missingId;
            }

            id = R.id.completion_buttons;
            View completionButtons = ViewBindings.findChildViewById(rootView, id);
            if (completionButtons == null) {
                break missingId;
            }
            // The found view is passed to the include's binding class, whose bind produces the
            // nested binding stored in completionButtons.
            ModuleTradingTicketSpringTradeCompletionButtonsBinding binding_completionButtons = ModuleTradingTicketSpringTradeCompletionButtonsBinding.bind(completionButtons);

            id = R.id.easy_control_layout;
            LinearLayout easyControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (easyControlLayout == null) {
                break missingId;
            }

            id = R.id.easy_currency_pair_layout;
            View easyCurrencyPairLayout = ViewBindings.findChildViewById(rootView, id);
            if (easyCurrencyPairLayout == null) {
                break missingId;
            }
            ModuleTradingTicketCurrencyPairBinding binding_easyCurrencyPairLayout = ModuleTradingTicketCurrencyPairBinding.bind(easyCurrencyPairLayout);

            id = R.id.easy_market_collapse_container;
            LinearLayout easyMarketCollapseContainer = ViewBindings.findChildViewById(rootView, id);
            if (easyMarketCollapseContainer == null) {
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
            View insideViewer = ViewBindings.findChildViewById(rootView, id);
            if (insideViewer == null) {
                break missingId;
            }
            ModuleTradingTicketInsideViewerBinding binding_insideViewer = ModuleTradingTicketInsideViewerBinding.bind(insideViewer);

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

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
            ModuleMarginTradingTicketSpringTradeRiskBinding binding_springTradeRiskContainer = ModuleMarginTradingTicketSpringTradeRiskBinding.bind(springTradeRiskContainer);

            id = R.id.trade_time;
            TextView tradeTime = ViewBindings.findChildViewById(rootView, id);
            if (tradeTime == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; binding any other view
            // that merely contains these ids fails here with ClassCastException.
            return new NewFragmentTicketEasyTradeBinding((ConstraintLayout) rootView, animationTarget,
                    binding_completionButtons, easyControlLayout, binding_easyCurrencyPairLayout,
                    easyMarketCollapseContainer, etCcChargeTv, etTotalMarginLl, etTotalMarginTv,
                    binding_insideViewer, nestedScrollView, potentialPayoutWidget,
                    springTradeDurationButtonLayout, binding_springTradeRiskContainer, tradeTime);
        }
        // Example: if animation_target is found but completion_buttons is not, id still holds
        // R.id.completion_buttons, and getResourceName expands it to its package:type/entry name
        // for the message. If several ids are missing, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
