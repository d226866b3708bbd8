/*
 * Holds the views of the fragment_item_piker layout, an ImageView and a RecyclerView, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each inflate and bind overload without a component argument forwards to its component-taking
 * twin with DataBindingUtil's default component. Those twins hand the layout id to the
 * ViewDataBinding helpers, which build the concrete binding. The two view fields are set once, in
 * the constructor, and never change afterwards.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;

public abstract class FragmentItemPikerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView optionsList;

  /**
   * Only subclasses call this, passing views they have already located in the layout;
   * _localFieldCount tells the ViewDataBinding base how many observable fields it must track.
   */
  protected FragmentItemPikerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, RecyclerView optionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.optionsList = optionsList;
  }

  @NonNull
  public static FragmentItemPikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever setDefaultComponent last stored, which
    // is null when nothing was set.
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
  public static FragmentItemPikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentItemPikerBinding>inflateInternal(inflater, R.layout.fragment_item_piker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentItemPikerBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentItemPikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentItemPikerBinding>inflateInternal(inflater, R.layout.fragment_item_piker, null, false, component);
  }

  public static FragmentItemPikerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentItemPikerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_item_piker inflation, and the cast relies on the lookup
    // for that layout id yielding this class.
    return (FragmentItemPikerBinding)bind(component, view, R.layout.fragment_item_piker);
  }
}
