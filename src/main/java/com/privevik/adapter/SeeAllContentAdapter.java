/*
 * Feeds content covers to a RecyclerView, one item_see_all_movie row per Content, each with an
 * optional quality badge and a tap handler that hands the item back to the caller. Items come
 * either from the constructor list or from addItems, which appends to the list and then redraws
 * it, so a caller can keep adding pages. clearItems empties the list before new results are
 * loaded.
 */
package com.privevik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.models.Content;

import java.util.ArrayList;

public class SeeAllContentAdapter extends RecyclerView.Adapter<SeeAllContentAdapter.BaseViewHolder> {

    Context context;
    /**
     * Starts as an empty list so the two-argument constructor can be followed by addItems without
     * a null check; the three-argument constructor replaces it with the caller's own list, which
     * addItems and clearItems then change directly.
     */
    ArrayList<Content> movies = new ArrayList<>();
    ItemClicked itemClicked;

    public interface ItemClicked {
        void onItemClicked(int pos, Content content);
    }

    public SeeAllContentAdapter(Context context, ItemClicked itemClicked) {
        this.context = context;
        this.itemClicked = itemClicked;
    }

    public SeeAllContentAdapter(Context context, ArrayList<Content> movies, ItemClicked itemClicked) {
        this.context = context;
        this.movies = movies;
        this.itemClicked = itemClicked;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_see_all_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Content content = movies.get(position);

        // The badge is set to GONE rather than left with old text, because a recycled holder keeps
        // whatever the previous row set; null and "" both count as no quality.
        if (content.getQuality() != null && !content.getQuality().isEmpty()) {
            holder.qualityTv.setVisibility(View.VISIBLE);
            holder.qualityTv.setText(content.getQuality());
        } else {
            holder.qualityTv.setVisibility(View.GONE);
        }

        // The placeholder shows while loading and also stands in when the cover is null or fails
        // to load; corners are rounded by 5 pixels and the image cross-fades in once loaded.
        Glide.with(context).load(content.getCover()).placeholder(R.drawable.place_holder).error(R.drawable.place_holder)
                .transform(new RoundedCorners(5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.image);


        // Only the cover image takes taps, not the whole row.
        holder.image.setOnClickListener(view -> itemClicked.onItemClicked(position, content));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }


    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView qualityTv;

        public BaseViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.coverIv);
            qualityTv = itemView.findViewById(R.id.qualityTv);
        }
    }

    public void addItems(ArrayList<Content> items) {
        movies.addAll(items);
        // notifyDataSetChanged redraws every row even though only the new ones were appended.
        notifyDataSetChanged();
    }

    public void clearItems() {
        movies.clear();
        notifyDataSetChanged();
    }
}
