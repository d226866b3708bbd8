/*
 * Holds the category screen's views as typed fields and inflates activity_catecory through
 * ViewDataBinding, so the mapper returns ActivityCatecoryBindingImpl.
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
 * Data binding for activity_catecory (the name keeps its spelling): toolbar, genre grid, shimmer
 * and error image.
 */
public abstract class ActivityCatecoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final ImageView errorViewIv;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbarBlue;

  /**
   * Parameters run alphabetically by field name, not in layout order, so the Impl passes its slots
   * in the order 2, 4, 3, 1.
   */
  protected ActivityCatecoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryRv, ImageView errorViewIv, ShimmerFrameLayout shimmerLayout,
      Toolbar toolbarBlue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRv = categoryRv;
    this.errorViewIv = errorViewIv;
    this.shimmerLayout = shimmerLayout;
    this.toolbarBlue = toolbarBlue;
  }

  @NonNull
  public static ActivityCatecoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. DataBindingUtil's default
    // component is passed along with it.
    return ViewDataBinding.<ActivityCatecoryBinding>inflateInternal(inflater, R.layout.activity_catecory, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
