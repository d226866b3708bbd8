/*
 * Base type for the activity_main binding, exposing the binding of the included content_home
 * layout as contentMain. inflate inflates R.layout.activity_main through ViewDataBinding with the
 * default component, and the concrete subclass supplies contentMain from its mapped slots.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

/**
 * Abstract data binding for activity_main, which includes content_home as contentMain.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ContentHomeBinding contentMain;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentHomeBinding contentMain) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once; ActivityMainBindingImpl passes the nested binding that mapBindings creates in slot
    // 1.
    this.contentMain = contentMain;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
