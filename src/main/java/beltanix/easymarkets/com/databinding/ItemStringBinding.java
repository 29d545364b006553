/*
 * Binds the item_string layout, whose root is a single TextView, so no children are looked up.
 * Both inflate overloads inflate the layout detached, attach it when asked, and then call bind.
 * bind uses that one view both as the root and as dealExpirationType.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;

public final class ItemStringBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dealExpirationType;

  private ItemStringBinding(@NonNull TextView rootView, @NonNull TextView dealExpirationType) {
    this.rootView = rootView;
    this.dealExpirationType = dealExpirationType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind gets the TextView itself. With attachToParent
    // true, a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so this explicit check is the only thing that rejects a null
    // root, and its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in this layout, so the field and getRoot share one object. A root
    // that is not a TextView throws ClassCastException.
    TextView dealExpirationType = (TextView) rootView;

    return new ItemStringBinding((TextView) rootView, dealExpirationType);
  }
}
