/*
 * Holds the seven views of the profile-editing screen as final fields and offers inflate as the
 * way to get a binding for it. A subclass constructor finds the views in the inflated layout and
 * passes them up in the parameter order below, so each field is set once and never changes.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

/**
 * Abstract data binding for activity_update_profile: the profile fields, the edit toggle and save.
 */
public abstract class ActivityUpdateProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editIv;

  @NonNull
  public final EditText inputAddress;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputFullName;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Toolbar toolbarBlue;

  protected ActivityUpdateProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView editIv, EditText inputAddress, EditText inputEmail,
      EditText inputFullName, EditText inputPhone, Button saveBtn, Toolbar toolbarBlue) {
    // The local field count sizes the base class's table of observed fields; the generated
    // subclass passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.editIv = editIv;
    this.inputAddress = inputAddress;
    this.inputEmail = inputEmail;
    this.inputFullName = inputFullName;
    this.inputPhone = inputPhone;
    this.saveBtn = saveBtn;
    this.toolbarBlue = toolbarBlue;
  }

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding built for it, using the app-wide
    // default binding component; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityUpdateProfileBinding>inflateInternal(inflater, R.layout.activity_update_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
