/*
 * Lists the playback sources for one content item as numbered text rows and passes the tapped
 * row's Url to the caller. Rows are labelled by position alone, so no text from the Url is ever
 * shown.
 */
package com.privevik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.models.contentDetails.Url;

import java.util.ArrayList;

public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ViewHolder> {

    Context context;
    ArrayList<Url> urls;
    ItemClicked itemClicked;

    public interface ItemClicked {
        void onItemClicked(int pos, Url url);
    }

    public ServerAdapter(Context context, ArrayList<Url> urls, ItemClicked itemClicked) {
        this.context = context;
        this.urls = urls;
        this.itemClicked = itemClicked;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Url url = urls.get(position);
        // Labels are one-based: position 0 shows "Server 1" and position 2 shows "Server 3".
        holder.itemTv.setText("Server " + (position + 1));

        // The callback receives the zero-based position together with the Url, not the number
        // shown on screen.
        holder.itemTv.setOnClickListener(v -> itemClicked.onItemClicked(position, url));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.itemTv);

        }
    }
}
