// Stand-in for the trading back end's account store and dealing engine: registered users,
// sessions (guest and logged in), demo and real books with balances, open deals, pending
// orders, closed deals, and the P/L, margin and equity figures computed from the market's rates.
// State lives in memory for the life of the process.
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public final class Accounts {

    public static final int DAY_TRADE = 3;
    public static final int PENDING_ORDER = 4;

    public static final class Account {
        public final long id;
        /** Plain user name (e-mail) when the client sent one; null when it came RSA-encrypted. */
        public String userName;
        public String encryptedUserName;
        public String password;
        public String firstName = "";
        public String lastName = "";
        public String phone1 = "";
        public String countryCode = "";
        public int countryId;
        public String currency = "USD";
        public String cultureId = "int-en";
        public String termsVersion = "1";
        public String userToken;
        public String socialMediaToken;
        public int socialMediaType;
        public boolean demoMode = true;
        public final Book demo = new Book(true);
        public final Book real = new Book(false);
        public final Set<String> favourites = new LinkedHashSet<>();
        public final Map<String, Object> details = new LinkedHashMap<>();
        public final Map<String, Boolean> socialLogin = new LinkedHashMap<>();
        public final Set<String> notifyOnInstruments = new LinkedHashSet<>();
        public boolean marketAlerts = true;
        public boolean directMessages = true;
        public boolean stopLossAlerts = true;
        public final Set<String> pushPlayers = new LinkedHashSet<>();
        public final String referrerCode;
        public String emailCode;
        public String phoneCode;
        public boolean emailVerified;
        public boolean phoneVerified;
        /** Whether the user also holds an MT4 trading account (internal transfers move money between them). */
        public boolean mt4Account;
        public final Set<Integer> completedSteps = new LinkedHashSet<>();
        public boolean onboardingStarted;
        public String kycStatus = "NotStarted";
        public long rateUsCoolDownUntil;
        public final long created = System.currentTimeMillis();
        /** While set, this account's user info is answered only once it is counted down (a slow reply). */
        public volatile CountDownLatch userInfoHeld;
        long lastLogin;

        Account(long id) {
            this.id = id;
            this.referrerCode = "RAF" + id;
        }

        public Book book() {
            return demoMode ? demo : real;
        }

        public Book book(boolean demo) {
            return demo ? this.demo : real;
        }
    }

    public static final class Book {
        public final boolean demo;
        public double balance;
        public final Map<Long, Deal> open = new LinkedHashMap<>();
        public final List<ClosedDeal> closed = new ArrayList<>();

        Book(boolean demo) {
            this.demo = demo;
        }
    }

    public static final class Deal {
        public long id;
        public int productType;
        public Market.Instrument instrument;
        /** True when the client buys the base currency. */
        public boolean buy;
        /** Amount in base-currency units. */
        public double amount;
        public double openRate;
        public long openTime;
        /** Margin held, in the account currency. */
        public double margin;
        public Double stopLossRate;
        public Double takeProfitRate;
        public Double stopLossAmount;
        public Double takeProfitAmount;
        public boolean guaranteedStopLoss;
        /** False for a fixed-risk deal of an account without margin trading: its margin is what its stop loss risks. */
        public boolean marginTrading = true;
        /** Pending orders: fill when the price crosses limitRate upwards (true) or downwards. */
        public boolean triggerAbove;
        public long expiry;

        public String buyCurrency() { return buy ? instrument.base : instrument.quote; }
        public String sellCurrency() { return buy ? instrument.quote : instrument.base; }
        public double quoteAmount() { return amount * openRate; }
        public double buyAmount() { return buy ? amount : quoteAmount(); }
        public double sellAmount() { return buy ? quoteAmount() : amount; }
        public int stopLossSelectionType() { return stopLossAmount != null ? 1 : 0; }
        public int takeProfitSelectionType() { return takeProfitAmount != null ? 1 : 0; }
    }

    public static final class ClosedDeal {
        public final Deal deal;
        public final double closeRate;
        /** Realised P/L in the account currency. */
        public final double pl;
        public final long closeTime;
        public final int reasonId;
        public final String reason;

        ClosedDeal(Deal deal, double closeRate, double pl, long closeTime, int reasonId, String reason) {
            this.deal = deal;
            this.closeRate = closeRate;
            this.pl = pl;
            this.closeTime = closeTime;
            this.reasonId = reasonId;
            this.reason = reason;
        }
    }

    public static final class Session {
        public final String id;
        public volatile Account account;
        public volatile boolean demo;
        public volatile String oreSessionId;

        Session(String id) {
            this.id = id;
        }
    }

    /** Raised when a book changes, so the live-update hubs can push it. */
    public interface Listener {
        void dealOpened(Account account, Book book, Deal deal);

        void dealClosed(Account account, Book book, ClosedDeal closed);

        void dealModified(Account account, Book book, Deal deal);
    }

    /** A server-side refusal, carrying the error name the app looks up in errors.json. */
    public static final class Refused extends Exception {
        public final String error;

        public Refused(String error) {
            super(error);
            this.error = error;
        }
    }

    public static final int REASON_CLIENT = 1;
    public static final int REASON_STOP_LOSS = 2;
    public static final int REASON_TAKE_PROFIT = 3;
    public static final int REASON_EXECUTED = 4;
    public static final int REASON_EXPIRED = 5;

    static String reasonText(int reasonId) {
        switch (reasonId) {
            case REASON_STOP_LOSS: return "Stop Loss";
            case REASON_TAKE_PROFIT: return "Take Profit";
            case REASON_EXECUTED: return "Order Executed";
            case REASON_EXPIRED: return "Expired";
            default: return "Closed by Client";
        }
    }

    private final Market market;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final AtomicLong accountIds = new AtomicLong(300100);
    private final AtomicLong dealIds = new AtomicLong(71000100);
    private final SecureRandom random = new SecureRandom();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public Accounts(Market market) {
        this.market = market;
    }

    public Market market() {
        return market;
    }

    public void addListener(Listener l) {
        listeners.add(l);
    }

    // ---------------------------------------------------------------- sessions and users

    public synchronized Session newSession(Account account) {
        Session s = new Session(UUID.randomUUID().toString());
        s.account = account;
        s.demo = account == null || account.demoMode;
        sessions.put(s.id, s);
        return s;
    }

    public synchronized Session session(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    public synchronized Session sessionByOreId(String oreSid) {
        if (oreSid == null) return null;
        for (Session s : sessions.values()) {
            if (oreSid.equals(s.oreSessionId)) return s;
        }
        return null;
    }

    public synchronized List<Account> all() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized Account findByUserName(String userName) {
        if (userName == null) return null;
        for (Account a : accounts.values()) {
            if (a.userName != null && a.userName.equalsIgnoreCase(userName.trim())) return a;
        }
        return null;
    }

    /**
     * Creates an account. A new account starts in demo mode with a demo balance of
     * demoDeposit in its currency and an empty real book.
     */
    public synchronized Account create(String userName, String encryptedUserName, String password, String currency,
                                       double demoDeposit) throws Refused {
        if (userName != null && findByUserName(userName) != null) throw new Refused("UserNameAlreadyExists");
        Account a = new Account(accountIds.incrementAndGet());
        a.userName = userName == null ? null : userName.trim().toLowerCase();
        a.encryptedUserName = encryptedUserName;
        a.password = password;
        if (currency != null && !currency.isEmpty()) a.currency = currency.toUpperCase();
        a.demo.balance = demoDeposit;
        a.lastLogin = System.currentTimeMillis();
        accounts.put(a.id, a);
        return a;
    }

    /**
     * Finds the account for a Login. The client RSA-encrypts the user name with a public key whose
     * private half is not here, so an encrypted name can't be read: then the password picks the
     * account (the most recently used one when several share it). A plain user name must match
     * too. A user token or a social-media token stands for the password when present.
     */
    public synchronized Account authenticate(String userName, String password, String userToken,
                                             String socialToken) throws Refused {
        if (socialToken != null && !socialToken.isEmpty()) {
            for (Account a : accounts.values()) {
                if (socialToken.equals(a.socialMediaToken)) return touch(a);
            }
            throw new Refused("63"); // the id the app reads as "no account yet: sign up"
        }
        if (userToken != null && !userToken.isEmpty()) {
            for (Account a : accounts.values()) {
                if (userToken.equals(a.userToken)) return touch(a);
            }
        }
        if (password == null || password.isEmpty()) throw new Refused("InvalidUserNameOrPassword");
        if (userName != null) {
            Account a = findByUserName(userName);
            if (a == null || !password.equals(a.password)) throw new Refused("InvalidUserNameOrPassword");
            return touch(a);
        }
        Account best = null;
        for (Account a : accounts.values()) {
            if (password.equals(a.password) && (best == null || a.lastLogin >= best.lastLogin)) best = a;
        }
        if (best == null) throw new Refused("InvalidUserNameOrPassword");
        return touch(best);
    }

    private Account touch(Account a) {
        a.lastLogin = System.currentTimeMillis();
        return a;
    }

    public String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ---------------------------------------------------------------- figures

    /** Rate a deal would close at now: the bid for a bought base, the ask for a sold one. */
    public double closeRate(Deal d) {
        return d.buy ? d.instrument.bid() : d.instrument.ask();
    }

    /** Unrealised P/L of a deal at the rate given, in the account currency. */
    public double pl(Account a, Deal d, double closeRate) {
        double inQuote = d.buy ? d.amount * (closeRate - d.openRate) : d.amount * (d.openRate - closeRate);
        return round2(market.convert(inQuote, d.instrument.quote, a.currency) - swaps(a, d));
    }

    public double pl(Account a, Deal d) {
        return pl(a, d, closeRate(d));
    }

    /** Rolling fees for each whole day the deal has been open, from the instrument's commission per lot. */
    public double swaps(Account a, Deal d) {
        if (d.productType != DAY_TRADE) return 0;
        long days = (System.currentTimeMillis() - d.openTime) / 86_400_000L;
        if (days <= 0) return 0;
        double perLot = d.buy ? d.instrument.longCommission : d.instrument.shortCommission;
        double lots = d.amount / 100_000.0;
        return round2(-days * perLot * lots);
    }

    public static final class Figures {
        public double balance;
        public double openPl;
        public double equity;
        public double usedMargin;
        public double freeMargin;
        /** Equity over used margin in percent; 0 with no margin used. */
        public double marginLevel;
        public int openPositions;
    }

    public synchronized Figures figures(Account a, Book b) {
        Figures f = new Figures();
        f.balance = round2(b.balance);
        for (Deal d : b.open.values()) {
            if (d.productType != DAY_TRADE) continue;
            f.openPl += pl(a, d);
            f.usedMargin += d.margin;
            f.openPositions++;
        }
        f.openPl = round2(f.openPl);
        f.usedMargin = round2(f.usedMargin);
        f.equity = round2(f.balance + f.openPl);
        f.freeMargin = round2(f.equity - f.usedMargin);
        f.marginLevel = f.usedMargin > 0 ? round2(f.equity / f.usedMargin * 100) : 0;
        return f;
    }

    /** Margin the deal would need, in the account currency, when the client names none. */
    public double requiredMargin(Account a, Market.Instrument i, double amount) {
        return round2(market.convert(amount * i.mid(), i.quote, a.currency) * i.requiredMargin);
    }

    // ---------------------------------------------------------------- dealing

    public static final class OpenRequest {
        public String buyCurrency;
        public String sellCurrency;
        public double amount;
        public double margin;
        public int productType = DAY_TRADE;
        public Double limitRate;
        public long expiry;
        public String quoteId;
        public Double stopLossRate;
        public Double takeProfitRate;
        public Double stopLossAmount;
        public Double takeProfitAmount;
        public boolean guaranteedStopLoss;
        public boolean marginTrading = true;
    }

    public Deal open(Session s, OpenRequest r) throws Refused {
        Deal d;
        Account a;
        Book b;
        synchronized (this) {
            a = requireUser(s);
            b = a.book(s.demo);
            Market.Instrument i = market.pairOf(r.buyCurrency, r.sellCurrency);
            if (i == null) throw new Refused("InvalidInstrument");
            if (!(r.amount > 0)) throw new Refused("InvalidAmount");
            d = new Deal();
            d.instrument = i;
            d.buy = i.base.equalsIgnoreCase(r.buyCurrency);
            d.amount = r.amount;
            d.productType = r.productType;
            d.guaranteedStopLoss = r.guaranteedStopLoss;
            d.margin = r.margin > 0 ? round2(r.margin) : requiredMargin(a, i, r.amount);
            if (r.productType == PENDING_ORDER) {
                if (r.limitRate == null || !(r.limitRate > 0)) throw new Refused("InvalidRate");
                d.openRate = i.round(r.limitRate);
                d.triggerAbove = d.openRate > (d.buy ? i.ask() : i.bid());
                d.expiry = r.expiry;
            } else {
                Market.TradableQuote q = market.validQuote(r.quoteId, i);
                if (r.quoteId != null && q == null) throw new Refused("QuoteExpired");
                d.openRate = q != null ? (d.buy ? q.ask : q.bid) : (d.buy ? i.ask() : i.bid());
                Figures f = figures(a, b);
                if (d.margin > f.freeMargin) throw new Refused("InsufficientFunds");
            }
            d.stopLossRate = r.stopLossRate;
            d.takeProfitRate = r.takeProfitRate;
            d.stopLossAmount = r.stopLossAmount;
            d.takeProfitAmount = r.takeProfitAmount;
            d.marginTrading = r.marginTrading;
            // A fixed-risk deal always has a stop loss: by default where it would lose its margin.
            if (!d.marginTrading && d.stopLossRate == null && d.stopLossAmount == null) {
                double perUnit = market.convert(d.margin, a.currency, i.quote) / d.amount;
                d.stopLossRate = i.round(d.buy ? d.openRate - perUnit : d.openRate + perUnit);
            }
            if (d.productType == DAY_TRADE) checkLimits(a, d);
            d.id = dealIds.incrementAndGet();
            d.openTime = System.currentTimeMillis();
            b.open.put(d.id, d);
        }
        for (Listener l : listeners) l.dealOpened(a, b, d);
        return d;
    }

    /** A stop loss must sit below (buy) or above (sell) the rate the deal would close at now, a take profit beyond it. */
    private void checkLimits(Account a, Deal d) throws Refused {
        Double sl = stopLossRateOf(a, d);
        Double tp = takeProfitRateOf(a, d);
        double now = closeRate(d);
        if (sl != null && (d.buy ? sl >= now : sl <= now)) throw new Refused("InvalidStopLoss");
        if (tp != null && (d.buy ? tp <= now : tp >= now)) throw new Refused("InvalidTakeProfit");
    }

    /** The stop-loss rate, from the rate given or from the loss amount given in the account currency. */
    public Double stopLossRateOf(Account a, Deal d) {
        if (d.stopLossRate != null) return d.stopLossRate;
        if (d.stopLossAmount == null || d.amount <= 0) return null;
        double perUnit = market.convert(Math.abs(d.stopLossAmount), a.currency, d.instrument.quote) / d.amount;
        return d.instrument.round(d.buy ? d.openRate - perUnit : d.openRate + perUnit);
    }

    public Double takeProfitRateOf(Account a, Deal d) {
        if (d.takeProfitRate != null) return d.takeProfitRate;
        if (d.takeProfitAmount == null || d.amount <= 0) return null;
        double perUnit = market.convert(Math.abs(d.takeProfitAmount), a.currency, d.instrument.quote) / d.amount;
        return d.instrument.round(d.buy ? d.openRate + perUnit : d.openRate - perUnit);
    }

    /** Loss (negative) or gain at a limit rate, in the account currency. */
    public Double amountAt(Account a, Deal d, Double rate) {
        return rate == null ? null : pl(a, d, rate);
    }

    public ClosedDeal close(Session s, long dealId, String quoteId) throws Refused {
        Account a;
        Book b;
        Deal d;
        synchronized (this) {
            a = requireUser(s);
            b = a.book(s.demo);
            d = b.open.get(dealId);
            if (d == null) throw new Refused("DealNotFound");
        }
        // Cancelling a pending order realises nothing; a day trade closes at the quote or the market.
        ClosedDeal c = closeAt(a, b, d, d.productType == DAY_TRADE ? null : 0.0, REASON_CLIENT, quoteId);
        if (c == null) throw new Refused("DealNotFound");
        return c;
    }

    private ClosedDeal closeAt(Account a, Book b, Deal d, Double fixedPl, int reason, String quoteId) {
        ClosedDeal c;
        synchronized (this) {
            if (b.open.remove(d.id) == null) return null;
            double rate = closeRate(d);
            Market.TradableQuote q = market.validQuote(quoteId, d.instrument);
            if (q != null) rate = d.buy ? q.bid : q.ask;
            double pl = fixedPl != null ? fixedPl : pl(a, d, rate);
            b.balance = round2(b.balance + pl);
            c = new ClosedDeal(d, rate, pl, System.currentTimeMillis(), reason, reasonText(reason));
            b.closed.add(c);
        }
        for (Listener l : listeners) l.dealClosed(a, b, c);
        return c;
    }

    public Deal modify(Session s, long dealId, Map<String, Double> limits, boolean clearStopLoss,
                       boolean clearTakeProfit) throws Refused {
        Account a;
        Book b;
        Deal d;
        synchronized (this) {
            a = requireUser(s);
            b = a.book(s.demo);
            d = b.open.get(dealId);
            if (d == null) throw new Refused("DealNotFound");
            Double[] before = {d.stopLossRate, d.stopLossAmount, d.takeProfitRate, d.takeProfitAmount};
            if (clearStopLoss) { d.stopLossRate = null; d.stopLossAmount = null; }
            if (clearTakeProfit) { d.takeProfitRate = null; d.takeProfitAmount = null; }
            if (limits.containsKey("stopLoss")) { d.stopLossRate = limits.get("stopLoss"); d.stopLossAmount = null; }
            if (limits.containsKey("stopLossAmount")) { d.stopLossAmount = limits.get("stopLossAmount"); d.stopLossRate = null; }
            if (limits.containsKey("takeProfit")) { d.takeProfitRate = limits.get("takeProfit"); d.takeProfitAmount = null; }
            if (limits.containsKey("takeProfitAmount")) { d.takeProfitAmount = limits.get("takeProfitAmount"); d.takeProfitRate = null; }
            try {
                if (d.productType == DAY_TRADE) checkLimits(a, d);
            } catch (Refused r) {
                d.stopLossRate = before[0];
                d.stopLossAmount = before[1];
                d.takeProfitRate = before[2];
                d.takeProfitAmount = before[3];
                throw r;
            }
        }
        for (Listener l : listeners) l.dealModified(a, b, d);
        return d;
    }

    public Account requireUser(Session s) throws Refused {
        if (s == null || s.account == null) throw new Refused("ApplicationIsNotLoggedIn");
        return s.account;
    }

    /**
     * Runs after every price move: fills pending orders whose rate was crossed, cancels expired
     * ones, and closes deals whose stop loss or take profit was reached.
     */
    public void onTick() {
        List<Object[]> toClose = new ArrayList<>();
        List<Object[]> toFill = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (this) {
            for (Account a : accounts.values()) {
                for (Book b : new Book[]{a.demo, a.real}) {
                    for (Deal d : b.open.values()) {
                        if (d.productType == PENDING_ORDER) {
                            double price = d.buy ? d.instrument.ask() : d.instrument.bid();
                            if (d.expiry > 0 && now > d.expiry) {
                                toClose.add(new Object[]{a, b, d, REASON_EXPIRED});
                            } else if (d.triggerAbove ? price >= d.openRate : price <= d.openRate) {
                                toFill.add(new Object[]{a, b, d});
                            }
                            continue;
                        }
                        double rate = closeRate(d);
                        Double sl = stopLossRateOf(a, d);
                        Double tp = takeProfitRateOf(a, d);
                        if (sl != null && (d.buy ? rate <= sl : rate >= sl)) {
                            toClose.add(new Object[]{a, b, d, REASON_STOP_LOSS});
                        } else if (tp != null && (d.buy ? rate >= tp : rate <= tp)) {
                            toClose.add(new Object[]{a, b, d, REASON_TAKE_PROFIT});
                        }
                    }
                }
            }
        }
        for (Object[] c : toClose) {
            Deal d = (Deal) c[2];
            closeAt((Account) c[0], (Book) c[1], d, d.productType == PENDING_ORDER ? 0.0 : null, (Integer) c[3], null);
        }
        for (Object[] f : toFill) fill((Account) f[0], (Book) f[1], (Deal) f[2]);
    }

    /** A pending order whose rate was reached leaves the pending list and opens as a day trade. */
    private void fill(Account a, Book b, Deal pending) {
        if (closeAt(a, b, pending, 0.0, REASON_EXECUTED, null) == null) return;
        Deal d = new Deal();
        d.instrument = pending.instrument;
        d.buy = pending.buy;
        d.amount = pending.amount;
        d.margin = pending.margin;
        d.productType = DAY_TRADE;
        d.openRate = d.buy ? d.instrument.ask() : d.instrument.bid();
        d.stopLossRate = pending.stopLossRate;
        d.takeProfitRate = pending.takeProfitRate;
        d.stopLossAmount = pending.stopLossAmount;
        d.takeProfitAmount = pending.takeProfitAmount;
        d.guaranteedStopLoss = pending.guaranteedStopLoss;
        d.marginTrading = pending.marginTrading;
        synchronized (this) {
            d.id = dealIds.incrementAndGet();
            d.openTime = System.currentTimeMillis();
            b.open.put(d.id, d);
        }
        for (Listener l : listeners) l.dealOpened(a, b, d);
    }

    /** Moves money into a book, as the deposit page does. */
    public void deposit(Account a, boolean demo, double amount) throws Refused {
        if (!(amount > 0)) throw new Refused("InvalidAmount");
        synchronized (this) {
            Book b = a.book(demo);
            b.balance = round2(b.balance + amount);
        }
    }

    public void withdraw(Account a, boolean demo, double amount) throws Refused {
        if (!(amount > 0)) throw new Refused("InvalidAmount");
        synchronized (this) {
            Book b = a.book(demo);
            Figures f = figures(a, b);
            if (amount > f.freeMargin) throw new Refused("InsufficientFunds");
            b.balance = round2(b.balance - amount);
        }
    }

    public synchronized List<Deal> openDeals(Account a, boolean demo) {
        return new ArrayList<>(a.book(demo).open.values());
    }

    public synchronized List<ClosedDeal> closedDeals(Account a, boolean demo) {
        List<ClosedDeal> list = new ArrayList<>(a.book(demo).closed);
        Collections.reverse(list);
        return list;
    }

    /** Share of all open day-trade volume on the instrument that is bought, 0-100; -1 with none. */
    public synchronized int buyPercent(Market.Instrument i) {
        double buy = 0, all = 0;
        for (Account a : accounts.values()) {
            for (Book b : new Book[]{a.demo, a.real}) {
                for (Deal d : b.open.values()) {
                    if (d.instrument != i || d.productType != DAY_TRADE) continue;
                    all += d.amount;
                    if (d.buy) buy += d.amount;
                }
            }
        }
        return all == 0 ? -1 : (int) Math.round(buy / all * 100);
    }

    /** Share of accounts with closed real deals whose realised result is a loss, in percent. */
    public synchronized int losingAccountsPercent() {
        int traded = 0, losing = 0;
        for (Account a : accounts.values()) {
            if (a.real.closed.isEmpty()) continue;
            traded++;
            double sum = 0;
            for (ClosedDeal c : a.real.closed) sum += c.pl;
            if (sum < 0) losing++;
        }
        return traded == 0 ? 0 : Math.round(losing * 100f / traded);
    }

    public static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
