/*
 * Wraps the shimmer_home_movie layout, which exposes only its ScrollView root and no child views.
 * inflate builds the tree and passes its root to bind. bind only checks for null and casts.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privevik.R;

public final class ShimmerHomeMovieBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ShimmerHomeMovieBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerHomeMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerHomeMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the ScrollView. The optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shimmer_home_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerHomeMovieBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so this null check is the only missing-view error this
    // binding raises.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView fails here with ClassCastException.
    return new ShimmerHomeMovieBinding((ScrollView) rootView);
  }
}
