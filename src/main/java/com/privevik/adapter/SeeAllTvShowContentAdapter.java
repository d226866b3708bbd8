/*
 * Shows content covers in item_see_all_movie rows, using the same layout as SeeAllContentAdapter
 * but binding only the cover image, with no quality badge, no rounded corners and no add or clear
 * methods. The list is the caller's own reference, so the caller must notify this adapter after
 * any change it makes to that list.
 */
package com.privevik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.models.Content;

import java.util.ArrayList;

public class SeeAllTvShowContentAdapter extends RecyclerView.Adapter<SeeAllTvShowContentAdapter.BaseViewHolder> {

    Context context;
    ArrayList<Content> movies;
    ItemClicked itemClicked;


    public interface ItemClicked {
        void onItemClicked(int pos, Content content);
    }

    public SeeAllTvShowContentAdapter(Context context, ArrayList<Content> movies, ItemClicked itemClicked) {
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
        Content movie = movies.get(position);

        // Loads the cover with the shared placeholder for both loading and error, then
        // cross-fades; unlike SeeAllContentAdapter, no corner transform is applied.
        Glide.with(context).load(movie.getCover()).placeholder(R.drawable.place_holder).error(R.drawable.place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.image);

        // Taps on the cover report the bound position and the Content object to the caller's
        // listener.
        holder.image.setOnClickListener(view -> itemClicked.onItemClicked(position, movie));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }


    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // The layout's quality view is never looked up here, so it keeps whatever visibility
            // the layout file gives it.
            image = itemView.findViewById(R.id.coverIv);

        }
    }

}
