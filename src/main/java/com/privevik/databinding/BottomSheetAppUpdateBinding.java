/*
 * Holds typed references to the five child views of the app-update bottom sheet, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and pass its root to bind. bind finds
 * each child by id and builds the binding only when all five exist; otherwise it throws. The
 * fields are final and set once in the private constructor, so one binding always points at one
 * view tree.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton laterBtn;

  @NonNull
  public final MaterialButton updateBtn;

  @NonNull
  public final TextView updateMessageTv;

  @NonNull
  public final TextView updateTitleTv;

  @NonNull
  public final TextView versionTv;

  private BottomSheetAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton laterBtn, @NonNull MaterialButton updateBtn,
      @NonNull TextView updateMessageTv, @NonNull TextView updateTitleTv,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.laterBtn = laterBtn;
    this.updateBtn = updateBtn;
    this.updateMessageTv = updateMessageTv;
    this.updateTitleTv = updateTitleTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and it returns the inflated root
    // rather than the parent, which bind needs. Attaching is then done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id holds the first missing
    // view's id. The order is laterBtn, updateBtn, updateMessageTv, updateTitleTv, versionTv.
    missingId: {
      id = R.id.laterBtn;
      MaterialButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.updateMessageTv;
      TextView updateMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (updateMessageTv == null) {
        break missingId;
      }

      id = R.id.updateTitleTv;
      TextView updateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTitleTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a non-LinearLayout root fails
      // here with a ClassCastException.
      return new BottomSheetAppUpdateBinding((LinearLayout) rootView, laterBtn, updateBtn,
          updateMessageTv, updateTitleTv, versionTv);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
