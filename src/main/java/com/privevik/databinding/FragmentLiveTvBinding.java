/*
 * Exposes the views of the fragment_live_tv layout (two ImageViews, a TextView, a RecyclerView, a
 * ShimmerFrameLayout and two ConstraintLayouts) as public final fields that the owning screen
 * reads directly. Static inflate methods build the layout from a LayoutInflater, and bind attaches
 * to a view already inflated from it. Each overload lacking a component argument forwards to its
 * twin with DataBindingUtil's default component. Both paths end in the ViewDataBinding helpers,
 * which create the concrete subclass and fill these fields once through the constructor.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentLiveTvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtnIv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView errorViewIv;

  @NonNull
  public final RecyclerView liveTvRv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textView;

  /**
   * Arguments must arrive in this exact order, because the subclass pulls each view from its
   * bindings array by slot number; swapping two of the same type, such as the two ImageViews,
   * would compile yet cross the fields.
   */
  protected FragmentLiveTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtnIv, ConstraintLayout constraintLayout, ImageView errorViewIv,
      RecyclerView liveTvRv, ConstraintLayout rootLayout, ShimmerFrameLayout shimmerLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtnIv = backBtnIv;
    this.constraintLayout = constraintLayout;
    this.errorViewIv = errorViewIv;
    this.liveTvRv = liveTvRv;
    this.rootLayout = rootLayout;
    this.shimmerLayout = shimmerLayout;
    this.textView = textView;
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies the new view's layout parameters, but the
    // caller must add the view to a container itself.
    return ViewDataBinding.<FragmentLiveTvBinding>inflateInternal(inflater, R.layout.fragment_live_tv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<FragmentLiveTvBinding>inflateInternal(inflater, R.layout.fragment_live_tv, null, false, component);
  }

  public static FragmentLiveTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentLiveTvBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_live_tv inflation; the cast depends on the lookup for
    // that layout id yielding this class.
    return (FragmentLiveTvBinding)bind(component, view, R.layout.fragment_live_tv);
  }
}
