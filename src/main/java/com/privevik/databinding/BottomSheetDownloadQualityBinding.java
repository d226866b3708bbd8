/*
 * Binds the download-quality bottom sheet, rooted at a NestedScrollView, to typed references for
 * its close and title texts and the quality container. inflate builds the tree without attaching
 * it and hands the root to bind. bind looks up four children by id and throws naming the first one
 * it cannot find. The root is exposed twice: once from getRoot and once as bottomSheetRoot.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;

public final class BottomSheetDownloadQualityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final NestedScrollView bottomSheetRoot;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final LinearLayout qualityContainer;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private BottomSheetDownloadQualityBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheetRoot, @NonNull TextView closeTv,
      @NonNull LinearLayout qualityContainer, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomSheetRoot = bottomSheetRoot;
    this.closeTv = closeTv;
    this.qualityContainer = qualityContainer;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDownloadQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root itself comes back for bind; it is added to parent only on
    // request. That path needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_download_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadQualityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of another type fails at once with a
      // ClassCastException. The same reference later fills bottomSheetRoot.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      // id is set before each lookup so that a break leaves it on the missing view. The order is
      // closeTv, qualityContainer, subTitleTv, titleTv.
      id = R.id.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.qualityContainer;
      LinearLayout qualityContainer = ViewBindings.findChildViewById(rootView, id);
      if (qualityContainer == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new BottomSheetDownloadQualityBinding((NestedScrollView) rootView, rootView_, closeTv,
          qualityContainer, subTitleTv, titleTv);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
