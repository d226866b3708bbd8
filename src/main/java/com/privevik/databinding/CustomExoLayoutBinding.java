/*
 * Gives player code typed handles to every control in the custom_exo_layout layout, so it needs no
 * lookups of its own. inflate builds the view tree and passes its root to bind. bind looks up all
 * 34 required children by id in field order and throws on the first one it cannot find. The
 * private constructor fills the final fields once, so a binding exists only when every view was
 * found. Most ids come from com.privevik.R, while the seven exo_* ids come from com.funbox.R.
 */
package com.privevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevik.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class CustomExoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot. bind casts the view it is given to
   * ConstraintLayout, so a layout with any other root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aspectRatioIv;

  @NonNull
  public final LinearLayout aspectRatioSection;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * The ExoPlayer UI time bar, looked up under com.funbox.R.id.exo_progress rather than under an
   * id of this app.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout forwardLayout;

  /**
   * Each img* TextView has a matching *Section LinearLayout. The two are looked up separately, so
   * removing either one from the layout makes bind fail.
   */
  @NonNull
  public final TextView imgAudio;

  @NonNull
  public final LinearLayout imgAudioSection;

  @NonNull
  public final TextView imgEpisode;

  @NonNull
  public final LinearLayout imgEpisodeSection;

  @NonNull
  public final TextView imgNext;

  @NonNull
  public final LinearLayout imgNextSection;

  @NonNull
  public final TextView imgPrev;

  @NonNull
  public final LinearLayout imgPrevSection;

  @NonNull
  public final TextView imgServer;

  @NonNull
  public final LinearLayout imgServerSection;

  @NonNull
  public final TextView imgSpeed;

  @NonNull
  public final LinearLayout imgSpeedSection;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView liveTv;

  @NonNull
  public final LinearLayout liveTvSection;

  @NonNull
  public final LinearLayout rewindLayout;

  @NonNull
  public final LinearLayout seekbarLayout;

  @NonNull
  public final TextView videoTitleTv;

  @NonNull
  public final TextView volumnControlIv;

  @NonNull
  public final LinearLayout volumnControlSection;

  @NonNull
  public final LinearLayout volumnLayout;

  @NonNull
  public final SeekBar volumnSeekbar;

  @NonNull
  public final TextView volumnTv;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field holds a
   * child of rootView.
   */
  private CustomExoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aspectRatioIv,
      @NonNull LinearLayout aspectRatioSection, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull LinearLayout forwardLayout, @NonNull TextView imgAudio,
      @NonNull LinearLayout imgAudioSection, @NonNull TextView imgEpisode,
      @NonNull LinearLayout imgEpisodeSection, @NonNull TextView imgNext,
      @NonNull LinearLayout imgNextSection, @NonNull TextView imgPrev,
      @NonNull LinearLayout imgPrevSection, @NonNull TextView imgServer,
      @NonNull LinearLayout imgServerSection, @NonNull TextView imgSpeed,
      @NonNull LinearLayout imgSpeedSection, @NonNull LinearLayout linearLayout2,
      @NonNull TextView liveTv, @NonNull LinearLayout liveTvSection,
      @NonNull LinearLayout rewindLayout, @NonNull LinearLayout seekbarLayout,
      @NonNull TextView videoTitleTv, @NonNull TextView volumnControlIv,
      @NonNull LinearLayout volumnControlSection, @NonNull LinearLayout volumnLayout,
      @NonNull SeekBar volumnSeekbar, @NonNull TextView volumnTv) {
    this.rootView = rootView;
    this.aspectRatioIv = aspectRatioIv;
    this.aspectRatioSection = aspectRatioSection;
    this.bottomLayout = bottomLayout;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.forwardLayout = forwardLayout;
    this.imgAudio = imgAudio;
    this.imgAudioSection = imgAudioSection;
    this.imgEpisode = imgEpisode;
    this.imgEpisodeSection = imgEpisodeSection;
    this.imgNext = imgNext;
    this.imgNextSection = imgNextSection;
    this.imgPrev = imgPrev;
    this.imgPrevSection = imgPrevSection;
    this.imgServer = imgServer;
    this.imgServerSection = imgServerSection;
    this.imgSpeed = imgSpeed;
    this.imgSpeedSection = imgSpeedSection;
    this.linearLayout2 = linearLayout2;
    this.liveTv = liveTv;
    this.liveTvSection = liveTvSection;
    this.rewindLayout = rewindLayout;
    this.seekbarLayout = seekbarLayout;
    this.videoTitleTv = videoTitleTv;
    this.volumnControlIv = volumnControlIv;
    this.volumnControlSection = volumnControlSection;
    this.volumnLayout = volumnLayout;
    this.volumnSeekbar = volumnSeekbar;
    this.volumnTv = volumnTv;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout instead of the View named
   * by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static CustomExoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still given to the inflater so it can build the root's layout params. Attaching
   * happens by hand afterward.
   */
  @NonNull
  public static CustomExoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_exo_layout, parent, false);
    // The inflate call above always passes false, so the root is attached only here. parent must
    // not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, in the same order as the fields, and
   * the first absent id stops the search. For example, if the layout lacks exo_play, the six
   * lookups before it succeed. id is then left at com.funbox.R.id.exo_play, and the thrown message
   * names that resource.
   */
  @NonNull
  public static CustomExoLayoutBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    // A break from anywhere in this labelled block skips the return and lands on the throw below.
    // Reaching the code after the block therefore always means a lookup failed.
    missingId: {
      // id is reassigned before every lookup, so at a break it holds exactly the id that was not
      // found.
      id = R.id.aspect_ratio_iv;
      TextView aspectRatioIv = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioIv == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_section;
      LinearLayout aspectRatioSection = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioSection == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The exo_* ids come from com.funbox.R, not com.privevik.R. The layout must declare these views
      // under those ids or they are reported missing.
      id = com.funbox.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = com.funbox.R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = com.funbox.R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = com.funbox.R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = com.funbox.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = com.funbox.R.id.exo_progress;
      // The lookup is generic, and its type comes from the declared variable. A view of another
      // class under this id would throw ClassCastException here, not the missing-view error.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = com.funbox.R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // From here to the end, the lookups go back to this app's own R ids.
      id = R.id.forward_layout;
      LinearLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.img_audio;
      TextView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_audio_section;
      LinearLayout imgAudioSection = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioSection == null) {
        break missingId;
      }

      id = R.id.img_episode;
      TextView imgEpisode = ViewBindings.findChildViewById(rootView, id);
      if (imgEpisode == null) {
        break missingId;
      }

      id = R.id.img_episode_section;
      LinearLayout imgEpisodeSection = ViewBindings.findChildViewById(rootView, id);
      if (imgEpisodeSection == null) {
        break missingId;
      }

      id = R.id.img_next;
      TextView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_next_section;
      LinearLayout imgNextSection = ViewBindings.findChildViewById(rootView, id);
      if (imgNextSection == null) {
        break missingId;
      }

      id = R.id.img_prev;
      TextView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.img_prev_section;
      LinearLayout imgPrevSection = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevSection == null) {
        break missingId;
      }

      id = R.id.img_server;
      TextView imgServer = ViewBindings.findChildViewById(rootView, id);
      if (imgServer == null) {
        break missingId;
      }

      id = R.id.img_server_section;
      LinearLayout imgServerSection = ViewBindings.findChildViewById(rootView, id);
      if (imgServerSection == null) {
        break missingId;
      }

      id = R.id.img_speed;
      TextView imgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeed == null) {
        break missingId;
      }

      id = R.id.img_speed_section;
      LinearLayout imgSpeedSection = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeedSection == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.live_tv;
      TextView liveTv = ViewBindings.findChildViewById(rootView, id);
      if (liveTv == null) {
        break missingId;
      }

      id = R.id.live_tv_section;
      LinearLayout liveTvSection = ViewBindings.findChildViewById(rootView, id);
      if (liveTvSection == null) {
        break missingId;
      }

      id = R.id.rewind_layout;
      LinearLayout rewindLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewindLayout == null) {
        break missingId;
      }

      id = R.id.seekbar_layout;
      LinearLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      // Unlike most ids here, this one is camel case in the resource, so the layout must declare
      // it in exactly that spelling.
      id = R.id.videoTitleTv;
      TextView videoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTv == null) {
        break missingId;
      }

      id = R.id.volumn_control_iv;
      TextView volumnControlIv = ViewBindings.findChildViewById(rootView, id);
      if (volumnControlIv == null) {
        break missingId;
      }

      id = R.id.volumn_control_section;
      LinearLayout volumnControlSection = ViewBindings.findChildViewById(rootView, id);
      if (volumnControlSection == null) {
        break missingId;
      }

      id = R.id.volumn_layout;
      LinearLayout volumnLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumnLayout == null) {
        break missingId;
      }

      // A plain framework SeekBar, separate from the ExoPlayer time bar above.
      id = R.id.volumn_seekbar;
      SeekBar volumnSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumnSeekbar == null) {
        break missingId;
      }

      id = R.id.volumn_tv;
      TextView volumnTv = ViewBindings.findChildViewById(rootView, id);
      if (volumnTv == null) {
        break missingId;
      }

      // This is reached only when all 34 lookups succeeded. The cast requires rootView itself, not
      // some ancestor, to be a ConstraintLayout.
      return new CustomExoLayoutBinding((ConstraintLayout) rootView, aspectRatioIv,
          aspectRatioSection, bottomLayout, exoDuration, exoFfwd, exoPause, exoPlay, exoPosition,
          exoProgress, exoRew, forwardLayout, imgAudio, imgAudioSection, imgEpisode,
          imgEpisodeSection, imgNext, imgNextSection, imgPrev, imgPrevSection, imgServer,
          imgServerSection, imgSpeed, imgSpeedSection, linearLayout2, liveTv, liveTvSection,
          rewindLayout, seekbarLayout, videoTitleTv, volumnControlIv, volumnControlSection,
          volumnLayout, volumnSeekbar, volumnTv);
    }
    // getResourceName turns the failing int id into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. Any later absent views surface one at a time, after
    // the earlier ones are present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
