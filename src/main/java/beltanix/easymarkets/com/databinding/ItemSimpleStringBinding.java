/*
 * Binds the item_simple_string layout, a RelativeLayout root holding one text view, to a typed
 * field. Both inflate overloads inflate the layout detached, attach it when asked, and then call
 * bind. bind finds tvcountryName below the root. If that view is missing, bind throws a
 * NullPointerException naming its id.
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

public final class ItemSimpleStringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvcountryName;

  private ItemSimpleStringBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvcountryName) {
    this.rootView = rootView;
    this.tvcountryName = tvcountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached by hand, so bind always receives the item
    // view. Attaching with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_simple_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleStringBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Leaving this block can only mean tvcountryName was not found, because it is the only lookup.
    missingId: {
      id = R.id.tvcountryName;
      // Only the root's descendants are searched. A non-TextView under this id throws
      // ClassCastException at this assignment.
      TextView tvcountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvcountryName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws before the binding is built.
      return new ItemSimpleStringBinding((RelativeLayout) rootView, tvcountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
