// Stand-in for the broker web site's parts the app reads: list/errors.json (error texts by
// error id), list/legal-documents.json (legal documents per culture), the legal documents
// themselves, the token redirection api/authaction/redirection/?ut=, and the widget/ pages the
// app opens in web views (deposit, withdraw, kyc_docs, account_transactions, required_fields,
// suitability_test, ...) as plain HTML that act on the session named by the app's "auth" cookie.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Pages {

    /** Error id (as the app lowercases it) and message, for the back end and the options platform. */
    static final String[][] ERRORS = {
            {"default", "Something went wrong. Please try again."},
            {"generalerror", "Something went wrong. Please try again."},
            {"error_default", "Something went wrong. Please try again."},
            {"1", "Something went wrong. Please try again."},
            {"unknownaction", "This request is not supported."},
            {"applicationisnotloggedin", "Your session has ended. Please log in again."},
            {"invalidsession", "Your session has ended. Please log in again."},
            {"invalidusernameorpassword", "The e-mail or password is incorrect."},
            {"usernamealreadyexists", "An account with this e-mail already exists."},
            {"socialusernotfound", "No account is linked to this social login."},
            {"63", "No account is linked to this social login."},
            {"missingusername", "Please enter your e-mail."},
            {"invalidpassword", "The password must have at least 6 characters."},
            {"termsnotaccepted", "Please accept the terms and conditions."},
            {"usernotfound", "No account was found for this e-mail."},
            {"passwordsdonotmatch", "The new passwords do not match."},
            {"passwordreused", "The new password must differ from the current one."},
            {"7", "Your password has expired. Please choose a new one."},
            {"12000", "A new version of the app is available."},
            {"invalidinstrument", "This instrument is not available."},
            {"invalidamount", "Please enter a valid amount."},
            {"invalidrate", "Please enter a valid rate."},
            {"quoteexpired", "The price has changed. Please try again."},
            {"insufficientfunds", "You don't have enough free margin for this trade."},
            {"invalidstoploss", "The stop loss must be on the losing side of the rate."},
            {"invalidtakeprofit", "The take profit must be on the winning side of the rate."},
            {"dealnotfound", "This trade is no longer open."},
            {"invalidproducttype", "This trade type is not available."},
            {"nodeals", "No trades were given."},
            {"missingplayerid", "No device id was given."},
            {"invalidsocialmediatype", "This social login is not supported."},
            {"invalidstep", "This onboarding step does not exist."},
            {"stepnotverified", "Please verify this step first."},
            {"invalidphonenumber", "Please enter a valid phone number."},
            {"414", "Please enter a valid mobile number of 5 to 15 digits."},
            {"417", "Please enter a valid country code."},
            {"406", "Please enter a valid street address."},
            {"407", "Please enter a valid city."},
            {"432", "The verification code is not correct. Please check it and try again."},
            {"missingreference", "No reference was given."},
    };

    /** Options-platform errors, keyed by the numeric errorCode it returns. */
    static final String[][] ORE_ERRORS = {
            {"default", "The options platform could not complete the request."},
            {"1001", "Your session on the options platform has ended."},
            {"1002", "This product is not available."},
            {"1003", "Please enter an amount within the allowed range."},
            {"1004", "You don't have enough balance for this trade."},
            {"1005", "This position is no longer open."},
            {"1006", "The take profit rate is not valid."},
    };

    private static final String[] LEGAL = {"risk-disclaimer", "privacy-policy", "client-agreement",
            "product-disclosure-statement", "financial-services-guide", "refer-friend-terms", "dealcancellation",
            "easytrade-terms-and-conditions", "rolling-fees-list", "cookies"};

    private final Accounts accounts;

    Pages(Accounts accounts) {
        this.accounts = accounts;
    }

    static JsonObject errors(boolean ore, String language) {
        JsonObject o = new JsonObject();
        for (String[] e : ore ? ORE_ERRORS : ERRORS) {
            JsonObject m = new JsonObject();
            m.addProperty("message", e[1]);
            m.addProperty("language", language == null || language.isEmpty() ? "en" : language);
            o.add(e[0], m);
        }
        return o;
    }

    /** Each culture's documents; the version is the terms version new accounts accept. */
    static JsonObject legalDocuments(String host, String culture, String language) {
        JsonObject o = new JsonObject();
        String lang = language == null || language.isEmpty() ? "en" : language;
        for (String c : new String[]{"au", "eu", "int", "syc"}) {
            if (culture != null && !culture.isEmpty() && !c.equalsIgnoreCase(culture)) continue;
            JsonObject docs = new JsonObject();
            for (String d : LEGAL) {
                JsonObject doc = new JsonObject();
                doc.addProperty("version", "1");
                doc.addProperty("file", d + ".pdf");
                doc.addProperty("link", "https://" + host + "/legal/" + c + "/" + lang + "/" + d + ".pdf");
                docs.add(d, doc);
            }
            o.add(c, docs);
        }
        return o;
    }

    /** The session the page belongs to: ?sid=, or the "auth" cookie the app's web views set. */
    Accounts.Session session(Map<String, List<String>> query, List<String> cookies) {
        List<String> sid = query.get("sid");
        if (sid != null && !sid.isEmpty()) return accounts.session(sid.get(0));
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (!p.startsWith("auth=")) continue;
                try {
                    String json = URLDecoder.decode(p.substring(5), StandardCharsets.UTF_8);
                    JsonObject auth = JsonParser.parseString(json).getAsJsonObject();
                    return accounts.session(Json.str(auth, "sessionId"));
                } catch (RuntimeException ignored) {
                    // not the app's cookie
                }
            }
        }
        return null;
    }

    /** Renders the widget page at path (after "widget/"), acting on the query where it is a form. */
    String widget(String page, Map<String, List<String>> query, Accounts.Session s) {
        String name = page.replaceAll("/+$", "");
        Map<String, String> q = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            if (!e.getValue().isEmpty()) q.put(e.getKey(), e.getValue().get(0));
        }
        StringBuilder body = new StringBuilder();
        Accounts.Account acc = s == null ? null : s.account;
        switch (name) {
            case "market_deposit":
            case "deposit":
            case "withdraw":
                if (acc == null) return html(title(name), "<p>Please log in to manage your funds.</p>");
                boolean deposit = !name.equals("withdraw");
                if (q.containsKey("amount")) {
                    try {
                        double amount = Double.parseDouble(q.get("amount"));
                        if (deposit) accounts.deposit(acc, s.demo, amount);
                        else accounts.withdraw(acc, s.demo, amount);
                        body.append("<p id=\"result\">").append(deposit ? "Deposited " : "Withdrew ")
                                .append(Json.money(amount)).append(' ').append(acc.currency).append(".</p>");
                    } catch (NumberFormatException | Accounts.Refused e) {
                        body.append("<p id=\"result\">Refused: ").append(e instanceof Accounts.Refused
                                ? ((Accounts.Refused) e).error : "InvalidAmount").append("</p>");
                    }
                }
                Accounts.Figures f = accounts.figures(acc, acc.book(s.demo));
                body.append("<p>Balance: <span id=\"balance\">").append(Json.money(f.balance)).append("</span> ")
                        .append(acc.currency).append("</p><p>Free margin: ").append(Json.money(f.freeMargin)).append("</p>")
                        .append("<form method=\"get\"><input name=\"amount\" type=\"number\" step=\"0.01\">")
                        .append("<button type=\"submit\">").append(deposit ? "Deposit" : "Withdraw").append("</button></form>");
                return html(title(name), body.toString());
            case "account_transactions":
                if (acc == null) return html(title(name), "<p>Please log in to see your transactions.</p>");
                body.append("<table id=\"transactions\"><tr><th>Deal</th><th>Instrument</th><th>Closed</th><th>Reason</th><th>P/L</th></tr>");
                for (Accounts.ClosedDeal c : accounts.closedDeals(acc, s.demo)) {
                    body.append("<tr><td>").append(c.deal.id).append("</td><td>").append(c.deal.instrument.symbol)
                            .append("</td><td>").append(Json.date("dd-MMM-yy HH:mm", c.closeTime)).append("</td><td>")
                            .append(c.reason).append("</td><td>").append(Json.money(c.pl)).append(' ').append(acc.currency)
                            .append("</td></tr>");
                }
                return html(title(name), body.append("</table>").toString());
            case "kyc_docs":
                if (acc == null) return html(title(name), "<p>Please log in to upload documents.</p>");
                if ("1".equals(q.get("submit"))) acc.kycStatus = "Pending";
                return html(title(name), "<p>Verification status: <span id=\"kyc\">" + acc.kycStatus + "</span></p>"
                        + "<form method=\"get\"><input type=\"hidden\" name=\"submit\" value=\"1\"><button>Submit documents</button></form>");
            case "required_fields":
                if (acc == null) return html(title(name), "<p>Please log in.</p>");
                body.append("<ul id=\"missing\">");
                if (acc.firstName.isEmpty()) body.append("<li>First name</li>");
                if (acc.lastName.isEmpty()) body.append("<li>Last name</li>");
                if (acc.phone1.isEmpty()) body.append("<li>Phone</li>");
                if (acc.countryId == 0) body.append("<li>Country</li>");
                return html(title(name), body.append("</ul>").toString());
            case "suitability_test":
            case "appropriateness_test":
                if (acc == null) return html(title(name), "<p>Please log in.</p>");
                int step = name.equals("suitability_test") ? 2 : 1;
                if ("1".equals(q.get("passed"))) acc.completedSteps.add(step);
                return html(title(name), "<p>Status: <span id=\"test\">" + (acc.completedSteps.contains(step) ? "Passed" : "Not taken")
                        + "</span></p><form method=\"get\"><input type=\"hidden\" name=\"passed\" value=\"1\"><button>Submit answers</button></form>");
            default:
                return html(title(name), "<p>" + title(name) + (q.containsKey("instrument") ? " for " + esc(q.get("instrument")) : "") + "</p>");
        }
    }

    static String title(String name) {
        String t = name.replace('_', ' ').replace('/', ' ').trim();
        return t.isEmpty() ? "Page" : Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
