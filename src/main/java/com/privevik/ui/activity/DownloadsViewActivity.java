/*
 * Lists downloaded videos saved in the local database, shows how many there are and how much disk
 * space their files use, and lets the user play, browse and delete them. Each onResume reloads the
 * list from the database into a new adapter and registers a receiver. The receiver passes download
 * progress to the main list adapter and, while it is open, to the episode sheet's adapter. onPause
 * and onDestroy unregister it through a flag, so registering and unregistering stay paired. The
 * adapter reports taps through ItemClicked: single items open the player or a delete prompt, and
 * series open an episode sheet or a delete-all prompt. Each deletion removes the database row, the
 * pending-download entry and the file, then rebuilds the list.
 */
package com.privevik.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.adapter.DownloadsAdapter;
import com.privevik.database.DatabaseClass;
import com.privevik.database.DownloadVideo;
import com.privevik.databinding.ActivityDownloadsViewBinding;
import com.privevik.utils.Constant;
import com.privevik.utils.PendingDownloadStore;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DownloadsViewActivity extends AppCompatActivity
        implements DownloadsAdapter.ItemClicked {

    /**
     * Matches only the download broadcast action; built once in onCreate and reused on every
     * registration.
     */
    private IntentFilter mIntentFilter;
    private ActivityDownloadsViewBinding binding;
    /**
     * Replaced by a new instance each time bindDownloadList finds rows.
     */
    private DownloadsAdapter adapter;
  /**
   * Adapter of the open episode sheet. The sheet's dismiss listener and onDestroy clear it, so
   * progress broadcasts reach it only while that sheet exists.
   */
  private DownloadsAdapter episodeSheetAdapter;
  private BottomSheetDialog episodeBottomSheetDialog;
  /**
   * Replaced, not refilled, by each database read in bindDownloadList; updateSummary counts and
   * measures it.
   */
  private List<DownloadVideo> allDownloads = new ArrayList<>();
  /**
   * Guards the pairing of registerReceiver and unregisterReceiver, because onPause and onDestroy
   * both try to unregister and unregistering a receiver that is not registered throws
   * IllegalArgumentException.
   */
  private boolean receiverRegistered = false;

    /**
     * Both adapters receive the same status, title and progress, and each uses the title to find
     * the row to update.
     */
    private final BroadcastReceiver mReceiver =
          new BroadcastReceiver() {
              @Override
              public void onReceive(Context context, Intent intent) {

                if (intent == null) return;
                if (!Constant.mBroadcastDownload.equals(intent.getAction())) return;

                try {
                  String status = intent.getStringExtra("status");
                  String title = intent.getStringExtra("title");

                  // Broadcasts without a status are ignored, and any status string not listed
                  // below falls through the switch with no effect.
                  if (status == null) return;

                  switch (status) {
                    case "progress":
                      // A missing progress extra reads as 0.
                      int progress = intent.getIntExtra("progress", 0);
                      if (adapter != null) {
                        adapter.updateDownloadStatus(status, title, progress);
                      }
                      if (episodeSheetAdapter != null) {
                        episodeSheetAdapter.updateDownloadStatus(status, title, progress);
                      }
                      break;

                    // Completion forces 100 and then reloads the whole list from the database, so
                    // the finished entry and the size summary include the saved file.
                    case "complete":
                      if (adapter != null) {
                        adapter.updateDownloadStatus(status, title, 100);
                      }
                      if (episodeSheetAdapter != null) {
                        episodeSheetAdapter.updateDownloadStatus(status, title, 100);
                      }
                      bindDownloadList();
                      break;

                    // Error and cancellation share one branch: the shown progress is reset to 0
                    // and the list is not reloaded.
                    case "error":
                    case "cancelled":
                      if (adapter != null) {
                        adapter.updateDownloadStatus(status, title, 0);
                      }
                      if (episodeSheetAdapter != null) {
                        episodeSheetAdapter.updateDownloadStatus(status, title, 0);
                      }
                      break;
                  }
                } catch (Exception e) {
                }
              }
          };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
            DataBindingUtil.setContentView(
                DownloadsViewActivity.this, R.layout.activity_downloads_view);

        // Only built here; registration waits for onResume so the receiver runs only while the
        // screen is in front.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Constant.mBroadcastDownload);

        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up changes made while the receiver was unregistered,
        // such as downloads that finished in the background.
        bindDownloadList();

        if (!receiverRegistered) {
            // From API level UPSIDE_DOWN_CAKE an export flag must be given; RECEIVER_NOT_EXPORTED
            // lets only this app's own broadcasts through.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(
                    mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, mIntentFilter);
            }
            receiverRegistered = true;
        }
    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        // Progress updates stop as soon as the screen leaves the foreground; onResume
	        // re-registers and reloads to catch up.
	        unregisterReceiverSafe();
	    }

	    @Override
	    protected void onDestroy() {
	        // Usually a no-op after onPause, because the flag is already false.
	        unregisterReceiverSafe();

	        if (episodeBottomSheetDialog != null && episodeBottomSheetDialog.isShowing()) {
	            episodeBottomSheetDialog.dismiss();
	        }

	        // Drops the sheet, its adapter and the binding so they are not held after the activity
	        // is destroyed.
	        episodeBottomSheetDialog = null;
	        episodeSheetAdapter = null;
	        binding = null;
	        super.onDestroy();
	    }

	    /**
	     * Exceptions from unregisterReceiver are swallowed and the flag is reset anyway, so the
	     * next onResume registers again.
	     */
	    private void unregisterReceiverSafe() {
	        if (!receiverRegistered) return;

	        try {
	            unregisterReceiver(mReceiver);
	        } catch (Exception e) {
	        }
	        receiverRegistered = false;
	    }

	    /**
	     * Runs the pending-download cleanup before reading, then replaces the list with every row
	     * from the database. With rows, it attaches a new vertical adapter and hides the error
	     * views; with no rows, it hides the list and shows the error image and text.
	     */
	    private void bindDownloadList() {
	        PendingDownloadStore.cleanupPendingDownloads(this);
	        allDownloads.clear();
	        allDownloads = DatabaseClass.getDatabase(getApplicationContext())
                .getDao()
                .getAllDownloadVideo();

        // Runs before the empty check so the summary still updates when nothing is left, for
        // example "0 videos • 0 MB".
        updateSummary();

        if (allDownloads != null && allDownloads.size() > 0) {
            LinearLayoutManager llm =
                new LinearLayoutManager(
                    DownloadsViewActivity.this, RecyclerView.VERTICAL, false);

            binding.downloadItemRv.setLayoutManager(llm);

	            adapter =
	                new DownloadsAdapter(
	                    DownloadsViewActivity.this,
	                    allDownloads,
	                    DownloadsViewActivity.this);

            binding.downloadItemRv.setAdapter(adapter);
            binding.downloadItemRv.setHasFixedSize(true);

	            binding.downloadItemRv.setVisibility(View.VISIBLE);
	            binding.errorViewIv.setVisibility(View.GONE);
	            binding.errorTv.setVisibility(View.GONE);
	        } else {
	            binding.downloadItemRv.setVisibility(View.GONE);
	            binding.errorViewIv.setVisibility(View.VISIBLE);
	            binding.errorTv.setVisibility(View.VISIBLE);
	        }
	    }

	    /**
	     * The count includes every row, but the byte total only adds files that exist. Rows with a
	     * null title are skipped. Example: three rows whose files are 3,145,728 and 1,048,576
	     * bytes plus one missing file give "3 videos • 4.0 MB".
	     */
	    private void updateSummary() {
	        int itemCount = allDownloads == null ? 0 : allDownloads.size();
	        long totalBytes = 0;

	        if (allDownloads != null) {
	            for (DownloadVideo item : allDownloads) {
	                if (item == null || item.getTitle() == null) continue;

	                File file = new File(Constant.getFilePath(DownloadsViewActivity.this, item.getTitle()));
	                if (file.exists()) {
	                    totalBytes += file.length();
	                }
	            }
	        }

	        // binding is null after onDestroy, and a late broadcast-triggered reload must not
	        // touch it.
	        if (binding != null) {
	            binding.downloadSummaryTv.setText(itemCount + " videos \u2022 " + formatBytes(totalBytes));
	        }
	    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbarBlue);
        // The title and tinted arrow are set only when the action bar exists, but the navigation
        // listener is always set.
        if (getSupportActionBar() != null) {
          getSupportActionBar().setTitle("Downloads");
          Drawable drawable =
              getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
          drawable.setColorFilter(
              getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);
          getSupportActionBar().setHomeAsUpIndicator(drawable);
          Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbarBlue.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onItemClicked(int position, DownloadVideo downloadVideo) {
        // The title is needed because the file path is derived from it.
        if (downloadVideo == null || downloadVideo.getTitle() == null) return;

        String filePath = Constant.getFilePath(DownloadsViewActivity.this, downloadVideo.getTitle());
        File file = new File(filePath);

        // A database row can outlive its file, so the user is told to download again instead of
        // the player getting a missing path.
        if (!file.exists()) {
            Toast.makeText(
                    DownloadsViewActivity.this,
                    "This file does not exist. Download again.",
                    Toast.LENGTH_LONG)
                .show();
            return;
        }

        Intent intent = new Intent(DownloadsViewActivity.this, PlayerActivity.class);
        intent.putExtra("url", filePath);
        intent.putExtra("type", "offline");
        // A null movie id is sent as an empty string, and the saved play position is sent as text
        // under "watched".
        intent.putExtra("vod_id", downloadVideo.getMovieId() == null ? "" : downloadVideo.getMovieId());
        intent.putExtra("watched", String.valueOf(downloadVideo.getPlayPosition()));
        startActivity(intent);
    }

    @Override
    public void onItemLongClicked(int position, DownloadVideo downloadVideo) {
      showDeletePopup(position, downloadVideo);
    }

    @Override
    public void onSeriesClicked(String seriesTitle, String seriesPoster, List<DownloadVideo> episodes) {
      showEpisodeBottomSheet(seriesTitle, seriesPoster, episodes);
    }

    @Override
    public void onSeriesLongClicked(String seriesTitle, List<DownloadVideo> episodes) {
      showDeleteSeriesPopup(seriesTitle, episodes);
    }

    /**
     * Any open sheet is dismissed first, so only one exists and episodeSheetAdapter always belongs
     * to the visible one. The title falls back to "Episodes", the poster falls back to one taken
     * from the episodes, and the summary picks singular or plural: 1 gives "1 episode downloaded",
     * 3 gives "3 episodes downloaded".
     */
    private void showEpisodeBottomSheet(String seriesTitle, String seriesPoster, List<DownloadVideo> episodes) {
      if (episodes == null || episodes.isEmpty()) return;

      if (episodeBottomSheetDialog != null && episodeBottomSheetDialog.isShowing()) {
        episodeBottomSheetDialog.dismiss();
      }

      BottomSheetDialog dialog =
              new BottomSheetDialog(DownloadsViewActivity.this, R.style.AppBottomSheetDialogTheme);
      View sheetView =
              LayoutInflater.from(DownloadsViewActivity.this)
                      .inflate(R.layout.bottom_sheet_episode_list, null, false);

      ImageView seriesPosterIv = sheetView.findViewById(R.id.seriesPosterIv);
      TextView sheetTitleTv = sheetView.findViewById(R.id.sheetTitleTv);
      TextView sheetSummaryTv = sheetView.findViewById(R.id.sheetSummaryTv);
      ImageView closeIv = sheetView.findViewById(R.id.closeIv);
      RecyclerView episodeRv = sheetView.findViewById(R.id.episodeRv);

      String finalPoster = seriesPoster;
      if (!isValidText(finalPoster)) {
        finalPoster = getPosterFromEpisodes(episodes);
      }

      String finalSeriesTitle = isValidText(seriesTitle) ? seriesTitle : "Episodes";

      sheetTitleTv.setText(finalSeriesTitle);
      sheetSummaryTv.setText(episodes.size() + (episodes.size() == 1 ? " episode downloaded" : " episodes downloaded"));

      // no_img shows while the poster loads and stays if loading fails.
      Glide.with(DownloadsViewActivity.this)
              .load(finalPoster)
              .placeholder(R.drawable.no_img)
              .error(R.drawable.no_img)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(seriesPosterIv);

      // Kept in a field so the broadcast receiver can update the episode rows inside the sheet as
      // well.
      episodeSheetAdapter = DownloadsAdapter.forEpisodes(
              DownloadsViewActivity.this,
              episodes,
              DownloadsViewActivity.this
      );

      episodeRv.setLayoutManager(new LinearLayoutManager(DownloadsViewActivity.this));
      episodeRv.setAdapter(episodeSheetAdapter);
      episodeRv.setHasFixedSize(true);

      closeIv.setOnClickListener(v -> dialog.dismiss());

      dialog.setContentView(sheetView);
      // Runs however the sheet closes (close icon, swipe, back or a programmatic dismiss), so the
      // receiver stops updating a sheet that is gone.
      dialog.setOnDismissListener(d -> {
        episodeBottomSheetDialog = null;
        episodeSheetAdapter = null;
      });
      // Done on show: the container is made transparent so the layout's own background shows, its
      // height is fixed at 84% of the screen (2000 px gives 1680 px), and it opens fully expanded.
      // Skipping the collapsed state means a downward drag closes it instead of half-collapsing
      // it.
      dialog.setOnShowListener(dialogInterface -> {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheet != null) {
          bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
          int screenHeight = getResources().getDisplayMetrics().heightPixels;
          int sheetHeight = (int) (screenHeight * 0.84f);

          ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
          params.height = sheetHeight;
          bottomSheet.setLayoutParams(params);

          BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
          behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          behavior.setSkipCollapsed(true);
        }
      });

      // Stored before show so a later sheet or a deletion can dismiss it.
      episodeBottomSheetDialog = dialog;
      dialog.show();
    }

    /**
     * Within each episode a usable series poster wins over the cover, and the first episode that
     * has either one decides the result. If none has one, the result is an empty string.
     */
    private String getPosterFromEpisodes(List<DownloadVideo> episodes) {
      if (episodes == null) return "";

      for (DownloadVideo item : episodes) {
        if (item == null) continue;

        if (isValidText(item.getSeriesPoster())) {
          return item.getSeriesPoster();
        }

        if (isValidText(item.getCover())) {
          return item.getCover();
        }
      }

      return "";
    }

    /**
     * Sums the sizes of episode files that exist on disk, skipping null items and null titles;
     * returns 0 for a null list.
     */
    private long getEpisodesTotalSize(List<DownloadVideo> episodes) {
      long totalBytes = 0;

      if (episodes == null) return totalBytes;

      for (DownloadVideo item : episodes) {
        if (item == null || item.getTitle() == null) continue;

        File file = new File(Constant.getFilePath(DownloadsViewActivity.this, item.getTitle()));
        if (file.exists()) {
          totalBytes += file.length();
        }
      }

      return totalBytes;
    }

	    /**
	     * The prompt shows the episode title or file title from getDisplayTitle; only the yes
	     * button deletes.
	     */
	    private void showDeletePopup(int position, DownloadVideo downloadVideo) {
	        if (downloadVideo == null) return;

	        AlertDialog.Builder builder =
	            new AlertDialog.Builder(
	                DownloadsViewActivity.this, R.style.AppTheme_Dark_Dialog);
	        builder.setTitle(getDisplayTitle(downloadVideo));
	        builder.setIcon(R.drawable.round_delete_24);
	        builder.setMessage("Are you sure? want to delete.");
	        builder.setCancelable(true)
	            .setPositiveButton(
	                R.string.yes, (dialog, id) -> deleteMovie(position, downloadVideo))
	            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());

        AlertDialog alert = builder.create();
        alert.show();
    }

	    /**
	     * A blank or placeholder series title is shown as "Series"; yes deletes every episode in
	     * the list passed in.
	     */
	    private void showDeleteSeriesPopup(String seriesTitle, List<DownloadVideo> episodes) {
	        if (episodes == null || episodes.isEmpty()) return;

	        AlertDialog.Builder builder =
	            new AlertDialog.Builder(
	                DownloadsViewActivity.this, R.style.AppTheme_Dark_Dialog);
	        builder.setTitle(isValidText(seriesTitle) ? seriesTitle : "Series");
	        builder.setIcon(R.drawable.round_delete_24);
	        builder.setMessage("Delete all downloaded episodes?");
	        builder.setCancelable(true)
	            .setPositiveButton(
	                R.string.yes, (dialog, id) -> deleteSeriesDownloads(episodes))
	            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());

	        AlertDialog alert = builder.create();
	        alert.show();
	    }

	    /**
	     * Removes the database row by movie id, the pending-download entry and the file at the
	     * path built from the title, in that order.
	     */
	    private void deleteMovie(int position, DownloadVideo downloadVideo) {
	        if (downloadVideo == null) return;

        DatabaseClass.getDatabase(DownloadsViewActivity.this)
                .getDao()
                .deleteVideo(downloadVideo.getMovieId());

	        PendingDownloadStore.clear(DownloadsViewActivity.this, downloadVideo.getMovieId());
	        String filePath = Constant.getFilePath(DownloadsViewActivity.this, downloadVideo.getTitle());

        File file = new File(filePath);
        if (file.exists()) {
            Constant.deleteFile(file);
        }

        // The sheet's episode list was captured when it opened and bindDownloadList does not
        // refresh it, so the sheet is closed rather than left showing a deleted item.
        if (episodeBottomSheetDialog != null && episodeBottomSheetDialog.isShowing()) {
          episodeBottomSheetDialog.dismiss();
        }

        bindDownloadList();

        if (adapter != null && adapter.getItemCount() > 0) {
            // Scrolls to the row above the deleted one, clamped at 0: deleting position 5 shows 4,
            // deleting position 0 shows 0.
            binding.downloadItemRv.scrollToPosition(Math.max(0, position - 1));
        }
    }

    /**
     * Applies the same three removals to each episode, skipping null items, then reloads the list
     * once at the end instead of after each episode.
     */
    private void deleteSeriesDownloads(List<DownloadVideo> episodes) {
      for (DownloadVideo item : episodes) {
        if (item == null) continue;

        DatabaseClass.getDatabase(DownloadsViewActivity.this)
            .getDao()
            .deleteVideo(item.getMovieId());

        PendingDownloadStore.clear(DownloadsViewActivity.this, item.getMovieId());

        String filePath = Constant.getFilePath(DownloadsViewActivity.this, item.getTitle());
        File file = new File(filePath);
        if (file.exists()) {
          Constant.deleteFile(file);
        }
      }

      if (episodeBottomSheetDialog != null && episodeBottomSheetDialog.isShowing()) {
        episodeBottomSheetDialog.dismiss();
      }

      bindDownloadList();
    }

    /**
     * Prefers the episode title, then the file title, then "Download"; a null item gives an empty
     * string.
     */
    private String getDisplayTitle(DownloadVideo item) {
        if (item == null) return "";

        if (isValidText(item.getEpisodeTitle())) return item.getEpisodeTitle();
        if (isValidText(item.getTitle())) return item.getTitle();

        return "Download";
    }

    /**
     * Divides by 1024 while the value is at least 1024, stopping at GB. Bytes and values of 10 or
     * more are printed as whole numbers, and anything else gets one decimal: 512 gives "512 B",
     * 1536 gives "1.5 KB", 15,728,640 gives "15 MB". Zero or negative input gives "0 MB".
     * Locale.US keeps a dot as the decimal mark on every device locale.
     */
    private String formatBytes(long bytes) {
        if (bytes <= 0) return "0 MB";

        double value = bytes;
        String[] units = new String[]{"B", "KB", "MB", "GB"};
        int unitIndex = 0;

        while (value >= 1024 && unitIndex < units.length - 1) {
            value /= 1024d;
            unitIndex++;
        }

        if (unitIndex == 0 || value >= 10) {
            return String.format(Locale.US, "%.0f %s", value, units[unitIndex]);
        }

        return String.format(Locale.US, "%.1f %s", value, units[unitIndex]);
    }

    /**
     * Rejects null, blank text and the placeholders "N/A" and "null" in any letter case after
     * trimming, so "  Null " counts as missing.
     */
    private boolean isValidText(String value) {
      return value != null
          && !value.trim().isEmpty()
          && !value.trim().equalsIgnoreCase("N/A")
          && !value.trim().equalsIgnoreCase("null");
    }
}
