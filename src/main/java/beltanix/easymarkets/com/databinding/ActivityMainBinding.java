/*
 * Gives typed access to the main screen's views. inflate builds R.layout.activity_main, and bind
 * resolves every required child by id before the private constructor stores them. The fields cover
 * a ViewPager2, a bottom bar, an environment icon, and three groups (trade, position and
 * my-account), each a RelativeLayout with an ImageView and a bold text view. Binding is
 * all-or-nothing: the first view not found aborts with a NullPointerException naming its id, so
 * every field of a returned instance is non-null. activityMainRoot and the private rootView hold
 * the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same instance is also published as activityMainRoot, so callers may
   * use either reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelTrade;

  @NonNull
  public final RelativeLayout activityMainRoot;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView ivEnvironment;

  @NonNull
  public final ImageView ivMyAcount;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final ImageView ivTrade;

  @NonNull
  public final ViewPager2 mainFragmentViewpager;

  @NonNull
  public final RelativeLayout relMyAccount;

  @NonNull
  public final RelativeLayout relPosition;

  @NonNull
  public final CustomTextViewBold tvMyAcount;

  @NonNull
  public final CustomTextViewBold tvPosition;

  @NonNull
  public final CustomTextViewBold tvTrade;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. Arguments
   * are stored as given, with no further checks.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RelTrade,
      @NonNull RelativeLayout activityMainRoot, @NonNull LinearLayout bottomBar,
      @NonNull ImageView ivEnvironment, @NonNull ImageView ivMyAcount,
      @NonNull ImageView ivPosition, @NonNull ImageView ivTrade,
      @NonNull ViewPager2 mainFragmentViewpager, @NonNull RelativeLayout relMyAccount,
      @NonNull RelativeLayout relPosition, @NonNull CustomTextViewBold tvMyAcount,
      @NonNull CustomTextViewBold tvPosition, @NonNull CustomTextViewBold tvTrade) {
    this.rootView = rootView;
    this.RelTrade = RelTrade;
    this.activityMainRoot = activityMainRoot;
    this.bottomBar = bottomBar;
    this.ivEnvironment = ivEnvironment;
    this.ivMyAcount = ivMyAcount;
    this.ivPosition = ivPosition;
    this.ivTrade = ivTrade;
    this.mainFragmentViewpager = mainFragmentViewpager;
    this.relMyAccount = relMyAccount;
    this.relPosition = relPosition;
    this.tvMyAcount = tvMyAcount;
    this.tvPosition = tvPosition;
    this.tvTrade = tvTrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root's layout attributes therefore have
    // no parent type to be resolved against until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. parent, when given, only shapes the root's
    // LayoutParams, and the attach step below throws NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The block runs twelve lookups in order, and each failure leaves its id in id. With several
    // views missing, only the earliest appears in the message, and if all are missing that is
    // RelTrade.
    missingId: {
      id = R.id.RelTrade;
      RelativeLayout RelTrade = ViewBindings.findChildViewById(rootView, id);
      if (RelTrade == null) {
        break missingId;
      }

      // The root itself is used as activityMainRoot without a lookup. If the layout's root is not
      // a RelativeLayout, this cast throws ClassCastException before any later view is checked,
      // though after RelTrade has been verified.
      RelativeLayout activityMainRoot = (RelativeLayout) rootView;

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ivEnvironment;
      ImageView ivEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (ivEnvironment == null) {
        break missingId;
      }

      id = R.id.ivMyAcount;
      ImageView ivMyAcount = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAcount == null) {
        break missingId;
      }

      id = R.id.ivPosition;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.ivTrade;
      ImageView ivTrade = ViewBindings.findChildViewById(rootView, id);
      if (ivTrade == null) {
        break missingId;
      }

      id = R.id.main_fragment_viewpager;
      // The generic lookup result is inferred as ViewPager2, so a view of a different class under
      // this id fails here with ClassCastException rather than taking the missing-view path.
      ViewPager2 mainFragmentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentViewpager == null) {
        break missingId;
      }

      id = R.id.relMyAccount;
      RelativeLayout relMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (relMyAccount == null) {
        break missingId;
      }

      id = R.id.relPosition;
      RelativeLayout relPosition = ViewBindings.findChildViewById(rootView, id);
      if (relPosition == null) {
        break missingId;
      }

      id = R.id.tvMyAcount;
      CustomTextViewBold tvMyAcount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAcount == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      CustomTextViewBold tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTrade;
      CustomTextViewBold tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      // rootView and activityMainRoot receive the same RelativeLayout, so the binding's two root
      // references cannot differ.
      return new ActivityMainBinding((RelativeLayout) rootView, RelTrade, activityMainRoot,
          bottomBar, ivEnvironment, ivMyAcount, ivPosition, ivTrade, mainFragmentViewpager,
          relMyAccount, relPosition, tvMyAcount, tvPosition, tvTrade);
    }
    // Runs only after a break. getResourceName expands the int id to a name of the form
    // package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
