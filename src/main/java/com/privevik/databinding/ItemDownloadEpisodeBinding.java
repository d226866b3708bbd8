/*
 * Holds typed references to the views of the item_download_episode layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate methods create the layout and hand
 * its root to bind. bind finds each required child by id, stops at the first one that is absent
 * and throws, and otherwise builds the instance through the private constructor. Once built, every
 * field is final and non-null, and getRoot returns the ConstraintLayout that holds all the other
 * views.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemDownloadEpisodeBinding implements ViewBinding {

  /**
   * The inflated layout's own top view. It stays private and is reached only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialCardView coverCard;

  @NonNull public final ImageView coverIv;

  @NonNull public final TextView descriptionTv;

  @NonNull public final CircularProgressIndicator downloadProgressIndicator;

  @NonNull public final TextView statusTv;

  @NonNull public final TextView titleTv;

  @NonNull public final ProgressBar watchProgressBar;

  /**
   * Typed as ConstraintLayout here, while ItemDownloadsBinding types its field of the same name as
   * LinearLayout, so code written against one binding cannot take the other's field unchanged.
   */
  @NonNull public final ConstraintLayout watchProgressLayout;

  @NonNull public final TextView watchProgressTextTv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemDownloadEpisodeBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull MaterialCardView coverCard, @NonNull ImageView coverIv,
                                     @NonNull TextView descriptionTv,
                                     @NonNull CircularProgressIndicator downloadProgressIndicator,
                                     @NonNull TextView statusTv, @NonNull TextView titleTv,
                                     @NonNull ProgressBar watchProgressBar,
                                     @NonNull ConstraintLayout watchProgressLayout,
                                     @NonNull TextView watchProgressTextTv) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.coverIv = coverIv;
    this.descriptionTv = descriptionTv;
    this.downloadProgressIndicator = downloadProgressIndicator;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
    this.watchProgressBar = watchProgressBar;
    this.watchProgressLayout = watchProgressLayout;
    this.watchProgressTextTv = watchProgressTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false on purpose. With true, LayoutInflater returns the parent rather
    // than the new view, and bind would then search the wrong tree. The parent still supplies
    // layout params here, and attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.item_download_episode, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, so the caller must pass a real parent in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadEpisodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // Checks run in the order written, and only the first absent view is reported: if both coverIv
    // and statusTv are absent, the message names coverIv.
    missingId: {
      id = R.id.coverCard;
      MaterialCardView coverCard = ViewBindings.findChildViewById(rootView, id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.downloadProgressIndicator;
      CircularProgressIndicator downloadProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressIndicator == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.watchProgressBar;
      ProgressBar watchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressBar == null) {
        break missingId;
      }

      id = R.id.watchProgressLayout;
      ConstraintLayout watchProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressLayout == null) {
        break missingId;
      }

      id = R.id.watchProgressTextTv;
      TextView watchProgressTextTv = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressTextTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // ConstraintLayout, for example a view inflated from a different layout.
      return new ItemDownloadEpisodeBinding((ConstraintLayout) rootView, coverCard, coverIv,
          descriptionTv, downloadProgressIndicator, statusTv, titleTv, watchProgressBar,
          watchProgressLayout, watchProgressTextTv);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like ":id/titleTv" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
