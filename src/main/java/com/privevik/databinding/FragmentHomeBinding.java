/*
 * Holds the home fragment's fourteen views, among them the app bar, the shimmer placeholder, the
 * main RecyclerView and the toolbar icons, so code can reach them without lookups. The fields are
 * final and set only by the constructor, which a subclass calls with views it found in the
 * inflated layout. inflate is the public way to get such a binding.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract data binding for fragment_home. The field order follows FragmentHomeBindingImpl's
 * super call.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView categoriesTv;

  @NonNull
  public final FrameLayout categoryFrame;

  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final ImageView errorViewIv;

  @NonNull
  public final RecyclerView mainRv;

  @NonNull
  public final TextView moviesTv;

  @NonNull
  public final ImageView navToggle;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout stickbarLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvShowsTv;

  /**
   * The parameters follow alphabetical field order, not layout order. A subclass must pass each
   * view in this order or the fields get the wrong views, and because stickbarLayout and toolbar
   * share a type, swapping those two would still compile.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView categoriesTv, FrameLayout categoryFrame,
      CoordinatorLayout drawerLayout, ImageView errorViewIv, RecyclerView mainRv,
      TextView moviesTv, ImageView navToggle, ImageView profileIcon, ImageView searchIcon,
      ShimmerFrameLayout shimmerLayout, ConstraintLayout stickbarLayout, ConstraintLayout toolbar,
      TextView tvShowsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.categoriesTv = categoriesTv;
    this.categoryFrame = categoryFrame;
    this.drawerLayout = drawerLayout;
    this.errorViewIv = errorViewIv;
    this.mainRv = mainRv;
    this.moviesTv = moviesTv;
    this.navToggle = navToggle;
    this.profileIcon = profileIcon;
    this.searchIcon = searchIcon;
    this.shimmerLayout = shimmerLayout;
    this.stickbarLayout = stickbarLayout;
    this.toolbar = toolbar;
    this.tvShowsTv = tvShowsTv;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.fragment_home and builds its binding with the default
    // component; pass attachToRoot false when a fragment's onCreateView returns the root itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
