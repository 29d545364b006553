/*
 * Fills a wallet panel's text views with account figures: balance, margin, free margin, equity,
 * margin level, risk, swaps and profit/loss, and shows or hides rows by dropdown state. Last
 * values are cached in fields and shared between methods: lastEquity and lastMargin feed free
 * margin, lastRisk decides whether the risk row appears on expand, and lastNonMarginPL gates both
 * the non-margin and total P/L rows. As a DropDownStateListener, it switches between collapsed and
 * expanded rows in onStateChange, which also refreshes the margin level and re-measures the
 * dropdown. Free margin uses whatever equity and margin are cached, so it is only current after
 * both setEquity and setMargin have run.
 */
package beltanix.easymarkets.com.screens.tradingticket.wallet;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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
public class LegacyLeverageDataHandler implements DropDownStateListener {

    private final TextView balanceTv;
    private final TextView totalMarginTv;
    private final TextView freeMarginTv;
    private final TextView totalPLTv;
    private final TextView totalMarginPLTV;
    private final TextView equityTv;
    private final TextView marginLevelTv;
    private final TextView totalRiskTv;
    private final TextView totalSwapsTv;
    private final TextView nonMarginPLTv;
    private final View marginLevelWarning;
    private final View totalRiskView;
    private final View totalNonMarginView;
    private final View totalOpenPLView;
    private final View freeMarginView;
    private final View collapsedMarginLevelView;
    private final View expandedMarginLevelView;
    private final View dropdownView;
    private String lastBalance;
    private String lastCfdPl;
    /**
     * The empty string marks that no currency has been recorded yet, so the first setBalanceData
     * call does not trigger a refresh.
     */
    private String lastCurrency = "";
    private String lastTotalPl = "";
    private double lastRisk;
    private double lastEquity;
    private double lastMargin;
    private DropdownState dropdownState;
    /**
     * Null means the trades manager returned no non-margin P/L; in that case the non-margin and
     * total P/L rows are hidden.
     */
    private Double lastNonMarginPL;

    public LegacyLeverageDataHandler(TextView balanceTv, TextView totalMarginTv, TextView freeMarginTv, TextView totalPLTv, TextView totalMarginPLTV, TextView equityTv, TextView marginLevelTv, TextView totalRiskTv, TextView totalSwapsTv, TextView nonMarginPLTv, View marginLevelWarning, View totalRiskView, View totalNonMarginView, View totalOpenPLView, View freeMarginView, View collapsedMarginLevelView, View expandedMarginLevelView, View dropdownView) {
        this.balanceTv = balanceTv;
        this.totalMarginTv = totalMarginTv;
        this.freeMarginTv = freeMarginTv;
        this.totalPLTv = totalPLTv;
        this.totalMarginPLTV = totalMarginPLTV;
        this.equityTv = equityTv;
        this.marginLevelTv = marginLevelTv;
        this.totalRiskTv = totalRiskTv;
        this.totalSwapsTv = totalSwapsTv;
        this.nonMarginPLTv = nonMarginPLTv;
        this.marginLevelWarning = marginLevelWarning;
        this.totalRiskView = totalRiskView;
        this.totalNonMarginView = totalNonMarginView;
        this.totalOpenPLView = totalOpenPLView;
        this.freeMarginView = freeMarginView;
        this.collapsedMarginLevelView = collapsedMarginLevelView;
        this.expandedMarginLevelView = expandedMarginLevelView;
        this.dropdownView = dropdownView;
    }

    /**
     * The balance is cached before the dependent rows are redrawn, because extraBalanceHandling
     * reads lastBalance.
     */
    public void setBalanceData(String currentBalance) {
        lastBalance = currentBalance;
        extraBalanceHandling();
        setTotalSwaps();
        setEquity();
        setFreeMargin();
        setNonMarginPL();
        // On the first call this only records the currency. On later calls, a change in the user's
        // formatted currency (compared ignoring case) triggers refresh, so total P/L and margin
        // are redrawn with the new currency.
        if (!lastCurrency.isEmpty() && !lastCurrency.equalsIgnoreCase(UserManager.getInstance().getFormattedUserCurrency())) {
            lastCurrency = UserManager.getInstance().getFormattedUserCurrency();
            refresh();
        } else {
            lastCurrency = UserManager.getInstance().getFormattedUserCurrency();
        }
    }

    private void extraBalanceHandling() {
        if (lastBalance != null) {

            // Commas are stripped before parsing, and the value is formatted with 2 decimals. A
            // string that is still not numeric makes Double.parseDouble throw
            // NumberFormatException.
            String formattedBalance = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                    Double.parseDouble(String.valueOf(Double.parseDouble(StringFormatUtils.removeCommas(lastBalance)))), 2);

            balanceTv.setText(Utils.addAbcStringToString(formattedBalance));

            // The colour is chosen from the number parsed back from the formatted text, so it
            // follows the sign of the displayed balance.
            UtilGraphics.paintRedOrGreen(balanceTv, EasyMarketsApplication.getInstance().getApplicationContext(), Double.parseDouble(StringFormatUtils.removeCommas(formattedBalance)));

        } else {
            // A null balance is shown and coloured as "0.0".
            String defaultBalance = "0.0";
            balanceTv.setText(Utils.addAbcStringToString(defaultBalance));
            UtilGraphics.paintRedOrGreen(balanceTv, EasyMarketsApplication.getInstance().getApplicationContext(), Double.parseDouble(StringFormatUtils.removeCommas(defaultBalance)));
        }
    }

    /**
     * Caches lastMargin first so that setFreeMargin below uses the new value.
     */
    public void setMargin() {
        lastMargin = UserManager.getInstance().getTradesManager().getTotalMarginFromObjects();
        totalMarginTv.setText(Utils.addAbcStringToString(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(lastMargin, 2)));
        setTotalSwaps();
        setFreeMargin();
        setNonMarginPL();
    }

    private void setFreeMargin() {
        // Equity minus margin, for example 1000 - 250 = 750. Both fields are 0 until setEquity or
        // setMargin stores a value.
        double freeMargin = lastEquity - lastMargin;
        freeMarginTv.setText(Utils.addAbcStringToString(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(freeMargin, 2)));
    }

    public void setEquity() {
        String equity = UserManager.getInstance().getEquity();
        // A null equity shows a bare "0.0" and keeps the old lastEquity, so free margin is not
        // recomputed here.
        if (equity == null) {
            equityTv.setText("0.0");
        } else {
            lastEquity = Double.valueOf(StringFormatUtils.removeCommas(equity));
            equityTv.setText(Utils.addAbcStringToString(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(lastEquity, 2)));
            setFreeMargin();
        }

    }

    public void setTotalMarginPlData() {
        // The cached lastCfdPl is stored as the unformatted double string.
        double totalPl = UserManager.getInstance().getTradesManager().getTotalPLFromObjectsForMarginTrading(UserManager.getInstance().isLeverageUser());
        totalMarginPLTV.setText(Utils.addAbcStringToString(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalPl, 2)));

        UtilGraphics.paintRedOrGreen(totalMarginPLTV, EasyMarketsApplication.getInstance().getApplicationContext(), totalPl);
        lastCfdPl = String.valueOf(totalPl);

    }

    public void setMarginLevel() {
        // expandedMarginLevelView must not be null here, because findViewById is called on it
        // directly.
        TextView expandedMarginLevelTV = expandedMarginLevelView.findViewById(R.id.ex_tv_wallet_margin_level);

        String marginLevel = UserManager.getInstance().getMarginLevel();
        if (marginLevel != null) {
            String ml = StringFormatUtils.removeCommas(marginLevel);
            // Commas are removed before parsing, and a "%" is appended after formatting.
            String formattedMarginLevel = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(Double.valueOf(ml), 2) + "%";

            marginLevelTv.setText(formattedMarginLevel);
            expandedMarginLevelTV.setText(formattedMarginLevel);

            try {
                // Below 70 for AU or EU users, the collapsed margin level turns orange; otherwise
                // it uses the theme text colour. An exception while choosing the colour is printed
                // and the previous colour stays.
                if (Double.parseDouble(ml.replace(",", "").replace("/%","")) < 70 && (UserManager.getInstance().getUserCulture() == UserCulture.AU || UserManager.getInstance().getUserCulture() == UserCulture.EU)) {
                    marginLevelTv.setTextColor(Color.parseColor("#ff671b"));
                } else {
                    marginLevelTv.setTextColor(EasyMarketsApplication.getInstance().getResources().getColor(ColorTheme.dynamicColor(R.color.cl_text)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A null margin level shows the no_data string in both the collapsed and expanded
            // views.
            expandedMarginLevelTV.setText(expandedMarginLevelTV.getContext().getString(R.string.no_data));
            marginLevelTv.setText(marginLevelTv.getContext().getString(R.string.no_data));
        }
    }

    public void setTotalRiskData(double risk) {
        // The row is hidden unless legacy or ORE deals are open and risk is positive, and it is
        // shown only while the dropdown is expanded. lastRisk is cleared in the hidden case and
        // updated in the shown case, and onStateChange uses it to decide whether to show the row.
        if (!(UserManager.getInstance().getTradesManager().getLegacyOrOREDealsAreOpened() && risk > 0)) {
            totalRiskView.setVisibility(View.GONE);
            lastRisk = 0;
        } else {
            // When collapsed, or before any state has arrived, visibility is left as it is here;
            // onStateChange shows the row later because lastRisk is now non-zero.
            if (dropdownState != null && dropdownState.equals(DropdownState.EXPANDED))
                totalRiskView.setVisibility(View.VISIBLE);
            totalRiskTv.setText(Utils.addAbcStringToString(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(risk, 2)));
            lastRisk = risk;
            extraBalanceHandling();
            setTotalSwaps();
            setFreeMargin();
            setNonMarginPL();
        }
    }

    private void setTotalSwaps() {
        // Swaps are read fresh from the trades manager on each call and coloured by their sign.
        double totalSwaps = UserManager.getInstance().getTradesManager().getTotalSwaps();
        totalSwapsTv.setText(Utils.addAbcStringToString(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalSwaps, 2)));
        UtilGraphics.paintRedOrGreen(totalSwapsTv, EasyMarketsApplication.getInstance().getApplicationContext(), totalSwaps);
    }

    private void setNonMarginPL() {
        // The trades manager's value decides whether the non-margin row is visible.
        lastNonMarginPL = UserManager.getInstance().getTradesManager().getTotalPLFromObjectsForNonMarginTrading(UserManager.getInstance().isLeverageUser());
        if (lastNonMarginPL != null) {
            totalNonMarginView.setVisibility(View.VISIBLE);
            nonMarginPLTv.setText(Utils.addAbcStringToString(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(lastNonMarginPL, 2)));
            UtilGraphics.paintRedOrGreen(nonMarginPLTv, EasyMarketsApplication.getInstance().getApplicationContext(), lastNonMarginPL);
        } else {
            totalNonMarginView.setVisibility(View.GONE);
        }
        // Row visibility may have changed, so the expanded dropdown is re-measured to fit.
        if (dropdownState != null && dropdownState.equals(DropdownState.EXPANDED)) updateDropDownLayout();
    }

    private void updateDropDownLayout() {
        ViewGroup.LayoutParams params = dropdownView.getLayoutParams();
        // Resetting the height to WRAP_CONTENT and requesting layout lets the dropdown size itself
        // to the rows now visible.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dropdownView.setLayoutParams(params);
        dropdownView.requestLayout();
    }

    /**
     * Shown only when lastNonMarginPL is non-null, so setNonMarginPL must have run first. The
     * colour comes from the trades manager's total profit/loss, not from the data string, and
     * lastTotalPl is only updated when the row is shown.
     */
    public void setTotalPlData(String data) {
        if (lastNonMarginPL != null) {
            totalOpenPLView.setVisibility(View.VISIBLE);
            lastTotalPl = data;
            totalPLTv.setText(Utils.addAbcStringToString(data));
            UtilGraphics.paintRedOrGreen(totalPLTv, EasyMarketsApplication.getInstance().getApplicationContext(), UserManager.getInstance().getTradesManager().getTotalProfitLoss());
        } else {
            totalOpenPLView.setVisibility(View.GONE);
        }
    }

    /**
     * Replays the last total P/L text and then setMargin, which also redraws swaps, free margin
     * and non-margin P/L.
     */
    private void refresh() {
        setTotalPlData(lastTotalPl);
        setMargin();
    }

    @Override
    public void onStateChange(DropdownState newState) {
        this.dropdownState = newState;
        if (newState.equals(DropdownState.EXPANDED)) {
            // The risk row returns on expand only if setTotalRiskData last stored a positive risk.
            if (lastRisk != 0) totalRiskView.setVisibility(View.VISIBLE);
            if (collapsedMarginLevelView != null)
                collapsedMarginLevelView.setVisibility(View.GONE);
            if (expandedMarginLevelView != null)
                expandedMarginLevelView.setVisibility(View.VISIBLE);
            if (freeMarginView != null) freeMarginView.setVisibility(View.VISIBLE);
        } else {
            totalRiskView.setVisibility(View.GONE);
            if (freeMarginView != null) freeMarginView.setVisibility(View.GONE);
            if (expandedMarginLevelView != null)
                expandedMarginLevelView.setVisibility(View.GONE);
            if (collapsedMarginLevelView != null)
                collapsedMarginLevelView.setVisibility(View.VISIBLE);
        }
        setMarginLevel();
        updateDropDownLayout();
    }
}
