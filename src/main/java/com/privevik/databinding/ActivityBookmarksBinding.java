/*
 * Exposes the bookmarks screen's toolbar as a typed field and inflates the layout through
 * ViewDataBinding, which returns the concrete binding that the app's mapper builds for this
 * layout.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

/**
 * Abstract data binding for activity_bookmarks, which holds only its toolbar.
 */
public abstract class ActivityBookmarksBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarBlue;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0.
   */
  protected ActivityBookmarksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbarBlue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBlue = toolbarBlue;
  }

  @NonNull
  public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the view is inflated but not added to root, and root only supplies
    // the layout parameters.
    return ViewDataBinding.<ActivityBookmarksBinding>inflateInternal(inflater, R.layout.activity_bookmarks, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
