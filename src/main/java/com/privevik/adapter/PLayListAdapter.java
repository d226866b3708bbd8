/*
 * Shows one season's episodes as rows with a poster, a title, an optional plot and an S·E label.
 * The row whose server URL matches the playing media is marked as now playing. playingMediaUrl
 * stores a normalized URL and redraws every row; each bind normalizes the row's URL the same way
 * and compares the two without regard to case. isValidText decides when a title is replaced and
 * when a plot is hidden. Taps on the row or its poster go to ItemClicked with the position and
 * episode.
 */
package com.privevik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.models.EpisodeInfo;

import java.util.ArrayList;

public class PLayListAdapter extends RecyclerView.Adapter<PLayListAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<EpisodeInfo> episodeList;
    private final ItemClicked itemClicked;

    /**
     * Shown in the label. Defaults to 1, and the second constructor maps zero or negative values
     * to 1.
     */
    private int seasonNumber = 1;
    /**
     * Stored already normalized. An empty value means nothing is playing, so isSameUrl matches no
     * row.
     */
    private String mediaUrl = "";

    public PLayListAdapter(Context context,
                           ArrayList<EpisodeInfo> episodeList,
                           ItemClicked itemClicked) {
        this.context = context;
        this.episodeList = episodeList;
        this.itemClicked = itemClicked;
    }

    public PLayListAdapter(Context context,
                           ArrayList<EpisodeInfo> episodeList,
                           ItemClicked itemClicked,
                           int seasonNumber) {
        this.context = context;
        this.episodeList = episodeList;
        this.itemClicked = itemClicked;
        this.seasonNumber = seasonNumber <= 0 ? 1 : seasonNumber;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode_play_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EpisodeInfo episode = episodeList.get(position);

        boolean isSelected =
                isSameUrl(mediaUrl, episode.getServerurl());

        if (isSelected) {
            holder.mainItemLayout.setBackgroundResource(
                    R.drawable.bg_player_episode_item_selected
            );

            holder.timeTv.setVisibility(View.VISIBLE);
            // The episode number is position plus one, so the list must be in episode order
            // starting from the first. For example, position 2 in season 3 reads "S3·E3  ·  NOW
            // PLAYING".
            holder.timeTv.setText(
                    "S" + seasonNumber + "·E" + (position + 1) + "  ·  NOW PLAYING"
            );
            holder.timeTv.setTextColor(Color.parseColor("#F5BE4B"));

        } else {
            holder.mainItemLayout.setBackgroundResource(
                    R.drawable.bg_player_episode_item_normal
            );

            // Visibility and text colour are set in both branches because a recycled row may still
            // carry the selected style.
            holder.timeTv.setVisibility(View.VISIBLE);
            holder.timeTv.setText("S" + seasonNumber + "·E" + (position + 1));
            holder.timeTv.setTextColor(Color.parseColor("#AAB2C0"));
        }

        if (isValidText(episode.getTitle())) {
            holder.episodeTitleTv.setText(episode.getTitle());
        } else {
            // The fallback title uses the same one-based number; position 3 reads "Episode 4".
            holder.episodeTitleTv.setText("Episode " + (position + 1));
        }

        if (isValidText(episode.getPlot())) {
            holder.descriptionTv.setVisibility(View.VISIBLE);
            holder.descriptionTv.setText(episode.getPlot());
        } else {
            holder.descriptionTv.setVisibility(View.GONE);
        }

        // The placeholder shows while the poster loads and stays if loading fails.
        Glide.with(context)
                .load(episode.getPoster())
                .transform(new RoundedCorners(12))
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.episodePosterIv);

        // The same listener is set on the row and on the poster, so a tap on either reports the
        // same position and episode. If itemClicked is null, taps do nothing.
        View.OnClickListener clickListener = v -> {
            if (itemClicked != null) {
                itemClicked.onItemClicked(position, episode);
            }
        };

        holder.itemView.setOnClickListener(clickListener);
        holder.episodePosterIv.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return episodeList == null ? 0 : episodeList.size();
    }

    public void playingMediaUrl(String mediaUrl) {
        this.mediaUrl = normalizeUrl(mediaUrl);
        notifyDataSetChanged();
    }

    /**
     * An empty playing URL never matches. Without this check, rows whose URL is null or blank
     * would all be highlighted while nothing plays.
     */
    private boolean isSameUrl(String playingUrl, String rowUrl) {
        String playing = normalizeUrl(playingUrl);
        String row = normalizeUrl(rowUrl);

        return !playing.isEmpty() && playing.equalsIgnoreCase(row);
    }

    /**
     * Turns null into an empty string. Otherwise it trims, encodes spaces as %20, upgrades one
     * fixed http host prefix to https, and drops any query string. An http link to that host with
     * a space and a "?token" suffix therefore compares equal to its https, %20-encoded form
     * without the query.
     */
    private String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }

        String cleanUrl = url.trim()
                .replace(" ", "%20");

        if (cleanUrl.startsWith("http://ftp.media.example")) {
            cleanUrl = cleanUrl.replace(
                    "http://ftp.media.example",
                    "https://ftp.media.example"
            );
        }

        int queryIndex = cleanUrl.indexOf("?");
        if (queryIndex >= 0) {
            cleanUrl = cleanUrl.substring(0, queryIndex);
        }

        return cleanUrl;
    }

    /**
     * After trimming, rejects null, blank text, and the literal strings N/A and null in any case.
     */
    private boolean isValidText(String value) {
        return value != null
                && !value.trim().isEmpty()
                && !value.trim().equalsIgnoreCase("N/A")
                && !value.trim().equalsIgnoreCase("null");
    }

    public interface ItemClicked {
        void onItemClicked(int pos, EpisodeInfo episodeInfo);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView episodeTitleTv;
        ImageView episodePosterIv;
        TextView timeTv;
        TextView descriptionTv;
        ConstraintLayout mainItemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            episodeTitleTv = itemView.findViewById(R.id.episodeTitleTv);
            episodePosterIv = itemView.findViewById(R.id.episodePosterIv);
            timeTv = itemView.findViewById(R.id.timeTv);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            mainItemLayout = itemView.findViewById(R.id.mainItemLayout);
        }
    }
}
