/*
 * Gives typed access to the item_live_tv layout's root ConstraintLayout, its cover image and its
 * card. inflate builds the tree and passes it to bind, which looks up both children by id. bind
 * throws for the first one it cannot find and otherwise builds the binding.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;

public final class ItemLiveTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final CardView tvCardView;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private ItemLiveTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverIv,
      @NonNull CardView tvCardView) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.tvCardView = tvCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // coverIv is checked before tvCardView, so if both are absent the error names coverIv.
    missingId: {
      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.tvCardView;
      CardView tvCardView = ViewBindings.findChildViewById(rootView, id);
      if (tvCardView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemLiveTvBinding((ConstraintLayout) rootView, coverIv, tvCardView);
    }
    // Converts the remembered id to a resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
