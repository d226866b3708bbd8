/*
 * Shows a list of episodes as rows with title, runtime, rating, poster, watch progress, plot and a
 * download control. Each bind resets the recycled row, then runs one bind step per part. The
 * static parsers turn runtime and play-position strings in mixed formats into seconds. Download
 * appearance comes from one status, title and progress set pushed in through updateDownloadStatus,
 * which redraws every row; when no status matches, the row checks for the episode's file on disk
 * instead. Taps go to the ItemClicked listener.
 */
package com.privevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.database.DatabaseClass;
import com.privevik.database.DownloadVideo;
import com.privevik.models.EpisodeInfo;
import com.privevik.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<EpisodeInfo> episodeDetailsArrayList;
    private final ItemClicked itemClicked;
    /**
     * Series title put in front of every built file title; the constructor turns null into an
     * empty string, so built titles never contain the text null.
     */
    private final String title;

    /**
     * These three fields hold the single download reported most recently through
     * updateDownloadStatus; every row compares its titles against downloadingTitle, so only
     * matching rows show this status.
     */
    private String downloadingStatus = "";
    private int downloadingProgress = 0;
    private String downloadingTitle = "";

    /**
     * Callbacks for row taps; the download callback also receives the file title built from the
     * series title and the one-based episode number.
     */
    public interface ItemClicked {
        void onItemClicked(int position, EpisodeInfo episodeDetails);

        void onItemDownloadClicked(int position, EpisodeInfo episodeDetails, String title);
    }

    public EpisodeAdapter(Context context, ArrayList<EpisodeInfo> episodeDetailsArrayList, ItemClicked itemClicked, String title) {
        this.context = context;
        this.episodeDetailsArrayList = episodeDetailsArrayList;
        this.itemClicked = itemClicked;
        this.title = (title == null) ? "" : title;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EpisodeInfo episodeDetails = episodeDetailsArrayList.get(position);

        String fileTitle = buildEpisodeFileTitle(position);
        // The legacy form appends the zero-based position and then the digit 1: position 0 gives
        // "Ep 01" and position 10 gives "Ep 101", where the current form gives "Ep 1" and "Ep 11".
        String oldTitle = buildLegacyEpisodeFileTitle(position);

        // Rows are recycled, so every view the bind steps touch is first set back to a default;
        // otherwise a rating, progress bar or hidden download box from the episode bound before
        // could remain.
        resetViews(holder);

        bindTitle(holder, episodeDetails, position);
        bindRuntime(holder, episodeDetails);
        bindRating(holder, episodeDetails);
        bindPoster(holder, episodeDetails);
        bindWatchProgress(holder, episodeDetails);
        bindOverview(holder, episodeDetails);
        // The download state is matched against the title the episode's download is stored under
        // and the legacy file title, while the click handler receives the title built from the
        // series title and position.
        DownloadVideo download = DatabaseClass.getDatabase(context).getDao().getDownloadVideoByMovieId(episodeDetails.getEpisodeid());
        bindDownloadState(holder, download == null ? null : download.getTitle(), oldTitle);
        bindClickEvents(holder, position, episodeDetails, fileTitle);
    }

    private void resetViews(ViewHolder holder) {
        holder.ratingIv.setVisibility(View.VISIBLE);
        holder.rating_text.setVisibility(View.VISIBLE);

        if (holder.ratingContainer != null) {
            holder.ratingContainer.setVisibility(View.VISIBLE);
        }

        holder.runtime_text.setVisibility(View.GONE);
        holder.runtime_text.setText("");

        holder.overview_text.setVisibility(View.VISIBLE);
        holder.downloadBox.setVisibility(View.VISIBLE);
        holder.downloadEpIv.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressTv.setVisibility(View.GONE);

        holder.progressBar.setIndeterminate(false);
        holder.progressBar.setMax(100);
        holder.progressBar.setProgress(0);
        holder.progressTv.setText("0%");

        holder.watchedProgressLayout.setVisibility(View.GONE);
        holder.watchedProgressBar.setMax(100);
        holder.watchedProgressBar.setProgress(0);
        holder.watchedTimeTv.setText("");
    }

    private void bindTitle(ViewHolder holder, EpisodeInfo episodeDetails, int position) {
        String episodeTitle = episodeDetails.getTitle();

        if (isValidText(episodeTitle)) {
            holder.name_text.setText(episodeTitle);
        } else {
            // The fallback uses the one-based position, so the first row reads "Episode 1".
            holder.name_text.setText("Episode " + (position + 1));
        }
    }

    private void bindRuntime(ViewHolder holder, EpisodeInfo episodeDetails) {
        if (episodeDetails == null) {
            holder.runtime_text.setVisibility(View.GONE);
            return;
        }

        String runtime = episodeDetails.getRuntime();

        // isValidText also rejects "N/A" and "null", so those runtimes hide the label instead of
        // showing the placeholder text.
        if (isValidText(runtime)) {
            holder.runtime_text.setText(formatRuntimeForDisplay(runtime));
            holder.runtime_text.setVisibility(View.VISIBLE);
        } else {
            holder.runtime_text.setVisibility(View.GONE);
        }
    }

    private String formatRuntimeForDisplay(String rawRuntime) {
        if (!isValidText(rawRuntime)) {
            return "";
        }

        // Parsed seconds are reformatted for display; a string that parses to zero, such as
        // "unknown", is shown trimmed as it came.
        long seconds = parseRuntimeToSeconds(rawRuntime);

        if (seconds > 0) {
            return formatRuntime(seconds);
        }

        return rawRuntime.trim();
    }

    /**
     * Drops the smaller unit once hours or minutes are present: 4800 gives "1h 20m", 3630 gives
     * "1h", 762 gives "12 min", and seconds appear only under a minute, so 42 gives "42s".
     */
    private String formatRuntime(long seconds) {
        if (seconds <= 0) {
            return "";
        }

        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;

        if (hours > 0 && minutes > 0) {
            return hours + "h " + minutes + "m";
        } else if (hours > 0) {
            return hours + "h";
        } else if (minutes > 0) {
            return minutes + " min";
        } else {
            return secs + "s";
        }
    }

    private void bindRating(ViewHolder holder, EpisodeInfo episodeDetails) {
        String imdbRating = episodeDetails.getImdbrating();

        if (isValidText(imdbRating)) {
            holder.rating_text.setText(imdbRating);
            holder.ratingIv.setVisibility(View.VISIBLE);
            holder.rating_text.setVisibility(View.VISIBLE);

            // The container's visibility follows the label, so a missing rating takes no room in
            // the row.
            if (holder.ratingContainer != null) {
                holder.ratingContainer.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ratingIv.setVisibility(View.GONE);
            holder.rating_text.setVisibility(View.GONE);

            if (holder.ratingContainer != null) {
                holder.ratingContainer.setVisibility(View.GONE);
            }
        }
    }

    private void bindPoster(ViewHolder holder, EpisodeInfo episodeDetails) {
        // Glide loads the poster into the image view with 12-pixel rounded corners; the
        // placeholder shows while loading and when the load fails.
        Glide.with(context)
                .load(episodeDetails.getPoster())
                .transform(new RoundedCorners(12))
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.still_image);
    }

    private void bindWatchProgress(ViewHolder holder, EpisodeInfo episodeDetails) {
        if (episodeDetails == null) {
            holder.watchedProgressLayout.setVisibility(View.GONE);
            return;
        }

        String playPosition = episodeDetails.getPlayposition();
        String runtime = episodeDetails.getRuntime();

        // A percent of zero or less means nothing was watched or the position could not be used,
        // and the whole watched bar is hidden.
        int percent = calculateWatchProgressPercent(playPosition, runtime);

        if (percent <= 0) {
            holder.watchedProgressLayout.setVisibility(View.GONE);
            return;
        }

        long totalSeconds = parseRuntimeToSeconds(runtime);
        long watchedSeconds = getWatchedSeconds(playPosition, totalSeconds);

        holder.watchedProgressLayout.setVisibility(View.VISIBLE);
        holder.watchedProgressBar.setMax(100);
        holder.watchedProgressBar.setProgress(percent);

        // At 98% or more the episode counts as finished; below that the elapsed time is shown,
        // e.g. 1350 seconds as "22m Watched". The bare percentage appears only when no seconds
        // could be derived, which happens when there is no runtime and the position is at most
        // 100.
        if (percent >= 98) {
            holder.watchedTimeTv.setText("Watched");
        } else if (watchedSeconds > 0) {
            holder.watchedTimeTv.setText(formatDuration(watchedSeconds) + " Watched");
        } else {
            holder.watchedTimeTv.setText("Watched " + percent + "%");
        }
    }

    /**
     * Gives the percent of the runtime watched, from 1 to 100, or 0 to hide the bar. For runtime
     * "45", parsed as 2700 seconds, position 1350 gives round(135000 / 2700) = 50. Position 5
     * gives 0.19, which rounds to 0 and is clamped to 1, so any positive watch shows. A position
     * past the runtime is clamped to 100.
     */
    private int calculateWatchProgressPercent(String playPosition, String runtime) {
        long position = parseNumberToLong(playPosition);

        if (position <= 0) {
            return 0;
        }

        long totalDuration = parseRuntimeToSeconds(runtime);

        if (totalDuration > 0) {
            long visibleWatchedSeconds = getWatchedSeconds(playPosition, totalDuration);

            if (visibleWatchedSeconds <= 0) {
                return 0;
            }

            int percent = (int) Math.round((visibleWatchedSeconds * 100.0) / totalDuration);
            return clamp(percent, 1, 100);
        }

        // Without a runtime, a position up to 100 is taken as a percentage.
        if (position <= 100) {
            return clamp((int) position, 1, 100);
        }

        // A position above 100 with no runtime cannot be turned into a percentage, so no progress
        // is shown.
        return 0;
    }

    /**
     * Returns the watched time in seconds.
     * With a known runtime, a position more than ten times the runtime
     * is taken as milliseconds and converted to seconds.
     */
    private long getWatchedSeconds(String playPosition, long totalDurationSeconds) {
        long position = parseNumberToLong(playPosition);

        if (position <= 0) {
            return 0;
        }

        // Example: with a runtime of 2700 seconds, position 1,350,000 exceeds 27,000, so it is
        // read as milliseconds and gives 1350 seconds; position 1350 stays 1350 seconds.
        if (totalDurationSeconds > 0 && position > totalDurationSeconds * 10) {
            return position / 1000;
        }

        // Without a runtime, positions up to 100 give 0 because the caller reads them as
        // percentages; larger positions are taken as seconds.
        if (totalDurationSeconds > 0 || position > 100) {
            return position;
        }

        return 0;
    }

    private void bindOverview(ViewHolder holder, EpisodeInfo episodeDetails) {
        String plot = episodeDetails.getPlot();

        if (isValidText(plot)) {
            holder.overview_text.setText(plot);
            holder.overview_text.setVisibility(View.VISIBLE);
        } else {
            holder.overview_text.setVisibility(View.GONE);
        }
    }

    /**
     * storedTitle is null when the episode has no download record; sameText never matches null, so
     * such rows depend on oldTitle alone.
     */
    private void bindDownloadState(ViewHolder holder, String storedTitle, String oldTitle) {
        // A status reported for this episode takes precedence over the file check.
        if ((sameText(storedTitle, downloadingTitle) || sameText(oldTitle, downloadingTitle))
                && ("start".equalsIgnoreCase(downloadingStatus)
                || "progress".equalsIgnoreCase(downloadingStatus))) {

            // The progress was already clamped in updateDownloadStatus; clamping it again keeps
            // the bar and label within 0 to 100 here too.
            int progress = Math.max(0, Math.min(downloadingProgress, 100));

            holder.downloadBox.setVisibility(View.VISIBLE);
            holder.downloadEpIv.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressTv.setVisibility(View.VISIBLE);

            holder.progressBar.setMax(100);
            holder.progressBar.setProgress(progress);
            holder.progressTv.setText(progress + "%");
            return;
        }

        // Complete hides the control from the status alone, without checking the file on disk.
        if ((sameText(storedTitle, downloadingTitle) || sameText(oldTitle, downloadingTitle))
                && "complete".equalsIgnoreCase(downloadingStatus)) {
            hideDownloadArea(holder);
            return;
        }

        // Error and both spellings of cancel bring back the download icon, so it can be tapped
        // again.
        if ((sameText(storedTitle, downloadingTitle) || sameText(oldTitle, downloadingTitle))
                && ("error".equalsIgnoreCase(downloadingStatus)
                || "cancel".equalsIgnoreCase(downloadingStatus)
                || "cancelled".equalsIgnoreCase(downloadingStatus))) {
            showDownloadIcon(holder);
            return;
        }

        // When no reported status matches, a non-empty file on disk under either title counts as
        // downloaded.
        boolean isDownloaded = isFileExists(storedTitle) || isFileExists(oldTitle);

        if (isDownloaded) {
            hideDownloadArea(holder);
        } else {
            showDownloadIcon(holder);
        }
    }

    private void hideDownloadArea(ViewHolder holder) {
        // INVISIBLE rather than GONE keeps the box's space in the layout, so the row's other views
        // stay in place when the control disappears.
        holder.downloadBox.setVisibility(View.INVISIBLE);
        holder.downloadEpIv.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressTv.setVisibility(View.GONE);
    }

    private void showDownloadIcon(ViewHolder holder) {
        holder.downloadBox.setVisibility(View.VISIBLE);
        holder.downloadEpIv.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressTv.setVisibility(View.GONE);
        // Resets the bar and label so a later progress display starts from zero rather than the
        // last value shown.
        holder.progressBar.setProgress(0);
        holder.progressTv.setText("0%");
    }

    private void bindClickEvents(ViewHolder holder, int position, EpisodeInfo episodeDetails, String fileTitle) {
        // The lambdas capture the position and episode of this bind; one listener opens the
        // episode from both the whole row and the poster.
        View.OnClickListener openListener = view -> {
            if (itemClicked != null) {
                itemClicked.onItemClicked(position, episodeDetails);
            }
        };

        holder.itemView.setOnClickListener(openListener);
        holder.still_image.setOnClickListener(openListener);

        // Only the download icon fires the download callback, and that icon is hidden while
        // progress shows and once the episode counts as downloaded.
        holder.downloadEpIv.setOnClickListener(view -> {
            if (itemClicked != null) {
                itemClicked.onItemDownloadClicked(position, episodeDetails, fileTitle);
            }
        });
    }

    private String buildEpisodeFileTitle(int position) {
        // Example: series title "Show" at position 0 gives "ShowEp 1"; no separator is put between
        // the series title and "Ep".
        return title + "Ep " + (position + 1);
    }

    private String buildLegacyEpisodeFileTitle(int position) {
        return title + "Ep " + position + "1";
    }

    private boolean isFileExists(String fileTitle) {
        try {
            if (!isValidText(fileTitle)) {
                return false;
            }

            // The path comes from Constant.getFilePath for the given title; a zero-length file
            // counts as missing, as does any exception from the path lookup or the file checks.
            File file = new File(Constant.getFilePath(context, fileTitle));

            return file.exists() && file.length() > 0;
        } catch (Exception ignored) {
            // any error means the file is treated as missing
        }

        return false;
    }

    /**
     * Converts a runtime string to seconds and returns 0 when nothing usable is found. Colon forms
     * are tried first, then h, m and s units, and finally a bare number read as minutes.
     */
    public static long parseRuntimeToSeconds(String rawRuntime) {
        if (!isValidText(rawRuntime)) {
            return 0;
        }

        String text = rawRuntime.trim().toLowerCase(Locale.US);

        // Example: 12:42 or 01:12:42
        if (text.contains(":")) {
            String[] parts = text.split(":");

            try {
                if (parts.length == 3) {
                    long hours = Long.parseLong(parts[0].trim());
                    long minutes = Long.parseLong(parts[1].trim());
                    long seconds = Long.parseLong(parts[2].trim());
                    // Example: "01:12:42" gives 3600 + 720 + 42 = 4362.
                    return hours * 3600 + minutes * 60 + seconds;
                }

                if (parts.length == 2) {
                    long minutes = Long.parseLong(parts[0].trim());
                    long seconds = Long.parseLong(parts[1].trim());
                    // Example: "12:42" gives 720 + 42 = 762.
                    return minutes * 60 + seconds;
                }
            } catch (Exception ignored) {
                // unparsable parts fall through to the unit-based parsing below
            }
        }

        // Example: 1h 20m, 18m, 1 hr 5 min
        long totalSeconds = 0;

        // Each unit uses only its first match. For "1 hr 5 min" the hour pattern finds "1 h" and
        // the minute pattern finds "5 m", giving 3600 + 300 = 3900; "1h 20m" gives 4800.
        Matcher hourMatcher = Pattern.compile("(\\d+)\\s*h").matcher(text);
        if (hourMatcher.find()) {
            totalSeconds += parseNumberToLong(hourMatcher.group(1)) * 3600;
        }

        Matcher minuteMatcher = Pattern.compile("(\\d+)\\s*m").matcher(text);
        if (minuteMatcher.find()) {
            totalSeconds += parseNumberToLong(minuteMatcher.group(1)) * 60;
        }

        Matcher secondMatcher = Pattern.compile("(\\d+)\\s*s").matcher(text);
        if (secondMatcher.find()) {
            totalSeconds += parseNumberToLong(secondMatcher.group(1));
        }

        if (totalSeconds > 0) {
            return totalSeconds;
        }

        // A bare number is taken as minutes.
        Matcher numberMatcher = Pattern.compile("(\\d+)").matcher(text);
        // Example: "45" gives 2700. This step also catches colon strings that did not parse as two
        // or three numbers and takes their first number, so "1:2:3:4" gives 60.
        if (numberMatcher.find()) {
            return parseNumberToLong(numberMatcher.group(1)) * 60;
        }

        return 0;
    }

    /**
     * Parses through double so decimal text is accepted and truncated toward zero, e.g. "12.9"
     * gives 12; invalid or unparsable text gives 0.
     */
    public static long parseNumberToLong(String value) {
        if (!isValidText(value)) {
            return 0;
        }

        try {
            return (long) Double.parseDouble(value.trim());
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Unlike formatRuntime, this pads minutes to two digits after an hour count and shows no
     * seconds once a minute is reached: 4362 gives "1h 12m", 3605 gives "1h 00m", 762 gives "12m",
     * 42 gives "42s", and zero or less gives "0s".
     */
    public static String formatDuration(long seconds) {
        if (seconds <= 0) {
            return "0s";
        }

        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;

        if (hours > 0) {
            return String.format(Locale.US, "%dh %02dm", hours, minutes);
        }

        if (minutes > 0) {
            return minutes + "m";
        }

        return secs + "s";
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Treats null, blank, "N/A" and "null" (any case, after trimming) as missing, so these
     * placeholder strings are hidden or replaced rather than displayed.
     */
    private static boolean isValidText(String value) {
        return value != null
                && !value.trim().isEmpty()
                && !"N/A".equalsIgnoreCase(value.trim())
                && !"null".equalsIgnoreCase(value.trim());
    }

    /**
     * Compares case-insensitively after trimming; null on either side never matches, so an absent
     * stored title cannot match the reported download.
     */
    private boolean sameText(String first, String second) {
        if (first == null || second == null) {
            return false;
        }

        return first.trim().equalsIgnoreCase(second.trim());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return episodeDetailsArrayList == null ? 0 : episodeDetailsArrayList.size();
    }

    /**
     * A null status or title becomes empty, which matches none of the status words; progress is
     * clamped to 0 to 100, so 150 shows as 100. Every row is rebound, so onBindViewHolder repeats
     * its database lookup for each row it binds again.
     */
    public void updateDownloadStatus(String status, String title, int progress) {
        downloadingStatus = (status == null) ? "" : status;
        downloadingTitle = (title == null) ? "" : title;
        downloadingProgress = Math.max(0, Math.min(progress, 100));

        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once per inflated row and reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView still_image;
        private final TextView name_text;
        private final TextView runtime_text;
        private final TextView rating_text;
        private final TextView overview_text;
        private final ImageView ratingIv;
        private final ImageView downloadEpIv;
        private final TextView progressTv;
        private final ProgressBar progressBar;
        private final ConstraintLayout downloadBox;

        private final LinearLayout watchedProgressLayout;
        private final TextView watchedTimeTv;
        private final ProgressBar watchedProgressBar;

        private final View ratingContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            still_image = itemView.findViewById(R.id.still_image);
            name_text = itemView.findViewById(R.id.name_text);
            runtime_text = itemView.findViewById(R.id.runtime_text);
            rating_text = itemView.findViewById(R.id.rating_text);
            overview_text = itemView.findViewById(R.id.overview_text);
            ratingIv = itemView.findViewById(R.id.ratingIv);
            downloadEpIv = itemView.findViewById(R.id.downloadEpIv);
            progressTv = itemView.findViewById(R.id.progressTv);
            progressBar = itemView.findViewById(R.id.progressBar);
            downloadBox = itemView.findViewById(R.id.downloadBox);

            watchedProgressLayout = itemView.findViewById(R.id.watchedProgressLayout);
            watchedTimeTv = itemView.findViewById(R.id.watchedTimeTv);
            watchedProgressBar = itemView.findViewById(R.id.watchedProgressBar);

            // ratingContainer is null-checked everywhere it is used, so a row layout without this
            // id still binds.
            ratingContainer = itemView.findViewById(R.id.rating_ll);
        }
    }
}
