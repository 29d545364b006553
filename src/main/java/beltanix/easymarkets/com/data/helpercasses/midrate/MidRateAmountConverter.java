package beltanix.easymarkets.com.data.helpercasses.midrate;

import androidx.collection.ArrayMap;

import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair;
import beltanix.easymarkets.com.baseclasses.models.currencypair.Pair;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;

import java.util.Map;
import java.util.Objects;

/**
 * Converts the amount to the desired currency rate by calculating it with the mid rates of the currency pairs received from the server.
 * It also returns the found pairs which have to be subscribed to.
 */
public class MidRateAmountConverter {

    /**
     * Keyed by pair symbol. In a cross conversion it also holds the combinedSymbol entry, whose
     * multiplier comes from the other entries.
     */
    private final ArrayMap<String, MidRateAmountConverterData> currencyPairs = new ArrayMap<>();
    private MidRateProcessor midRateProcessor;
    private String toCurrency;

    //only for cross calculations
    private String combinedSymbol;

    public MidRateAmountConverter(String fromCurrency, String toCurrency) {
        initialize(fromCurrency, toCurrency);
    }

    /**
     * Looks up a currency pair by its symbol, first among the allowed pairs, then among the restricted ones
     */
    public static Pair findCurrencyPairByExistingStringPair(String currency) {
        AllowedCurrencyPair allowedCurrency = null;
        // Allowed pairs take priority. Restricted pairs are consulted only when no allowed pair is
        // found, and null is returned when neither has it.
        if (TradingDataManager.getInstance().getTotalDataCollection() != null && TradingDataManager.getInstance().getTotalDataCollection().get(currency) != null) {
            allowedCurrency = TradingDataManager.getInstance().getTotalDataCollection().get(currency).currencyPair;
        }

        if (allowedCurrency == null && TradingDataManager.getInstance().getRestrictedCurrencyPairs() != null) {
            return TradingDataManager.getInstance().getRestrictedCurrencyPairs().get(currency);
        }
        return allowedCurrency;
    }

    private void initialize(String fromCurrency, String toCurrency) {
        midRateProcessor = new MidRateProcessor(fromCurrency, toCurrency);
        this.toCurrency = toCurrency;
        initializeCurrencyPairs();
        if (midRateProcessor.isUsingCrossConverter()) {
            MidRateAmountConverterData midRateAmountConverterData = new MidRateAmountConverterData();
            // This put replaces any entry added above under the same symbol, leaving the cross
            // entry without a Pair.
            combinedSymbol = fromCurrency + toCurrency;
            currencyPairs.put(combinedSymbol, midRateAmountConverterData);
        }
    }

    private void initializeCurrencyPairs() {
        if (!midRateProcessor.isOneToOnePairRatio()) {
            for (String pairStr : midRateProcessor.getPairs()) {
                // Symbols found in neither collection are skipped, so this map can hold fewer
                // entries than the processor has pairs.
                Pair currencyPair = findCurrencyPairByExistingStringPair(pairStr);
                if (currencyPair != null) {
                    MidRateAmountConverterData midRateAmountConverterData = new MidRateAmountConverterData();
                    midRateAmountConverterData.currencyPair = currencyPair;
                    currencyPairs.put(pairStr, midRateAmountConverterData);
                }
            }
        }
    }

    /**
     * Computes the multiplier of a pair from its mid rate, units and increments;
     * the mid rate is inverted when the pair's base currency is the target currency
     */
    private double calculateCurrencyPairMultiplier(Pair currencyPair, double midRate) {
        double currencyPairMultiplierValue = 1;

        // A null pair gives a multiplier of 1.
        if (currencyPair != null) {
            double calculateCurrencyPairUnits = 1;
            // Units of 1 stay 1. Any other units value is used as its reciprocal.
            if (currencyPair.getUnits() == 1) {
                calculateCurrencyPairUnits = currencyPair.getUnits();
            } else {
                calculateCurrencyPairUnits = 1 / currencyPair.getUnits();
            }
            if (currencyPair.getBaseCurrency().equals(toCurrency)) {
                // Example: mid rate 2, units 1, increment 0.01 and 100 increments give (0.5 × 1) /
                // 1 = 0.5. In the else branch the same numbers give 2 × 1 = 2.
                currencyPairMultiplierValue = ((1 / midRate) * calculateCurrencyPairUnits) / (currencyPair.getIncrementValue() * currencyPair.getNumOfIncrement());
            } else {
                currencyPairMultiplierValue = (midRate / calculateCurrencyPairUnits) * (currencyPair.getIncrementValue() * currencyPair.getNumOfIncrement());
            }
        }

        return currencyPairMultiplierValue;
    }

    /**
     * Finds a matching pair in collection by checking if it contains the provided currency pair.
     * If one is found, midRate is being cached. If it's a cross conversion, the multipliers of all pairs are recalculated.
     * Otherwise the multiplier of the pair is cached, inverted when the pair should be divided by one.
     */
    public void cache(String currencyPair, double midRate) {
        // Updates for symbols this converter did not register are ignored.
        if (!currencyPairs.containsKey(currencyPair)) {
            return;
        }

        midRateProcessor.cacheMidRate(currencyPair, midRate);

        // Multipliers are only recomputed once the processor reports its rates cached. Until then
        // they keep their previous value, initially 0.
        if (midRateProcessor.didCacheMidRates()) {
            if (midRateProcessor.isUsingCrossConverter()) {
                double multiply = 1.0;
                for (Map.Entry<String, MidRateAmountConverterData> currencyPairEntry : currencyPairs.entrySet()) {
                    // The cross entry is skipped here because its multiplier is derived from the
                    // product of the others.
                    if (!currencyPairEntry.getKey().equals(combinedSymbol)) {
                        double crossCurrencyPairRate = midRateProcessor.getMidRateForPair(currencyPairEntry.getKey());
                        currencyPairEntry.getValue().cachedCurrencyPairMultiplier = calculateCurrencyPairMultiplier(currencyPairEntry.getValue().currencyPair, crossCurrencyPairRate);
                        multiply *= currencyPairEntry.getValue().cachedCurrencyPairMultiplier;
                    }
                }
                // The inverse of the product, e.g. bridge multipliers 2 and 4 give 1 / 8 = 0.125.
                // A zero product gives infinity.
                currencyPairs.get(combinedSymbol).cachedCurrencyPairMultiplier = 1 / multiply;
            } else {
                double bitRateMultiplier = calculateCurrencyPairMultiplier(currencyPairs.get(currencyPair).currencyPair, midRateProcessor.getMidRateForPair(currencyPair));
                // For a flagged pair, the processor has already inverted the stored mid rate, and
                // the multiplier is inverted once more here.
                currencyPairs.get(currencyPair).cachedCurrencyPairMultiplier = midRateProcessor.shouldBeDividedByOne(currencyPair) ? 1 / bitRateMultiplier : bitRateMultiplier;
            }
        }
    }

    /**
     * Caches the mid rate of the updated pair and returns the converted amount
     */
    public double calculateAmount(double midRate, double value, String updatedPairSymbol) {
        // Caching first means the returned amount already reflects this update.
        cache(updatedPairSymbol, midRate);
        return calculateAmount(value);
    }

    /**
     * Returns the amount multiplied by the cached multiplier, or the passed value
     * for a one to one ratio or when no pairs were found
     */
    public double calculateAmount(double value) {
        // Before rates are cached, the multiplier is 0, so the result is 0. With no pairs found
        // the value is returned unchanged.
        double returnedValue = value;

        if (!midRateProcessor.isOneToOnePairRatio()) {
            if (!currencyPairs.isEmpty()) {
                double uniteMultiply = 1.0;

                if (midRateProcessor.isUsingCrossConverter()) {
                    uniteMultiply = Objects.requireNonNull(currencyPairs.get(combinedSymbol)).cachedCurrencyPairMultiplier;
                } else {
                    // Outside a cross conversion the processor holds a single pair, so the first
                    // key is that pair.
                    uniteMultiply = Objects.requireNonNull(currencyPairs.get(currencyPairs.keyAt(0))).cachedCurrencyPairMultiplier;
                }
                returnedValue = value * uniteMultiply;
            }
        }

        return returnedValue;
    }

    /**
     * Returns the pairs to subscribe to
     */
    public String[] getCurrencyPairsToSubscribeTo() {
        // A one to one conversion needs no subscriptions.
        if (midRateProcessor.isOneToOnePairRatio()) {
            return new String[]{};
        }

        if (midRateProcessor.isUsingCrossConverter()) {
            // Sized for the two bridge pairs. The requested cross symbol is left out because it is
            // not a real pair.
            String[] pairs = new String[2];
            int counter = 0;
            for (String pair : midRateProcessor.getPairs()) {
                if (!pair.equals(combinedSymbol)) {
                    pairs[counter] = pair;
                    counter++;
                }
            }
            return pairs;
        } else {
            return midRateProcessor.getPairs().toArray(new String[midRateProcessor.getPairs().size()]);
        }
    }

    /**
     * Returns true if the ratio is one to one or if the passed pair is one of the processed pairs
     */
    public boolean isSubscribedToCurrencyPairs(String currencyPair) {
        // Checks the processor pairs, which include the cross symbol as well as the subscribed
        // pairs.
        return midRateProcessor.isOneToOnePairRatio() || midRateProcessor.getPairs().contains(currencyPair);
    }

    /**
     * Returns true if all mid rates have been cached
     */
    public boolean didCacheMidRates() {
        return midRateProcessor.didCacheMidRates();
    }

    /**
     * Returns true if is one to one
     */
    public boolean isOneToOneRatio() {
        return midRateProcessor.isOneToOnePairRatio();
    }

    /**
     * Returns mid rate
     */
    public double getMidRate() {
        return midRateProcessor.getMidRate();
    }

    /**
     * The cross entry has no Pair. The other entries hold the looked-up Pair and the last computed
     * multiplier.
     */
    private class MidRateAmountConverterData {
        private double cachedCurrencyPairMultiplier;
        private Pair currencyPair;
    }
}
