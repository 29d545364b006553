// Stands in for Google's sign-in service on the device: the Play-services sign-in screen that
// GoogleSignInClient.getSignInIntent() opens (SignInHubActivity, which needs Play services and a
// Google account, neither of which exists under Robolectric) and the ID tokens Google issues.
// A test plays the user: it hands the app's sign-in request and the Google account picked to
// signIn(...), and gets back the result intent that screen returns to the app.
package stubs.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleSignInService {

    /** Google account id (the token's subject) per e-mail address, issued on first sign-in. */
    private final Map<String, String> accountIds = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** The ID token Google gives for this Google account (the same account gets the same token here). */
    public String idToken(String email) {
        return "google-id-token." + accountId(email);
    }

    private String accountId(String email) {
        return accountIds.computeIfAbsent(email.trim().toLowerCase(Locale.ROOT), e -> {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 21; i++) sb.append(random.nextInt(10));
            return sb.toString();
        });
    }

    /**
     * Answers the app's sign-in request as the sign-in screen does when the user picks the Google
     * account {@code email}: the signed-in account with its ID token, and a success status.
     */
    public Intent signIn(Intent request, String email, String givenName, String familyName) {
        if (request == null || request.getComponent() == null
                || !request.getComponent().getClassName().endsWith(".SignInHubActivity")) {
            throw new IllegalArgumentException("not a Google sign-in request: " + request);
        }
        String id = accountId(email);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken(email), email,
                givenName + " " + familyName, givenName, familyName, null,
                System.currentTimeMillis() / 1000 + 3600, id,
                new HashSet<>(Arrays.asList(new Scope("openid"), new Scope("email"), new Scope("profile"))));
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
