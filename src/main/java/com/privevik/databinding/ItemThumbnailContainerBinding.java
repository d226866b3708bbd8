/*
 * Abstract data-binding holder for the item_thumbnail_container layout. It exposes the backdrop
 * image, the root container, the playContainer frame and the videoLoader progress indicator. The
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal with this layout ID. bind follows the same
 * path through the inherited static bind. ItemThumbnailContainerBindingImpl supplies the concrete
 * constructor, which maps the views into slots and passes them up here.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ItemThumbnailContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout playContainer;

  @NonNull
  public final CircularProgressIndicator videoLoader;

  protected ItemThumbnailContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backdropImage, FrameLayout container,
      FrameLayout playContainer, CircularProgressIndicator videoLoader) {
    // _localFieldCount is the number of observable fields a subclass tracks. The impl passes 0
    // because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.backdropImage = backdropImage;
    this.container = container;
    this.playContainer = playContainer;
    this.videoLoader = videoLoader;
  }

  @NonNull
  public static ItemThumbnailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThumbnailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // ID. A true attachToRoot needs a non-null root.
    return ViewDataBinding.<ItemThumbnailContainerBinding>inflateInternal(inflater, R.layout.item_thumbnail_container, root, attachToRoot, component);
  }

  @NonNull
  public static ItemThumbnailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThumbnailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is detached and its layout_ attributes
    // are not resolved against any container.
    return ViewDataBinding.<ItemThumbnailContainerBinding>inflateInternal(inflater, R.layout.item_thumbnail_container, null, false, component);
  }

  public static ItemThumbnailContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThumbnailContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_thumbnail_container, because bind resolves the
    // binding by that layout ID.
    return (ItemThumbnailContainerBinding)bind(component, view, R.layout.item_thumbnail_container);
  }
}
