/*
 * Binds the activity_friend_referral layout, whose root is a RelativeLayout, to typed fields: a
 * ScrollView, a CustomTextView, a FrameLayout and five sections, each wrapped in its own binding
 * class. inflate creates the tree and passes its root to bind. bind finds each view by ID in a
 * fixed order. For each wrapped section it finds the section's root as a plain View, hands it to
 * that section's own bind, and keeps the resulting binding instead of the view. Any absent view
 * stops bind with a NullPointerException naming its ID.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ActivityFriendReferralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView contentViewFl;

  /**
   * Holds a nested binding, not a view. Reach the section's views through this object.
   */
  @NonNull
  public final ItemReferralHeaderBinding header;

  @NonNull
  public final ModuleGeneralToolbarBinding moduleGeneralToolbar;

  @NonNull
  public final CustomTextView rafUnavailableTv;

  @NonNull
  public final ItemReferralReportsBinding reports;

  @NonNull
  public final ItemReferralRewardsBinding rewards;

  @NonNull
  public final ItemReferralTermsBinding terms;

  /**
   * A FrameLayout found by ID and separate from contentViewFl. This binding only stores it and
   * does not set its visibility.
   */
  @NonNull
  public final FrameLayout unavailableLayout;

  private ActivityFriendReferralBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView contentViewFl, @NonNull ItemReferralHeaderBinding header,
      @NonNull ModuleGeneralToolbarBinding moduleGeneralToolbar,
      @NonNull CustomTextView rafUnavailableTv, @NonNull ItemReferralReportsBinding reports,
      @NonNull ItemReferralRewardsBinding rewards, @NonNull ItemReferralTermsBinding terms,
      @NonNull FrameLayout unavailableLayout) {
    this.rootView = rootView;
    this.contentViewFl = contentViewFl;
    this.header = header;
    this.moduleGeneralToolbar = moduleGeneralToolbar;
    this.rafUnavailableTv = rafUnavailableTv;
    this.reports = reports;
    this.rewards = rewards;
    this.terms = terms;
    this.unavailableLayout = unavailableLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the inflater always returns the layout root,
    // which bind expects.
    View root = inflater.inflate(R.layout.activity_friend_referral, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendReferralBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.content_view_fl;
      ScrollView contentViewFl = ViewBindings.findChildViewById(rootView, id);
      if (contentViewFl == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only the nested binding is stored. The null check runs
      // first, so ItemReferralHeaderBinding.bind is never handed a null root.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This call is not caught, so anything the nested bind throws passes straight out of this
      // bind.
      ItemReferralHeaderBinding binding_header = ItemReferralHeaderBinding.bind(header);

      id = R.id.module_general_toolbar;
      // Same pattern as header: find the section root, check it for null, then wrap it in its own
      // binding.
      View moduleGeneralToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleGeneralToolbar == null) {
        break missingId;
      }
      ModuleGeneralToolbarBinding binding_moduleGeneralToolbar = ModuleGeneralToolbarBinding.bind(moduleGeneralToolbar);

      id = R.id.raf_unavailable_tv;
      CustomTextView rafUnavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (rafUnavailableTv == null) {
        break missingId;
      }

      id = R.id.reports;
      View reports = ViewBindings.findChildViewById(rootView, id);
      if (reports == null) {
        break missingId;
      }
      ItemReferralReportsBinding binding_reports = ItemReferralReportsBinding.bind(reports);

      id = R.id.rewards;
      View rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }
      ItemReferralRewardsBinding binding_rewards = ItemReferralRewardsBinding.bind(rewards);

      id = R.id.terms;
      View terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }
      ItemReferralTermsBinding binding_terms = ItemReferralTermsBinding.bind(terms);

      id = R.id.unavailable_layout;
      FrameLayout unavailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (unavailableLayout == null) {
        break missingId;
      }

      // The nested bindings are passed here, not the raw Views found above, so the fields of type
      // View never reach the instance.
      return new ActivityFriendReferralBinding((RelativeLayout) rootView, contentViewFl,
          binding_header, binding_moduleGeneralToolbar, rafUnavailableTv, binding_reports,
          binding_rewards, binding_terms, unavailableLayout);
    }
    // If a section's root is absent, id still holds that section's ID. For example, when
    // R.id.terms fails, the message names terms, and unavailable_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
