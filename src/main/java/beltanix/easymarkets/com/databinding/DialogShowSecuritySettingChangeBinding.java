/*
 * Exposes the four text views of the dialog_show_security_setting_change layout as typed, final
 * fields. inflate creates the view tree, optionally adds it to a parent, and passes the root to
 * bind. bind searches below the root for each id in turn. If any lookup returns null, it stops at
 * that id and throws with its resource name; otherwise it builds the binding through the private
 * constructor. The root must be a LinearLayout for the final cast to succeed.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

/**
 * All fields are assigned once in the constructor, and each public one is guaranteed non-null
 * because bind rejects missing views before construction.
 */
public final class DialogShowSecuritySettingChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessageNotifs;

  @NonNull
  public final TextView tvNotifsAllow;

  @NonNull
  public final TextView tvNotifsDontAllow;

  /**
   * The title is declared as CustomTextViewBold, unlike the other three plain TextView fields. A
   * layout view of another class here would fail with ClassCastException in bind.
   */
  @NonNull
  public final CustomTextViewBold tvTitleNotifs;

  /**
   * Reachable only from bind, which supplies views already checked for null.
   */
  private DialogShowSecuritySettingChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessageNotifs, @NonNull TextView tvNotifsAllow,
      @NonNull TextView tvNotifsDontAllow, @NonNull CustomTextViewBold tvTitleNotifs) {
    this.rootView = rootView;
    this.tvMessageNotifs = tvMessageNotifs;
    this.tvNotifsAllow = tvNotifsAllow;
    this.tvNotifsDontAllow = tvNotifsDontAllow;
    this.tvTitleNotifs = tvTitleNotifs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowSecuritySettingChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached anywhere and its XML layout params are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowSecuritySettingChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root by hand, so the method
    // returns the dialog root and not the parent; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_show_security_setting_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowSecuritySettingChangeBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its resource name.
    int id;
    missingId: {
      // The ids are checked in this order, so when several are missing, tv_message_notifs is
      // reported before the later ones.
      TextView tvMessageNotifs = ViewBindings.findChildViewById(rootView, R.id.tv_message_notifs);
      if (tvMessageNotifs == null) {
        id = R.id.tv_message_notifs;
        break missingId;
      }
      TextView tvNotifsAllow = ViewBindings.findChildViewById(rootView, R.id.tv_notifs_allow);
      if (tvNotifsAllow == null) {
        id = R.id.tv_notifs_allow;
        break missingId;
      }
      TextView tvNotifsDontAllow = ViewBindings.findChildViewById(rootView, R.id.tv_notifs_dont_allow);
      if (tvNotifsDontAllow == null) {
        id = R.id.tv_notifs_dont_allow;
        break missingId;
      }
      // Final lookup. Getting past this check means all four views exist below the root.
      CustomTextViewBold tvTitleNotifs = ViewBindings.findChildViewById(rootView, R.id.tv_title_notifs);
      if (tvTitleNotifs == null) {
        id = R.id.tv_title_notifs;
        break missingId;
      }
      // The root is cast only here, after every lookup has succeeded.
      return new DialogShowSecuritySettingChangeBinding((LinearLayout) rootView, tvMessageNotifs,
          tvNotifsAllow, tvNotifsDontAllow, tvTitleNotifs);
    }
    // The break leaves id set to the first id that was not found. It is reported as a full
    // package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
