/*
 * Wraps the dialog_no_internet_connection layout so callers reach its views through typed fields
 * instead of repeated id lookups. Both inflate methods build the view tree and pass its root to
 * bind. bind finds the single button below the root, reuses the root itself as the second layout
 * field, and returns a holder whose fields never change. bind can also wrap a tree that was
 * inflated elsewhere.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;

/**
 * Only bind creates instances, through the private constructor, so every public field is non-null
 * for the life of the object.
 */
public final class DialogNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonBold noInternetConnectionDialogTryAgain;

  /**
   * Holds the same object as rootView. The root itself carries this id, so bind takes it from the
   * cast root rather than searching for it.
   */
  @NonNull
  public final LinearLayout noInternetConnectionRootView;

  private DialogNoInternetConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonBold noInternetConnectionDialogTryAgain,
      @NonNull LinearLayout noInternetConnectionRootView) {
    this.rootView = rootView;
    this.noInternetConnectionDialogTryAgain = noInternetConnectionDialogTryAgain;
    this.noInternetConnectionRootView = noInternetConnectionRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so the parent only supplies
    // layout params here; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_no_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetConnectionBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its resource name.
    int id;
    missingId: {
      // findChildViewById searches only below the root and returns null when nothing there has
      // this id.
      CustomButtonBold noInternetConnectionDialogTryAgain = ViewBindings.findChildViewById(rootView, R.id.no_internet_connection_dialog_try_again);
      if (noInternetConnectionDialogTryAgain == null) {
        id = R.id.no_internet_connection_dialog_try_again;
        break missingId;
      }

      // A child search could never match the root's own id, so the root is cast instead; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout noInternetConnectionRootView = (LinearLayout) rootView;

      return new DialogNoInternetConnectionBinding((LinearLayout) rootView,
          noInternetConnectionDialogTryAgain, noInternetConnectionRootView);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
