/*
 * Lists categories as text rows: each Content's getCatname fills the categoryTv of an
 * item_picker_option row. A tap anywhere on the row sends the bound position and that item to the
 * ItemClicked callback.
 */
package com.privevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.models.Content;

import java.util.ArrayList;

public class CategoryOptionAdapter extends RecyclerView.Adapter<CategoryOptionAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference. getItemCount reads its size directly, so it must not
     * be null.
     */
    private ArrayList<Content> categoryArrayList;
    private final Context context;

    public interface ItemClicked {
        void onItemClicked(int pos, Content category);
    }

    private ItemClicked itemClicked;

    public CategoryOptionAdapter(Context context, ArrayList<Content> data, ItemClicked itemClicked) {
        this.context = context;
        categoryArrayList = data;
        this.itemClicked = itemClicked;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_picker_option, parent, false);
        return new CategoryOptionAdapter.ViewHolder(view);
    }

    @Override public void onBindViewHolder(CategoryOptionAdapter.ViewHolder holder, int position) {
        Content model = categoryArrayList.get(position);
        holder.categoryTv.setText(model.getCatname());

        // The listener sits on the whole row view, not only the text. The callback is called
        // without a null check, and the position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> itemClicked.onItemClicked(position, model));
    }

    @Override public int getItemCount() {
        return categoryArrayList.size();
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // TextView showing the category name
        private TextView categoryTv;

        /**
         * Constructor for the ViewHolders.
         *
         * @param itemView The view inflated in onCreateViewHolder
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so onBindViewHolder only sets text.
            categoryTv = itemView.findViewById(R.id.categoryTv);
        }
    }
}
