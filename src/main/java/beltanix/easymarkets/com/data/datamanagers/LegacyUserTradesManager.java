/*
 * Keeps one ordered, keyed collection that mixes open trades, easy trades and vanilla option
 * placeholders, plus a separate pending-trades collection, and keeps a running total profit/loss
 * over them. Data arrives from full network reloads (setOpenTradesDataAndProfitLoss,
 * setEasyTradesData, setPendingTradesData), from per-deal socket pushes (onNewData, onUpdatedData,
 * onOpenTradeProfitLossDataReceived) and from the two vanilla option observables through update.
 * Each change is reported by index to the listener managers, and total changes are pushed as
 * formatted strings. Closing is a two-step protocol: prepareOpenDealForClosing fills
 * mCurrentIdsOfItemsToClose, then closeDeals or closeDealsUpdated reads that selection, clears it
 * and picks a close endpoint by how many deals of each kind remain.
 */
package beltanix.easymarkets.com.data.datamanagers;

import com.google.gson.internal.LinkedTreeMap;

import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.models.CloseTradeDataObject;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.custom.ArrayListMap;
import beltanix.easymarkets.com.data.listenermanagers.CloseRateListenerManager;
import beltanix.easymarkets.com.data.listenermanagers.CombinedTradesListenerManager;
import beltanix.easymarkets.com.data.listenermanagers.EasyTradeChartListenerManager;
import beltanix.easymarkets.com.data.listenermanagers.PendingTradesListenerManager;
import beltanix.easymarkets.com.data.listenermanagers.ProfitLossListenerManager;
import beltanix.easymarkets.com.data.listenermanagers.TotalProfitLossListenerManager;
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager;
import beltanix.easymarkets.com.data.signalr.hubs.usv_trading.EasyTradeUpdate;
import beltanix.easymarkets.com.network.calls_em.CloseOpenTrades;
import beltanix.easymarkets.com.network.calls_em.UpdateOpenAndPending;
import beltanix.easymarkets.com.network.calls_ore.CloseMultipleOREPositions;
import beltanix.easymarkets.com.network.calls_ore.UsvPositions;
import beltanix.easymarkets.com.newarch.networkmodules.EMCloseDayTradeModule;
import beltanix.easymarkets.com.newarch.observables.VanillaOptionCloseProposalObservable;
import beltanix.easymarkets.com.newarch.observables.VanillaOptionOpenTradeChangeObservable;
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionDisplayable;
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeUpdateEntity;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeRequestData;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.PositionsOpenAndPendingTradeDataHolder;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import timber.log.Timber;

/**
 * Registered as an Observer of two singleton observables, so update runs for both close proposals
 * and open-trade changes of vanilla options. combinedTrades is the shared store that nearly every
 * method reads or rewrites.
 */
@Deprecated
public class LegacyUserTradesManager implements Observer {
    /**
     * Rebuilt from zero by calculateProfitLoss and setOpenTradesDataAndProfitLoss, and incremented
     * in place by both onNewData overloads. Open trades still inside their cancellation window add
     * only gains to it (see addPlFromOpenTrade).
     */
    private double totalProfitLoss;
    /**
     * Receives the total as a formatted string, never as a number; calculateProfitLoss and
     * updateTotalProfitLossAndNotifyListeners both push to it.
     */
    private TotalProfitLossListenerManager mTotalProfitLossListenerManager = new TotalProfitLossListenerManager();

    private PendingTradesListenerManager mPendingTradesListenerManager = new PendingTradesListenerManager();

    private ProfitLossListenerManager mProfitLossListenerManager = new ProfitLossListenerManager();
    private CloseRateListenerManager mCloseRateListenerManager = new CloseRateListenerManager();

    private CombinedTradesListenerManager combinedTradesListenerManager = new CombinedTradesListenerManager();
    private EasyTradeChartListenerManager chartManager = new EasyTradeChartListenerManager();

    /**
     * setPendingTradesData swaps in the caller's map, or a fresh empty one on null, so later size
     * and index calls on it do not meet null.
     */
    private volatile ArrayListMap<String, OpenTradesDataObject> mPendingTrades = new ArrayListMap<>(OpenTradesDataObject.getKeyFinder());
    /**
     * Holds open trades, easy trades and vanilla option placeholders under one key finder.
     * Listener managers are told positions in this list, so each removal notification uses the
     * index read before the removal.
     */
    private volatile ArrayListMap<String, BaseTradesDataObject> combinedTrades = new ArrayListMap<>(BaseTradesDataObject.getBaseKeyFinder());

    /**
     * Kept in step with vanillaOptionTradeIds: update adds and removes ids in both together, and
     * setVanillaOptionTrades replaces this reference with the caller's map.
     */
    private volatile HashMap<Long, VanillaOptionDisplayable> vanillaOptionTrades = new HashMap<>();
    /**
     * List of Long deal ids used for membership checks; string keys from the observable are parsed
     * with Long.valueOf before lookup.
     */
    private volatile ArrayList<Long> vanillaOptionTradeIds = new ArrayList<>();

    private volatile ArrayList<String> legacyOrOREDealsIds = new ArrayList<>();

    /**
     * Returned live by getDataListenersList, so callers register by adding to it;
     * notifyTradeDataListeners walks it in insertion order.
     */
    private ArrayList<IUserTradesDataListener> dataListenersList = new ArrayList<>();

    /**
     * Unlike totalProfitLoss, onCombinedTradeDeletedData recomputes this as the plain sum of every
     * open trade's P/L, with no cancellation-window rule and no easy trades or options.
     */
    private double profitLossOpenTrades = 0;

    /**
     * Stays "0" until the first call to setTotalProfitLossString.
     */
    private String mTotalProfitLossString = "0";

    /**
     * Set to true whenever a combined or pending deal is deleted; other code reads it through
     * shouldRefreshClosedDeals and resets it through the setter.
     */
    private boolean mShouldRefreshClosedDeals = false;

    //this list will hold the ids of the currently selected deals for all positions type of deals ( hence comb. )
    private ArrayList<String> mCurrentIdsOfItemsToClose = new ArrayList<>();

    //this list will hold the open trades that were sent for closing
    private ArrayListMap<String, BaseTradesDataObject> mTemporaryDealsBeforeClosing = new ArrayListMap<>(BaseTradesDataObject.getBaseKeyFinder());

    /**
     * Both observables are singletons, so each new instance adds itself as one more observer of
     * both.
     */
    public LegacyUserTradesManager() {
        VanillaOptionCloseProposalObservable.INSTANCE.addObserver(this);
        VanillaOptionOpenTradeChangeObservable.INSTANCE.addObserver(this);
    }

    /**
     * A null map returns before anything is touched or notified. For each non-null entry a new
     * placeholder is built from the deal id alone and added to combinedTrades. The map keeps the
     * caller's objects, so the placeholder in combinedTrades is a different object from the map
     * value. Placeholders from an earlier call are not removed from combinedTrades here.
     */
    public void setVanillaOptionTrades(HashMap<Long, VanillaOptionDisplayable> vanillaOptionTrades) {
        if (vanillaOptionTrades == null) {
            return;
        }
        // Clearing first lets the id list be rebuilt from exactly the new map's keys.
        this.vanillaOptionTradeIds.clear();
        this.vanillaOptionTrades = vanillaOptionTrades;
        for (Long tradeId : vanillaOptionTrades.keySet()) {
            vanillaOptionTradeIds.add(tradeId);
            if (this.vanillaOptionTrades.get(tradeId) != null) {
                VanillaOptionDisplayable item = new VanillaOptionDisplayable(this.vanillaOptionTrades.get(tradeId).getDealId(), 0);
                // Gives the placeholder the string form of its deal id, the same form as the keys
                // that update later checks with combinedTrades.containsKey.
                item.setId(String.valueOf(item.getDealId()));
                combinedTrades.addOrUpdate(item);
            }
        }
        // Listeners get a full reload signal rather than per-item adds, because entries may have
        // been added anywhere in the list.
        combinedTradesListenerManager.notifyInitialDataIsLoaded();
        notifyTradeDataListeners();
    }

    /**
     * Dispatches on which observable fired. The open-trade-change map is treated as the complete
     * current set of vanilla options: unseen ids are added and known ids missing from it are
     * dropped. For example, known ids {1, 2} and update keys {"2", "3"} leave {2, 3}. Both
     * branches end by recomputing the total.
     */
    @Override
    public void update(final Observable o, Object arg) {
        if (o instanceof VanillaOptionOpenTradeChangeObservable) {
            HashMap<String, VanillaOptionTradeUpdateEntity> tradeUpdateHashmap = (HashMap<String, VanillaOptionTradeUpdateEntity>) arg;
            if (tradeUpdateHashmap != null && !tradeUpdateHashmap.isEmpty()) {
                for (String s : tradeUpdateHashmap.keySet()) {
                    // Long.valueOf throws NumberFormatException, so every key in this map must be
                    // a decimal long.
                    if (vanillaOptionTradeIds.contains(Long.valueOf(s))) continue;
                    if (tradeUpdateHashmap.get(s) != null) {
                        VanillaOptionDisplayable intMap = new VanillaOptionDisplayable(tradeUpdateHashmap.get(s).getOptionDealId(), 0);
                        intMap.setId(String.valueOf(intMap.getDealId()));
                        vanillaOptionTrades.put(intMap.getDealId(), intMap);
                        vanillaOptionTradeIds.add(intMap.getDealId());
                        combinedTrades.addOrUpdate(intMap);
                    }
                    // Runs once for every key that is not already known, inside the loop, and once
                    // more after the removal pass below.
                    combinedTradesListenerManager.updateAll();
                }
                // Ids are collected first and removed after the loop, because removing from
                // vanillaOptionTradeIds while iterating it with for-each would throw
                // ConcurrentModificationException.
                ArrayList<Long> tradeIdsToRemove = new ArrayList<>();
                for (Long tradeId : vanillaOptionTradeIds) {
                    if (tradeUpdateHashmap.keySet().contains(String.valueOf(tradeId))) continue;
                    combinedTrades.remove(vanillaOptionTrades.get(tradeId));
                    vanillaOptionTrades.remove(tradeId);
                    tradeIdsToRemove.add(tradeId);
                }
                if (!tradeIdsToRemove.isEmpty()) {
                    vanillaOptionTradeIds.removeAll(tradeIdsToRemove);
                }
                combinedTradesListenerManager.updateAll();
            }
            // Runs even when the map is null or empty, so total listeners still get a fresh value.
            calculateProfitLoss();
        }
        // Values are gson LinkedTreeMap objects (parsed JSON objects), and "profitAmountAbc" is
        // read from each one and cast to double. A null value sets the profit to 0. Only keys
        // already in combinedTrades that hold a VanillaOptionDisplayable are updated; every other
        // key is skipped.
        if (o instanceof VanillaOptionCloseProposalObservable) {
            HashMap<String, Object> profitLossHashmap = (HashMap<String, Object>) arg;
            if (profitLossHashmap != null && !profitLossHashmap.isEmpty()) {
                for (String s : profitLossHashmap.keySet()) {
                    if (!combinedTrades.containsKey(s)) continue;
                    if (combinedTrades.get(s) instanceof VanillaOptionDisplayable) {
                        ((VanillaOptionDisplayable) combinedTrades.get(s)).setProfitAmount(
                                profitLossHashmap.get(s) != null ? (double) ((LinkedTreeMap) profitLossHashmap.get(s)).get("profitAmountAbc") : 0);
                    }
                }
            }
            calculateProfitLoss();
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public ArrayList<IUserTradesDataListener> getDataListenersList() {
        return dataListenersList;
    }

    /**
     * Any value set here is overwritten by the next onCombinedTradeDeletedData.
     */
    public void setProfitLossOpenTrades(double profitLossOpenTrades) {
        this.profitLossOpenTrades = profitLossOpenTrades;
    }

    public double getProfitLossOpenTrades() {
        return profitLossOpenTrades;
    }

    public boolean shouldRefreshClosedDeals() {
        return mShouldRefreshClosedDeals;
    }

    public void setShouldRefreshClosedDeals(boolean shouldRefreshClosed) {

        mShouldRefreshClosedDeals = shouldRefreshClosed;
    }

    /**
     * Returns the live selection list; changes made by callers feed straight into closeDeals.
     */
    public ArrayList<String> getCurrentIdsOfItemsToClose() {
        return mCurrentIdsOfItemsToClose;
    }

    /**
     * Applies the cancellation-window rule. While getTimeInMillisecondsToEndDealCancellation is
     * positive, only a positive P/L is added. For example, 30000 ms left with P/L -12.5 adds
     * nothing, and with +8 adds 8. Once the window is at 0 or below, either value is added.
     */
    private synchronized void addPlFromOpenTrade(OpenTradesDataObject openTradesDataObject) {
        long millis = openTradesDataObject.getTimeInMillisecondsToEndDealCancellation();
        if (millis <= 0) {
            totalProfitLoss += openTradesDataObject.getProfitLossValue();
        } else {
            if (openTradesDataObject.getProfitLossValue() > 0) {
                totalProfitLoss += openTradesDataObject.getProfitLossValue();
            }
        }
    }

    /**
     * Full reload of open trades. The total is rebuilt from the incoming map alone, and easy
     * trades and options are ignored here. Stale open trades are then removed from combinedTrades
     * and the incoming ones added or updated, so easy trades and options keep their places. Total
     * listeners are not notified here; only the stored string changes.
     */
    public synchronized void setOpenTradesDataAndProfitLoss(ArrayListMap<String, OpenTradesDataObject> openTradesData) {

        totalProfitLoss = 0;
        int x;
        int i;
        for (x = 0; x < openTradesData.size(); x++) {
            addPlFromOpenTrade(openTradesData.get(x));
        }

        setTotalProfitLossString();

        // Walking backwards keeps the indexes of unvisited items valid. With three items where 0
        // and 2 are stale, index 2 goes first and then 0; walking forwards, the first removal
        // would shift the others down.
        for (i = combinedTrades.size() - 1; i > -1; i--) {
            BaseTradesDataObject btdo = combinedTrades.get(i);
            if (btdo instanceof OpenTradesDataObject) {
                if (!openTradesData.containsKey(btdo.getId())) {
                    combinedTrades.remove(i);
                    combinedTradesListenerManager.notifyItemDeleted(i);
                }
            }
        }

        // Runs after the stale removals, so notifyInitialDataIsLoaded below reports the final set.
        for (i = 0; i < openTradesData.size(); i++) {
            combinedTrades.addOrUpdate(openTradesData.get(i));
        }

        combinedTradesListenerManager.notifyInitialDataIsLoaded();
        notifyTradeDataListeners();
    }

    private void notifyTradeDataListeners() {
        for (IUserTradesDataListener listener : dataListenersList) {
            listener.tradesDataChanged();
        }
    }

    /**
     * Same reconciliation as for open trades, limited to EasyTradeDataObject entries, with a
     * nested linear id search for each entry. Afterwards the whole combined list is sorted newest
     * first, which can move open trades and options too. Null input only logs and changes nothing.
     */
    public synchronized void setEasyTradesData(ArrayListMap<String, EasyTradeDataObject> easyTradesData) {

        if (easyTradesData != null) {
            ArrayList<Integer> indexesToRemove = new ArrayList<>();
            for (BaseTradesDataObject baseTradesDataObject : combinedTrades) {
                if (baseTradesDataObject instanceof EasyTradeDataObject) {
                    boolean shouldRemove = true;
                    for (EasyTradeDataObject easyTradesDataObject : easyTradesData) {
                        if (easyTradesDataObject.getId().equals(baseTradesDataObject.getId())) {
                            shouldRemove = false;
                            break;
                        }
                    }
                    if (shouldRemove) {
                        // Indexes are gathered in ascending order, because the for-each walks
                        // combinedTrades from the front.
                        indexesToRemove.add(combinedTrades.indexOfValue(baseTradesDataObject));
                    }
                }
            }

            // Removing from the highest index down keeps each lower stored index valid, as in the
            // open-trade reload.
            for (int j = indexesToRemove.size() - 1; j >= 0; j--) {
                int indexToRemove = indexesToRemove.get(j);
                // The bounds and null check skips an index that no longer points into the list.
                if (indexToRemove < combinedTrades.size() && combinedTrades.get(indexToRemove) != null) {
                    combinedTrades.remove(indexToRemove);
                    combinedTradesListenerManager.notifyItemDeleted(indexToRemove);
                }
            }

            for (int i = 0; i < easyTradesData.size(); i++) {
                combinedTrades.addOrUpdate(easyTradesData.get(i));
                // The index reported is i, the position in easyTradesData, not the item's position
                // in combinedTrades.
                combinedTradesListenerManager.notifyItemAdded(i);
            }
            notifyTradeDataListeners();

            // Comparing o2 with o1 gives descending creation dates. Any pair where either date is
            // null compares as equal and keeps its relative order, since List.sort is stable.
            combinedTrades.sort((o1, o2) -> {
                if (o1.getDateCreated() != null && o2.getDateCreated() != null) {
                    return o2.getDateCreated().compareTo(o1.getDateCreated());
                } else {
                    return 0;
                }
            });

            // Sorting can move every item, so a full reload signal follows the per-item adds
            // above.
            combinedTradesListenerManager.notifyInitialDataIsLoaded();

        } else {
            Timber.e("got empty easyTrades");
        }
    }

    /**
     * Pending trades are replaced wholesale, not merged; listeners get only a reload signal.
     */
    public synchronized void setPendingTradesData(ArrayListMap<String, OpenTradesDataObject> pendingTradesData) {

        if (pendingTradesData == null) {
            mPendingTrades = new ArrayListMap<>(OpenTradesDataObject.getKeyFinder());
        } else {
            mPendingTrades = pendingTradesData;
        }

        mPendingTradesListenerManager.notifyInitialDataIsLoaded();
    }

    public void updateEasyTrades(final Interfaces.IOnDone listener) {
        UsvPositions.Companion.openUsvPositionsRetrofit(null);
    }

    /**
     * Open and pending data are applied only when the response and both lists are non-null, open
     * trades first. listener.onDone runs in every case, including on error, so callers cannot
     * treat it as success.
     */
    public void updateDayTradesAndPendingOnBackgroundReturn(final Interfaces.IOnDone listener) {
        UpdateOpenAndPending.getOpenAndPendingTradesRetrofit(
                (PositionsOpenAndPendingTradeDataHolder response, ErrorObject error) -> {
                    if (response != null && response.getOpenTrades() != null && response.getPendingTrades() != null) {
                        setOpenTradesDataAndProfitLoss(response.getOpenTrades());
                        setPendingTradesData(response.getPendingTrades());
                    }
                    listener.onDone();
                });
    }

    /**
     * Acts only when addOrUpdate returns false; otherwise nothing is notified. The deal's P/L goes
     * through the cancellation-window rule, and then every pending and combined deal is subscribed
     * again for P/L pushes. The total string is refreshed, but total listeners are not notified
     * here.
     */
    public void onNewData(final OpenTradesDataObject s) {

        int index;
        if (!combinedTrades.addOrUpdate(s)) {
            addPlFromOpenTrade(s);
            setTotalProfitLossString();
            subscribeAllDealsToChanges();
            index = combinedTrades.indexOfValue(s);
            combinedTradesListenerManager.notifyItemAdded(index);
        }
    }

    /**
     * Unlike the open-trade overload, the full P/L is added with no cancellation-window rule, and
     * no socket subscription is made.
     */
    public void onNewData(final EasyTradeDataObject s) {
        int index;
        if (!combinedTrades.addOrUpdate(s)) {
            totalProfitLoss += s.getProfitLossValue();
            setTotalProfitLossString();
            index = combinedTrades.indexOfValue(s);
            combinedTradesListenerManager.notifyItemAdded(index);
        }
    }

    /**
     * The total is first recomputed from the stored values. An unknown trade is routed to
     * onNewData. A known trade has its stored P/L set and the total recomputed and pushed again,
     * and is then replaced and reported at its current index.
     */
    public void onUpdatedData(OpenTradesDataObject s) {
        int index;
        calculateProfitLoss();

        if (!combinedTrades.contains(s)) {
            onNewData(s);
            return;
        }
        updateTotalProfitLossAndNotifyListeners(s.getId(), s.getProfitLossValue());
        combinedTrades.addOrUpdate(s);
        index = combinedTrades.indexOfValue(s);
        combinedTradesListenerManager.notifyItemUpdated(index);
    }

    /**
     * Matched by the USV deal id; unknown ids and ids that map to another kind are ignored.
     * Setting the P/L through updateTotalProfitLossAndNotifyListeners before the field copies
     * means the pushed total already includes the new value. Chart listeners get the new profit,
     * the close spot rate and the deal id.
     */
    public void onUpdatedData(EasyTradeUpdate easyTradeDataObject) {
        String dealId = easyTradeDataObject.getUsvDealId();
        if (combinedTrades.containsKey(dealId) && combinedTrades.get(dealId) instanceof EasyTradeDataObject) {
            if (combinedTrades.get(dealId) instanceof EasyTradeDataObject) {
                calculateProfitLoss();
                updateTotalProfitLossAndNotifyListeners(dealId, easyTradeDataObject.getProfitAmountAbc());
                EasyTradeDataObject easyTrade = (EasyTradeDataObject) combinedTrades.get(dealId);
                easyTrade.setProfitLossValue(easyTradeDataObject.getProfitAmountAbc());
                easyTrade.setPayoutAmountAbc(easyTradeDataObject.getPayoutAmountAbc());
                easyTrade.setRate(easyTradeDataObject.getCloseSpotRate());
                easyTrade.setConversionSymbol(easyTradeDataObject.getConversionSymbol());
                easyTrade.setConversionSpotRate(easyTradeDataObject.getConversionSpotRate());
                easyTrade.setProfitAmountAbc(easyTradeDataObject.getProfitAmountAbc());
                easyTrade.setProfitAmountNonBase(easyTradeDataObject.getProfitAmountNonBase());
                easyTrade.setPayoutAmountNonBase(easyTradeDataObject.getPayoutAmountNonBase());
                combinedTradesListenerManager.notifyItemUpdated(combinedTrades.indexOfValueByKey(dealId));
                chartManager.notifyPLChanged(easyTradeDataObject.getProfitAmountAbc(), easyTradeDataObject.getCloseSpotRate(), dealId);
            }
        }
    }

    /**
     * The index is read before the removal so notifyItemDeleted gets the position the item had.
     */
    public void onCombinedTradeDeletedData(String dealId) {
        int index = combinedTrades.indexOfValueByKey(dealId);
        combinedTrades.remove(index);
        calculateProfitLoss();
        // calculateProfitLoss has already pushed the total in its "%,.2f" form; this pushes it
        // again in the StringFormatUtils form, and listeners see both.
        mTotalProfitLossListenerManager.notifyAllListenersTotalProfitLossChanged(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalProfitLoss, 2));
        combinedTradesListenerManager.notifyItemDeleted(index);
        setShouldRefreshClosedDeals(true);

        // Plain sum of every open trade, without the cancellation-window rule that totalProfitLoss
        // applies.
        double pl = 0;
        for (BaseTradesDataObject d : combinedTrades) {
            if (d instanceof OpenTradesDataObject) {
                pl += ((OpenTradesDataObject) d).getProfitLossValue();
            }
        }
        profitLossOpenTrades = pl;
    }

    /**
     * Same index-first pattern as for combined deals; nothing happens when mPendingTrades is null.
     */
    public void onPendingTradeDeletedData(String dealId) {
        int index;
        if (mPendingTrades != null) {
            index = mPendingTrades.indexOfValueByKey(dealId);

            mPendingTrades.remove(index);
            mPendingTradesListenerManager.notifyItemDeleted(index);

            setShouldRefreshClosedDeals(true);
        }
    }

    /**
     * Total listeners are notified even for an unknown deal id, with the unchanged total. A known
     * open or easy trade then gets its P/L and rate set, and per-item listeners get its index.
     * Vanilla placeholders fall through both branches and get no per-item notice.
     */
    public synchronized void onOpenTradeProfitLossDataReceived(final String dealId, final double closeRate, final double profitLoss) {
        updateTotalProfitLossAndNotifyListeners(dealId, profitLoss);

        int index;
        BaseTradesDataObject baseTradesDataObject = combinedTrades.get(dealId);

        if (baseTradesDataObject != null && baseTradesDataObject instanceof OpenTradesDataObject) {
            ((OpenTradesDataObject) baseTradesDataObject).setProfitLossValue(profitLoss);
            ((OpenTradesDataObject) baseTradesDataObject).setCurrentRate(closeRate);
            index = combinedTrades.indexOfValue(baseTradesDataObject);
            mProfitLossListenerManager.notifyProfitLossChanged(index);
        } else if (baseTradesDataObject != null && baseTradesDataObject instanceof EasyTradeDataObject) {
            ((EasyTradeDataObject) baseTradesDataObject).setProfitLossValue(profitLoss);
            ((EasyTradeDataObject) baseTradesDataObject).setRate(closeRate);
            index = combinedTrades.indexOfValue(baseTradesDataObject);
            mProfitLossListenerManager.notifyProfitLossChanged(index);
        }
    }

    /**
     * Only forwards the id and rate; no stored deal is changed.
     */
    public synchronized void onOpenTradeCloseRateReceived(String currentDealId, double closeRate) {
        mCloseRateListenerManager.notifyCloseRateReceived(currentDealId,closeRate);
    }

    /**
     * Only open trades take the quote; easy trades and options are left as they are.
     */
    public void onOpenDealNewQuoteReceived(String quoteId, String currentIdToClose) {
        BaseTradesDataObject btdo = combinedTrades.get(currentIdToClose);
        if (btdo != null && btdo instanceof OpenTradesDataObject) {
            ((OpenTradesDataObject) combinedTrades.get(currentIdToClose)).setQuoteId(quoteId);
        }

    }

    /**
     * The deal id is added at most once, and the quote id is stored on open and easy trades. Any
     * other kind stays selected but gets no quote.
     */
    public synchronized void prepareOpenDealForClosing(String quoteId, String dealId) {
        if (!mCurrentIdsOfItemsToClose.contains(dealId)) {
            mCurrentIdsOfItemsToClose.add(dealId);
        }

        BaseTradesDataObject btdo = combinedTrades.get(dealId);
        if (btdo != null) {
            if (btdo instanceof OpenTradesDataObject) {
                ((OpenTradesDataObject) btdo).setQuoteId(quoteId);
            } else if (btdo instanceof EasyTradeDataObject) {
                ((EasyTradeDataObject) btdo).setQuoteId(quoteId);
            }
        }
    }


    public void clearCombinedDealsPreparedForClosing() {
        mCurrentIdsOfItemsToClose.clear();
    }

    /**
     * For each id that is an easy trade in combinedTrades, builds a request object; unknown ids
     * and other kinds are dropped, and a null list becomes an empty one. Open trades are still
     * taken from the current selection inside closeDeals.
     */
    public void closeDealsUpdated(Interfaces.OnReceived<ArrayList<ISummaryObject>> closeDealListener, EMCloseDayTradeModule.Listener closeMultipleDealsListener, ArrayList<String> etDealsToClose, List<String> odealsToClose) {
        ArrayList<ClosedEasyTradeRequestData> ce = new ArrayList<>();
        if (etDealsToClose != null) {
            for (String s : etDealsToClose) {
                if (combinedTrades.containsKey(s)) {
                    BaseTradesDataObject btdo = combinedTrades.get(s);
                    if (btdo instanceof EasyTradeDataObject) {
                        ce.add(createClosedETRequestObj((EasyTradeDataObject) btdo));
                    }
                }
            }
        }
        closeDeals(closeDealListener, closeMultipleDealsListener, ce, odealsToClose);
    }

    /**
     * Analytics records SELECT_DEALS when more than one id is selected, otherwise CLOSE_DEALS. An
     * open trade is closed if it is listed in odealsToClose, or if it is the only selected id.
     * When odealsToClose is null, no open trade is closed at all. For example, selected {A, B}
     * with only A listed closes A alone and, with no easy trades, takes the single-deal
     * EMCloseDayTradeModule path.
     */
    public void closeDeals(Interfaces.OnReceived<ArrayList<ISummaryObject>> closeDealListener, EMCloseDayTradeModule.Listener closeMultipleDealsListener,
                           ArrayList<ClosedEasyTradeRequestData> etDealsToClose, List<String> odealsToClose) {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.CloseDayTrading.CLOSE_DAY_TRADING,
                (mCurrentIdsOfItemsToClose.size() > 1) ? AnalyticsKeys.CloseDayTrading.SELECT_DEALS : AnalyticsKeys.CloseDayTrading.CLOSE_DEALS);
        BaseTradesDataObject item;
        ArrayList<CloseTradeDataObject> dealsToClose = new ArrayList<>();
        for (String dealId : mCurrentIdsOfItemsToClose) {
            item = combinedTrades.get(dealId);
            if (odealsToClose != null) {
                if (item instanceof OpenTradesDataObject && odealsToClose.contains(dealId)) {
                    dealsToClose = closeDealOpenTrade(dealId, dealsToClose, (OpenTradesDataObject) item);
                } else if (mCurrentIdsOfItemsToClose.size() == 1 && item instanceof OpenTradesDataObject) {
                    dealsToClose = closeDealOpenTrade(dealId, dealsToClose, (OpenTradesDataObject) item);
                }
            }
        }

        // Must follow the loop, which reads the selection; after this the same selection cannot be
        // closed again without preparing it anew.
        clearCombinedDealsPreparedForClosing();

        // Both open and easy trades are present: each endpoint is called with its flag set to
        // true.
        if (dealsToClose.size() > 0 && etDealsToClose != null && etDealsToClose.size() > 0) { //combined
            CloseOpenTrades.Companion.closeDealsRetrofit(dealsToClose, closeDealListener, true);
            CloseMultipleOREPositions.Companion.closeMultiPositions(etDealsToClose, closeDealListener, true);
        } else if (dealsToClose.size() > 0) {
            // One open trade uses EMCloseDayTradeModule and its own listener; two or more go to
            // the bulk close call with closeDealListener.
            if (dealsToClose.size() > 1) {
                CloseOpenTrades.Companion.closeDealsRetrofit(dealsToClose, closeDealListener, false);
            } else {
                // If only one deal to close it uses EMClose deal
                EMCloseDayTradeModule.Companion.post(dealsToClose, closeMultipleDealsListener);
            }
        } else if (etDealsToClose != null && etDealsToClose.size() > 0) { //close only ETs
            CloseMultipleOREPositions.Companion.closeMultiPositions(etDealsToClose, closeDealListener, false);
        }
        // Runs even when no request was sent because nothing qualified.
        notifyTradeDataListeners();
    }

    /**
     * Numeric fields become strings through string concatenation, so 1.2345 becomes "1.2345". The
     * session id is read from UserManager at call time. closeDealsUpdated calls this only after an
     * instanceof check, so the null branch matters only to other callers.
     */
    public ClosedEasyTradeRequestData createClosedETRequestObj(EasyTradeDataObject et) {
        if (et == null) {
            return null;
        }
        ClosedEasyTradeRequestData ce = new ClosedEasyTradeRequestData();
        ce.setUsvDealId(et.getDealId());
        ce.setSessionId(UserManager.getInstance().getORESessionId());
        ce.setCloseSpotRate(et.getRate() + "");
        ce.setConversionSymbol(et.getConversionSymbol());
        ce.setConversionSpotRate(et.getConversionSpotRate() + "");
        ce.setPayoutAmountAbc(et.getPayoutAmountAbc() + "");
        ce.setPayoutAmountNonBase(et.getPayoutAmountNonBase() + "");
        ce.setProfitAmountAbc(et.getProfitAmountAbc() + "");
        ce.setProfitAmountNonBase(et.getProfitAmountNonBase() + "");
        return ce;
    }


    /**
     * Add open trades to close list, also save them in {@link #mTemporaryDealsBeforeClosing} (called from {@link #closeDeals(Interfaces.OnReceived, EMCloseDayTradeModule.Listener, ArrayList, List)} method)
     */
    private ArrayList<CloseTradeDataObject> closeDealOpenTrade(String dealId, ArrayList<CloseTradeDataObject> dealsToClose, OpenTradesDataObject open) {
        dealsToClose.add(new CloseTradeDataObject(dealId, open.getProductType(), open.getSellCurrency(),
                open.getBuyCurrency()));

        // Entries added here stay until some other code changes the map, which
        // getCollectionOfDeletedItems exposes.
        mTemporaryDealsBeforeClosing.addOrUpdate(open);
        // The same list object comes back, so the caller's reassignment in closeDeals keeps
        // accumulating into one list.
        return dealsToClose;
    }

    /**
     * Returns the live map of open trades sent for closing, not a copy.
     */
    public ArrayListMap<String, BaseTradesDataObject> getCollectionOfDeletedItems() {
        return mTemporaryDealsBeforeClosing;
    }


    /**
     * Removes the item from the close selection and, if it was selected, subscribes it to P/L changes in SignalR.
     *
     * @param indexOfItem Item in combinedTrades collection for which a subscription needs to be made to SignalR
     */
    public synchronized void subscribeItemInIndexForProfitLossChanges(int indexOfItem) {
        BaseTradesDataObject baseDeal = combinedTrades.get(indexOfItem);
        if (baseDeal != null) {
            // indexOf returns -1 for an item that is not selected; such items are neither changed
            // nor subscribed.
            int removeIndex = mCurrentIdsOfItemsToClose.indexOf(baseDeal.getId());
            if (removeIndex != -1) {
                // Passing an int removes by position, which is the position indexOf just found.
                mCurrentIdsOfItemsToClose.remove(removeIndex);
                BaseTradesDataObject baseTradesDataObject = combinedTrades.get(indexOfItem);
                if (baseTradesDataObject != null) {
                    String id = baseTradesDataObject.getId();
                    if (id != null) {
                        LiveUpdatesManager.getInstance().getEasyMarketsSocketManager().getPositionsHubManager().invokeSubscribeToPL(new String[]{id});
                    }
                }
            }
        }
    }

    /**
     * Remove easy trades, deals and easy edge trades which are not longer selected
     *
     * @param currentDealId Deal to be removed
     */
    public synchronized void removeDealFromClosePreparation(String currentDealId) {
        // Null and empty ids are ignored. remove(Object) drops only the first match, which is
        // enough when ids are added only through prepareOpenDealForClosing, since that method adds
        // each id at most once.
        if (currentDealId != null && !currentDealId.equals("")) {
            mCurrentIdsOfItemsToClose.remove(currentDealId);
        }
    }

    /**
     * Unlike the P/L variant, this subscribes whether or not the item is selected.
     */
    public synchronized void subscribeItemInIndexForPositionTQ(int indexOfItem) {
        BaseTradesDataObject baseDeal = combinedTrades.get(indexOfItem);
        if (baseDeal != null) {
            LiveUpdatesManager.getInstance().getEasyMarketsSocketManager().getPositionsHubManager().invokeSubscribeToPositionTQ(new String[]{baseDeal.getId()});
        }
    }

    /**
     * Subscribes all pending and combined deals to P/L changes.
     */
    private void subscribeAllDealsToChanges() {
        // The array holds pending ids first, then combined ids, with n running across both loops.
        // For example, 2 pending and 3 combined give slots 0 to 1 and 2 to 4.
        String[] dealsIDarray = new String[mPendingTrades.size() + combinedTrades.size()];
        int i;
        int n = 0; //counter for all deals
        for (i = 0; i < mPendingTrades.size(); i++) {
            dealsIDarray[n] = mPendingTrades.get(i).getId();
            n++;
        }
        for (i = 0; i < combinedTrades.size(); i++) {
            dealsIDarray[n] = combinedTrades.get(i).getId();
            n++;
        }

        LiveUpdatesManager.getInstance().getEasyMarketsSocketManager().getPositionsHubManager().invokeSubscribeToPL(dealsIDarray);
    }

    /**
     * Rebuilds the total from every combined entry, each kind with its own source: the
     * cancellation-window rule for open trades, getProfitLossValue for easy trades and
     * getProfitAmount for options. Entries of any other type add nothing. Locale.ENGLISH gives
     * comma grouping and a dot decimal, so 1234.567 becomes "1,234.57".
     */
    private synchronized void calculateProfitLoss() {
        totalProfitLoss = 0;
        for (BaseTradesDataObject baseTradesDataObject : combinedTrades) {
            if (baseTradesDataObject instanceof OpenTradesDataObject) {
                addPlFromOpenTrade((OpenTradesDataObject) baseTradesDataObject);
            } else if (baseTradesDataObject instanceof EasyTradeDataObject) {
                totalProfitLoss = totalProfitLoss + ((EasyTradeDataObject) baseTradesDataObject).getProfitLossValue();
            } else if (baseTradesDataObject instanceof VanillaOptionDisplayable) {
                totalProfitLoss = totalProfitLoss + ((VanillaOptionDisplayable) baseTradesDataObject).getProfitAmount();
            }
        }
        setTotalProfitLossString();
        mTotalProfitLossListenerManager.notifyAllListenersTotalProfitLossChanged(String.format(Locale.ENGLISH, "%,.2f", totalProfitLoss));
    }

    /**
     * Only open trades are updated; an unknown id or any other kind is ignored.
     */
    public void updateOpenTradeModified(String id, String takeProfitRate, String takeProfitAmount) {
        BaseTradesDataObject btdo = combinedTrades.get(id);
        if (btdo != null && btdo instanceof OpenTradesDataObject) {
            ((OpenTradesDataObject) combinedTrades.get(id)).setTakeProfitRate(takeProfitRate);
            ((OpenTradesDataObject) combinedTrades.get(id)).setTakeProfitAmount(takeProfitAmount);
        }
    }

    /**
     * With a known deal, its P/L is stored before calculateProfitLoss, so the rebuilt total
     * includes it. Listeners are notified in all cases, even for an unknown id.
     */
    private void updateTotalProfitLossAndNotifyListeners(String dealId, double profitLoss) {
        BaseTradesDataObject item = combinedTrades.get(dealId);
        if (item != null) {
            if (item instanceof OpenTradesDataObject) {
                ((OpenTradesDataObject) item).setProfitLossValue(profitLoss);
            } else if (item instanceof EasyTradeDataObject) {
                ((EasyTradeDataObject) item).setProfitLossValue(profitLoss);
            }

            calculateProfitLoss();
        }

        mTotalProfitLossListenerManager.notifyAllListenersTotalProfitLossChanged(StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalProfitLoss, 2));
    }

    /**
     * Returns null for a negative index, an index at or past the end, and an empty list.
     */
    public BaseTradesDataObject getCombinedIndex(int index) {
        if (combinedTrades.size() == 0 || index < 0 || index >= combinedTrades.size()) {
            return null;
        }
        return (index < combinedTrades.size()) ? combinedTrades.get(index) : null;
    }


    public int getCombinedCollectionSize() {
        return combinedTrades.size();
    }

    /**
     * Returns null unless the id maps to an open trade.
     */
    public synchronized String getQuoteIdForOpenTradeId(String dealId) {
        BaseTradesDataObject item = combinedTrades.get(dealId);
        if (item != null && item instanceof OpenTradesDataObject) {
            return ((OpenTradesDataObject) item).getQuoteId();
        }
        return null;
    }

    public synchronized EasyTradeDataObject getEasyTradeForID(String dealId) {
        BaseTradesDataObject item = combinedTrades.get(dealId);
        if (item != null && item instanceof EasyTradeDataObject) {
            return (EasyTradeDataObject) item;
        }
        return null;
    }

    public synchronized OpenTradesDataObject getOpenTradeForDealId(String dealId) {
        BaseTradesDataObject item = combinedTrades.get(dealId);
        if (item != null && item instanceof OpenTradesDataObject) {
            return (OpenTradesDataObject) item;
        }
        return null;
    }


    /**
     * Combined ids come first and pending ids after, the reverse of the order in
     * subscribeAllDealsToChanges.
     */
    public String[] getDealIdsArray() {
        String[] deals = new String[combinedTrades.size() + mPendingTrades.size()];
        int i = 0;
        for (BaseTradesDataObject trades : combinedTrades) {
            deals[i] = trades.getId();
            i++;
        }
        for (OpenTradesDataObject opt : mPendingTrades) {
            deals[i] = opt.getId();
            i++;
        }
        return deals;
    }

    /**
     * Returns null at or past the end; a negative index is passed straight to get.
     */
    public OpenTradesDataObject getPendingTradeInIndex(int index) {
        return (index < mPendingTrades.size()) ? mPendingTrades.get(index) : null;
    }

    public int getPendingTradesDataCollectionSize() {
        return mPendingTrades.size();
    }


    public double getTotalProfitLoss() {
        return totalProfitLoss;
    }

    public String getTotalProfitLossString() {
        return mTotalProfitLossString;
    }

    public ArrayListMap<String, BaseTradesDataObject> getCombinedTrades() {
        return combinedTrades;
    }

    /**
     * Sums getRequiredMargin over open trades after removing commas, so "1,250.50" adds 1250.5.
     * Null and the literal "null" are skipped, and other non-numeric text makes Double.valueOf
     * throw NumberFormatException. The result is 0 when the first entry is null, whatever the rest
     * hold.
     */
    public synchronized double getTotalMarginFromObjects() {
        if (combinedTrades == null || combinedTrades.size() == 0 || combinedTrades.get(0) == null) {
            return 0.00;
        }

        double totalMargin = 0.00;

        if (combinedTrades.size() > 0) {

            for (int i = 0; i < combinedTrades.size(); i++) {
                BaseTradesDataObject baseTradesDataObject = combinedTrades.get(i);

                if (baseTradesDataObject instanceof OpenTradesDataObject) {
                    OpenTradesDataObject openItem = (OpenTradesDataObject) baseTradesDataObject;
                    String margin = StringFormatUtils.removeCommas(openItem.getRequiredMargin());
                    if (margin != null && !margin.equals("null")) {
                        totalMargin += Double.valueOf(margin);
                    }

                }
            }
        }

        return totalMargin;
    }

    /**
     * Same parsing as getTotalMarginFromObjects, limited to open trades where isMarginTrading is
     * true.
     */
    public synchronized double getTotalMarginFromObjectsForMarginTrading() {
        if (combinedTrades == null || combinedTrades.size() == 0 || combinedTrades.get(0) == null) {
            return 0.00;
        }

        double totalMargin = 0.00;

        if (combinedTrades.size() > 0) {

            for (int i = 0; i < combinedTrades.size(); i++) {
                BaseTradesDataObject baseTradesDataObject = combinedTrades.get(i);

                if (baseTradesDataObject instanceof OpenTradesDataObject) {
                    OpenTradesDataObject openItem = (OpenTradesDataObject) baseTradesDataObject;
                    if (openItem.isMarginTrading()) {
                        String margin = StringFormatUtils.removeCommas(openItem.getRequiredMargin());
                        if (margin != null && !margin.equals("null")) {
                            totalMargin += Double.valueOf(margin);
                        }
                    }

                }
            }
        }

        return totalMargin;
    }

    /**
     * isLeverageUser is a Boolean that is unboxed, so it must not be null. Leverage users get the
     * P/L of every open trade; others get only margin-trading open trades. Easy trades and options
     * never count here.
     */
    public synchronized double getTotalPLFromObjectsForMarginTrading(Boolean isLeverageUser) {
        if (combinedTrades == null || combinedTrades.size() <= 0 || combinedTrades.get(0) == null) {
            return 0.00;
        }

        double totalPL = 0.00;

        if (combinedTrades.size() > 0) {

            for (int i = 0; i < combinedTrades.size(); i++) {
                BaseTradesDataObject baseTradesDataObject = combinedTrades.get(i);

                if (baseTradesDataObject instanceof OpenTradesDataObject) {
                    if (isLeverageUser) {
                        totalPL += ((OpenTradesDataObject) baseTradesDataObject).getProfitLossValue();
                    } else {
                        if (((OpenTradesDataObject) baseTradesDataObject).isMarginTrading()) {
                            totalPL += ((OpenTradesDataObject) baseTradesDataObject).getProfitLossValue();
                        }
                    }
                }
            }
        }

        return totalPL;
    }

    /**
     * Returns true as soon as one entry is a non-margin open trade, an easy trade or a vanilla
     * option; margin-trading open trades are skipped. It is false when no entry qualifies or when
     * the first entry is null.
     */
    public synchronized boolean getLegacyOrOREDealsAreOpened() {
        if (combinedTrades == null || combinedTrades.size() <= 0 || combinedTrades.get(0) == null) {
            return false;
        }

        boolean legacyOpenDeals = false;
        boolean easyTradesAreOpened = false;

        if (combinedTrades.size() > 0) {

            for (int i = 0; i < combinedTrades.size(); i++) {
                BaseTradesDataObject baseTradesDataObject = combinedTrades.get(i);

                if (baseTradesDataObject instanceof OpenTradesDataObject && !baseTradesDataObject.isMarginTrading()) {
                    easyTradesAreOpened = false;
                    legacyOpenDeals = true;
                    break;
                } else if (baseTradesDataObject instanceof EasyTradeDataObject|| baseTradesDataObject instanceof VanillaOptionDisplayable) {
                    easyTradesAreOpened = true;
                    legacyOpenDeals = false;
                    break;
                }
            }
        }

        return easyTradesAreOpened || legacyOpenDeals;
    }

    /**
     * Starts from null rather than 0, so a caller can tell that no entry qualified from a sum that
     * is zero. Easy trades and options always count, while non-margin open trades count only when
     * isLeverageUser is false. For example, one easy trade at 5 and one non-margin open trade at
     * -2 give 3.0 for a non-leverage user and 5.0 for a leverage user.
     */
    public synchronized Double getTotalPLFromObjectsForNonMarginTrading(boolean isLeverageUser) {
        if (combinedTrades == null || combinedTrades.size() <= 0 || combinedTrades.get(0) == null) {
            return null;
        }

        Double totalPL = null;

        if (combinedTrades.size() > 0) {

            for (int i = 0; i < combinedTrades.size(); i++) {
                BaseTradesDataObject baseTradesDataObject = combinedTrades.get(i);
                if (baseTradesDataObject instanceof EasyTradeDataObject) {
                    double val = ((EasyTradeDataObject) baseTradesDataObject).getProfitLossValue();
                    if (totalPL != null) {
                        totalPL += val;
                    } else {
                        totalPL = val;
                    }
                } else if (baseTradesDataObject instanceof VanillaOptionDisplayable) {
                    double profitAmount = ((VanillaOptionDisplayable) baseTradesDataObject).getProfitAmount();
                    if (totalPL != null) {
                        totalPL += profitAmount;
                    } else {
                        totalPL = profitAmount;
                    }
                }

                if (!isLeverageUser) {
                    if (baseTradesDataObject instanceof OpenTradesDataObject) {
                        if (!((OpenTradesDataObject) baseTradesDataObject).isMarginTrading()) {
                            double val = ((OpenTradesDataObject) baseTradesDataObject).getProfitLossValue();
                            if (totalPL != null) {
                                totalPL += val;
                            } else {
                                totalPL = val;
                            }
                        }
                    }
                }
            }
        }

        return totalPL;
    }

    /**
     * Sums getSwaps of margin-trading open trades only, using the same comma, null and "null"
     * handling as the margin totals.
     */
    public synchronized double getTotalSwaps() {
        if (combinedTrades == null || combinedTrades.isEmpty() || combinedTrades.get(0) == null) {
            return 0.00;
        }

        double totalSwaps = 0.00;

        if (!combinedTrades.isEmpty()) {

            for (int i = 0; i < combinedTrades.size(); i++) {
                BaseTradesDataObject baseTradesDataObject = combinedTrades.get(i);

                if (baseTradesDataObject instanceof OpenTradesDataObject) {
                    OpenTradesDataObject openItem = (OpenTradesDataObject) baseTradesDataObject;
                    if (openItem.isMarginTrading()) {
                        String swaps = StringFormatUtils.removeCommas(openItem.getSwaps());
                        if (swaps != null && !swaps.equals("null")) {
                            totalSwaps += Double.parseDouble(swaps);
                        }
                    }
                }
            }
        }
        return totalSwaps;
    }

    /**
     * Only the stored string changes; no listener is notified here.
     */
    private void setTotalProfitLossString() {
        mTotalProfitLossString = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalProfitLoss, 2);
    }


    /**
     * Called through notifyTradeDataListeners after bulk loads, vanilla option resets and close
     * requests.
     */
    public interface IUserTradesDataListener {
        void tradesDataChanged();
    }

    public interface TotalProfitLossChangeListener {
        void onTotalProfitLossChanged(String totalProfitLossTotal);
    }

    public interface ProfitLossChangeListener {
        void onProfitLossChanged(int index);
    }

    public interface CloseRateChangeListener {
        void onCloseRateChanged(double closeRate);
        String getCloseRateDealID();
    }

    /**
     * Extends BaseCRUDDataListener, defined as a private nested interface below.
     */
    public interface PendingTradesListener extends BaseCRUDDataListener {
    }

    public interface OpenTradesListener extends BaseCRUDDataListener {
        void onUpdatedData(int index);
    }

    public interface EasyTradesListener extends BaseCRUDDataListener {
    }

    public interface CombinedTradesListener extends BaseCRUDDataListener {
        void onUpdatedData(int index);

        void updateAll();
    }

    public interface EasyTradeChartListener {

        void onPLChanged(double pl, double rate, String dealId);
    }

    /**
     * Private, yet extended by the public listener interfaces above, so they share its reload, add
     * and delete callbacks.
     */
    private interface BaseCRUDDataListener {

        void onInitialDataLoaded();

        void onNewData(int index);

        void onDeletedData(int index);
    }

}
