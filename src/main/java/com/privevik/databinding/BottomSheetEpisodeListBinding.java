/*
 * Binds the episode-list bottom sheet, rooted at a ConstraintLayout, to typed references for its
 * close icon, drag handle, titles, summary, series poster card and image, and the episode
 * RecyclerView. Inflation always creates the tree unattached and then runs bind. bind checks eight
 * children in a fixed order and builds the binding only when every one is found. As with the
 * download-quality sheet, the root also appears as bottomSheetRoot, so both fields hold the same
 * ConstraintLayout.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;
import com.google.android.material.card.MaterialCardView;

public final class BottomSheetEpisodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetRoot;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final TextView episodeListTitleTv;

  @NonNull
  public final RecyclerView episodeRv;

  @NonNull
  public final MaterialCardView seriesPosterCard;

  @NonNull
  public final ImageView seriesPosterIv;

  @NonNull
  public final TextView sheetSummaryTv;

  @NonNull
  public final TextView sheetTitleTv;

  private BottomSheetEpisodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetRoot, @NonNull ImageView closeIv,
      @NonNull View dragHandle, @NonNull TextView episodeListTitleTv,
      @NonNull RecyclerView episodeRv, @NonNull MaterialCardView seriesPosterCard,
      @NonNull ImageView seriesPosterIv, @NonNull TextView sheetSummaryTv,
      @NonNull TextView sheetTitleTv) {
    this.rootView = rootView;
    this.bottomSheetRoot = bottomSheetRoot;
    this.closeIv = closeIv;
    this.dragHandle = dragHandle;
    this.episodeListTitleTv = episodeListTitleTv;
    this.episodeRv = episodeRv;
    this.seriesPosterCard = seriesPosterCard;
    this.seriesPosterIv = seriesPosterIv;
    this.sheetSummaryTv = sheetSummaryTv;
    this.sheetTitleTv = sheetTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, not the parent, which bind requires. Attaching
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEpisodeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws a ClassCastException
      // before any child is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so after a break it names the first missing view. For
      // example, if the tree lacks only the poster card, the lookups pass closeIv through
      // episodeRv, and the message then names seriesPosterCard.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.episodeListTitleTv;
      TextView episodeListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (episodeListTitleTv == null) {
        break missingId;
      }

      id = R.id.episodeRv;
      RecyclerView episodeRv = ViewBindings.findChildViewById(rootView, id);
      if (episodeRv == null) {
        break missingId;
      }

      id = R.id.seriesPosterCard;
      MaterialCardView seriesPosterCard = ViewBindings.findChildViewById(rootView, id);
      if (seriesPosterCard == null) {
        break missingId;
      }

      id = R.id.seriesPosterIv;
      ImageView seriesPosterIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesPosterIv == null) {
        break missingId;
      }

      id = R.id.sheetSummaryTv;
      TextView sheetSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetSummaryTv == null) {
        break missingId;
      }

      id = R.id.sheetTitleTv;
      TextView sheetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleTv == null) {
        break missingId;
      }

      // The constructor receives the root twice: once for getRoot and once as bottomSheetRoot.
      return new BottomSheetEpisodeListBinding((ConstraintLayout) rootView, rootView_, closeIv,
          dragHandle, episodeListTitleTv, episodeRv, seriesPosterCard, seriesPosterIv,
          sheetSummaryTv, sheetTitleTv);
    }
    // This is reached only by a break, and getResourceName expands id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
