/*
 * Holds typed references to the image and text children of one inflated layout, so callers don't
 * need to look them up by id again. Both inflate overloads end in bind. bind finds each child by
 * id and throws if any is absent. Otherwise it builds the binding through the private constructor.
 * getRoot returns the root view for the caller to place on screen.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ItemSummaryNotClosedDealsTitleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which declares the narrower RelativeLayout type so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSummaryNotClosedDealsTitleImage;

  @NonNull
  public final TextView itemSummaryNotClosedDealsTitleText;

  private ItemSummaryNotClosedDealsTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSummaryNotClosedDealsTitleImage,
      @NonNull TextView itemSummaryNotClosedDealsTitleText) {
    this.rootView = rootView;
    this.itemSummaryNotClosedDealsTitleImage = itemSummaryNotClosedDealsTitleImage;
    this.itemSummaryNotClosedDealsTitleText = itemSummaryNotClosedDealsTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryNotClosedDealsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no container to turn them into layout
    // params until some later code adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryNotClosedDealsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The add happens
    // below, after the XML is fully inflated, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_summary_not_closed_deals_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryNotClosedDealsTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The image is checked first. If it is absent, the text lookup never runs and the error
      // names the image id.
      id = R.id.item_summary_not_closed_deals_title_image;
      ImageView itemSummaryNotClosedDealsTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSummaryNotClosedDealsTitleImage == null) {
        break missingId;
      }

      id = R.id.item_summary_not_closed_deals_title_text;
      TextView itemSummaryNotClosedDealsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemSummaryNotClosedDealsTitleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemSummaryNotClosedDealsTitleBinding((RelativeLayout) rootView,
          itemSummaryNotClosedDealsTitleImage, itemSummaryNotClosedDealsTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
