/*
 * Holds typed references to the views of the item_downloads layout, whose root is a
 * ConstraintLayout, so list rows can set cover, text and progress without searching by id each
 * time. inflate creates the view tree and passes its root to bind. bind checks the nine required
 * children in a fixed order and throws on the first one missing, or else builds the binding
 * through the private constructor. The fields match those of ItemDownloadEpisodeBinding, except
 * that watchProgressLayout is a LinearLayout here.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ItemDownloadsBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the view to hand to a container or list adapter.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialCardView coverCard;

  @NonNull public final ImageView coverIv;

  @NonNull public final TextView descriptionTv;

  /**
   * A Material circular indicator, distinct from the plain ProgressBar in watchProgressBar.
   */
  @NonNull public final CircularProgressIndicator downloadProgressIndicator;

  @NonNull public final TextView statusTv;

  @NonNull public final TextView titleTv;

  @NonNull public final ProgressBar watchProgressBar;

  /**
   * LinearLayout, not ConstraintLayout. bind's lookup must find a view of this type at that id.
   */
  @NonNull public final LinearLayout watchProgressLayout;

  @NonNull public final TextView watchProgressTextTv;

  /**
   * Only bind calls this, after every view has been found, so no argument arrives as null.
   */
  private ItemDownloadsBinding(@NonNull ConstraintLayout rootView,
                               @NonNull MaterialCardView coverCard, @NonNull ImageView coverIv,
                               @NonNull TextView descriptionTv,
                               @NonNull CircularProgressIndicator downloadProgressIndicator,
                               @NonNull TextView statusTv, @NonNull TextView titleTv,
                               @NonNull ProgressBar watchProgressBar,
                               @NonNull LinearLayout watchProgressLayout,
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
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because LayoutInflater would otherwise return the parent. Passing
    // parent still lets its layout params apply to the new root.
    View root = inflater.inflate(R.layout.item_downloads, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflating, keeps root pointing at the inflated view that bind
      // needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each step stores the id before searching, so a break leaves id on the failing view. Example:
    // if watchProgressBar and titleTv are both absent, titleTv is checked first and is the one
    // reported.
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
      LinearLayout watchProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressLayout == null) {
        break missingId;
      }

      id = R.id.watchProgressTextTv;
      TextView watchProgressTextTv = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressTextTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root given to bind is some
      // other kind of view.
      return new ItemDownloadsBinding((ConstraintLayout) rootView, coverCard, coverIv, descriptionTv,
          downloadProgressIndicator, statusTv, titleTv, watchProgressBar, watchProgressLayout,
          watchProgressTextTv);
    }
    // The resource name, rather than the raw int, makes the exception text readable, for instance
    // ending in ":id/statusTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
