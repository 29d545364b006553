/*
 * Binds the fragment_tooltip_dialog layout, whose root must be a LinearLayout, to one image view
 * and three text views held in final fields. Both inflate overloads inflate without attaching, add
 * the root to parent by hand when asked, and then call bind. bind looks up each required child by
 * id and builds the instance only once all of them are found; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentTooltipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView demoUsersDialogWelcomeTextView;

  @NonNull
  public final CustomTextViewBold fragmentTooltipDialogOk;

  @NonNull
  public final CustomTextView fragmentTooltipDialogTermsApply;

  @NonNull
  public final CustomTextView fragmentTooltipDialogTopTextView;

  private FragmentTooltipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView demoUsersDialogWelcomeTextView,
      @NonNull CustomTextViewBold fragmentTooltipDialogOk,
      @NonNull CustomTextView fragmentTooltipDialogTermsApply,
      @NonNull CustomTextView fragmentTooltipDialogTopTextView) {
    this.rootView = rootView;
    this.demoUsersDialogWelcomeTextView = demoUsersDialogWelcomeTextView;
    this.fragmentTooltipDialogOk = fragmentTooltipDialogOk;
    this.fragmentTooltipDialogTermsApply = fragmentTooltipDialogTermsApply;
    this.fragmentTooltipDialogTopTextView = fragmentTooltipDialogTopTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTooltipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the inflater itself never attaches, and the
   * parent only supplies layout params unless the flag is set.
   */
  @NonNull
  public static FragmentTooltipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tooltip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A wrong root class gives ClassCastException at the final cast, and a child of the wrong class
   * under a right id fails at its typed assignment.
   */
  @NonNull
  public static FragmentTooltipDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.demo_users_dialog_welcome_text_view;
      ImageView demoUsersDialogWelcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (demoUsersDialogWelcomeTextView == null) {
        break missingId;
      }

      id = R.id.fragment_tooltip_dialog_ok;
      CustomTextViewBold fragmentTooltipDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTooltipDialogOk == null) {
        break missingId;
      }

      id = R.id.fragment_tooltip_dialog_terms_apply;
      CustomTextView fragmentTooltipDialogTermsApply = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTooltipDialogTermsApply == null) {
        break missingId;
      }

      id = R.id.fragment_tooltip_dialog_top_text_view;
      CustomTextView fragmentTooltipDialogTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTooltipDialogTopTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the order of the two CustomTextView
      // arguments must match the constructor, since swapping them would still compile.
      return new FragmentTooltipDialogBinding((LinearLayout) rootView,
          demoUsersDialogWelcomeTextView, fragmentTooltipDialogOk, fragmentTooltipDialogTermsApply,
          fragmentTooltipDialogTopTextView);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
