/*
 * Builds a three-tab AccordionTabLayout for the day, easy and vanilla trading tickets, and a
 * separate thin indicator bar. Tabs are always added in that order, so tab index 0 is day, 1 is
 * easy and 2 is vanilla. Each add*Tab helper appends exactly one item to each of four parallel
 * lists (three icon states and a label), which the layout constructor takes together with the
 * matching ticket-type list. After the layout is built, a default tab is picked from the ticket
 * stored by setRequestedTicket, and then every tab the TradeAllowingManager reports as not allowed
 * is disabled. setRequestedTicket therefore has to be called before a create method for it to have
 * any effect.
 */
package beltanix.easymarkets.com.screens.tradingticket.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.AccordionTabLayout;
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager;
import beltanix.easymarkets.com.newarch.enums.UserCulture;
import beltanix.easymarkets.com.newarch.tradingticket.BaseTradingTicketType;
import beltanix.easymarkets.com.newarch.tradingticket.TradingTicketType;
import beltanix.easymarkets.com.newmargin.NewTradingTicketType;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the AccordionTabLayout with a tab for each trading ticket type
 */
public class TabLayoutCreator {

    protected Context context;
    protected TradeAllowingManager tradeAllowingManager;
    /**
     * Requested ticket name, read by both create methods; only "day", "easy" and "vanilla" change
     * the default tab, and null or any other string leaves tab 0.
     */
    protected String defaultTicket;

    public TabLayoutCreator(Context context, TradeAllowingManager tradeAllowingManager) {
        this.context = context;
        this.tradeAllowingManager = tradeAllowingManager;
    }

    /**
     * Takes effect only for layouts created after this call, because the value is read when a
     * layout is built.
     */
    public void setRequestedTicket(String ticket) {
        defaultTicket = ticket;
    }

    /**
     * Tab order follows the add calls: 0 day, 1 easy, 2 vanilla. Each helper call must stay paired
     * with its ticketTypes.add so all five lists keep the same length and index.
     */
    public AccordionTabLayout createTabLayout(UserCulture userCulture) {
        ArrayList<Drawable> selectedTabLayoutDrawables = new ArrayList<>();
        ArrayList<Drawable> unselectedTabLayoutDrawables = new ArrayList<>();
        ArrayList<Drawable> disabledTabLayoutDrawables = new ArrayList<>();
        ArrayList<String> buttonTexts = new ArrayList<>();
        List<BaseTradingTicketType> ticketTypes = new ArrayList<>();

        ticketTypes.add(TradingTicketType.day);
        addDayTradeTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, context.getString(R.string.day_trade));

        ticketTypes.add(TradingTicketType.easy);
        addEasyTradeTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, context.getString(R.string.spring_deal));

        ticketTypes.add(TradingTicketType.vanilla);
        addVanillaOptionTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts);

        AccordionTabLayout accordionTabLayout = new AccordionTabLayout(context, selectedTabLayoutDrawables,
                unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, ticketTypes);

        // Tab 0 is the fallback when no ticket was requested, when the manager is null, or when
        // the requested ticket is not allowed.
        accordionTabLayout.setDefaultTab(0);
        // The null check on defaultTicket is required because a switch on a null String throws
        // NullPointerException.
        if (defaultTicket != null && tradeAllowingManager != null) {
            switch (defaultTicket) {
                case "day":
                    // do not use day trade ticket if it is not allowed
                    if (!tradeAllowingManager.isDayTradeNotAllowed()) {
                        accordionTabLayout.setDefaultTab(0);
                    }
                    break;
                case "easy":
                    // do not use easy trade ticket if it is not allowed
                    if (!tradeAllowingManager.isEasyTradeNotAllowed()) {
                        accordionTabLayout.setDefaultTab(1);
                    }
                    break;
                case "vanilla":
                    // do not use vanilla ticket if it is not allowed
                    if (!tradeAllowingManager.isVanillaOptionsNotAllowed()) {
                        accordionTabLayout.setDefaultTab(2);
                    }
                    break;
            }
        }
        // This block runs after the requested-ticket choice, so a disallowed day trade always
        // moves the default to tab 1, even if another tab was requested. For example, with
        // "vanilla" requested and allowed but day trade not allowed, the default is first set to 2
        // and then to 1. Tab 1 becomes the default even when easy trade is disabled too.
        if (tradeAllowingManager != null) {
            if (tradeAllowingManager.isDayTradeNotAllowed()) {
                accordionTabLayout.setButtonDisabled(0);
                accordionTabLayout.setDefaultTab(1);
            }
            if (tradeAllowingManager.isEasyTradeNotAllowed()) {
                accordionTabLayout.setButtonDisabled(1);
            }
            if (tradeAllowingManager.isVanillaOptionsNotAllowed()) {
                accordionTabLayout.setButtonDisabled(2);
            }
        }
        return accordionTabLayout;
    }



    /**
     * Same flow and index rules as createTabLayout, but the tabs carry NewTradingTicketType values
     * instead of TradingTicketType.
     */
    public AccordionTabLayout createTabLayoutForNewTradingActivity() {

        ArrayList<Drawable> selectedTabLayoutDrawables = new ArrayList<>();
        ArrayList<Drawable> unselectedTabLayoutDrawables = new ArrayList<>();
        ArrayList<Drawable> disabledTabLayoutDrawables = new ArrayList<>();
        ArrayList<String> buttonTexts = new ArrayList<>();
        List<BaseTradingTicketType> ticketTypes = new ArrayList<>();

        ticketTypes.add(NewTradingTicketType.day);
        addDayTradeTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, context.getString(R.string.day_trade));

        ticketTypes.add(NewTradingTicketType.easy);
        addEasyTradeTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, context.getString(R.string.spring_deal));

        ticketTypes.add(NewTradingTicketType.vanilla);
        addVanillaOptionTab(selectedTabLayoutDrawables, unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts);

        AccordionTabLayout accordionTabLayout = new AccordionTabLayout(context, selectedTabLayoutDrawables,
                unselectedTabLayoutDrawables, disabledTabLayoutDrawables, buttonTexts, ticketTypes);

        accordionTabLayout.setDefaultTab(0);
        if (defaultTicket != null && tradeAllowingManager != null) {
           switch (defaultTicket) {
               case "day":
                   // do not use day trade ticket if it is not allowed
                   if (!tradeAllowingManager.isDayTradeNotAllowed()) {
                       accordionTabLayout.setDefaultTab(0);
                   }
                   break;
               case "easy":
                   // do not use easy trade ticket if it is not allowed
                   if (!tradeAllowingManager.isEasyTradeNotAllowed()) {
                       accordionTabLayout.setDefaultTab(1);
                   }
                   break;
               case "vanilla":
                   // do not use vanilla ticket if it is not allowed
                   if (!tradeAllowingManager.isVanillaOptionsNotAllowed()) {
                       accordionTabLayout.setDefaultTab(2);
                   }
                   break;
           }
        }
        if (tradeAllowingManager != null) {
            if (tradeAllowingManager.isDayTradeNotAllowed()) {
                accordionTabLayout.setButtonDisabled(0);
                accordionTabLayout.setDefaultTab(1);
            }
            if (tradeAllowingManager.isEasyTradeNotAllowed()) {
                accordionTabLayout.setButtonDisabled(1);
            }
            if (tradeAllowingManager.isVanillaOptionsNotAllowed()) {
                accordionTabLayout.setButtonDisabled(2);
            }
        }
        return accordionTabLayout;
    }

    /**
     * Appends the vanilla selected, unselected and disabled icons and its label, one item to each
     * list. Unlike the other two helpers, the label comes from resources rather than a parameter.
     */
    private void addVanillaOptionTab(List<Drawable> selectedTabLayoutDrawables, List<Drawable> unselectedTabLayoutDrawables, List<Drawable> disabledTabLayoutDrawables, List<String> buttonTexts) {
        selectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_vanilla_selected));
        unselectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_vanilla_unselected));
        disabledTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_vanilla_deactive));
        buttonTexts.add(context.getString(R.string.vanilla_options));
    }

    /**
     * Appends the day-trade icons for the three states and the given label, one item to each list.
     */
    private void addDayTradeTab(List<Drawable> selectedTabLayoutDrawables, List<Drawable> unselectedTabLayoutDrawables, List<Drawable> disabledTabLayoutDrawables, List<String> buttonTexts, String buttonText) {
        selectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_selected));
        unselectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_unselected));
        disabledTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_day_deactive));
        buttonTexts.add(buttonText);
    }

    /**
     * Appends the easy-trade icons for the three states and the given label, one item to each
     * list.
     */
    private void addEasyTradeTab(List<Drawable> selectedTabLayoutDrawables, List<Drawable> unselectedTabLayoutDrawables, List<Drawable> disabledTabLayoutDrawables, List<String> buttonTexts, String buttonText) {
        selectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_easy_selected));
        unselectedTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_easy_unselected));
        disabledTabLayoutDrawables.add(ContextCompat.getDrawable(context, R.drawable.icn_ticket_easy_deactive));
        buttonTexts.add(buttonText);
    }

    /**
     * Builds a bar 3 dp tall in the theme's tab-indicator colour. Adding 0.5f before the int cast
     * rounds to the nearest pixel: density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8 px.
     */
    public View createTabLayoutIndicator() {
        View view = new View(context);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        view.setLayoutParams(viewParams);
        view.setBackgroundColor(ContextCompat.getColor(context, ColorTheme.dynamicColor(R.color.cl_indicator_tab)));
        return view;
    }

}
