/*
 * Binds a ConstraintLayout screen that holds four required buttons, one logout and three user
 * login buttons. inflate creates the tree, and bind looks each button up by ID in fixed order. It
 * stops at the first missing one and throws NullPointerException with its resource name; otherwise
 * it returns a binding whose final fields point at those buttons.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class TestOneSignalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button logoutOneSignal;

  @NonNull
  public final Button user1Login;

  @NonNull
  public final Button user2Login;

  @NonNull
  public final Button user3Login;

  private TestOneSignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button logoutOneSignal, @NonNull Button user1Login, @NonNull Button user2Login,
      @NonNull Button user3Login) {
    this.rootView = rootView;
    this.logoutOneSignal = logoutOneSignal;
    this.user1Login = user1Login;
    this.user2Login = user2Login;
    this.user3Login = user3Login;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestOneSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestOneSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; addView follows
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.test_one_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestOneSignalBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so when a null result breaks out of missingId the
    // exception reports that view.
    int id;
    missingId: {
      id = R.id.logout_one_signal;
      Button logoutOneSignal = ViewBindings.findChildViewById(rootView, R.id.logout_one_signal);
      if (logoutOneSignal == null) {
        break missingId;
      }

      // Lookup order is the logout button, then user1_login, user2_login, user3_login; if
      // user2_login is missing, user3_login is never checked.
      id = R.id.user1_login;
      Button user1Login = ViewBindings.findChildViewById(rootView, R.id.user1_login);
      if (user1Login == null) {
        break missingId;
      }

      id = R.id.user2_login;
      Button user2Login = ViewBindings.findChildViewById(rootView, R.id.user2_login);
      if (user2Login == null) {
        break missingId;
      }

      id = R.id.user3_login;
      Button user3Login = ViewBindings.findChildViewById(rootView, R.id.user3_login);
      if (user3Login == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after every button is found.
      return new TestOneSignalBinding((ConstraintLayout) rootView, logoutOneSignal, user1Login,
          user2Login, user3Login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
