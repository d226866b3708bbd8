/*
 * Binds the item_download_quality layout, whose root is a LinearLayout, to typed final fields.
 * inflate builds the layout, and bind looks up actionTv, infoTv and qualityTv by id, throwing on
 * the first one that is missing. itemRoot needs no lookup, because it is the root view itself.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;

public final class ItemDownloadQualityBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Despite its name, this is an ImageView.
   */
  @NonNull public final ImageView actionTv;

  @NonNull public final TextView infoTv;

  /**
   * Refers to the same LinearLayout object as rootView, not to a separate child.
   */
  @NonNull public final LinearLayout itemRoot;

  @NonNull public final TextView qualityTv;

  private ItemDownloadQualityBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionTv,
                                     @NonNull TextView infoTv, @NonNull LinearLayout itemRoot,
                                     @NonNull TextView qualityTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.infoTv = infoTv;
    this.itemRoot = itemRoot;
    this.qualityTv = qualityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the new view, not the parent, comes back for bind.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_download_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadQualityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Lookups run as actionTv, infoTv, then qualityTv, and the error names only the first of them
    // that is absent.
    missingId: {
      id = R.id.actionTv;
      ImageView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      // Taken from rootView by cast, so this step never breaks out. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.qualityTv;
      TextView qualityTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityTv == null) {
        break missingId;
      }

      return new ItemDownloadQualityBinding((LinearLayout) rootView, actionTv, infoTv, itemRoot,
          qualityTv);
    }
    // id still holds the last value assigned, which is the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
