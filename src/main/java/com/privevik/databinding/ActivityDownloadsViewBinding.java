/*
 * Holds the downloads screen's five views as typed fields and inflates activity_downloads_view
 * through ViewDataBinding, so the mapper returns ActivityDownloadsViewBindingImpl.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;

/**
 * Data binding for activity_downloads_view: toolbar, summary line, download list and the empty
 * state.
 */
public abstract class ActivityDownloadsViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView downloadItemRv;

  @NonNull
  public final TextView downloadSummaryTv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ImageView errorViewIv;

  @NonNull
  public final Toolbar toolbarBlue;

  /**
   * Parameters run alphabetically by field name, so the Impl passes its slots in the order 3, 2,
   * 5, 4, 1 rather than in layout order.
   */
  protected ActivityDownloadsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView downloadItemRv, TextView downloadSummaryTv, TextView errorTv,
      ImageView errorViewIv, Toolbar toolbarBlue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadItemRv = downloadItemRv;
    this.downloadSummaryTv = downloadSummaryTv;
    this.errorTv = errorTv;
    this.errorViewIv = errorViewIv;
    this.toolbarBlue = toolbarBlue;
  }

  @NonNull
  public static ActivityDownloadsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityDownloadsViewBinding>inflateInternal(inflater, R.layout.activity_downloads_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
