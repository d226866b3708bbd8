/*
 * Abstract data-binding holder for the item_thumbnail_container2 layout, exposing its
 * backdropImage and container views. The inflate overloads without a component pass
 * DataBindingUtil's default component to their deprecated component-taking counterparts. Those
 * counterparts call ViewDataBinding.inflateInternal with this layout ID. The bind overloads follow
 * the same path through the inherited static bind, and each returns an instance cast to this type.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

public abstract class ItemThumbnailContainer2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final ConstraintLayout container;

  protected ItemThumbnailContainer2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backdropImage, ConstraintLayout container) {
    // The superclass stores the component and root, and sizes tracking for _localFieldCount
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backdropImage = backdropImage;
    this.container = container;
  }

  @NonNull
  public static ItemThumbnailContainer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set process-wide through DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThumbnailContainer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // ID. attachToRoot is passed straight through, so a true value needs a non-null root.
    return ViewDataBinding.<ItemThumbnailContainer2Binding>inflateInternal(inflater, R.layout.item_thumbnail_container2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemThumbnailContainer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThumbnailContainer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned binding's root is detached.
    return ViewDataBinding.<ItemThumbnailContainer2Binding>inflateInternal(inflater, R.layout.item_thumbnail_container2, null, false, component);
  }

  public static ItemThumbnailContainer2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThumbnailContainer2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls the inherited static ViewDataBinding.bind, which resolves the binding for this
    // layout ID. The cast assumes the view was inflated from item_thumbnail_container2.
    return (ItemThumbnailContainer2Binding)bind(component, view, R.layout.item_thumbnail_container2);
  }
}
