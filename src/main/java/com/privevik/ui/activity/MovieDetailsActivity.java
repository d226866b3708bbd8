/*
 * Shows the details screen for one movie (action_type 1) or one series (action_type 2), loaded
 * from the API by the vod_id extra, and switches between shimmer, content and error layouts as the
 * request resolves. Movie mode fills the header, the similar-titles grid and the watch-progress
 * bar, then plays or downloads one of the content's URLs, with a quality sheet when there are
 * several. Series mode builds a season strip and an episode list per season. Downloads are started
 * through DownloadService after a notification-permission check, and progress returns both as
 * broadcasts read by mReceiver and through the DownloadControl callbacks. Both paths update the
 * header and the matching episode row through shared fields such as isDownloading, progressPercent
 * and the currentEpisodeDownload pair, and onDestroy cancels calls and pending posts and nulls the
 * binding so late callbacks stop at isActivityDead.
 */
package com.privevik.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.adapter.EpisodeAdapter;
import com.privevik.adapter.SeasonAdapter;
import com.privevik.adapter.SeeAllContentAdapter;
import com.privevik.adapter.SeeAllTvShowContentAdapter;
import com.privevik.api.ApiClient;
import com.privevik.database.DatabaseClass;
import com.privevik.database.DownloadVideo;
import com.privevik.databinding.ActivityMovieDetailsBinding;
import com.privevik.models.AddFavorite;
import com.privevik.models.Content;
import com.privevik.models.EpisodeInfo;
import com.privevik.models.contentDetails.ContentDetails;
import com.privevik.models.contentDetails.Url;
import com.privevik.service.DownloadService;
import com.privevik.utils.Constant;
import com.privevik.utils.ContentDownloadUtils;
import com.privevik.utils.DownloadControl;
import com.privevik.utils.GridSpacingItemDecoration;
import com.privevik.utils.PendingDownloadStore;
import com.privevik.utils.SessionManager;
import com.privevik.utils.WatchProgressHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.tonyodev.fetch2.Download;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements EpisodeAdapter.ItemClicked for episode play and download taps, and DownloadControl
 * for Fetch download callbacks. One instance serves one content id for its whole life; tapping a
 * similar title starts a new instance instead of reloading this one.
 */
public class MovieDetailsActivity extends AppCompatActivity implements EpisodeAdapter.ItemClicked, DownloadControl {

    private ActivityMovieDetailsBinding binding;

    /**
     * 1 selects movie mode and 2 selects series mode; it is read once from the intent in
     * getIntentData and never changed afterwards.
     */
    private int actionType = 0;
    /**
     * videoId is the id from the intent used for the details request; contentId is the id taken
     * from the server response (movieid or seriesid) and sent with favourite requests.
     */
    private String videoId, contentId;

    /**
     * Starts as an empty object so movie-side null checks only have to test getContents(); the
     * movie fetch replaces it on success.
     */
    private ContentDetails movieDetails = new ContentDetails();
    /**
     * Stays null until a series request succeeds, so every series-side read checks it first.
     */
    private ContentDetails seriesResponse;

    /**
     * Set when the movie player is opened, so onResume reloads the details and the watch-progress
     * bar once the user returns.
     */
    private boolean shouldRefreshMovieOnResume = false;

    /**
     * 1 means the content is in the user's list, which makes the header button send a remove
     * request; any other value makes it send an add request.
     */
    private int myListed = 0;
    /**
     * Highest percent shown in the header for the current download; progress broadcasts only move
     * the bar forward past this value.
     */
    private int progressPercent = 0;
    /**
     * Gate that allows only one download from this screen at a time, and also the pause/resume
     * toggle state.
     */
    private boolean isDownloading = false;
    /**
     * Fetch download handle, set only by the DownloadControl callbacks; the pause, resume and
     * failed-file cleanup paths depend on it.
     */
    private Download download;

    private SessionManager sessionManager;
    private Context context;

    /**
     * Matches only Constant.mBroadcastDownload; it is used each time the receiver is registered in
     * onResume.
     */
    private IntentFilter mIntentFilter;

    private EpisodeAdapter episodeAdapter;
    private SeeAllContentAdapter adapter;
    /**
     * Episode picked in the last download tap; the confirm dialog downloads this one.
     */
    private EpisodeInfo episodeDetails;
    private SeasonAdapter seasonAdapter;
    /**
     * Index of the season whose episodes are listed; it is also passed to the player so it can
     * find the episode list.
     */
    private int selectedSeasonIndex = 0;

    /**
     * Title handed over by the episode adapter on a download tap, used as a fallback row key when
     * currentEpisodeDownloadTitle is blank.
     */
    private String seriesTitle;

    /**
     * Request code that onRequestPermissionsResult matches to resume a download stashed behind the
     * notification prompt.
     */
    private static final int REQ_NOTIFICATION_PERMISSION = 501;
    /**
     * Download held while the notification prompt is open; it is started and cleared in
     * onRequestPermissionsResult.
     */
    private DownloadVideo pendingDownloadVideoAfterPermission;

    /**
     * Row key and database id of the episode being downloaded; both are cleared on completion,
     * error or cancel so stale values don't route later updates to the wrong row.
     */
    private String currentEpisodeDownloadTitle = "";
    private String currentEpisodeDownloadId = "";
    /**
     * Tracks whether mReceiver is registered, so onResume does not register it twice and pause or
     * destroy does not unregister it twice.
     */
    private boolean receiverRegistered = false;

    /**
     * Bound to the main looper so delayed trailer loads run on the UI thread; onDestroy drops
     * every pending post on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as fields so cancelApiCalls can cancel them; a cancelled call's onFailure returns
     * early.
     */
    private Call<ContentDetails> movieDetailsCall;
    private Call<ContentDetails> tvShowDetailsCall;
    private Call<AddFavorite> favoriteCall;
    /**
     * Set when an episode is played, so onResume reloads the series details after the player
     * closes.
     */
    private boolean shouldRefreshEpisodesOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before anything else here, since isActivityDead treats a null
        // binding as a dead activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_details);


        // Pads the top bar for the system bars: the left and right insets are applied as they are,
        // the top is reduced by a fixed amount and floored at zero, and the bottom stays zero. The
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.linearLayout3),
                (v, insets) -> {
                    androidx.core.graphics.Insets systemBars =
                            insets.getInsets(WindowInsetsCompat.Type.systemBars());

                    // With a 48 px top inset the padding is 48 - 29 = 19 px; with a 24 px inset it
                    // is max(0, -5) = 0.
                    int extra = Math.max(0, systemBars.top - 29);

                    v.setPadding(
                            systemBars.left,
                            extra,
                            systemBars.right,
                            0 // bottom padding zero
                    );

                    return insets;
                }
        );

        sessionManager = new SessionManager(this);

        // Lets PendingDownloadStore process its stored pending-download records every time this
        // screen is created, before any new download can be started from it.
        PendingDownloadStore.cleanupPendingDownloads(this);

        // Kept as a field because toasts and the database lookup inside the receiver use it from
        // lambdas and anonymous classes.
        context = this;

        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Constant.mBroadcastDownload);

        // The player view follows the activity lifecycle through this observer, and onDestroy
        // removes it; background playback is turned off so the trailer stops when the screen is
        // hidden.
        getLifecycle().addObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.enableBackgroundPlayback(false);

        initToolbar();

        // Must run before the mode branch below, since actionType and videoId decide which request
        // runs.
        getIntentData();

        // The shimmer stays until a fetch callback switches to content or error. If action_type is
        // missing or is neither 1 nor 2, neither branch runs and the screen stays in this loading
        // state.
        showLoadingState();

        // Movie mode hides the series-only views and shows the similar-titles grid; the grid is
        // configured before the fetch so the adapter set in the callback lands in a laid-out list.
        if (actionType == 1) {
            binding.episodesList.setVisibility(View.GONE);
            binding.seasonRecycler.setVisibility(View.GONE);
            binding.menuTabCard.setVisibility(View.GONE);
            binding.menusTabLayout.setVisibility(View.GONE);
            binding.similarTvsList.setVisibility(View.VISIBLE);
            binding.similarTv.setVisibility(View.VISIBLE);

            configureMovieRV();
            fetchMovieDetails();

        } else if (actionType == 2) {
            binding.episodesList.setVisibility(View.VISIBLE);
            binding.similarTvsList.setVisibility(View.GONE);
            binding.header.playLl.setVisibility(View.GONE);
            binding.header.downloadLl.setVisibility(View.GONE);
            binding.seasonRecycler.setVisibility(View.VISIBLE);

            configureTvShowRV();
            fetchTvShowDetails();

            hideMovieWatchProgress();
        }

        binding.header.mylistLl.setOnClickListener(view -> handleFavoriteAdd());

        // The isActivityDead check comes first so a tap delivered during teardown does not touch
        // the null binding.
        binding.header.playLl.setOnClickListener(view -> {

            if (isActivityDead()) return;

            handleMoviePlayClick();
        });

        // Tab 0 shows the episode list with its season strip and tab 1 shows similar titles; both
        // keep the header play button hidden, which matches series mode.
        binding.menusTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (isActivityDead()) return;

                int position = tab.getPosition();

                if (position == 0) {
                    binding.episodesList.setVisibility(View.VISIBLE);
                    binding.similarTvsList.setVisibility(View.GONE);
                    binding.header.playLl.setVisibility(View.GONE);
                    binding.seasonRecycler.setVisibility(View.VISIBLE);

                } else if (position == 1) {
                    binding.episodesList.setVisibility(View.GONE);
                    binding.similarTvsList.setVisibility(View.VISIBLE);
                    binding.header.playLl.setVisibility(View.GONE);
                    binding.seasonRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Wires the header download button; see actionDownload for how the mode decides between a
        // movie download and an episode download.
        actionDownload();

        // Pause and resume need the Fetch handle, which exists only after a DownloadControl
        // callback has run, so until then the tap only shows a toast. The isDownloading flag flips
        // together with the icon, so the next tap does the opposite action.
        binding.header.downloadPauseIv.setOnClickListener(v -> {
            if (isActivityDead()) return;

            if (download == null) {
                Toast.makeText(this, "Download not started yet", Toast.LENGTH_SHORT).show();
                return;
            }

            if (isDownloading) {
                isDownloading = false;
                ContentDownloadUtils.getFetch().pause(download.getId());
                binding.header.downloadPauseIv.setImageResource(R.drawable.ic_play_white);
            } else {
                isDownloading = true;
                ContentDownloadUtils.getFetch().resume(download.getId());
                binding.header.downloadPauseIv.setImageResource(R.drawable.ic_pause_white);
            }
        });

        // Cancels whichever download this screen owns: the current episode in series mode or the
        // loaded movie otherwise, and then clears the UI and the stored data for it.
        binding.header.cancelDownloadIv.setOnClickListener(v -> {

            if (isActivityDead()) return;

            String cancelContentId = "";

            if (actionType == 2) {
                cancelContentId = currentEpisodeDownloadId;
            } else if (movieDetails != null && movieDetails.getContents() != null) {
                cancelContentId = movieDetails.getContents().getMovieid();
            }

            // A blank or "N/A" id skips the service call, but the UI is still reset below.
            if (isValidText(cancelContentId)) {
                DownloadService.cancelDownload(this, cancelContentId);
            }

            // Resetting these fields lets the download button start a new download right away and
            // makes the next progress broadcast start from 0.
            isDownloading = false;
            progressPercent = 0;

            binding.header.progressCl.setVisibility(View.GONE);
            binding.header.downloadLl.setVisibility(View.VISIBLE);

            // In series mode the episode row is reset through "error", the database row and file
            // are removed only when both the id and the title are known, and the pair is cleared
            // so later broadcasts don't use it.
            if (actionType == 2) {
                updateEpisodeAdapterProgress("error", 0);

                if (isValidText(currentEpisodeDownloadId) && isValidText(currentEpisodeDownloadTitle)) {
                    deleteMovie(currentEpisodeDownloadId, currentEpisodeDownloadTitle);
                }

                currentEpisodeDownloadTitle = "";
                currentEpisodeDownloadId = "";

            } else if (movieDetails != null && movieDetails.getContents() != null) {
                // The movie path deletes by the movie id and uses the movie title to find the
                // file.
                deleteMovie(movieDetails.getContents().getMovieid(), movieDetails.getContents().getTitle());
            }
        });
    }

    /**
     * Starts a download, but on API 33 and later first asks for the notification permission if it
     * is missing; in that case the video is stashed and the start is deferred to
     * onRequestPermissionsResult.
     */
    private void startDownloadWithPermission(DownloadVideo video) {
        if (video == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
            // Only one video can wait here; a second request before the answer arrives replaces
            // the first.
            pendingDownloadVideoAfterPermission = video;
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQ_NOTIFICATION_PERMISSION
            );
            return;
        }

        DownloadService.startDownload(this, video);
    }

    /**
     * For the notification request, the stashed download is started whether the user granted or
     * denied the permission; only the toast differs. Other request codes, or a result with nothing
     * stashed, change nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_NOTIFICATION_PERMISSION) {
            if (pendingDownloadVideoAfterPermission != null) {
                DownloadService.startDownload(this, pendingDownloadVideoAfterPermission);
                // Cleared right after starting so a repeated result cannot start the same download
                // twice.
                pendingDownloadVideoAfterPermission = null;

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Notification enabled", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Notification permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Guard used by callbacks, listeners and dialog buttons; the binding is set to null in
     * onDestroy, so any work queued after that sees a dead activity.
     */
    private boolean isActivityDead() {
        return isFinishing() || isDestroyed() || binding == null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag check avoids a second registration when onResume runs again without a pause in
        // between.
        if (!receiverRegistered) {
            // From API 34 a runtime-registered receiver takes an explicit export flag;
            // NOT_EXPORTED keeps this one from receiving broadcasts sent by other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, mIntentFilter);
            }

            receiverRegistered = true;
        }

        // Each flag is cleared before the reload, so one trip to the player causes one refresh.
        // The mode check stops a series flag from triggering a movie request, and the other way
        // round.
        if (shouldRefreshEpisodesOnResume && actionType == 2) {
            shouldRefreshEpisodesOnResume = false;
            fetchTvShowDetails();
        }

        if (shouldRefreshMovieOnResume && actionType == 1) {
            shouldRefreshMovieOnResume = false;
            fetchMovieDetails();
        }
    }

    /**
     * Unregistering here means download broadcasts sent while another screen is on top are not
     * seen by this one.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadReceiverSafe();
    }

    /**
     * Order matters: pending calls are cancelled so their onFailure returns on isCanceled, delayed
     * trailer posts are dropped, the receiver is removed, and only then is the binding nulled,
     * which makes isActivityDead true for anything still in flight.
     */
    @Override
    protected void onDestroy() {
        cancelApiCalls();
        mainHandler.removeCallbacksAndMessages(null);
        unregisterDownloadReceiverSafe();

        try {
            if (binding != null) {
                getLifecycle().removeObserver(binding.youtubePlayerView);
            }
        } catch (Exception ignored) {
        }

        binding = null;
        super.onDestroy();
    }

    /**
     * Each call is cancelled only if it exists and is not already cancelled; a call that has
     * already finished is simply left alone.
     */
    private void cancelApiCalls() {
        if (movieDetailsCall != null && !movieDetailsCall.isCanceled()) {
            movieDetailsCall.cancel();
        }

        if (tvShowDetailsCall != null && !tvShowDetailsCall.isCanceled()) {
            tvShowDetailsCall.cancel();
        }

        if (favoriteCall != null && !favoriteCall.isCanceled()) {
            favoriteCall.cancel();
        }
    }

    /**
     * The flag is cleared even if unregisterReceiver throws, so later calls don't try again.
     */
    private void unregisterDownloadReceiverSafe() {
        if (receiverRegistered) {
            try {
                unregisterReceiver(mReceiver);
            } catch (Exception ignored) {
            }

            receiverRegistered = false;
        }
    }

    /**
     * Reads download broadcasts whose extras are "title", "status", "movie_id", "progress",
     * "etaInMilliSeconds" and "downloadedBytesPerSecond", and mirrors the status in the header
     * and, in series mode, in the episode row.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast that arrives after onDestroy, or one without an intent, is ignored.
            if (isActivityDead()) return;
            if (intent == null) return;

            if (Constant.mBroadcastDownload.equals(intent.getAction())) {
                // Any exception while handling a broadcast is caught and dropped, so a malformed
                // broadcast leaves the UI as it was.
                try {
                    String broadcastTitle = intent.getStringExtra("title");
                    String currentScreenTitle = "";

                    // In movie mode the current title is used to decide whether the broadcast
                    // belongs to this screen; if it cannot be read it stays "", which matches no
                    // real broadcast title.
                    if (actionType == 1) {
                        if (movieDetails != null
                                && movieDetails.getContents() != null
                                && movieDetails.getContents().getTitle() != null) {
                            currentScreenTitle = movieDetails.getContents().getTitle();
                        }
                    } else {
                        if (seriesResponse != null
                                && seriesResponse.getContents() != null
                                && seriesResponse.getContents().getTitle() != null) {
                            currentScreenTitle = seriesResponse.getContents().getTitle();
                        }
                    }

                    // Series mode accepts every download broadcast and relies on the row key to
                    // pick the episode; movie mode accepts only broadcasts whose title equals the
                    // movie title, so a download for another movie does not move this header.
                    if (actionType == 2 || currentScreenTitle.equals(broadcastTitle)) {
                        String status = intent.getStringExtra("status");

                        if (status == null) return;

                        // The row key prefers the episode this screen started and falls back to
                        // the broadcast title, so a download started elsewhere can still update a
                        // row if the titles match.
                        String episodeTitle = isValidText(currentEpisodeDownloadTitle) ? currentEpisodeDownloadTitle : broadcastTitle;

                        switch (status) {
                            // On error the header goes back to the download button, the database
                            // row and files are removed through cleanupFailedDownload, the row
                            // shows "error", and the episode pair is cleared so the next download
                            // starts fresh.
                            case "error":

                                binding.header.downloadPauseIv.setImageResource(R.drawable.ic_play_white);
                                binding.header.etaTv.setText("");
                                binding.header.speedTv.setText("--");
                                binding.header.progressCl.setVisibility(View.GONE);
                                binding.header.downloadLl.setVisibility(View.VISIBLE);

                                isDownloading = false;
                                progressPercent = 0;

                                cleanupFailedDownload(episodeTitle);

                                if (actionType == 2 && episodeAdapter != null) {
                                    episodeAdapter.updateDownloadStatus("error", episodeTitle, 0);
                                }

                                currentEpisodeDownloadTitle = "";
                                currentEpisodeDownloadId = "";

                                Toast.makeText(MovieDetailsActivity.this, "Download failed, try again.", Toast.LENGTH_SHORT).show();
                                break;

                            // On start the header shows an empty progress block with a pause icon
                            // before any progress arrives.
                            case "start":
                                isDownloading = true;
                                progressPercent = 0;

                                binding.header.downloadLl.setVisibility(View.GONE);
                                binding.header.progressCl.setVisibility(View.VISIBLE);
                                binding.header.progressBarMp.setProgress(0);
                                binding.header.percentageTv.setText("0/100");
                                binding.header.etaTv.setText("--");
                                binding.header.speedTv.setText("--");
                                binding.header.downloadPauseIv.setImageResource(R.drawable.ic_pause_white);

                                if (actionType == 2 && episodeAdapter != null) {
                                    episodeAdapter.updateDownloadStatus("start", episodeTitle, 0);
                                }

                                // Joins the pause button to the download the service started, so
                                // the DownloadControl callbacks hand it in.
                                DownloadVideo started = DatabaseClass.getDatabase(context).getDao().getDownloadVideoByMovieId(intent.getStringExtra("movie_id"));
                                // Without a matching database row, downloadContent is not called
                                // from here, and the pause button stays on its "not started"
                                // toast.
                                if (started != null) {
                                    ContentDownloadUtils.downloadContent(MovieDetailsActivity.this, started.getTitle(), MovieDetailsActivity.this, started.getVideoUrl());
                                }
                                break;

                            case "progress":
                                // The percent is clamped to 0..100, so 130 shows as 100 and -5
                                // shows as 0; -1 for the ETA and speed means unknown, which the
                                // formatters turn into "--".
                                int progress = Math.max(0, Math.min(intent.getIntExtra("progress", 0), 100));
                                long etaInMilliSeconds = intent.getLongExtra("etaInMilliSeconds", -1);
                                long downloadedBytesPerSecond = intent.getLongExtra("downloadedBytesPerSecond", -1);

                                binding.header.etaTv.setText(formatEta(etaInMilliSeconds));
                                binding.header.speedTv.setText(formatSpeed(downloadedBytesPerSecond));

                                // The bar only moves forward: with 40 stored, a broadcast of 35 is
                                // ignored, while 55 is shown and stored. A value of 0 always
                                // resets the bar, so a restarted download starts over.
                                if (progressPercent < progress || progress == 0) {
                                    binding.header.progressBarMp.setProgress(progress);
                                    binding.header.percentageTv.setText(progress + "/100");
                                    progressPercent = progress;
                                }

                                // The progress block is shown again on every progress broadcast,
                                // so a screen that missed "start" while it was paused still
                                // switches to the progress view.
                                binding.header.downloadLl.setVisibility(View.GONE);
                                binding.header.progressCl.setVisibility(View.VISIBLE);
                                binding.header.downloadPauseIv.setImageResource(R.drawable.ic_pause_white);
                                isDownloading = true;

                                if (actionType == 2 && episodeAdapter != null) {
                                    episodeAdapter.updateDownloadStatus("progress", episodeTitle, progress);
                                }
                                break;

                            // On completion the progress block is hidden and the download button
                            // is not shown again; the fields reset so another download can begin.
                            case "complete":
                                binding.header.progressBarMp.setProgress(100);
                                binding.header.percentageTv.setText("100/100");
                                binding.header.etaTv.setText("Done");
                                binding.header.speedTv.setText("");
                                binding.header.progressCl.setVisibility(View.GONE);

                                isDownloading = false;
                                progressPercent = 0;

                                if (actionType == 2 && episodeAdapter != null) {
                                    episodeAdapter.updateDownloadStatus("complete", episodeTitle, 100);
                                }

                                currentEpisodeDownloadTitle = "";
                                currentEpisodeDownloadId = "";
                                break;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    };

    /**
     * A single listener serves both modes; the isDownloading gate enforces one download at a time
     * across movies and episodes.
     */
    private void actionDownload() {
        binding.header.downloadLl.setOnClickListener(view -> {
            if (isActivityDead()) return;

            if (isDownloading) {
                Toast.makeText(context, "Wait until previous download end", Toast.LENGTH_SHORT).show();
                return;
            }

            // Series mode downloads the episode chosen earlier through onItemDownloadClicked;
            // movie mode first works out which URL to download.
            if (actionType == 2) {
                showEpisodeDownloadConfirmDialog();

            } else {
                handleMovieDownloadClick();
            }
        });
    }

    /**
     * Computes the resume bar from the movie runtime and its stored play position through
     * WatchProgressHelper; when there is no movie, or the helper says not to show it, the header
     * is reset to "Play".
     */
    private void updateMovieWatchProgress() {
        if (isActivityDead() || movieDetails == null || movieDetails.getContents() == null) {
            hideMovieWatchProgress();
            return;
        }

        WatchProgressHelper.WatchProgress watchProgress = WatchProgressHelper.build(
                movieDetails.getContents().getRuntime(),
                movieDetails.getContents().getPlayposition()
        );

        if (watchProgress.shouldShow()) {
            binding.header.watchProgressLayout.setVisibility(View.VISIBLE);
            // The maximum is fixed at 100 because the helper's value is used as a percent.
            binding.header.watchProgressBar.setMax(100);
            binding.header.watchProgressBar.setProgress(watchProgress.percent);
            binding.header.watchRemainingTv.setText(watchProgress.remainingText + "\nremaining");

            // The button label reads "Resume" only while the bar is visible;
            // hideMovieWatchProgress sets it back to "Play".
            binding.header.playTextTv.setText("Resume");
        } else {
            hideMovieWatchProgress();
        }
    }

    private void hideMovieWatchProgress() {
        // This checks only the binding, not isFinishing, so it still resets the header while the
        // activity is finishing.
        if (binding == null) return;

        try {
            binding.header.watchProgressLayout.setVisibility(View.GONE);
            binding.header.watchProgressBar.setProgress(0);
            binding.header.watchRemainingTv.setText("");
            binding.header.playTextTv.setText("Play");
        } catch (Exception ignored) {
        }
    }

    /**
     * With no usable URL a toast is shown, one URL is played directly, and two or more open the
     * quality sheet in play mode.
     */
    private void handleMoviePlayClick() {
        ArrayList<Url> validUrls = getValidMovieUrls();

        if (validUrls.isEmpty()) {
            Toast.makeText(this, "Video url not found", Toast.LENGTH_SHORT).show();
            return;
        }

        if (validUrls.size() == 1) {
            openMoviePlayer(validUrls.get(0));
            return;
        }

        showMovieQualityBottomSheet(false);
    }

    /**
     * Same count rule as playing: none shows a toast, one goes straight to the confirm dialog, and
     * two or more open the quality sheet in download mode.
     */
    private void handleMovieDownloadClick() {
        ArrayList<Url> validUrls = getValidMovieUrls();

        if (validUrls.isEmpty()) {
            Toast.makeText(context, "Video url not found", Toast.LENGTH_SHORT).show();
            return;
        }

        if (validUrls.size() == 1) {
            showMovieDownloadConfirmDialog(validUrls.get(0));
            return;
        }

        showMovieQualityBottomSheet(true);
    }

    /**
     * Returns a new list each time, with null entries and entries whose server URL is null or
     * blank left out, in the original order; with no movie or no URLs the list is empty.
     */
    private ArrayList<Url> getValidMovieUrls() {
        ArrayList<Url> validUrls = new ArrayList<>();

        if (movieDetails == null
                || movieDetails.getContents() == null
                || movieDetails.getContents().getUrls() == null
                || movieDetails.getContents().getUrls().isEmpty()) {
            return validUrls;
        }

        for (Url url : movieDetails.getContents().getUrls()) {
            if (url == null) continue;

            if (url.getServerurl() == null || url.getServerurl().trim().isEmpty()) {
                continue;
            }

            validUrls.add(url);
        }

        return validUrls;
    }

    /**
     * Launches the player with the chosen URL trimmed and the full unfiltered URL list, so the
     * player can offer other sources, together with the stored play position as the start point.
     */
    private void openMoviePlayer(Url selectedUrl) {
        if (selectedUrl == null
                || selectedUrl.getServerurl() == null
                || selectedUrl.getServerurl().trim().isEmpty()
                || movieDetails == null
                || movieDetails.getContents() == null) {

            Toast.makeText(this, "Video url not found", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("url", selectedUrl.getServerurl().trim());
        intent.putExtra("urls", movieDetails.getContents().getUrls());
        intent.putExtra("vod_id", movieDetails.getContents().getMovieid());
        intent.putExtra("watched", movieDetails.getContents().getPlayposition());
        intent.putExtra("vod_title", movieDetails.getContents().getTitle());
        intent.putExtra("type", "movie");
        // Set before starting the player so onResume reloads the play position and the resume bar
        // when the user comes back.
        shouldRefreshMovieOnResume = true;
        startActivity(intent);
    }

    /**
     * Checks the URL again because it can also come straight from the quality sheet, then asks for
     * confirmation before downloading that exact URL.
     */
    private void showMovieDownloadConfirmDialog(Url selectedUrl) {
        if (isActivityDead()) return;

        if (selectedUrl == null
                || selectedUrl.getServerurl() == null
                || selectedUrl.getServerurl().trim().isEmpty()) {

            Toast.makeText(context, "Video url not found", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);

        builder.setTitle("Download");
        builder.setIcon(R.drawable.ic_download);
        builder.setMessage("Are you sure? want to download.");

        builder.setCancelable(true)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {

                    // The dialog can outlive a rotation or a finish, so the button checks again
                    // before starting a download.
                    if (isActivityDead()) return;

                    downloadMovie(movieDetails, selectedUrl);
                })
                .setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.cancel());

        AlertDialog alertDialog = builder.create();

        if (!isActivityDead()) {
            alertDialog.show();
        }
    }

    /**
     * Confirms the download of the episode stored by onItemDownloadClicked; that tap has already
     * marked the row as "start".
     */
    private void showEpisodeDownloadConfirmDialog() {
        if (isActivityDead()) return;

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);

        builder.setTitle("Download");
        builder.setIcon(R.drawable.ic_download);
        builder.setMessage("Are you sure? want to download.");

        builder.setCancelable(true)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {

                    if (isActivityDead()) return;

                    // episodeDetails is only set by a download tap, so a confirmation without one
                    // shows "Episode not found".
                    if (episodeDetails != null) {
                        downloadEpisode(episodeDetails);
                    } else {
                        Toast.makeText(this, "Episode not found", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    // "cancel" reverts the row that was set to "start" when the download icon was
                    // tapped.
                    updateEpisodeAdapterProgress("cancel", 0);
                    dialogInterface.cancel();
                });

        AlertDialog alertDialog = builder.create();

        if (!isActivityDead()) {
            alertDialog.show();
        }
    }

    private void showDownloadConfirmDialog(Url selectedMovieUrl) {
        if (isActivityDead()) return;

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);

        builder.setTitle("Download");
        builder.setIcon(R.drawable.ic_download);
        builder.setMessage("Are you sure? want to download.");

        builder.setCancelable(true)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {

                    if (isActivityDead()) return;

                    if (actionType == 2) {
                        if (episodeDetails != null) {
                            downloadEpisode(episodeDetails);
                        } else {
                            Toast.makeText(this, "Episode not found", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        downloadMovie(movieDetails, selectedMovieUrl);
                    }
                })
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    if (actionType == 2) {
                        updateEpisodeAdapterProgress("cancel", 0);
                    }
                    dialogInterface.cancel();
                });

        AlertDialog alertDialog = builder.create();

        if (!isActivityDead()) {
            alertDialog.show();
        }
    }

    /**
     * Lets the user choose one URL when there are several, for playing or downloading depending on
     * the flag; with zero or one URL it falls back to the same paths as the click handlers.
     */
    private void showMovieQualityBottomSheet(boolean isDownloadAction) {
        if (isActivityDead()) return;

        ArrayList<Url> validUrls = getValidMovieUrls();

        if (validUrls.isEmpty()) {
            Toast.makeText(context, "Video url not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Kept so that a direct call with a single URL skips the sheet just as the click handlers
        // do.
        if (validUrls.size() == 1) {
            if (isDownloadAction) {
                showMovieDownloadConfirmDialog(validUrls.get(0));
            } else {
                openMoviePlayer(validUrls.get(0));
            }
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_download_quality, null);

        LinearLayout qualityContainer = view.findViewById(R.id.qualityContainer);
        TextView closeTv = view.findViewById(R.id.closeTv);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView subTitleTv = view.findViewById(R.id.subTitleTv);

        if (isDownloadAction) {
            titleTv.setText("Select Download Quality");
            subTitleTv.setText("Choose your preferred quality to download");
        } else {
            titleTv.setText("Select Play Quality");
            subTitleTv.setText("Choose your preferred quality to watch");
        }

        closeTv.setOnClickListener(v -> dialog.dismiss());

        // Builds one row per URL in list order; each row closes the sheet and then plays or
        // downloads its own URL.
        for (int i = 0; i < validUrls.size(); i++) {
            Url url = validUrls.get(i);

            String qualityName = url.getQuality();
            // A missing quality name, or one reading "N/A" or "null", becomes a position label:
            // the third URL with quality "N/A" is shown as "Quality 3".
            if (qualityName == null
                    || qualityName.trim().isEmpty()
                    || qualityName.equalsIgnoreCase("N/A")
                    || qualityName.equalsIgnoreCase("null")) {
                qualityName = "Quality " + (i + 1);
            }

            View item = getLayoutInflater().inflate(R.layout.item_download_quality, qualityContainer, false);

            TextView qualityTv = item.findViewById(R.id.qualityTv);
            TextView infoTv = item.findViewById(R.id.infoTv);
            ImageView actionTv = item.findViewById(R.id.actionTv);

            qualityTv.setText(qualityName);

            if (isDownloadAction) {
                infoTv.setText("Tap to start download");
                actionTv.setImageResource(R.drawable.ic_download);
            } else {
                infoTv.setText("Tap to start watching");
                actionTv.setImageResource(R.drawable.ic_play_white);
            }

            // Each row captures its own Url, so every row's click acts on the URL it shows.
            Url selectedUrl = url;

            item.setOnClickListener(v -> {
                dialog.dismiss();

                if (isDownloadAction) {
                    // Downloading from the sheet skips the confirm dialog; choosing a row counts
                    // as the confirmation.
                    downloadMovie(movieDetails, selectedUrl);
                } else {
                    openMoviePlayer(selectedUrl);
                }
            });

            qualityContainer.addView(item);
        }

        dialog.setContentView(view);

        // Once the sheet is shown, the library's bottom-sheet container gets a transparent
        // background so the inflated layout's own background is what the user sees.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet =
                    dialog.findViewById(com.funbox.R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        if (!isActivityDead()) {
            dialog.show();
        }
    }

    /**
     * Starts a movie download for the chosen URL unless a database row with the same movie id
     * already exists; a missing movie or an empty URL only shows a toast.
     */
    private void downloadMovie(ContentDetails details, Url selectedUrl) {
        if (isActivityDead()) return;

        if (details == null
                || details.getContents() == null
                || selectedUrl == null
                || selectedUrl.getServerurl() == null
                || selectedUrl.getServerurl().trim().isEmpty()) {

            Toast.makeText(context, "Video url not found", Toast.LENGTH_SHORT).show();
            return;
        }

        String contentId = details.getContents().getMovieid();

        // The duplicate check is by content id, not by URL, so the same movie in another quality
        // also counts as already downloaded.
        if (DatabaseClass.getDatabase(getApplicationContext())
                .getDao()
                .videoIsAlreadyExist(contentId)) {

            Toast.makeText(context, "This content already downloaded", Toast.LENGTH_SHORT).show();

        } else {
            // The "Downloading..." toast also appears when the start is deferred behind the
            // notification prompt.
            startDownloadWithPermission(getDownloadVideo(details, selectedUrl.getServerurl().trim()));

            Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the database entry for a movie download: the title and id come from the content, the
     * chosen URL is trimmed by the caller, the status starts as "pending" with progress 0, and
     * every series field is null.
     */
    private static DownloadVideo getDownloadVideo(ContentDetails details, String selectedUrl) {
        DownloadVideo downloadVideo = new DownloadVideo();
        downloadVideo.setTitle(details.getContents().getTitle());
        downloadVideo.setMovieId(details.getContents().getMovieid());
        downloadVideo.setDescription(details.getContents().getPlot());
        downloadVideo.setCover(details.getContents().getPoster());
        downloadVideo.setSeriesPoster(null);
        downloadVideo.setVideoUrl(selectedUrl);
        downloadVideo.setPlayPosition(20);
        downloadVideo.setFullLength(100);
        // Content type "movie" together with the null series fields separates movie rows from the
        // episode rows that downloadEpisode writes with "series".
        downloadVideo.setContentType("movie");
        downloadVideo.setSeriesId(null);
        downloadVideo.setSeriesTitle(null);
        downloadVideo.setEpisodeTitle(null);
        downloadVideo.setDownloadStatus("pending");
        downloadVideo.setDownloadProgress(0);
        return downloadVideo;
    }

    /**
     * Turns a display title into a file-name-friendly string: "#" and "?" are removed, "&" becomes
     * "and", path and reserved characters become "_", and whitespace runs collapse to one space.
     * Example: "Show: A/B #1?" becomes "Show_ A_B 1".
     */
    private String sanitizeFileName(String text) {
        if (text == null) return "video";

        String safe = text
                .replace("#", "")
                .replace("?", "")
                .replace("&", "and")
                .replaceAll("[\\\\/:*?\"<>|]", "_")
                .replaceAll("\\s+", " ")
                .trim();

        // A null input, or a result that ends up blank, "N/A" or "null", falls back to "video".
        return isValidText(safe) ? safe : "video";
    }

    /**
     * Every caller checks that details is non-null first. The method builds a series download
     * entry and starts it, showing header progress right away instead of waiting for the start
     * broadcast.
     */
    private void downloadEpisode(EpisodeInfo details) {

        if (isActivityDead()) return;

        String episodeUrl = details.getServerurl();

        // A missing URL or id puts the row back into "error" and clears the download gate, so the
        // user can pick another episode.
        if (!isValidText(episodeUrl)) {
            Toast.makeText(context, "Episode url not found", Toast.LENGTH_SHORT).show();
            updateEpisodeAdapterProgress("error", 0);
            isDownloading = false;
            return;
        }

        String episodeId = details.getEpisodeid();

        if (!isValidText(episodeId)) {
            Toast.makeText(context, "Episode id not found", Toast.LENGTH_SHORT).show();
            updateEpisodeAdapterProgress("error", 0);
            isDownloading = false;
            return;
        }

        String seriesIdValue = "";
        String seriesTitleValue = "";
        String seriesPosterValue = "";

        // Series fields come from the loaded series when there is one; otherwise they stay "" and
        // the fallbacks below fill them in.
        if (seriesResponse != null && seriesResponse.getContents() != null) {
            seriesIdValue = seriesResponse.getContents().getSeriesid();
            seriesTitleValue = seriesResponse.getContents().getTitle();
            seriesPosterValue = seriesResponse.getContents().getPoster();
        }

        // The series title falls back first to the title the adapter passed in, then to the
        // literal "Series".
        if (!isValidText(seriesTitleValue)) {
            seriesTitleValue = isValidText(seriesTitle) ? seriesTitle : "Series";
        }

        String poster = details.getPoster();

        if (!isValidText(seriesPosterValue)) {
            seriesPosterValue = poster;
        }

        // Example: series "Show", episode "Pilot", id "42" give the download title "Show - Pilot -
        // 42"; a blank episode title gives "Show - Episode - 42".
        String episodeTitle = isValidText(details.getTitle()) ? details.getTitle() : "Episode";

        String downloadTitle = sanitizeFileName(
                seriesTitleValue + " - " + episodeTitle + " - " + episodeId
        );

        // The pair is set before the duplicate check so the "cancel" update below, and any
        // broadcast that follows, target this episode's row.
        currentEpisodeDownloadTitle = downloadTitle;
        currentEpisodeDownloadId = episodeId;
        progressPercent = 0;

        // An episode that already has a database row is not downloaded again, and its row is reset
        // with "cancel".
        if (DatabaseClass.getDatabase(getApplicationContext())
                .getDao()
                .videoIsAlreadyExist(episodeId)) {

            Toast.makeText(context, "This content already downloaded", Toast.LENGTH_SHORT).show();
            updateEpisodeAdapterProgress("cancel", 0);
            return;
        }

        DownloadVideo downloadVideo = new DownloadVideo();
        downloadVideo.setTitle(downloadTitle);
        downloadVideo.setMovieId(episodeId);
        downloadVideo.setDescription(details.getPlot());
        downloadVideo.setCover(poster);
        downloadVideo.setSeriesPoster(seriesPosterValue);
        downloadVideo.setVideoUrl(episodeUrl);
        downloadVideo.setPlayPosition(20);
        downloadVideo.setFullLength(100);

        downloadVideo.setContentType("series");
        downloadVideo.setSeriesId(seriesIdValue);
        downloadVideo.setSeriesTitle(seriesTitleValue);
        downloadVideo.setEpisodeTitle(episodeTitle);
        downloadVideo.setDownloadStatus("pending");
        downloadVideo.setDownloadProgress(0);

        // The header and row switch to the start state here, so the "Wait until previous download
        // end" gate applies even before the service reports back.
        isDownloading = true;
        binding.header.downloadLl.setVisibility(View.GONE);
        binding.header.progressCl.setVisibility(View.VISIBLE);
        binding.header.progressBarMp.setProgress(0);
        binding.header.percentageTv.setText("0/100");
        binding.header.etaTv.setText("--");
        binding.header.speedTv.setText("--");
        binding.header.downloadPauseIv.setImageResource(R.drawable.ic_pause_white);

        updateEpisodeAdapterProgress("start", 0);

        startDownloadWithPermission(downloadVideo);

        Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds the content to the user's list or removes it, depending on myListed, and flips the icon
     * only after the server answers "Success".
     */
    private void handleFavoriteAdd() {
        if (isActivityDead()) return;

        // contentId is filled only by a successful details fetch, so a tap before loading finishes
        // only shows a toast.
        if (contentId == null || contentId.trim().isEmpty()) {
            Toast.makeText(this, "Content not loaded yet", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new tap cancels a request still in flight; that request's onFailure then returns on
        // isCanceled and shows no error.
        if (favoriteCall != null && !favoriteCall.isCanceled()) {
            favoriteCall.cancel();
        }

        // actionType is sent with the id, so the server receives 1 for a movie and 2 for a series.
        if (myListed != 1) {
            favoriteCall = ApiClient.getInstance().getRetrofitApi().setFavourites(
                    sessionManager.getToken(),
                    contentId,
                    actionType,
                    Constant.SRC
            );
        } else {
            favoriteCall = ApiClient.getInstance().getRetrofitApi().removeFavourites(
                    sessionManager.getToken(),
                    contentId,
                    actionType,
                    Constant.SRC
            );
        }

        favoriteCall.enqueue(new Callback<AddFavorite>() {
            @Override
            public void onResponse(@NonNull Call<AddFavorite> call, @NonNull Response<AddFavorite> response) {
                if (isActivityDead()) return;

                if (response.isSuccessful() && response.body() != null) {
                    AddFavorite addFavoriteResponse = response.body();

                    // Any other status, an error body or a null body leaves the icon and myListed
                    // unchanged and shows the generic error text.
                    if ("Success".equals(addFavoriteResponse.getStatus())) {
                        Toast.makeText(MovieDetailsActivity.this, addFavoriteResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        if (myListed == 1) {
                            loadIcon(R.drawable.ic_add, binding.header.myListIv);
                            myListed = 0;
                        } else {
                            loadIcon(R.drawable.baseline_done_24, binding.header.myListIv);
                            myListed = 1;
                        }

                    } else {
                        Toast.makeText(MovieDetailsActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MovieDetailsActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddFavorite> call, @NonNull Throwable t) {
                if (call.isCanceled() || isActivityDead()) return;
                Toast.makeText(MovieDetailsActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Episodes are laid out in a vertical list and seasons in a horizontal strip; the adapters are
     * set later, once the series has loaded.
     */
    private void configureTvShowRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.episodesList.setLayoutManager(linearLayoutManager);

        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.seasonRecycler.setLayoutManager(horizontalLayoutManager);
        binding.seasonRecycler.setHasFixedSize(true);
    }

    /**
     * Builds the season strip for seasonCount seasons with selectedSeasonIndex highlighted; with
     * zero seasons the strip is hidden. A tap stores the index, rebuilds the episode list and
     * scrolls the strip to the tapped season.
     */
    private void setupSeasonRecycler(int seasonCount) {
        if (seasonCount <= 0) {
            binding.seasonRecycler.setVisibility(View.GONE);
            return;
        }

        binding.seasonTitleTv.setVisibility(View.GONE);
        binding.seasonRecycler.setVisibility(View.VISIBLE);

        seasonAdapter = new SeasonAdapter(seasonCount, selectedSeasonIndex, position -> {
            if (isActivityDead()) return;

            selectedSeasonIndex = position;
            updateSeasonEpisodes(position);
            binding.seasonRecycler.smoothScrollToPosition(position);
        });

        binding.seasonRecycler.setAdapter(seasonAdapter);
    }

    /**
     * Rebuilds the episode list for one season, with a new adapter each time; an index outside the
     * season list, or a missing series, leaves the current list as it is.
     */
    private void updateSeasonEpisodes(int seasonIndex) {
        if (isActivityDead()) return;
        if (seriesResponse == null
                || seriesResponse.getContents() == null
                || seriesResponse.getContents().getEpisodes() == null) {
            return;
        }

        if (seasonIndex < 0 || seasonIndex >= seriesResponse.getContents().getEpisodes().size()) {
            return;
        }

        // The last argument is a title prefix built from the series title and a 1-based season
        // number: for "Show" at index 1 it is "Show S2 ".
        episodeAdapter = new EpisodeAdapter(
                this,
                seriesResponse.getContents().getEpisodes().get(seasonIndex).getEpisodes(),
                MovieDetailsActivity.this,
                seriesResponse.getContents().getTitle() + " S" + (seasonIndex + 1) + " "
        );

        binding.episodesList.setAdapter(episodeAdapter);
        binding.episodesList.setHasFixedSize(true);

        // Because the adapter is new, the in-progress download's row state is applied again:
        // "progress" with the stored percent when above 0, otherwise "start".
        if (isDownloading && isValidText(currentEpisodeDownloadTitle)) {
            episodeAdapter.updateDownloadStatus(
                    progressPercent > 0 ? "progress" : "start",
                    currentEpisodeDownloadTitle,
                    progressPercent
            );
        }
    }

    /**
     * Requests the series by videoId. On success it fills the header, the favourite state, the
     * trailer or poster, the seasons and the similar titles before showing the content; otherwise
     * it shows the error state.
     */
    private void fetchTvShowDetails() {
        tvShowDetailsCall = ApiClient.getInstance()
                .getRetrofitApi()
                .getSeriesDetails(sessionManager.getToken(), videoId, Constant.SRC);

        tvShowDetailsCall.enqueue(new Callback<ContentDetails>() {
            @Override
            public void onResponse(@NonNull Call<ContentDetails> call, @NonNull Response<ContentDetails> response) {
                if (isActivityDead()) return;

                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().getContents() != null) {

                    seriesResponse = response.body();

                    setToolbarTitle(seriesResponse.getContents().getTitle());

                    binding.header.titleText.setText(seriesResponse.getContents().getTitle());

                    // A missing or "N/A" release date hides the year instead of showing
                    // placeholder text.
                    if (seriesResponse.getContents().getReleased() == null
                            || seriesResponse.getContents().getReleased().equals("N/A")) {
                        binding.header.yearText.setVisibility(View.GONE);
                    } else {
                        binding.header.yearText.setText(seriesResponse.getContents().getReleased());
                    }

                    // A single season shows its episode count, for example "8 Episodes"; more than
                    // one shows the season count, for example "3 Seasons".
                    if (seriesResponse.getContents().getEpisodes() != null
                            && seriesResponse.getContents().getEpisodes().size() == 1) {

                        binding.header.runtimeText.setText(
                                seriesResponse.getContents().getEpisodes().get(0).getEpisodes().size() + " Episodes"
                        );

                    } else if (seriesResponse.getContents().getEpisodes() != null) {
                        binding.header.runtimeText.setText(
                                seriesResponse.getContents().getEpisodes().size() + " Seasons"
                        );
                    }

                    binding.header.qualityLayout.setVisibility(View.GONE);

                    // A rating that is null, "N/A" or "0" hides the rating block.
                    if (seriesResponse.getContents().getImdbrating() == null
                            || seriesResponse.getContents().getImdbrating().equals("N/A")
                            || seriesResponse.getContents().getImdbrating().equals("0")) {

                        binding.header.ratingLl.setVisibility(View.GONE);

                    } else {
                        binding.header.ratingText.setText(seriesResponse.getContents().getImdbrating());
                    }

                    if (seriesResponse.getContents().getPlot() == null
                            || seriesResponse.getContents().getPlot().equals("N/A")) {
                        binding.header.overviewText.setVisibility(View.GONE);
                    } else {
                        binding.header.overviewText.setText(seriesResponse.getContents().getPlot());
                    }

                    String actors = seriesResponse.getContents().getActors();
                    String directors = seriesResponse.getContents().getDirector();

                    // Each part is left out when null or "N/A": actors "A, B" with director "N/A"
                    // give only "Starring: A, B".
                    String starring = (actors != null && !actors.equals("N/A")) ? "Starring: " + actors : "";
                    String director = (directors != null && !directors.equals("N/A")) ? "\nDirector: " + directors : "";

                    binding.header.overviewText2.setText(starring + director);

                    myListed = seriesResponse.getContents().getInfav();

                    if (seriesResponse.getContents().getInfav() == 1) {
                        loadIcon(R.drawable.baseline_done_24, binding.header.myListIv);
                    } else {
                        loadIcon(R.drawable.ic_add, binding.header.myListIv);
                    }

                    // The series id becomes the id for favourite requests in series mode.
                    contentId = seriesResponse.getContents().getSeriesid();

                    String youtubeUrl = seriesResponse.getContents().getTrailer();
                    String thumbUrl = seriesResponse.getContents().getPoster();

                    // Without a trailer the second thumbnail container shows the poster; with one,
                    // the first container shows the poster until the player is ready.
                    if (youtubeUrl == null || youtubeUrl.trim().isEmpty()) {
                        loadPoster(thumbUrl, binding.thumbnail2.backdropImage);
                        binding.thumbnail2.container.setVisibility(View.VISIBLE);
                        binding.thumbnail.container.setVisibility(View.GONE);

                    } else {
                        loadPoster(thumbUrl, binding.thumbnail.backdropImage);

                        binding.thumbnail2.container.setVisibility(View.GONE);
                        binding.thumbnail.container.setVisibility(View.VISIBLE);

                        // The trailer loads one second later and only once the player is ready;
                        // onDestroy removes this post, and both stages check isActivityDead.
                        mainHandler.postDelayed(() -> {
                            if (isActivityDead()) return;

                            binding.youtubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                                if (isActivityDead()) return;

                                // Plays from 0 seconds muted, then hides the poster and shows the
                                // player.
                                youTubePlayer.loadVideo(getTrailerVideoId(youtubeUrl), 0f);
                                youTubePlayer.play();
                                youTubePlayer.mute();

                                binding.thumbnail.container.setVisibility(View.GONE);
                                binding.youtubePlayerView.setVisibility(View.VISIBLE);
                            });
                        }, 1000);
                    }

                    // Every successful load goes back to the first season, which also happens on
                    // the refresh after returning from the player.
                    if (seriesResponse.getContents().getEpisodes() != null
                            && seriesResponse.getContents().getEpisodes().size() > 0) {

                        selectedSeasonIndex = 0;
                        setupSeasonRecycler(seriesResponse.getContents().getEpisodes().size());
                        updateSeasonEpisodes(selectedSeasonIndex);

                    } else {
                        binding.seasonRecycler.setVisibility(View.GONE);
                        binding.episodesList.setVisibility(View.GONE);
                    }

                    // Tapping a similar series opens a new series details screen for it.
                    SeeAllTvShowContentAdapter tvShowContentAdapter = new SeeAllTvShowContentAdapter(
                            MovieDetailsActivity.this,
                            seriesResponse.getContents().getSimilar(),
                            (position, contentDetails) -> actionItemTvShowClick(contentDetails)
                    );

                    binding.similarTvsList.setAdapter(tvShowContentAdapter);

                    hideLoadingShowContent();

                } else {
                    // The error body is handed to Constant.actionUnauthenticated before the error
                    // state is shown.
                    if (response.errorBody() != null) {
                        Constant.actionUnauthenticated(MovieDetailsActivity.this, response.errorBody());
                    }

                    showErrorState();
                    Toast.makeText(MovieDetailsActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContentDetails> call, @NonNull Throwable t) {
                if (call.isCanceled() || isActivityDead()) return;

                showErrorState();
                Toast.makeText(MovieDetailsActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens another series details screen with action_type 2 and the tapped content's id as
     * vod_id.
     */
    private void actionItemTvShowClick(Content contentDetails) {
        if (isActivityDead() || contentDetails == null) return;

        Intent intent = new Intent(this, MovieDetailsActivity.class);
        intent.putExtra("action_type", 2);
        intent.putExtra("vod_id", contentDetails.getContentid());
        startActivity(intent);
    }

    /**
     * Requests the movie by videoId and, on success, fills every header field, the favourite
     * state, the watch progress, the trailer or poster, and the similar grid before showing the
     * content.
     */
    private void fetchMovieDetails() {
        movieDetailsCall = ApiClient.getInstance()
                .getRetrofitApi()
                .getMovieDetails(sessionManager.getToken(), videoId, Constant.SRC);

        movieDetailsCall.enqueue(new Callback<ContentDetails>() {
            @Override
            public void onResponse(@NonNull Call<ContentDetails> call, @NonNull Response<ContentDetails> response) {
                if (isActivityDead()) return;

                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().getContents() != null) {

                    movieDetails = response.body();

                    myListed = movieDetails.getContents().getInfav();
                    contentId = movieDetails.getContents().getMovieid();

                    // Runs right after movieDetails is replaced, so the resume bar reflects the
                    // play position just fetched.
                    updateMovieWatchProgress();

                    String posterUrl = movieDetails.getContents().getPoster();

                    loadPoster(posterUrl, binding.thumbnail.backdropImage);
                    setToolbarTitle(movieDetails.getContents().getTitle());

                    binding.header.titleText.setText(movieDetails.getContents().getTitle());

                    if (movieDetails.getContents().getRuntime() == null
                            || movieDetails.getContents().getRuntime().equals("N/A")) {

                        binding.header.runtimeText.setVisibility(View.GONE);

                    } else {
                        binding.header.runtimeText.setText(movieDetails.getContents().getRuntime());
                    }

                    if (movieDetails.getContents().getYear() == null
                            || movieDetails.getContents().getYear().equals("N/A")) {

                        binding.header.yearText.setVisibility(View.GONE);

                    } else {
                        binding.header.yearText.setText(movieDetails.getContents().getYear());
                    }

                    // The quality badge shows only the first URL's quality; the badge is hidden
                    // when there are no URLs or that quality is null, "N/A" or empty.
                    if (movieDetails.getContents().getUrls() == null
                            || movieDetails.getContents().getUrls().isEmpty()
                            || movieDetails.getContents().getUrls().get(0).getQuality() == null
                            || movieDetails.getContents().getUrls().get(0).getQuality().equals("N/A")
                            || movieDetails.getContents().getUrls().get(0).getQuality().equals("")) {

                        binding.header.qualityLayout.setVisibility(View.GONE);

                    } else {
                        binding.header.qualityTv.setText(movieDetails.getContents().getUrls().get(0).getQuality());
                    }

                    if (movieDetails.getContents().getImdbrating() == null
                            || movieDetails.getContents().getImdbrating().equals("N/A")
                            || movieDetails.getContents().getImdbrating().equals("0")) {

                        binding.header.ratingLl.setVisibility(View.GONE);

                    } else {
                        binding.header.ratingText.setText(movieDetails.getContents().getImdbrating());
                    }

                    if (movieDetails.getContents().getPlot() == null
                            || movieDetails.getContents().getPlot().equals("N/A")
                            || movieDetails.getContents().getPlot().isEmpty()) {

                        binding.header.overviewText.setVisibility(View.GONE);

                    } else {
                        binding.header.overviewText.setText(movieDetails.getContents().getPlot());
                    }

                    // If a file already exists at the path Constant.getFilePath derives from the
                    // title, the download button is hidden.
                    if (movieDetails.getContents().getTitle() != null) {
                        File filePath = new File(Constant.getFilePath(
                                MovieDetailsActivity.this,
                                movieDetails.getContents().getTitle()
                        ));

                        if (filePath.exists()) {
                            binding.header.downloadLl.setVisibility(View.GONE);
                        }
                    }

                    String actors = movieDetails.getContents().getActors();
                    String directors = movieDetails.getContents().getDirector();

                    String starring = (actors != null && !actors.equals("N/A")) ? "Starring: " + actors : "";
                    String director = (directors != null && !directors.equals("N/A")) ? "\nDirector: " + directors : "";

                    binding.header.overviewText2.setText(starring + director);

                    if (movieDetails.getContents().getInfav() == 1) {
                        loadIcon(R.drawable.baseline_done_24, binding.header.myListIv);
                    } else {
                        loadIcon(R.drawable.ic_add, binding.header.myListIv);
                    }

                    String youtubeUrl = movieDetails.getContents().getTrailer();

                    if (youtubeUrl == null || youtubeUrl.trim().isEmpty()) {
                        loadPoster(posterUrl, binding.thumbnail2.backdropImage);
                        binding.thumbnail2.container.setVisibility(View.VISIBLE);
                        binding.thumbnail.container.setVisibility(View.GONE);

                    } else {
                        loadPoster(posterUrl, binding.thumbnail.backdropImage);
                        binding.thumbnail2.container.setVisibility(View.GONE);
                        binding.thumbnail.container.setVisibility(View.VISIBLE);

                        mainHandler.postDelayed(() -> {
                            if (isActivityDead()) return;

                            binding.youtubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                                if (isActivityDead()) return;

                                youTubePlayer.loadVideo(getTrailerVideoId(youtubeUrl), 0f);
                                youTubePlayer.play();
                                youTubePlayer.mute();

                                binding.thumbnail.container.setVisibility(View.GONE);
                                binding.youtubePlayerView.setVisibility(View.VISIBLE);
                            });
                        }, 1000);
                    }

                    // Play is shown only after a successful load, so a tap cannot happen before
                    // URLs exist.
                    binding.header.playLl.setVisibility(View.VISIBLE);

                    ArrayList<Content> similarContents = movieDetails.getContents().getSimilar();

                    adapter = new SeeAllContentAdapter(
                            MovieDetailsActivity.this,
                            similarContents,
                            (position, contentDetails) -> actionItemClick(contentDetails)
                    );

                    binding.similarTvsList.setAdapter(adapter);
                    binding.similarTvsList.setHasFixedSize(true);

                    hideLoadingShowContent();

                } else {
                    if (response.errorBody() != null) {
                        Constant.actionUnauthenticated(MovieDetailsActivity.this, response.errorBody());
                    }

                    showErrorState();
                    Toast.makeText(MovieDetailsActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContentDetails> call, @NonNull Throwable t) {
                if (call.isCanceled() || isActivityDead()) return;

                showErrorState();
                Toast.makeText(MovieDetailsActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens another movie details screen with action_type 1 and the tapped content's id as vod_id.
     */
    private void actionItemClick(Content contentDetails) {
        if (isActivityDead() || contentDetails == null) return;

        Intent intent = new Intent(this, MovieDetailsActivity.class);
        intent.putExtra("action_type", 1);
        intent.putExtra("vod_id", contentDetails.getContentid());
        startActivity(intent);
    }

    /**
     * A three-column grid; the decoration's span argument of 3 matches the layout manager's span
     * count.
     */
    private void configureMovieRV() {
        binding.similarTvsList.addItemDecoration(
                new GridSpacingItemDecoration(3, 5, true, false, 1)
        );

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(MovieDetailsActivity.this, 3);

        binding.similarTvsList.setLayoutManager(gridLayoutManager);
    }

    /**
     * A missing action_type defaults to 0, which matches neither mode in onCreate.
     */
    private void getIntentData() {
        actionType = getIntent().getIntExtra("action_type", 0);
        videoId = getIntent().getStringExtra("vod_id");
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");

            // The back arrow is tinted with the white_gray colour, and the navigation click below
            // runs the normal back handling.
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
            upArrow.setColorFilter(getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);

            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * A null title becomes "", so the bar shows no text instead of failing.
     */
    private void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title == null ? "" : title);
        }
    }

    /**
     * Uses the same placeholder while loading and on error, rounds the corners by 10 px and
     * cross-fades the image in.
     */
    private void loadPoster(String url, ImageView imageView) {
        if (isActivityDead() || imageView == null) return;

        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .transform(new RoundedCorners(10))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    private void loadIcon(int drawableRes, ImageView imageView) {
        if (isActivityDead() || imageView == null) return;

        Glide.with(this)
                .load(drawableRes)
                .into(imageView);
    }

    /**
     * Loading, content and error are exclusive: each of the three state methods shows its own view
     * and hides the other two.
     */
    private void showLoadingState() {
        if (isActivityDead()) return;

        binding.errorViewIv.setVisibility(View.GONE);
        binding.detailsMainLayout.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
    }

    private void showContentState() {
        if (isActivityDead()) return;

        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.errorViewIv.setVisibility(View.GONE);
        binding.detailsMainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The shimmer is stopped before it is hidden so it does not keep animating off-screen.
     */
    private void showErrorState() {
        if (isActivityDead()) return;

        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.detailsMainLayout.setVisibility(View.GONE);
        binding.errorViewIv.setVisibility(View.VISIBLE);
    }

    private void hideLoadingShowContent() {
        showContentState();
    }

    /**
     * Opens the player for the tapped episode and sets the refresh flag so the series reloads on
     * return. The position and season index go with the season list, so the player can locate the
     * episode.
     */
    @Override
    public void onItemClicked(int position, EpisodeInfo details) {
        if (isActivityDead() || details == null) return;

        shouldRefreshEpisodesOnResume = true;

        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("url", details.getServerurl());
        intent.putExtra("position", position);
        intent.putExtra("season_index", selectedSeasonIndex);
        intent.putExtra("vod_id", details.getEpisodeid());
        intent.putExtra("watched", details.getPlayposition());
        intent.putExtra("vod_title", details.getTitle());
        intent.putExtra("type", "series");

        // Series extras are added only when the series has loaded; without them the player gets
        // the single episode alone.
        if (seriesResponse != null && seriesResponse.getContents() != null) {
            intent.putExtra("series_title", seriesResponse.getContents().getTitle());
            intent.putExtra("episodes", seriesResponse.getContents().getEpisodes());
        }

        startActivity(intent);
    }

    /**
     * Refuses while another download runs; otherwise it stores the episode and its row key, marks
     * the row "start" and asks for confirmation. Answering No resets the row with "cancel".
     */
    @Override
    public void onItemDownloadClicked(int position, EpisodeInfo details, String title) {
        if (isActivityDead() || details == null) return;

        if (isDownloading) {
            Toast.makeText(context, "Wait until previous download end", Toast.LENGTH_SHORT).show();
        } else {
            this.episodeDetails = details;
            this.seriesTitle = title == null ? "" : title;

            currentEpisodeDownloadId = details.getEpisodeid();
            // The adapter's title is the row key when it is valid, otherwise the episode's own
            // title; downloadEpisode later replaces it with the sanitized download title.
            currentEpisodeDownloadTitle = isValidText(title) ? title : details.getTitle();

            updateEpisodeAdapterProgress("start", 0);
            showEpisodeDownloadConfirmDialog();
        }
    }

    /**
     * Keeps the newest Fetch handle for pause and resume, and, in series mode, moves the row; the
     * header bar is moved only by broadcasts.
     */
    @Override
    public void onProgressDownload(Download download) {
        if (isActivityDead() || download == null) return;

        this.download = download;

        // Fetch can report -1 when the total size is unknown; clamping turns that into 0.
        int progress = Math.max(0, Math.min(download.getProgress(), 100));

        if (actionType == 2) {
            updateEpisodeAdapterProgress("progress", progress);
        }
    }

    /**
     * The handle is stored before the dead check, so it is kept even when the UI can no longer be
     * updated.
     */
    @Override
    public void onStartDownload(Download download) {
        this.download = download;

        if (isActivityDead()) return;

        isDownloading = true;

        binding.header.downloadLl.setVisibility(View.GONE);
        binding.header.progressCl.setVisibility(View.VISIBLE);
        binding.header.downloadPauseIv.setImageResource(R.drawable.ic_pause_white);

        if (actionType == 2) {
            // Uses progressPercent rather than 0, so a resumed download row keeps the last percent
            // it showed.
            updateEpisodeAdapterProgress("start", progressPercent);
        }
    }

    /**
     * Records the finished content in PendingDownloadStore and resets the gate; the row shows
     * "complete" at 100.
     */
    @Override
    public void onCompleteDownload(Download download) {
        if (isActivityDead()) return;

        this.download = download;

        isDownloading = false;
        progressPercent = 0;

        markCurrentDownloadComplete();

        if (actionType == 2) {
            updateEpisodeAdapterProgress("complete", 100);
        }
    }

    /**
     * The id comes from the current episode in series mode or from the loaded movie otherwise; a
     * blank or "N/A" id records nothing.
     */
    private void markCurrentDownloadComplete() {
        String completedContentId = "";

        if (actionType == 2) {
            completedContentId = currentEpisodeDownloadId;
        } else if (movieDetails != null && movieDetails.getContents() != null) {
            completedContentId = movieDetails.getContents().getMovieid();
        }

        if (isValidText(completedContentId)) {
            PendingDownloadStore.markComplete(this, completedContentId);
        }
    }

    /**
     * Resets the gate and removes the failed entry's database row and files; passing null lets
     * cleanupFailedDownload choose the title.
     */
    @Override
    public void onErrorDownload(Download download) {
        if (isActivityDead()) return;

        this.download = download;

        isDownloading = false;
        progressPercent = 0;

        cleanupFailedDownload(null);

        if (actionType == 2) {
            updateEpisodeAdapterProgress("error", 0);
        }
    }

    /**
     * Does nothing outside series mode or before an episode adapter exists. The row key is the
     * current download title, falling back to seriesTitle; with neither valid no row is touched.
     */
    private void updateEpisodeAdapterProgress(String status, int progress) {
        if (actionType != 2 || episodeAdapter == null) return;

        String episodeTitle = isValidText(currentEpisodeDownloadTitle)
                ? currentEpisodeDownloadTitle
                : seriesTitle;

        if (isValidText(episodeTitle)) {
            episodeAdapter.updateDownloadStatus(status, episodeTitle, progress);
        }
    }

    /**
     * Rejects null, blank, "N/A" and "null", ignoring case and surrounding spaces, so " n/a " and
     * "NULL" are both invalid.
     */
    private boolean isValidText(String value) {
        return value != null &&
                !value.trim().isEmpty() &&
                !"N/A".equalsIgnoreCase(value.trim()) &&
                !"null".equalsIgnoreCase(value.trim());
    }

    /**
     * Removes the database row and the PendingDownloadStore entry by id, and then the file at the
     * path derived from the title; if either argument is null nothing is removed.
     */
    private void deleteMovie(String movieId, String title) {
        if (movieId == null || title == null) return;

        DatabaseClass.getDatabase(this).getDao().deleteVideo(movieId);
        PendingDownloadStore.clear(this, movieId);

        File filePath = new File(Constant.getFilePath(this, title));

        if (filePath.exists()) {
            Constant.deleteFile(filePath);
        }
    }

    /**
     * Removes everything a failed download may have left: the database row, the file Fetch
     * reported, and the file at the path derived from the title.
     */
    private void cleanupFailedDownload(String title) {
        String contentId = "";
        String videoTitle = title;

        // In series mode the title falls back from the argument to the current download title and
        // then to seriesTitle; in movie mode it falls back to the movie title.
        if (actionType == 2) {
            contentId = currentEpisodeDownloadId;
            videoTitle = isValidText(title)
                    ? title
                    : (isValidText(currentEpisodeDownloadTitle)
                    ? currentEpisodeDownloadTitle
                    : seriesTitle);
        } else if (movieDetails != null && movieDetails.getContents() != null) {
            contentId = movieDetails.getContents().getMovieid();
            videoTitle = isValidText(title)
                    ? title
                    : movieDetails.getContents().getTitle();
        }

        if (isValidText(contentId)) {
            DatabaseClass.getDatabase(this).getDao().deleteVideo(contentId);
        }

        // The file Fetch wrote can differ from the title-based path, so both are checked and
        // deleted.
        if (download != null && isValidText(download.getFile())) {
            File file = new File(download.getFile());
            if (file.exists()) {
                Constant.deleteFile(file);
            }
        }

        if (isValidText(videoTitle)) {
            File expectedFile = new File(Constant.getFilePath(this, videoTitle));
            if (expectedFile.exists()) {
                Constant.deleteFile(expectedFile);
            }
        }
    }

    /**
     * Extracts the video id from a trailer URL. With a "v=" parameter it takes the text after it
     * up to the next "&", so "watch?v=abc123&t=5" gives "abc123".
     */
    private String getTrailerVideoId(String url) {
        if (url == null || url.trim().isEmpty()) return "";

        url = url.trim();

        if (url.contains("v=")) {
            String idPart = url.substring(url.indexOf("v=") + 2);

            if (idPart.contains("&")) {
                return idPart.substring(0, idPart.indexOf("&"));
            }

            return idPart;
        }

        // Otherwise it takes the last path segment and cuts it at "?" or "&", so a path ending in
        // "/abc123?si=x" gives "abc123".
        String[] parts = url.split("/");
        String lastPart = parts[parts.length - 1];

        if (lastPart.contains("?")) {
            lastPart = lastPart.substring(0, lastPart.indexOf("?"));
        }

        if (lastPart.contains("&")) {
            lastPart = lastPart.substring(0, lastPart.indexOf("&"));
        }

        return lastPart;
    }

    /**
     * Formats a remaining time: negative means unknown ("--") and 0 means "Done". 3,725,000 ms is
     * 3725 s, which is 1 h 2 m and shows as "1h 02m"; 65,000 ms shows as "1m 05s"; 5,000 ms shows
     * as "5s".
     */
    private String formatEta(long etaInMilliSeconds) {
        if (etaInMilliSeconds < 0) {
            return "--";
        }

        if (etaInMilliSeconds == 0) {
            return "Done";
        }

        // Integer division drops the sub-second part, so 500 ms gives 0 s and shows as "0s".
        long seconds = etaInMilliSeconds / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;

        if (hours > 0) {
            return String.format(Locale.US, "%dh %02dm", hours, minutes);
        }

        if (minutes > 0) {
            return String.format(Locale.US, "%dm %02ds", minutes, secs);
        }

        return secs + "s";
    }

    /**
     * Formats a speed by dividing by 1024 until it is below 1024 or the unit reaches GB/s; zero or
     * negative is unknown ("--").
     */
    private String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond <= 0) {
            return "--";
        }

        double speed = bytesPerSecond;
        String[] units = {"B/s", "KB/s", "MB/s", "GB/s"};
        int unitIndex = 0;

        while (speed >= 1024 && unitIndex < units.length - 1) {
            speed /= 1024;
            unitIndex++;
        }

        // Bytes, and values of 10 or more, get no decimals; smaller scaled values keep one.
        // 1,536,000 B/s is 1500 KB/s and then about 1.46 MB/s, shown as "1.5 MB/s"; 20,480 B/s
        // shows as "20 KB/s"; 512 B/s shows as "512 B/s".
        if (unitIndex == 0 || speed >= 10) {
            return String.format(Locale.US, "%.0f %s", speed, units[unitIndex]);
        }

        return String.format(Locale.US, "%.1f %s", speed, units[unitIndex]);
    }
}
