/*
 * Gives typed, non-null references to the views of the fragment_my_account_settings layout, whose
 * root is a LinearLayout. inflate builds the layout and forwards the root to bind, and bind can
 * also be called on an existing root. bind fetches thirteen child ids one after another and only
 * then calls the private constructor. No field is reassigned after construction, and the class
 * keeps no other state.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

/**
 * getRoot is the single member ViewBinding requires; this class narrows its return type to
 * LinearLayout.
 */
public final class FragmentMyAccountSettingsBinding implements ViewBinding {
  /**
   * Private root; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountBar;

  @NonNull
  public final LinearLayout bannerSettings;

  /**
   * Declared as CustomTextViewBold, so the view with id banner_tv must be of that class or a
   * subclass, or bind fails with ClassCastException; fragmentMyAccountSettingsUserStatusTitle
   * carries the same requirement.
   */
  @NonNull
  public final CustomTextViewBold bannerTv;

  @NonNull
  public final RecyclerView fragmentMyAccountSettingsRecyclerView;

  @NonNull
  public final CustomTextViewBold fragmentMyAccountSettingsUserStatusTitle;

  @NonNull
  public final CustomTextView fragmentMyTradesSelectAllButton;

  @NonNull
  public final CustomTextView fragmentMyTradesSelectButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final TextView myAccountBarLogoutTextView;

  @NonNull
  public final TextView myAccountBarMailTextView;

  @NonNull
  public final LinearLayout settingsUserAccountStatus;

  @NonNull
  public final TextView tvVersionSettings;

  /**
   * Only bind calls this, after each argument has passed its null check, which keeps the NonNull
   * annotation on every public field true.
   */
  private FragmentMyAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountBar, @NonNull LinearLayout bannerSettings,
      @NonNull CustomTextViewBold bannerTv,
      @NonNull RecyclerView fragmentMyAccountSettingsRecyclerView,
      @NonNull CustomTextViewBold fragmentMyAccountSettingsUserStatusTitle,
      @NonNull CustomTextView fragmentMyTradesSelectAllButton,
      @NonNull CustomTextView fragmentMyTradesSelectButton, @NonNull ImageView logo,
      @NonNull RelativeLayout mainToolbar, @NonNull TextView myAccountBarLogoutTextView,
      @NonNull TextView myAccountBarMailTextView,
      @NonNull LinearLayout settingsUserAccountStatus, @NonNull TextView tvVersionSettings) {
    this.rootView = rootView;
    this.accountBar = accountBar;
    this.bannerSettings = bannerSettings;
    this.bannerTv = bannerTv;
    this.fragmentMyAccountSettingsRecyclerView = fragmentMyAccountSettingsRecyclerView;
    this.fragmentMyAccountSettingsUserStatusTitle = fragmentMyAccountSettingsUserStatusTitle;
    this.fragmentMyTradesSelectAllButton = fragmentMyTradesSelectAllButton;
    this.fragmentMyTradesSelectButton = fragmentMyTradesSelectButton;
    this.logo = logo;
    this.mainToolbar = mainToolbar;
    this.myAccountBarLogoutTextView = myAccountBarLogoutTextView;
    this.myAccountBarMailTextView = myAccountBarMailTextView;
    this.settingsUserAccountStatus = settingsUserAccountStatus;
    this.tvVersionSettings = tvVersionSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the parent, when given, only supplies layout params; the
    // addView below attaches instead, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_my_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves its id in id and breaks out of this block, while a full match returns
    // inside it. If banner_tv were missing, account_bar and banner_settings would already be found
    // and id would equal R.id.banner_tv when the code below runs.
    missingId: {
      id = R.id.account_bar;
      // A view found under this id that is not a LinearLayout makes the cast of the generic result
      // throw ClassCastException instead of reaching the missing-view path.
      LinearLayout accountBar = ViewBindings.findChildViewById(rootView, id);
      if (accountBar == null) {
        break missingId;
      }

      id = R.id.banner_settings;
      LinearLayout bannerSettings = ViewBindings.findChildViewById(rootView, id);
      if (bannerSettings == null) {
        break missingId;
      }

      id = R.id.banner_tv;
      CustomTextViewBold bannerTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerTv == null) {
        break missingId;
      }

      id = R.id.fragment_my_account_settings_recycler_view;
      RecyclerView fragmentMyAccountSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyAccountSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_my_account_settings_user_status_title;
      CustomTextViewBold fragmentMyAccountSettingsUserStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyAccountSettingsUserStatusTitle == null) {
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

      id = R.id.main_toolbar;
      RelativeLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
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

      id = R.id.settings_user_account_status;
      LinearLayout settingsUserAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_version_settings;
      TextView tvVersionSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionSettings == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is of
      // another class, even though every child was found.
      return new FragmentMyAccountSettingsBinding((LinearLayout) rootView, accountBar,
          bannerSettings, bannerTv, fragmentMyAccountSettingsRecyclerView,
          fragmentMyAccountSettingsUserStatusTitle, fragmentMyTradesSelectAllButton,
          fragmentMyTradesSelectButton, logo, mainToolbar, myAccountBarLogoutTextView,
          myAccountBarMailTextView, settingsUserAccountStatus, tvVersionSettings);
    }
    // getResourceName gives the id's package:type/entry name for the message; the exception
    // reports only the first id that failed, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
