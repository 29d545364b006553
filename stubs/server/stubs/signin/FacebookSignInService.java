// Stands in for Facebook's login screen on the device: com.facebook.FacebookActivity, which the
// Facebook SDK's LoginManager opens and which logs the user in through the Facebook app or
// facebook.com's login dialog (neither exists under Robolectric), and the access token Facebook
// issues. A test plays the user: it hands the app's login request and the Facebook account to
// signIn(...), and gets back the result intent FacebookActivity returns to the app. The user and the
// token are kept by the Graph API stand-in (stubs.server.FacebookGraph), which answers /me for them.
package stubs.signin;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;

import java.util.Collections;
import java.util.Date;

import stubs.server.FacebookGraph;

public final class FacebookSignInService {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final FacebookGraph graph;

    public FacebookSignInService(FacebookGraph graph) {
        this.graph = graph;
    }

    /** The access token Facebook gives the app for this Facebook account (the same account gets the same token here). */
    public String accessToken(String email) {
        return graph.accessToken(email);
    }

    /**
     * Answers the app's login request as FacebookActivity does when the user logs in with the
     * Facebook account {@code email} and grants every permission asked for: a token result for
     * the request, carrying the user's access token.
     */
    public Intent signIn(Intent request, String email, String firstName, String lastName) {
        if (request == null || request.getComponent() == null
                || !"com.facebook.FacebookActivity".equals(request.getComponent().getClassName())) {
            throw new IllegalArgumentException("not a Facebook login request: " + request);
        }
        Bundle extras = request.getBundleExtra("com.facebook.LoginFragment:Request");
        extras.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request login = extras.getParcelable("request");
        FacebookGraph.User user = graph.logIn(email, firstName, lastName, login.getPermissions());
        Date now = new Date();
        AccessToken token = new AccessToken(user.token, login.getApplicationId(), user.id, login.getPermissions(),
                Collections.emptySet(), Collections.emptySet(), AccessTokenSource.WEB_VIEW,
                new Date(now.getTime() + 60 * DAY), now, new Date(now.getTime() + 90 * DAY), "facebook");
        Bundle result = new Bundle();
        result.putParcelable("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(login, token));
        return new Intent().putExtras(result);
    }
}
