// Stand-in for the options platform: its REST API at api.derivatives-*.example/rest/trading/client/v1/
// (getUsvProducts, usvOpenPositions, openUsvDeal, closeMultipleUsvDeals for "easy trade" options;
// getOptionInstruments, OpenOptionDeal, OpenPositions, CloseOptionDeal, CloseMultipleOptionDeals,
// SetTakeProfit for vanilla options) and its hubs at streamingapi.derivatives-*.example
// (usvTradingHub, tradinghub). Options are priced from the market's rates; the premium is paid
// from and the payout returned to the same book the session trades in, so balances follow.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class OptionsPlatform implements SignalR.Hubs {

    /** Easy-trade products: period name and length in seconds. */
    private static final Object[][] PERIODS = {{"1H", 3600}, {"3H", 10800}, {"6H", 21600}};
    /** Volatility used for every instrument, per year. */
    private static final double VOLATILITY = 0.10;

    static final class OptionDeal {
        long id;
        boolean usv;
        Accounts.Account account;
        boolean demo;
        Market.Instrument instrument;
        /** 0 call (up), 1 put (down). */
        int optionType;
        double baseAmount;
        double strike;
        /** Premium paid, in the quote currency and in the account currency. */
        double premium;
        double premiumAbc;
        double openSpot;
        long openTime;
        long expiry;
        String period;
        String productId;
        Double takeProfit;
        boolean open = true;
        double closeSpot;
        /** What closing paid, in the quote currency and in the account currency. */
        double closeValue;
        double payoutAbc;
        long closeTime;
        int closeReason;
    }

    private final Accounts accounts;
    private final Market market;
    private final SignalR signalR;
    private final Map<Long, OptionDeal> deals = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(9100100);

    OptionsPlatform(Accounts accounts, SignalR signalR) {
        this.accounts = accounts;
        this.market = accounts.market();
        this.signalR = signalR;
    }

    @Override
    public Accounts.Session session(String sessionId) {
        Accounts.Session s = accounts.sessionByOreId(sessionId);
        return s != null ? s : accounts.session(sessionId);
    }

    // ---------------------------------------------------------------- pricing

    /** Premium per base unit, in the quote currency: intrinsic value plus time value. */
    static double premiumPerUnit(Market.Instrument i, int optionType, double strike, double seconds) {
        double spot = i.mid();
        double intrinsic = Math.max(0, optionType == 0 ? spot - strike : strike - spot);
        double years = Math.max(seconds, 60) / (365.0 * 86400);
        return intrinsic + 0.4 * spot * VOLATILITY * Math.sqrt(years);
    }

    /** What the option pays if closed at spot, in the quote currency. */
    static double payout(OptionDeal d, double spot) {
        return d.baseAmount * Math.max(0, d.optionType == 0 ? spot - d.strike : d.strike - spot);
    }

    /** What a vanilla option's close proposal offers now, in the quote currency: its value with the time left. */
    static double proposalValue(OptionDeal d) {
        double remaining = Math.max(60, (d.expiry - System.currentTimeMillis()) / 1000.0);
        return premiumPerUnit(d.instrument, d.optionType, d.strike, remaining) * d.baseAmount;
    }

    private double abc(OptionDeal d, double quoteAmount) {
        return Accounts.round2(market.convert(quoteAmount, d.instrument.quote, d.account.currency));
    }

    // ---------------------------------------------------------------- REST

    void rest(HttpExchange ex, String op, Map<String, List<String>> query) throws IOException {
        JsonObject body;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String sid = Json.str(body, "sessionId");
        if (sid == null) sid = SignalR.first(query, "sid");
        Accounts.Session s = session(sid);
        JsonObject out = new JsonObject();
        // The instrument catalogue is the same for everyone: the app asks for it before it has its options session.
        if ((s == null || s.account == null) && !op.equals("getOptionInstruments")) {
            out.add("error", error(op, 1001, "Session is not valid"));
            Http.json(ex, 200, out);
            return;
        }
        try {
            switch (op) {
                case "getUsvProducts": out = usvProducts(); break;
                case "usvOpenPositions": out = usvOpenPositions(s); break;
                case "openUsvDeal": out = openUsvDeal(s, body); break;
                case "closeMultipleUsvDeals": out = closeUsvDeals(s, body); break;
                case "getOptionInstruments": out = optionInstruments(); break;
                case "OpenOptionDeal": out = openOptionDeal(s, body); break;
                case "OpenPositions": out = openPositions(s); break;
                case "CloseOptionDeal": out = closeOptionDeal(s, body); break;
                case "CloseMultipleOptionDeals": out = closeMultipleOptionDeals(s, body); break;
                case "SetTakeProfit": out = setTakeProfit(s, body); break;
                default:
                    Http.text(ex, 404, "text/plain", "Unknown options operation " + op);
                    return;
            }
            if (!out.has("error")) out.add("error", JsonNull.INSTANCE);
        } catch (OreError e) {
            out = new JsonObject();
            out.add("error", error(op, e.code, e.getMessage()));
        }
        out.addProperty("responseTime", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", System.currentTimeMillis()));
        Http.json(ex, 200, out);
    }

    static final class OreError extends Exception {
        final int code;

        OreError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** getUsvProducts, usvOpenPositions and OpenPositions carry their error as its code in a string, as the app's models read them. */
    private static JsonElement error(String op, int code, String message) {
        return op.equals("getUsvProducts") || op.equals("usvOpenPositions") || op.equals("OpenPositions")
                ? new JsonPrimitive(String.valueOf(code)) : oreError(code, message);
    }

    private static JsonObject oreError(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errorTicketId", UUID.randomUUID().toString());
        e.addProperty("errorMessage", message);
        e.addProperty("errorType", 1);
        e.addProperty("errorCode", code);
        return e;
    }

    private JsonObject usvProducts() {
        JsonObject groups = new JsonObject();
        for (Market.Instrument i : market.instruments()) {
            if (i.dir != 1 && i.dir != 4) continue;
            JsonObject products = new JsonObject();
            for (Object[] p : PERIODS) {
                JsonObject prod = new JsonObject();
                prod.addProperty("productId", productId(i, (String) p[0]));
                prod.addProperty("productExpirationPeriod", (String) p[0]);
                prod.addProperty("durationSec", (Integer) p[1]);
                products.add((String) p[0], prod);
            }
            JsonObject g = new JsonObject();
            g.addProperty("instrumentSymbol", i.symbol);
            g.addProperty("allowedToOpenTrade", true);
            g.addProperty("allowedToCloseTrade", true);
            g.addProperty("isVisibleToFront", true);
            g.addProperty("minRiskAmount", 10.0);
            g.addProperty("maxRiskAmount", 1000.0);
            g.addProperty("amountDecimalDigits", 0);
            // Amounts are in base units and prices per base unit, as the app reads them (payout = move * baseAmount * units).
            g.addProperty("units", 1.0);
            g.add("usvProducts", products);
            groups.add(i.symbol, g);
        }
        JsonObject o = new JsonObject();
        o.add("usvProductGroups", groups);
        return o;
    }

    /** The app reads a product id as a number: one per instrument and period. */
    static long productId(Market.Instrument i, String period) {
        int p = 0;
        while (p < PERIODS.length && !PERIODS[p][0].equals(period)) p++;
        return Long.parseLong(i.symbol, 36) * 10 + p;
    }

    private JsonObject usvOpenPositions(Accounts.Session s) {
        JsonObject map = new JsonObject();
        for (OptionDeal d : open(s, true)) map.add(String.valueOf(d.id), usvWrapper(d));
        JsonObject o = new JsonObject();
        o.add("usvDeals", map);
        return o;
    }

    private synchronized List<OptionDeal> open(Accounts.Session s, boolean usv) {
        List<OptionDeal> out = new ArrayList<>();
        for (OptionDeal d : deals.values()) {
            if (d.open && d.usv == usv && d.account == s.account && d.demo == s.demo) out.add(d);
        }
        return out;
    }

    private JsonObject openState(OptionDeal d) {
        JsonObject st = new JsonObject();
        st.addProperty("date", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", d.openTime));
        st.addProperty("spotRate", d.openSpot);
        st.addProperty("bidPrice", d.instrument.round(d.openSpot - d.instrument.halfSpread));
        st.addProperty("askPrice", d.instrument.round(d.openSpot + d.instrument.halfSpread));
        st.addProperty("premiumAmount", -Accounts.round2(d.premium));
        st.addProperty("premiumAmountAccBaseCurrency", -d.premiumAbc);
        st.addProperty("premiumAmountUSD", -Accounts.round2(market.convert(d.premium, d.instrument.quote, "USD")));
        st.addProperty("executionReasonId", 0);
        return st;
    }

    private JsonObject dealJson(OptionDeal d) {
        JsonObject o = new JsonObject();
        o.addProperty("optionDealId", d.id);
        if (d.productId != null) o.addProperty("productId", d.productId);
        o.addProperty("optionType", d.optionType);
        o.addProperty("orderType", 0);
        o.addProperty("dealType", d.usv ? 3 : 1);
        o.addProperty("expirationDate", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", d.expiry));
        o.addProperty("instrumentSymbol", d.instrument.symbol);
        o.addProperty("brokerOptionInstrumentSymbol", d.instrument.symbol);
        o.addProperty("baseAmount", d.baseAmount);
        o.addProperty("baseAmountUsd", Accounts.round2(market.convert(d.baseAmount, d.instrument.base, "USD")));
        o.addProperty("nonBaseAmount", Accounts.round2(d.baseAmount * d.strike));
        o.addProperty("nonBaseAmountUsd", Accounts.round2(market.convert(d.baseAmount * d.strike, d.instrument.quote, "USD")));
        o.addProperty("strike", d.strike);
        o.addProperty("optionStatus", d.open ? 1 : 2);
        o.addProperty("isOpen", d.open);
        if (d.takeProfit != null) o.addProperty("takeProfitRate", String.valueOf(d.takeProfit));
        o.add("openState", openState(d));
        return o;
    }

    private JsonObject usvWrapper(OptionDeal d) {
        JsonObject w = new JsonObject();
        w.add("deal", dealJson(d));
        // The period as the app reads it ("T1H": the hours at index 1), not the product key.
        w.addProperty("productPeriod", "T" + d.period);
        // Pips the rate must move past the strike for the payout to cover the premium.
        w.addProperty("rateChangeToBreakEvenPointInPips", Accounts.round2(d.premium / d.baseAmount / d.instrument.pip()));
        return w;
    }

    private OptionDeal open(Accounts.Session s, Market.Instrument i, int optionType, double baseAmount, double strike,
                            double seconds, boolean usv) throws OreError {
        if (!(baseAmount > 0)) throw new OreError(1003, "Amount is not valid");
        OptionDeal d = new OptionDeal();
        d.usv = usv;
        d.account = s.account;
        d.demo = s.demo;
        d.instrument = i;
        d.optionType = optionType;
        d.baseAmount = baseAmount;
        d.strike = strike > 0 ? strike : i.mid();
        d.openSpot = i.mid();
        d.premium = premiumPerUnit(i, optionType, d.strike, seconds) * baseAmount;
        d.premiumAbc = abc(d, d.premium);
        d.openTime = System.currentTimeMillis();
        d.expiry = d.openTime + (long) (seconds * 1000);
        synchronized (accounts) {
            Accounts.Figures f = accounts.figures(s.account, s.account.book(s.demo));
            if (d.premiumAbc > f.freeMargin) throw new OreError(1004, "Insufficient balance");
            Accounts.Book b = s.account.book(s.demo);
            b.balance = Accounts.round2(b.balance - d.premiumAbc);
        }
        synchronized (this) {
            d.id = ids.incrementAndGet();
            deals.put(d.id, d);
        }
        return d;
    }

    private JsonObject openUsvDeal(Accounts.Session s, JsonObject body) throws OreError {
        JsonObject proposal = body.has("usvOpenTradeProposal") && body.get("usvOpenTradeProposal").isJsonObject()
                ? body.getAsJsonObject("usvOpenTradeProposal") : new JsonObject();
        JsonObject spec = proposal.has("specification") ? proposal.getAsJsonObject("specification") : new JsonObject();
        Market.Instrument i = market.get(Json.str(spec, "instrumentSymbol"));
        if (i == null) throw new OreError(1002, "Product is not available");
        String period = "1H";
        int seconds = 3600;
        if (proposal.has("usvProducts") && proposal.get("usvProducts").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : proposal.getAsJsonObject("usvProducts").entrySet()) {
                if (!e.getValue().isJsonObject()) continue;
                period = e.getKey();
                seconds = Json.integer(e.getValue().getAsJsonObject(), "durationSec", seconds);
            }
        }
        OptionDeal d = open(s, i, Json.integer(body, "optionType", 0), Json.dbl(body, "baseAmount", 0), 0, seconds, true);
        d.period = period;
        d.productId = String.valueOf(productId(i, period));
        pushUsvChange(d, 1);
        JsonObject opened = new JsonObject();
        opened.addProperty("optionDealId", String.valueOf(d.id));
        opened.addProperty("instrumentSymbol", i.symbol);
        opened.addProperty("riskAmount", Math.round(d.premiumAbc));
        opened.addProperty("expirationDate", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", d.expiry));
        opened.addProperty("strike", d.strike);
        opened.addProperty("optionType", d.optionType);
        // The app reads this reply's premium in the account currency as whole units, like riskAmount.
        JsonObject state = openState(d);
        state.addProperty("premiumAmountAccBaseCurrency", -Math.round(d.premiumAbc));
        opened.add("openState", state);
        JsonObject o = new JsonObject();
        o.add("openedUsvDeal", opened);
        return o;
    }

    /** Opens a 1H Easy Trade for a session (a position the user opened before the app started); returns its id. */
    long openEasyTrade(Accounts.Session s, String symbol, int optionType, double baseAmount) throws OreError {
        Market.Instrument i = market.get(symbol);
        OptionDeal d = open(s, i, optionType, baseAmount, 0, 3600, true);
        d.period = "1H";
        d.productId = String.valueOf(productId(i, d.period));
        return d.id;
    }

    synchronized Double takeProfit(long id) {
        OptionDeal d = deals.get(id);
        return d == null ? null : d.takeProfit;
    }

    /** Closes an option at the current rate: the payout goes back to the book. */
    private OptionDeal close(Accounts.Session s, long id, int reason) throws OreError {
        OptionDeal d;
        synchronized (this) {
            d = deals.get(id);
            if (d == null || !d.open || (s != null && (d.account != s.account || d.demo != s.demo))) {
                throw new OreError(1005, "Position is not open");
            }
            d.open = false;
        }
        d.closeSpot = d.instrument.mid();
        // A vanilla option the client closes is bought back at its close proposal; one that expires or reaches its
        // take profit, and an Easy Trade, pays what it is worth at the spot.
        d.closeValue = reason == 1 && !d.usv ? proposalValue(d) : payout(d, d.closeSpot);
        d.payoutAbc = abc(d, d.closeValue);
        d.closeTime = System.currentTimeMillis();
        d.closeReason = reason;
        synchronized (accounts) {
            Accounts.Book b = d.account.book(d.demo);
            b.balance = Accounts.round2(b.balance + d.payoutAbc);
        }
        if (d.usv) pushUsvChange(d, 3);
        else pushVanillaPositions(d.account, d.demo);
        return d;
    }

    private JsonObject closedJson(OptionDeal d) {
        JsonObject closeState = new JsonObject();
        closeState.addProperty("date", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", d.closeTime));
        closeState.addProperty("spotRate", d.closeSpot);
        closeState.addProperty("premiumAmountAccBaseCurrency", d.payoutAbc);
        closeState.addProperty("premiumAmount", Accounts.round2(d.closeValue));
        closeState.addProperty("executionReasonId", d.closeReason);
        JsonObject o = dealJson(d);
        o.add("closeState", closeState);
        o.addProperty("profitAmountAccBaseCurrency", Accounts.round2(d.payoutAbc - d.premiumAbc));
        return o;
    }

    private JsonObject closeUsvDeals(Accounts.Session s, JsonObject body) {
        JsonObject closed = new JsonObject();
        JsonElement list = body.get("usvDealsToClose");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                long id = (long) Json.dbl(e.getAsJsonObject(), "usvDealId", -1);
                JsonObject w = new JsonObject();
                try {
                    w.add("closedOptionDeal", closedJson(close(s, id, 1)));
                } catch (OreError err) {
                    w.add("error", oreError(err.code, err.getMessage()));
                }
                closed.add(String.valueOf(id), w);
            }
        }
        JsonObject o = new JsonObject();
        o.add("closedUsvDeals", closed);
        return o;
    }

    // ---------------------------------------------------------------- vanilla options

    private JsonObject optionInstruments() {
        JsonObject groups = new JsonObject();
        long now = System.currentTimeMillis();
        for (Market.Instrument i : market.instruments()) {
            if (i.dir != 1) continue;
            JsonObject inst = new JsonObject();
            inst.addProperty("instrumentSymbol", i.symbol);
            inst.addProperty("intradayExpirationPeriod", "1D");
            inst.addProperty("allowedToOpenTrade", true);
            inst.addProperty("allowedToCloseTrade", true);
            inst.addProperty("isVisibleToFront", true);
            inst.addProperty("minDuration", 3600.0);
            inst.addProperty("maxDurationLimit", 90 * 86400.0);
            inst.addProperty("defaultExpirationDate", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", now + 7 * 86_400_000L));
            inst.addProperty("minStrike", i.round(i.mid() * 0.9));
            inst.addProperty("maxStrike", i.round(i.mid() * 1.1));
            inst.addProperty("minBaseAmount", 1000.0);
            inst.addProperty("defaultBaseAmount", 10000.0);
            inst.addProperty("maxBaseAmount", 1_000_000.0);
            inst.add("restrictedDates", new JsonArray());
            JsonObject members = new JsonObject();
            members.add(i.symbol.toLowerCase(java.util.Locale.ROOT), inst);
            JsonObject g = new JsonObject();
            g.addProperty("isIntradayGroup", false);
            g.add("optionInstruments", members);
            groups.add(i.symbol.toLowerCase(java.util.Locale.ROOT), g);
        }
        JsonObject o = new JsonObject();
        o.add("optionInstrumentGroups", groups);
        return o;
    }

    private JsonObject openOptionDeal(Accounts.Session s, JsonObject body) throws OreError {
        JsonObject proposal = body.has("openTradeProposal") && body.get("openTradeProposal").isJsonObject()
                ? body.getAsJsonObject("openTradeProposal") : body;
        JsonObject spec = proposal.has("specification") && proposal.get("specification").isJsonObject()
                ? proposal.getAsJsonObject("specification") : proposal;
        Market.Instrument i = market.get(Json.str(spec, "optionInstrumentSymbol"));
        if (i == null) throw new OreError(1002, "Product is not available");
        long expiry = Json.parseDate(Json.str(spec, "expiryDate"));
        double seconds = expiry > 0 ? (expiry - System.currentTimeMillis()) / 1000.0 : 7 * 86400;
        if (seconds < 60) throw new OreError(1002, "Expiry is not valid");
        int optionType = Json.integer(spec, "optionType", Json.integer(body, "optionType", 0));
        OptionDeal d = open(s, i, optionType, Json.dbl(spec, "baseAmount", 0), Json.dbl(spec, "strike", 0), seconds, false);
        pushVanillaPositions(s.account, s.demo);
        Accounts.Figures f = accounts.figures(s.account, s.account.book(s.demo));
        JsonObject o = new JsonObject();
        o.addProperty("tag", Json.str(body, "tag"));
        o.addProperty("updatedBalance", f.balance);
        o.addProperty("transactionId", d.id);
        o.add("openedOptionDeal", dealJson(d));
        return o;
    }

    private JsonObject closeProposal(OptionDeal d) {
        double spot = d.instrument.mid();
        double value = proposalValue(d);
        JsonObject p = new JsonObject();
        JsonObject spec = new JsonObject();
        spec.addProperty("optionDealId", d.id);
        p.add("specification", spec);
        p.addProperty("optionDealId", d.id);
        p.addProperty("profitAmount", Accounts.round2(value - d.premium));
        p.addProperty("profitAmountAbc", Accounts.round2(abc(d, value) - d.premiumAbc));
        p.addProperty("profitAmountInAccBaseCurr", Accounts.round2(abc(d, value) - d.premiumAbc));
        p.addProperty("premiumAmount", Accounts.round2(value));
        p.addProperty("premiumAmountInAccBaseCurr", abc(d, value));
        p.addProperty("bidPremiumAmount", Accounts.round2(value));
        p.addProperty("bidPremiumAmountAbc", abc(d, value));
        p.addProperty("spotRate", spot);
        p.addProperty("spotRateMid", spot);
        p.addProperty("strike", d.strike);
        p.addProperty("optionInstrumentSymbol", d.instrument.symbol);
        p.addProperty("optionType", d.optionType);
        p.addProperty("baseAmount", d.baseAmount);
        p.addProperty("accBaseCurrency", d.account.currency);
        p.addProperty("base", d.instrument.base);
        p.addProperty("nonBase", d.instrument.quote);
        p.addProperty("expiryDate", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", d.expiry));
        p.addProperty("proposalId", UUID.randomUUID().toString());
        p.addProperty("proposalTimestamp", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", System.currentTimeMillis()));
        p.addProperty("proposalHash", System.nanoTime());
        p.addProperty("id", String.valueOf(d.id));
        return p;
    }

    private JsonObject openPositions(Accounts.Session s) {
        JsonObject map = new JsonObject();
        for (OptionDeal d : open(s, false)) {
            JsonObject w = new JsonObject();
            w.add("optionDeal", dealJson(d));
            w.add("closeOptionProposal", closeProposal(d));
            w.addProperty("errorMessage", "");
            map.add(String.valueOf(d.id), w);
        }
        JsonObject o = new JsonObject();
        o.add("optionDealPositions", map);
        return o;
    }

    private long dealIdOf(JsonObject body) {
        JsonObject proposal = body.has("closeTradeProposal") && body.get("closeTradeProposal").isJsonObject()
                ? body.getAsJsonObject("closeTradeProposal") : body;
        if (proposal.has("specification") && proposal.get("specification").isJsonObject()) {
            return (long) Json.dbl(proposal.getAsJsonObject("specification"), "optionDealId", -1);
        }
        Double id = Json.dbl(proposal, "optionDealId");
        if (id == null) id = Json.dbl(proposal, "OptionDealId");
        return id == null ? -1 : id.longValue();
    }

    private JsonObject closeOptionDeal(Accounts.Session s, JsonObject body) throws OreError {
        OptionDeal d = close(s, dealIdOf(body), 1);
        Accounts.Figures f = accounts.figures(s.account, s.account.book(s.demo));
        JsonObject o = new JsonObject();
        o.addProperty("tag", Json.str(body, "tag"));
        o.addProperty("balance", f.balance);
        o.addProperty("transactionId", d.id);
        o.add("closedOptionDeal", closedJson(d));
        return o;
    }

    private JsonObject closeMultipleOptionDeals(Accounts.Session s, JsonObject body) {
        JsonObject closed = new JsonObject();
        JsonElement list = body.get("optionDealsToClose");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                long id = e.isJsonObject() ? dealIdOf(e.getAsJsonObject()) : (long) e.getAsDouble();
                JsonObject w = new JsonObject();
                try {
                    w.add("closedOptionDeal", closedJson(close(s, id, 1)));
                } catch (OreError err) {
                    w.add("error", oreError(err.code, err.getMessage()));
                }
                closed.add(String.valueOf(id), w);
            }
        }
        Accounts.Figures f = accounts.figures(s.account, s.account.book(s.demo));
        JsonObject o = new JsonObject();
        o.addProperty("balance", f.balance);
        o.add("closedOptionDeals", closed);
        return o;
    }

    private JsonObject setTakeProfit(Accounts.Session s, JsonObject body) throws OreError {
        long id = dealIdOf(body);
        OptionDeal d;
        synchronized (this) {
            d = deals.get(id);
        }
        if (d == null || !d.open || d.account != s.account) throw new OreError(1005, "Position is not open");
        Double rate = Json.dbl(body, "TakeProfit");
        if (rate != null && (d.optionType == 0 ? rate <= d.strike : rate >= d.strike)) throw new OreError(1006, "Take profit is not valid");
        d.takeProfit = rate;
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("tag", String.valueOf(id));
        return o;
    }

    // ---------------------------------------------------------------- hubs

    @Override
    public JsonElement invoke(SignalR.Conn c, String hub, String method, JsonArray args) throws Exception {
        JsonObject arg = args.size() > 0 && args.get(0).isJsonObject() ? args.get(0).getAsJsonObject() : new JsonObject();
        switch (hub + "." + method) {
            case "usvtradinghub.subscribetousvopenpositionchanges":
                c.state.put("usvPositions", Boolean.TRUE);
                return new JsonObject();
            case "usvtradinghub.subscribetousvopentradeproposal":
                c.state.put("usvProposal", arg);
                return usvProposal(arg);
            case "usvtradinghub.unsubscribetousvopentradeproposal":
                c.state.remove("usvProposal");
                return new JsonObject();
            case "tradinghub.subscribetoopentradeproposal":
            case "usvtradinghub.subscribetoopentradeproposal":
                c.state.put("vanillaProposal", arg);
                return vanillaProposal(arg);
            case "tradinghub.unsubscribetoopentradeproposal":
                c.state.remove("vanillaProposal");
                return new JsonObject();
            case "tradinghub.subscribetoopenpositions":
                c.state.put("vanillaPositions", Boolean.TRUE);
                return new JsonObject();
            case "tradinghub.subscribetocloseproposal":
                c.state.put("close:" + Json.str(arg, "optionDealId"), Boolean.TRUE);
                return new JsonObject();
            case "tradinghub.unsubscribetocloseproposal":
                c.state.remove("close:" + (args.size() > 0 ? args.get(0).getAsString() : ""));
                return new JsonObject();
            default:
                throw new Accounts.Refused("Unknown hub method " + hub + "." + method);
        }
    }

    private JsonObject usvProposal(JsonObject req) {
        Market.Instrument i = market.get(Json.str(req, "instrumentSymbol"));
        if (i == null) return new JsonObject();
        JsonObject spec = new JsonObject();
        spec.addProperty("requestId", Json.str(req, "requestId"));
        spec.addProperty("instrumentSymbol", i.symbol);
        JsonObject products = new JsonObject();
        long now = System.currentTimeMillis();
        for (Object[] p : PERIODS) {
            double perUnit = premiumPerUnit(i, 0, i.mid(), (Integer) p[1]);
            JsonObject prod = new JsonObject();
            prod.addProperty("productExpirationPeriod", (String) p[0]);
            prod.addProperty("isTradingActive", true);
            prod.addProperty("rawVolatilityInPct", String.valueOf(VOLATILITY * 100));
            prod.addProperty("basePriceWithMarkupPips", String.valueOf(Accounts.round2(perUnit / i.pip())));
            prod.addProperty("priceTimestamp", (double) now);
            prod.addProperty("proposalHash", (double) (now ^ (long) (perUnit * 1e9)));
            products.add((String) p[0], prod);
        }
        JsonObject o = new JsonObject();
        o.add("specification", spec);
        o.addProperty("proposalId", UUID.randomUUID().toString());
        o.addProperty("proposalTimestamp", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", now));
        o.addProperty("spotRateMid", String.valueOf(i.mid()));
        o.add("usvProducts", products);
        return o;
    }

    private JsonObject vanillaProposal(JsonObject req) {
        Market.Instrument i = market.get(Json.str(req, "optionInstrumentSymbol"));
        if (i == null) return new JsonObject();
        long expiry = Json.parseDate(Json.str(req, "expiryDate"));
        long now = System.currentTimeMillis();
        if (expiry <= now) expiry = now + 7 * 86_400_000L;
        double strike = Json.dbl(req, "strike", i.mid());
        double baseAmount = Json.dbl(req, "baseAmount", 10000);
        JsonObject o = new JsonObject();
        for (int type = 0; type <= 1; type++) {
            double premium = premiumPerUnit(i, type, strike, (expiry - now) / 1000.0) * baseAmount;
            double premiumAbc = Accounts.round2(market.convert(premium, i.quote, "USD"));
            JsonObject spec = new JsonObject();
            spec.addProperty("requestId", Json.str(req, "requestId"));
            spec.addProperty("optionTradeType", Json.integer(req, "optionTradeType", 3));
            spec.addProperty("optionInstrumentSymbol", i.symbol);
            spec.addProperty("optionType", type);
            spec.addProperty("strike", i.round(strike));
            spec.addProperty("expiryDate", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", expiry));
            spec.addProperty("baseAmount", baseAmount);
            JsonObject p = new JsonObject();
            p.add("specification", spec);
            p.addProperty("proposalId", UUID.randomUUID().toString());
            p.addProperty("proposalTimestamp", Json.date("yyyy-MM-dd'T'HH:mm:ss.SSS", now));
            p.addProperty("spotRateMid", i.mid());
            p.addProperty("bidPremiumAmount", Accounts.round2(premium * 0.95));
            p.addProperty("askPremiumAmount", Accounts.round2(premium));
            p.addProperty("bidPremiumAmountAbc", Accounts.round2(premiumAbc * 0.95));
            p.addProperty("askPremiumAmountAbc", premiumAbc);
            p.addProperty("marginToRiskAmount", Accounts.round2(premium));
            p.addProperty("marginToRiskAmountAbc", premiumAbc);
            p.addProperty("rawVolatilityInPctMid", VOLATILITY * 100);
            p.addProperty("volatilityPerMarketConventionInPctMid", VOLATILITY * 100);
            p.addProperty("forwardRateMid", i.mid());
            p.addProperty("proposalHash", now);
            o.add(type == 0 ? "call" : "put", p);
        }
        return o;
    }

    /** Expires options at their expiry and closes them at their take-profit rate. */
    void tick() {
        List<OptionDeal> due = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (this) {
            for (OptionDeal d : deals.values()) {
                if (!d.open) continue;
                double spot = d.instrument.mid();
                boolean tp = d.takeProfit != null && (d.optionType == 0 ? spot >= d.takeProfit : spot <= d.takeProfit);
                if (now >= d.expiry || tp) due.add(d);
            }
        }
        for (OptionDeal d : due) {
            try {
                close(null, d.id, now >= d.expiry ? 2 : 3);
            } catch (OreError ignored) {
                // closed meanwhile
            }
        }
    }

    private void pushUsvChange(OptionDeal d, int changeType) {
        JsonObject head = new JsonObject();
        head.addProperty("changeType", changeType);
        head.addProperty("dealId", d.id);
        JsonArray list = new JsonArray();
        list.add(head);
        if (changeType == 1) list.add(usvWrapper(d));
        if (changeType == 2) list.add(usvUpdate(d));
        for (SignalR.Conn c : signalR.connections()) {
            if (c.hubs == this && owns(c, d.account, d.demo) && c.state.containsKey("usvPositions")) {
                c.push("usvTradingHub", "PushUsvOpenPositionChange", list);
            }
        }
    }

    private JsonObject usvUpdate(OptionDeal d) {
        double spot = d.instrument.mid();
        double payout = payout(d, spot);
        double payoutAbc = abc(d, payout);
        JsonObject u = new JsonObject();
        u.addProperty("closeSpotRate", spot);
        u.addProperty("payoutAmount", Accounts.round2(payout));
        u.addProperty("profitAmount", Accounts.round2(payout - d.premium));
        u.addProperty("payoutAmountAbc", payoutAbc);
        u.addProperty("profitAmountAbc", Accounts.round2(payoutAbc - d.premiumAbc));
        u.addProperty("conversionSymbol", d.instrument.quote + d.account.currency);
        u.addProperty("conversionSpotRate", market.convert(1, d.instrument.quote, d.account.currency));
        return u;
    }

    private static boolean owns(SignalR.Conn c, Accounts.Account a, boolean demo) {
        return c.session != null && c.session.account == a && c.session.demo == demo;
    }

    private void pushVanillaPositions(Accounts.Account a, boolean demo) {
        for (SignalR.Conn c : signalR.connections()) {
            if (c.hubs != this || !owns(c, a, demo) || !c.state.containsKey("vanillaPositions")) continue;
            c.push("tradinghub", "UpdateOpenPositions", openDealsById(c.session));
        }
    }

    /** The hub's push is the open deals themselves keyed by id (the REST answer wraps each with its close proposal). */
    private JsonObject openDealsById(Accounts.Session s) {
        JsonObject map = new JsonObject();
        for (OptionDeal d : open(s, false)) map.add(String.valueOf(d.id), dealJson(d));
        return map;
    }

    @Override
    public void onTick(SignalR.Conn c, List<Market.Instrument> moved) {
        JsonObject usv = (JsonObject) c.state.get("usvProposal");
        if (usv != null && moved.contains(market.get(Json.str(usv, "instrumentSymbol")))) {
            c.push("usvTradingHub", "UpdateUsvOpenTradeProposal", usvProposal(usv));
        }
        JsonObject vanilla = (JsonObject) c.state.get("vanillaProposal");
        if (vanilla != null && moved.contains(market.get(Json.str(vanilla, "optionInstrumentSymbol")))) {
            c.push("tradinghub", "UpdateOpenTradeProposals", vanillaProposal(vanilla));
        }
        if (c.session == null || c.session.account == null) return;
        if (c.state.containsKey("usvPositions")) {
            for (OptionDeal d : open(c.session, true)) {
                if (!moved.contains(d.instrument)) continue;
                JsonObject head = new JsonObject();
                head.addProperty("changeType", 2);
                head.addProperty("dealId", d.id);
                JsonArray list = new JsonArray();
                list.add(head);
                list.add(usvUpdate(d));
                c.push("usvTradingHub", "PushUsvOpenPositionChange", list);
            }
        }
        for (OptionDeal d : open(c.session, false)) {
            if (!c.state.containsKey("close:" + d.id) || !moved.contains(d.instrument)) continue;
            JsonObject update = new JsonObject();
            update.add(String.valueOf(d.id), closeProposal(d));
            c.push("tradinghub", "UpdateCloseTradeProposals", update);
        }
        if (c.state.containsKey("vanillaPositions")) {
            JsonObject pl = new JsonObject();
            for (OptionDeal d : open(c.session, false)) {
                JsonObject p = closeProposal(d);
                pl.add(String.valueOf(d.id), p);
            }
            if (pl.size() > 0) c.push("tradinghub", "PositionPlUpdate", pl);
        }
    }
}
