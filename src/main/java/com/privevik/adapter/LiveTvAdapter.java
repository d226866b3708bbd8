/*
 * Shows Content items as poster tiles in one of two layouts. The layout is fixed once by the
 * constructor's viewType, not chosen per item. addItems appends items and clearItems empties the
 * list. playingMediaUrl records the URL now playing, and in the large layout the tile whose URL
 * equals it gets the selected background. A tap on a poster goes to ItemClicked with the bound
 * position and item.
 */
package com.privevik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.models.Content;

import java.util.ArrayList;

public class LiveTvAdapter extends RecyclerView.Adapter<LiveTvAdapter.BaseViewHolder> {
    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_LARGE = 2;
    /**
     * Starts empty and is filled only through addItems, which appends rather than replaces.
     */
    ArrayList<Content> liveTvArrayList = new ArrayList<>();
    ItemClicked itemClicked;
    Context context;
    int contentViewType;
    /**
     * Empty until playingMediaUrl is called, so no tile is highlighted before then.
     */
    private String mediaUrl = "";

    public LiveTvAdapter(Context context, int viewType, ItemClicked itemClicked) {
        this.context = context;
        this.itemClicked = itemClicked;
        this.contentViewType = viewType;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which only ever returns ITEM_LARGE or ITEM_NORMAL.
        if (viewType == ITEM_LARGE) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tv_large, parent, false));
        }
        if (viewType == ITEM_NORMAL) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tv, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, and any constructor value other than 2 falls back to
        // the normal layout.
        if (contentViewType == ITEM_LARGE) {
            return ITEM_LARGE;
        } else {
            return ITEM_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Content content = liveTvArrayList.get(position);
        Glide.with(context).load(content.getPoster()).transform(new RoundedCorners(5)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.image);
        // The highlight needs an exact string match and applies only in the large layout. The else
        // branch gives every other tile the plain background, which also clears the highlight on
        // recycled tiles.
        if (contentViewType == ITEM_LARGE && mediaUrl.equals(content.getUrl())) {
            holder.tvCardView.setBackground(context.getResources().getDrawable(R.drawable.live_tv_bg_secleted));
        } else {
            holder.tvCardView.setBackground(context.getResources().getDrawable(R.drawable.live_tv_bg));
        }
        // The listener sits on the poster image, not on the whole item view.
        holder.image.setOnClickListener(v -> itemClicked.onItemClicked(position, content));
    }

    @Override
    public int getItemCount() {
        return liveTvArrayList.size();
    }

    public void addItems(ArrayList<Content> liveTvList){
        // A null list is ignored; otherwise the items are appended and every row is redrawn.
        if (liveTvList != null){
            liveTvArrayList.addAll(liveTvList);
            notifyDataSetChanged();
        }
    }
    public void clearItems(){
        liveTvArrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Redraws every item so the old highlight is removed and the new one is drawn.
     */
    public void playingMediaUrl(String mediaUrl){
        this.mediaUrl = mediaUrl;
        notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final CardView tvCardView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.coverIv);
            tvCardView = itemView.findViewById(R.id.tvCardView);

        }
    }

    public interface ItemClicked {
        void onItemClicked(int position, Content item);
    }

}
