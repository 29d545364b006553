/*
 * Gives typed, non-null references to the views of the fragment_my_account_settings_2 layout,
 * whose root is a ConstraintLayout. A caller either inflates the layout through inflate, which
 * passes the new root to bind, or calls bind on a root it already has. bind looks up all eighteen
 * child ids in a fixed order and hands them to the private constructor. An instance therefore
 * exists only when every lookup succeeded, and since its fields are final they keep pointing at
 * the same views for the life of the object.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

/**
 * Implements ViewBinding so getRoot can be used wherever that interface is expected, here narrowed
 * to return ConstraintLayout rather than plain View.
 */
public final class FragmentMyAccountSettings2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; private, and read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView GetMt4App;

  @NonNull
  public final CustomTextView Mt4Description;

  @NonNull
  public final CustomTextView Mt4Subtitle;

  @NonNull
  public final CustomTextView Mt4Title;

  /**
   * Typed only as View, so code using it gets View methods without a cast; the same holds for
   * actionBarMySettings and border.
   */
  @NonNull
  public final View accountBar;

  /**
   * A ConstraintLayout Group is a helper that references other views by id so that visibility set
   * on it applies to all of them; it does not hold them as children.
   */
  @NonNull
  public final Group accountBarView;

  @NonNull
  public final View actionBarMySettings;

  @NonNull
  public final View border;

  @NonNull
  public final RecyclerView fragmentMyAccountSettingsRecyclerView;

  @NonNull
  public final CustomTextView fragmentMyTradesSelectAllButton;

  @NonNull
  public final CustomTextView fragmentMyTradesSelectButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardView mt4Widget;

  @NonNull
  public final TextView myAccountBarLogoutTextView;

  @NonNull
  public final TextView myAccountBarMailTextView;

  @NonNull
  public final LinearLayout progressBarSettings;

  @NonNull
  public final TextView signInButtonReplacement;

  @NonNull
  public final TextView tvVersionSettings;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores them.
   */
  private FragmentMyAccountSettings2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView GetMt4App, @NonNull CustomTextView Mt4Description,
      @NonNull CustomTextView Mt4Subtitle, @NonNull CustomTextView Mt4Title,
      @NonNull View accountBar, @NonNull Group accountBarView, @NonNull View actionBarMySettings,
      @NonNull View border, @NonNull RecyclerView fragmentMyAccountSettingsRecyclerView,
      @NonNull CustomTextView fragmentMyTradesSelectAllButton,
      @NonNull CustomTextView fragmentMyTradesSelectButton, @NonNull ImageView logo,
      @NonNull CardView mt4Widget, @NonNull TextView myAccountBarLogoutTextView,
      @NonNull TextView myAccountBarMailTextView, @NonNull LinearLayout progressBarSettings,
      @NonNull TextView signInButtonReplacement, @NonNull TextView tvVersionSettings) {
    this.rootView = rootView;
    this.GetMt4App = GetMt4App;
    this.Mt4Description = Mt4Description;
    this.Mt4Subtitle = Mt4Subtitle;
    this.Mt4Title = Mt4Title;
    this.accountBar = accountBar;
    this.accountBarView = accountBarView;
    this.actionBarMySettings = actionBarMySettings;
    this.border = border;
    this.fragmentMyAccountSettingsRecyclerView = fragmentMyAccountSettingsRecyclerView;
    this.fragmentMyTradesSelectAllButton = fragmentMyTradesSelectAllButton;
    this.fragmentMyTradesSelectButton = fragmentMyTradesSelectButton;
    this.logo = logo;
    this.mt4Widget = mt4Widget;
    this.myAccountBarLogoutTextView = myAccountBarLogoutTextView;
    this.myAccountBarMailTextView = myAccountBarMailTextView;
    this.progressBarSettings = progressBarSettings;
    this.signInButtonReplacement = signInButtonReplacement;
    this.tvVersionSettings = tvVersionSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountSettings2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout params from the XML are not resolved
    // against any container; the caller adds the root itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountSettings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params;
    // attaching is done by the explicit addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_account_settings_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountSettings2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that comes back null breaks out of this labeled block with id still holding the
    // id that failed, while full success returns from inside it, so the lines after the block run
    // only for a missing view. For example, if _mt4Subtitle is absent, _getMt4App and
    // _mt4Description have already been found and id equals R.id._mt4Subtitle at the break.
    missingId: {
      id = R.id._getMt4App;
      // findChildViewById is generic and its result is cast to the declared type, so a view that
      // exists under this id but is not a TextView fails with ClassCastException, not with the
      // missing-view error below.
      TextView GetMt4App = ViewBindings.findChildViewById(rootView, id);
      if (GetMt4App == null) {
        break missingId;
      }

      id = R.id._mt4Description;
      CustomTextView Mt4Description = ViewBindings.findChildViewById(rootView, id);
      if (Mt4Description == null) {
        break missingId;
      }

      id = R.id._mt4Subtitle;
      CustomTextView Mt4Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (Mt4Subtitle == null) {
        break missingId;
      }

      id = R.id._mt4Title;
      CustomTextView Mt4Title = ViewBindings.findChildViewById(rootView, id);
      if (Mt4Title == null) {
        break missingId;
      }

      id = R.id.account_bar;
      View accountBar = ViewBindings.findChildViewById(rootView, id);
      if (accountBar == null) {
        break missingId;
      }

      id = R.id.account_bar_view;
      Group accountBarView = ViewBindings.findChildViewById(rootView, id);
      if (accountBarView == null) {
        break missingId;
      }

      id = R.id.action_bar_my_settings;
      View actionBarMySettings = ViewBindings.findChildViewById(rootView, id);
      if (actionBarMySettings == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.fragment_my_account_settings_recycler_view;
      RecyclerView fragmentMyAccountSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyAccountSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_my_trades_select_all_button;
      CustomTextView fragmentMyTradesSelectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyTradesSelectAllButton == null) {
        break missingId;
      }

      id = R.id.fragment_my_trades_select_button;
      CustomTextView fragmentMyTradesSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyTradesSelectButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mt4_widget;
      CardView mt4Widget = ViewBindings.findChildViewById(rootView, id);
      if (mt4Widget == null) {
        break missingId;
      }

      id = R.id.my_account_bar_logout_text_view;
      TextView myAccountBarLogoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (myAccountBarLogoutTextView == null) {
        break missingId;
      }

      id = R.id.my_account_bar_mail_text_view;
      TextView myAccountBarMailTextView = ViewBindings.findChildViewById(rootView, id);
      if (myAccountBarMailTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar_settings;
      LinearLayout progressBarSettings = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSettings == null) {
        break missingId;
      }

      id = R.id.sign_in_button_replacement;
      TextView signInButtonReplacement = ViewBindings.findChildViewById(rootView, id);
      if (signInButtonReplacement == null) {
        break missingId;
      }

      id = R.id.tv_version_settings;
      TextView tvVersionSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionSettings == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so calling bind on a root of any other class
      // throws ClassCastException even after all child lookups have passed.
      return new FragmentMyAccountSettings2Binding((ConstraintLayout) rootView, GetMt4App,
          Mt4Description, Mt4Subtitle, Mt4Title, accountBar, accountBarView, actionBarMySettings,
          border, fragmentMyAccountSettingsRecyclerView, fragmentMyTradesSelectAllButton,
          fragmentMyTradesSelectButton, logo, mt4Widget, myAccountBarLogoutTextView,
          myAccountBarMailTextView, progressBarSettings, signInButtonReplacement, tvVersionSettings);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
