/*
 * Declares a data-binding type for the fragment_bottom_sheet_more layout, with seven views as
 * final fields. The type is abstract, so callers obtain instances only through the inflate and
 * bind helpers. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_bottom_sheet_more, and each bind overload ends in the static
 * ViewDataBinding.bind with that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

public abstract class FragmentBottomSheetMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView detailsMoreTv;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView loveThsTv;

  @NonNull
  public final TextView notForMeTv;

  @NonNull
  public final TextView removeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The three leading arguments go unchanged to ViewDataBinding. The seven views are stored
   * exactly as given.
   */
  protected FragmentBottomSheetMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView detailsMoreTv, TextView likeTv, TextView loveThsTv,
      TextView notForMeTv, TextView removeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.detailsMoreTv = detailsMoreTv;
    this.likeTv = likeTv;
    this.loveThsTv = loveThsTv;
    this.notForMeTv = notForMeTv;
    this.removeTv = removeTv;
    this.titleTv = titleTv;
  }

  /**
   * Uses whatever default binding component DataBindingUtil holds at call time.
   */
  @NonNull
  public static FragmentBottomSheetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply a specific component. root and attachToRoot keep the meaning they have
   * for LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomSheetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetMoreBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the root gets no container layout
    // params.
    return ViewDataBinding.<FragmentBottomSheetMoreBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_more, null, false, component);
  }

  public static FragmentBottomSheetMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library binds the view as this layout. Its result is a
    // general ViewDataBinding, which is why it is cast back to this type.
    return (FragmentBottomSheetMoreBinding)bind(component, view, R.layout.fragment_bottom_sheet_more);
  }
}
