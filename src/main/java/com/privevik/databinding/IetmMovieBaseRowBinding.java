/*
 * Binds the ietm_movie_base_row layout, a ConstraintLayout root holding a RecyclerView and two
 * TextViews, and checks at bind time that all three children exist. Both inflate paths lead into
 * bind, which looks up each required id in turn. It then either builds the binding or throws with
 * the name of the first id it could not find.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;

public final class IetmMovieBaseRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView movieRv;

  @NonNull
  public final TextView seeAllTv;

  @NonNull
  public final TextView titleTv;

  private IetmMovieBaseRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView movieRv, @NonNull TextView seeAllTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.movieRv = movieRv;
    this.seeAllTv = seeAllTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IetmMovieBaseRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IetmMovieBaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout parameters; the addView below does the
    // attaching and throws a NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.ietm_movie_base_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IetmMovieBaseRowBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // break leaves this labelled block at the first missing view, so later lookups are skipped and
    // id still names the one that failed; reaching the return means all three were found.
    missingId: {
      id = R.id.movieRv;
      RecyclerView movieRv = ViewBindings.findChildViewById(rootView, id);
      if (movieRv == null) {
        break missingId;
      }

      id = R.id.seeAllTv;
      TextView seeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new IetmMovieBaseRowBinding((ConstraintLayout) rootView, movieRv, seeAllTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.privevik:id/titleTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
