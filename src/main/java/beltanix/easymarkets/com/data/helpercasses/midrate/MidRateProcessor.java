package beltanix.easymarkets.com.data.helpercasses.midrate;

import android.util.ArrayMap;

import com.google.gson.internal.LinkedTreeMap;

import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.baseclasses.models.currencypair.RestrictedCurrencyPair;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;

import java.util.HashMap;
import java.util.Set;

/**
 * Used for converting the amount (value) from one currency to another.
 * Caches the mid rates of the pairs involved. When no direct pair exists,
 * two pairs with BRIDGE_CURRENCY are used and the cross rate is computed from their mid rates.
 */
public class MidRateProcessor {

    /**
     * Currency through which the two pairs of a cross conversion are built.
     */
    private static final String BRIDGE_CURRENCY = "USD";

    /**
     * Holds one entry for a direct pair, three for a cross conversion, and none when no pair is
     * found. Its size decides isUsingCrossConverter.
     */
    private final ArrayMap<String, MidRateProcessorPairData> pairs = new ArrayMap<>();
    private final String requestedCurrencyPair;

    /**
     * Positions of the first bridge pair, second bridge pair and requested pair. ArrayMap orders
     * keys by hash rather than insertion, so they are searched for after the puts.
     */
    private int[] indicesOfCrossPairs;
    private boolean isOneToOnePairRatio;
    private boolean isBit = false;
    private boolean didCacheMidRate;

    public MidRateProcessor(String fromCurrency, String toCurrency) {
        // Set before setPairs, which uses it as the key of the cross entry.
        requestedCurrencyPair = fromCurrency + toCurrency;
        setPairs(fromCurrency, toCurrency);
    }

    /**
     * If the from and to currencies are the same, the ratio is marked as one to one.
     * Otherwise a direct pair is looked up, and failing that two pairs with BRIDGE_CURRENCY,
     * each marked whether its mid rate should be inverted.
     */
    private synchronized void setPairs(String fromCurrency, String toCurrency) {
        if (fromCurrency != null && toCurrency != null && fromCurrency.equals(toCurrency)) {
            isOneToOnePairRatio = true;
            // Equal currencies need no rates, so they count as cached at once. Two null currencies
            // take the else branch.
            didCacheMidRate = true;
        } else {
            String pair = getExistingPair(fromCurrency, toCurrency);
            if (pair != null) {
                // Flagged for inversion when only the reversed symbol exists, e.g. asking EUR to
                // USD but finding USDEUR.
                pairs.put(pair, new MidRateProcessorPairData(0, pair.equals(toCurrency + fromCurrency)));
            } else {
                String firstPair = getExistingPair(BRIDGE_CURRENCY, fromCurrency);
                String secondPair = getExistingPair(toCurrency, BRIDGE_CURRENCY);

                // If either bridge pair is missing, pairs stays empty.
                if (firstPair != null && secondPair != null) {
                    pairs.put(firstPair, new MidRateProcessorPairData(0, firstPair.equals(fromCurrency + BRIDGE_CURRENCY)));
                    // The second bridge pair is always flagged for inversion, whichever order was
                    // found.
                    pairs.put(secondPair, new MidRateProcessorPairData(0, true));
                    pairs.put(requestedCurrencyPair, new MidRateProcessorPairData(0));

                    indicesOfCrossPairs = new int[3];
                    for (int i = 0; i < pairs.keySet().size(); i++) {
                        if (pairs.keyAt(i).equals(firstPair)) {
                            indicesOfCrossPairs[0] = i;
                        } else if (pairs.keyAt(i).equals(secondPair)) {
                            indicesOfCrossPairs[1] = i;
                        } else if (pairs.keyAt(i).equals(requestedCurrencyPair)) {
                            indicesOfCrossPairs[2] = i;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the symbol of a known pair of the two currencies, in either order, or null
     */
    private String getExistingPair(String fromCurrency, String toCurrency) {
        // Returns null when either currency or either collection is null.
        if (fromCurrency != null && toCurrency != null
                && TradingDataManager.getInstance().getTotalDataCollection() != null
                && TradingDataManager.getInstance().getRestrictedCurrencyPairs() != null) {
            LinkedTreeMap<String, TradingData> totalDataCollection = TradingDataManager.getInstance().getTotalDataCollection();
            HashMap<String, RestrictedCurrencyPair> restrictedCurrencyPairs = TradingDataManager.getInstance().getRestrictedCurrencyPairs();
            String pair1 = fromCurrency + toCurrency;
            String pair2 = toCurrency + fromCurrency;

            if (fromCurrency.equals(pair2)) {
                return pair1 + pair2;
            }

            // The symbol as given is preferred. The reversed one is tried only when both
            // collections lack it.
            if (totalDataCollection.containsKey(pair1) || restrictedCurrencyPairs.containsKey(pair1)) {
                return pair1;
            } else if (totalDataCollection.containsKey(pair2) || restrictedCurrencyPairs.containsKey(pair2)) {
                return pair2;
            }
        }
        return null;
    }

    /**
     * Caches the mid rate of the pair, inverted if needed.
     * For a cross conversion the cross rate is computed once both bridge rates are known.
     */
    public synchronized void cacheMidRate(String currencyPairStr, double midRate) {
        if (isOneToOnePairRatio) {
            return;
        }
        if (pairs.containsKey(currencyPairStr)) {
            MidRateProcessorPairData midRateProcessorPairData = pairs.get(currencyPairStr);
            // Inversion happens when the rate is stored, so readers get the rate in the requested
            // direction.
            midRateProcessorPairData.midRate = midRateProcessorPairData.shouldBeDividedByOne ? 1 / midRate : midRate;
        }

        // Three entries mean a cross conversion. A zero rate on either bridge pair means it has
        // not been received yet.
        if (pairs.size() == 3) {
            int firstIndex = indicesOfCrossPairs[0];
            int secondIndex = indicesOfCrossPairs[1];

            double firstCurrency = pairs.get(pairs.keyAt(firstIndex)).midRate;
            double secondCurrency = pairs.get(pairs.keyAt(secondIndex)).midRate;
            if (firstCurrency != 0 && secondCurrency != 0) {
                int crossIndex = indicesOfCrossPairs[2];
                // Example: bridge rates 2 and 0.5 give (1 / 2) × 0.5 = 0.25.
                pairs.get(pairs.keyAt(crossIndex)).midRate = (1 / firstCurrency) * secondCurrency;
                didCacheMidRate = true;
            }
        } else {
            // A direct or empty conversion counts as cached after any call, even one for another
            // symbol.
            didCacheMidRate = true;
        }
    }

    /**
     * @return true if from=to
     */
    boolean isOneToOnePairRatio() {
        return isOneToOnePairRatio;
    }

    /**
     * True for three pairs and also for none.
     */
    boolean isUsingCrossConverter() {
        return pairs.size() != 1;
    }

    Set<String> getPairs() {
        return pairs.keySet();
    }

    double getMidRateForPair(String pair) {
        // Outside one to one, a symbol not in pairs has no entry to read.
        return isOneToOnePairRatio ? 1.0 : pairs.get(pair).midRate;
    }

    double getMidRate() {
        // Empty for one to one or when no pair was found, giving 0.
        if (pairs.isEmpty()) {
            return 0.0;
        }
        int index = isUsingCrossConverter() ? indicesOfCrossPairs[2] : 0;
        return pairs.get(pairs.keyAt(index)).midRate;
    }

    boolean didCacheMidRates() {
        return didCacheMidRate;
    }

    boolean shouldBeDividedByOne(String pair) {
        return !isOneToOnePairRatio && pairs.containsKey(pair) && pairs.get(pair).shouldBeDividedByOne;
    }

    private class MidRateProcessorPairData {
        protected double midRate;
        boolean shouldBeDividedByOne;

        MidRateProcessorPairData(double midRate, boolean shouldBeDividedByOne) {
            this.midRate = midRate;
            this.shouldBeDividedByOne = shouldBeDividedByOne;
        }

        /**
         * Used for the cross entry, so shouldBeDividedByOne stays false.
         */
        MidRateProcessorPairData(double midRate) {
            this.midRate = midRate;
        }
    }
}
