/*
 * Holds thirty view references from the header_media_details layout (TextViews, ImageViews,
 * ProgressBars, LinearLayouts and ConstraintLayouts) as public final fields that callers read and
 * update directly. The fields are filled once, by the protected constructor, which a concrete
 * subclass calls after locating each view. Callers get an instance through the static inflate
 * methods, which build the layout from a LayoutInflater, or through bind, which attaches to a view
 * already inflated from that layout. Every overload without a component argument forwards to its
 * component-taking twin using DataBindingUtil's default component.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.privevik.R;

public abstract class HeaderMediaDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelDownloadIv;

  /**
   * The concrete subclass fills this from binding slot 0, so it is the layout's root rather than a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout downloadInfoLl;

  @NonNull
  public final LinearLayout downloadLl;

  @NonNull
  public final ImageView downloadPauseIv;

  @NonNull
  public final TextView etaTv;

  @NonNull
  public final TextView hdText;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView myListIv;

  @NonNull
  public final LinearLayout mylistLl;

  @NonNull
  public final TextView overviewText;

  @NonNull
  public final TextView overviewText2;

  @NonNull
  public final TextView percentageTv;

  @NonNull
  public final LinearLayout playLl;

  @NonNull
  public final TextView playTextTv;

  /**
   * progressBarMp and watchProgressBar come from slots 17 and 27 in the subclass, so they are
   * distinct views, and updating one leaves the other unchanged.
   */
  @NonNull
  public final ProgressBar progressBarMp;

  @NonNull
  public final ConstraintLayout progressCl;

  @NonNull
  public final LinearLayout qualityLayout;

  @NonNull
  public final TextView qualityTv;

  @NonNull
  public final LinearLayout ratingLl;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView runtimeText;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar watchProgressBar;

  @NonNull
  public final ConstraintLayout watchProgressLayout;

  @NonNull
  public final TextView watchRemainingTv;

  @NonNull
  public final TextView yearText;

  /**
   * Parameters are ordered alphabetically by field name and must match the order in which the
   * subclass passes its bindings slots; several neighbours share a type, for example overviewText
   * and overviewText2, so a swap would compile yet cross the fields.
   */
  protected HeaderMediaDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelDownloadIv, ConstraintLayout container, ConstraintLayout downloadInfoLl,
      LinearLayout downloadLl, ImageView downloadPauseIv, TextView etaTv, TextView hdText,
      LinearLayout linearLayout4, LinearLayout linearLayout5, ImageView myListIv,
      LinearLayout mylistLl, TextView overviewText, TextView overviewText2, TextView percentageTv,
      LinearLayout playLl, TextView playTextTv, ProgressBar progressBarMp,
      ConstraintLayout progressCl, LinearLayout qualityLayout, TextView qualityTv,
      LinearLayout ratingLl, TextView ratingText, TextView runtimeText, TextView speedTv,
      TextView textView6, TextView titleText, ProgressBar watchProgressBar,
      ConstraintLayout watchProgressLayout, TextView watchRemainingTv, TextView yearText) {
    // _localFieldCount sizes the base class's table of observed fields; a subclass that passes 0
    // observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelDownloadIv = cancelDownloadIv;
    this.container = container;
    this.downloadInfoLl = downloadInfoLl;
    this.downloadLl = downloadLl;
    this.downloadPauseIv = downloadPauseIv;
    this.etaTv = etaTv;
    this.hdText = hdText;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.myListIv = myListIv;
    this.mylistLl = mylistLl;
    this.overviewText = overviewText;
    this.overviewText2 = overviewText2;
    this.percentageTv = percentageTv;
    this.playLl = playLl;
    this.playTextTv = playTextTv;
    this.progressBarMp = progressBarMp;
    this.progressCl = progressCl;
    this.qualityLayout = qualityLayout;
    this.qualityTv = qualityTv;
    this.ratingLl = ratingLl;
    this.ratingText = ratingText;
    this.runtimeText = runtimeText;
    this.speedTv = speedTv;
    this.textView6 = textView6;
    this.titleText = titleText;
    this.watchProgressBar = watchProgressBar;
    this.watchProgressLayout = watchProgressLayout;
    this.watchRemainingTv = watchRemainingTv;
    this.yearText = yearText;
  }

  @NonNull
  public static HeaderMediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever setDefaultComponent last stored, which
    // is null when nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static HeaderMediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates header_media_details into root according to attachToRoot and
    // returns the binding created for the inflated view.
    return ViewDataBinding.<HeaderMediaDetailsBinding>inflateInternal(inflater, R.layout.header_media_details, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderMediaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static HeaderMediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<HeaderMediaDetailsBinding>inflateInternal(inflater, R.layout.header_media_details, null, false, component);
  }

  public static HeaderMediaDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static HeaderMediaDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a header_media_details inflation; the cast assumes the lookup for
    // that layout id yields this class.
    return (HeaderMediaDetailsBinding)bind(component, view, R.layout.header_media_details);
  }
}
