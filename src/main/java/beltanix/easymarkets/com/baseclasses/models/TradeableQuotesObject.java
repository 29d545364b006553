package beltanix.easymarkets.com.baseclasses.models;

/**
 * One tradeable quote from the tradeable-quotes hub: the executable ask and bid for a symbol, the
 * quote id a deal is opened against, and the guaranteed stop-loss prices, which the hub may leave
 * out (null).
 */
public class TradeableQuotesObject {

    public double ask;
    public double bid;
    public double fwdPoints;
    public String quoteId;
    public Double guaranteedStopLossAsk;
    public Double guaranteedStopLossBid;
    public Double guaranteedStopLossSpread;

    private String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Halfway between ask and bid, e.g. ask 1.1002 and bid 1.1000 give 1.1001.
     */
    public double getCalculatedMidRate() {
        return (ask + bid) / 2;
    }

    @Override
    public String toString() {
        return "TradeableQuotesObject{symbol=" + symbol + ", ask=" + ask + ", bid=" + bid + ", quoteId=" + quoteId + "}";
    }
}
