/*
 * Gives typed access to the views of the item_episode layout, whose root is a MaterialCardView.
 * inflate builds the layout and passes its root to bind. bind casts the root to fill content, then
 * looks up fifteen child views by id in a fixed order. A missing child stops the process and
 * raises an error naming its resource, while a successful run passes everything to the private
 * constructor. The resulting binding exposes sixteen public final fields plus getRoot. Several
 * resource ids use underscores while their fields use camelCase, so name_text is read through
 * nameText.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemEpisodeBinding implements ViewBinding {

  /**
   * The fully qualified name refers to the same MaterialCardView class that is imported above.
   */
  @NonNull private final com.google.android.material.card.MaterialCardView rootView;

  /**
   * Holds the same object as rootView. bind fills both from the one root view.
   */
  @NonNull public final com.google.android.material.card.MaterialCardView content;

  @NonNull public final ConstraintLayout downloadBox;

  @NonNull public final ImageView downloadEpIv;

  @NonNull public final TextView nameText;

  @NonNull public final TextView overviewText;

  /**
   * A CircularProgressIndicator named progressBar. The plain ProgressBar is watchedProgressBar, so
   * choose by type, not by name.
   */
  @NonNull public final CircularProgressIndicator progressBar;

  @NonNull public final TextView progressTv;

  @NonNull public final ImageView ratingIv;

  @NonNull public final LinearLayout ratingLl;

  @NonNull public final TextView ratingText;

  @NonNull public final TextView runtimeText;

  @NonNull public final ImageView stillImage;

  @NonNull public final FrameLayout thumbBox;

  @NonNull public final ProgressBar watchedProgressBar;

  @NonNull public final LinearLayout watchedProgressLayout;

  @NonNull public final TextView watchedTimeTv;

  /**
   * Private so that bind is the only path in, and it has null-checked every view beforehand.
   */
  private ItemEpisodeBinding(@NonNull com.google.android.material.card.MaterialCardView rootView,
                             @NonNull com.google.android.material.card.MaterialCardView content,
                             @NonNull ConstraintLayout downloadBox, @NonNull ImageView downloadEpIv,
                             @NonNull TextView nameText, @NonNull TextView overviewText,
                             @NonNull CircularProgressIndicator progressBar,
                             @NonNull TextView progressTv, @NonNull ImageView ratingIv,
                             @NonNull LinearLayout ratingLl, @NonNull TextView ratingText,
                             @NonNull TextView runtimeText, @NonNull ImageView stillImage,
                             @NonNull FrameLayout thumbBox, @NonNull ProgressBar watchedProgressBar,
                             @NonNull LinearLayout watchedProgressLayout,
                             @NonNull TextView watchedTimeTv) {
    this.rootView = rootView;
    this.content = content;
    this.downloadBox = downloadBox;
    this.downloadEpIv = downloadEpIv;
    this.nameText = nameText;
    this.overviewText = overviewText;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.ratingIv = ratingIv;
    this.ratingLl = ratingLl;
    this.ratingText = ratingText;
    this.runtimeText = runtimeText;
    this.stillImage = stillImage;
    this.thumbBox = thumbBox;
    this.watchedProgressBar = watchedProgressBar;
    this.watchedProgressLayout = watchedProgressLayout;
    this.watchedTimeTv = watchedTimeTv;
  }

  @Override
  @NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because attaching through the inflater would make it return the parent
    // instead of the card. Any attaching happens by hand right after.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // This comes before any id is assigned and cannot break out. If the root is not a
      // MaterialCardView, ClassCastException is thrown here instead of the missing-view error.
      com.google.android.material.card.MaterialCardView content = (com.google.android.material.card.MaterialCardView) rootView;

      // From here on, id is updated before each lookup, so the error below names the exact view
      // that failed.
      id = R.id.downloadBox;
      ConstraintLayout downloadBox = ViewBindings.findChildViewById(rootView, id);
      if (downloadBox == null) {
        break missingId;
      }

      id = R.id.downloadEpIv;
      ImageView downloadEpIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadEpIv == null) {
        break missingId;
      }

      // The resource id is name_text, while the field is nameText. Keep this mapping in mind when
      // searching the layout.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.overview_text;
      TextView overviewText = ViewBindings.findChildViewById(rootView, id);
      if (overviewText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.ratingIv;
      ImageView ratingIv = ViewBindings.findChildViewById(rootView, id);
      if (ratingIv == null) {
        break missingId;
      }

      // rating_ll becomes the field ratingLl. It is a LinearLayout, separate from ratingIv and
      // ratingText, which are looked up on their own.
      id = R.id.rating_ll;
      LinearLayout ratingLl = ViewBindings.findChildViewById(rootView, id);
      if (ratingLl == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.runtime_text;
      TextView runtimeText = ViewBindings.findChildViewById(rootView, id);
      if (runtimeText == null) {
        break missingId;
      }

      id = R.id.still_image;
      ImageView stillImage = ViewBindings.findChildViewById(rootView, id);
      if (stillImage == null) {
        break missingId;
      }

      // A FrameLayout. A view at this id of another type would not match the declared type.
      id = R.id.thumbBox;
      FrameLayout thumbBox = ViewBindings.findChildViewById(rootView, id);
      if (thumbBox == null) {
        break missingId;
      }

      id = R.id.watchedProgressBar;
      ProgressBar watchedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (watchedProgressBar == null) {
        break missingId;
      }

      id = R.id.watchedProgressLayout;
      LinearLayout watchedProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchedProgressLayout == null) {
        break missingId;
      }

      // This is the last check. If earlier views are also absent, only the first one in this order
      // is reported, for example downloadBox ahead of watchedTimeTv.
      id = R.id.watchedTimeTv;
      TextView watchedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (watchedTimeTv == null) {
        break missingId;
      }

      // rootView and content end up as the same card object.
      return new ItemEpisodeBinding((MaterialCardView) rootView, content, downloadBox, downloadEpIv,
          nameText, overviewText, progressBar, progressTv, ratingIv, ratingLl, ratingText,
          runtimeText, stillImage, thumbBox, watchedProgressBar, watchedProgressLayout,
          watchedTimeTv);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, for
    // example one ending in ":id/still_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
