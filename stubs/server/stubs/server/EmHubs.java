// Stand-in for the trading back end's live-update hubs at push.<base>/signalr: quoteshub
// (snapshots and moving mid rates), tradablequotehub (dealable bid/ask with quote ids),
// userinfohub and marketInfoHub (spreads, balance changes), positionHub (P/L and quote ids of open
// deals, deal opened/closed/changed) and ecoHub (deal-cancellation prices). The payload fields are
// those the app's hub managers and parsers read; the figures come from Market and Accounts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class EmHubs implements SignalR.Hubs, Accounts.Listener {

    private final Accounts accounts;
    private final Market market;
    private final SignalR signalR;
    private final AtomicLong ecoRequests = new AtomicLong(1);

    EmHubs(Accounts accounts, SignalR signalR) {
        this.accounts = accounts;
        this.market = accounts.market();
        this.signalR = signalR;
        accounts.addListener(this);
    }

    @Override
    public Accounts.Session session(String sessionId) {
        return accounts.session(sessionId);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(SignalR.Conn c, String key) {
        return (Set<String>) c.state.computeIfAbsent(key, k -> Collections.synchronizedSet(new HashSet<String>()));
    }

    private Accounts.Account account(SignalR.Conn c) {
        return c.session == null ? null : c.session.account;
    }

    @Override
    public JsonElement invoke(SignalR.Conn c, String hub, String method, JsonArray args) throws Exception {
        List<String> strings = Json.strings(args);
        switch (hub + "." + method) {
            case "quoteshub.subscribewithsnapshot":
            case "quoteshub.subscribe":
                set(c, "quotes").addAll(symbols(strings));
                return snapshot(strings);
            case "quoteshub.getsnapshot":
                return snapshot(strings);
            case "quoteshub.unsubscribe":
                set(c, "quotes").removeAll(symbols(strings));
                return new JsonObject();
            case "tradablequotehub.subscribe": {
                JsonObject req = args.size() > 0 && args.get(0).isJsonObject() ? args.get(0).getAsJsonObject() : new JsonObject();
                Market.Instrument i = market.get(Json.str(req, "symbolPair"));
                if (i == null) throw new Accounts.Refused("InvalidInstrument");
                c.state.put("tq", i.symbol);
                return tradableQuote(i);
            }
            case "tradablequotehub.unsubscribe":
                c.state.remove("tq");
                return new JsonObject();
            case "userinfohub.getspreads":
            case "marketinfohub.getspreads":
                return spreads(strings);
            case "userinfohub.getgslspreads":
            case "marketinfohub.getgslspreads":
                return gslSpreads(strings);
            case "positionhub.subscribetopl":
                c.state.put("pl", Boolean.TRUE);
                set(c, "plOff").removeAll(strings);
                return positions(c, strings, false);
            case "positionhub.subscribepositiontq":
                set(c, "ptq").addAll(strings);
                return positions(c, strings, true);
            case "positionhub.unsubscribedeals":
                set(c, "plOff").addAll(strings);
                set(c, "ptq").removeAll(strings);
                return new JsonObject();
            case "ecohub.subscribe": {
                JsonObject req = args.size() > 0 && args.get(0).isJsonObject() ? args.get(0).getAsJsonObject() : new JsonObject();
                Market.Instrument i = market.get(Json.str(req, "symbolPair"));
                if (i == null) throw new Accounts.Refused("InvalidInstrument");
                JsonObject sub = new JsonObject();
                sub.addProperty("requestId", (double) ecoRequests.getAndIncrement());
                sub.addProperty("symbol", i.symbol);
                sub.addProperty("amount", Json.dbl(req, "amount", 0));
                sub.addProperty("period", Json.integer(req, "period", 1));
                c.state.put("eco", sub);
                return cancellationPrice(c, sub);
            }
            case "ecohub.unsubscribe":
                c.state.remove("eco");
                return new JsonObject();
            default:
                throw new Accounts.Refused("Unknown hub method " + hub + "." + method);
        }
    }

    private Set<String> symbols(List<String> requested) {
        Set<String> out = new HashSet<>();
        for (String s : requested) {
            Market.Instrument i = market.get(s);
            if (i != null) out.add(i.symbol);
        }
        return out;
    }

    private JsonObject snapshot(List<String> requested) {
        JsonObject o = new JsonObject();
        for (Market.Instrument i : market.instruments()) {
            if (requested.isEmpty() || symbols(requested).contains(i.symbol)) o.add(i.symbol, BackEnd.snapshot(i));
        }
        return o;
    }

    private JsonObject spreads(List<String> requested) {
        JsonObject o = new JsonObject();
        for (Market.Instrument i : market.instruments()) {
            if (requested.isEmpty() || symbols(requested).contains(i.symbol)) o.addProperty(i.symbol, i.halfSpread);
        }
        return o;
    }

    /** A guaranteed stop loss costs twice the ordinary spread. */
    private JsonObject gslSpreads(List<String> requested) {
        JsonObject spreads = new JsonObject();
        for (Market.Instrument i : market.instruments()) {
            if (!requested.isEmpty() && !symbols(requested).contains(i.symbol)) continue;
            JsonObject v = new JsonObject();
            v.addProperty("Value", i.halfSpread * 2);
            spreads.add(i.symbol, v);
        }
        JsonObject o = new JsonObject();
        o.add("Spreads", spreads);
        return o;
    }

    private JsonObject tradableQuote(Market.Instrument i) {
        Market.TradableQuote q = market.issueQuote(i);
        double gslSpread = i.halfSpread * 2;
        JsonObject o = new JsonObject();
        o.addProperty("symbol", i.symbol);
        o.addProperty("id", q.id);
        o.addProperty("bid", q.bid);
        o.addProperty("ask", q.ask);
        o.addProperty("fwdPoints", 0.0);
        o.addProperty("GuaranteedStopLossBid", i.round(q.bid - gslSpread));
        o.addProperty("GuaranteedStopLossAsk", i.round(q.ask + gslSpread));
        // In pips, as the app shows spreads (one decimal for fractional pips).
        o.addProperty("GuaranteedStopLossSpread", Math.round(gslSpread / i.pip() * 10) / 10.0);
        JsonObject eco = new JsonObject();
        eco.addProperty("T1H", i.dir == 1);
        eco.addProperty("T3H", i.dir == 1);
        eco.addProperty("T6H", i.dir == 1);
        o.add("IsEcoEnabledForPeriod", eco);
        return o;
    }

    /** {dealId: {closeRate, profitLoss, tradableQuoteId}} for the connection's open day trades. */
    private JsonObject positions(SignalR.Conn c, List<String> ids, boolean withQuotes) {
        JsonObject o = new JsonObject();
        Accounts.Account acc = account(c);
        if (acc == null) return o;
        Set<String> off = set(c, "plOff");
        for (Accounts.Deal d : accounts.openDeals(acc, c.session.demo)) {
            String id = String.valueOf(d.id);
            if (d.productType != Accounts.DAY_TRADE) continue;
            if (!ids.isEmpty() && !ids.contains(id)) continue;
            if (ids.isEmpty() && off.contains(id)) continue;
            Market.TradableQuote q = market.issueQuote(d.instrument);
            double rate = d.buy ? q.bid : q.ask;
            JsonObject p = new JsonObject();
            p.addProperty("closeRate", rate);
            p.addProperty("profitLoss", accounts.pl(acc, d, rate));
            p.addProperty("tradableQuoteId", q.id);
            o.add(id, p);
        }
        return o;
    }

    /** What cancelling a deal of that amount within the period (hours) costs, in the account currency. */
    private JsonObject cancellationPrice(SignalR.Conn c, JsonObject sub) {
        Market.Instrument i = market.get(Json.str(sub, "symbol"));
        Accounts.Account acc = account(c);
        String currency = acc == null ? "USD" : acc.currency;
        double notional = market.convert(Json.dbl(sub, "amount", 0) * i.mid(), i.quote, currency);
        // About 10% a year of volatility, scaled to the period, with a 0.4 option-premium factor.
        double hourly = 0.10 / Math.sqrt(24 * 365);
        double price = notional * 0.4 * hourly * Math.sqrt(Math.max(1, Json.integer(sub, "period", 1)));
        JsonObject o = new JsonObject();
        o.add("requestId", sub.get("requestId"));
        o.addProperty("token", market.issueQuote(i).id);
        o.addProperty("priceInAbc", Accounts.round2(price));
        return o;
    }

    private JsonObject balance(Accounts.Account acc, boolean demo) {
        Accounts.Figures f = accounts.figures(acc, acc.book(demo));
        JsonObject leverage = new JsonObject();
        leverage.addProperty("FreeEquity", f.freeMargin);
        leverage.addProperty("TradableBalance", f.freeMargin);
        JsonObject o = new JsonObject();
        o.addProperty("freeBalance", f.freeMargin);
        o.addProperty("lockedBonus", 0.0);
        o.addProperty("balance", f.balance);
        o.addProperty("equity", f.equity);
        o.addProperty("openPl", f.openPl);
        o.addProperty("marginLevel", f.marginLevel);
        o.add("leverage", leverage);
        return o;
    }

    // ---------------------------------------------------------------- pushes

    @Override
    public void onTick(SignalR.Conn c, List<Market.Instrument> moved) {
        Set<String> quotes = set(c, "quotes");
        int tick = (Integer) c.state.merge("tick", 1, (a, b) -> (Integer) a + (Integer) b);
        for (Market.Instrument i : moved) {
            if (!quotes.contains(i.symbol)) continue;
            c.push("quoteshub", "OnMidRateUpdate", new JsonPrimitive(i.symbol), new JsonPrimitive(i.mid()));
            if (tick % 5 == 0) c.push("quoteshub", "OnDailyVariableUpdate", new JsonPrimitive(i.symbol), BackEnd.snapshot(i));
        }
        Object tq = c.state.get("tq");
        if (tq != null) {
            Market.Instrument i = market.get((String) tq);
            if (moved.contains(i)) c.push("tradablequotehub", "OnTradableQuotesUpdate", tradableQuote(i));
        }
        JsonObject eco = (JsonObject) c.state.get("eco");
        if (eco != null) c.push("ecohub", "onCancelationPriceUpdate", cancellationPrice(c, eco));
        Accounts.Account acc = account(c);
        if (acc == null) return;
        if (c.state.containsKey("pl")) {
            JsonObject pl = positions(c, Collections.emptyList(), false);
            if (pl.size() > 0) c.push("positionhub", "onPositionPlChange", pl);
        }
        Set<String> ptq = set(c, "ptq");
        if (!ptq.isEmpty()) {
            List<String> ids;
            synchronized (ptq) {
                ids = List.copyOf(ptq);
            }
            JsonObject q = positions(c, ids, true);
            if (q.size() > 0) c.push("positionhub", "OnPositionTQChange", q);
        }
        pushBalanceIfChanged(c, acc);
    }

    private void pushBalanceIfChanged(SignalR.Conn c, Accounts.Account acc) {
        JsonObject b = balance(acc, c.session.demo);
        String sig = b.toString();
        if (!sig.equals(c.state.get("balance"))) {
            c.state.put("balance", sig);
            c.push("userinfohub", "onBalanceChange", b);
        }
    }

    private void forOwner(Accounts.Account acc, Accounts.Book book, java.util.function.Consumer<SignalR.Conn> action) {
        for (SignalR.Conn c : signalR.connections()) {
            if (c.hubs != this || c.session == null || c.session.account != acc || c.session.demo != book.demo) continue;
            action.accept(c);
        }
    }

    private static JsonObject change(int type, Accounts.Deal d) {
        JsonObject o = new JsonObject();
        o.addProperty("changeType", type);
        o.addProperty("productTypeId", d.productType);
        o.addProperty("productId", d.id);
        return o;
    }

    /** The deal as positionHub's onPositionChange carries it, as PositionsHubParser reads it. */
    private JsonObject dealData(Accounts.Account acc, Accounts.Deal d) {
        Market.Instrument i = d.instrument;
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("buyIsBase", d.buy);
        o.addProperty("buyCurrency", d.buyCurrency());
        o.addProperty("sellCurrency", d.sellCurrency());
        o.addProperty("buyAmount", i.round(d.buyAmount()));
        o.addProperty("sellAmount", i.round(d.sellAmount()));
        o.addProperty("dealAmount", d.amount);
        o.addProperty("amountCurrency", i.base);
        o.addProperty("marginAmount", d.margin);
        o.addProperty("requiredMargin", d.margin);
        o.addProperty("marginCurrency", acc.currency);
        o.addProperty("productTypeId", d.productType);
        o.addProperty("openRate", d.openRate);
        o.addProperty("limitRate", d.openRate);
        o.addProperty("closeRate", accounts.closeRate(d));
        o.addProperty("openDateTime", Json.date("dd-MMM-yy HH:mm", d.openTime));
        o.addProperty("swaps", Json.plain2(accounts.swaps(acc, d)));
        o.addProperty("stopLossSelectionType", d.stopLossSelectionType());
        o.addProperty("takeProfitSelectionType", d.takeProfitSelectionType());
        o.addProperty("isProtectedDeal", false);
        Double sl = accounts.stopLossRateOf(acc, d);
        Double tp = accounts.takeProfitRateOf(acc, d);
        if (sl != null) {
            o.addProperty("stopLossRate", sl);
            o.addProperty("stopLossAmount", -accounts.amountAt(acc, d, sl));
            o.addProperty("dealStopLossAmount", -accounts.amountAt(acc, d, sl));
        }
        if (tp != null) {
            o.addProperty("takeProfitRate", tp);
            o.addProperty("takeProfitAmount", accounts.amountAt(acc, d, tp));
        }
        if (d.productType == Accounts.DAY_TRADE) {
            o.addProperty("pl", accounts.pl(acc, d));
            o.addProperty("expiryDate", Json.date("dd/MM/yyyy", Json.rollingUntil()));
        } else {
            o.addProperty("expiryDate", Json.date("dd/MM/yy", d.expiry > 0 ? d.expiry : Json.rollingUntil()));
        }
        return o;
    }

    @Override
    public void dealOpened(Accounts.Account acc, Accounts.Book book, Accounts.Deal d) {
        JsonObject data = dealData(acc, d);
        forOwner(acc, book, c -> {
            c.push("positionhub", "onPositionChange", change(0, d), data);
            pushBalanceIfChanged(c, acc);
        });
    }

    @Override
    public void dealClosed(Accounts.Account acc, Accounts.Book book, Accounts.ClosedDeal closed) {
        forOwner(acc, book, c -> {
            c.push("positionhub", "onPositionChange", change(1, closed.deal), JsonNull.INSTANCE);
            pushBalanceIfChanged(c, acc);
        });
    }

    @Override
    public void dealModified(Accounts.Account acc, Accounts.Book book, Accounts.Deal d) {
        JsonObject data = dealData(acc, d);
        forOwner(acc, book, c -> c.push("positionhub", "onPositionChange", change(2, d), data));
    }
}
