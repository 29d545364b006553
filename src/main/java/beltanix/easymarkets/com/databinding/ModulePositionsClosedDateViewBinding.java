/*
 * Binds the closed-positions date view, whose LinearLayout root holds two CustomButtons, one for
 * the from date and one for the to date. inflate builds R.layout.module_positions_closed_date_view
 * and delegates to bind. bind finds both buttons by id, the from date first, and either constructs
 * the binding with both or throws a NullPointerException naming the first id not found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButton;

public final class ModulePositionsClosedDateViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButton itemClosedTradesDateViewFromDate;

    @NonNull
    public final CustomButton itemClosedTradesDateViewToDate;

    /**
     * This constructor is reached only from bind, after both buttons were found. Because the
     * fields are final, both public buttons stay non-null for the whole life of the binding.
     */
    private ModulePositionsClosedDateViewBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButton itemClosedTradesDateViewFromDate,
            @NonNull CustomButton itemClosedTradesDateViewToDate) {
        this.rootView = rootView;
        this.itemClosedTradesDateViewFromDate = itemClosedTradesDateViewFromDate;
        this.itemClosedTradesDateViewToDate = itemClosedTradesDateViewToDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is supplied, so the root is neither attached to a container nor given that
     * container's layout params.
     */
    @NonNull
    public static ModulePositionsClosedDateViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes layout params during inflation; attaching is done separately with
     * addView. A null parent with attachToParent true therefore throws NullPointerException.
     */
    @NonNull
    public static ModulePositionsClosedDateViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_positions_closed_date_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModulePositionsClosedDateViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both buttons are absent, only the from-date id is reported, because the lookup
            // stops at the first null.
            id = R.id.item_closed_trades_date_view_from_date;
            CustomButton itemClosedTradesDateViewFromDate = ViewBindings.findChildViewById(rootView, id);
            if (itemClosedTradesDateViewFromDate == null) {
                break missingId;
            }

            id = R.id.item_closed_trades_date_view_to_date;
            CustomButton itemClosedTradesDateViewToDate = ViewBindings.findChildViewById(rootView, id);
            if (itemClosedTradesDateViewToDate == null) {
                break missingId;
            }

            // The LinearLayout cast comes after both lookups, so a wrong root type surfaces as
            // ClassCastException only when both buttons exist.
            return new ModulePositionsClosedDateViewBinding((LinearLayout) rootView,
                    itemClosedTradesDateViewFromDate, itemClosedTradesDateViewToDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
