/*
 * Holds typed references to the video player layout's views: a card root containing a control bar,
 * a play/pause image, a seek bar and a texture view. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id and throws if any is absent, and the root card
 * itself doubles as videoCard.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sp.shuftipro_sdk.R;

/**
 * A view binding class for the layout file {@code view_video_player.xml}.
 */
public final class ViewVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final ImageView customPlayPause;

  @NonNull
  public final SeekBar customSeekbar;

  @NonNull
  public final TextureView customTextureView;

  @NonNull
  public final CardView videoCard;

  private ViewVideoPlayerBinding(@NonNull CardView rootView, @NonNull LinearLayout controlBar,
      @NonNull ImageView customPlayPause, @NonNull SeekBar customSeekbar,
      @NonNull TextureView customTextureView, @NonNull CardView videoCard) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.customPlayPause = customPlayPause;
    this.customSeekbar = customSeekbar;
    this.customTextureView = customTextureView;
    this.videoCard = videoCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added afterwards, so parent must be non-null
    // whenever attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view, and that id is turned into a resource name for the exception message.
    missingId: {
      id = R.id.control_bar;
      LinearLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.custom_play_pause;
      ImageView customPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (customPlayPause == null) {
        break missingId;
      }

      id = R.id.custom_seekbar;
      SeekBar customSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (customSeekbar == null) {
        break missingId;
      }

      id = R.id.custom_texture_view;
      TextureView customTextureView = ViewBindings.findChildViewById(rootView, id);
      if (customTextureView == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here; rootView and videoCard end
      // up as the same object.
      CardView videoCard = (CardView) rootView;

      return new ViewVideoPlayerBinding((CardView) rootView, controlBar, customPlayPause,
          customSeekbar, customTextureView, videoCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
