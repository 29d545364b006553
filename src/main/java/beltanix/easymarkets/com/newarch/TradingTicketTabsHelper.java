/*
 * Maps a user culture and a trade type to the order and index of the trading-ticket tabs. The EU
 * order puts easy trade first and every other culture puts day trade first, with pending order
 * last in both. The index methods mirror that order; the overload taking a TradeAllowingManager
 * returns -1 for a disallowed type, and in the EU layout it shifts a tab's index down for each
 * disallowed tab before it.
 */
package beltanix.easymarkets.com.newarch;

import beltanix.easymarkets.com.baseclasses.enums.TradeType;
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager;
import beltanix.easymarkets.com.newarch.enums.TradingTicketTab;
import beltanix.easymarkets.com.newarch.enums.UserCulture;

import java.util.ArrayList;

@Deprecated
public class TradingTicketTabsHelper {

    /**
     * A new list is built on every call, so a caller may change it without affecting later calls.
     */
    public static ArrayList<TradingTicketTab> getTabsOrder(UserCulture userCulture) {
        ArrayList<TradingTicketTab> tradingTicketTabsOrder = new ArrayList<>();

        if (userCulture == UserCulture.EU) {
            tradingTicketTabsOrder.add(TradingTicketTab.EASY_TRADE);
            tradingTicketTabsOrder.add(TradingTicketTab.DAY_TRADE);
            tradingTicketTabsOrder.add(TradingTicketTab.PENDING_ORDER);
        } else {
            tradingTicketTabsOrder.add(TradingTicketTab.DAY_TRADE);
            tradingTicketTabsOrder.add(TradingTicketTab.EASY_TRADE);
            tradingTicketTabsOrder.add(TradingTicketTab.PENDING_ORDER);
        }

        return tradingTicketTabsOrder;
    }

    /**
     * Indices match the order from getTabsOrder for the same culture; a null tradeType makes the
     * switch throw NullPointerException.
     */
    @SuppressWarnings("ConstantConditions")
    public static int positionForFragment(UserCulture userCulture, TradeType tradeType) {
        if (userCulture == UserCulture.EU) {
            switch (tradeType) {
                case EASY_TRADE:
                    return 0;
                case DAY_TRADE:
                    return 1;
                case PENDING_ORDER:
                    return 2;
            }
        } else {
            switch (tradeType) {
                case DAY_TRADE:
                    return 0;
                case EASY_TRADE:
                    return 1;
                case PENDING_ORDER:
                    return 2;
            }
        }
        return 0;
    }


    /**
     * Example, EU with easy trade disallowed and day and pending allowed: PENDING_ORDER enters the
     * branch at 143, passes 144, and 146 returns 1.
     */
    public static int positionForFragment(UserCulture userCulture, TradeType tradeType, TradeAllowingManager tradeAllowingManager) {
        if (userCulture == UserCulture.EU) {
            switch (tradeType) {
                case EASY_TRADE:
                    if (tradeAllowingManager.isEasyTradeNotAllowed())
                        return -1;
                    return 0;
                case DAY_TRADE:
                    if (tradeAllowingManager.isDayTradeNotAllowed())
                        return -1;
                    if (tradeAllowingManager.isEasyTradeNotAllowed())
                        return 0;
                    return 1;
                case PENDING_ORDER:
                    if (tradeAllowingManager.isEasyTradeNotAllowed()) {
                        if (tradeAllowingManager.isPendingTradeNotAllowed())
                            return -1;
                        return tradeAllowingManager.isDayTradeNotAllowed() ? 0 : 1;
                    }
                    if (tradeAllowingManager.isPendingTradeNotAllowed())
                        return -1;
                    // With easy trade allowed but day trade disallowed, pending moves from 2 to 1.
                    return tradeAllowingManager.isDayTradeNotAllowed() ? 1 : 2;
            }
        } else {
            // Outside the EU the indices stay fixed and do not shift for disallowed earlier tabs;
            // only the requested type's own flag is checked.
            switch (tradeType) {
                case EASY_TRADE:
                    if (tradeAllowingManager.isEasyTradeNotAllowed())
                        return -1;
                    return 1;
                case DAY_TRADE:
                    if (tradeAllowingManager.isDayTradeNotAllowed())
                        return -1;
                    return 0;
                case PENDING_ORDER:
                    if (tradeAllowingManager.isPendingTradeNotAllowed())
                        return -1;
                    return 2;
            }
        }

        // Reached for any trade type other than the three handled cases.
        return -1;
    }
}
