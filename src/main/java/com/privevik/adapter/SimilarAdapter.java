/*
 * Renders one horizontal strip of posters, one item_movie view per Content, loading each cover
 * with Glide. SimilarBaseAdapter creates one of these for each section and gives it a listener
 * that adds the section's content type before passing the tap on. The whole item view takes taps.
 */
package com.privevik.adapter;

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

import java.util.List;

public class SimilarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Content> similarList;
    ItemClicked itemClicked;

    public interface ItemClicked {
        void onItemClicked(int pos, Content content);
    }

    public SimilarAdapter(Context context, List<Content> similarList, ItemClicked itemClicked) {
        this.context = context;
        this.similarList = similarList;
        this.itemClicked = itemClicked;
    }

    /**
     * Every position uses the same view type, so one holder class covers all items.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false);

        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Content content = similarList.get(position);

        // The cast holds because onCreateViewHolder returns only MovieViewHolder; no_img is shown
        // while loading and when the cover is missing or fails to load.
        Glide.with(context).load(content.getCover())
                .placeholder(R.drawable.no_img).error(R.drawable.no_img)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(((MovieViewHolder) holder).posterImg);

        // Unlike the see-all adapters, the whole item is the tap target, not just the image.
        holder.itemView.setOnClickListener(v -> itemClicked.onItemClicked(position, content));
    }

    @Override
    public int getItemCount() {
        return similarList.size();
    }

    public static class MovieViewHolder extends RecyclerView.ViewHolder {
        private final ImageView posterImg;

        public MovieViewHolder(View itemView) {
            super(itemView);
            posterImg = itemView.findViewById(R.id.coverIv);
        }
    }
}
