/*
 * Builds a vertical list of titled sections, each holding its own horizontal RecyclerView of
 * related content driven by a new SimilarAdapter. A tap in any inner strip reaches the inner
 * adapter's listener, which calls back here; this adapter adds the section's content type and then
 * calls the caller's listener. The section list belongs to the caller, and clearItems empties it
 * in place.
 */
package com.privevik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.models.Content;
import com.privevik.models.SimilarBaseModel;

import java.util.ArrayList;

public class SimilarBaseAdapter extends RecyclerView.Adapter<SimilarBaseAdapter.ViewHolder> {

    Context context;
    ArrayList<SimilarBaseModel> similarBaseModelList;
    ItemClicked itemClicked;
    /**
     * Overwritten on every bind, so it refers only to the inner adapter of the section bound most
     * recently.
     */
    private SimilarAdapter similarAdapter;

    public interface ItemClicked {
        void onItemClicked(int pos, Content content, String contentType);
    }

    public SimilarBaseAdapter(Context context, ArrayList<SimilarBaseModel> similarBaseModelList, ItemClicked itemClicked) {
        this.context = context;
        this.similarBaseModelList = similarBaseModelList;
        this.itemClicked = itemClicked;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ietm_movie_base_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // These sections never offer a see-all link, so the shared row layout's link is hidden on
        // every bind.
        holder.seeAllTv.setVisibility(View.GONE);
        ArrayList<Content> similarList = similarBaseModelList.get(position).getContents();

        holder.titleTv.setText(similarBaseModelList.get(position).getTitle());

        // The content type is read from the section at tap time through the captured position, so
        // taps in each strip are tagged with the type of their own section.
        similarAdapter = new SimilarAdapter(context, similarList,
                (pos, content) -> itemClicked.onItemClicked(pos, content, similarBaseModelList.get(position).getContentType()));

        // Each bind attaches a new horizontal, non-reversed layout manager and a new inner
        // adapter, replacing whatever a recycled holder showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        holder.similarRv.setLayoutManager(layoutManager);
        holder.similarRv.setAdapter(similarAdapter);
        // A fixed size tells the inner RecyclerView that changes to its adapter do not alter its
        // own dimensions.
        holder.similarRv.setHasFixedSize(true);

    }

    @Override
    public int getItemCount() {
        return similarBaseModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        RecyclerView similarRv;
        TextView seeAllTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            similarRv = itemView.findViewById(R.id.movieRv);
            seeAllTv = itemView.findViewById(R.id.seeAllTv);
        }
    }

    public void clearItems() {
        // Skips the notify when the list is already empty.
        if (similarBaseModelList.size() > 0) {
            similarBaseModelList.clear();
            notifyDataSetChanged();
        }
    }
}
