/*
 * Binds the log screen's layout, a ScrollView wrapping a single TextView, so callers get both as
 * typed fields. inflate loads R.layout.activity_log and bind checks that the one required child is
 * present.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activityLogTextview;

  private ActivityLogBinding(@NonNull ScrollView rootView, @NonNull TextView activityLogTextview) {
    this.rootView = rootView;
    this.activityLogTextview = activityLogTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching, if requested, happens in the next
    // step, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.activity_log_textview;
      TextView activityLogTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityLogTextview == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type fails this cast with ClassCastException.
      return new ActivityLogBinding((ScrollView) rootView, activityLogTextview);
    }
    // Reached only when activity_log_textview was not found; the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
