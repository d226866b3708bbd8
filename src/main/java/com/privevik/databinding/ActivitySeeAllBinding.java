/*
 * Base type for the activity_see_all binding, holding the error image, the RecyclerView of
 * results, the shimmer placeholder and the toolbar. The constructor stores the four views in final
 * fields. inflate inflates R.layout.activity_see_all with the default component and returns the
 * concrete subclass.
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
 * Data binding for activity_see_all, shared by SeeAllActivity and FavoriteListActivity: toolbar,
 * grid or list, shimmer and error image.
 */
public abstract class ActivitySeeAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorViewIv;

  @NonNull
  public final RecyclerView seeAllRv;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbarBlue;

  /**
   * The parameters are in name order; ActivitySeeAllBindingImpl passes slots 4, 2, 3 and 1 to
   * match.
   */
  protected ActivitySeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorViewIv, RecyclerView seeAllRv, ShimmerFrameLayout shimmerLayout,
      Toolbar toolbarBlue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorViewIv = errorViewIv;
    this.seeAllRv = seeAllRv;
    this.shimmerLayout = shimmerLayout;
    this.toolbarBlue = toolbarBlue;
  }

  @NonNull
  public static ActivitySeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to ViewDataBinding, which builds the concrete binding for
    // R.layout.activity_see_all.
    return ViewDataBinding.<ActivitySeeAllBinding>inflateInternal(inflater, R.layout.activity_see_all, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
