/*
 * Holds typed references to a five-star rating row built from
 * R.layout.layout_easy_markets_rating_bar. Each star is an image view inside its own FrameLayout
 * holder, plus an inner LinearLayout root_ll. Inflation creates the tree and bind resolves the
 * eleven child views in a fixed order. The result is either a binding whose fields are all
 * non-null or a NullPointerException naming the first absent id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class LayoutEasyMarketsRatingBarBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. bind casts its argument to LinearLayout, so a root
   * of any other type throws a ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView easyMarketsRatingStar1;

  @NonNull
  public final FrameLayout easyMarketsRatingStar1Holder;

  @NonNull
  public final AppCompatImageView easyMarketsRatingStar2;

  @NonNull
  public final FrameLayout easyMarketsRatingStar2Holder;

  @NonNull
  public final AppCompatImageView easyMarketsRatingStar3;

  @NonNull
  public final FrameLayout easyMarketsRatingStar3Holder;

  @NonNull
  public final AppCompatImageView easyMarketsRatingStar4;

  @NonNull
  public final FrameLayout easyMarketsRatingStar4Holder;

  @NonNull
  public final AppCompatImageView easyMarketsRatingStar5;

  @NonNull
  public final FrameLayout easyMarketsRatingStar5Holder;

  /**
   * Looked up beneath the root, since findChildViewById does not match the root view itself; this
   * is an inner LinearLayout, not rootView.
   */
  @NonNull
  public final LinearLayout rootLl;

  /**
   * Private, so instances exist only through bind, which rejects any null view before reaching
   * this call.
   */
  private LayoutEasyMarketsRatingBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView easyMarketsRatingStar1,
      @NonNull FrameLayout easyMarketsRatingStar1Holder,
      @NonNull AppCompatImageView easyMarketsRatingStar2,
      @NonNull FrameLayout easyMarketsRatingStar2Holder,
      @NonNull AppCompatImageView easyMarketsRatingStar3,
      @NonNull FrameLayout easyMarketsRatingStar3Holder,
      @NonNull AppCompatImageView easyMarketsRatingStar4,
      @NonNull FrameLayout easyMarketsRatingStar4Holder,
      @NonNull AppCompatImageView easyMarketsRatingStar5,
      @NonNull FrameLayout easyMarketsRatingStar5Holder, @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.easyMarketsRatingStar1 = easyMarketsRatingStar1;
    this.easyMarketsRatingStar1Holder = easyMarketsRatingStar1Holder;
    this.easyMarketsRatingStar2 = easyMarketsRatingStar2;
    this.easyMarketsRatingStar2Holder = easyMarketsRatingStar2Holder;
    this.easyMarketsRatingStar3 = easyMarketsRatingStar3;
    this.easyMarketsRatingStar3Holder = easyMarketsRatingStar3Holder;
    this.easyMarketsRatingStar4 = easyMarketsRatingStar4;
    this.easyMarketsRatingStar4Holder = easyMarketsRatingStar4Holder;
    this.easyMarketsRatingStar5 = easyMarketsRatingStar5;
    this.easyMarketsRatingStar5Holder = easyMarketsRatingStar5Holder;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root carries no container layout parameters and is not
   * attached.
   */
  @NonNull
  public static LayoutEasyMarketsRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEasyMarketsRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the value passed on to bind is
    // the layout's root, not the parent. A true attachToParent with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_easy_markets_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attachment, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutEasyMarketsRatingBarBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup as it happens; after a break it is the id of the view that
    // was not found.
    int id;
    // A null from any lookup breaks out of this labelled block and skips the return. Lookups run
    // star, holder, star, holder through star 5 and then root_ll, and only the first failure is
    // reported.
    missingId: {
      id = R.id.easy_markets_rating_star_1;
      // findChildViewById searches the descendants of rootView and yields null when the id is
      // absent there.
      AppCompatImageView easyMarketsRatingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar1 == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_1_holder;
      FrameLayout easyMarketsRatingStar1Holder = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar1Holder == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_2;
      AppCompatImageView easyMarketsRatingStar2 = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar2 == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_2_holder;
      FrameLayout easyMarketsRatingStar2Holder = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar2Holder == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_3;
      AppCompatImageView easyMarketsRatingStar3 = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar3 == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_3_holder;
      FrameLayout easyMarketsRatingStar3Holder = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar3Holder == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_4;
      AppCompatImageView easyMarketsRatingStar4 = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar4 == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_4_holder;
      FrameLayout easyMarketsRatingStar4Holder = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar4Holder == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_5;
      AppCompatImageView easyMarketsRatingStar5 = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar5 == null) {
        break missingId;
      }

      id = R.id.easy_markets_rating_star_5_holder;
      FrameLayout easyMarketsRatingStar5Holder = ViewBindings.findChildViewById(rootView, id);
      if (easyMarketsRatingStar5Holder == null) {
        break missingId;
      }

      id = R.id.root_ll;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      // Only reachable when all eleven views were found, so the binding never holds a null
      // reference.
      return new LayoutEasyMarketsRatingBarBinding((LinearLayout) rootView,
          easyMarketsRatingStar1, easyMarketsRatingStar1Holder, easyMarketsRatingStar2,
          easyMarketsRatingStar2Holder, easyMarketsRatingStar3, easyMarketsRatingStar3Holder,
          easyMarketsRatingStar4, easyMarketsRatingStar4Holder, easyMarketsRatingStar5,
          easyMarketsRatingStar5Holder, rootLl);
    }
    // Reached only by a break. The numeric id is turned into its package:type/entry resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
