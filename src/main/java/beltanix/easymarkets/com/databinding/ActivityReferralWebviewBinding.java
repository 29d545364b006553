/*
 * Binds the referral web-view screen layout: a LinearLayout root holding an EmWebView and an
 * included general toolbar, which is wrapped in its own ModuleGeneralToolbarBinding. inflate
 * creates the tree and optionally attaches it, then bind finds both children or throws an error
 * naming the missing id.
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
import beltanix.easymarkets.com.custom.EmWebView;

public final class ActivityReferralWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmWebView friendReferralWebView;

  /**
   * Nested binding for the included toolbar, giving typed access to the toolbar's own children.
   */
  @NonNull
  public final ModuleGeneralToolbarBinding moduleGeneralToolbar;

  private ActivityReferralWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull EmWebView friendReferralWebView,
      @NonNull ModuleGeneralToolbarBinding moduleGeneralToolbar) {
    this.rootView = rootView;
    this.friendReferralWebView = friendReferralWebView;
    this.moduleGeneralToolbar = moduleGeneralToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView below, so with attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_referral_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.friend_referral_web_view;
      EmWebView friendReferralWebView = ViewBindings.findChildViewById(rootView, id);
      if (friendReferralWebView == null) {
        break missingId;
      }

      id = R.id.module_general_toolbar;
      // Found as a plain View because it is the root of an included layout; its children are bound
      // on the next step.
      View moduleGeneralToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleGeneralToolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own required views and can throw its own missing-view
      // error even though module_general_toolbar itself was found here.
      ModuleGeneralToolbarBinding binding_moduleGeneralToolbar = ModuleGeneralToolbarBinding.bind(moduleGeneralToolbar);

      return new ActivityReferralWebviewBinding((LinearLayout) rootView, friendReferralWebView,
          binding_moduleGeneralToolbar);
    }
    // Reached only by a break, so id then holds whichever of the two ids had no match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
