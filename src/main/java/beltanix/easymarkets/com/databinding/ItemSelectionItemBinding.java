/*
 * Binds the item_selection_item layout, a RelativeLayout root with one text view, to a typed
 * field. Both inflate overloads inflate the layout detached, add it to the parent when asked, and
 * then call bind. bind looks up text_view_display_value below the root and throws a
 * NullPointerException with that id's name if it is missing.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ItemSelectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewDisplayValue;

  private ItemSelectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewDisplayValue) {
    this.rootView = rootView;
    this.textViewDisplayValue = textViewDisplayValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind gets the item view and not the parent.
    // Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // With a single required child, leaving this block can only mean text_view_display_value was
    // not found.
    missingId: {
      id = R.id.text_view_display_value;
      // The search covers the root's descendants. A view under this id that is not a TextView
      // throws ClassCastException here.
      TextView textViewDisplayValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayValue == null) {
        break missingId;
      }

      // The root is cast straight to RelativeLayout, so a layout with any other root type throws
      // ClassCastException.
      return new ItemSelectionItemBinding((RelativeLayout) rootView, textViewDisplayValue);
    }
    // getResourceName turns the failed id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
