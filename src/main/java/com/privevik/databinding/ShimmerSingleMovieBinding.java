/*
 * Binds the shimmer_single_movie layout, a ConstraintLayout root with a child whose id is
 * itemCardView, and exposes both views as fields. The inflate methods end in bind, which looks the
 * child up and fails with a message naming its resource id when it is absent.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;

public final class ShimmerSingleMovieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so the root is reachable both here and through getRoot.
   */
  @NonNull
  public final ConstraintLayout ViewItem;

  @NonNull
  public final View itemCardView;

  private ShimmerSingleMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ViewItem, @NonNull View itemCardView) {
    this.rootView = rootView;
    this.ViewItem = ViewItem;
    this.itemCardView = itemCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSingleMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerSingleMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_single_movie, parent, false);
    // Adding the root here rather than through inflate adds it exactly once, and parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerSingleMovieBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first child view that is missing.
    int id;
    missingId: {
      // This cast runs before the child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than with the missing-view message.
      ConstraintLayout ViewItem = (ConstraintLayout) rootView;

      id = R.id.itemCardView;
      View itemCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemCardView == null) {
        break missingId;
      }

      return new ShimmerSingleMovieBinding((ConstraintLayout) rootView, ViewItem, itemCardView);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
