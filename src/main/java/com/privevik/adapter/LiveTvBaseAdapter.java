/*
 * Lists channel categories. Each row shows a category title and a three-column grid of that
 * category's channels, built with its own nested LiveTvAdapter. Rows whose category has no
 * channels are hidden and sized 0x0. A tap on a channel reaches ItemClicked with the channel's
 * position in its grid, the channel itself, and the row position of its category.
 */
package com.privevik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.models.Content;
import com.privevik.utils.GridSpacingItemDecoration;

import java.util.ArrayList;

public class LiveTvBaseAdapter extends RecyclerView.Adapter<LiveTvBaseAdapter.ViewHolder> {

    Context context;
    ArrayList<Content> contents;
    private LiveTvAdapter adapter;
    ItemClicked itemClicked;

    public LiveTvBaseAdapter(Context context, ArrayList<Content> contents, ItemClicked itemClicked) {
        this.context = context;
        this.contents = contents;
        this.itemClicked = itemClicked;
    }

    @NonNull
    @Override
    public LiveTvBaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveTvBaseAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ietm_movie_base_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveTvBaseAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A null or empty channel list hides the row. Both branches replace the row's layout
        // params because a recycled holder may come from the other case.
        if (contents.get(position).getChannels() != null && !contents.get(position).getChannels().isEmpty()) {
        ArrayList<Content> channels = contents.get(position).getChannels();
            holder.itemView.setVisibility(View.VISIBLE);
            // Restores full width and wrap-content height after an earlier bind of this holder may
            // have set 0x0.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(layoutParams));
            holder.itemTitle.setText(contents.get(position).getCategoryTitle());
            // The see-all label is always hidden in this list.
            holder.seeAllTv.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // A recycled inner RecyclerView keeps its decorations between binds, so spacing is
            // added only once; adding it again would stack the gaps.
            if (holder.recycler_view_list.getItemDecorationCount() == 0) {
                holder.recycler_view_list.addItemDecoration(new GridSpacingItemDecoration(3, 5, true, false, 1));
            }
            holder.recycler_view_list.setLayoutManager(layoutManager);
            // A new inner adapter in the normal layout (1) is created on every bind. Its lambda
            // captures this row's position as tvPos alongside the channel position.
            LiveTvAdapter adapter = new LiveTvAdapter(context, 1, (pos, content) -> {
                itemClicked.onItemClicked(pos,content,position);
            });
            holder.recycler_view_list.setAdapter(adapter);
            adapter.addItems(channels);
        } else {
            holder.itemView.setVisibility(View.GONE);
            // Besides being GONE, hidden rows get 0x0 params so they take no space in the outer
            // list.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView itemTitle, seeAllTv;
        protected RecyclerView recycler_view_list;


        public ViewHolder(View itemView) {
            super(itemView);

            itemTitle = itemView.findViewById(R.id.titleTv);
            seeAllTv = itemView.findViewById(R.id.seeAllTv);
            recycler_view_list = itemView.findViewById(R.id.movieRv);
            // Tells the inner list that its own size does not depend on its adapter's contents.
            recycler_view_list.setHasFixedSize(true);
        }
    }
    public interface ItemClicked {
        void onItemClicked(int position, Content item , int tvPos);
    }

}
