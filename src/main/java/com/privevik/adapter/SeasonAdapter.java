/*
 * Renders season tabs numbered from 1 to totalSeasons and keeps track of one selected index.
 * Tapping a different tab moves the selection, rebinds only the old and new tabs, and then reports
 * the zero-based index to SeasonClickListener.
 */
package com.privevik.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.ViewHolder> {

    /**
     * Used as the item count. There is no per-season data, so each tab is built from its position
     * alone.
     */
    private final int totalSeasons;
    private final SeasonClickListener listener;
    /**
     * Zero-based. A value outside the tab range means no tab is drawn as selected.
     */
    private int selectedPosition;

    public SeasonAdapter(int totalSeasons,
                         int selectedPosition,
                         SeasonClickListener listener) {
        this.totalSeasons = totalSeasons;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_season_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean isSelected = position == selectedPosition;

        // Labels are one-based, so position 0 reads "Season 1".
        holder.seasonTitleTv.setText("Season " + (position + 1));

        if (isSelected) {
            holder.seasonRoot.setBackgroundResource(R.drawable.bg_season_selected);
            holder.seasonTitleTv.setTextColor(Color.parseColor("#FFFFFF"));
            holder.checkIv.setVisibility(View.VISIBLE);
        } else {
            holder.seasonRoot.setBackgroundResource(R.drawable.bg_season_unselected);
            holder.seasonTitleTv.setTextColor(Color.parseColor("#EAF0FA"));
            holder.checkIv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // Tapping the tab that is already selected does nothing and does not call the
            // listener.
            if (selectedPosition == position) {
                return;
            }

            // The old index is saved before it is overwritten so that both the previous tab and
            // the new one are rebound, which restyles them.
            int oldPosition = selectedPosition;
            selectedPosition = position;

            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);

            if (listener != null) {
                // Passes the zero-based position, so the listener receives 0 for "Season 1".
                listener.onSeasonClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return totalSeasons;
    }

    public interface SeasonClickListener {
        void onSeasonClick(int seasonIndex);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout seasonRoot;
        TextView seasonTitleTv;
        ImageView checkIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            seasonRoot = itemView.findViewById(R.id.seasonRoot);
            seasonTitleTv = itemView.findViewById(R.id.seasonTitleTv);
            checkIv = itemView.findViewById(R.id.checkIv);
        }
    }
}
