/*
 * Base type for the activity_more binding. It holds typed references to the toolbar, the user name
 * text, the manage-profile text and six action rows, so callers reach these views without lookups.
 * The constructor stores the views it is handed in final fields. inflate inflates
 * R.layout.activity_more with the default component and returns the concrete subclass.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

/**
 * Abstract data binding for activity_more: the toolbar, the user's name and one row per action.
 */
public abstract class ActivityMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookmarkTV;

  @NonNull
  public final TextView downloadsTV;

  @NonNull
  public final TextView myFvtTV;

  @NonNull
  public final TextView notificationTV;

  @NonNull
  public final TextView offerTV;

  @NonNull
  public final TextView signOutTV;

  @NonNull
  public final Toolbar toolbarBlue;

  @NonNull
  public final TextView tvManageProfile;

  @NonNull
  public final TextView userNameTv;

  /**
   * The parameters come in name order, not layout order. For that reason ActivityMoreBindingImpl
   * passes slots 5, 6, 4, 8, 7, 9, 1, 3 and 2, in that sequence.
   */
  protected ActivityMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookmarkTV, TextView downloadsTV, TextView myFvtTV, TextView notificationTV,
      TextView offerTV, TextView signOutTV, Toolbar toolbarBlue, TextView tvManageProfile,
      TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkTV = bookmarkTV;
    this.downloadsTV = downloadsTV;
    this.myFvtTV = myFvtTV;
    this.notificationTV = notificationTV;
    this.offerTV = offerTV;
    this.signOutTV = signOutTV;
    this.toolbarBlue = toolbarBlue;
    this.tvManageProfile = tvManageProfile;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so any binding adapters in use come from that
    // component.
    return ViewDataBinding.<ActivityMoreBinding>inflateInternal(inflater, R.layout.activity_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
