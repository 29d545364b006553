/*
 * Gives typed references to the RelativeLayout root of the fragment_notifications layout and its
 * two required children, a LinearLayout and a RecyclerView. inflate creates the layout and passes
 * the root to bind. bind checks both ids in turn and builds the instance through the private
 * constructor only if both exist.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentNotificationsProgressIndicator;

  @NonNull
  public final RecyclerView fragmentNotificationsRecyclerView;

  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentNotificationsProgressIndicator,
      @NonNull RecyclerView fragmentNotificationsRecyclerView) {
    this.rootView = rootView;
    this.fragmentNotificationsProgressIndicator = fragmentNotificationsProgressIndicator;
    this.fragmentNotificationsRecyclerView = fragmentNotificationsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the explicit addView attaches the root, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the first lookup fails, id still holds fragment_notifications_progress_indicator and the
    // recycler view is never looked up; the code after this block runs only on such a break.
    missingId: {
      id = R.id.fragment_notifications_progress_indicator;
      LinearLayout fragmentNotificationsProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationsProgressIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_recycler_view;
      RecyclerView fragmentNotificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationsRecyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new FragmentNotificationsBinding((RelativeLayout) rootView,
          fragmentNotificationsProgressIndicator, fragmentNotificationsRecyclerView);
    }
    // The exception message carries the resource name of the one id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
