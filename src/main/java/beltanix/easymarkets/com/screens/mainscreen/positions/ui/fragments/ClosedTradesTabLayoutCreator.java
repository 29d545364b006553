/*
 * Builds the closed-trades tab strip with four tabs in a fixed order (day, pending, easy, vanilla)
 * and later refreshes their labels. createClosedTabLayout fills four parallel lists (selected
 * icons, unselected icons, disabled icons and label texts) through the add*Tab helpers, plus a
 * matching list of ticket types, so index i in every list describes the same tab. It then picks
 * the starting tab from the inherited defaultTicket string, but only when tradeAllowingManager
 * reports that ticket type as allowed. updateClosedTabLayout rebuilds only the labels, in the same
 * order, and passes them to the existing layout.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.AccordionTabLayout;
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager;
import beltanix.easymarkets.com.newarch.tradingticket.BaseTradingTicketType;
import beltanix.easymarkets.com.newarch.tradingticket.TradingTicketType;
import beltanix.easymarkets.com.screens.tradingticket.view.TabLayoutCreator;

import java.util.ArrayList;
import java.util.List;

public class ClosedTradesTabLayoutCreator extends TabLayoutCreator {

    public ClosedTradesTabLayoutCreator(Context context, TradeAllowingManager tradeAllowingManager) {
        super(context, tradeAllowingManager);
    }

    /**
     * Each count is appended to its tab label, so dayTradesCount 3 produces the day-trade string
     * followed by " (3)".
     */
    public AccordionTabLayout createClosedTabLayout(int dayTradesCount, int pendingTradesCount, int easyTradesCount, int vanillaOptionCount) {
        ArrayList<Drawable> selectedTabLayoutDrawables = new ArrayList<>();
        ArrayList<Drawable> unselectedTabLayoutDrawables = new ArrayList<>();
        ArrayList<Drawable> disabledTabLayoutDrawables = new ArrayList<>();
        ArrayList<String> buttonTexts = new ArrayList<>();
        List<BaseTradingTicketType> tradingTickets = new ArrayList<>();

        // Each ticket type is added just before the helper for its tab, which keeps the ticket
        // list aligned with the drawable and text lists. Reordering one without the other would
        // pair a tab's icon and label with the wrong ticket type.
        tradingTickets.add(TradingTicketType.day);
        addDayTradeTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, dayTradesCount);

        tradingTickets.add(TradingTicketType.pending);
        addPendingTradeTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, pendingTradesCount);

        tradingTickets.add(TradingTicketType.easy);
        addEasyTradeTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, easyTradesCount);

        tradingTickets.add(TradingTicketType.vanilla);
        addVanillaOptionTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, vanillaOptionCount);

        AccordionTabLayout layout = new AccordionTabLayout(context, selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, tradingTickets);
        // Tab 0 is the fallback. It stays selected when defaultTicket is null, when
        // tradeAllowingManager is null, when the string matches no case, or when the named ticket
        // is not allowed. For example, "pending" with pending trades not allowed leaves tab 0.
        layout.setDefaultTab(0);
        if (defaultTicket != null && tradeAllowingManager != null) {
            switch (defaultTicket) {
                case "day":
                    if (!tradeAllowingManager.isDayTradeNotAllowed()) {
                        layout.setDefaultTab(0);
                    }
                    break;
                case "pending":
                    if (!tradeAllowingManager.isPendingTradeNotAllowed()) {
                        // The hard-coded indices 1, 2 and 3 depend on the order of the add calls
                        // above.
                        layout.setDefaultTab(1);
                    }
                    break;
                case "easy":
                    if (!tradeAllowingManager.isEasyTradeNotAllowed()) {
                        layout.setDefaultTab(2);
                    }
                    break;
                case "vanilla":
                    if (!tradeAllowingManager.isVanillaOptionsNotAllowed()) {
                        layout.setDefaultTab(3);
                    }
                    break;
            }
        }
        return layout;
    }

    /**
     * Labels must be listed in creation order, because updateTabCounts gets only strings and no
     * ticket types. The label format repeats the one in the add*Tab helpers, so a change to one
     * must be copied to the other.
     */
    public void updateClosedTabLayout(AccordionTabLayout accordionTabLayout, int dayTradeDealsSize, int pendingTradeDealsSize, int easyTradeDealsSize, int vanillaOptionSize) {
        List<String> buttonTexts = new ArrayList<>();
        buttonTexts.add(context.getString(R.string.day_trade) + " (" + dayTradeDealsSize + ")");
        buttonTexts.add(context.getString(R.string.pending_order) + " (" + pendingTradeDealsSize + ")");
        buttonTexts.add(context.getString(R.string.spring_deal) + " (" + easyTradeDealsSize + ")");
        buttonTexts.add(context.getString(R.string.vanilla_options) + " (" + vanillaOptionSize + ")");
        accordionTabLayout.updateTabCounts(buttonTexts);
    }

    /**
     * Each add*Tab helper appends exactly one element to each of the four lists (selected,
     * unselected and "deactive" icon, then label), which keeps the lists the same length.
     */
    private void addVanillaOptionTab(List<Drawable> selectedTabLayoutDrawables, List<Drawable> unselectedTabLayoutDrawables, List<Drawable> disabledTabLayoutDrawables, List<String> buttonTexts, int vanillaOptionSize) {
        selectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_vanilla_selected));
        unselectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_vanilla_unselected));
        disabledTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_vanilla_deactive));
        buttonTexts.add(context.getString(R.string.vanilla_options) + " (" + vanillaOptionSize + ")");
    }

    private void addDayTradeTab(List<Drawable> selectedTabLayoutDrawables, List<Drawable> unselectedTabLayoutDrawables, List<Drawable> disabledTabLayoutDrawables, List<String> buttonTexts, int dayTradeDealsSize) {
        selectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_selected));
        unselectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_unselected));
        disabledTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_deactive));
        buttonTexts.add(context.getString(R.string.day_trade) + " (" + dayTradeDealsSize + ")");
    }

    private void addEasyTradeTab(List<Drawable> selectedTabLayoutDrawables, List<Drawable> unselectedTabLayoutDrawables, List<Drawable> disabledTabLayoutDrawables, List<String> buttonTexts, int easyTradeDealsSize) {
        selectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_easy_selected));
        unselectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_easy_unselected));
        disabledTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_easy_deactive));
        // The easy tab's label text comes from R.string.spring_deal, both here and in
        // updateClosedTabLayout.
        buttonTexts.add(context.getString(R.string.spring_deal) + " (" + easyTradeDealsSize + ")");
    }

    private void addPendingTradeTab(List<Drawable> selectedTabLayoutDrawables, List<Drawable> unselectedTabLayoutDrawables, List<Drawable> disabledTabLayoutDrawables, List<String> buttonTexts, int pendingTradeDealsSize) {
        selectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_pending_selected));
        unselectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_pending_unselected));
        disabledTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_pending_deactive));
        buttonTexts.add(context.getString(R.string.pending_order) + " (" + pendingTradeDealsSize + ")");
    }
}
