/*
 * Gives typed access to the thirteen child views of the item_feed_header layout and to its
 * ConstraintLayout root. Both inflate methods build the view tree and pass it to bind. bind looks
 * up each child by id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. When every lookup succeeds, it passes the views to the private
 * constructor. All fields are final and set only there, so a binding instance always refers to the
 * views of a single tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;

public final class ItemFeedHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view a caller adds to a container or
   * hands to a list holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline cardBottomGuide;

  @NonNull
  public final Guideline cardTopGuide;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverBlurIv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView genresText;

  @NonNull
  public final ImageView myListIv;

  @NonNull
  public final LinearLayout myListLl;

  @NonNull
  public final TextView myListTextTv;

  @NonNull
  public final LinearLayout playLl;

  @NonNull
  public final ConstraintLayout posterLayout;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup result
   * before calling here.
   */
  private ItemFeedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline cardBottomGuide, @NonNull Guideline cardTopGuide,
      @NonNull CardView cardView, @NonNull ImageView coverBlurIv, @NonNull ImageView coverIv,
      @NonNull TextView genresText, @NonNull ImageView myListIv, @NonNull LinearLayout myListLl,
      @NonNull TextView myListTextTv, @NonNull LinearLayout playLl,
      @NonNull ConstraintLayout posterLayout, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.cardBottomGuide = cardBottomGuide;
    this.cardTopGuide = cardTopGuide;
    this.cardView = cardView;
    this.coverBlurIv = coverBlurIv;
    this.coverIv = coverIv;
    this.genresText = genresText;
    this.myListIv = myListIv;
    this.myListLl = myListLl;
    this.myListTextTv = myListTextTv;
    this.playLl = playLl;
    this.posterLayout = posterLayout;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // adding the view. The addView below attaches it only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind serves both inflate paths and callers that already hold an inflated item view.
    return bind(root);
  }

  @NonNull
  public static ItemFeedHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block holds the success path. Any break skips the return and falls to the error
    // lines below, with id still holding the first view that was not found.
    missingId: {
      id = R.id.cardBottomGuide;
      Guideline cardBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomGuide == null) {
        break missingId;
      }

      id = R.id.cardTopGuide;
      Guideline cardTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (cardTopGuide == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coverBlurIv;
      ImageView coverBlurIv = ViewBindings.findChildViewById(rootView, id);
      if (coverBlurIv == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.genres_text;
      TextView genresText = ViewBindings.findChildViewById(rootView, id);
      if (genresText == null) {
        break missingId;
      }

      id = R.id.myListIv;
      ImageView myListIv = ViewBindings.findChildViewById(rootView, id);
      if (myListIv == null) {
        break missingId;
      }

      id = R.id.myListLl;
      LinearLayout myListLl = ViewBindings.findChildViewById(rootView, id);
      if (myListLl == null) {
        break missingId;
      }

      id = R.id.myListTextTv;
      TextView myListTextTv = ViewBindings.findChildViewById(rootView, id);
      if (myListTextTv == null) {
        break missingId;
      }

      id = R.id.playLl;
      LinearLayout playLl = ViewBindings.findChildViewById(rootView, id);
      if (playLl == null) {
        break missingId;
      }

      id = R.id.posterLayout;
      ConstraintLayout posterLayout = ViewBindings.findChildViewById(rootView, id);
      if (posterLayout == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemFeedHeaderBinding((ConstraintLayout) rootView, cardBottomGuide, cardTopGuide,
          cardView, coverBlurIv, coverIv, genresText, myListIv, myListLl, myListTextTv, playLl,
          posterLayout, view2, view3);
    }
    // Turns the numeric id into its resource name. For example, a missing coverIv gives "Missing
    // required view with ID: " followed by a name ending in id/coverIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
