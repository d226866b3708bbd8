/*
 * Holds the sixteen views of activity_login as public final fields: one button, four EditTexts and
 * eleven TextViews. Inflating goes through ViewDataBinding, so the mapper returns
 * ActivityLoginBindingImpl with each field already filled from the view tree. Callers read and
 * change these views directly, because the binding defines no variables.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

/**
 * Abstract data binding for activity_login: one form for login, signup and forgot PIN, whose texts
 * and visible fields LoginActivity sets per mode.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView formSubTitleTv;

  /**
   * Three of the four EditTexts share a name with a TextView field (inputName with nameTv,
   * inputPassword with passwordTv, inputIsp with ispTv); inputEmail has no such TextView.
   */
  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputIsp;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView ispTv;

  @NonNull
  public final TextView linkForgetpassword;

  @NonNull
  public final TextView linkForgetpasswordTv;

  @NonNull
  public final TextView linkLogin;

  @NonNull
  public final TextView linkSignup;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView welcomeSubTitleTv;

  @NonNull
  public final TextView welcomeTitleTv;

  /**
   * The sixteen view parameters run alphabetically by field name, so any new view must be slotted
   * into this order in the constructor and in every call to it.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView formSubTitleTv, EditText inputEmail, EditText inputIsp,
      EditText inputName, EditText inputPassword, TextView ispTv, TextView linkForgetpassword,
      TextView linkForgetpasswordTv, TextView linkLogin, TextView linkSignup, TextView nameTv,
      TextView passwordTv, TextView titleTv, TextView welcomeSubTitleTv, TextView welcomeTitleTv) {
    // The base constructor receives only the binding component, root and field count. The views
    // are assigned afterwards, one field per parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.formSubTitleTv = formSubTitleTv;
    this.inputEmail = inputEmail;
    this.inputIsp = inputIsp;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.ispTv = ispTv;
    this.linkForgetpassword = linkForgetpassword;
    this.linkForgetpasswordTv = linkForgetpasswordTv;
    this.linkLogin = linkLogin;
    this.linkSignup = linkSignup;
    this.nameTv = nameTv;
    this.passwordTv = passwordTv;
    this.titleTv = titleTv;
    this.welcomeSubTitleTv = welcomeSubTitleTv;
    this.welcomeTitleTv = welcomeTitleTv;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
