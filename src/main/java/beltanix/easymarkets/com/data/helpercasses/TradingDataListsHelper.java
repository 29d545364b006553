/*
 * Static helpers for trading data: filtering a map of entries by direction, turning a list into
 * pair symbols, and joining two arrays. The list that filterByDir returns can be passed to
 * getCurrentCurrencyPairsByList.
 */
package beltanix.easymarkets.com.data.helpercasses;

import com.google.gson.internal.LinkedTreeMap;

import beltanix.easymarkets.com.baseclasses.models.TradingData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import timber.log.Timber;

public class TradingDataListsHelper {


    /**
     * Compares the type value minus one with direction, so type value 1 matches direction 0. An
     * entry is kept if at least one of day, pending or easy trading is allowed; a null map gives
     * an empty list.
     */
    public static ArrayList<TradingData> filterByDir(LinkedTreeMap<String, TradingData> totalData, int direction) {
        ArrayList<TradingData> tradingDataByDir = new ArrayList<>();

        if (totalData != null) {
            for (Map.Entry<String, TradingData> tradingData : totalData.entrySet()) {
                if (tradingData.getValue().getType().getValue() - 1 == direction &&
                        (!tradingData.getValue().isDayTradeNotAllowed() || !tradingData.getValue().isPendingTradeNotAllowed()
                                || !tradingData.getValue().isEasyTradeNotAllowed())) {
                    tradingDataByDir.add(tradingData.getValue());
                }
            }
        }
        Timber.d("filterByDir : type" + direction + " and size : " + tradingDataByDir.size());
        return tradingDataByDir;
    }

    public static String[] getCurrentCurrencyPairsByList(ArrayList<TradingData> listOfCurrencyPairs) {
        String[] list = new String[0];
        // A null list gives an empty array, not null.
        if (listOfCurrencyPairs == null) {
            return list;
        } else {
            list = new String[listOfCurrencyPairs.size()];
        }
        int counter = 0;
        for (TradingData currencyPair : listOfCurrencyPairs) {
            // Joins the base and non-base codes with no separator, so "EUR" and "USD" give
            // "EURUSD"; the order follows the list.
            list[counter] = currencyPair.getBaseCurrency() + currencyPair.getNonBaseCurrency();
            counter++;
        }
        return list;
    }

    public static <T> T[] concatArrays(T[] a, T[] b) {
        int aLen = a.length;
        int bLen = b.length;
        // copyOf keeps the runtime array type of a and pads the copy with nulls, which arraycopy
        // then fills. For example, lengths 2 and 3 give a length of 5, with b at indices 2 to 4.
        T[] c = Arrays.copyOf(a, aLen + bLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }

}
