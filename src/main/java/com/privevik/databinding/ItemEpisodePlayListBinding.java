/*
 * Binds the item_episode_play_list layout, whose root is a ConstraintLayout, to typed final
 * fields. inflate builds the view tree and passes its root to bind. bind finds descriptionTv,
 * episodePosterIv, episodeTitleTv and timeTv by id, throwing on the first one that is missing.
 * mainItemLayout is not searched for, because it is the root itself.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemEpisodePlayListBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView descriptionTv;

  /**
   * A ShapeableImageView, so a plain ImageView at this id would not fit the declared type.
   */
  @NonNull public final ShapeableImageView episodePosterIv;

  @NonNull public final TextView episodeTitleTv;

  /**
   * Holds the same object as rootView and is filled by a cast in bind.
   */
  @NonNull public final ConstraintLayout mainItemLayout;

  @NonNull public final TextView timeTv;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private ItemEpisodePlayListBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView descriptionTv,
                                     @NonNull ShapeableImageView episodePosterIv,
                                     @NonNull TextView episodeTitleTv,
                                     @NonNull ConstraintLayout mainItemLayout,
                                     @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.episodePosterIv = episodePosterIv;
    this.episodeTitleTv = episodeTitleTv;
    this.mainItemLayout = mainItemLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the new row, not the parent. The parent still
    // gives it layout params, and attaching is done just below when asked for.
    View root = inflater.inflate(R.layout.item_episode_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodePlayListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in the order written, and the first failure ends them. If both episodeTitleTv
    // and timeTv are absent, the error names episodeTitleTv.
    missingId: {
      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.episodePosterIv;
      ShapeableImageView episodePosterIv = ViewBindings.findChildViewById(rootView, id);
      if (episodePosterIv == null) {
        break missingId;
      }

      id = R.id.episodeTitleTv;
      TextView episodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitleTv == null) {
        break missingId;
      }

      // This step sets no id and never breaks out. A root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout mainItemLayout = (ConstraintLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemEpisodePlayListBinding((ConstraintLayout) rootView, descriptionTv,
          episodePosterIv, episodeTitleTv, mainItemLayout, timeTv);
    }
    // id is left at the failing lookup's value, which getResourceName turns into a readable name
    // ending in something like ":id/timeTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
