/*
 * Base type for the activity_search binding, holding the not-found text, progress bar, root
 * LinearLayout, toolbar and results RecyclerView. The constructor stores the five views in final
 * fields. inflate inflates R.layout.activity_search with the default component and returns the
 * concrete subclass.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;

/**
 * Data binding for activity_search: the toolbar that carries the ctg_menu SearchView, results,
 * spinner and not-found text.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView notFound;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the layout's root view itself; ActivitySearchBindingImpl fills it from slot 0 instead
   * of keeping a separate root field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final RecyclerView seeAllRv;

  /**
   * The parameters are in name order; the subclass passes slots 4, 3, 0, 1 and 2 to match.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notFound, ProgressBar progressBar, LinearLayout rootLayout, Toolbar searchToolbar,
      RecyclerView seeAllRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notFound = notFound;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.searchToolbar = searchToolbar;
    this.seeAllRv = seeAllRv;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and ViewDataBinding picks the concrete class for
    // R.layout.activity_search.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
