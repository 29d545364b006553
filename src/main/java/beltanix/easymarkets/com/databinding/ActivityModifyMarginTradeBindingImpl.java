/*
 * Concrete binding that finds the layout's views in one pass over the tree and hands them to the
 * parent constructor. The static sViewsWithIds table maps each view id to a slot in a 51-element
 * array filled by mapBindings, and the private constructor reads each slot by index and casts it
 * to the parameter's type. Slots 0 and 1 (root and progress) and slot 2 (an included loader's
 * root) are not in the id table. The class declares no variables and no observable fields, so the
 * dirty-flag logic only records whether a rebind was requested, and executeBindings has no values
 * to set.
 */
package beltanix.easymarkets.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import beltanix.easymarkets.com.R;

/**
 * Holds no state beyond the dirty flags and the optional loader binding; every view reference
 * lives in the parent's fields.
 */
public class ActivityModifyMarginTradeBindingImpl extends ActivityModifyMarginTradeBinding {

    /**
     * Null, so mapBindings gets no include table; the loader in slot 2 is turned into a binding by
     * hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the array slot for that id, covering slots 3 to 50. A slot added here must
        // also be cast in the constructor, and it must stay below the 51 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modify_margin_trade_activity_close_button, 3);
        sViewsWithIds.put(R.id.modify_margin_trade_activity_id_textView, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.margin_symbol_text_view, 6);
        sViewsWithIds.put(R.id.margin_trade_buy_textview, 7);
        sViewsWithIds.put(R.id.margin_trade_separator, 8);
        sViewsWithIds.put(R.id.open_rate_label, 9);
        sViewsWithIds.put(R.id.open_rate_textview, 10);
        sViewsWithIds.put(R.id.margin_current_rate_text_view, 11);
        sViewsWithIds.put(R.id.margin_sl_divider, 12);
        sViewsWithIds.put(R.id.margin_stop_loss, 13);
        sViewsWithIds.put(R.id.margin_current_stop_loss_label, 14);
        sViewsWithIds.put(R.id.margin_current_stop_loss_text_view, 15);
        sViewsWithIds.put(R.id.margin_sp_guaranteed_stop_loss, 16);
        sViewsWithIds.put(R.id.margin_guaranteed_stop_loss, 17);
        sViewsWithIds.put(R.id.margin_guaranteed_stop_loss_value, 18);
        sViewsWithIds.put(R.id.margin_sp1, 19);
        sViewsWithIds.put(R.id.margin_llTakeProfit, 20);
        sViewsWithIds.put(R.id.margin_current_take_profit_text_view, 21);
        sViewsWithIds.put(R.id.margin_stop_loss_switch_layout, 22);
        sViewsWithIds.put(R.id.stop_loss_input_type, 23);
        sViewsWithIds.put(R.id.stop_loss_amount_switch_button, 24);
        sViewsWithIds.put(R.id.stop_loss_state_switch, 25);
        sViewsWithIds.put(R.id.stop_loss_label, 26);
        sViewsWithIds.put(R.id.stop_loss_view, 27);
        sViewsWithIds.put(R.id.stop_loss_minus_button, 28);
        sViewsWithIds.put(R.id.stop_loss_edit_text, 29);
        sViewsWithIds.put(R.id.stop_loss_plus_button, 30);
        sViewsWithIds.put(R.id.margin, 31);
        sViewsWithIds.put(R.id.margin_error_layout, 32);
        sViewsWithIds.put(R.id.margin_error_text_value_text_view, 33);
        sViewsWithIds.put(R.id.separator_between_margin_and_take_profit, 34);
        sViewsWithIds.put(R.id.margin_take_profit_switch_layout, 35);
        sViewsWithIds.put(R.id.profit_input_type, 36);
        sViewsWithIds.put(R.id.take_profit_amount_switch_button, 37);
        sViewsWithIds.put(R.id.take_profit_state_switch, 38);
        sViewsWithIds.put(R.id.take_profit_label, 39);
        sViewsWithIds.put(R.id.take_profit_view, 40);
        sViewsWithIds.put(R.id.take_profit_minus_button, 41);
        sViewsWithIds.put(R.id.take_profit_edit_text, 42);
        sViewsWithIds.put(R.id.take_profit_plus_button, 43);
        sViewsWithIds.put(R.id.profit, 44);
        sViewsWithIds.put(R.id.profit_error_layout, 45);
        sViewsWithIds.put(R.id.profit_error_text_value_text_view, 46);
        sViewsWithIds.put(R.id.separator_between_charge_text_and_profit, 47);
        sViewsWithIds.put(R.id.modify_activity_credit_card_debited_amount_textview, 48);
        sViewsWithIds.put(R.id.guaranteed_stop_loss_warning, 49);
        sViewsWithIds.put(R.id.accept_button, 50);
    }
    /**
     * Stays null when mapBindings left slot 2 empty, so any code using it must check for null
     * first.
     */
    @Nullable
    private final beltanix.easymarkets.com.databinding.ModuleGeneralLoaderBinding mboundView1;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work before invalidateAll
     * narrows the flags to 0x1. Reads and writes happen inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityModifyMarginTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 51 makes room for indices 0 through 50; the highest index in sViewsWithIds is 50,
        // for accept_button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityModifyMarginTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable-field count. Casts follow the parent's parameter order, not slot
        // order. For example, bindings[50] goes first as acceptButton, and bindings[31] third as
        // margin.
        super(bindingComponent, root, 0
            , (beltanix.easymarkets.com.custom.customviews.CustomButtonBolder) bindings[50]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[49]
            , (android.widget.TextView) bindings[31]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[11]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[14]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[15]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[21]
            , (android.widget.LinearLayout) bindings[32]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[33]
            , (android.widget.LinearLayout) bindings[17]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[22]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[35]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[7]
            , (android.view.View) bindings[8]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[48]
            , (android.widget.ImageView) bindings[3]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[4]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[9]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[10]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[46]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[34]
            , (android.widget.ImageButton) bindings[24]
            , (beltanix.easymarkets.com.custom.customviews.CustomEditText) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[30]
            , (beltanix.easymarkets.com.custom.customviews.EMSwitch) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageButton) bindings[37]
            , (beltanix.easymarkets.com.custom.customviews.CustomEditText) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[43]
            , (beltanix.easymarkets.com.custom.customviews.EMSwitch) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            );
        // The included loader layout is bound from its root view, if present
        Object loaderView = bindings[2];
        // bind wraps the already inflated loader root without inflating it again.
        this.mboundView1 = loaderView != null ? beltanix.easymarkets.com.databinding.ModuleGeneralLoaderBinding.bind((View) loaderView) : null;
        // These two views were found through tags rather than ids; clearing the tags frees them
        // once mapping is done.
        this.progress.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, as the last step once
        // every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a pass that ends in executeBindings, which clears
        // the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flags are 0x1, so this returns true. Once executeBindings has
            // run they are 0, so it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no variable to store, so both the id and the value are ignored and true comes
        // back for any input.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so no field change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole rebind. It uses the
            // same lock as invalidateAll, so a concurrent invalidate is not half-applied.
            mDirtyFlags = 0;
        }
    }
}
