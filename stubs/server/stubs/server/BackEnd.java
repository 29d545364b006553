// Stand-in for the trading back end's JSON API (api/jsapiservice.svc and api/staticdataservice.svc):
// every call is GET|POST <base>?rq=[{"action":..,"args":{..}},..] and the reply is
// {"results":[{"<action>":{..}},..]} in request order. The actions and the fields of each reply are
// those the app's network classes send and read; the figures come from Accounts and Market.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Answers the app's JSON calls from in-memory accounts and market prices. handle parses the rq
 * text, taking a single object as a one-item array, and skips entries that are not objects or have
 * no action. It passes each remaining entry to act, whose switch picks a builder, and wraps each
 * answer under its action name in request order. A Refused becomes an error object carrying its
 * code; any other runtime exception is printed and becomes GeneralError, so the later actions
 * still run. Many builders first require a logged-in session, and several lock on the Accounts
 * object while changing account fields.
 */
public final class BackEnd {

    /** What the server knows about one call besides its actions. */
    static final class Call {
        final Accounts.Session session;
        final String host;
        final Map<String, List<String>> query;

        Call(Accounts.Session session, String host, Map<String, List<String>> query) {
            this.session = session;
            this.host = host;
            this.query = query;
        }

        String param(String name) {
            List<String> v = query.get(name);
            if (v == null) return null;
            for (String s : v) if (s != null && !s.isEmpty()) return s;
            return null;
        }
    }

    /** Countries the stand-in knows (the ids of the app's assets/countries/countries.json): id, ISO code, name, phone code, jurisdiction. */
    static final Object[][] COUNTRIES = {
            {13, "AU", "Australia", 61, "AU"}, {44, "CN", "China", 86, "INT"}, {55, "CY", "Cyprus", 357, "EU"},
            {80, "DE", "Germany", 49, "EU"}, {83, "GR", "Greece", 30, "EU"}, {195, "ZA", "South Africa", 27, "SYC"},
            {198, "ES", "Spain", 34, "EU"}, {222, "AE", "United Arab Emirates", 971, "INT"},
            {223, "GB", "United Kingdom", 44, "INT"}, {224, "US", "United States", 1, "INT"},
    };

    private static final String[][] AU_STATES = {
            {"1", "New South Wales", "Sydney", "Newcastle"}, {"2", "Victoria", "Melbourne", "Geelong"},
            {"3", "Queensland", "Brisbane", "Cairns"}, {"4", "Western Australia", "Perth", "Bunbury"},
    };

    private final Accounts accounts;
    private final Market market;

    public BackEnd(Accounts accounts) {
        this.accounts = accounts;
        this.market = accounts.market();
    }

    // ---------------------------------------------------------------- request

    /** Answers one rq array; the results keep the request order. */
    JsonObject handle(String rq, Call call) {
        JsonArray results = new JsonArray();
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(rq);
        } catch (RuntimeException e) {
            parsed = null;
        }
        JsonArray requests = new JsonArray();
        if (parsed != null && parsed.isJsonArray()) requests = parsed.getAsJsonArray();
        else if (parsed != null && parsed.isJsonObject()) requests.add(parsed);
        for (JsonElement r : requests) {
            if (!r.isJsonObject()) continue;
            JsonObject req = r.getAsJsonObject();
            String action = Json.str(req, "action");
            if (action == null) continue;
            JsonObject args = req.has("args") && req.get("args").isJsonObject() ? req.getAsJsonObject("args") : new JsonObject();
            JsonElement answer;
            try {
                answer = act(action, args, call);
            } catch (Accounts.Refused refused) {
                answer = Json.error(refused.error);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = Json.error("GeneralError");
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add(action, answer);
            results.add(wrapper);
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        return out;
    }

    private JsonElement act(String action, JsonObject a, Call c) throws Accounts.Refused {
        switch (action) {
            case "GetSession": return getSession(c);
            case "Login": return login(a, c);
            case "CreateOrUpdateAccount": return createOrUpdateAccount(a, c);
            case "CheckExistUserName": return checkExistUserName(a);
            case "ForgotPassword": return forgotPassword(a);
            case "ChangePassword": return changePassword(a, c);
            case "GetTrading": return getTrading(a, c);
            case "GetCountryLocationInfo": return countryLocation(c);
            case "GetMarketInfoSettings": return marketInfoSettings(c);
            case "GetUserInfo": return userInfo(c);
            case "GetUserProfile": return userProfile(c);
            case "EasyMarkets.GetUserAdditionalInfo": return additionalInfo(c);
            case "EasyMarkets.GetBalances": return balances(c);
            case "OpenDeal": return openDeal(a, c);
            case "ModifyDeal": return modifyDeal(a, c);
            case "CloseDeals": return closeDeals(a, c);
            case "EasyMarkets.GetClosedPositions": return closedPositions(a, c);
            case "EasyMarkets.GetDealMinMaxBoundsVariables": return minMaxBounds(a, c);
            case "EasyMarkets.GetStaticProposal": return staticProposal(a);
            case "EasyMarkets.GetRollingCommissions": return rollingCommissions(a);
            case "GetInsideViewerData": return insideViewer(a);
            case "EasyMarkets.GetDailySnapshot": return dailySnapshot(a);
            case "EasyMarkets.GetUserLeverage": return userLeverage(a, c);
            case "EasyMarkets.SwitchDemoReal": return switchDemoReal(c);
            case "EasyMarkets.SetPersonalCurrencyPair": return setFavourite(a, c);
            case "EasyMarkets.OneSignalSubscribe": return oneSignal(a, c, true);
            case "EasyMarkets.OneSignalUnsubscribe": return oneSignal(a, c, false);
            case "EasyMarkets.UpdateSocialLoginSettings": return socialSettings(a, c);
            case "Ore.GetOreSession": return oreSession(c);
            case "GetRateUsDealCheck": return rateUsCheck(a, c);
            case "EasyMarkets.ResetRateUs": return resetRateUs(c);
            case "EasyMarkets.GetEuRiskPercentage": return euRisk();
            case "EasyMarkets.GetCountriesInfo": return countriesInfo();
            case "EasyMarkets.GetDefaultInstrumentNotificationList": return defaultNotificationList();
            case "EasyMarkets.GetCorporateActionAlert": return corporateActionAlert(a);
            case "EasyMarkets.GetContractExpirationDetails": return contractExpiration(a);
            case "EasyMarkets.GetReferAFriendSettings": return referAFriend(c);
            case "EasyMarkets.GetOnboardingFlowSettings": return onboardingFlow(c, false);
            case "EasyMarkets.StartOnboardingFlow": return onboardingFlow(c, true);
            case "EasyMarkets.CompleteOnboardingFlowStep": return completeStep(a, c);
            case "EasyMarkets.CreateEmailVerification": return createEmailVerification(a, c);
            case "EasyMarkets.ConfirmEmailVerification": return confirmCode(a, c, false);
            case "EasyMarkets.SendVerificationCode": return sendPhoneCode(a, c);
            case "EasyMarkets.VerifyPhone": return confirmCode(a, c, true);
            case "EasyMarkets.GetKycStatus": return kycStatus(c);
            case "EasyMarkets.GetKycDocsStatus": return kycDocsStatus(c);
            case "EasyMarkets.StartKycJourney": return startKyc(a, c);
            default: return Json.error("UnknownAction");
        }
    }

    /** The static-data service: ?action=GetStates|GetCitiesByStates&args={..}, answered as {"results":[..]}. */
    JsonObject staticData(String action, String args) {
        JsonObject a;
        try {
            a = args == null ? new JsonObject() : JsonParser.parseString(args).getAsJsonObject();
        } catch (RuntimeException e) {
            a = new JsonObject();
        }
        JsonArray results = new JsonArray();
        boolean australia = Json.integer(a, "countryId", 0) == 13;
        if ("GetStates".equals(action) && australia) {
            for (String[] s : AU_STATES) {
                JsonObject o = new JsonObject();
                o.addProperty("StateId", Integer.parseInt(s[0]));
                o.addProperty("StateName", s[1]);
                results.add(o);
            }
        } else if ("GetCitiesByStates".equals(action) && australia) {
            int state = Json.integer(a, "stateId", 0);
            for (String[] s : AU_STATES) {
                if (Integer.parseInt(s[0]) != state) continue;
                for (int k = 2; k < s.length; k++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("CityId", state * 100 + k);
                    o.addProperty("CityName", s[k]);
                    results.add(o);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        return out;
    }

    // ---------------------------------------------------------------- sessions and accounts

    private JsonObject apiVersion(Call c) {
        // The app compares this with its own version; echoing the version it reports keeps it current.
        String[] v = String.valueOf(c.param("statistic_data[appVersionNumber]")).split("\\.");
        JsonObject o = new JsonObject();
        o.addProperty("subscriberId", "android");
        o.addProperty("isForceUpdateEnabled", false);
        o.addProperty("generationNum", v.length > 0 ? toInt(v[0], 3) : 3);
        o.addProperty("majorNum", v.length > 1 ? toInt(v[1], 5) : 5);
        o.addProperty("minorNum", v.length > 2 ? toInt(v[2], 1) : 1);
        return o;
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private JsonObject getSession(Call c) {
        Accounts.Session s = accounts.newSession(null);
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.id);
        o.add("apiVersion", apiVersion(c));
        return o;
    }

    private JsonObject login(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.authenticate(Json.str(a, "userName"), Json.str(a, "password"),
                Json.str(a, "userToken"), socialToken(a));
        return loggedIn(acc, Json.bool(a, "generateToken", false), c, "Login");
    }

    /** The social token the client sends; a Facebook AccessToken object arrives as its JSON text. */
    private static String socialToken(JsonObject a) {
        String t = Json.str(a, "socialMediaToken");
        return t == null || t.isEmpty() || "null".equals(t) ? null : t;
    }

    private JsonObject loggedIn(Accounts.Account acc, boolean generateToken, Call c, String origin) {
        if (generateToken || acc.userToken == null) acc.userToken = accounts.newToken();
        Accounts.Session s = accounts.newSession(acc);
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.id);
        o.add("apiVersion", apiVersion(c));
        o.addProperty("isUsvEnabled", true);
        o.addProperty("isIntegratedOreEnabled", true);
        o.addProperty("isPushEnabled", !acc.pushPlayers.isEmpty());
        o.addProperty("isMarginDealsEnabled", true);
        o.addProperty("userToken", acc.userToken);
        o.addProperty("isDemo", acc.demoMode);
        o.addProperty("isSwitchDemoReal", false);
        o.addProperty("termsVersion", acc.termsVersion);
        o.addProperty("culure", acc.cultureId);
        if ("CreateOrUpdateAccount".equals(origin)) o.addProperty("uniqueVisitorId", acc.id);
        return o;
    }

    private JsonObject createOrUpdateAccount(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Session s = c.session;
        if (s != null && s.account != null) {
            updateAccount(s.account, a);
            return new JsonObject();
        }
        String userName = Json.str(a, "userName");
        if (userName == null) userName = Json.str(a, "email");
        String encrypted = Json.str(a, "encryptedUserName");
        String social = socialToken(a);
        String password = Json.str(a, "password");
        if (userName == null && encrypted == null) throw new Accounts.Refused("MissingUserName");
        if (social == null && (password == null || password.length() < 6)) throw new Accounts.Refused("InvalidPassword");
        Accounts.Account acc = accounts.create(userName, encrypted, password, Json.str(a, "accountBaseCurrency"),
                10_000);
        // EU sign-ups send acceptTerms false and accept the client agreement later.
        if (!Json.bool(a, "acceptTerms", true)) acc.termsVersion = "";
        if (social != null) {
            acc.socialMediaToken = social;
            acc.socialMediaType = Json.integer(a, "socialMediaType", 0);
            acc.socialLogin.put(String.valueOf(acc.socialMediaType), true);
        }
        updateAccount(acc, a);
        return loggedIn(acc, Json.bool(a, "generateToken", false), c, "CreateOrUpdateAccount");
    }

    /** Stores what CreateOrUpdateAccount sends: personal details, alerts, terms, favourites to notify on. */
    private void updateAccount(Accounts.Account acc, JsonObject a) {
        synchronized (accounts) {
            for (Map.Entry<String, JsonElement> e : a.entrySet()) {
                String k = e.getKey();
                if (k.equals("password") || k.startsWith("encrypted") || k.equals("socialMediaToken")) continue;
                acc.details.put(k, e.getValue());
            }
            if (Json.str(a, "firstName") != null) acc.firstName = Json.str(a, "firstName");
            if (Json.str(a, "lastName") != null) acc.lastName = Json.str(a, "lastName");
            if (Json.str(a, "phone1") != null) acc.phone1 = Json.str(a, "phone1");
            if (Json.str(a, "countryCode") != null) acc.countryCode = Json.str(a, "countryCode");
            if (Json.dbl(a, "countryId") != null) acc.countryId = Json.integer(a, "countryId", 0);
            if (Json.str(a, "cultureId") != null) acc.cultureId = Json.str(a, "cultureId");
            if (Json.str(a, "termsVersion") != null && Json.bool(a, "acceptTerms", true)) acc.termsVersion = Json.str(a, "termsVersion");
            if (Json.bool(a, "getMarketAlerts") != null) acc.marketAlerts = Json.bool(a, "getMarketAlerts");
            if (Json.bool(a, "marketAlertAllow") != null) acc.marketAlerts = Json.bool(a, "marketAlertAllow");
            if (Json.bool(a, "getDirectMessages") != null) acc.directMessages = Json.bool(a, "getDirectMessages");
            if (Json.bool(a, "getStopLossAlerts") != null) acc.stopLossAlerts = Json.bool(a, "getStopLossAlerts");
            if (a.has("notifyOnInstruments")) {
                acc.notifyOnInstruments.clear();
                acc.notifyOnInstruments.addAll(Json.strings(a.get("notifyOnInstruments")));
            }
        }
    }

    private JsonObject checkExistUserName(JsonObject a) {
        // An encrypted name can't be compared here, so only a plain one is checked.
        String userName = Json.str(a, "userName");
        if (userName != null && accounts.findByUserName(userName) != null) return Json.error("UserNameAlreadyExists");
        return new JsonObject();
    }

    private JsonObject forgotPassword(JsonObject a) {
        String email = Json.str(a, "email");
        if (email != null && accounts.findByUserName(email) == null) return Json.error("UserNotFound");
        return new JsonObject();
    }

    private JsonObject changePassword(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        String userName = Json.str(a, "userName");
        if (userName != null && acc.userName != null && !acc.userName.equalsIgnoreCase(userName)) return Json.error("InvalidUserNameOrPassword");
        String current = Json.str(a, "password");
        String next = Json.str(a, "newPassword");
        String retype = Json.str(a, "retypePassword");
        synchronized (accounts) {
            if (current == null || !current.equals(acc.password)) return Json.error("InvalidUserNameOrPassword");
            if (next == null || next.length() < 6) return Json.error("InvalidPassword");
            if (!next.equals(retype)) return Json.error("PasswordsDoNotMatch");
            if (next.equals(current)) return Json.error("PasswordReused");
            acc.password = next;
        }
        return new JsonObject();
    }

    private JsonObject switchDemoReal(Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        synchronized (accounts) {
            acc.demoMode = !c.session.demo;
        }
        Accounts.Session s = accounts.newSession(acc);
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.id);
        o.addProperty("isDemo", s.demo);
        return o;
    }

    private JsonObject oreSession(Call c) throws Accounts.Refused {
        accounts.requireUser(c.session);
        if (c.session.oreSessionId == null) c.session.oreSessionId = accounts.newToken();
        JsonObject o = new JsonObject();
        o.addProperty("oreSessionId", c.session.oreSessionId);
        return o;
    }

    // ---------------------------------------------------------------- market data

    JsonObject currencyPair(Market.Instrument i, Accounts.Account acc) {
        boolean fx = i.dir == 1;
        JsonObject o = new JsonObject();
        o.add("altNames", new JsonArray());
        o.add("notAllowedProducts", new JsonArray());
        o.addProperty("baseCurrency", i.base);
        o.addProperty("nonBaseCurrency", i.quote);
        o.addProperty("amountsCurrency", i.base);
        // The ticket reads its profit and risk amounts (the quote currency's) as in this currency.
        o.addProperty("marginCurrency", i.quote);
        // A pip of an amount is amount * incrementValue * numOfIncrement / 10^(decimalPlaces - fractionalPlaces)
        // in the quote currency, and the app converts amounts with mid * units * incrementValue * numOfIncrement.
        o.addProperty("units", 1.0);
        o.addProperty("incrementValue", 1.0);
        o.addProperty("numOfIncrement", 1.0);
        o.addProperty("fractionalPlaces", 1.0);
        o.addProperty("longCommission", i.longCommission);
        o.addProperty("shortCommission", i.shortCommission);
        o.addProperty("instrumentType", i.dir);
        o.addProperty("dir", i.dir);
        o.addProperty("decimalPlaces", i.decimalPlaces);
        o.addProperty("contractSize", fx ? 100000.0 : 100.0);
        o.addProperty("marginContractSize", fx ? 100000.0 : 100.0);
        o.addProperty("isPersonal", acc != null && acc.favourites.contains(i.symbol));
        o.addProperty("isDefault", i.symbol.equals("EURUSD"));
        o.addProperty("isFractional", fx);
        o.addProperty("isDealCancellationSupported", fx);
        o.addProperty("lotSize", 1);
        o.addProperty("minDealAmount", fx ? 1000.0 : 1.0);
        o.addProperty("maxDealAmount", fx ? 1_000_000.0 : 500.0);
        o.addProperty("contractSizeFactor", 1.0);
        o.addProperty("minLot", 0.01);
        o.addProperty("maxLot", 10.0);
        o.addProperty("minValue", 0.0);
        o.addProperty("maxValue", 0.0);
        return o;
    }

    private JsonArray currencyPairs(Accounts.Account acc) {
        JsonArray a = new JsonArray();
        for (Market.Instrument i : market.instruments()) a.add(currencyPair(i, acc));
        return a;
    }

    private JsonArray currencies() {
        JsonArray a = new JsonArray();
        // The app looks each pair's base currency up in this list by its symbol (the first entry wins).
        for (Market.Instrument i : market.instruments()) {
            JsonObject o = new JsonObject();
            o.addProperty("isRestricted", false);
            o.addProperty("description", i.base + "/" + i.quote);
            o.addProperty("symbol", i.base);
            o.addProperty("instrumentType", i.dir);
            o.addProperty("contractExpiryDate", "");
            a.add(o);
        }
        return a;
    }

    private JsonObject productSet(int productType) {
        JsonObject margins = new JsonObject();
        JsonObject all = marginRule(0.0333);
        margins.add("all", all);
        for (Market.Instrument i : market.instruments()) {
            if (!margins.has(String.valueOf(i.dir))) margins.add(String.valueOf(i.dir), marginRule(i.requiredMargin));
        }
        JsonObject limit = new JsonObject();
        limit.addProperty("max", 5.0);
        limit.addProperty("defaultLRInPipsOnUpperRange", 20.0);
        JsonObject sl = new JsonObject();
        sl.addProperty("max", 90);
        JsonObject tp = new JsonObject();
        tp.addProperty("max", 500);
        JsonObject o = new JsonObject();
        o.add("limitBounds", limit);
        o.add("stopLossBounds", sl);
        o.add("takeProfitBounds", tp);
        o.addProperty("productType", String.valueOf(productType));
        o.add("marginsRules", margins);
        o.addProperty("maxManualAmount", 1_000_000);
        o.addProperty("defaultAmount", 3);
        JsonArray m = new JsonArray();
        for (double d : new double[]{0.5, 1, 2, 5, 10}) m.add(d);
        o.add("margins", m);
        // The amounts are in contracts: the app multiplies them by the instrument's contractSize, so 0.01 and 10
        // give an FX pair the same 1,000 to 1,000,000 units as its deal amounts.
        o.addProperty("maxAmount", 10.0);
        o.addProperty("maxManualMargin", 100_000.0);
        o.addProperty("minAmount", 0.01);
        o.addProperty("step", 0.01);
        o.addProperty("defaultMargin", 1.0);
        o.addProperty("defaultLongCommission", -5.0);
        o.addProperty("defaultShortCommission", 1.0);
        return o;
    }

    private static JsonObject marginRule(double required) {
        JsonObject r = new JsonObject();
        JsonArray margins = new JsonArray();
        for (double d : new double[]{0.5, 1, 2, 5, 10}) margins.add(d);
        r.add("margins", margins);
        r.addProperty("defaultMargin", 1.0);
        r.addProperty("requiredMargin", required);
        return r;
    }

    private JsonObject getTrading(JsonObject a, Call c) {
        Accounts.Account acc = c.session == null ? null : c.session.account;
        JsonObject o = new JsonObject();
        o.add("productSet", productSet(Json.integer(a, "productType", 3)));
        o.add("currencyPairs", currencyPairs(acc));
        o.add("currencies", currencies());
        o.add("restrictedCurrencyPairs", new JsonObject());
        JsonObject chart = new JsonObject();
        chart.addProperty("pair", "EURUSD");
        chart.addProperty("type", "candles");
        chart.addProperty("interval", "15");
        o.add("chartDefaults", chart);
        JsonObject deals = new JsonObject();
        if (acc != null) {
            o.addProperty("dealsStartDate", Json.date("MM/dd/yyyy", acc.created));
            for (Accounts.Deal d : accounts.openDeals(acc, c.session.demo)) deals.add(String.valueOf(d.id), tradingDeal(acc, d));
            o.add("uncompletedActions", uncompletedActions(acc));
        } else {
            o.add("uncompletedActions", new JsonArray());
        }
        o.add("deals", deals);
        return o;
    }

    /** One entry of GetTrading's "deals" map, keyed by deal id, as TradesParseUtils reads it. */
    JsonObject tradingDeal(Accounts.Account acc, Accounts.Deal d) {
        Market.Instrument i = d.instrument;
        double cr = accounts.closeRate(d);
        JsonObject o = new JsonObject();
        o.addProperty("symbol", i.symbol);
        o.addProperty("buy", d.buyCurrency());
        o.addProperty("sell", d.sellCurrency());
        o.addProperty("buyIsBase", d.buy);
        o.addProperty("productId", d.productType);
        o.addProperty("amount", Json.amount(d.amount) + " " + i.base);
        o.addProperty("marginAmount", Json.money(d.margin));
        o.addProperty("requiredMargin", Json.plain2(d.margin));
        o.addProperty("openRate", Json.rate(i, d.openRate));
        o.addProperty("openDateTime", Json.date("dd-MMM-yy HH:mm", d.openTime));
        o.addProperty("openTimestampUNIX", d.openTime);
        o.addProperty("cr", cr);
        o.addProperty("marginTrading", d.marginTrading);
        o.addProperty("hasGuaranteedStopLoss", d.guaranteedStopLoss);
        o.addProperty("stopLossSelectionType", d.stopLossSelectionType());
        o.addProperty("takeProfitSelectionType", d.takeProfitSelectionType());
        Double sl = accounts.stopLossRateOf(acc, d);
        Double tp = accounts.takeProfitRateOf(acc, d);
        if (sl != null) {
            o.addProperty("stopLoss", Json.rate(i, sl));
            o.addProperty("dealStopLossAmount", Json.plain2(-accounts.amountAt(acc, d, sl)));
        }
        if (tp != null) {
            o.addProperty("takeProfit", Json.rate(i, tp));
            o.addProperty("takeProfitAmount", Json.plain2(accounts.amountAt(acc, d, tp)));
        }
        if (d.productType == Accounts.DAY_TRADE) {
            o.addProperty("pl", Json.money(accounts.pl(acc, d)));
            o.addProperty("swaps", Json.plain2(accounts.swaps(acc, d)));
            o.addProperty("expiryDate", Json.date("dd-MMMM-yy", Json.rollingUntil()));
            o.addProperty("isProtectedDeal", false);
        } else {
            o.addProperty("expiryDate", Json.date("dd-MMM-yy", d.expiry > 0 ? d.expiry : Json.rollingUntil()));
        }
        return o;
    }

    private JsonArray uncompletedActions(Accounts.Account acc) {
        JsonArray a = new JsonArray();
        if (!acc.emailVerified) a.add(4);
        if (!acc.phoneVerified) a.add(3);
        return a;
    }

    private JsonObject countryLocation(Call c) {
        Object[] country = null;
        if (c.session != null && c.session.account != null) country = countryById(c.session.account.countryId);
        if (country == null) country = countryByIso(System.getProperty("stub.country", "CY"));
        if (country == null) country = COUNTRIES[2];
        JsonObject info = new JsonObject();
        info.addProperty("countryIsoCode", (String) country[1]);
        info.addProperty("countryName", (String) country[2]);
        JsonObject o = new JsonObject();
        o.add("geoLocationInfoResult", info);
        return o;
    }

    static Object[] countryById(int id) {
        for (Object[] c : COUNTRIES) if ((Integer) c[0] == id) return c;
        return null;
    }

    static Object[] countryByIso(String iso) {
        for (Object[] c : COUNTRIES) if (((String) c[1]).equalsIgnoreCase(iso)) return c;
        return null;
    }

    private JsonObject marketInfoSettings(Call c) {
        JsonObject o = new JsonObject();
        o.add("currencyPairs", currencyPairs(c.session == null ? null : c.session.account));
        o.add("currencies", currencies());
        return o;
    }

    private JsonObject dailySnapshot(JsonObject a) {
        JsonObject o = new JsonObject();
        List<String> pairs = Json.strings(a.get("currencyPairs"));
        if (pairs.isEmpty()) for (Market.Instrument i : market.instruments()) pairs.add(i.symbol);
        for (String p : pairs) {
            Market.Instrument i = market.get(p);
            if (i == null) continue;
            JsonObject q = snapshot(i);
            // Each side's distance from the mid, as the quotes hub sends spreads (the widget shows mid -/+ spread).
            q.addProperty("spread", i.halfSpread);
            o.add(i.symbol, q);
        }
        return o;
    }

    /** Mid and the day's high, low and opening mid of one instrument, as the quotes hub sends them. */
    static JsonObject snapshot(Market.Instrument i) {
        JsonObject q = new JsonObject();
        q.addProperty("mid", i.mid());
        q.addProperty("dailyHigh", i.dailyHigh());
        q.addProperty("dailyLow", i.dailyLow());
        q.addProperty("dailyMid", i.dailyMid());
        return q;
    }

    private JsonObject rollingCommissions(JsonObject a) throws Accounts.Refused {
        Market.Instrument i = market.get(Json.str(a, "currencyPair"));
        if (i == null) throw new Accounts.Refused("InvalidInstrument");
        JsonObject o = new JsonObject();
        o.addProperty("longCommission", i.longCommission);
        o.addProperty("shortCommission", i.shortCommission);
        return o;
    }

    private JsonObject insideViewer(JsonObject a) throws Accounts.Refused {
        Market.Instrument i = market.pairOf(Json.str(a, "buyCurrency"), Json.str(a, "sellCurrency"));
        if (i == null) throw new Accounts.Refused("InvalidInstrument");
        int pct = accounts.buyPercent(i);
        JsonObject o = new JsonObject();
        // With no open volume the book is even.
        o.addProperty("buyPercent", pct < 0 ? 50 : pct);
        return o;
    }

    private JsonObject staticProposal(JsonObject a) throws Accounts.Refused {
        Market.Instrument i = market.get(Json.str(a, "symbol"));
        if (i == null) throw new Accounts.Refused("InvalidInstrument");
        // A limit or stop order may be placed within 5% either side of the current price.
        JsonObject longBound = new JsonObject();
        longBound.addProperty("highestPrecentRange", 1.05);
        longBound.addProperty("lowestPrecentRange", 0.95);
        JsonObject bounds = new JsonObject();
        bounds.add("longBound", longBound);
        bounds.add("shortBound", longBound.deepCopy());
        // It may sit no nearer than 10 pips: the ticket's bands start at the ask / bid plus or minus value.
        bounds.addProperty("value", i.round(10 * i.pip()));
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.add("bounds", bounds);
        o.addProperty("defaultDate", Json.date("dd/MM/yyyy", now + 7 * 86_400_000L));
        o.addProperty("startDate", Json.date("dd/MM/yyyy", now));
        o.addProperty("endDate", Json.date("dd/MM/yyyy", now + 90 * 86_400_000L));
        return o;
    }

    private JsonObject corporateActionAlert(JsonObject a) {
        // None of the instruments here are shares, so there is never a corporate action to announce.
        return new JsonObject();
    }

    private JsonObject contractExpiration(JsonObject a) throws Accounts.Refused {
        Market.Instrument i = market.get(Json.str(a, "symbol"));
        if (i == null) i = market.get(Json.str(a, "currencyPair"));
        if (i == null) throw new Accounts.Refused("InvalidInstrument");
        // Commodity and crypto contracts roll monthly on the last day of the month, 21:00 GMT.
        java.util.Calendar cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
        cal.set(java.util.Calendar.DAY_OF_MONTH, cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        cal.set(java.util.Calendar.HOUR_OF_DAY, 21);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        long expiry = cal.getTimeInMillis();
        JsonObject o = new JsonObject();
        o.addProperty("contractName", i.symbol + Json.date("MMMyy", expiry).toUpperCase());
        o.addProperty("contractExpiryTime", Json.date("HH:mm", expiry));
        o.addProperty("contractDate", Json.date("dd/MM/yyyy", expiry));
        o.addProperty("contractPeriodMonth", cal.get(java.util.Calendar.MONTH) + 1);
        o.addProperty("secondsUntilContractExpired", Math.max(0, (expiry - System.currentTimeMillis()) / 1000));
        JsonArray next = new JsonArray();
        for (int k = 1; k <= 2; k++) {
            cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
            cal.add(java.util.Calendar.MONTH, 1);
            cal.set(java.util.Calendar.DAY_OF_MONTH, cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            JsonObject n = new JsonObject();
            n.addProperty("period", cal.get(java.util.Calendar.MONTH) + 1);
            n.addProperty("date", Json.date("dd/MM/yyyy", cal.getTimeInMillis()));
            next.add(n);
        }
        o.add("nextContracts", next);
        return o;
    }

    private JsonObject defaultNotificationList() {
        StringBuilder sb = new StringBuilder();
        for (Market.Instrument i : market.instruments()) {
            if (i.dir != 1 || sb.length() > 40) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(i.symbol);
        }
        JsonObject o = new JsonObject();
        o.addProperty("DefaultInstrumentNotificationList", sb.toString());
        return o;
    }

    private JsonObject euRisk() {
        JsonObject o = new JsonObject();
        o.addProperty("euRiskWarningPercentage", String.valueOf(accounts.losingAccountsPercent()));
        return o;
    }

    private JsonObject countriesInfo() {
        JsonObject map = new JsonObject();
        for (Object[] c : COUNTRIES) map.addProperty(String.valueOf(c[0]), (String) c[2]);
        JsonObject o = new JsonObject();
        o.add("countriesInfo", map);
        return o;
    }

    // ---------------------------------------------------------------- user info

    private JsonObject userInfo(Call c) {
        // A call naming no session (the splash asks before it has one), or a guest session (a social
        // log-in asks while its Login is still on the way), is no ended login to renew.
        if (c.param("sid") == null || (c.session != null && c.session.account == null)) return Json.error("InvalidSession");
        if (c.session == null) return Json.error("ApplicationIsNotLoggedIn");
        Accounts.Account acc = c.session.account;
        CountDownLatch held = acc.userInfoHeld;
        if (held != null) {
            try {
                held.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Accounts.Figures f = accounts.figures(acc, acc.book(c.session.demo));
        Object[] country = countryById(acc.countryId);
        JsonObject o = new JsonObject();
        o.addProperty("firstName", acc.firstName);
        o.addProperty("lastName", acc.lastName);
        o.addProperty("userId", String.valueOf(acc.id));
        o.addProperty("accountBaseCurrency", acc.currency);
        o.addProperty("balance", Json.plain2(f.balance));
        o.addProperty("freeBalance", Json.plain2(f.freeMargin));
        o.addProperty("freeEquity", Json.plain2(f.freeMargin));
        o.addProperty("equity", Json.plain2(f.equity));
        o.addProperty("marginLevel", Json.plain2(f.marginLevel));
        o.addProperty("tradableBalance", Json.plain2(f.freeMargin));
        o.addProperty("totalMargin", Json.plain2(f.usedMargin));
        o.addProperty("lockedBonus", "0.00");
        o.addProperty("openPositions", String.valueOf(f.openPositions));
        o.addProperty("countryID", acc.countryId);
        o.addProperty("countryName", country == null ? "" : (String) country[2]);
        o.addProperty("termsVersion", acc.termsVersion);
        o.addProperty("userStatus", "Active");
        o.addProperty("withdrawalAvailable", Json.plain2(Math.max(0, f.freeMargin)));
        o.addProperty("accountType", c.session.demo ? "Demo" : "Real");
        o.addProperty("isDemo", c.session.demo);
        o.addProperty("isActive", true);
        o.addProperty("allowWithdrawal", !c.session.demo);
        o.addProperty("allowDeposit", !c.session.demo);
        o.addProperty("isFirstDeposit", acc.real.balance == 0 && acc.real.closed.isEmpty());
        o.addProperty("isSuitabilityTestPassed", acc.completedSteps.contains(2));
        o.addProperty("hasMt4Account", acc.mt4Account);
        o.addProperty("needToPassTest", !acc.completedSteps.contains(1));
        o.addProperty("isOptionsEnabled", true);
        o.addProperty("isLeverageRegulated", true);
        o.addProperty("isEnableFractionalPips", true);
        o.addProperty("marketAlertAllow", acc.marketAlerts);
        o.addProperty("allowedCancellation", true);
        o.addProperty("demoExpirationDays", c.session.demo ? Math.max(0, 30 - daysSince(acc.created)) : 0);
        o.addProperty("marginCallLevel", 70);
        o.addProperty("stopOutLevel", 50);
        o.addProperty("requiredMarginDepositBufferPercent", 0.0);
        o.addProperty("isGslRequired", false);
        o.add("uncompletedActions", uncompletedActions(acc));
        o.add("portals", new JsonArray());
        o.add("notAllowProducts", new JsonArray());
        return o;
    }

    private static int daysSince(long millis) {
        return (int) ((System.currentTimeMillis() - millis) / 86_400_000L);
    }

    private JsonObject userProfile(Call c) {
        if (c.session == null || c.session.account == null) return Json.error("ApplicationIsNotLoggedIn");
        Accounts.Account acc = c.session.account;
        JsonObject o = new JsonObject();
        synchronized (accounts) {
            for (Map.Entry<String, Object> e : acc.details.entrySet()) {
                if (e.getValue() instanceof JsonElement) o.add(e.getKey(), (JsonElement) e.getValue());
            }
            o.addProperty("userName", acc.userName);
            o.addProperty("email", acc.userName);
            o.addProperty("firstName", acc.firstName);
            o.addProperty("lastName", acc.lastName);
            o.addProperty("accountBaseCurrency", acc.currency);
            o.addProperty("accountTypeId", c.session.demo ? 2 : 1);
            o.addProperty("countryId", acc.countryId);
            o.addProperty("countryCode", acc.countryCode);
            o.addProperty("phone1", acc.phone1);
            o.addProperty("marketAlertAllow", acc.marketAlerts);
            o.addProperty("getDirectMessages", acc.directMessages);
            o.addProperty("getStopLossAlerts", acc.stopLossAlerts);
            o.addProperty("getRateAlerts", acc.marketAlerts);
            o.add("notifyOnInstruments", Json.array(acc.notifyOnInstruments));
            JsonObject social = new JsonObject();
            // An e-mail account has both sign-ins listed (unlinked); a social-only account lists only its own.
            if (acc.password != null) { social.addProperty("1", false); social.addProperty("2", false); }
            for (Map.Entry<String, Boolean> e : acc.socialLogin.entrySet()) social.addProperty(e.getKey(), e.getValue());
            o.add("socialLogin", social);
        }
        return o;
    }

    private JsonObject additionalInfo(Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        long lastTrade = 0;
        for (Accounts.ClosedDeal d : accounts.closedDeals(acc, c.session.demo)) lastTrade = Math.max(lastTrade, d.deal.openTime);
        for (Accounts.Deal d : accounts.openDeals(acc, c.session.demo)) lastTrade = Math.max(lastTrade, d.openTime);
        Object[] country = countryById(acc.countryId);
        JsonObject o = new JsonObject();
        o.addProperty("countryRiskLevel", 1);
        if (lastTrade > 0) o.addProperty("lastTradedDate", Json.date("yyyy-MM-dd'T'HH:mm:ss", lastTrade));
        if ("Approved".equals(acc.kycStatus)) o.addProperty("kycApprovalDate", Json.date("yyyy-MM-dd'T'HH:mm:ss", acc.created));
        o.addProperty("geoRegionName", country == null ? "INT" : (String) country[4]);
        o.addProperty("isPhoneVerified", acc.phoneVerified);
        return o;
    }

    JsonObject balances(Call c) {
        if (c.session == null || c.session.account == null) return Json.error("ApplicationIsNotLoggedIn");
        Accounts.Account acc = c.session.account;
        Accounts.Figures f = accounts.figures(acc, acc.book(c.session.demo));
        JsonObject o = new JsonObject();
        o.addProperty("freeBalance", Json.plain2(f.freeMargin));
        o.addProperty("balance", Json.plain2(f.balance));
        o.addProperty("totalActiveLoans", "0.00");
        o.addProperty("lockedBonus", "0.00");
        o.addProperty("totalAmountAtRisk", Json.plain2(f.usedMargin));
        o.addProperty("openPl", Json.plain2(f.openPl));
        o.addProperty("openCFDPL", Json.plain2(f.openPl));
        o.addProperty("equity", Json.plain2(f.equity));
        o.addProperty("marginLevel", Json.plain2(f.marginLevel));
        return o;
    }

    private JsonObject userLeverage(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        Market.Instrument i = market.pairOf(Json.str(a, "buyCurrency"), Json.str(a, "sellCurrency"));
        if (i == null) throw new Accounts.Refused("InvalidInstrument");
        double amount = Json.dbl(a, "dealAmount", 0);
        String amountCurrency = Json.str(a, "amountCurrency");
        double baseAmount = amountCurrency == null || amountCurrency.equalsIgnoreCase(i.base)
                ? amount : market.convert(amount, amountCurrency, i.base);
        Accounts.Figures f = accounts.figures(acc, acc.book(c.session.demo));
        double dealMargin = accounts.requiredMargin(acc, i, baseAmount);
        double futureStopLoss = 0;
        for (Accounts.Deal d : accounts.openDeals(acc, c.session.demo)) {
            Double sl = accounts.stopLossRateOf(acc, d);
            if (sl != null) futureStopLoss += Math.min(0, accounts.pl(acc, d, sl));
        }
        JsonObject o = new JsonObject();
        o.addProperty("tradableBalance", f.freeMargin);
        o.addProperty("totalBalance", f.balance);
        o.addProperty("futureTotalMargin", Accounts.round2(f.usedMargin + dealMargin));
        o.addProperty("futureTotalStoploss", Accounts.round2(futureStopLoss));
        o.addProperty("dealRequiredMargin", dealMargin);
        o.addProperty("requiredEquity", Accounts.round2(f.usedMargin + dealMargin));
        return o;
    }

    private JsonObject setFavourite(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        Market.Instrument i = market.get(Json.str(a, "symbol"));
        if (i == null) throw new Accounts.Refused("InvalidInstrument");
        synchronized (accounts) {
            if (Json.bool(a, "isRemoved", false)) acc.favourites.remove(i.symbol);
            else acc.favourites.add(i.symbol);
        }
        JsonObject o = new JsonObject();
        o.add("personalCurrencyPairs", Json.array(acc.favourites));
        return o;
    }

    private JsonObject oneSignal(JsonObject a, Call c, boolean subscribe) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        String player = Json.str(a, "PlayerId");
        if (player == null) throw new Accounts.Refused("MissingPlayerId");
        synchronized (accounts) {
            if (subscribe) acc.pushPlayers.add(player);
            else acc.pushPlayers.remove(player);
        }
        return new JsonObject();
    }

    private JsonObject socialSettings(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        String token = socialToken(a);
        int type = Json.integer(a, "socialMediaType", 0);
        if (type != 1 && type != 2) throw new Accounts.Refused("InvalidSocialMediaType");
        synchronized (accounts) {
            acc.socialLogin.put(String.valueOf(type), token != null);
            if (token != null) {
                acc.socialMediaToken = token;
                acc.socialMediaType = type;
            }
        }
        return new JsonObject();
    }

    private JsonObject rateUsCheck(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        long dealId = (long) Json.dbl(a, "dealId", -1);
        boolean show = false;
        if (System.currentTimeMillis() >= acc.rateUsCoolDownUntil) {
            // Asked after a deal that closed in profit.
            for (Accounts.ClosedDeal d : accounts.closedDeals(acc, c.session.demo)) {
                if (d.deal.id == dealId) show = d.pl > 0;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("showRateUs", show);
        return o;
    }

    private JsonObject resetRateUs(Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        acc.rateUsCoolDownUntil = System.currentTimeMillis() + 30L * 86_400_000L;
        return new JsonObject();
    }

    private JsonObject referAFriend(Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        int invited = 0;
        for (Accounts.Account other : accounts.all()) {
            JsonElement ref = other.details.get("referrerId") instanceof JsonElement ? (JsonElement) other.details.get("referrerId") : null;
            if (ref != null && acc.referrerCode.equals(ref.getAsString())) invited++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("monthlyLimit", 10);
        o.addProperty("monthlyInvitationsUsed", invited);
        o.addProperty("referrerCode", acc.referrerCode);
        // Five parts around '$': the app puts the culture and the language in parts 1 and 3.
        o.addProperty("url", "https://www." + baseDomain(c.host) + "/$culture$/$lang$/open-account");
        o.addProperty("isReferrerDisabled", invited >= 10);
        o.addProperty("timeToQualifiedAfterFirstTrade", 30);
        o.addProperty("timeToFirstTrade", 60);
        o.addProperty("isFirstDepositValid", acc.real.balance > 0);
        JsonArray credits = new JsonArray();
        double[][] table = {{1, 100, 1_000_000, 50}, {2, 500, 5_000_000, 100}, {3, 1000, 10_000_000, 200}};
        for (double[] t : table) {
            JsonObject r = new JsonObject();
            r.addProperty("row", (int) t[0]);
            r.addProperty("deposit", t[1]);
            r.addProperty("turnover", t[2]);
            r.addProperty("credit", t[3]);
            credits.add(r);
        }
        o.add("creditsTable", credits);
        return o;
    }

    static String baseDomain(String host) {
        if (host == null) return "trading-primary.example";
        String h = host.split(":")[0];
        int dot = h.indexOf('.');
        return dot > 0 && h.indexOf('.', dot + 1) > 0 ? h.substring(dot + 1) : h;
    }

    // ---------------------------------------------------------------- onboarding

    private static final String[][] STEPS = {
            {"4", "Email"}, {"3", "Phone"}, {"1", "AppropriatenessTest"}, {"2", "SuitabilityTest"}, {"5", "KYC"}};

    private JsonElement onboardingFlow(Call c, boolean start) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        if (start) acc.onboardingStarted = true;
        // Demo-only users with nothing started have no flow yet.
        if (!acc.onboardingStarted && c.session.demo) return JsonNull.INSTANCE;
        JsonArray steps = new JsonArray();
        boolean current = false;
        for (String[] s : STEPS) {
            int id = Integer.parseInt(s[0]);
            boolean done = acc.completedSteps.contains(id) || (id == 4 && acc.emailVerified) || (id == 3 && acc.phoneVerified);
            JsonObject o = new JsonObject();
            o.addProperty("onboardingFlowActionId", id);
            o.addProperty("onboardingFlowActionName", s[1]);
            o.addProperty("onboardingActionType", s[1]);
            String status = done ? "Completed" : current ? "NotStarted" : "InProgress";
            if (!done) current = true;
            o.addProperty("status", status);
            steps.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("onboardingFlowId", 1);
        o.addProperty("onboardingFlowName", "Default");
        o.add("steps", steps);
        return o;
    }

    private JsonElement completeStep(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        int step = Json.integer(a, "stepToComplete", -1);
        boolean known = false;
        for (String[] s : STEPS) known |= Integer.parseInt(s[0]) == step;
        if (!known) throw new Accounts.Refused("InvalidStep");
        if ((step == 4 && !acc.emailVerified) || (step == 3 && !acc.phoneVerified)) throw new Accounts.Refused("StepNotVerified");
        acc.completedSteps.add(step);
        acc.onboardingStarted = true;
        return onboardingFlow(c, false);
    }

    private JsonObject createEmailVerification(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        String newEmail = Json.str(a, "emailToUpdate");
        if (newEmail != null) {
            Accounts.Account other = accounts.findByUserName(newEmail);
            if (other != null && other != acc) throw new Accounts.Refused("UserNameAlreadyExists");
            acc.userName = newEmail.trim().toLowerCase();
            acc.emailVerified = false;
        }
        acc.emailCode = accounts.newCode(6);
        log("e-mail verification code for account " + acc.id + ": " + acc.emailCode);
        return new JsonObject();
    }

    private JsonObject sendPhoneCode(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        String phone = Json.str(a, "phone1");
        if (phone == null || !phone.matches("[0-9]{5,15}")) throw new Accounts.Refused("InvalidPhoneNumber");
        acc.phone1 = phone;
        if (Json.str(a, "countryCode") != null) acc.countryCode = Json.str(a, "countryCode");
        acc.phoneVerified = false;
        acc.phoneCode = accounts.newCode(4);
        log("phone verification code for account " + acc.id + ": " + acc.phoneCode);
        return new JsonObject();
    }

    private JsonObject confirmCode(JsonObject a, Call c, boolean phone) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        String sent = Json.str(a, phone ? "fourDigits" : "passwordToCheck");
        String expected = phone ? acc.phoneCode : acc.emailCode;
        JsonObject o = new JsonObject();
        if (expected == null) {
            o.addProperty("status", "NotFound");
        } else if (expected.equals(sent)) {
            if (phone) {
                acc.phoneVerified = true;
                acc.phoneCode = null;
            } else {
                acc.emailVerified = true;
                acc.emailCode = null;
            }
            o.addProperty("status", "Verified");
        } else {
            o.addProperty("status", "NotVerified");
        }
        return o;
    }

    private JsonObject kycStatus(Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        JsonObject o = new JsonObject();
        o.addProperty("status", acc.kycStatus);
        o.addProperty("remainingTries", "NotStarted".equals(acc.kycStatus) ? 3 : 2);
        o.addProperty("shuftiProId", "kyc-" + acc.id);
        o.addProperty("url", "https://www." + baseDomain(c.host) + "/widget/kyc_docs/");
        return o;
    }

    private JsonObject kycDocsStatus(Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        JsonObject o = new JsonObject();
        o.addProperty("kycDocsStatus", acc.kycStatus);
        o.addProperty("kycDocsType", "Identity");
        JsonArray docs = new JsonArray();
        int[][] d = {{1, 1}, {2, 1}};
        for (int[] x : d) {
            JsonObject doc = new JsonObject();
            doc.addProperty("docType", x[0]);
            doc.addProperty("statusId", "Approved".equals(acc.kycStatus) ? 2 : "Pending".equals(acc.kycStatus) ? 1 : 0);
            doc.addProperty("fileId", 0);
            doc.addProperty("isMandatory", x[1] == 1);
            docs.add(doc);
        }
        o.add("documents", docs);
        return o;
    }

    private JsonObject startKyc(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        if (Json.str(a, "reference") == null) throw new Accounts.Refused("MissingReference");
        acc.kycStatus = "Pending";
        return new JsonObject();
    }

    // ---------------------------------------------------------------- dealing

    private JsonObject openDeal(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        Accounts.OpenRequest r = new Accounts.OpenRequest();
        r.buyCurrency = Json.str(a, "buyCurrency");
        r.sellCurrency = Json.str(a, "sellCurrency");
        r.amount = Json.dbl(a, "dealAmount", 0);
        r.margin = Json.dbl(a, "margin", 0);
        r.productType = Json.integer(a, "productType", Accounts.DAY_TRADE);
        r.limitRate = Json.dbl(a, "rate");
        long expiry = Json.parseDate(Json.str(a, "expiryDate"));
        r.expiry = expiry > 0 ? expiry + 86_400_000L - 1 : 0;
        r.quoteId = Json.str(a, "quoteId");
        r.stopLossRate = Json.dbl(a, "stopLossRate");
        r.takeProfitRate = Json.dbl(a, "takeProfitRate");
        r.stopLossAmount = Json.dbl(a, "stopLossAmount");
        r.takeProfitAmount = Json.dbl(a, "takeProfitAmount");
        r.guaranteedStopLoss = Json.bool(a, "hasGuaranteedStopLoss", false);
        r.marginTrading = Json.bool(a, "marginTrading", true);
        if (r.productType != Accounts.DAY_TRADE && r.productType != Accounts.PENDING_ORDER) throw new Accounts.Refused("InvalidProductType");
        Accounts.Deal d = accounts.open(c.session, r);
        return dealSummary(acc, d, "OpenDeal");
    }

    /** The deal as OpenDeal and ModifyDeal answer it. */
    private JsonObject dealSummary(Accounts.Account acc, Accounts.Deal d, String action) {
        Market.Instrument i = d.instrument;
        Double sl = accounts.stopLossRateOf(acc, d);
        Double tp = accounts.takeProfitRateOf(acc, d);
        JsonObject o = new JsonObject();
        o.addProperty("dealId", d.id);
        o.addProperty("dealDate", Json.date("dd-MMM-yy HH:mm", d.openTime));
        o.addProperty("openTimestampUNIX", (double) d.openTime);
        o.addProperty("buyCurr", d.buyCurrency());
        o.addProperty("sellCurr", d.sellCurrency());
        o.addProperty("buyAmount", Json.amount(i.round(d.buyAmount())));
        o.addProperty("sellAmount", Json.amount(i.round(d.sellAmount())));
        o.addProperty("buyIsBase", d.buy ? 1 : 0);
        o.addProperty("instrumentType", String.valueOf(i.dir));
        o.addProperty("margin", Json.money(d.margin));
        o.addProperty("marginCurr", acc.currency);
        o.addProperty("marginRequired", Json.plain2(d.margin));
        o.addProperty("rate", Json.rate(i, d.openRate));
        o.addProperty("openRate", Json.rate(i, d.openRate));
        o.addProperty("productType", d.productType);
        o.addProperty("stopLossSelectionType", d.stopLossSelectionType());
        o.addProperty("takeProfitSelectionType", d.takeProfitSelectionType());
        if (sl != null) {
            o.addProperty("slr", Json.rate(i, sl));
            String amount = Json.plain2(-accounts.amountAt(acc, d, sl));
            o.addProperty("stopLossAmount", amount);
            o.addProperty("slAmount", amount);
            o.addProperty("slAmountCurr", acc.currency);
        }
        if (tp != null) {
            o.addProperty("takeProfitRate", Json.rate(i, tp));
            o.addProperty("tpr", Json.rate(i, tp));
            String amount = Json.plain2(accounts.amountAt(acc, d, tp));
            o.addProperty("takeProfitAmount", amount);
            o.addProperty("tpAmount", amount);
            o.addProperty("tpAmountCurr", acc.currency);
        }
        if (d.productType == Accounts.PENDING_ORDER) {
            o.addProperty("expiryDate", Json.date("dd-MMM-yy", d.expiry > 0 ? d.expiry : Json.rollingUntil()));
        }
        return o;
    }

    private JsonObject modifyDeal(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        long dealId = (long) Json.dbl(a, "dealId", -1);
        Map<String, Double> limits = new LinkedHashMap<>();
        boolean clearSl = false, clearTp = false;
        for (String k : new String[]{"stopLoss", "stopLossAmount", "takeProfit", "takeProfitAmount"}) {
            if (!a.has(k)) continue;
            Double v = Json.dbl(a, k);
            // An empty value removes that limit.
            if (v == null || v == 0) {
                if (k.startsWith("stopLoss")) clearSl = true;
                else clearTp = true;
            } else {
                limits.put(k, v);
            }
        }
        Accounts.Deal d = accounts.modify(c.session, dealId, limits, clearSl, clearTp);
        return dealSummary(acc, d, "ModifyDeal");
    }

    private JsonObject closeDeals(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        JsonArray closed = new JsonArray();
        JsonArray notClosed = new JsonArray();
        double total = 0;
        boolean showRateUs = false;
        JsonElement deals = a.get("deals");
        if (deals == null || !deals.isJsonArray()) throw new Accounts.Refused("NoDeals");
        for (JsonElement e : deals.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject req = e.getAsJsonObject();
            Double id = Json.dbl(req, "dealId");
            try {
                if (id == null) throw new Accounts.Refused("DealNotFound");
                Accounts.ClosedDeal cd = accounts.close(c.session, id.longValue(), Json.str(req, "quoteId"));
                closed.add(closedSummary(acc, cd));
                total += cd.pl;
                showRateUs |= cd.pl > 0 && System.currentTimeMillis() >= acc.rateUsCoolDownUntil;
            } catch (Accounts.Refused r) {
                JsonObject n = new JsonObject();
                n.addProperty("dealId", id == null ? 0 : id.longValue());
                n.addProperty("error", r.error);
                notClosed.add(n);
            }
        }
        JsonObject o = new JsonObject();
        o.add("closedList", closed);
        o.add("notClosedList", notClosed);
        o.addProperty("totalClosedValueCaption", Json.money(Accounts.round2(total)) + " " + acc.currency);
        o.addProperty("showRateUs", showRateUs);
        return o;
    }

    private JsonObject closedSummary(Accounts.Account acc, Accounts.ClosedDeal cd) {
        Accounts.Deal d = cd.deal;
        Market.Instrument i = d.instrument;
        JsonObject o = new JsonObject();
        o.addProperty("dealId", d.id);
        o.addProperty("productType", d.productType);
        o.addProperty("symbol", i.symbol);
        o.addProperty("buyAmount", Json.amount(i.round(d.buyAmount())) + " " + d.buyCurrency());
        o.addProperty("sellAmount", Json.amount(i.round(d.sellAmount())) + " " + d.sellCurrency());
        o.addProperty("margin", Json.money(d.margin));
        o.addProperty("marginInAbc", d.margin);
        o.addProperty("openRate", Json.rate(i, d.openRate));
        if (d.productType == Accounts.DAY_TRADE) {
            o.addProperty("closeRate", Json.rate(i, cd.closeRate));
            o.addProperty("closeValue", Json.money(cd.pl));
        } else {
            o.addProperty("expiryDate", Json.date("dd-MMM-yy", d.expiry > 0 ? d.expiry : Json.rollingUntil()));
            Double sl = accounts.stopLossRateOf(acc, d);
            if (sl != null) o.addProperty("stopLossRate", Json.rate(i, sl));
        }
        o.addProperty("easyCancellationDeal", false);
        o.addProperty("easyCancellationExecuted", false);
        return o;
    }

    private JsonObject closedPositions(JsonObject a, Call c) throws Accounts.Refused {
        Accounts.Account acc = accounts.requireUser(c.session);
        long from = Json.parseDate(Json.str(a, "fromDate"));
        long to = Json.parseDate(Json.str(a, "toDate"));
        if (to > 0) to += 86_400_000L - 1;
        int start = Math.max(0, Json.integer(a, "start", 0));
        int length = Json.integer(a, "length", 50);
        boolean ascending = false;
        if (a.has("order") && a.get("order").isJsonArray() && a.getAsJsonArray("order").size() > 0
                && a.getAsJsonArray("order").get(0).isJsonObject()) {
            ascending = "asc".equalsIgnoreCase(Json.str(a.getAsJsonArray("order").get(0).getAsJsonObject(), "dir"));
        }
        List<Accounts.ClosedDeal> dayTrades = new ArrayList<>();
        List<Accounts.ClosedDeal> limits = new ArrayList<>();
        for (Accounts.ClosedDeal cd : accounts.closedDeals(acc, c.session.demo)) {
            if (from > 0 && cd.closeTime < from) continue;
            if (to > 0 && cd.closeTime > to) continue;
            (cd.deal.productType == Accounts.DAY_TRADE ? dayTrades : limits).add(cd);
        }
        Comparator<Accounts.ClosedDeal> byClose = Comparator.comparingLong(x -> x.closeTime);
        if (!ascending) byClose = byClose.reversed();
        dayTrades.sort(byClose);
        limits.sort(byClose);
        JsonObject o = new JsonObject();
        o.add("dayTrading", page(acc, dayTrades, start, length, true));
        o.add("limit", page(acc, limits, start, length, false));
        o.add("option", emptyPage());
        o.add("usv", emptyPage());
        return o;
    }

    private JsonObject emptyPage() {
        JsonObject p = new JsonObject();
        p.add("closedPositions", new JsonArray());
        p.addProperty("recordsFiltered", 0);
        p.addProperty("recordsTotal", 0);
        return p;
    }

    private JsonObject page(Accounts.Account acc, List<Accounts.ClosedDeal> list, int start, int length, boolean dayTrade) {
        JsonArray rows = new JsonArray();
        int end = length > 0 ? Math.min(list.size(), start + length) : list.size();
        for (int k = start; k < end; k++) {
            Accounts.ClosedDeal cd = list.get(k);
            Accounts.Deal d = cd.deal;
            Market.Instrument i = d.instrument;
            JsonObject r = new JsonObject();
            r.addProperty("dealId", d.id);
            r.addProperty("symbol", i.symbol);
            r.addProperty("details", (d.buy ? "Buy " : "Sell ") + Json.amount(d.amount) + " " + i.base);
            r.addProperty("closeDate", Json.date("dd-MMM-yy HH:mm", cd.closeTime));
            r.addProperty("openDate", Json.date("dd-MMM-yy HH:mm", d.openTime));
            r.addProperty("closeReasonId", cd.reasonId);
            r.addProperty("closeReason", cd.reason);
            if (dayTrade) {
                r.addProperty("profitLoss", Json.plain2(cd.pl) + " " + acc.currency);
                r.addProperty("openRate", d.openRate);
                r.addProperty("closeRate", cd.closeRate);
                r.addProperty("isProtectedDealExecuted", false);
            } else {
                r.addProperty("limitRate", Json.rate(i, d.openRate));
            }
            rows.add(r);
        }
        JsonObject p = new JsonObject();
        p.add("closedPositions", rows);
        p.addProperty("recordsFiltered", list.size());
        p.addProperty("recordsTotal", list.size());
        return p;
    }

    private JsonObject minMaxBounds(JsonObject a, Call c) throws Accounts.Refused {
        // The nearest a limit may sit to the current rate is 10 pips; the farthest is 10% away.
        if (a.has("dealsSet")) {
            Accounts.Account acc = accounts.requireUser(c.session);
            JsonObject o = new JsonObject();
            for (String id : Json.strings(a.get("dealsSet"))) {
                Accounts.Deal d = null;
                for (Accounts.Deal x : accounts.openDeals(acc, c.session.demo)) if (String.valueOf(x.id).equals(id)) d = x;
                if (d == null) continue;
                Market.Instrument i = d.instrument;
                double rate = accounts.closeRate(d);
                // The app reads each bound as a percentage off the close rate: rate * (1 + bound / 100); the
                // min of each pair is the nearest the limit may sit, the max the farthest.
                double near = 10 * i.pip() / rate * 100;
                JsonObject b = new JsonObject();
                if (d.buy) {
                    b.addProperty("minSL", -near);
                    b.addProperty("maxSL", -10.0);
                    b.addProperty("minTP", near);
                    b.addProperty("maxTP", 10.0);
                } else {
                    b.addProperty("minSL", near);
                    b.addProperty("maxSL", 10.0);
                    b.addProperty("minTP", -near);
                    b.addProperty("maxTP", -10.0);
                }
                o.add(id, b);
            }
            return o;
        }
        Market.Instrument i = market.pairOf(Json.str(a, "baseCurrency"), Json.str(a, "nonBaseCurrency"));
        if (i == null) throw new Accounts.Refused("InvalidInstrument");
        // The ticket reads minSL / minTP in pips and maxSL / maxTP as a percentage of the rate.
        JsonObject o = new JsonObject();
        o.addProperty("minSL", 10.0);
        o.addProperty("maxSL", 10.0);
        o.addProperty("minTP", 10.0);
        o.addProperty("maxTP", 10.0);
        return o;
    }

    static void log(String s) {
        System.out.println("[stub-server] " + s);
    }
}
