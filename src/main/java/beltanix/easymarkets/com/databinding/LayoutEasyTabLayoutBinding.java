/*
 * Gives typed access to the views of the layout_easy_tab_layout resource: two TabLayout rows, each
 * with its own LinearLayout wrapper, and a "more" container with an action image and label. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by id and either returns a binding with every field set or throws. A binding therefore
 * never holds a null view, and its fields cannot be reassigned after construction.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import beltanix.easymarkets.com.R;

public final class LayoutEasyTabLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot. bind casts the root to LinearLayout, so a
   * root of any other class fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout easyTabLayoutMore;

  @NonNull
  public final AppCompatImageView easyTabsActionImg;

  @NonNull
  public final TextView easyTabsActionLabel;

  @NonNull
  public final TabLayout easyTabsRow1;

  @NonNull
  public final LinearLayout easyTabsRow1Wrapper;

  @NonNull
  public final TabLayout easyTabsRow2;

  @NonNull
  public final LinearLayout easyTabsRow2Wrapper;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LayoutEasyTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout easyTabLayoutMore, @NonNull AppCompatImageView easyTabsActionImg,
      @NonNull TextView easyTabsActionLabel, @NonNull TabLayout easyTabsRow1,
      @NonNull LinearLayout easyTabsRow1Wrapper, @NonNull TabLayout easyTabsRow2,
      @NonNull LinearLayout easyTabsRow2Wrapper) {
    this.rootView = rootView;
    this.easyTabLayoutMore = easyTabLayoutMore;
    this.easyTabsActionImg = easyTabsActionImg;
    this.easyTabsActionLabel = easyTabsActionLabel;
    this.easyTabsRow1 = easyTabsRow1;
    this.easyTabsRow1Wrapper = easyTabsRow1Wrapper;
    this.easyTabsRow2 = easyTabsRow2;
    this.easyTabsRow2Wrapper = easyTabsRow2Wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEasyTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEasyTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps inflating and attaching as separate steps,
    // while parent is still used to build the root's layout params. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_easy_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEasyTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and the first null result breaks out with id still holding
    // that view's id. For example, if easy_tabs_row1 is absent, the three lookups before it
    // succeed, id ends as R.id.easy_tabs_row1, and that id is the one reported.
    missingId: {
      id = R.id.easy_tab_layout_more;
      LinearLayout easyTabLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (easyTabLayoutMore == null) {
        break missingId;
      }

      id = R.id.easy_tabs_action_img;
      AppCompatImageView easyTabsActionImg = ViewBindings.findChildViewById(rootView, id);
      if (easyTabsActionImg == null) {
        break missingId;
      }

      id = R.id.easy_tabs_action_label;
      TextView easyTabsActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (easyTabsActionLabel == null) {
        break missingId;
      }

      id = R.id.easy_tabs_row1;
      TabLayout easyTabsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (easyTabsRow1 == null) {
        break missingId;
      }

      id = R.id.easy_tabs_row1_wrapper;
      LinearLayout easyTabsRow1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (easyTabsRow1Wrapper == null) {
        break missingId;
      }

      id = R.id.easy_tabs_row2;
      TabLayout easyTabsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (easyTabsRow2 == null) {
        break missingId;
      }

      id = R.id.easy_tabs_row2_wrapper;
      LinearLayout easyTabsRow2Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (easyTabsRow2Wrapper == null) {
        break missingId;
      }

      return new LayoutEasyTabLayoutBinding((LinearLayout) rootView, easyTabLayoutMore,
          easyTabsActionImg, easyTabsActionLabel, easyTabsRow1, easyTabsRow1Wrapper,
          easyTabsRow2, easyTabsRow2Wrapper);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and the unchecked NullPointerException surfaces
    // straight out of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
