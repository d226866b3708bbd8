package com.privevik.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that binds itself: the adapter only passes the position to onBind.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
    }
}
