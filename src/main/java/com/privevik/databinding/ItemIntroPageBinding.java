/*
 * Gives typed access to the views of the item_intro_page layout. inflate builds the tree and calls
 * bind. bind looks up seven children by id in order and takes the root itself as pageRoot. It
 * throws an exception naming the first id it cannot find, and otherwise calls the private
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemIntroPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgBlurIv;

  @NonNull
  public final View bgDimView;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final ImageView introImageIv;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind uses the root here
   * instead of searching the children for it.
   */
  @NonNull
  public final ConstraintLayout pageRoot;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ItemIntroPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgBlurIv,
      @NonNull View bgDimView, @NonNull MaterialCardView imageCard, @NonNull ImageView introImageIv,
      @NonNull ConstraintLayout pageRoot, @NonNull TextView subTitleTv,
      @NonNull LinearLayout textContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgBlurIv = bgBlurIv;
    this.bgDimView = bgDimView;
    this.imageCard = imageCard;
    this.introImageIv = introImageIv;
    this.pageRoot = pageRoot;
    this.subTitleTv = subTitleTv;
    this.textContainer = textContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. The view is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_intro_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block leaves id set to the missing view and jumps to the exception after
    // it.
    missingId: {
      id = R.id.bgBlurIv;
      ImageView bgBlurIv = ViewBindings.findChildViewById(rootView, id);
      if (bgBlurIv == null) {
        break missingId;
      }

      id = R.id.bgDimView;
      View bgDimView = ViewBindings.findChildViewById(rootView, id);
      if (bgDimView == null) {
        break missingId;
      }

      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.introImageIv;
      ImageView introImageIv = ViewBindings.findChildViewById(rootView, id);
      if (introImageIv == null) {
        break missingId;
      }

      // The root is not among the children that findChildViewById searches, so it is cast
      // directly. A root that is not a ConstraintLayout throws ClassCastException before the later
      // lookups run.
      ConstraintLayout pageRoot = (ConstraintLayout) rootView;

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView and pageRoot receive the same object.
      return new ItemIntroPageBinding((ConstraintLayout) rootView, bgBlurIv, bgDimView, imageCard,
          introImageIv, pageRoot, subTitleTv, textContainer, titleTv);
    }
    // Reports the missing view by resource name, for example one ending in id/titleTv, rather than
    // by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
