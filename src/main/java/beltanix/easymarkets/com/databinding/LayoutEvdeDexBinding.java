/*
 * Binds the views of the layout_live_person resource: a FrameLayout and two custom text views
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds the
 * three children by id in order and returns a binding only if all three exist. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdedex.infra.ui.view.ui.CustomTextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class LayoutEvdeDexBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ivBackgroundChat;

  @NonNull
  public final CustomTextView tvAnyQuestions;

  @NonNull
  public final CustomTextViewBolder tvLiveChat;

  private LayoutEvdeDexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivBackgroundChat, @NonNull CustomTextView tvAnyQuestions,
      @NonNull CustomTextViewBolder tvLiveChat) {
    this.rootView = rootView;
    this.ivBackgroundChat = ivBackgroundChat;
    this.tvAnyQuestions = tvAnyQuestions;
    this.tvLiveChat = tvLiveChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvdeDexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvdeDexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is layout_live_person, and bind checks it for exactly the three ids
    // below, so the layout and this lookup list must agree. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_live_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvdeDexBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The possible failure ids are iv_background_chat, tv_any_questions and tv_live_chat, tried in
    // that order. If several are absent, only the first one is reported.
    missingId: {
      id = R.id.iv_background_chat;
      FrameLayout ivBackgroundChat = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundChat == null) {
        break missingId;
      }

      id = R.id.tv_any_questions;
      CustomTextView tvAnyQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvAnyQuestions == null) {
        break missingId;
      }

      id = R.id.tv_live_chat;
      CustomTextViewBolder tvLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChat == null) {
        break missingId;
      }

      return new LayoutEvdeDexBinding((ConstraintLayout) rootView, ivBackgroundChat,
          tvAnyQuestions, tvLiveChat);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
