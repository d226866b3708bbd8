/*
 * Shows Content thumbnails in a RecyclerView. Each row inflates item_category and loads
 * getThumbnail into its single image with Glide, showing the placeholder while loading and on
 * error. A tap on the image goes to ItemClicked with the bound position and the item.
 */
package com.privevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.models.Content;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.BaseViewHolder> {

    public interface ItemClicked {
        void onItemClicked(int pos, Content content);
    }

    ItemClicked itemClicked;
    Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null. It is held by
     * reference, so the caller's later changes appear only after the adapter is notified.
     */
    ArrayList<Content> movies;

    public CategoryAdapter(Context context, ArrayList<Content> movies, ItemClicked itemClicked) {

        this.context = context;
        this.movies = movies;
        this.itemClicked = itemClicked;
    }

    @NonNull
    @Override public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        Content content = movies.get(position);
        Glide.with(context).load(content.getThumbnail())
          .placeholder(R.drawable.place_holder)
          .error(R.drawable.place_holder)
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(holder.image);

        // The position is captured when the row is bound and passed as is. itemClicked is called
        // without a null check, so a listener must be supplied.
        holder.image.setOnClickListener(v -> itemClicked.onItemClicked(position, content));

    }

    @Override public int getItemCount() {
        return movies.size();
    }

    /**
     * Holds only the cover image, found once when the holder is created, so binding does not
     * search the view again.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;

        public BaseViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.coverIv);

        }
    }
}
