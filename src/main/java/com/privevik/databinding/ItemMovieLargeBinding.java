/*
 * Holds typed references to the views of the item_movie_large layout, so callers reach them
 * without repeated lookups. Both inflate variants build the view tree and pass its root to bind.
 * bind finds each required child by ID in a fixed order and builds the holder only when every
 * child is present. The root itself is used as itemRoot, so it must be a ConstraintLayout. If any
 * child is absent, the lookup stops at the first missing ID and throws a NullPointerException that
 * names that resource.
 */
package com.privevik.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;

public final class ItemMovieLargeBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it is the same object as itemRoot, because bind passes the
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomFade;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final LinearLayout metaRow;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final TextView qualityTv;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final TextView starTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView yearTv;

  private ItemMovieLargeBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomFade,
      @NonNull ImageView coverIv, @NonNull ImageView dotIv, @NonNull ConstraintLayout itemRoot,
      @NonNull LinearLayout metaRow, @NonNull CardView posterCard, @NonNull TextView qualityTv,
      @NonNull TextView ratingTv, @NonNull TextView starTv, @NonNull TextView titleTv,
      @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.bottomFade = bottomFade;
    this.coverIv = coverIv;
    this.dotIv = dotIv;
    this.itemRoot = itemRoot;
    this.metaRow = metaRow;
    this.posterCard = posterCard;
    this.qualityTv = qualityTv;
    this.ratingTv = ratingTv;
    this.starTv = starTv;
    this.titleTv = titleTv;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, so the
    // returned tree is detached and carries no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach. This keeps root as the layout's
    // own root, where an attaching inflate would return the parent. The parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_movie_large, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieLargeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so when a lookup returns null, id names that view. Views are
    // checked from bottomFade through yearTv, and a layout missing several of them reports only
    // the first.
    missingId: {
      id = R.id.bottomFade;
      View bottomFade = ViewBindings.findChildViewById(rootView, id);
      if (bottomFade == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.dotIv;
      ImageView dotIv = ViewBindings.findChildViewById(rootView, id);
      if (dotIv == null) {
        break missingId;
      }

      // itemRoot is the root cast directly, not a child lookup. A root of another type fails here
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.metaRow;
      LinearLayout metaRow = ViewBindings.findChildViewById(rootView, id);
      if (metaRow == null) {
        break missingId;
      }

      id = R.id.posterCard;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      id = R.id.qualityTv;
      TextView qualityTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityTv == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      id = R.id.starTv;
      TextView starTv = ViewBindings.findChildViewById(rootView, id);
      if (starTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yearTv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      return new ItemMovieLargeBinding((ConstraintLayout) rootView, bottomFade, coverIv, dotIv,
          itemRoot, metaRow, posterCard, qualityTv, ratingTv, starTv, titleTv, yearTv);
    }
    // getResourceName gives the package:type/entry form. For example, a missing yearTv produces a
    // message ending in id/yearTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
