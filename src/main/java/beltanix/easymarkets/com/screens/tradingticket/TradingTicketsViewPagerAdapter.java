package beltanix.easymarkets.com.screens.tradingticket;

import android.util.SparseIntArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager;
import beltanix.easymarkets.com.newarch.enums.TradingTicketTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of ticket fragments. Tab indexes are translated to fragment positions because disallowed
 * trade types have no page.
 */
public class TradingTicketsViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseTicketFragment> fragments = new ArrayList<>();
    /**
     * Keys are tab indexes (0 easy, 1 day, 2 pending) and values are fragment positions. Only
     * allowed tabs have keys.
     */
    private final SparseIntArray tabPositionsToFragmentPositionsMap = new SparseIntArray();

    TradingTicketsViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    TradingTicketsViewPagerAdapter(FragmentManager fm, ArrayList<TradingTicketTab> tradingTicketPageOrder, TradeAllowingManager tradeAllowingManager,
                                   TradingData tradingData, CurrencyPairUserData cachedDataToShareBetweenTradingTabs,
                                   double currentTradableBalance,
                                   double requiredDealMargin) {
        super(fm);
        this.initTabPositionsToFragmentPositionsMap(tradingData);
    }

    /**
     * Replaces the whole list and makes the pager query the count and pages again.
     */
    public void update(List<BaseTicketFragment> fragments) {
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

    /*
        We need to convert positions of tabs, to the same positions of fragments in the adapter (if a tab doesn't exists, all the tabs that including
        this one and come after it will be moved one position back.
        The map will contain this values: {0:0, 1:1, 2:2}, if all the trade tabs are in the allowed list.
        But if one of the tabs is not exist,
        for example if PendingTrade is not exist
        {0:0,1:1}
     */
    private void initTabPositionsToFragmentPositionsMap(TradingData tradingData) {
        // The order of these flags defines the tab indexes used as keys.
        List<Boolean> allowedTrades = new ArrayList<>();
        allowedTrades.add(!tradingData.isEasyTradeNotAllowed());
        allowedTrades.add(!tradingData.isDayTradeNotAllowed());
        allowedTrades.add(!tradingData.isPendingTradeNotAllowed());

        // When easy trade is not allowed, the map becomes {1:0, 2:1}.
        int position = 0;
        for (int i = 0; i < allowedTrades.size(); i++) {
            if (allowedTrades.get(i)) {
                tabPositionsToFragmentPositionsMap.put(i, position);
                position++;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A tab with no entry returns 0, the SparseIntArray default, which is the first fragment.
     */
    int receiveFragmentIndexForTab(int tab) {
        return tabPositionsToFragmentPositionsMap.get(tab);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * position is a tab index, not a fragment position.
     */
    BaseTicketFragment getFragmentInPosition(int position) {
        return fragments.get(tabPositionsToFragmentPositionsMap.get(position));
    }
}
