/*
 * Wraps the layout_improve resource, exposing a RelativeLayout and a bold custom text view under a
 * LinearLayout root. The inflate overloads create the tree and defer to bind. bind looks up both
 * children by id and builds the binding only when both are present; otherwise it throws with the
 * missing id's name.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class LayoutImproveBinding implements ViewBinding {
  /**
   * Handed out by getRoot. bind casts the inflated root to LinearLayout, so another root class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutImproveActionLiveChat;

  @NonNull
  public final CustomTextViewBold layoutImproveActionSubmit;

  /**
   * Reachable only through bind, which guarantees that both views are non-null.
   */
  private LayoutImproveBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutImproveActionLiveChat,
      @NonNull CustomTextViewBold layoutImproveActionSubmit) {
    this.rootView = rootView;
    this.layoutImproveActionLiveChat = layoutImproveActionLiveChat;
    this.layoutImproveActionSubmit = layoutImproveActionSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImproveBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // layout_improve_action_live_chat is checked first. If both views are absent, the error names
    // only that first id.
    missingId: {
      id = R.id.layout_improve_action_live_chat;
      RelativeLayout layoutImproveActionLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutImproveActionLiveChat == null) {
        break missingId;
      }

      id = R.id.layout_improve_action_submit;
      CustomTextViewBold layoutImproveActionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutImproveActionSubmit == null) {
        break missingId;
      }

      return new LayoutImproveBinding((LinearLayout) rootView, layoutImproveActionLiveChat,
          layoutImproveActionSubmit);
    }
    // Converts the remembered id to its resource name, so the message identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
