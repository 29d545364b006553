// Helpers for the stand-in servers: reading request arguments leniently (the app sends numbers
// and booleans both bare and as strings) and formatting figures the way the app parses them.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class Json {

    private Json() {
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static Double dbl(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double dbl(JsonObject o, String key, double dflt) {
        Double d = dbl(o, key);
        return d == null ? dflt : d;
    }

    static int integer(JsonObject o, String key, int dflt) {
        Double d = dbl(o, key);
        return d == null ? dflt : d.intValue();
    }

    static Boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) return null;
        return "true".equalsIgnoreCase(s.trim()) || "1".equals(s.trim());
    }

    static boolean bool(JsonObject o, String key, boolean dflt) {
        Boolean b = bool(o, key);
        return b == null ? dflt : b;
    }

    /** The strings of an array argument; nested arrays (as the hubs send them) are flattened. */
    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.addAll(strings(x));
        } else if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
        return out;
    }

    static JsonArray array(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonObject error(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("error", name);
        return o;
    }

    static JsonPrimitive num(double d) {
        return new JsonPrimitive(d);
    }

    private static DecimalFormat format(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /** 1234.5 gives "1,234.50". */
    static String money(double v) {
        return format("#,##0.00").format(v);
    }

    /** 1234.5 gives "1234.50". */
    static String plain2(double v) {
        return format("0.00").format(v);
    }

    /** 1000 gives "1,000", 1000.5 gives "1,000.5". */
    static String amount(double v) {
        return format("#,##0.########").format(v);
    }

    static String rate(Market.Instrument i, double v) {
        StringBuilder p = new StringBuilder("0");
        if (i.decimalPlaces > 0) p.append('.');
        for (int k = 0; k < i.decimalPlaces; k++) p.append('0');
        return format(p.toString()).format(v);
    }

    static String date(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    /** Parses a date the app sent in any of the forms it uses; -1 when none fits. */
    static long parseDate(String s) {
        if (s == null) return -1;
        String[] patterns = {"MM/dd/yyyy HH:mm", "MM/dd/yyyy", "dd-MMM-yy", "dd-MMMM-yy", "dd/MM/yy", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            f.setLenient(false);
            try {
                return f.parse(s.trim()).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return -1;
    }

    /** End of the next day, GMT: a day trade rolls over there. */
    static long rollingUntil() {
        long day = 86_400_000L;
        return (System.currentTimeMillis() / day + 2) * day - 1;
    }
}
