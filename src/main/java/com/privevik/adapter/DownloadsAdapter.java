/*
 * Shows downloaded videos in a RecyclerView, either as a mixed list where each series collapses
 * into one header row, or as a flat list of episodes. buildDisplayItems runs only from the
 * constructors and turns allDownloads into displayItems, one entry per row. onBindViewHolder then
 * picks a bind method by row type. The status shown on each row comes from one in-flight download,
 * set through updateDownloadStatus, when its title matches the row; otherwise it comes from the
 * row's stored download status and whether its file exists on disk. Taps and long presses are
 * forwarded to the ItemClicked callback.
 */
package com.privevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.database.DownloadVideo;
import com.privevik.utils.Constant;
import com.privevik.utils.WatchProgressHelper;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    /**
     * Row callbacks receive the binding adapter position, which indexes displayItems rather than
     * allDownloads. Series callbacks receive the group's own episode list.
     */
    public interface ItemClicked {
        void onItemClicked(int pos, DownloadVideo downloadVideo);
        void onItemLongClicked(int pos, DownloadVideo downloadVideo);

        void onSeriesClicked(String seriesTitle, String coverUrl, List<DownloadVideo> episodes);
        void onSeriesLongClicked(String seriesTitle, List<DownloadVideo> episodes);
    }

    /**
     * TYPE_EPISODE selects the episode layout; movie and series-header rows share item_downloads.
     */
    private static final int TYPE_MOVIE = 1;
    private static final int TYPE_SERIES_HEADER = 2;
    private static final int TYPE_EPISODE = 3;

    private final Context context;
    /**
     * Kept by reference. displayItems is built from it only in the constructors, so later changes
     * to this list do not change the rows.
     */
    private final List<DownloadVideo> allDownloads;
    private final ArrayList<DisplayItem> displayItems = new ArrayList<>();
    private final ItemClicked itemClicked;
    /**
     * True only through forEpisodes, which skips series grouping entirely.
     */
    private final boolean episodeOnlyMode;

    // Download progress tracking
    private String downloadingStatus = "";
    /**
     * Describes a single active download. A row uses these values only when isDownloadingThis
     * matches its title exactly, so an empty title matches no row.
     */
    private int downloadingProgress = 0;
    private String downloadingTitle = "";

    public DownloadsAdapter(Context context, List<DownloadVideo> downloadVideos, ItemClicked itemClicked) {
        this.context = context;
        // A null list becomes an empty one, so buildDisplayItems can loop without a null check.
        this.allDownloads = downloadVideos == null ? new ArrayList<>() : downloadVideos;
        this.itemClicked = itemClicked;
        this.episodeOnlyMode = false;
        buildDisplayItems();
    }

    private DownloadsAdapter(Context context,
                             List<DownloadVideo> episodes,
                             ItemClicked itemClicked,
                             boolean episodeOnlyMode) {
        this.context = context;
        this.allDownloads = episodes == null ? new ArrayList<>() : episodes;
        this.itemClicked = itemClicked;
        this.episodeOnlyMode = episodeOnlyMode;
        buildDisplayItems();
    }

    /**
     * Every non-null entry becomes an episode row, in list order, with no header rows.
     */
    public static DownloadsAdapter forEpisodes(Context context,
                                               List<DownloadVideo> episodes,
                                               ItemClicked itemClicked) {
        return new DownloadsAdapter(context, episodes, itemClicked, true);
    }

    /**
     * Two passes. Example input: movie A, episode E1 with series id 7, movie B, episode E2 with
     * series id 7. The first pass yields A, group id_7, B. The second pass yields the rows movie
     * A, header id_7 with two episodes, movie B. A group's row sits where its first episode
     * appeared.
     */
    private void buildDisplayItems() {
        displayItems.clear();

        if (episodeOnlyMode) {
            for (DownloadVideo video : allDownloads) {
                if (video == null) continue;

                DisplayItem item = new DisplayItem();
                item.type = TYPE_EPISODE;
                item.video = video;
                displayItems.add(item);
            }
            return;
        }

        // LinkedHashMap finds an existing group by key, while tempItems keeps movies and groups in
        // first-seen order.
        LinkedHashMap<String, SeriesGroup> seriesMap = new LinkedHashMap<>();
        ArrayList<Object> tempItems = new ArrayList<>();

        for (DownloadVideo video : allDownloads) {
            if (video == null) continue;

            if (isSeries(video)) {
                String key = getSeriesKey(video);

                SeriesGroup group = seriesMap.get(key);
                // The first episode seen sets the group's title and cover; series titles and
                // posters on later episodes are ignored.
                if (group == null) {
                    group = new SeriesGroup();
                    group.key = key;
                    group.seriesTitle = isValidText(video.getSeriesTitle())
                            ? video.getSeriesTitle()
                            : video.getTitle();
                    group.cover = isValidText(video.getSeriesPoster())
                            ? video.getSeriesPoster()
                            : video.getCover();
                    seriesMap.put(key, group);
                    tempItems.add(group);
                }

                // This list is the one later passed to onSeriesClicked and onSeriesLongClicked.
                group.episodes.add(video);
            } else {
                DisplayItem item = new DisplayItem();
                item.type = TYPE_MOVIE;
                item.video = video;
                tempItems.add(item);
            }
        }

        // Episodes inside a group never become rows in this mode; only the header row represents
        // them.
        for (Object object : tempItems) {
            if (object instanceof DisplayItem) {
                displayItems.add((DisplayItem) object);
            } else if (object instanceof SeriesGroup) {
                SeriesGroup group = (SeriesGroup) object;

                DisplayItem item = new DisplayItem();
                item.type = TYPE_SERIES_HEADER;
                item.group = group;
                displayItems.add(item);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return displayItems.get(position).type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_EPISODE, including unknown ones, uses item_downloads.
        int layoutRes = viewType == TYPE_EPISODE
                ? R.layout.item_download_episode
                : R.layout.item_downloads;

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Headers and episodes return early; every other type is bound as a movie.
        DisplayItem displayItem = displayItems.get(position);

        if (displayItem.type == TYPE_SERIES_HEADER) {
            bindSeriesHeader(holder, displayItem.group);
            return;
        }

        if (displayItem.type == TYPE_EPISODE) {
            bindEpisodeItem(holder, displayItem.video);
            return;
        }

        bindVideoItem(holder, displayItem.video);
    }

    /**
     * Sets the description from the episode count and the total size of episode files on disk, for
     * example "3 Episodes • 1.2 GB".
     */
    private void bindSeriesHeader(@NonNull ViewHolder holder, SeriesGroup group) {
        // Holders are recycled, so listeners, watch progress and the download indicator from the
        // previous row are cleared before binding.
        resetRow(holder);

        if (group == null) return;

        int count = group.episodes == null ? 0 : group.episodes.size();

        holder.titleTv.setText(isValidText(group.seriesTitle)
                ? group.seriesTitle
                : "Series");

        holder.descriptionTv.setText(
                getEpisodeCountText(count)
                        + " • "
                        + formatBytes(getSeriesSize(group.episodes))
        );

        holder.statusTv.setText("Tap to view episodes");
        holder.statusTv.setVisibility(View.VISIBLE);
        hideWatchProgress(holder);

        holder.coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Unlike episode rows, no rounded-corner transform is applied here.
        Glide.with(context)
                .load(group.cover)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.coverIv);

        holder.itemView.setOnClickListener(view -> {
            if (itemClicked != null) {
                itemClicked.onSeriesClicked(group.seriesTitle, group.cover, group.episodes);
            }
        });

        holder.itemView.setOnLongClickListener(view -> {
            if (itemClicked != null) {
                itemClicked.onSeriesLongClicked(group.seriesTitle, group.episodes);
            }
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });
    }

    private void bindEpisodeItem(@NonNull ViewHolder holder, DownloadVideo downloadVideo) {
        resetRow(holder);

        if (downloadVideo == null) return;

        holder.titleTv.setText(getDisplayTitle(downloadVideo));

        // The local file is found from the title through Constant.getFilePath. Its existence
        // decides the size text, the watch progress and the missing-file status.
        File file = new File(Constant.getFilePath(context, downloadVideo.getTitle()));

        String size = file.exists()
                ? formatBytes(file.length())
                : "";

        // A missing file gives an empty size and the "Episode" fallback. An existing empty file
        // gives "0 MB", because formatBytes returns that for zero.
        holder.descriptionTv.setText(
                isValidText(size)
                        ? size
                        : "Episode"
        );

        // This runs before the status branches. It may hide statusTv, but any branch below that
        // sets statusTv VISIBLE overrides that.
        bindWatchProgress(holder, downloadVideo, file.exists());

        // Show download status
        String downloadStatus = downloadVideo.getDownloadStatus();
        int downloadProgress = downloadVideo.getDownloadProgress();

        // The live download state takes priority over the stored status for the matching row.
        // Statuses are compared here ignoring case.
        if (isDownloadingThis(downloadVideo)) {
            // This episode is currently being downloaded
            if ("progress".equalsIgnoreCase(downloadingStatus)) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText("Downloading - " + downloadingProgress + "%");
                showDownloadProgress(holder, downloadingProgress);
            } else if ("complete".equalsIgnoreCase(downloadingStatus)) {
                // Only the text changes. statusTv stays visible from resetRow, because for this
                // row bindWatchProgress hides only the watch-progress views.
                holder.statusTv.setText("Ready to play");
            } else if ("error".equalsIgnoreCase(downloadingStatus)) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText("Try again");
            } else {
                holder.statusTv.setVisibility(View.GONE);
            }
        } else {
            // Show status from database
            if ("pending".equalsIgnoreCase(downloadStatus)) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText("Waiting to download");
            } else if ("downloading".equalsIgnoreCase(downloadStatus)) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText("Downloading - " + downloadProgress + "%");
                showDownloadProgress(holder, downloadProgress);
            } else if ("failed".equalsIgnoreCase(downloadStatus)) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText("File corrupted");
            } else if (file.exists()) {
                // File exists, no status text needed
                holder.statusTv.setVisibility(View.GONE);
            } else {
                // File is missing
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText("File corrupted");
            }
        }

        holder.coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Corners are rounded to 6dp, converted to pixels with the screen density.
        Glide.with(context)
                .load(downloadVideo.getCover())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .transform(new RoundedCorners(dpToPx(6)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.coverIv);

        holder.itemView.setOnClickListener(view -> {
            if (itemClicked != null) {
                // The position is read at click time, so it reflects any changes since binding.
                // NO_POSITION appears while the row is being removed or before layout, and the
                // click is then ignored.
                int realPosition = holder.getBindingAdapterPosition();
                if (realPosition != RecyclerView.NO_POSITION) {
                    itemClicked.onItemClicked(realPosition, downloadVideo);
                }
            }
        });

        holder.itemView.setOnLongClickListener(view -> {
            if (itemClicked != null) {
                int realPosition = holder.getBindingAdapterPosition();
                if (realPosition != RecyclerView.NO_POSITION) {
                    itemClicked.onItemLongClicked(realPosition, downloadVideo);
                }
            }
            return true;
        });
    }

    /**
     * Binds movie rows. It follows bindEpisodeItem, except that the live status uses a switch and
     * the stored status goes through setDefaultStatus.
     */
    private void bindVideoItem(@NonNull ViewHolder holder, DownloadVideo downloadVideo) {
        resetRow(holder);

        if (downloadVideo == null) return;

        holder.titleTv.setText(getDisplayTitle(downloadVideo));

        File file = new File(Constant.getFilePath(context, downloadVideo.getTitle()));

        String size = file.exists()
                ? formatBytes(file.length())
                : "";

        holder.descriptionTv.setText(
                isValidText(size)
                        ? size
                        : "Downloaded video"
        );

        bindWatchProgress(holder, downloadVideo, file.exists());

        // Show status only if relevant
        if (isDownloadingThis(downloadVideo)) {
            // downloadingStatus is never null, because updateDownloadStatus maps null to "". The
            // switch is therefore always reached on a real string, but it matches case exactly, so
            // "Progress" would fall to default.
            switch (downloadingStatus) {
                case "progress":
                    holder.statusTv.setVisibility(View.VISIBLE);
                    holder.statusTv.setText("Downloading - " + downloadingProgress + "%");
                    showDownloadProgress(holder, downloadingProgress);
                    break;
                // Text only. Visibility stays as resetRow left it, because bindWatchProgress does
                // not touch statusTv for the downloading row.
                case "complete":
                    holder.statusTv.setText("Ready to play");
                    break;
                case "error":
                    holder.statusTv.setText("Try again");
                    holder.statusTv.setVisibility(View.VISIBLE);
                    break;
                // An unrecognised live status, including "", falls back to the stored download
                // status.
                default:
                    // Default status based on download status
                    setDefaultStatus(holder, downloadVideo);
                    break;
            }
        } else {
            // Default status based on download status
            setDefaultStatus(holder, downloadVideo);
        }

        holder.coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(context)
                .load(downloadVideo.getCover())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.coverIv);

        holder.itemView.setOnClickListener(view -> {
            if (itemClicked != null) {
                int realPosition = holder.getBindingAdapterPosition();
                if (realPosition != RecyclerView.NO_POSITION) {
                    itemClicked.onItemClicked(realPosition, downloadVideo);
                }
            }
        });

        holder.itemView.setOnLongClickListener(view -> {
            if (itemClicked != null) {
                int realPosition = holder.getBindingAdapterPosition();
                if (realPosition != RecyclerView.NO_POSITION) {
                    itemClicked.onItemLongClicked(realPosition, downloadVideo);
                }
            }
            return true;
        });
    }

    private void resetRow(@NonNull ViewHolder holder) {
        // All three texts are made visible again, because previous bindings may have hidden
        // statusTv.
        holder.titleTv.setVisibility(View.VISIBLE);
        holder.descriptionTv.setVisibility(View.VISIBLE);
        holder.statusTv.setVisibility(View.VISIBLE);

        hideWatchProgress(holder);
        
        // Hide download progress indicator initially
        if (holder.downloadProgressIndicator != null) {
            // Zeroing the progress stops a recycled row from briefly showing another row's
            // percentage.
            holder.downloadProgressIndicator.setVisibility(View.GONE);
            holder.downloadProgressIndicator.setProgress(0);
        }

        // Listeners are removed so that an early return on null data leaves a row that does not
        // respond to taps.
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);
    }

    private void showDownloadProgress(@NonNull ViewHolder holder, int progress) {
        // The indicator may be absent from a layout, and then this does nothing. The progress is
        // passed through unclamped.
        if (holder.downloadProgressIndicator == null) return;

        holder.downloadProgressIndicator.setVisibility(View.VISIBLE);
        holder.downloadProgressIndicator.setProgress(progress);
    }

    /**
     * WatchProgressHelper turns full length and play position (in milliseconds) into a percent and
     * remaining-time text. Nothing is shown for missing files, for the row being downloaded, or
     * when shouldShow is false.
     */
    private void bindWatchProgress(@NonNull ViewHolder holder, DownloadVideo downloadVideo, boolean fileExists) {
        if (holder == null || downloadVideo == null) {
            return;
        }

        // Don't show watch progress if the file is missing or still downloading
        if (!fileExists || isDownloadingThis(downloadVideo)) {
            hideWatchProgress(holder);
            return;
        }

        WatchProgressHelper.WatchProgress progress = WatchProgressHelper.buildFromMillis(
                downloadVideo.getFullLength(),
                downloadVideo.getPlayPosition()
        );

        if (!progress.shouldShow()) {
            hideWatchProgress(holder);
            return;
        }

        if (holder.watchProgressLayout != null) {
            holder.watchProgressLayout.setVisibility(View.VISIBLE);
            // statusTv is hidden only when the layout exists, so the watch text replaces the
            // status line instead of sitting next to it.
            holder.statusTv.setVisibility(View.GONE);
        }

        if (holder.watchProgressBar != null) {
            // A maximum of 100 lets progress.percent be used directly as the bar value.
            holder.watchProgressBar.setMax(100);
            holder.watchProgressBar.setProgress(progress.percent);
        }

        if (holder.watchProgressTextTv != null) {
            holder.watchProgressTextTv.setText(progress.remainingText + " remaining");
        }
    }

    private void hideWatchProgress(@NonNull ViewHolder holder) {
        if (holder == null) {
            return;
        }

        if (holder.watchProgressLayout != null) {
            holder.watchProgressLayout.setVisibility(View.GONE);
        }

        if (holder.watchProgressBar != null) {
            holder.watchProgressBar.setProgress(0);
        }

        if (holder.watchProgressTextTv != null) {
            holder.watchProgressTextTv.setText("");
        }
    }

    private void setDefaultStatus(ViewHolder holder, DownloadVideo downloadVideo) {
        // Unlike episode rows, "failed" is not handled here. A failed entry whose file exists
        // shows "Ready to play".
        String downloadStatus = downloadVideo.getDownloadStatus();
        int downloadProgress = downloadVideo.getDownloadProgress();
        
        if ("pending".equalsIgnoreCase(downloadStatus)) {
            holder.statusTv.setText("Waiting to download");
            holder.statusTv.setVisibility(View.VISIBLE);
        } else if ("downloading".equalsIgnoreCase(downloadStatus)) {
            holder.statusTv.setText("Downloading - " + downloadProgress + "%");
            holder.statusTv.setVisibility(View.VISIBLE);
            showDownloadProgress(holder, downloadProgress);
        } else {
            File file = new File(Constant.getFilePath(context, downloadVideo.getTitle()));
            // The "completed" branch and the plain file-exists branch give the same text. Neither
            // changes visibility, so watch progress may already have hidden statusTv.
            if ("completed".equalsIgnoreCase(downloadStatus) && file.exists()) {
                holder.statusTv.setText("Ready to play");
            } else if (file.exists()) {
                holder.statusTv.setText("Ready to play");
            } else {
                holder.statusTv.setText("File corrupted");
                holder.statusTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isDownloadingThis(DownloadVideo downloadVideo) {
        // Titles are compared case-sensitively. Blank, "N/A" or "null" titles never match, so a
        // cleared download matches no row.
        return downloadVideo != null
                && isValidText(downloadingTitle)
                && isValidText(downloadVideo.getTitle())
                && downloadingTitle.equals(downloadVideo.getTitle());
    }

    private String getDisplayTitle(DownloadVideo downloadVideo) {
        if (downloadVideo == null) {
            return "Untitled";
        }

        // Episode title is preferred; then the file title; "Untitled" only when both are
        // placeholders.
        if (isValidText(downloadVideo.getEpisodeTitle())) {
            return downloadVideo.getEpisodeTitle();
        }

        if (isValidText(downloadVideo.getTitle())) {
            return downloadVideo.getTitle();
        }

        return "Untitled";
    }

    private boolean isSeries(DownloadVideo downloadVideo) {
        // Any one signal makes the video a series: content type "series", a usable series id, or a
        // usable series title.
        return downloadVideo != null
                && ("series".equalsIgnoreCase(downloadVideo.getContentType())
                || isValidText(downloadVideo.getSeriesId())
                || isValidText(downloadVideo.getSeriesTitle()));
    }

    /**
     * The prefixes keep different key sources apart. A series id "Lost" gives "id_Lost", and a
     * series title "Lost" gives "title_Lost", so they form separate groups. The fallback groups
     * series-typed videos by their own title.
     */
    private String getSeriesKey(DownloadVideo downloadVideo) {
        if (isValidText(downloadVideo.getSeriesId())) {
            return "id_" + downloadVideo.getSeriesId();
        }

        if (isValidText(downloadVideo.getSeriesTitle())) {
            return "title_" + downloadVideo.getSeriesTitle();
        }

        return "fallback_" + downloadVideo.getTitle();
    }

    private long getSeriesSize(List<DownloadVideo> episodes) {
        long total = 0;

        if (episodes == null) {
            return 0;
        }

        for (DownloadVideo episode : episodes) {
            // Entries without a title are skipped because their file path cannot be built; missing
            // files add nothing.
            if (episode == null || episode.getTitle() == null) {
                continue;
            }

            File file = new File(Constant.getFilePath(context, episode.getTitle()));

            if (file.exists()) {
                total += file.length();
            }
        }

        return total;
    }

    private String getEpisodeCountText(int count) {
        // Zero and one both use the singular, giving "0 Episode" and "1 Episode".
        return count <= 1
                ? count + " Episode"
                : count + " Episodes";
    }

    /**
     * Divides by 1024 until below 1024 or at GB. For example, 1,572,864 bytes becomes 1536 KB,
     * then 1.5, giving "1.5 MB". 15,728,640 bytes gives "15 MB", and 500 bytes gives "500 B".
     * Sizes of 10 or more, and plain bytes, get no decimal. Zero or negative gives "0 MB", and
     * sizes past GB stay in GB.
     */
    private String formatBytes(long bytes) {
        if (bytes <= 0) {
            return "0 MB";
        }

        double size = bytes;
        String[] units = {"B", "KB", "MB", "GB"};

        int unitIndex = 0;

        while (size >= 1024 && unitIndex < units.length - 1) {
            size /= 1024;
            unitIndex++;
        }

        if (unitIndex == 0 || size >= 10) {
            // Locale.US keeps the decimal separator a dot whatever the device language is.
            return String.format(Locale.US, "%.0f %s", size, units[unitIndex]);
        }

        return String.format(Locale.US, "%.1f %s", size, units[unitIndex]);
    }

    /**
     * Null, blank, "N/A" and "null" all count as missing, in any case and with surrounding
     * whitespace ignored.
     */
    private boolean isValidText(String value) {
        return value != null
                && !value.trim().isEmpty()
                && !value.trim().equalsIgnoreCase("N/A")
                && !value.trim().equalsIgnoreCase("null");
    }

    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest. For example, 6dp at density 2.75 gives
        // 16.5 + 0.5 = 17px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    // Method to update download progress
    public void updateDownloadStatus(String status, String title, int progress) {
        // Nulls become "" so the switch in bindVideoItem and isDownloadingThis stay well defined.
        // notifyDataSetChanged rebinds every row without rebuilding displayItems.
        this.downloadingStatus = status == null ? "" : status;
        this.downloadingProgress = progress;
        this.downloadingTitle = title == null ? "" : title;

        notifyDataSetChanged();
    }

    /**
     * Both layouts are looked up with the same ids. Watch-progress views and the download
     * indicator may be null and are null-checked, while cover, title, description and status are
     * used directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverIv;
        TextView titleTv;
        TextView descriptionTv;
        TextView statusTv;

        View watchProgressLayout;
        ProgressBar watchProgressBar;
        TextView watchProgressTextTv;
        
        // Circular progress indicator for download progress
        CircularProgressIndicator downloadProgressIndicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            coverIv = itemView.findViewById(R.id.coverIv);
            titleTv = itemView.findViewById(R.id.titleTv);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            statusTv = itemView.findViewById(R.id.statusTv);

            watchProgressLayout = itemView.findViewById(R.id.watchProgressLayout);
            watchProgressBar = itemView.findViewById(R.id.watchProgressBar);
            watchProgressTextTv = itemView.findViewById(R.id.watchProgressTextTv);
            
            // Initialize circular progress indicator
            downloadProgressIndicator = itemView.findViewById(R.id.downloadProgressIndicator);
        }
    }

    /**
     * Holds one series: the key it was grouped under, the title and cover from its first episode,
     * and its episodes in encounter order.
     */
    private static class SeriesGroup {

        String key;
        String seriesTitle;
        String cover;
        ArrayList<DownloadVideo> episodes = new ArrayList<>();
    }

    /**
     * video is set for movie and episode rows, and group only for series-header rows.
     */
    private static class DisplayItem {

        int type;
        DownloadVideo video;
        SeriesGroup group;
    }
}
