// Stand-in for the trading back end's price feed: the instruments the app trades, their moving
// mid rates, spreads, daily high/low/mid, and the tradable quotes (quote ids) that deals are
// opened and closed against. Everything is computed here; rates move by a random walk on a timer.
package stubs.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Market {

    /** One tradable instrument, named as the app names it: 3-letter base + 3-letter quote. */
    public static final class Instrument {
        public final String symbol;
        public final String base;
        public final String quote;
        /** Category the app groups by (Dir): 1 currencies, 2 commodities, 3 indices, 4 metals, 6 crypto. */
        public final int dir;
        public final int decimalPlaces;
        /** Half of the bid/ask spread, in price units. */
        public final double halfSpread;
        /** Share of the deal value held as margin, e.g. 0.01 for 1:100. */
        public final double requiredMargin;
        /** Relative size of one random-walk step. */
        final double volatility;
        public final double longCommission;
        public final double shortCommission;

        double mid;
        double dailyHigh;
        double dailyLow;
        double dailyMid;

        Instrument(String symbol, int dir, int decimalPlaces, double mid, double halfSpread,
                   double requiredMargin, double volatility, double longCommission, double shortCommission) {
            this.symbol = symbol;
            this.base = symbol.substring(0, 3);
            this.quote = symbol.substring(3);
            this.dir = dir;
            this.decimalPlaces = decimalPlaces;
            this.mid = mid;
            this.dailyHigh = mid;
            this.dailyLow = mid;
            this.dailyMid = mid;
            this.halfSpread = halfSpread;
            this.requiredMargin = requiredMargin;
            this.volatility = volatility;
            this.longCommission = longCommission;
            this.shortCommission = shortCommission;
        }

        public synchronized double mid() { return mid; }
        public synchronized double bid() { return round(mid - halfSpread); }
        public synchronized double ask() { return round(mid + halfSpread); }
        public synchronized double dailyHigh() { return dailyHigh; }
        public synchronized double dailyLow() { return dailyLow; }
        public synchronized double dailyMid() { return dailyMid; }

        public double round(double value) {
            double f = Math.pow(10, decimalPlaces);
            return Math.round(value * f) / f;
        }

        /** Pip size: the last decimal place but one for FX-style prices. */
        public double pip() {
            return Math.pow(10, -(Math.max(decimalPlaces - 1, 0)));
        }
    }

    /** A price the client may deal on, identified by id as the tradable-quote hub hands it out. */
    public static final class TradableQuote {
        public final String id;
        public final String symbol;
        public final double bid;
        public final double ask;
        public final long time;

        TradableQuote(String id, String symbol, double bid, double ask, long time) {
            this.id = id;
            this.symbol = symbol;
            this.bid = bid;
            this.ask = ask;
            this.time = time;
        }
    }

    /** How long a tradable quote may be dealt on. */
    static final long QUOTE_VALIDITY_MS = 15_000;

    private final Map<String, Instrument> instruments = new LinkedHashMap<>();
    private final Map<String, TradableQuote> quotes = new LinkedHashMap<String, TradableQuote>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, TradableQuote> eldest) {
            return size() > 5000;
        }
    };
    private final Random random;

    public Market(long seed) {
        random = new Random(seed);
        add("EURUSD", 1, 5, 1.08450, 0.00006, 0.0333, 0.00004, -6.1, 1.2);
        add("GBPUSD", 1, 5, 1.26720, 0.00009, 0.0333, 0.00005, -4.8, 0.9);
        add("USDJPY", 1, 3, 151.240, 0.008, 0.0333, 0.00004, 8.2, -14.5);
        add("AUDUSD", 1, 5, 0.65310, 0.00008, 0.05, 0.00005, -3.9, 0.4);
        add("USDCHF", 1, 5, 0.90120, 0.00010, 0.0333, 0.00004, 4.4, -9.8);
        add("USDCAD", 1, 5, 1.35480, 0.00010, 0.0333, 0.00004, 0.7, -5.2);
        add("NZDUSD", 1, 5, 0.59870, 0.00010, 0.05, 0.00005, -2.6, 0.1);
        add("EURGBP", 1, 5, 0.85580, 0.00010, 0.0333, 0.00004, -5.5, 1.6);
        add("EURJPY", 1, 3, 164.010, 0.012, 0.05, 0.00005, 3.1, -11.9);
        add("GBPJPY", 1, 3, 191.650, 0.018, 0.05, 0.00006, 2.2, -13.3);
        add("XAUUSD", 4, 2, 2331.40, 0.25, 0.05, 0.00008, -18.4, 6.1);
        add("XAGUSD", 4, 3, 27.450, 0.015, 0.1, 0.0001, -1.9, 0.3);
        add("OILUSD", 2, 2, 82.35, 0.03, 0.1, 0.0001, -1.2, 0.2);
        add("BTCUSD", 6, 2, 64250.00, 25.0, 0.5, 0.0003, -45.0, -45.0);
        add("ETHUSD", 6, 2, 3120.50, 1.5, 0.5, 0.0003, -3.0, -3.0);
    }

    private void add(String symbol, int dir, int decimals, double mid, double halfSpread, double requiredMargin,
                     double volatility, double longCommission, double shortCommission) {
        instruments.put(symbol, new Instrument(symbol, dir, decimals, mid, halfSpread, requiredMargin, volatility,
                longCommission, shortCommission));
    }

    public Collection<Instrument> instruments() {
        return instruments.values();
    }

    public Instrument get(String symbol) {
        return symbol == null ? null : instruments.get(symbol.replace("/", "").toUpperCase());
    }

    /** The instrument trading a and b in either order, e.g. ("USD","EUR") gives EURUSD. */
    public Instrument pairOf(String a, String b) {
        if (a == null || b == null) return null;
        Instrument i = instruments.get((a + b).toUpperCase());
        return i != null ? i : instruments.get((b + a).toUpperCase());
    }

    /** Moves every rate one step and keeps the daily high/low; returns the instruments that moved. */
    public List<Instrument> tick() {
        List<Instrument> moved = new ArrayList<>();
        for (Instrument i : instruments.values()) {
            synchronized (i) {
                double step = i.mid * i.volatility * random.nextGaussian();
                // A slow pull back to the day's mid keeps long runs from drifting away.
                step += (i.dailyMid - i.mid) * 0.002;
                double next = i.round(i.mid + step);
                if (next <= 0 || next == i.mid) continue;
                i.mid = next;
                if (next > i.dailyHigh) i.dailyHigh = next;
                if (next < i.dailyLow) i.dailyLow = next;
            }
            moved.add(i);
        }
        return moved;
    }

    /** Converts an amount between currencies through the instruments' mid rates (via USD if needed). */
    public double convert(double amount, String from, String to) {
        if (from == null || to == null || from.equalsIgnoreCase(to)) return amount;
        Instrument direct = instruments.get((from + to).toUpperCase());
        if (direct != null) return amount * direct.mid();
        Instrument inverse = instruments.get((to + from).toUpperCase());
        if (inverse != null) return amount / inverse.mid();
        if (!"USD".equalsIgnoreCase(from) && !"USD".equalsIgnoreCase(to)) {
            return convert(convert(amount, from, "USD"), "USD", to);
        }
        // A currency with no pair here (e.g. an unknown account currency) is taken at par.
        return amount;
    }

    public synchronized TradableQuote issueQuote(Instrument i) {
        TradableQuote q = new TradableQuote(UUID.randomUUID().toString(), i.symbol, i.bid(), i.ask(),
                System.currentTimeMillis());
        quotes.put(q.id, q);
        return q;
    }

    /** The quote with that id if it is still valid for that instrument, else null. */
    public synchronized TradableQuote validQuote(String id, Instrument i) {
        if (id == null) return null;
        TradableQuote q = quotes.get(id);
        if (q == null || !q.symbol.equals(i.symbol)) return null;
        if (System.currentTimeMillis() - q.time > QUOTE_VALIDITY_MS) return null;
        return q;
    }
}
