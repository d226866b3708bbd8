/*
 * Gives typed access to the ten child views of the item_movie_continue_watching layout and to its
 * ConstraintLayout root. The child views include a progress bar, a card, a poster frame, three
 * images and four text labels. inflate builds the tree and passes it to bind. bind looks up each
 * child by id in a fixed order and throws an exception naming the first id it cannot find. When
 * every lookup succeeds, it passes all eleven views to the private constructor.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMovieContinueWatchingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is a different object from continueRoot, which
   * bind finds among the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar continueProgress;

  /**
   * Despite its name, this card is a descendant found by id, not the root view.
   */
  @NonNull
  public final MaterialCardView continueRoot;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final FrameLayout posterBox;

  @NonNull
  public final TextView progressLabelTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView watchedTimeTv;

  @NonNull
  public final TextView yearTv;

  /**
   * Private, so every instance is created by bind after all ten lookups have returned non-null
   * views.
   */
  private ItemMovieContinueWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar continueProgress, @NonNull MaterialCardView continueRoot,
      @NonNull ImageView coverIv, @NonNull ImageView infoIv, @NonNull ImageView moreIv,
      @NonNull FrameLayout posterBox, @NonNull TextView progressLabelTv, @NonNull TextView titleTv,
      @NonNull TextView watchedTimeTv, @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.continueProgress = continueProgress;
    this.continueRoot = continueRoot;
    this.coverIv = coverIv;
    this.infoIv = infoIv;
    this.moreIv = moreIv;
    this.posterBox = posterBox;
    this.progressLabelTv = progressLabelTv;
    this.titleTv = titleTv;
    this.watchedTimeTv = watchedTimeTv;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, the view is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_movie_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieContinueWatchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. A break skips the return and reaches the exception with id
    // holding the first view that failed, for example continueRoot if the progress bar was found
    // but the card was not.
    missingId: {
      id = R.id.continueProgress;
      ProgressBar continueProgress = ViewBindings.findChildViewById(rootView, id);
      if (continueProgress == null) {
        break missingId;
      }

      id = R.id.continueRoot;
      // This lookup searches only below the root, so a layout whose root itself carried this id
      // would still fail here.
      MaterialCardView continueRoot = ViewBindings.findChildViewById(rootView, id);
      if (continueRoot == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.infoIv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.posterBox;
      FrameLayout posterBox = ViewBindings.findChildViewById(rootView, id);
      if (posterBox == null) {
        break missingId;
      }

      id = R.id.progressLabelTv;
      TextView progressLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (progressLabelTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.watchedTimeTv;
      TextView watchedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (watchedTimeTv == null) {
        break missingId;
      }

      id = R.id.yearTv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException after all the lookups have passed.
      return new ItemMovieContinueWatchingBinding((ConstraintLayout) rootView, continueProgress,
          continueRoot, coverIv, infoIv, moreIv, posterBox, progressLabelTv, titleTv, watchedTimeTv,
          yearTv);
    }
    // Gives the missing view's resource name, for example one ending in id/yearTv when only the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
