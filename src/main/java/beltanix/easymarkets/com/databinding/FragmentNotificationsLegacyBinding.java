/*
 * Turns the fragment_notifications_legacy layout into a typed set of view references: inflate
 * builds the view tree and hands it to bind, which looks up each required child by resource ID and
 * stores the results in final fields. Lookups run in a fixed order inside a labelled block, and
 * the first one that comes back null stops the search and raises a NullPointerException naming
 * that ID, so an instance either has every view or is never created. Callers reach the twenty-one
 * EMSwitch toggles, a LinearLayout and a ScrollView through public fields, and the root through
 * getRoot.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

/**
 * Instances hold references only, so the fields point at the same objects that sit in the inflated
 * tree and anything set through them shows in that tree.
 */
public final class FragmentNotificationsLegacyBinding implements ViewBinding {
  /**
   * Kept private and typed RelativeLayout; getRoot is the only way out, and bind casts the root to
   * this type, so the layout's top element has to stay a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of twenty EMSwitch fields named after push_notifications_check_box_* IDs, each filled
   * from the ID whose suffix matches the field name, for example pushNotificationsCheckBoxAudusd
   * from push_notifications_check_box_audusd.
   */
  @NonNull
  public final EMSwitch pushNotificationsCheckBoxAnnouncements;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxAudusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxBrtusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxBtcusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxDaxeur;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxDowusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxEthusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxEurusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxFtsgbp;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxGbpusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxNdqusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxOilusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxSpiusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxStoploss;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxUsdcad;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxUsdchf;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxUsdjpy;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxXagusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxXauusd;

  @NonNull
  public final EMSwitch pushNotificationsCheckBoxXrpusd;

  /**
   * Declared as LinearLayout; findChildViewById hands back whatever view carries the ID and the
   * assignment in bind casts it, so changing that element's class in the layout raises
   * ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout pushNotificationsDataLoaderProgressbar;

  /**
   * Not part of the check box group: push_notifications_market_alerts_switch is looked up after
   * the LinearLayout and before the ScrollView.
   */
  @NonNull
  public final EMSwitch pushNotificationsMarketAlertsSwitch;

  @NonNull
  public final ScrollView pushNotificationsSettingsLayout;

  private FragmentNotificationsLegacyBinding(@NonNull RelativeLayout rootView,
      @NonNull EMSwitch pushNotificationsCheckBoxAnnouncements,
      @NonNull EMSwitch pushNotificationsCheckBoxAudusd,
      @NonNull EMSwitch pushNotificationsCheckBoxBrtusd,
      @NonNull EMSwitch pushNotificationsCheckBoxBtcusd,
      @NonNull EMSwitch pushNotificationsCheckBoxDaxeur,
      @NonNull EMSwitch pushNotificationsCheckBoxDowusd,
      @NonNull EMSwitch pushNotificationsCheckBoxEthusd,
      @NonNull EMSwitch pushNotificationsCheckBoxEurusd,
      @NonNull EMSwitch pushNotificationsCheckBoxFtsgbp,
      @NonNull EMSwitch pushNotificationsCheckBoxGbpusd,
      @NonNull EMSwitch pushNotificationsCheckBoxNdqusd,
      @NonNull EMSwitch pushNotificationsCheckBoxOilusd,
      @NonNull EMSwitch pushNotificationsCheckBoxSpiusd,
      @NonNull EMSwitch pushNotificationsCheckBoxStoploss,
      @NonNull EMSwitch pushNotificationsCheckBoxUsdcad,
      @NonNull EMSwitch pushNotificationsCheckBoxUsdchf,
      @NonNull EMSwitch pushNotificationsCheckBoxUsdjpy,
      @NonNull EMSwitch pushNotificationsCheckBoxXagusd,
      @NonNull EMSwitch pushNotificationsCheckBoxXauusd,
      @NonNull EMSwitch pushNotificationsCheckBoxXrpusd,
      @NonNull LinearLayout pushNotificationsDataLoaderProgressbar,
      @NonNull EMSwitch pushNotificationsMarketAlertsSwitch,
      @NonNull ScrollView pushNotificationsSettingsLayout) {
    this.rootView = rootView;
    this.pushNotificationsCheckBoxAnnouncements = pushNotificationsCheckBoxAnnouncements;
    this.pushNotificationsCheckBoxAudusd = pushNotificationsCheckBoxAudusd;
    this.pushNotificationsCheckBoxBrtusd = pushNotificationsCheckBoxBrtusd;
    this.pushNotificationsCheckBoxBtcusd = pushNotificationsCheckBoxBtcusd;
    this.pushNotificationsCheckBoxDaxeur = pushNotificationsCheckBoxDaxeur;
    this.pushNotificationsCheckBoxDowusd = pushNotificationsCheckBoxDowusd;
    this.pushNotificationsCheckBoxEthusd = pushNotificationsCheckBoxEthusd;
    this.pushNotificationsCheckBoxEurusd = pushNotificationsCheckBoxEurusd;
    this.pushNotificationsCheckBoxFtsgbp = pushNotificationsCheckBoxFtsgbp;
    this.pushNotificationsCheckBoxGbpusd = pushNotificationsCheckBoxGbpusd;
    this.pushNotificationsCheckBoxNdqusd = pushNotificationsCheckBoxNdqusd;
    this.pushNotificationsCheckBoxOilusd = pushNotificationsCheckBoxOilusd;
    this.pushNotificationsCheckBoxSpiusd = pushNotificationsCheckBoxSpiusd;
    this.pushNotificationsCheckBoxStoploss = pushNotificationsCheckBoxStoploss;
    this.pushNotificationsCheckBoxUsdcad = pushNotificationsCheckBoxUsdcad;
    this.pushNotificationsCheckBoxUsdchf = pushNotificationsCheckBoxUsdchf;
    this.pushNotificationsCheckBoxUsdjpy = pushNotificationsCheckBoxUsdjpy;
    this.pushNotificationsCheckBoxXagusd = pushNotificationsCheckBoxXagusd;
    this.pushNotificationsCheckBoxXauusd = pushNotificationsCheckBoxXauusd;
    this.pushNotificationsCheckBoxXrpusd = pushNotificationsCheckBoxXrpusd;
    this.pushNotificationsDataLoaderProgressbar = pushNotificationsDataLoaderProgressbar;
    this.pushNotificationsMarketAlertsSwitch = pushNotificationsMarketAlertsSwitch;
    this.pushNotificationsSettingsLayout = pushNotificationsSettingsLayout;
  }

  /**
   * Returns the same view object that was passed to bind and cast there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_* attributes on the root element have no parent to
   * build LayoutParams from and are not applied; the three-argument form is the one to use when
   * the target container is known.
   */
  @NonNull
  public static FragmentNotificationsLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true: the parent only supplies
    // LayoutParams for the root, and the call then returns the new root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_notifications_legacy, parent, false);
    // Attaching happens before bind, so if bind throws for a missing view the root has already
    // been added; parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout and that holds all twenty-three IDs, not
   * only on one built by inflate.
   */
  @NonNull
  public static FragmentNotificationsLegacyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null result breaks out of this block; reaching its end means every view was found and
    // the method returns from inside, so the code after the block runs only on failure.
    missingId: {
      // IDs are checked in field order and only the first absent one is reported: if announcements
      // is found but audusd is not, id still holds push_notifications_check_box_audusd at the
      // break, and the later IDs are never checked.
      id = R.id.push_notifications_check_box_announcements;
      // findChildViewById searches below rootView by calling findViewById on each of its children,
      // so an ID carried by the root itself would not be matched.
      EMSwitch pushNotificationsCheckBoxAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxAnnouncements == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_audusd;
      EMSwitch pushNotificationsCheckBoxAudusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxAudusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_brtusd;
      EMSwitch pushNotificationsCheckBoxBrtusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxBrtusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_btcusd;
      EMSwitch pushNotificationsCheckBoxBtcusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxBtcusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_daxeur;
      EMSwitch pushNotificationsCheckBoxDaxeur = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxDaxeur == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_dowusd;
      EMSwitch pushNotificationsCheckBoxDowusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxDowusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_ethusd;
      EMSwitch pushNotificationsCheckBoxEthusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxEthusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_eurusd;
      EMSwitch pushNotificationsCheckBoxEurusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxEurusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_ftsgbp;
      EMSwitch pushNotificationsCheckBoxFtsgbp = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxFtsgbp == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_gbpusd;
      EMSwitch pushNotificationsCheckBoxGbpusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxGbpusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_ndqusd;
      EMSwitch pushNotificationsCheckBoxNdqusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxNdqusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_oilusd;
      EMSwitch pushNotificationsCheckBoxOilusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxOilusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_spiusd;
      EMSwitch pushNotificationsCheckBoxSpiusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxSpiusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_stoploss;
      EMSwitch pushNotificationsCheckBoxStoploss = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxStoploss == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_usdcad;
      EMSwitch pushNotificationsCheckBoxUsdcad = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxUsdcad == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_usdchf;
      EMSwitch pushNotificationsCheckBoxUsdchf = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxUsdchf == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_usdjpy;
      EMSwitch pushNotificationsCheckBoxUsdjpy = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxUsdjpy == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_xagusd;
      EMSwitch pushNotificationsCheckBoxXagusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxXagusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_xauusd;
      EMSwitch pushNotificationsCheckBoxXauusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxXauusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_check_box_xrpusd;
      EMSwitch pushNotificationsCheckBoxXrpusd = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsCheckBoxXrpusd == null) {
        break missingId;
      }

      id = R.id.push_notifications_data_loader_progressbar;
      LinearLayout pushNotificationsDataLoaderProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsDataLoaderProgressbar == null) {
        break missingId;
      }

      id = R.id.push_notifications_market_alerts_switch;
      EMSwitch pushNotificationsMarketAlertsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsMarketAlertsSwitch == null) {
        break missingId;
      }

      id = R.id.push_notifications_settings_layout;
      ScrollView pushNotificationsSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of another type with
      // every child present fails with ClassCastException rather than the missing-view exception.
      return new FragmentNotificationsLegacyBinding((RelativeLayout) rootView,
          pushNotificationsCheckBoxAnnouncements, pushNotificationsCheckBoxAudusd,
          pushNotificationsCheckBoxBrtusd, pushNotificationsCheckBoxBtcusd,
          pushNotificationsCheckBoxDaxeur, pushNotificationsCheckBoxDowusd,
          pushNotificationsCheckBoxEthusd, pushNotificationsCheckBoxEurusd,
          pushNotificationsCheckBoxFtsgbp, pushNotificationsCheckBoxGbpusd,
          pushNotificationsCheckBoxNdqusd, pushNotificationsCheckBoxOilusd,
          pushNotificationsCheckBoxSpiusd, pushNotificationsCheckBoxStoploss,
          pushNotificationsCheckBoxUsdcad, pushNotificationsCheckBoxUsdchf,
          pushNotificationsCheckBoxUsdjpy, pushNotificationsCheckBoxXagusd,
          pushNotificationsCheckBoxXauusd, pushNotificationsCheckBoxXrpusd,
          pushNotificationsDataLoaderProgressbar, pushNotificationsMarketAlertsSwitch,
          pushNotificationsSettingsLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // No null return exists; a caller that wants to survive a missing view has to catch this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
