/*
 * Holds typed references to the views of the spring-trade risk layout and creates them in one of
 * two ways: inflate builds the view tree from
 * R.layout.module_margin_trading_ticket_spring_trade_risk and hands its root to bind, while bind
 * accepts a tree that is already inflated. bind looks up seven child views by id in a fixed order.
 * Only when every one is found does it pass them, with the root, to the private constructor. The
 * first id that is not found ends the lookup and is reported in a NullPointerException, so a
 * partly filled binding is never returned.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class ModuleMarginTradingTicketSpringTradeRiskBinding implements ViewBinding {
    /**
     * This is the root of the tree and is reached from outside only through getRoot. bind fills it
     * from the view it was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout riskLayout;

    @NonNull
    public final CustomTextView springTradeCurrencyTv;

    @NonNull
    public final LinearLayout springTradeRiskNotSupportedContainer;

    @NonNull
    public final ConstraintLayout springTradeRiskSupportedContainer;

    @NonNull
    public final CustomTextView springTradeRiskTv;

    @NonNull
    public final CustomTextViewBolder springTradeRiskValueWarningTv;

    @NonNull
    public final CustomEditText userEntryField;

    /**
     * The constructor is private, so the only way to create a binding is through bind, which has
     * already checked every argument for null. The constructor itself stores the references
     * without checking them.
     */
    private ModuleMarginTradingTicketSpringTradeRiskBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout riskLayout, @NonNull CustomTextView springTradeCurrencyTv,
            @NonNull LinearLayout springTradeRiskNotSupportedContainer,
            @NonNull ConstraintLayout springTradeRiskSupportedContainer,
            @NonNull CustomTextView springTradeRiskTv,
            @NonNull CustomTextViewBolder springTradeRiskValueWarningTv,
            @NonNull CustomEditText userEntryField) {
        this.rootView = rootView;
        this.riskLayout = riskLayout;
        this.springTradeCurrencyTv = springTradeCurrencyTv;
        this.springTradeRiskNotSupportedContainer = springTradeRiskNotSupportedContainer;
        this.springTradeRiskSupportedContainer = springTradeRiskSupportedContainer;
        this.springTradeRiskTv = springTradeRiskTv;
        this.springTradeRiskValueWarningTv = springTradeRiskValueWarningTv;
        this.userEntryField = userEntryField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to one. The caller must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static ModuleMarginTradingTicketSpringTradeRiskBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so that layout params suited to that container are
     * created; the inflater is always told not to attach. The root is then added by hand when
     * attachToParent is true, so calling with attachToParent true and a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ModuleMarginTradingTicketSpringTradeRiskBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_margin_trading_ticket_spring_trade_risk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleMarginTradingTicketSpringTradeRiskBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block and set just before each lookup, so after a
        // break it still holds the id of the view that was not found.
        int id;
        // Any break jumps past the return to the error path below. Because the lookups run in this
        // order, when several views are absent only the earliest is reported; for example,
        // risk_layout is named before spring_trade_currency_tv.
        missingId: {
            id = R.id.risk_layout;
            // findChildViewById searches the root's descendants, not the root itself, and yields
            // null when no view has the id.
            RelativeLayout riskLayout = ViewBindings.findChildViewById(rootView, id);
            if (riskLayout == null) {
                break missingId;
            }

            id = R.id.spring_trade_currency_tv;
            CustomTextView springTradeCurrencyTv = ViewBindings.findChildViewById(rootView, id);
            if (springTradeCurrencyTv == null) {
                break missingId;
            }

            id = R.id.spring_trade_risk_not_supported_container;
            LinearLayout springTradeRiskNotSupportedContainer = ViewBindings.findChildViewById(rootView, id);
            if (springTradeRiskNotSupportedContainer == null) {
                break missingId;
            }

            id = R.id.spring_trade_risk_supported_container;
            ConstraintLayout springTradeRiskSupportedContainer = ViewBindings.findChildViewById(rootView, id);
            if (springTradeRiskSupportedContainer == null) {
                break missingId;
            }

            id = R.id.spring_trade_risk_tv;
            CustomTextView springTradeRiskTv = ViewBindings.findChildViewById(rootView, id);
            if (springTradeRiskTv == null) {
                break missingId;
            }

            id = R.id.spring_trade_risk_value_warning_tv;
            CustomTextViewBolder springTradeRiskValueWarningTv = ViewBindings.findChildViewById(rootView, id);
            if (springTradeRiskValueWarningTv == null) {
                break missingId;
            }

            id = R.id.userEntryField;
            CustomEditText userEntryField = ViewBindings.findChildViewById(rootView, id);
            if (userEntryField == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a root of another type
            // throws ClassCastException rather than the missing-view error.
            return new ModuleMarginTradingTicketSpringTradeRiskBinding((LinearLayout) rootView, riskLayout,
                    springTradeCurrencyTv, springTradeRiskNotSupportedContainer,
                    springTradeRiskSupportedContainer, springTradeRiskTv, springTradeRiskValueWarningTv,
                    userEntryField);
        }
        // getResourceName turns the int id into its full resource name, so the message names the
        // view. For example, an absent entry field produces a name ending in id/userEntryField.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
