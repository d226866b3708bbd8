/*
 * Runs a full-screen video player activity for four kinds of playback, chosen by the "type" extra:
 * live TV channels, series episodes, offline downloaded files, and a default single item with
 * optional alternate servers. onCreate reads the extras and shows the control sections that type
 * needs. It then builds the channel grid or the season and episode lists and calls initPlayer,
 * which builds an ExoPlayer and picks its source from the shape of the URL: HLS, progressive, or
 * resolved first through ParseStreamLink. One shared Player.Listener drives the spinner, the jump
 * to the next episode and the offline position reset, while touch gestures on the player view
 * seek, zoom, pan and set brightness and volume. Offline positions are written to the local
 * database on a timer and on pause or release; other types report watch time to the API once, when
 * the player closes.
 */
package com.privevik.ui.activity;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Rational;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.adapter.LiveTvAdapter;
import com.privevik.adapter.PLayListAdapter;
import com.privevik.adapter.SeasonAdapter;
import com.privevik.adapter.ServerAdapter;
import com.privevik.api.ApiClient;
import com.privevik.database.DatabaseClass;
import com.privevik.database.DownloadVideo;
import com.privevik.models.Content;
import com.privevik.models.Episode;
import com.privevik.models.EpisodeInfo;
import com.privevik.models.contentDetails.Url;
import com.privevik.models.login.Login;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;
import com.privevik.utils.TrackSelectionDialog;
import com.privevik.utils.parser.LinkParserCallback;
import com.privevik.utils.parser.ParseStreamLink;
import com.privevik.utils.parser.Stream;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PLayListAdapter.ItemClicked, so rows in the episode panel call back into
 * onItemClicked, which switches playback to the tapped episode.
 */
public class PlayerActivity extends AppCompatActivity implements PLayListAdapter.ItemClicked {

    /**
     * Used as the application name in the user agent when the sidecar subtitle file is fetched.
     */
    public static final String CLASS_NAME = "com.privevik.ui.activity.PlayerActivity";

    public ProgressBar progressBar;
    public PlayerView simpleExoPlayerView;
    public RelativeLayout exoplayerLayout, lPlay;
    public View playerLayout;
    /**
     * Static, so every method reaches the current instance directly. releasePlayer sets it to
     * null, which is why listeners, runnables and gesture code check it for null before use.
     */
    public static SimpleExoPlayer player;
    /**
     * Last network source built by initVideoPlayer. The subtitle toggle reuses it to re-prepare
     * the player with or without the text track.
     */
    public static MediaSource mediaSource;

    public ImageView imgBack, imgBackEpisode;

    /**
     * Runs the once-a-second position sampler that the listener posts when playback becomes ready.
     */
    private final Handler handler = new Handler();
    /**
     * Drives playTimeCount every second from onCreate until the activity closes.
     */
    private final Handler playCounthandler = new Handler();
    /**
     * Each of these handlers holds at most one pending hide task, because
     * removeCallbacksAndMessages runs before every post; a new show therefore restarts the timer.
     */
    private final Handler gestureHandler = new Handler();
    private final Handler lockButtonHandler = new Handler();

    /**
     * A swipe across the full width of the view moves the preview by this amount. For example, a
     * swipe over half the width moves it 60000 ms.
     */
    private static final long SWIPE_SEEK_FULL_SCREEN_MS = 120000;
    private static final long SEEK_TIME_MS = 10000;
    private static final long LOCK_BUTTON_AUTO_HIDE_MS = 5000;
    private static final long OFFLINE_PROGRESS_SAVE_INTERVAL_MS = 3000;

    /**
     * play seeks here when the value is above zero, after the watched offset has been applied.
     */
    private long resumePosition = 0;
    /**
     * Seconds counted while the player is actually playing. postPlayTime converts it to
     * milliseconds.
     */
    private int playingTime = 0;

    /**
     * Sampled from the player, once a second while ready and on idle state changes.
     */
    private static long playerCurrentPosition;
    private static long mediaDuration;

    /**
     * Alternate server entries from the "urls" extra for the default type. The server dialog lists
     * them, and its section is shown only when there is more than one.
     */
    private ArrayList<Url> urls = new ArrayList<>();
    private String videoType;
    private SessionManager sessionManager;
    private PLayListAdapter pLayListAdapter;
    private ArrayList<EpisodeInfo> seriesPlayList;
    private LiveTvAdapter liveTvAdapter;
    private ArrayList<Content> tvList;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the current item, in tvList for live TV or in seriesPlayList for series. It returns
     * to 0 when the season changes.
     */
    private int playPosition = 0;
    private String mediaUrl;

    private ConstraintLayout episodeLayout;

    private RecyclerView episodeRv, seasonRv;
    private TextView episodePanelTitleTv;

    private ArrayList<Episode> episodeList;

    /**
     * Index into episodeList, which holds one Episode entry per season.
     */
    private int selectedSeasonIndex = 0;
    private String seriesTitle = "";

    /**
     * Starts as the "vod_id" extra and is replaced by the episode id when an episode is chosen. It
     * keys the offline database row and the play-time report.
     */
    private String contentId;

    private TextView speedIv, aspectRatioIv, volumControlIv,
            imgAudio, imgNext, imgPrev, liveTv, serverIv, episodeTv, gestureText, videoTitleTv;

    private ImageView screenLockBtn;
    private View imgPip;

    private LinearLayout volumnControlLayout;
    private SeekBar volumnSeekbar;
    private AudioManager mAudioManager;
    /**
     * isEpisodeOpen makes a back press close the panel instead of the activity. isSetSubTitle
     * records whether the current player has the sidecar subtitle merged in.
     */
    private boolean isEpisodeOpen = false, isSetSubTitle = false;
    /**
     * aspectClickCount cycles 1, 2, 3 and back to 1. watched is the start offset in ms, taken from
     * the "watched" extra or from the saved offline position.
     */
    private int aspectClickCount = 1, watched = 0;

    private View liveTvSection;
    private View volumeSection;
    private View aspectRatioSection;
    private View speedSection;
    private View episodeSection;
    private View audioSection;
    private View serverSection;
    private View nextSection;
    private View prevSection;

    /**
     * isPlaying does not mirror the player; it records that openEpisodePanel paused playback, so
     * closing the panel resumes it.
     */
    private boolean isPlaying, isScreenLocked = false;

    private DefaultTrackSelector trackSelector;
    public PlayerControlView castControlView;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * These three flags are cleared on ACTION_DOWN, set by ACTION_MOVE, and decide what ACTION_UP
     * applies.
     */
    private boolean isVerticalGesture = false;
    private boolean isPanGesture = false;
    private boolean isHorizontalSeekGesture = false;

    /**
     * Values captured on ACTION_DOWN. Brightness, volume and seek changes are measured from these,
     * not from the previous move event.
     */
    private float startX = 0f;
    private float startY = 0f;
    private float startBrightness = 0.5f;
    private int startVolume = 0;

    /**
     * zoomScale stays between 1 and 4; the translations are clamped by limitPan so the scaled view
     * keeps covering its bounds.
     */
    private float zoomScale = 1f;
    private float lastTouchX = 0f;
    private float lastTouchY = 0f;
    private float translationX = 0f;
    private float translationY = 0f;

    /**
     * gestureStartPosition is the playback position when the finger went down;
     * gesturePreviewPosition is the target that is applied when the finger lifts.
     */
    private long gestureStartPosition = 0;
    private long gesturePreviewPosition = 0;

    /**
     * Kept across player rebuilds, since initVideoPlayer applies it to each new player.
     */
    private float currentSpeed = 1.0f;

    /**
     * wasInPipMode makes onStop treat the stop as the PiP window closing. onResume clears both
     * flags once the activity is back outside PiP.
     */
    private boolean hasEnteredPipMode = false;
    private boolean isClosingPlayer = false;
    private boolean hasPostedPlayTime = false;
    private boolean wasInPipMode = false;
    /**
     * Set when onPause paused playback outside PiP, so that onResume plays on.
     */
    private boolean pausedOnLeave = false;

    /**
     * lastOfflineSavedPosition starts at -1, so the first save always writes even at position 0.
     */
    private final Handler offlineProgressHandler = new Handler();
    private int lastOfflineSavedPosition = -1;

    /**
     * A self-rescheduling loop: it saves the position, then posts itself again every 3 s while an
     * offline player exists. startOfflineProgressSaver starts it and releasePlayer cancels it.
     */
    private final Runnable offlineProgressRunnable = new Runnable() {
        @Override
        public void run() {
            saveOfflinePlayPositionNow();

            if (player != null && isOfflinePlayback()) {
                offlineProgressHandler.postDelayed(this, OFFLINE_PROGRESS_SAVE_INTERVAL_MS);
            }
        }
    };

    /**
     * Sets up the window and views, reads the intent extras, configures the controls for the
     * playback type, then builds the player.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // Hides the bars before the views are bound, so the layout is measured fullscreen from the
        // start.
        hideSystemBars();
        init();
        // Starts the 1 s counting loop before any player exists; it increments only once a player
        // is playing.
        playTimeCount();

        mediaUrl = getIntent().getStringExtra("url");
        videoType = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("vod_title");
        contentId = getIntent().getStringExtra("vod_id");

        seriesTitle = getIntent().getStringExtra("series_title");

        // series_title falls back to vod_title, and then to an empty string, so the panel title
        // never prints "null".
        if (seriesTitle == null || seriesTitle.trim().isEmpty()) {
            seriesTitle = title == null ? "" : title;
        }

        String watchedValue = getIntent().getStringExtra("watched");

        // A "watched" value that is not a number leaves the offset at 0.
        if (watchedValue != null && !watchedValue.trim().isEmpty()) {
            try {
                watched = Integer.parseInt(watchedValue);
            } catch (Exception e) {
                watched = 0;
            }
        }

        // Must run after videoType and contentId are read. For offline playback, a saved position
        // above 0 overrides the "watched" extra.
        loadOfflineSavedPlayPosition();

        videoTitleTv.setText(title);

        // videoType must be non-null here, because a switch on a String needs a value.
        switch (videoType) {
            // Live TV shows channel navigation, the channel grid, volume and aspect controls, and
            // hides speed, audio and server.
            case "tv":
                setViewVisibility(liveTvSection, View.VISIBLE);
                setViewVisibility(nextSection, View.VISIBLE);
                setViewVisibility(prevSection, View.VISIBLE);
                setViewVisibility(episodeSection, View.VISIBLE);
                setViewVisibility(volumeSection, View.VISIBLE);
                setViewVisibility(aspectRatioSection, View.VISIBLE);

                setViewVisibility(speedSection, View.GONE);
                setViewVisibility(audioSection, View.GONE);
                setViewVisibility(serverSection, View.GONE);

                imgNext.setText("Next");
                imgPrev.setText("Previous");
                episodeTv.setText("Channels");

                setUpChannels();
                break;

            // Series shows only Next, for auto-advance and manual skipping, plus the episode
            // panel. Speed, audio, volume and aspect keep their layout defaults.
            case "series":
                setViewVisibility(liveTvSection, View.GONE);
                setViewVisibility(nextSection, View.VISIBLE);
                setViewVisibility(prevSection, View.GONE);
                setViewVisibility(episodeSection, View.VISIBLE);
                setViewVisibility(serverSection, View.GONE);

                setUpSeries();
                break;

            // Offline hides list and server navigation. Previous, speed, audio, volume and aspect
            // keep their layout defaults.
            case "offline":
                setViewVisibility(liveTvSection, View.GONE);
                setViewVisibility(nextSection, View.GONE);
                setViewVisibility(episodeSection, View.GONE);
                setViewVisibility(serverSection, View.GONE);
                break;

            // The default single item hides every extra control, and shows the server picker only
            // when the intent carries more than one URL.
            default:
                setViewVisibility(liveTvSection, View.GONE);
                setViewVisibility(nextSection, View.GONE);
                setViewVisibility(episodeSection, View.GONE);
                setViewVisibility(volumeSection, View.GONE);
                setViewVisibility(aspectRatioSection, View.GONE);
                setViewVisibility(speedSection, View.GONE);
                setViewVisibility(audioSection, View.GONE);
                setViewVisibility(serverSection, View.GONE);

                urls = (ArrayList<Url>) getIntent().getSerializableExtra("urls");

                if (urls != null && urls.size() > 1) {
                    setViewVisibility(serverSection, View.VISIBLE);
                }
                break;
        }

        imgBack.setOnClickListener(v -> onBackPressed());

        // Resumes 300 ms after closing the panel, and only when the panel itself paused playback.
        imgBackEpisode.setOnClickListener(v -> {
            if (isPlaying && player != null) {
                new Handler().postDelayed(() -> player.play(), 300);
            }
            episodeLayout.setVisibility(View.GONE);
            isEpisodeOpen = false;
        });

        if (speedIv != null) {
            updateSpeedText();
        }

        // Click wiring comes before initPlayer, which reads the mediaUrl set above.
        setupControlClicks();
        initPlayer();
    }

    /**
     * Sets fullscreen and keep-screen-on flags and hides the status and navigation bars. API 30+
     * uses WindowInsetsController with bars that return briefly on swipe; older versions use
     * immersive-sticky flags. It is called again from onResume and on regained focus, because the
     * bars can reappear.
     */
    private void hideSystemBars() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);

            WindowInsetsController insetsController = window.getInsetsController();

            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    /**
     * Re-hides the bars, clears the PiP flags when not in PiP, and plays again if onPause paused
     * playback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemBars();

        // After a return from PiP to full screen, clearing the flags stops a later onStop from
        // closing the player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode()) {
            wasInPipMode = false;
            hasEnteredPipMode = false;
        }

        if (pausedOnLeave && player != null) {
            player.play();
        }
        pausedOnLeave = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            hideSystemBars();
        }
    }

    /**
     * Binds every view once and wires the lock and PiP buttons. Both buttons start hidden and
     * appear through showScreenLockButtonTemporarily.
     */
    private void init() {
        sessionManager = new SessionManager(this);

        imgBack = findViewById(R.id.img_back);
        imgBackEpisode = findViewById(R.id.img_back_episode);
        progressBar = findViewById(R.id.progressBar);
        lPlay = findViewById(R.id.play);
        simpleExoPlayerView = findViewById(R.id.video_view);
        exoplayerLayout = findViewById(R.id.exoPlayerLayout);
        playerLayout = findViewById(R.id.player_layout);

        aspectRatioIv = findViewById(R.id.aspect_ratio_iv);
        volumControlIv = findViewById(R.id.volumn_control_iv);
        volumnControlLayout = findViewById(R.id.volumn_layout);
        volumnSeekbar = findViewById(R.id.volumn_seekbar);
        imgAudio = findViewById(R.id.img_audio);
        speedIv = findViewById(R.id.img_speed);
        castControlView = findViewById(R.id.cast_control_view);
        liveTv = findViewById(R.id.live_tv);
        serverIv = findViewById(R.id.img_server);

        episodeRv = findViewById(R.id.episodeRv);
        seasonRv = findViewById(R.id.seasonRv);
        episodePanelTitleTv = findViewById(R.id.episodePanelTitleTv);

        videoTitleTv = findViewById(R.id.videoTitleTv);
        episodeTv = findViewById(R.id.img_episode);
        episodeLayout = findViewById(R.id.episodeLayout);
        imgNext = findViewById(R.id.img_next);

        gestureText = findViewById(R.id.gesture_text);
        screenLockBtn = findViewById(R.id.screen_lock_btn);
        imgPip = findViewById(R.id.img_pip);

        liveTvSection = findViewById(R.id.live_tv_section);
        volumeSection = findViewById(R.id.volumn_control_section);
        aspectRatioSection = findViewById(R.id.aspect_ratio_section);
        speedSection = findViewById(R.id.img_speed_section);
        episodeSection = findViewById(R.id.img_episode_section);
        audioSection = findViewById(R.id.img_audio_section);
        serverSection = findViewById(R.id.img_server_section);

        nextSection = findViewById(R.id.img_next_section);
        imgPrev = findViewById(R.id.img_prev);
        prevSection = findViewById(R.id.img_prev_section);

        if (screenLockBtn != null) {
            screenLockBtn.setVisibility(View.GONE);
            screenLockBtn.setOnClickListener(v -> toggleScreenLock());
        }

        if (imgPip != null) {
            imgPip.setVisibility(View.GONE);

            imgPip.setOnClickListener(v -> enterPipMode());
        }

        // Uses the application context, so the AudioManager does not hold this activity.
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Skips null views, so sections that findViewById did not find are ignored.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Attaches click handlers to each control section that exists; sections hidden for the current
     * type still have handlers but cannot be tapped.
     */
    private void setupControlClicks() {
        if (audioSection != null) {
            // The audio section opens a two-option dialog: the sidecar subtitle toggle, or the
            // track selection dialog.
            audioSection.setOnClickListener(v -> showPlayerSettingsDialog());
        }

        if (speedSection != null) {
            speedSection.setOnClickListener(v -> showSpeedDialog());
        }

        if (volumeSection != null) {
            volumeSection.setOnClickListener(v -> volumnControlLayout.setVisibility(View.VISIBLE));
        }

        if (aspectRatioSection != null) {
            aspectRatioSection.setOnClickListener(v -> changeAspectRatio());
        }

        if (episodeSection != null) {
            episodeSection.setOnClickListener(v -> openEpisodePanel());
        }

        if (nextSection != null) {
            // Next goes to the next episode for series and to the next channel for any other type.
            nextSection.setOnClickListener(v -> {
                if ("series".equals(videoType)) {
                    goToNextSeries();
                } else {
                    goToNextTvChannel();
                }
            });
        }

        if (prevSection != null) {
            prevSection.setOnClickListener(v -> {
                if ("tv".equals(videoType)) {
                    goToPreviousTvChannel();
                }
            });
        }

        if (serverSection != null) {
            serverSection.setOnClickListener(v -> showServerDialog());
        }
    }

    /**
     * Cycles three modes: count 1 applies Fill, 2 applies Fit, 3 applies Zoom and returns to 1.
     * Each step sets both the view resize mode and the player scaling mode, and shows a short
     * label.
     */
    private void changeAspectRatio() {
        if (player == null) {
            return;
        }

        if (aspectClickCount == 1) {
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            aspectClickCount = 2;
            showGestureText("Aspect: Fill");
        } else if (aspectClickCount == 2) {
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            aspectClickCount = 3;
            showGestureText("Aspect: Fit");
        } else {
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            aspectClickCount = 1;
            showGestureText("Aspect: Zoom");
        }
    }

    /**
     * Pauses only series playback and records that in isPlaying, so closing the panel resumes it;
     * live TV keeps playing behind the channel grid.
     */
    private void openEpisodePanel() {
        if (player != null && player.isPlaying() && "series".equals(videoType)) {
            player.pause();
            isPlaying = true;
        } else {
            isPlaying = false;
        }

        if (episodePanelTitleTv != null) {
            if ("series".equals(videoType)) {
                episodePanelTitleTv.setText("Episodes — " + seriesTitle);
            } else {
                episodePanelTitleTv.setText("Channels");
            }
        }

        // Marks the currently playing item before the panel appears.
        if (pLayListAdapter != null) {
            pLayListAdapter.playingMediaUrl(mediaUrl);
        }

        // Scrolls the current item into view, 20 px from the top.
        if (linearLayoutManager != null && playPosition >= 0) {
            linearLayoutManager.scrollToPositionWithOffset(playPosition, 20);
        }

        isEpisodeOpen = true;
        episodeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any current player, then syncs the volume bar with the music stream, hides or shows
     * the back and PiP buttons with the controller, and installs the gestures.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initPlayer() {

        // Releasing first saves the offline position of the old player before it is torn down.
        releasePlayer();

        progressBar.setVisibility(View.VISIBLE);
        lPlay.setVisibility(View.VISIBLE);

        preparePlayer();

        if (mAudioManager != null) {
            // The seek bar range matches the device's music stream steps, for example 0 to 15.
            volumnSeekbar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

            volumnSeekbar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }

        volumnSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mAudioManager != null) {
                    // FLAG_SHOW_UI shows the system volume panel while the seek bar is dragged.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // While locked, the back, volume and PiP overlays stay hidden even if the controller
        // shows; unlocked, showing the controller also shows back and briefly shows the lock and
        // PiP buttons.
        simpleExoPlayerView.setControllerVisibilityListener(visibility -> {
            if (isScreenLocked) {
                imgBack.setVisibility(View.GONE);
                volumnControlLayout.setVisibility(View.GONE);

                if (imgPip != null) {
                    imgPip.setVisibility(View.GONE);
                }
            } else if (visibility == View.VISIBLE) {
                imgBack.setVisibility(View.VISIBLE);
                showScreenLockButtonTemporarily();
            } else {
                imgBack.setVisibility(View.GONE);
                volumnControlLayout.setVisibility(View.GONE);

                if (imgPip != null) {
                    imgPip.setVisibility(View.GONE);
                }
            }
        });

        setupPlayerGestures();
    }

    /**
     * Forces landscape fullscreen, then builds the player for the current mediaUrl.
     */
    public void preparePlayer() {

        setPlayerFullScreen();

        initVideoPlayer(mediaUrl, this);
    }

    /**
     * Rebuilds the player for one URL. It highlights the current list item, rejects an empty URL,
     * and then either plays a local file for offline or builds a network source chosen by URL
     * shape. A new DefaultTrackSelector is made each time, so track choices do not carry over
     * between items.
     */
    public void initVideoPlayer(String mediaPlayUrl, Context context) {

        progressBar.setVisibility(View.VISIBLE);

        if ("series".equals(videoType)) {
            if (pLayListAdapter != null) {
                pLayListAdapter.playingMediaUrl(mediaUrl);
            }

            if (playPosition != 0 && linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(playPosition, 20);
            }

        } else if ("tv".equals(videoType)) {
            // Live TV highlights the playing channel in the grid adapter.
            if (liveTvAdapter != null) {
                liveTvAdapter.playingMediaUrl(mediaUrl);
            }

            if (playPosition != 0 && linearLayoutManager != null) {
                // Scrolls to two items before the current one, which in the two-column grid is the
                // row above it.
                linearLayoutManager.scrollToPositionWithOffset(playPosition - 2, 0);
            }
        }

        // An empty URL returns before the old player is stopped, so whatever player already exists
        // is left as it was.
        if (mediaPlayUrl == null || mediaPlayUrl.trim().isEmpty()) {
            Toast.makeText(context, "Video url not found", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);

            return;
        }

        // The new player built below starts without the sidecar subtitle.
        isSetSubTitle = false;

        // Offline paths are only trimmed; normalizeUrl is skipped because they are file paths, not
        // URLs.
        if ("offline".equalsIgnoreCase(videoType)) {
            mediaUrl = mediaPlayUrl.trim();

            // The old player is stopped and released before the static reference is replaced.
            if (player != null) {
                player.stop();
                player.release();
            }

            resetZoomAndPan();

            playerLayout.setVisibility(View.VISIBLE);
            exoplayerLayout.setVisibility(View.VISIBLE);

            trackSelector = new DefaultTrackSelector(this);

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            // EXTENSION_RENDERER_MODE_PREFER places extension decoders ahead of the platform
            // decoders when they are available.
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            player = new SimpleExoPlayer.Builder(context, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .build();

            // Carries the chosen playback speed over to the new player.
            player.setPlaybackParameters(new PlaybackParameters(currentSpeed));

            playOffline(mediaUrl);

            return;
        }

        // From here on, mediaUrl holds the encoded and rewritten form that the subtitle toggle and
        // error log also use.
        mediaUrl = normalizeUrl(mediaPlayUrl);

        if (player != null) {
            player.stop();
            player.release();
        }

        resetZoomAndPan();

        playerLayout.setVisibility(View.VISIBLE);
        exoplayerLayout.setVisibility(View.VISIBLE);

        trackSelector = new DefaultTrackSelector(this);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

        player = new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build();

        player.setPlaybackParameters(new PlaybackParameters(currentSpeed));

        Uri uri = Uri.parse(mediaUrl);

        // Checked in order: HLS by name, then a known video file extension, and otherwise the link
        // is resolved through the parser.
        if (isHlsUrl(mediaUrl)) {
            mediaSource = hlsMediaSource(uri, context);
            play(mediaSource);

        } else if (isDirectVideoUrl(mediaUrl)) {
            mediaSource = progressiveMediaSource(uri, context);
            play(mediaSource);

        } else {
            // Unknown link type: resolve the actual stream first
            new ParseStreamLink(this, mediaUrl, "ts", new LinkParserCallback() {
                @Override
                public void onSuccess(List<Stream> parsedList) {
                    if (parsedList == null || parsedList.isEmpty()) {
                        Toast.makeText(context, "Stream not found", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        return;
                    }

                    String parsedUrl = normalizeUrl(parsedList.get(0).getUrl());

                    if ("m3u8".equalsIgnoreCase(parsedList.get(0).getExtension()) || isHlsUrl(parsedUrl)) {
                        mediaSource = hlsMediaSource(Uri.parse(parsedUrl), context);
                    } else {
                        mediaSource = progressiveMediaSource(Uri.parse(parsedUrl), context);
                    }

                    play(mediaSource);
                }

                @Override
                public void onError(String errorMessage) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }).parseLink();
        }
    }

    // Encodes spaces and upgrades the media host to https
    private String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }

        url = url.trim().replace(" ", "%20");

        if (url.startsWith("http://ftp.media-host.example")) {
            url = url.replace("http://ftp.media-host.example", "https://ftp.media-host.example");
        }

        return url;
    }

    private boolean isHlsUrl(String url) {
        String cleanUrl = getCleanUrl(url).toLowerCase();

        return cleanUrl.endsWith(".m3u8") || cleanUrl.contains(".m3u8");
    }

    /**
     * Matches by suffix after the query string is removed. For example, "/play?file=a.mp4" cleans
     * to "/play", does not match, and goes to the link resolver.
     */
    private boolean isDirectVideoUrl(String url) {
        String cleanUrl = getCleanUrl(url).toLowerCase();

        return cleanUrl.endsWith(".mp4")
                || cleanUrl.endsWith(".mkv")
                || cleanUrl.endsWith(".webm")
                || cleanUrl.endsWith(".avi")
                || cleanUrl.endsWith(".mov")
                || cleanUrl.endsWith(".flv")
                || cleanUrl.endsWith(".ts")
                || cleanUrl.endsWith(".m2ts")
                || cleanUrl.endsWith(".3gp")
                || cleanUrl.endsWith(".m4v");
    }

    // Strips the query string
    private String getCleanUrl(String url) {
        if (url == null) {
            return "";
        }

        int index = url.indexOf("?");
        String cleanUrl = index >= 0 ? url.substring(0, index) : url;

        return cleanUrl.trim();
    }

    // HTTP data source that follows cross-protocol redirects
    private DataSource.Factory getRedirectDataSourceFactory(Context context) {
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, "funbox"),
                null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                true
        );

        return new DefaultDataSourceFactory(context, null, httpDataSourceFactory);
    }

    /**
     * Progressive sources use the default extractors, which pick a container parser from the
     * stream content.
     */
    private MediaSource progressiveMediaSource(Uri uri, Context context) {
        return new ProgressiveMediaSource.Factory(
                getRedirectDataSourceFactory(context),
                new DefaultExtractorsFactory()
        ).createMediaSource(uri);
    }

    private MediaSource hlsMediaSource(Uri uri, Context context) {
        return new HlsMediaSource.Factory(getRedirectDataSourceFactory(context))
                .createMediaSource(uri);
    }

    /**
     * Lets DefaultMediaSourceFactory infer the format from the URI, using the same
     * redirect-following data source.
     */
    private MediaSource mediaSource(final Uri uri) {
        return new DefaultMediaSourceFactory(getRedirectDataSourceFactory(this))
                .createMediaSource(uri);
    }

    /**
     * Plays a local file on the player that initVideoPlayer just built, starting at the watched
     * offset. It then attaches the listener and starts the 3 s position saver; any exception shows
     * a toast and hides the spinner.
     */
    private void playOffline(String filePath) {
        try {
            if (filePath == null || filePath.trim().isEmpty()) {
                Toast.makeText(this, "Offline file path not found", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                return;
            }

            File file = new File(filePath);

            // A missing file ends with a toast; the new, empty player stays in place.
            if (!file.exists()) {
                Toast.makeText(this, "Offline file not found", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                return;
            }

            MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(file));

            simpleExoPlayerView.setPlayer(player);
            player.setMediaItem(mediaItem);
            player.prepare();

            if (watched > 0) {
                player.seekTo(Math.max(watched, 0));
            }

            player.play();
            player.addListener(playerListener);

            startOfflineProgressSaver();

        } catch (Exception e) {
            Log.e("PlayerError", "Offline play error", e);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Unable to play offline video", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compared ignoring case, so "Offline" also counts.
     */
    private boolean isOfflinePlayback() {
        return "offline".equalsIgnoreCase(videoType);
    }

    /**
     * A literal "null" string also counts as a missing id, so no database row is read or written
     * under that key.
     */
    private boolean hasValidContentId() {
        return contentId != null
                && !contentId.trim().isEmpty()
                && !"null".equalsIgnoreCase(contentId.trim());
    }

    /**
     * Reads the saved position on the calling thread, before the player starts. A position of 0 or
     * a missing row leaves watched unchanged.
     */
    private void loadOfflineSavedPlayPosition() {
        if (!isOfflinePlayback() || !hasValidContentId()) {
            return;
        }

        try {
            DownloadVideo downloadVideo = DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .getDownloadVideoByMovieId(contentId);

            if (downloadVideo != null && downloadVideo.getPlayPosition() > 0) {
                watched = downloadVideo.getPlayPosition();
            }

        } catch (Exception e) {
            Log.e("OfflineProgress", "Failed to load offline play position", e);
        }
    }

    /**
     * Clearing the queue first means repeated starts never run two saver loops at once.
     */
    private void startOfflineProgressSaver() {
        if (!isOfflinePlayback()) {
            return;
        }

        offlineProgressHandler.removeCallbacksAndMessages(null);
        offlineProgressHandler.postDelayed(offlineProgressRunnable, OFFLINE_PROGRESS_SAVE_INTERVAL_MS);
    }

    /**
     * Writes the current position and duration to the database row for contentId. An unknown
     * duration is stored as 0, values are clamped to int, and the write is skipped when the
     * position equals the last saved one. For example, a paused player at 125000 ms writes once,
     * and later ticks do nothing.
     */
    private void saveOfflinePlayPositionNow() {
        // An ended file keeps the 0 that resetOfflinePlayPosition stored, not its end position.
        if (!isOfflinePlayback() || !hasValidContentId() || player == null
                || player.getPlaybackState() == Player.STATE_ENDED) {
            return;
        }

        try {
            long currentPositionMs = player.getCurrentPosition();
            long durationMs = player.getDuration();

            if (durationMs < 0 || durationMs == C.TIME_UNSET) {
                durationMs = 0;
            }

            int safePosition = safeLongToInt(Math.max(0, currentPositionMs));
            int safeDuration = safeLongToInt(Math.max(0, durationMs));

            if (safePosition == lastOfflineSavedPosition) {
                return;
            }

            lastOfflineSavedPosition = safePosition;

            DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .updateOfflinePlayProgress(contentId, safePosition, safeDuration);

        } catch (Exception e) {
            Log.e("OfflineProgress", "Failed to save offline play position", e);
        }
    }

    /**
     * Stores position 0 with the known duration, so the next open starts from the beginning. It
     * also clears watched and the last-saved marker.
     */
    private void resetOfflinePlayPosition() {
        if (!isOfflinePlayback() || !hasValidContentId()) {
            return;
        }

        try {
            int durationMs = 0;

            if (player != null) {
                long duration = player.getDuration();

                if (duration > 0 && duration != C.TIME_UNSET) {
                    durationMs = safeLongToInt(duration);
                }
            }

            DatabaseClass.getDatabase(getApplicationContext())
                    .getDao()
                    .updateOfflinePlayProgress(contentId, 0, durationMs);

            watched = 0;
            lastOfflineSavedPosition = 0;

        } catch (Exception e) {
            Log.e("OfflineProgress", "Failed to reset offline play position", e);
        }
    }

    /**
     * Prepares the network source with resetPosition true, attaches it to the view, starts
     * playback and seeks to the watched offset. The listener is added afterwards even if
     * preparation threw.
     */
    private void play(MediaSource mediaSource) {

        try {
            player.prepare(mediaSource, true, false);
            simpleExoPlayerView.setPlayer(player);
            player.setPlayWhenReady(true);

            // For example, watched 90000 starts the first item at 1:30.
            player.seekTo(watched);
            // The start offset belongs to the first item only; later items start at 0.
            watched = 0;

            if (resumePosition > 0) {
                player.seekTo(resumePosition);
                player.setPlayWhenReady(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }

        if (player != null) {
            // Each rebuild creates a new player, so each player carries a single listener.
            player.addListener(playerListener);
        }
    }

    /**
     * Shared by every player this activity builds. State changes move the spinner, start position
     * sampling, and handle the end of an item.
     */
    private final Player.Listener playerListener = new Player.Listener() {

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (player == null) {
                return;
            }

            // Ready and set to play: the spinner is hidden, the screen is kept on, and a 1 s
            // sampler is started that reposts itself until handler callbacks are cleared.
            if (playWhenReady && playbackState == SimpleExoPlayer.STATE_READY) {
                playerLayout.setKeepScreenOn(true);

                progressBar.setVisibility(View.GONE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            playerCurrentPosition = player.getCurrentPosition();
                            mediaDuration = player.getDuration();
                        }

                        handler.postDelayed(this, 1000);
                    }
                }, 1000);

            } else if (playbackState == SimpleExoPlayer.STATE_READY) {
                progressBar.setVisibility(View.GONE);

            } else if (playbackState == SimpleExoPlayer.STATE_BUFFERING) {
                progressBar.setVisibility(View.VISIBLE);

            } else if (playbackState == Player.STATE_ENDED) {
                if (isOfflinePlayback()) {
                    resetOfflinePlayPosition();
                    return;
                }

                if ("series".equals(videoType)) {
                    goToNextSeries();
                }

            } else {
                playerCurrentPosition = player.getCurrentPosition();
                mediaDuration = player.getDuration();
            }
        }

        // Logs the type, message, URL and cause, then maps the error type to a short toast. Source
        // errors whose message contains "Response code: 301" get the redirect text; other source,
        // renderer and unexpected errors each get their own text, and any other type keeps the
        // generic one.
        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            progressBar.setVisibility(View.GONE);

            String errorMessage = "Unable to play this video";

            Log.e("PlayerError", "------------------------------------------------");
            Log.e("PlayerError", "TYPE: " + error.type);
            Log.e("PlayerError", "MESSAGE: " + error.getMessage());
            Log.e("PlayerError", "URL: " + mediaUrl);

            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                Exception sourceException = error.getSourceException();

                Log.e("PlayerError", "SOURCE ERROR: ", sourceException);

                if (sourceException != null
                        && sourceException.getMessage() != null
                        && sourceException.getMessage().contains("Response code: 301")) {

                    errorMessage = "Video redirected. Please try again.";
                } else {
                    errorMessage = "Video source/server problem";
                }

            } else if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception rendererException = error.getRendererException();

                Log.e("PlayerError", "RENDERER ERROR: ", rendererException);

                errorMessage = "Unsupported video/audio codec";

            } else if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) {
                Exception unexpectedException = error.getUnexpectedException();

                Log.e("PlayerError", "UNEXPECTED ERROR: ", unexpectedException);

                errorMessage = "Unexpected player error";
            }

            Throwable cause = error.getCause();

            if (cause != null) {
                Log.e("PlayerError", "CAUSE: ", cause);
            }

            Log.e("PlayerError", "------------------------------------------------");

            Toast.makeText(PlayerActivity.this, errorMessage, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onPause() {
        // Runs before the pause, so the saved position is the one the user left at.
        saveOfflinePlayPositionNow();

        // Covered or sent to the background without PiP, playback (also while buffering) pauses
        // until onResume. An ended item is left as it is, since a change would run its end steps
        // (next episode, offline reset) again.
        if (player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode())) {
            player.pause();
            pausedOnLeave = true;
        }
        super.onPause();
    }

    /**
     * Re-prepares with the video source alone, wrapped in a merge, without resetting the position,
     * so playback continues from the same point without the text track.
     */
    private void removeSubTitle(MediaSource mediaSource) {
        if (player == null || mediaSource == null) {
            return;
        }

        MediaSource mergedSources = new MergingMediaSource(mediaSource);
        player.prepare(mergedSources, false, false);
        player.setPlayWhenReady(true);
    }

    // Loads a sidecar .srt file next to the video (same path, extension replaced)
    public void setSelectedSubtitle(MediaSource mediaSource, String url, Context context) {
        // URLs shorter than four characters are ignored, because the substring needs room for the
        // extension.
        if (player == null || mediaSource == null || url == null || url.length() < 4) {
            return;
        }

        Uri subpath = Uri.parse(url.substring(0, url.length() - 3) + "srt");

        // No selection flags (Format.NO_VALUE) are set on the subtitle track.
        Format subFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, "en");

        // Uses its own data source with this class name as the user agent and a bandwidth meter.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, CLASS_NAME),
                new DefaultBandwidthMeter()
        );

        MediaSource textMediaSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(subpath, subFormat, C.TIME_UNSET);

        // The merged source plays the video with the subtitle as an extra text track, and the
        // position is kept.
        MediaSource mergedSources = new MergingMediaSource(mediaSource, textMediaSource);

        player.prepare(mergedSources, false, false);
        player.setPlayWhenReady(true);
    }

    /**
     * Needs both a player and the last network source; before the first network item is built,
     * only a toast appears.
     */
    private void toggleExternalSubtitle() {
        if (player == null || mediaSource == null || mediaUrl == null) {
            Toast.makeText(this, "Subtitle not ready", Toast.LENGTH_SHORT).show();
            return;
        }

        // The flag tells whether the current player has the subtitle; it flips on each tap.
        if (!isSetSubTitle) {
            setSelectedSubtitle(mediaSource, mediaUrl, this);
            isSetSubTitle = true;
            showGestureText("Subtitle On");
        } else {
            removeSubTitle(mediaSource);
            isSetSubTitle = false;
            showGestureText("Subtitle Off");
        }
    }

    /**
     * The exact float comparisons match because speeds come only from the dialog's literal array
     * and the initial 1.0f; any other value prints its raw number.
     */
    private void updateSpeedText() {
        if (speedIv == null) {
            return;
        }

        if (currentSpeed == 0.5f) {
            speedIv.setText("Speed (0.5x)");
        } else if (currentSpeed == 1.0f) {
            speedIv.setText("Speed (1x)");
        } else if (currentSpeed == 1.5f) {
            speedIv.setText("Speed (1.5x)");
        } else if (currentSpeed == 2.0f) {
            speedIv.setText("Speed (2x)");
        } else {
            speedIv.setText("Speed (" + currentSpeed + ")x");
        }
    }

    /**
     * Index 0 toggles the sidecar subtitle; any other choice opens the track selection dialog.
     */
    private void showPlayerSettingsDialog() {
        String[] options = {"Subtitle", "Audio / Subtitle / Quality"};

        TextView titleView = new TextView(PlayerActivity.this);
        titleView.setText("Player Settings");
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20f);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setPadding(50, 35, 50, 20);

        AlertDialog dialog = new AlertDialog.Builder(PlayerActivity.this)
                .setCustomTitle(titleView)
                .setItems(options, (dialogInterface, which) -> {
                    if (which == 0) {
                        toggleExternalSubtitle();
                    } else {
                        showTrackDialog();
                    }
                })
                .create();

        dialog.setOnShowListener(d -> applyDarkAlertDialogStyle(dialog));

        dialog.show();
    }

    /**
     * Preselects the row that matches the current speed, falling back to 1x.
     */
    private void showSpeedDialog() {
        String[] options = {"0.5x", "1x", "1.5x", "2x"};
        float[] speeds = {0.5f, 1.0f, 1.5f, 2.0f};

        int checkedItem = 1;

        if (currentSpeed == 0.5f) {
            checkedItem = 0;
        } else if (currentSpeed == 1.0f) {
            checkedItem = 1;
        } else if (currentSpeed == 1.5f) {
            checkedItem = 2;
        } else if (currentSpeed == 2.0f) {
            checkedItem = 3;
        }

        TextView titleView = new TextView(PlayerActivity.this);
        titleView.setText("Playback Speed");
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20f);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setPadding(50, 35, 50, 20);

        AlertDialog dialog = new AlertDialog.Builder(PlayerActivity.this)
                .setCustomTitle(titleView)
                .setSingleChoiceItems(options, checkedItem, (dialogInterface, which) -> {
                    // Applies to the running player at once, and the field keeps the speed for
                    // later rebuilds.
                    currentSpeed = speeds[which];

                    if (player != null) {
                        player.setPlaybackParameters(new PlaybackParameters(currentSpeed));
                    }

                    updateSpeedText();
                    showGestureText("Speed: " + options[which]);
                    dialogInterface.dismiss();
                })
                .create();

        dialog.setOnShowListener(d -> applyDarkAlertDialogStyle(dialog));

        dialog.show();
    }

    /**
     * Runs from the show listener because the dialog window and list exist only after show. It
     * applies the dark background, a white title if the platform title view is found, and thin row
     * dividers.
     */
    private void applyDarkAlertDialogStyle(AlertDialog dialog) {
        int darkBg = ContextCompat.getColor(this, R.color.color_primary_light);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(darkBg));
        }

        int alertTitleId = getResources().getIdentifier("alertTitle", "id", "android");
        TextView alertTitle = dialog.findViewById(alertTitleId);

        if (alertTitle != null) {
            alertTitle.setTextColor(Color.WHITE);
            alertTitle.setTextSize(18f);
        }

        ListView listView = dialog.getListView();

        if (listView != null) {
            listView.setBackgroundColor(darkBg);
            listView.setCacheColorHint(darkBg);
            listView.setDivider(new ColorDrawable(Color.parseColor("#33FFFFFF")));
            listView.setDividerHeight(1);

            // List rows exist only after layout
            listView.post(() -> {
                for (int i = 0; i < listView.getChildCount(); i++) {
                    styleDialogChildView(listView.getChildAt(i));
                }
            });
        }
    }

    /**
     * Walks the view tree recursively. Text turns white at 15sp, checkmarks get one tint for
     * checked and another for unchecked, and every child of a group is visited.
     */
    private void styleDialogChildView(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(15f);
        }

        if (view instanceof CheckedTextView) {
            CheckedTextView checkedTextView = (CheckedTextView) view;
            checkedTextView.setCheckMarkTintList(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_checked}
                    },
                    new int[]{
                            Color.parseColor("#E50914"),
                            Color.WHITE
                    }
            ));
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int i = 0; i < group.getChildCount(); i++) {
                styleDialogChildView(group.getChildAt(i));
            }
        }
    }

    /**
     * trackSelector is null until the first player is built, and the dialog factory can also
     * return null; both cases show the same toast.
     */
    private void showTrackDialog() {
        if (trackSelector == null) {
            Toast.makeText(this, "Wait until video open", Toast.LENGTH_SHORT).show();
            return;
        }

        TrackSelectionDialog trackSelectionDialog =
                TrackSelectionDialog.createForTrackSelector(trackSelector, dismissedCallback -> {
                });

        if (trackSelectionDialog != null) {
            trackSelectionDialog.show(PlayerActivity.this.getSupportFragmentManager(), null);
        } else {
            Toast.makeText(this, "Wait until video open", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the tap and pinch detectors and routes every touch on the player view through
     * handlePlayerTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupPlayerGestures() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any double tap first shows the lock button, even while locked, so the user can
                // find the unlock control.
                showScreenLockButtonTemporarily();

                if (isScreenLocked || player == null) {
                    showGestureText("Screen Locked");
                    return true;
                }

                // While zoomed, a double tap restores normal size instead of seeking.
                if (zoomScale > 1f) {
                    resetZoomAndPan();
                    showGestureText("Zoom Reset");
                    return true;
                }

                float width = simpleExoPlayerView.getWidth();

                // Left half rewinds, right half forwards
                if (e.getX() < width / 2f) {
                    rewindVideo();
                } else {
                    forwardVideo();
                }

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                showScreenLockButtonTemporarily();

                if (isScreenLocked) {
                    showGestureText("Screen Locked");
                    return true;
                }

                return false;
            }
        });

        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Marks a pan, so that ACTION_UP clamps and reapplies the transform after the
                // pinch.
                isPanGesture = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (isScreenLocked || simpleExoPlayerView == null) {
                    showScreenLockButtonTemporarily();
                    return true;
                }

                // The scale multiplies and is clamped to 1 through 4. For example, 2.0 times 1.1
                // gives 2.2 and shows "Zoom: 220%", while 3.8 times 1.2 is clamped to 4.
                zoomScale *= detector.getScaleFactor();
                zoomScale = Math.max(1f, Math.min(zoomScale, 4f));

                applyZoomAndPan();

                showGestureText("Zoom: " + Math.round(zoomScale * 100) + "%");
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Ending at 1x also clears any translation; otherwise the pan is clamped to the
                // new scale.
                if (zoomScale <= 1f) {
                    resetZoomAndPan();
                } else {
                    limitPan();
                    applyZoomAndPan();
                }
            }
        });

        simpleExoPlayerView.setOnTouchListener((v, event) -> handlePlayerTouch(event));
    }

    // Pan when zoomed, horizontal drag seeks, vertical drag sets brightness (left) or volume (right)
    private boolean handlePlayerTouch(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }

        if (isScreenLocked) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                showScreenLockButtonTemporarily();
            }

            return true;
        }

        if (scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(event);
        }

        if (event.getPointerCount() > 1) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();

                lastTouchX = event.getX();
                lastTouchY = event.getY();

                isVerticalGesture = false;
                isPanGesture = false;
                isHorizontalSeekGesture = false;

                if (player != null) {
                    gestureStartPosition = player.getCurrentPosition();
                    gesturePreviewPosition = gestureStartPosition;
                }

                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                // A negative screenBrightness means the window follows the system setting, so the
                // gesture starts from 0.5.
                startBrightness = layoutParams.screenBrightness < 0 ? 0.5f : layoutParams.screenBrightness;

                if (mAudioManager != null) {
                    startVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }

                showScreenLockButtonTemporarily();
                // Returning false lets PlayerView handle the press itself, for example to toggle
                // the controller on a tap.
                return false;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                float dx = currentX - startX;
                // dy is inverted, so an upward swipe is positive and raises brightness or volume.
                float dy = startY - currentY;

                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);

                // When zoomed, an 8 px move pans, and this takes precedence over seek and
                // brightness or volume.
                if (zoomScale > 1f && (absDx > 8f || absDy > 8f)) {
                    isPanGesture = true;
                    handlePan(event);
                    return true;
                }

                // A horizontal seek needs more than 45 px with the horizontal distance dominant.
                // This check runs before the vertical one and does not look at isVerticalGesture.
                if (absDx > 45f && absDx > absDy) {
                    isHorizontalSeekGesture = true;
                    previewHorizontalSeek(dx);
                    return true;
                }

                // A vertical change needs more than 35 px, a dominant vertical distance, and no
                // seek already in progress.
                if (!isHorizontalSeekGesture && absDy > 35f && absDy > absDx) {
                    isVerticalGesture = true;

                    // The side is fixed by the starting point, not the current finger position.
                    if (startX < simpleExoPlayerView.getWidth() / 2f) {
                        adjustBrightness(dy);
                    } else {
                        adjustVolume(dy);
                    }

                    return true;
                }

                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consumes the lift only when a gesture ran, so plain taps still reach the view.
                boolean consumed = isVerticalGesture || isPanGesture || isHorizontalSeekGesture;

                if (isHorizontalSeekGesture) {
                    applyHorizontalSeek();
                }

                if (isPanGesture) {
                    limitPan();
                    applyZoomAndPan();
                }

                isVerticalGesture = false;
                isPanGesture = false;
                isHorizontalSeekGesture = false;

                return consumed;
        }

        return false;
    }

    /**
     * Clamps to the duration when it is known. For example, 95 s with a 100 s duration seeks to
     * 100 s.
     */
    private void forwardVideo() {
        if (player == null) {
            return;
        }

        long duration = player.getDuration();
        long target = player.getCurrentPosition() + SEEK_TIME_MS;

        if (duration > 0) {
            target = Math.min(target, duration);
        }

        player.seekTo(target);
        showGestureText("+10 sec");
    }

    /**
     * Clamps at 0, so a rewind 4 s into the item goes to the start.
     */
    private void rewindVideo() {
        if (player == null) {
            return;
        }

        long target = player.getCurrentPosition() - SEEK_TIME_MS;
        target = Math.max(target, 0);

        player.seekTo(target);
        showGestureText("-10 sec");
    }

    // A swipe across the full view width seeks SWIPE_SEEK_FULL_SCREEN_MS
    private void previewHorizontalSeek(float dx) {
        if (player == null || simpleExoPlayerView == null) {
            return;
        }

        long duration = player.getDuration();

        if (duration <= 0) {
            return;
        }

        float width = simpleExoPlayerView.getWidth();

        if (width <= 0) {
            return;
        }

        long seekDelta = (long) ((dx / width) * SWIPE_SEEK_FULL_SCREEN_MS);
        long previewPosition = gestureStartPosition + seekDelta;

        previewPosition = Math.max(0, Math.min(duration, previewPosition));

        gesturePreviewPosition = previewPosition;

        String direction = seekDelta >= 0 ? "Forward" : "Backward";
        showGestureText(direction + " " + formatTime(gesturePreviewPosition));
    }

    /**
     * Seeks to the previewed position, which is the start position if no preview was computed.
     */
    private void applyHorizontalSeek() {
        if (player == null) {
            return;
        }

        player.seekTo(gesturePreviewPosition);
        showGestureText("Seek " + formatTime(gesturePreviewPosition));
    }

    /**
     * For example, 3725000 ms gives "1:02:05" and 65000 ms gives "01:05"; any leftover
     * milliseconds are dropped.
     */
    private String formatTime(long milliSeconds) {
        long totalSeconds = milliSeconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * A swipe over the full view height spans the full volume range. For example, height 1000,
     * maximum 15 and dy 300 give 4.5, truncated to 4, so a start of 5 becomes 9, shown as 60%.
     */
    private void adjustVolume(float dy) {
        if (mAudioManager == null) {
            return;
        }

        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volumeDelta = (int) ((dy / simpleExoPlayerView.getHeight()) * maxVolume);

        int newVolume = startVolume + volumeDelta;
        newVolume = Math.min(maxVolume, newVolume);
        newVolume = Math.max(0, newVolume);

        // Flag 0 changes the volume without the system panel, and the seek bar is moved to match.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

        if (volumnSeekbar != null) {
            volumnSeekbar.setProgress(newVolume);
        }

        int percent = maxVolume == 0 ? 0 : (newVolume * 100 / maxVolume);
        showGestureText("Volume: " + percent + "%");
    }

    /**
     * A swipe over the full height changes brightness by 1.0. For example, a start of 0.5, dy 200
     * and height 1000 give 0.7, shown as 70%. The result is clamped to 0.05 through 1.0.
     */
    private void adjustBrightness(float dy) {
        float deltaBrightness = dy / simpleExoPlayerView.getHeight();
        float newBrightness = startBrightness + deltaBrightness;

        newBrightness = Math.max(0.05f, Math.min(1.0f, newBrightness));

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = newBrightness;
        getWindow().setAttributes(layoutParams);

        showGestureText("Brightness: " + Math.round(newBrightness * 100) + "%");
    }

    /**
     * Moves by the distance since the previous event, not since ACTION_DOWN, and then clamps.
     */
    private void handlePan(MotionEvent event) {
        if (simpleExoPlayerView == null || zoomScale <= 1f) {
            return;
        }

        float dx = event.getX() - lastTouchX;
        float dy = event.getY() - lastTouchY;

        translationX += dx;
        translationY += dy;

        limitPan();
        applyZoomAndPan();

        lastTouchX = event.getX();
        lastTouchY = event.getY();
    }

    /**
     * Scaling happens around the view's pivot, so the zoom centers on the middle unless the pivot
     * is set elsewhere.
     */
    private void applyZoomAndPan() {
        if (simpleExoPlayerView == null) {
            return;
        }

        simpleExoPlayerView.setScaleX(zoomScale);
        simpleExoPlayerView.setScaleY(zoomScale);
        simpleExoPlayerView.setTranslationX(translationX);
        simpleExoPlayerView.setTranslationY(translationY);
    }

    // Keeps the zoomed video covering the view
    private void limitPan() {
        if (simpleExoPlayerView == null) {
            return;
        }

        if (zoomScale <= 1f) {
            translationX = 0f;
            translationY = 0f;
            return;
        }

        float maxX = simpleExoPlayerView.getWidth() * (zoomScale - 1f) / 2f;
        float maxY = simpleExoPlayerView.getHeight() * (zoomScale - 1f) / 2f;

        translationX = Math.max(-maxX, Math.min(maxX, translationX));
        translationY = Math.max(-maxY, Math.min(maxY, translationY));
    }

    private void resetZoomAndPan() {
        zoomScale = 1f;
        translationX = 0f;
        translationY = 0f;

        applyZoomAndPan();
    }

    /**
     * Shows a label for 900 ms; a new label replaces the old one and restarts the timer.
     */
    private void showGestureText(String text) {
        if (gestureText == null) {
            return;
        }

        gestureText.setText(text);
        gestureText.setVisibility(View.VISIBLE);

        gestureHandler.removeCallbacksAndMessages(null);

        gestureHandler.postDelayed(() -> {
            if (gestureText != null) {
                gestureText.setVisibility(View.GONE);
            }
        }, 900);
    }

    /**
     * Skipped in PiP. It shows the lock button, and the PiP button only when unlocked, then hides
     * both after 5 s; each call restarts that timer.
     */
    private void showScreenLockButtonTemporarily() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) {
            return;
        }

        if (screenLockBtn != null) {
            screenLockBtn.setVisibility(View.VISIBLE);
        }

        if (imgPip != null && !isScreenLocked) {
            imgPip.setVisibility(View.VISIBLE);
        }

        lockButtonHandler.removeCallbacksAndMessages(null);

        lockButtonHandler.postDelayed(() -> {
            if (screenLockBtn != null) {
                screenLockBtn.setVisibility(View.GONE);
            }

            if (imgPip != null) {
                imgPip.setVisibility(View.GONE);
            }
        }, LOCK_BUTTON_AUTO_HIDE_MS);
    }

    /**
     * Locking hides and disables the controller so taps cannot bring it back; unlocking re-enables
     * and shows it.
     */
    private void toggleScreenLock() {
        isScreenLocked = !isScreenLocked;

        if (isScreenLocked) {
            simpleExoPlayerView.hideController();
            simpleExoPlayerView.setUseController(false);

            imgBack.setVisibility(View.GONE);
            volumnControlLayout.setVisibility(View.GONE);

            if (imgPip != null) {
                imgPip.setVisibility(View.GONE);
            }

            if (screenLockBtn != null) {
                screenLockBtn.setImageResource(R.drawable.ic_unlock);
            }

            showGestureText("Screen Locked");
            showScreenLockButtonTemporarily();

        } else {
            simpleExoPlayerView.setUseController(true);
            simpleExoPlayerView.showController();

            if (screenLockBtn != null) {
                screenLockBtn.setImageResource(R.drawable.ic_lock);
            }

            showGestureText("Screen Unlocked");
            showScreenLockButtonTemporarily();
        }
    }

    /**
     * Requires API 26 and a player. The flags are set before entering, so onStop can tell a closed
     * PiP window apart, and the window uses a fixed 16:9 shape.
     */
    private void enterPipMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(this, "Picture-in-Picture not supported on this device", Toast.LENGTH_SHORT).show();
            return;
        }

        if (player == null) {
            return;
        }

        hasEnteredPipMode = true;
        wasInPipMode = true;

        Rational aspectRatio = new Rational(16, 9);

        PictureInPictureParams params = new PictureInPictureParams.Builder()
                .setAspectRatio(aspectRatio)
                .build();

        enterPictureInPictureMode(params);
    }

    // Posts the play time at most once; live TV and offline are not reported
    private void safePostPlayTime() {
        if (hasPostedPlayTime) {
            return;
        }

        if (player == null || videoType == null) {
            return;
        }

        if (!videoType.equals("tv") && !videoType.equals("offline")) {
            postPlayTime();
            hasPostedPlayTime = true;
        }
    }

    /**
     * Runs once. It reports play time while the player still exists, releases the player, clears
     * every looping handler and finishes with the task removed, which also closes the PiP window.
     */
    private void closePlayerCompletely() {
        if (isClosingPlayer) {
            return;
        }

        isClosingPlayer = true;

        safePostPlayTime();
        releasePlayer();

        handler.removeCallbacksAndMessages(null);
        playCounthandler.removeCallbacksAndMessages(null);
        gestureHandler.removeCallbacksAndMessages(null);
        lockButtonHandler.removeCallbacksAndMessages(null);

        finishAndRemoveTask();
    }

    /**
     * Pressing Home during playback moves the video into PiP instead of pausing it.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null != player && player.isPlaying()) {
                if (!isFinishing()) {
                    enterPipMode();
                }
            }
        }
    }

    /**
     * Entering PiP hides the controller and every overlay and cancels the pending hide; leaving
     * PiP restores the controller unless the screen is locked.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);

        if (isInPictureInPictureMode) {
            wasInPipMode = true;
            hasEnteredPipMode = true;

            simpleExoPlayerView.hideController();
            simpleExoPlayerView.setUseController(false);

            lockButtonHandler.removeCallbacksAndMessages(null);

            if (screenLockBtn != null) {
                screenLockBtn.setVisibility(View.GONE);
            }

            if (imgPip != null) {
                imgPip.setVisibility(View.GONE);
            }

            if (gestureText != null) {
                gestureText.setVisibility(View.GONE);
            }

        } else {
            simpleExoPlayerView.setUseController(!isScreenLocked);

            if (!isScreenLocked) {
                simpleExoPlayerView.showController();
            }

            showScreenLockButtonTemporarily();
        }
    }

    /**
     * For example, with 5 channels at index 4, the index becomes 5, is not below the size, and
     * steps back to 4.
     */
    private void goToNextTvChannel() {
        playPosition++;

        // Past the last channel, the index steps back and only a toast is shown.
        if (tvList != null && tvList.size() > playPosition) {
            videoTitleTv.setText(tvList.get(playPosition).getTitle());

            mediaUrl = tvList.get(playPosition).getUrl();
            initVideoPlayer(mediaUrl, this);

        } else {
            playPosition--;
            Toast.makeText(PlayerActivity.this, "End Channel", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Going below 0, or having no list, resets the index to 0 and shows the toast.
     */
    private void goToPreviousTvChannel() {
        playPosition--;

        if (tvList != null && playPosition >= 0) {
            mediaUrl = tvList.get(playPosition).getUrl();
            videoTitleTv.setText(tvList.get(playPosition).getTitle());
            initVideoPlayer(mediaUrl, this);

        } else {
            playPosition = 0;
            Toast.makeText(PlayerActivity.this, "Start Channel", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the channel list and start index, and shows the channels in a two-column grid without
     * season tabs. The grid is stored in the linearLayoutManager field, since GridLayoutManager
     * extends LinearLayoutManager, so the shared scroll code works.
     */
    private void setUpChannels() {
        playPosition = getIntent().getIntExtra("position", 0);
        episodeTv.setText("Channels");

        tvList = (ArrayList<Content>) getIntent().getSerializableExtra("tvList");

        linearLayoutManager = new GridLayoutManager(this, 2);
        episodeRv.setLayoutManager(linearLayoutManager);

        if (seasonRv != null) {
            seasonRv.setVisibility(View.GONE);
        }

        if (episodePanelTitleTv != null) {
            episodePanelTitleTv.setText("Channels");
        }

        // A tapped channel closes the panel, updates the title and index, and rebuilds the player.
        liveTvAdapter = new LiveTvAdapter(this, 2, (position, content) -> {
            mediaUrl = content.getUrl();
            playPosition = position;

            episodeLayout.setVisibility(View.GONE);
            isEpisodeOpen = false;
            videoTitleTv.setText(content.getTitle());

            initVideoPlayer(mediaUrl, this);
        });

        liveTvAdapter.addItems(tvList);
        episodeRv.setAdapter(liveTvAdapter);
    }

    // Plays the next episode, moving on to the next season at the end of the current one
    private void goToNextSeries() {
        if (seriesPlayList == null || seriesPlayList.isEmpty()) {
            Toast.makeText(PlayerActivity.this, "Playlist end", Toast.LENGTH_SHORT).show();
            return;
        }

        playPosition++;

        if (seriesPlayList.size() > playPosition) {
            playSelectedSeriesEpisode();
            return;
        }

        if (episodeList != null && selectedSeasonIndex + 1 < episodeList.size()) {
            selectedSeasonIndex = selectedSeasonIndex + 1;
            playPosition = 0;

            setupSeasonTabs();
            updatePlayerSeasonEpisodes(selectedSeasonIndex);
            playSelectedSeriesEpisode();

        } else {
            Toast.makeText(PlayerActivity.this, "Playlist end", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ignores an index outside the list. It switches contentId to the episode id so the play-time
     * report names this episode, then rebuilds the player.
     */
    private void playSelectedSeriesEpisode() {
        if (seriesPlayList == null || playPosition < 0 || playPosition >= seriesPlayList.size()) {
            return;
        }

        EpisodeInfo episodeInfo = seriesPlayList.get(playPosition);

        contentId = episodeInfo.getEpisodeid();
        videoTitleTv.setText(episodeInfo.getTitle());

        mediaUrl = episodeInfo.getServerurl();

        if (pLayListAdapter != null) {
            pLayListAdapter.playingMediaUrl(mediaUrl);
        }

        initVideoPlayer(mediaUrl, this);
    }

    /**
     * Reads the seasons and start indexes. A season index outside the list falls back to 0, and an
     * empty or missing list leaves the panel without an adapter.
     */
    private void setUpSeries() {
        playPosition = getIntent().getIntExtra("position", 0);
        selectedSeasonIndex = getIntent().getIntExtra("season_index", 0);

        episodeList = (ArrayList<Episode>) getIntent().getSerializableExtra("episodes");

        if (episodeList == null || episodeList.isEmpty()) {
            return;
        }

        if (selectedSeasonIndex < 0 || selectedSeasonIndex >= episodeList.size()) {
            selectedSeasonIndex = 0;
        }

        if (episodePanelTitleTv != null) {
            episodePanelTitleTv.setText("Episodes — " + seriesTitle);
        }

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        episodeRv.setLayoutManager(linearLayoutManager);
        episodeRv.setHasFixedSize(false);

        setupSeasonTabs();
        updatePlayerSeasonEpisodes(selectedSeasonIndex);
    }

    /**
     * Builds one horizontal tab per season. Tapping a tab lists that season's episodes without
     * starting playback.
     */
    private void setupSeasonTabs() {
        if (seasonRv == null || episodeList == null || episodeList.isEmpty()) {
            return;
        }

        LinearLayoutManager seasonLayoutManager = new LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
        );

        seasonRv.setLayoutManager(seasonLayoutManager);
        seasonRv.setVisibility(View.VISIBLE);

        SeasonAdapter seasonAdapter = new SeasonAdapter(
                episodeList.size(),
                selectedSeasonIndex,
                position -> {
                    selectedSeasonIndex = position;
                    playPosition = 0;

                    updatePlayerSeasonEpisodes(position);
                    seasonRv.smoothScrollToPosition(position);
                }
        );

        seasonRv.setAdapter(seasonAdapter);
        seasonRv.scrollToPosition(selectedSeasonIndex);
    }

    /**
     * Loads one season into a new adapter, with the season number passed as position + 1, and
     * highlights the playing URL.
     */
    private void updatePlayerSeasonEpisodes(int position) {
        if (episodeList == null || episodeList.isEmpty() || position < 0 || position >= episodeList.size()) {
            return;
        }

        seriesPlayList = episodeList.get(position).getEpisodes();

        pLayListAdapter = new PLayListAdapter(this, seriesPlayList, this, position + 1);
        episodeRv.setAdapter(pLayListAdapter);

        pLayListAdapter.playingMediaUrl(mediaUrl);

        if (linearLayoutManager != null && playPosition >= 0) {
            linearLayoutManager.scrollToPositionWithOffset(playPosition, 20);
        }
    }

    /**
     * Checked in order: while locked, back only unlocks; with the panel open, back closes it and
     * resumes if the panel paused playback; otherwise it leaves.
     */
    @Override
    public void onBackPressed() {
        if (isScreenLocked) {
            toggleScreenLock();
            return;
        }

        if (isEpisodeOpen) {
            if (isPlaying && player != null) {
                new Handler().postDelayed(() -> player.play(), 300);
            }

            episodeLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

        isEpisodeOpen = false;
    }

    /**
     * Lists the alternate servers; a tap rebuilds the player on that URL and closes the dialog.
     * The window is adjusted before show so it appears centered with a clear background.
     */
    private void showServerDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_server, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        ImageView closeIv = view.findViewById(R.id.closeIv);
        RecyclerView serverRv = view.findViewById(R.id.serverRv);

        AlertDialog alertDialog = builder.create();

        alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        serverRv.setLayoutManager(linearLayoutManager);

        ServerAdapter serverAdapter = new ServerAdapter(this, urls, (position, url) -> {
            mediaUrl = url.getServerurl();
            initVideoPlayer(mediaUrl, this);
            alertDialog.dismiss();
        });

        serverRv.setAdapter(serverAdapter);
        serverRv.setHasFixedSize(true);

        closeIv.setOnClickListener(v -> alertDialog.dismiss());
    }

    // Counts seconds of actual playback, once per second
    private void playTimeCount() {
        if (player != null && player.isPlaying()) {
            playingTime++;
        }

        Log.e("playTime", "----------------" + playingTime);

        playCounthandler.postDelayed(this::playTimeCount, 1000);
    }

    /**
     * Sends record type 2 for series and 1 otherwise, the current position in ms, and the counted
     * seconds times 1000. For example, 42 counted seconds send "42000". The response is only
     * logged.
     */
    private void postPlayTime() {
        if (player == null || videoType == null) {
            return;
        }

        int recordType = 1;

        if ("series".equals(videoType)) {
            recordType = 2;
        }

        int watchedTime = (int) player.getCurrentPosition();
        int totalTime = playingTime * 1000;

        // Since totalTime is a multiple of 1000, the check passes whenever at least one second was
        // counted.
        if (totalTime >= 5) {
            ApiClient.getInstance().getRetrofitApi().postPLayTime(
                    sessionManager.getToken(),
                    recordType,
                    contentId,
                    String.valueOf(totalTime),
                    String.valueOf(watchedTime),
                    Constant.SRC
            ).enqueue(new Callback<Login>() {
                @Override
                public void onResponse(Call<Login> call, Response<Login> response) {
                    Log.e("playTime", "----------------Post time: " + watchedTime + " -- position: " + totalTime);
                }

                @Override
                public void onFailure(Call<Login> call, Throwable t) {
                    Log.e("playTime", "---------------- Failed");
                }
            });
        }
    }

    /**
     * Forces landscape, and makes the play container fill its parent.
     */
    public void setPlayerFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        lPlay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Saves the offline position while the player still exists, stops the saver loop, releases the
     * player, sets the static reference to null and detaches the view.
     */
    public void releasePlayer() {
        saveOfflinePlayPositionNow();

        offlineProgressHandler.removeCallbacksAndMessages(null);

        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
        }

        if (simpleExoPlayerView != null) {
            simpleExoPlayerView.setPlayer(null);
        }
    }

    /**
     * Switches contentId to the tapped episode so later reports use its id, then closes the panel
     * and rebuilds the player.
     */
    @Override
    public void onItemClicked(int position, EpisodeInfo episodeDetails) {
        if (episodeDetails == null) {
            return;
        }

        mediaUrl = episodeDetails.getServerurl();
        playPosition = position;
        contentId = episodeDetails.getEpisodeid();

        episodeLayout.setVisibility(View.GONE);
        isEpisodeOpen = false;
        videoTitleTv.setText(episodeDetails.getTitle());

        if (pLayListAdapter != null) {
            pLayListAdapter.playingMediaUrl(mediaUrl);
        }

        initVideoPlayer(mediaUrl, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * wasInPipMode stays true after a return to full screen until onResume clears it.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Closing the PiP window stops the activity; end playback completely
        if (!isClosingPlayer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && wasInPipMode) {
                closePlayerCompletely();
            }
        }
    }

    /**
     * Saves the offline position first. Because of hasPostedPlayTime, the two post calls report at
     * most once. When closePlayerCompletely already ran, the remaining cleanup is skipped.
     */
    @Override
    protected void onDestroy() {
        saveOfflinePlayPositionNow();

        super.onDestroy();

        if (player != null) {
            if (videoType != null && !videoType.equals("tv") && !videoType.equals("offline")) {
                safePostPlayTime();
            }
        }

        if (!isClosingPlayer) {
            safePostPlayTime();
            releasePlayer();

            handler.removeCallbacksAndMessages(null);
            playCounthandler.removeCallbacksAndMessages(null);
            gestureHandler.removeCallbacksAndMessages(null);
            lockButtonHandler.removeCallbacksAndMessages(null);
            offlineProgressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clamps into int range: -5 becomes 0 and 3000000000 becomes Integer.MAX_VALUE.
     */
    private int safeLongToInt(long value) {
        if (value <= 0) {
            return 0;
        }

        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }

        return (int) value;
    }
}
