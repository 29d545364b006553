// Stands in for Facebook's Graph API on graph.facebook.com: the /me node that the app (and the
// Facebook SDK's own profile fetch) reads after a Facebook login, answered for the access tokens that
// Facebook's login issued, with the user's fields that the token's permissions allow. The users and
// their tokens are kept here; stubs/signin/FacebookSignInService (Facebook's login screen) signs
// users in through logIn(...). Every other Graph path answers Graph's own "unsupported request" error.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FacebookGraph {

    public static final String HOST = "graph.facebook.com";

    /** A Facebook user: app-scoped id, profile, the permissions granted to the app and the access token. */
    public static final class User {
        public final String id;
        public final String email;
        public final String token;
        public volatile String firstName;
        public volatile String lastName;
        public final Set<String> permissions = ConcurrentHashMap.newKeySet();

        User(String id, String email, String token) {
            this.id = id;
            this.email = email;
            this.token = token;
        }
    }

    private final Map<String, User> byEmail = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    static boolean handles(String host) {
        String h = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
        return HOST.equals(h);
    }

    /** The Facebook user with this e-mail address, made on first use (the same user keeps the same token). */
    public User user(String email) {
        return byEmail.computeIfAbsent(email.trim().toLowerCase(Locale.ROOT), e -> {
            String id = digits(16);
            User u = new User(id, e, "facebook-access-token." + id + "." + digits(12));
            byToken.put(u.token, u);
            return u;
        });
    }

    /** The access token Facebook gives the app for this user. */
    public String accessToken(String email) {
        return user(email).token;
    }

    /** The user logs in to the app with Facebook, with these names, granting these permissions. */
    public User logIn(String email, String firstName, String lastName, Collection<String> granted) {
        User u = user(email);
        u.firstName = firstName;
        u.lastName = lastName;
        u.permissions.addAll(granted);
        return u;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        for (int i = 1; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** GET [/vX.Y]/me?fields=...&access_token=...; any other path is refused as Graph refuses it. */
    void http(HttpExchange ex, String path, Map<String, List<String>> query) throws IOException {
        String node = path.replaceFirst("^/v\\d+\\.\\d+", "").replaceAll("/+$", "");
        if (!"/me".equals(node) || !"GET".equalsIgnoreCase(ex.getRequestMethod())) {
            Http.json(ex, 400, error("Unsupported " + ex.getRequestMethod().toLowerCase(Locale.ROOT) + " request.",
                    "GraphMethodException", 100));
            return;
        }
        User u = byToken.get(String.valueOf(SignalR.first(query, "access_token")));
        // A token is good once its user has logged in to the app with it.
        if (u == null || u.permissions.isEmpty()) {
            Http.json(ex, 400, error("Invalid OAuth access token - Cannot parse access token", "OAuthException", 190));
            return;
        }
        String fields = SignalR.first(query, "fields");
        JsonObject me = new JsonObject();
        for (String f : (fields == null || fields.isEmpty() ? "id,name" : fields).split(",")) {
            switch (f.trim()) {
                case "id": me.addProperty("id", u.id); break;
                case "name": me.addProperty("name", u.firstName + " " + u.lastName); break;
                case "first_name": me.addProperty("first_name", u.firstName); break;
                case "last_name": me.addProperty("last_name", u.lastName); break;
                // The e-mail address only with the email permission; fields the user has no value for are left out.
                case "email": if (u.permissions.contains("email")) me.addProperty("email", u.email); break;
                default: break;
            }
        }
        Http.json(ex, 200, me);
    }

    private static JsonObject error(String message, String type, int code) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("type", type);
        e.addProperty("code", code);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }
}
