/*
 * Binds the fragment_tutorial_entry layout, a LinearLayout root holding one required RecyclerView,
 * to final fields. Both inflate paths end in bind, which finds the RecyclerView by id and throws a
 * NullPointerException that names that id if it is absent.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class FragmentTutorialEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentMyAccountSettingsRecyclerView;

  private FragmentTutorialEntryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentMyAccountSettingsRecyclerView) {
    this.rootView = rootView;
    this.fragmentMyAccountSettingsRecyclerView = fragmentMyAccountSettingsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_tutorial_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only id that can be reported is the RecyclerView's. A root that is
   * not a LinearLayout fails at the final cast with ClassCastException.
   */
  @NonNull
  public static FragmentTutorialEntryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragment_my_account_settings_recycler_view;
      RecyclerView fragmentMyAccountSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyAccountSettingsRecyclerView == null) {
        break missingId;
      }

      // Reached only after the null check passed, so the @NonNull on the public field holds for
      // every instance.
      return new FragmentTutorialEntryBinding((LinearLayout) rootView,
          fragmentMyAccountSettingsRecyclerView);
    }
    // Converts the failed id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
