/*
 * View-binding holder for the closed-deals summary layout, which needs only one child: a
 * RecyclerView found by id under a LinearLayout root. inflate inflates without attaching, adds the
 * root to parent if asked, then passes it to bind. bind either returns the holder or throws
 * NullPointerException naming the missing id.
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

public final class FragmentSummaryClosedDealsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentClosedDealsRecyclerView;

  private FragmentSummaryClosedDealsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentClosedDealsRecyclerView) {
    this.rootView = rootView;
    this.fragmentClosedDealsRecyclerView = fragmentClosedDealsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryClosedDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryClosedDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException. With it
    // false, parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_summary_closed_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryClosedDealsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the single check jump to the shared error path below; falling
    // through to the return skips that path.
    missingId: {
      id = R.id.fragment_closed_deals_recycler_view;
      RecyclerView fragmentClosedDealsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClosedDealsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when the RecyclerView is present.
      return new FragmentSummaryClosedDealsBinding((LinearLayout) rootView,
          fragmentClosedDealsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
