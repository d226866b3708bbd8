/*
 * Base type for the activity_movie_details binding. It gathers the scroll container, YouTube
 * player, tab card, season and episode lists, similar-titles list, shimmer placeholder, error
 * image and toolbar. It also holds the nested bindings of three included layouts, rather than
 * their root views. The constructor stores all fifteen references once in final fields. inflate
 * inflates R.layout.activity_movie_details with the default component.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Data binding for activity_movie_details. header, thumbnail and thumbnail2 are the bindings of
 * the included header_media_details, item_thumbnail_container and item_thumbnail_container2.
 */
public abstract class ActivityMovieDetailsBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView detailsMainLayout;

  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final ImageView errorViewIv;

  /**
   * A nested binding object, not a view; the included layout's views are reached through its own
   * fields.
   */
  @NonNull
  public final HeaderMediaDetailsBinding header;

  @NonNull
  public final CardView menuTabCard;

  @NonNull
  public final TabLayout menusTabLayout;

  @NonNull
  public final RecyclerView seasonRecycler;

  @NonNull
  public final TextView seasonTitleTv;

  /**
   * A Facebook Shimmer container, typed as ShimmerFrameLayout so callers can drive its shimmer
   * directly.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView similarTv;

  @NonNull
  public final RecyclerView similarTvsList;

  @NonNull
  public final ItemThumbnailContainerBinding thumbnail;

  @NonNull
  public final ItemThumbnailContainer2Binding thumbnail2;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the android-youtube-player view, so callers can use its player API without casting.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The parameters come in name order. The subclass therefore passes the slots in the sequence 5,
   * 11, 15, 4, 7, 8, 10, 9, 14, 12, 13, 2, 3, 16, 6, and any reordering here must be matched
   * there.
   */
  protected ActivityMovieDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView detailsMainLayout, RecyclerView episodesList, ImageView errorViewIv,
      HeaderMediaDetailsBinding header, CardView menuTabCard, TabLayout menusTabLayout,
      RecyclerView seasonRecycler, TextView seasonTitleTv, ShimmerFrameLayout shimmerLayout,
      TextView similarTv, RecyclerView similarTvsList, ItemThumbnailContainerBinding thumbnail,
      ItemThumbnailContainer2Binding thumbnail2, Toolbar toolbar,
      YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsMainLayout = detailsMainLayout;
    this.episodesList = episodesList;
    this.errorViewIv = errorViewIv;
    this.header = header;
    this.menuTabCard = menuTabCard;
    this.menusTabLayout = menusTabLayout;
    this.seasonRecycler = seasonRecycler;
    this.seasonTitleTv = seasonTitleTv;
    this.shimmerLayout = shimmerLayout;
    this.similarTv = similarTv;
    this.similarTvsList = similarTvsList;
    this.thumbnail = thumbnail;
    this.thumbnail2 = thumbnail2;
    this.toolbar = toolbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through ViewDataBinding, which returns the concrete subclass with the three nested
    // bindings already created.
    return ViewDataBinding.<ActivityMovieDetailsBinding>inflateInternal(inflater, R.layout.activity_movie_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
