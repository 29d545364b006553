/*
 * Plain view binding for the camera mode selector layout, holding the root ConstraintLayout and
 * the one RecyclerView the layout must contain. inflate always inflates without attaching and then
 * adds the root to the parent if asked. bind looks up the RecyclerView by id and throws if it is
 * missing.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sp.shuftipro_sdk.R;

public final class CameraModeSelectorExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cameraModeRecyclerView;

  private CameraModeSelectorExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cameraModeRecyclerView) {
    this.rootView = rootView;
    this.cameraModeRecyclerView = cameraModeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModeSelectorExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraModeSelectorExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means that attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.camera_mode_selector_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModeSelectorExampleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block to the error path, while success returns
    // from inside it. A root that is not a ConstraintLayout throws ClassCastException.
    missingId: {
      id = R.id.cameraModeRecyclerView;
      RecyclerView cameraModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeRecyclerView == null) {
        break missingId;
      }

      return new CameraModeSelectorExampleBinding((ConstraintLayout) rootView,
          cameraModeRecyclerView);
    }
    // The exception message names the missing view by its resource name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
