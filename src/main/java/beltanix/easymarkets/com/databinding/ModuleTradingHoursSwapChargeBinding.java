/*
 * Binds the trading-hours swap-charge layout: a RelativeLayout root that contains a divider view,
 * an info icon and a message TextView. inflate builds R.layout.module_trading_hours_swap_charge
 * and passes its root to bind. bind finds the three children by id, stores the root both as
 * rootView and as tradingHoursSwapCharge, and builds the binding. If any child is absent, bind
 * throws a NullPointerException naming the first missing id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ModuleTradingHoursSwapChargeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The divider is typed as a plain View, so any view class carrying this id in the layout
     * satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView infoIconButton;

    @NonNull
    public final TextView tradingHoursMessage;

    /**
     * This field is the same object as rootView, because bind fills it by casting the root rather
     * than searching for it.
     */
    @NonNull
    public final RelativeLayout tradingHoursSwapCharge;

    private ModuleTradingHoursSwapChargeBinding(@NonNull RelativeLayout rootView,
            @NonNull View divider, @NonNull ImageView infoIconButton,
            @NonNull TextView tradingHoursMessage,
            @NonNull RelativeLayout tradingHoursSwapCharge) {
        this.rootView = rootView;
        this.divider = divider;
        this.infoIconButton = infoIconButton;
        this.tradingHoursMessage = tradingHoursMessage;
        this.tradingHoursSwapCharge = tradingHoursSwapCharge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleTradingHoursSwapChargeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes layout params during inflation. When attachToParent is true the root
     * is added with addView, which needs a non-null parent.
     */
    @NonNull
    public static ModuleTradingHoursSwapChargeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_trading_hours_swap_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleTradingHoursSwapChargeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run divider, info icon, then message. When several are absent, the
            // divider id is the one reported.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.info_icon_button;
            ImageView infoIconButton = ViewBindings.findChildViewById(rootView, id);
            if (infoIconButton == null) {
                break missingId;
            }

            id = R.id.trading_hours_message;
            TextView tradingHoursMessage = ViewBindings.findChildViewById(rootView, id);
            if (tradingHoursMessage == null) {
                break missingId;
            }

            // The cast follows all three lookups, so a non-RelativeLayout root throws
            // ClassCastException only when every child was found.
            RelativeLayout tradingHoursSwapCharge = (RelativeLayout) rootView;

            return new ModuleTradingHoursSwapChargeBinding((RelativeLayout) rootView, divider,
                    infoIconButton, tradingHoursMessage, tradingHoursSwapCharge);
        }
        // The exception text carries the full resource name of the absent view, taken from the id
        // left by the last lookup attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
