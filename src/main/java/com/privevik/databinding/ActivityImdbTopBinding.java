/*
 * Holds the top-rated screen's four views as typed fields and inflates activity_imdb_top through
 * ViewDataBinding, so the mapper returns ActivityImdbTopBindingImpl.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Data binding for activity_imdb_top: toolbar, grid, shimmer and error image.
 */
public abstract class ActivityImdbTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorViewIv;

  @NonNull
  public final RecyclerView seeAllRv;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbarBlue;

  /**
   * Parameters run alphabetically by field name, so the Impl passes its slots in the order 4, 2,
   * 3, 1.
   */
  protected ActivityImdbTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorViewIv, RecyclerView seeAllRv, ShimmerFrameLayout shimmerLayout,
      Toolbar toolbarBlue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorViewIv = errorViewIv;
    this.seeAllRv = seeAllRv;
    this.shimmerLayout = shimmerLayout;
    this.toolbarBlue = toolbarBlue;
  }

  @NonNull
  public static ActivityImdbTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. DataBindingUtil's default
    // component is passed along with it.
    return ViewDataBinding.<ActivityImdbTopBinding>inflateInternal(inflater, R.layout.activity_imdb_top, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
