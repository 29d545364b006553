/*
 * Fills a wallet summary grid with account figures: balance, margin, free margin, equity, margin
 * level, profit/loss rows, swaps and total risk. Most setters format a value to two decimals,
 * write it into its TextView and redraw related rows. Fields cache the last inputs so rows can be
 * recomputed. lastEquity and lastMargin give free margin, and lastNonMarginPl decides whether the
 * open P/L row may show. Optional rows are inserted into or removed from the GridLayout at fixed
 * child indexes. setBalanceData also watches the user's currency and redraws the margin and P/L
 * rows when it changes.
 */
package beltanix.easymarkets.com.newmargin.wallet;

import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.enums.UserCulture;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DropDownStateListener;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DropdownState;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

@Deprecated
public class LegacyTicketVariablesDataHandler implements DropDownStateListener {
    private final TextView balanceTv;
    private final TextView totalMarginTv;
    private final TextView freeMarginTv;
    private final TextView totalPLTv;
    private final TextView totalMarginPLTv;

    private final TextView equityTv;
    private final TextView marginLevelTv;
    private final TextView totalRiskTv;
    private final TextView totalSwapsTv;
    private final TextView nonMarginPLTv;
    private final View marginLevelWarning;

    private final View totalRiskView;
    private final View totalNonMarginView;
    private final View totalOpenPLView;
    private final GridLayout gridLayout;


    //Common data that needs to be updated on data changed!!!
    private String lastCfdPl;
    /**
     * Starts empty, so a refresh before any setTotalPlData call shows empty text.
     */
    private String lastTotalPl = "";
    /**
     * Empty until the first setBalanceData call; the length check there skips a refresh on that
     * first call.
     */
    private String lastCurrency = "";
    private String lastBalance;
    /**
     * Both caches are 0 until setMargin or setEquity runs.
     */
    private double lastMargin;
    private double lastRisk;
    private double lastEquity;
    /**
     * Boxed on purpose. Null means the non-margin P/L row is hidden, and setTotalPlData reads it
     * to decide on the open P/L row.
     */
    private Double lastNonMarginPl;

    private DropdownState dropdownState;

    /**
     * Only stores the views, so nothing is shown until a setter runs. The setters use every view
     * without a null check.
     */
    public LegacyTicketVariablesDataHandler(TextView balanceTv, TextView totalMarginTv, TextView freeMarginTv, TextView totalPLTv, TextView totalMarginPLTv, TextView equity, TextView marginLevelTv,
                                            TextView totalRiskTv, TextView totalSwapsTv, TextView nonMarginPLTv,
                                            View marginLevelWarning, View totalRiskView, View totalNonMarginView, View totalOpenPLView, GridLayout gridLayout) {
        this.balanceTv = balanceTv;
        this.totalMarginTv = totalMarginTv;
        this.freeMarginTv = freeMarginTv;
        this.totalPLTv = totalPLTv;
        this.totalMarginPLTv = totalMarginPLTv;
        equityTv = equity;

        this.marginLevelTv = marginLevelTv;
        this.totalRiskTv = totalRiskTv;
        this.totalSwapsTv = totalSwapsTv;
        this.nonMarginPLTv = nonMarginPLTv;
        this.marginLevelWarning = marginLevelWarning;
        this.totalRiskView = totalRiskView;
        this.totalNonMarginView = totalNonMarginView;
        this.totalOpenPLView = totalOpenPLView;
        this.gridLayout = gridLayout;

    }




    /**
     * Order matters: balance, swaps, free margin (from cached equity and margin) and non-margin
     * P/L are redrawn before the currency check. A refresh triggered below therefore runs
     * setTotalPlData after lastNonMarginPl is current.
     */
    public void setBalanceData(String balance) {
        lastBalance = balance;

        extraBalanceHandling();

        setTotalSwaps();

        setFreeMargin();

        setNonMarginPL();

        //Currency changed
        if (lastCurrency.length() > 0 && !lastCurrency.equalsIgnoreCase(UserManager.getInstance().getFormattedUserCurrency())) {
            // Example: the cache holds "USD" and the user now has "EUR", so "EUR" is cached and
            // refresh redraws total P/L and margin. On the first call lastCurrency is empty, so
            // the code is only cached.
            lastCurrency = UserManager.getInstance().getFormattedUserCurrency();
            refresh();
        } else {
            lastCurrency = UserManager.getInstance().getFormattedUserCurrency();

        }


    }


    /**
     * Skips a null balance. Otherwise it strips commas, parses and formats to two decimals, then
     * parses that formatted text again to choose red or green. A non-numeric balance throws
     * NumberFormatException, which is not caught here.
     */
    private void extraBalanceHandling() {
        if (lastBalance != null) {
            String formatedBalance = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(Double.parseDouble(String.valueOf(Double.parseDouble(StringFormatUtils.removeCommas(lastBalance)))), 2);
            balanceTv.setText((Utils.addAbcStringToString(formatedBalance)));
            UtilGraphics.paintRedOrGreen(balanceTv, EasyMarketsApplication.getInstance().getApplicationContext(), Double.parseDouble(StringFormatUtils.removeCommas(formatedBalance)));
        }
    }

    // calculate  margin by using all trades
    public void setMargin() {
        // Margin comes from all trades in the trades manager, not from a parameter, and is cached
        // for free margin. Free margin is not redrawn here, only on the next setEquity,
        // setBalanceData or setTotalRiskData call.
        lastMargin = UserManager.getInstance().getTradesManager().getTotalMarginFromObjects();
        String formatedMargin = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(lastMargin, 2);
        totalMarginTv.setText((Utils.addAbcStringToString(formatedMargin)));
        setTotalSwaps();
        setNonMarginPL();

    }


    private void setFreeMargin() {
        // Example: cached equity 1,000 and margin 250 give 750. Either cache is 0 until its setter
        // runs, so early calls can show a partial value.
        double freeMargin = (lastEquity) - lastMargin;
        String formatedFreeMargin = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(freeMargin, 2);
        freeMarginTv.setText((Utils.addAbcStringToString(formatedFreeMargin)));
    }


    public void setEquity(String equity) {
        // A null equity keeps the previous cached value and display. A non-numeric one throws from
        // Double.valueOf.
        if (equity == null) {
            return;
        }
        lastEquity = Double.valueOf(StringFormatUtils.removeCommas(equity));
        String formatedEquity = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(lastEquity, 2);
        equityTv.setText((Utils.addAbcStringToString(formatedEquity)));
        setFreeMargin();

    }


    public void setTotalMarginPlData() {
        double totalPlFromLegacyAndOre = UserManager.getInstance().getTradesManager().getTotalPLFromObjectsForMarginTrading(UserManager.getInstance().isLeverageUser());
        String formatedTotalPl = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalPlFromLegacyAndOre, 2);

        totalMarginPLTv.setText((Utils.addAbcStringToString(formatedTotalPl)));
        UtilGraphics.paintRedOrGreen(totalMarginPLTv, EasyMarketsApplication.getInstance().getApplicationContext(), totalPlFromLegacyAndOre);
        // Cached as the text of the raw double, so 12.5 becomes "12.5", not the two-decimal
        // display text.
        lastCfdPl = String.valueOf(totalPlFromLegacyAndOre);

    }


    public void setMarginLevel(String marginLevel) {

        // With no margin level, the no_data text is shown, but the colour and the warning keep the
        // state from the last value.
        if (marginLevel == null) {
            marginLevelTv.setText(marginLevelTv.getContext().getString(R.string.no_data));
            return;
        }
        marginLevel = StringFormatUtils.removeCommas(marginLevel);
        // The percent sign is appended after formatting, so "1,250.5" parses to 1250.5 and is
        // shown as a two-decimal string followed by "%".
        String formatedMarginLevel = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(Double.valueOf(marginLevel), 2) + "%";
        marginLevelTv.setText(formatedMarginLevel);
        try {
            // The warning shows only below 70 and only for AU or EU cultures. For example, "65.5"
            // parses to 65.5, so the warning is shown. The text was already
            // set above, so a parse failure here only skips the colouring.
            if (Double.parseDouble(marginLevel.replace(",", "").replace("/%", "")) < 70 &&
                    (UserManager.getInstance().getUserCulture() == UserCulture.AU ||
                            UserManager.getInstance().getUserCulture() == UserCulture.EU)) {
                marginLevelTv.setTextColor(Color.parseColor("#ff671b"));
                marginLevelWarning.setVisibility(View.VISIBLE);
            } else {
                // Resets the colour and hides the warning, which clears a warning left by an
                // earlier low value.
                marginLevelTv.setTextColor(EasyMarketsApplication.getInstance().getResources().getColor(ColorTheme.dynamicColor(R.color.cl_text)));
                marginLevelWarning.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the total risk value when legacy or ORE deals are open and the risk is positive
     *
     * @param totalRisk total Risk Value
     */
    public void setTotalRiskData(double totalRisk) {
        // The risk row sits at child index 6. It shows only when legacy or ORE deals are open and
        // the risk is positive; zero or negative risk removes it.
        if (UserManager.getInstance().getTradesManager().getLegacyOrOREDealsAreOpened()) {
            if (totalRisk > 0) {
                addView(totalRiskView, 6);
                String totalRiskString = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalRisk, 2);
                totalRiskTv.setText((Utils.addAbcStringToString(totalRiskString)));
                lastRisk = totalRisk;

                // A new risk redraws balance, swaps, free margin and non-margin P/L from their
                // caches and sources.
                extraBalanceHandling();
                setTotalSwaps();
                setFreeMargin();
                setNonMarginPL();
            } else {
                removeView(totalRiskView);
            }
        } else {
            removeView(totalRiskView);
        }
    }


    private void setTotalSwaps() {
        double totalSwaps = UserManager.getInstance().getTradesManager().getTotalSwaps();
        String totalSwapsString = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalSwaps, 2);
        totalSwapsTv.setText((Utils.addAbcStringToString(totalSwapsString)));
        UtilGraphics.paintRedOrGreen(totalSwapsTv, EasyMarketsApplication.getInstance().getApplicationContext(), totalSwaps);
    }


    private void setNonMarginPL() {
        // A null from the trades manager hides the row at index 8 and also makes setTotalPlData
        // hide the open P/L row. This method must run before that one to give it a current value.
        lastNonMarginPl = UserManager.getInstance().getTradesManager().getTotalPLFromObjectsForNonMarginTrading(UserManager.getInstance().isLeverageUser());
        if (lastNonMarginPl != null) {
            addView(totalNonMarginView, 8);
            String nonMarginPLString = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(lastNonMarginPl, 2);
            nonMarginPLTv.setText((Utils.addAbcStringToString(nonMarginPLString)));
            UtilGraphics.paintRedOrGreen(nonMarginPLTv, EasyMarketsApplication.getInstance().getApplicationContext(), lastNonMarginPl);
        } else {
            removeView(totalNonMarginView);
        }

    }


    /**
     * Shows the total open P/L while a non-margin P/L is present
     *
     * @param totalPL TotalPL Value
     */
    public void setTotalPlData(String totalPL) {
        // Shows the caller's string unformatted, while the colour comes from getTotalProfitLoss
        // rather than from that string.
        if (lastNonMarginPl != null) {
            addView(totalOpenPLView, 9);
            lastTotalPl = totalPL;
            totalPLTv.setText((Utils.addAbcStringToString(totalPL)));
            UtilGraphics.paintRedOrGreen(totalPLTv, EasyMarketsApplication.getInstance().getApplicationContext(),
                    UserManager.getInstance().getTradesManager().getTotalProfitLoss());
        } else {
            totalOpenPLView.setVisibility(View.GONE);
            removeView(totalOpenPLView);
        }
    }

    /**
     * Hiding also marks the view as not added, because addView checks visibility. Removing a view
     * that is not a child of the grid does nothing.
     */
    private void removeView(View view) {
        view.setVisibility(View.GONE);
        gridLayout.removeView(view);
        gridLayout.requestLayout();

    }

    /**
     * Visibility acts as the "added" flag: a visible view is taken to be in the grid and is
     * skipped, so repeated calls add it only once. An index past the current children appends
     * instead; for example, index 8 with 6 children adds the view last, so row order depends on
     * which optional rows are present.
     */
    private void addView(View view, int index) {
        int childCount = gridLayout.getChildCount();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);


            if (index < childCount) {
                gridLayout.addView(view, index);
            } else {
                gridLayout.addView(view);
            }

            gridLayout.requestLayout();
        }


    }


    /**
     * Redraws with the cached total P/L text and recomputes margin, which in turn redraws swaps
     * and non-margin P/L.
     */
    private void refresh() {
        setTotalPlData(lastTotalPl);
        setMargin();
    }

    /**
     * Only stores the new state; no view changes here.
     */
    @Override
    public void onStateChange(DropdownState dropdownState) {
        this.dropdownState = dropdownState;
    }


}
