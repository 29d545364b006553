/*
 * Connects the item-selection screen's layout to typed fields. inflate builds the tree from
 * R.layout.activity_item_selection and passes its root to bind. bind resolves a title text view,
 * back button, logo image, RecyclerView and a nested RelativeLayout by id. Any absent view stops
 * binding with a NullPointerException naming that id, so a returned instance has every field set,
 * and getRoot returns the outer LinearLayout.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ActivityItemSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView activityItemSelectionTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recyclerViewItemSelection;

  @NonNull
  public final RelativeLayout relativeLayout;

  private ActivityItemSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView activityItemSelectionTitle, @NonNull ImageView backButton,
      @NonNull ImageView logo, @NonNull RecyclerView recyclerViewItemSelection,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.activityItemSelectionTitle = activityItemSelectionTitle;
    this.backButton = backButton;
    this.logo = logo;
    this.recyclerViewItemSelection = recyclerViewItemSelection;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The caller adds the returned root to a
    // hierarchy, or sets it as content, itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take LayoutParams suited to that parent without
    // being added twice; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_item_selection, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemSelectionBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Checks run title, back_button, logo, recycler view, then relativeLayout. The value left in
    // id when a check fails is the one reported, so only the earliest missing view appears in the
    // message.
    missingId: {
      id = R.id.activity_item_selection_title;
      CustomTextView activityItemSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityItemSelectionTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recycler_view_item_selection;
      RecyclerView recyclerViewItemSelection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItemSelection == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up but cast to LinearLayout, which throws
      // ClassCastException if the layout's root is another type.
      return new ActivityItemSelectionBinding((LinearLayout) rootView, activityItemSelectionTitle,
          backButton, logo, recyclerViewItemSelection, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
