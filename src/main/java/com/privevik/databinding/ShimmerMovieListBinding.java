/*
 * Holds the inflated shimmer_movie_list layout, whose root is a LinearLayout, and exposes it
 * through getRoot. Both inflate methods end in bind, which can also wrap a view that was inflated
 * elsewhere.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privevik.R;

public final class ShimmerMovieListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerMovieListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding the root below keeps it to a single addView call, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_movie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerMovieListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new ShimmerMovieListBinding((LinearLayout) rootView);
  }
}
