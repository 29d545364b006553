/*
 * Keeps one currency pair's user data record in memory and writes it to the database in the
 * background whenever trade settings change. Each save method updates fields on the same record,
 * and the deal type where it applies, and then queues an insert task through a database manager
 * that reports back to this object when it finishes. Two flags make sure cached mid rates and the
 * cached tradeable quotes object reach a listener at most once. A flag is set either when the
 * cached values are handed out or when this object receives a live value as an observer, so cached
 * data never follows live data.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.database.threading.ThreadingDBManager;
import beltanix.easymarkets.com.data.database.threading.interfaces.ThreadListener;
import beltanix.easymarkets.com.data.database.threading.tasks.InsertTask;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.CacheExtractor;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeableQuotesHubObserver;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds the cached user data of a currency pair, saves it to the database in the background
 * and hands cached mid rates and tradeable quotes to listeners once.
 */
@Deprecated
public class CacheDataManager implements TradeableQuotesHubObserver, MidRateObserver, ThreadListener<Object> {
    /**
     * The record that every save method mutates and inserts; it is also returned as-is by
     * extractDatabaseValues.
     */
    private CurrencyPairUserData currencyPairUserData;
    /**
     * True once mid rates have been delivered from the cache or received live; it blocks any later
     * cache delivery.
     */
    private boolean didReceiveMidRate;
    private boolean didReceiveTradableQuotesObject;
    private ThreadingDBManager threadingDbManager;

    public CacheDataManager(CurrencyPairUserData currencyPairUserData) {
        this.currencyPairUserData = currencyPairUserData;
        threadingDbManager = new ThreadingDBManager(this);
    }

    /**
     * Skips the work when rates were already delivered or when either argument is null; otherwise
     * it sends one callback per currency pair in the cached map.
     */
    public void extractMidRateCachedValues(MidRateObserver tradingTicketListener, CacheExtractor cacheExtractor) {
        if (!didReceiveMidRate && tradingTicketListener != null && cacheExtractor != null) {
            HashMap<String, Double> midRate = cacheExtractor.extractMidRate();
            // An empty map leaves the flag unset, so a later call can still deliver. For example,
            // a map with two pairs gives two callbacks and then sets the flag.
            if (!midRate.isEmpty()) {
                for (Map.Entry<String, Double> entry : midRate.entrySet()) {
                    tradingTicketListener.onMidRateReceived(entry.getValue(), entry.getKey());
                }
                didReceiveMidRate = true;
            }
        }
    }

    public void saveNewDayTradeData(boolean dayTradeLotsSelected, double dayTradeLots, int dayTradeValue){
        // The boolean is stored as an int flag, 1 or 0. This method does not change the deal type.
        currencyPairUserData.setDayTradeLotsSelected(dayTradeLotsSelected ? 1 : 0);
        currencyPairUserData.setDayTradeLots(dayTradeLots);
        currencyPairUserData.setDayTradeValue(dayTradeValue);
        saveDataInDb();

    }

    public void saveDayTradeData(int dayTradeRiskIndex, int dayTradeAmountIndex) {
        currencyPairUserData.setDayTradeAmountIndex(dayTradeAmountIndex);
        currencyPairUserData.setDayTradeRiskIndex(dayTradeRiskIndex);
        currencyPairUserData.setDealType("day");
        saveDataInDb();
    }

    public void savePendingTradeData(int pendingTradeRiskIndex, int pendingTradeAmountIndex) {
        currencyPairUserData.setPendingTradeAmountIndex(pendingTradeAmountIndex);
        currencyPairUserData.setPendingTradeRiskIndex(pendingTradeRiskIndex);
        currencyPairUserData.setDealType("pending");

        saveDataInDb();
    }

    public void saveEasyTradeData(double easyTradeRisk, int easyTradeDurationButtonIndex) {
        currencyPairUserData.setEasyTradeRisk(easyTradeRisk);
        currencyPairUserData.setEasyTradeDurationButtonIndex(easyTradeDurationButtonIndex);
        currencyPairUserData.setDealType("easy");

        saveDataInDb();
    }

    /**
     * Queues an insert of the whole current record, with this object as the listener that is told
     * when the insert completes.
     */
    private void saveDataInDb(){
        Timber.e("saving data");
        threadingDbManager.executeTask(new InsertTask(currencyPairUserData));
    }

    /**
     * Passes the cached tradeable quotes object to the listener, once.
     */
    public void extractTradeableQuotesObjectValues(TradeableQuotesHubObserver tradeableQuotesHubListener, CacheExtractor cacheExtractor) {
        // The quotes object is passed through even if the extractor returns null, and the flag is
        // still set.
        if (!didReceiveTradableQuotesObject && tradeableQuotesHubListener != null && cacheExtractor != null) {
            tradeableQuotesHubListener.onTradeableQuotesObjectReceived(cacheExtractor.extractTradeableQuotesObject());
            didReceiveTradableQuotesObject = true;
        }
    }

    /**
     * Returns the held record itself, so changes a caller makes to it go into the next insert.
     */
    public CurrencyPairUserData extractDatabaseValues() {
        return currencyPairUserData;
    }

    /**
     * A live mid rate marks the cache as consumed, so extractMidRateCachedValues will not later
     * replay older cached rates.
     */
    @Override
    public void onMidRateReceived(double midRate, String receivedCurrencyPair) {
        didReceiveMidRate = true;
    }

    @Override
    public void onTradeableQuotesObjectReceived(TradeableQuotesObject tradeableQuotesObject) {
        didReceiveTradableQuotesObject = true;
    }

    /**
     * Callback from the database manager after an insert finishes; it only logs.
     */
    @Override
    public void operationDone(Object object) {
        Timber.e("data saved");
    }
}
