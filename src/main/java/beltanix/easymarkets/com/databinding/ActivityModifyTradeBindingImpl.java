/*
 * Builds the concrete binding for activity_modify_trade. At construction it collects 56 view slots
 * from the inflated tree and hands them to the parent constructor in parameter order. A static
 * table maps view ids to slot numbers; slots 0, 1 and 2 are absent from it and become rootView,
 * progress and a nested loader binding. The layout has no variables and no observable fields, so
 * the rebind cycle only moves a dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package beltanix.easymarkets.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import beltanix.easymarkets.com.R;

public class ActivityModifyTradeBindingImpl extends ActivityModifyTradeBinding {

    /**
     * No included layouts are registered, so mapBindings treats every slot as a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are indexes into the bindings array. For example,
        // R.id.accept_button maps to 54, so bindings[54] becomes acceptButton in the constructor.
        // The indexes run from 3 to 55 without gaps. The 56 in the mapBindings call is the array
        // size, one past the highest index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modify_trade_activity_close_button, 3);
        sViewsWithIds.put(R.id.modify_trade_activity_id_textView, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.symbol_text_view, 6);
        sViewsWithIds.put(R.id.trade_buy_textview, 7);
        sViewsWithIds.put(R.id.trade_separator, 8);
        sViewsWithIds.put(R.id.open_rate_textview, 9);
        sViewsWithIds.put(R.id.current_rate_text_view, 10);
        sViewsWithIds.put(R.id.sl_divider, 11);
        sViewsWithIds.put(R.id.stop_loss, 12);
        sViewsWithIds.put(R.id.current_stoploss_text_view, 13);
        sViewsWithIds.put(R.id.sp_guaranteed_stop_loss, 14);
        sViewsWithIds.put(R.id.guaranteed_stop_loss, 15);
        sViewsWithIds.put(R.id.guaranteed_stop_loss_value, 16);
        sViewsWithIds.put(R.id.sp1, 17);
        sViewsWithIds.put(R.id.llTakeProfit, 18);
        sViewsWithIds.put(R.id.current_take_profit_text_view, 19);
        sViewsWithIds.put(R.id.margin_stop_loss_switch_layout, 20);
        sViewsWithIds.put(R.id.stop_loss_input_type, 21);
        sViewsWithIds.put(R.id.stop_loss_amount_switch_button, 22);
        sViewsWithIds.put(R.id.stop_loss_state_switch, 23);
        sViewsWithIds.put(R.id.stop_loss_label, 24);
        sViewsWithIds.put(R.id.stop_loss_view, 25);
        sViewsWithIds.put(R.id.stop_loss_minus_button, 26);
        sViewsWithIds.put(R.id.stop_loss_edit_text, 27);
        sViewsWithIds.put(R.id.stop_loss_plus_button, 28);
        sViewsWithIds.put(R.id.margin_layout, 29);
        sViewsWithIds.put(R.id.margin, 30);
        sViewsWithIds.put(R.id.column, 31);
        sViewsWithIds.put(R.id.margin_text_view, 32);
        sViewsWithIds.put(R.id.margin_error_layout, 33);
        sViewsWithIds.put(R.id.margin_error_text_value_text_view, 34);
        sViewsWithIds.put(R.id.separator_between_margin_and_take_profit, 35);
        sViewsWithIds.put(R.id.margin_take_profit_switch_layout, 36);
        sViewsWithIds.put(R.id.profit_input_type, 37);
        sViewsWithIds.put(R.id.take_profit_amount_switch_button, 38);
        sViewsWithIds.put(R.id.take_profit_state_switch, 39);
        sViewsWithIds.put(R.id.take_profit_label, 40);
        sViewsWithIds.put(R.id.take_profit_view, 41);
        sViewsWithIds.put(R.id.take_profit_minus_button, 42);
        sViewsWithIds.put(R.id.take_profit_edit_text, 43);
        sViewsWithIds.put(R.id.take_profit_plus_button, 44);
        sViewsWithIds.put(R.id.profit_layout, 45);
        sViewsWithIds.put(R.id.profit, 46);
        sViewsWithIds.put(R.id.profit_column, 47);
        sViewsWithIds.put(R.id.profit_text_view, 48);
        sViewsWithIds.put(R.id.profit_error_layout, 49);
        sViewsWithIds.put(R.id.profit_error_text_value_text_view, 50);
        sViewsWithIds.put(R.id.separator_between_charge_text_and_profit, 51);
        sViewsWithIds.put(R.id.modify_activity_acount_debited_amount_textview, 52);
        sViewsWithIds.put(R.id.modify_activity_credit_card_debited_amount_textview, 53);
        sViewsWithIds.put(R.id.accept_button, 54);
        sViewsWithIds.put(R.id.guaranteed_stop_loss_warning, 55);
    }
    /**
     * Binding for the view found in slot 2; null when that slot was empty.
     */
    @Nullable
    private final beltanix.easymarkets.com.databinding.ModuleGeneralLoaderBinding mboundView1;

    /**
     * mapBindings fills a 56-element array from root, and the private constructor then consumes
     * it. Delegating through this() lets the array exist before super() runs, which a single
     * constructor could not arrange.
     */
    public ActivityModifyTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityModifyTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, matching the onFieldChange below that never reacts. Each
        // later argument casts one slot, so slot numbers here must agree with sViewsWithIds. For
        // example, slot 31 is both R.id.column in the table and the column argument here.
        super(bindingComponent, root, 0
            , (beltanix.easymarkets.com.custom.customviews.CustomButtonBolder) bindings[54]
            , (android.widget.TextView) bindings[31]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[10]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[13]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[16]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[55]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[34]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[36]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[32]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[52]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[53]
            , (android.widget.ImageView) bindings[3]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[4]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[9]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[49]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[50]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[45]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize) bindings[48]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageButton) bindings[22]
            , (beltanix.easymarkets.com.custom.customviews.CustomClearableEditText) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[28]
            , (beltanix.easymarkets.com.custom.customviews.EMSwitch) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[6]
            , (android.widget.ImageButton) bindings[38]
            , (beltanix.easymarkets.com.custom.customviews.CustomClearableEditText) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[44]
            , (beltanix.easymarkets.com.custom.customviews.EMSwitch) bindings[39]
            , (android.widget.LinearLayout) bindings[41]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[7]
            , (android.view.View) bindings[8]
            );
        // the loader layout is included at slot 2 as a plain view and bound here
        Object loaderView = bindings[2];
        // When slot 2 is null, mboundView1 stays null and no nested binding is made; otherwise
        // ModuleGeneralLoaderBinding.bind attaches to that view.
        this.mboundView1 = loaderView != null ? beltanix.easymarkets.com.databinding.ModuleGeneralLoaderBinding.bind((View) loaderView) : null;
        // Slots 0 and 1 have no entry in the id table; their view tags are cleared after mapping
        // so these views carry no leftover tag.
        this.progress.setTag(null);
        this.rootView.setTag(null);
        // Records this binding on root, so later lookups made through root find this instance.
        setRootTag(root);
        // Marks the binding dirty and asks for the first executeBindings, so hasPendingBindings
        // returns true straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent access; 0x1 is the only bit this binding
        // ever sets.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings rather than
        // running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones start value. For example, 0x1 after
            // invalidateAll gives true, and 0 after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored. Every variableId, known or not,
        // gets true back and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no change notification can arrive and nothing
        // here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. With no variables or expressions there is nothing to write to the
        // views, so a rebind leaves them exactly as the layout or callers set them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
