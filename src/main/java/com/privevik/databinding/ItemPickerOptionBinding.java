/*
 * Wraps the item_picker_option layout, which has a LinearLayout root and one categoryTv text view.
 * getRoot and content both expose the root. inflate builds the tree and delegates to bind. If
 * categoryTv is absent, bind throws a NullPointerException naming that ID.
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

public final class ItemPickerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final LinearLayout content;

  private ItemPickerOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTv,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.categoryTv = categoryTv;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the layout's own root. The parent only provides
    // layout params before the optional addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_picker_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerOptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.categoryTv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      // content is the root itself, so it needs no missing-view check. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout content = (LinearLayout) rootView;

      return new ItemPickerOptionBinding((LinearLayout) rootView, categoryTv, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
