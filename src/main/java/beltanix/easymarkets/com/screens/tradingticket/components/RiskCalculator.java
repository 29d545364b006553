/*
 * Computes the money at risk for a trade from the seek bar amount index, the selected margin index
 * and the current ask and bid. It pushes changes to RiskObserver instances such as PipsComponent.
 * Callers pack the inputs into a RiskCalculationData and call updateRisk; nothing is computed
 * until every setting is non-zero and a margin list exists. Helper methods give the margin count
 * and the default margin's index for building the margin selector.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import beltanix.easymarkets.com.baseclasses.models.MarginRule;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RiskCalculator {

    private final double contractModifier;
    private final double contractSize;

    private final double minimumAmount;
    private final double step;

    private final MarginRule marginRule;
    private double riskValue;

    private final List<RiskObserver> observers = new ArrayList<>();

    /**
     * Leaves every setting at zero or null, which areAllParametersInitialized rejects.
     */
    private RiskCalculator() {
        this.minimumAmount = 0;
        this.step = 0;
        this.contractModifier = 0;
        this.contractSize = 0;
        this.marginRule = null;
    }

    public RiskCalculator(final GeneralTradeSettings generalTradeSettings, final TradingData tradingData,  MarginRule marginRule) {
        this.marginRule = marginRule;
        this.minimumAmount = generalTradeSettings.minAmount;
        this.step = generalTradeSettings.step;
        this.contractSize = tradingData.getContractSize();
        // An increment value of 1 is used alone; any other value is multiplied by the number of
        // increments, so 0.1 and 10 give 1.0.
        this.contractModifier = (tradingData.currencyPair.getIncrementValue() == 1) ? tradingData.currencyPair.getIncrementValue() : (tradingData.currencyPair.getIncrementValue() * tradingData.currencyPair.getNumOfIncrement());
    }

    //region calculation logic
    public void updateRisk(RiskCalculationData riskCalculationData) {
        if (riskCalculationData == null) {
            return;
        }

        if (areAllParametersInitialized()) {
            double newRiskValue = calculateRisk(riskCalculationData.ask, riskCalculationData.bid, riskCalculationData.tradeAmountIndex, riskCalculationData.riskIndex);
            // Observers are notified only when the value differs from the last one.
            if (newRiskValue != riskValue) {
                this.riskValue = newRiskValue;
                notifyObservers();
            }
        }
    }

    private double calculateRisk(double ask, double bid, int seekBarIncrementIndex, int spinnerIndex) {
        // An empty margin list yields a risk of 0.
        if (marginRule.getMargins().size() == 0) {
            return 0;
        }

        // Example: min 1000, step 1000 and index 2 give 3000. With contract size 1, modifier 1,
        // margin 0.02, ask 1.2002 and bid 1.1998, the mid is 1.2 and the risk is 3000 * 0.02 * 1.2
        // = 72.
        double amount = minimumAmount + (seekBarIncrementIndex * step);
        // spinnerIndex must be a valid index into the margin list, or get throws.
        double riskPercentage = marginRule.getMargins().get(spinnerIndex);
        double currentMidRate = (ask + bid) / 2;
        double riskValue = amount * contractSize * contractModifier * riskPercentage * currentMidRate;
        return riskValue;
    }

    public int getDefaultIndexOfRisk() {
        // Returns the index of the first margin exactly equal to the default, or 0 when none
        // matches.
        for (int i = 0; i < marginRule.getMargins().size(); i++) {
            if (marginRule.getMargins().get(i).doubleValue() == marginRule.getDefaultMargin()) {
                return i;
            }
        }

        return 0;
    }

    public int getNumberOfMargins() {
        // Returns 0 when there is no rule or no margin list.
        if (marginRule == null || marginRule.getMargins() == null) {
            return 0;
        } else {
            return marginRule.getMargins().size();
        }
    }
    //endregion

    //region helpers
    private boolean areAllParametersInitialized() {
        if (contractModifier == 0
                || minimumAmount == 0
                || step == 0
                || contractSize == 0
                || marginRule == null
                || marginRule.getMargins() == null) {
            return false;
        } else {
            return true;
        }
    }
    //endregion

    //region observer stuff
    public interface RiskObserver {
        void onRiskChanged(double riskValue);
    }

    private void notifyObservers() {
        for (RiskObserver observer : observers) {
            observer.onRiskChanged(riskValue);
        }
    }

    public void addObserver(RiskObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);

            // A late observer gets the current risk at once unless it is still 0.
            if (riskValue != 0) {
                observer.onRiskChanged(riskValue);
            }
        }
    }

    public void destroy() {
        observers.clear();
    }

    /**
     * Immutable input bundle; the enclosing class reads its private fields directly.
     */
    public static class RiskCalculationData {
        private final double ask;
        private final double bid;
        private final int tradeAmountIndex;
        private final int riskIndex;

        public RiskCalculationData(double ask, double bid, int tradeAmountIndex, int riskIndex) {
            this.ask = ask;
            this.bid = bid;
            this.tradeAmountIndex = tradeAmountIndex;
            this.riskIndex = riskIndex;
        }
    }
    //endregion
}
