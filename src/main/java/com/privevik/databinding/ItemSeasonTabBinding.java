/*
 * Holds the views of the item_season_tab layout: a LinearLayout root, exposed both through getRoot
 * and as seasonRoot, plus the checkIv image and the seasonTitleTv text. inflate builds the tree
 * and passes its root to bind. bind looks up the two children in order and throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemSeasonTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout seasonRoot;

  @NonNull
  public final TextView seasonTitleTv;

  private ItemSeasonTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIv,
      @NonNull LinearLayout seasonRoot, @NonNull TextView seasonTitleTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.seasonRoot = seasonRoot;
    this.seasonTitleTv = seasonTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root rather than the parent.
    // Attachment, which needs a non-null parent, happens in the next step.
    View root = inflater.inflate(R.layout.item_season_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonTabBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // checkIv is checked before seasonTitleTv, so if both are absent the error names checkIv.
      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      // seasonRoot is taken from the root by a cast, with no lookup. A root of another type fails
      // here with ClassCastException before seasonTitleTv is checked.
      LinearLayout seasonRoot = (LinearLayout) rootView;

      id = R.id.seasonTitleTv;
      TextView seasonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitleTv == null) {
        break missingId;
      }

      return new ItemSeasonTabBinding((LinearLayout) rootView, checkIv, seasonRoot, seasonTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
