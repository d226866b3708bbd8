/*
 * Builds one pager page per Content item. Each page shows the cover twice with Glide: a blurred
 * backdrop and a poster with rounded corners. It also shows a meta line joined from the category
 * code, genre, quality and runtime, and a list icon chosen from the item's infav flag. Taps on the
 * poster area or the play row open MovieDetailsActivity for the item. The list button goes to the
 * caller's ItemAddClicked with the page position. updateFavoriteStatus relies on getItemPosition
 * returning POSITION_NONE so that the pages the pager holds are rebuilt after a change.
 */
package com.privevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.privevik.R;
import com.privevik.models.Content;
import com.privevik.ui.activity.MovieDetailsActivity;
import com.privevik.utils.BlurTransformation;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {

    /**
     * Callback for the list button. The adapter changes nothing itself when it is tapped, so any
     * state change is left to the receiver.
     */
    public interface ItemAddClicked {
        void onItemAddClicked(int position, Content banner);
    }

    private final Context context;
    /**
     * Kept by reference, not copied, so updateFavoriteStatus edits the same item objects the
     * caller holds.
     */
    private final ArrayList<Content> contents;
    private final ItemAddClicked itemAddClicked;

    public BannerAdapter(Context context, ArrayList<Content> contents, ItemAddClicked itemAddClicked) {
        this.context = context;
        this.contents = contents;
        this.itemAddClicked = itemAddClicked;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager asks for no pages and instantiateItem never
        // reads it.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false and added to the container at the end, so the object
        // returned for the page is the view itself.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_feed_header, container, false);

        // The poster layout, list icon and genres text are null-checked below, so a layout without
        // them still binds. The two images and both button rows are used without checks.
        ConstraintLayout layout = view.findViewById(R.id.posterLayout);
        ImageView coverIv = view.findViewById(R.id.coverIv);
        ImageView coverBlurIv = view.findViewById(R.id.coverBlurIv);

        LinearLayout myListLl = view.findViewById(R.id.myListLl);
        LinearLayout playLl = view.findViewById(R.id.playLl);
        ImageView myListIv = view.findViewById(R.id.myListIv);
        TextView genresText = view.findViewById(R.id.genres_text);

        Content content = contents.get(position);

        // The same cover URL feeds both Glide requests below: the blurred backdrop and the main
        // poster with a 16-pixel corner radius.
        String image = content.getCover();

        if (genresText != null) {
            String metaText = buildMetaText(content);
            // When no field passed the checks, the meta line is hidden instead of being left
            // blank.
            if (isValidText(metaText)) {
                genresText.setVisibility(View.VISIBLE);
                genresText.setText(metaText);
            } else {
                genresText.setVisibility(View.GONE);
            }
        }

        if (myListIv != null) {
            // Only an infav value of exactly 1 shows the check mark; 0 or any other value shows
            // the add icon.
            if (content.getInfav() == 1) {
                myListIv.setImageResource(R.drawable.baseline_done_24);
            } else {
                myListIv.setImageResource(R.drawable.ic_add);
            }
        }


    /* Blur Background */

        Glide.with(context)
                .load(image)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(50, 10)))
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverBlurIv);

    /* Main Poster */

        Glide.with(context)
                .load(image)
                .transform(new RoundedCorners(16))
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverIv);
        // One listener serves both the poster area and the play row, so both open details for this
        // page's item.
        View.OnClickListener clickListener = v -> openMovieDetails(content);

        if (layout != null) {
            layout.setOnClickListener(clickListener);
        }

        playLl.setOnClickListener(clickListener);

        // The page index captured here is passed along with the item, so the caller can hand the
        // same index to updateFavoriteStatus. With a null callback the tap does nothing.
        myListLl.setOnClickListener(v -> {
            if (itemAddClicked != null) {
                itemAddClicked.onItemAddClicked(position, content);
            }
        });
        // PagerAdapter requires the page view to be added here. isViewFromObject later matches it
        // by identity.
        container.addView(view);
        return view;
    }

    /**
     * A null list or an out-of-range position is ignored. Otherwise setMylist is stored on the
     * item and notifyDataSetChanged follows; because getItemPosition returns POSITION_NONE, the
     * pager destroys and re-creates its pages from the list.
     */
    public void updateFavoriteStatus(int position, int state) {
        if (contents != null && position >= 0 && position < contents.size()) {
            contents.get(position).setMylist(state);
            notifyDataSetChanged();
        }
    }

    private void openMovieDetails(Content banner) {

        if (banner == null) {
            return;
        }

        // The extra keys action_type and vod_id carry the item's getContentid value to the details
        // screen.
        Intent intent = new Intent(context, MovieDetailsActivity.class);
        intent.putExtra("action_type", 1);
        intent.putExtra("vod_id", banner.getContentid());
        context.startActivity(intent);
    }

    /**
     * Example: maincatcode "movie", genre "drama", quality " hd " and runtime "N/A" give "Movie  •
     * Drama  •  Hd". The runtime is dropped by isValidText.
     */
    private String buildMetaText(Content banner) {

        if (banner == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        appendMeta(builder, banner.getMaincatcode());
        appendMeta(builder, banner.getGenre());
        appendMeta(builder, banner.getQuality());
        appendMeta(builder, banner.getRuntime());

        return builder.toString();
    }

    private void appendMeta(StringBuilder builder, String value) {

        if (!isValidText(value)) {
            return;
        }

        // The separator goes only between accepted values, so there is never a leading bullet, and
        // skipped fields leave no doubled separators.
        if (builder.length() > 0) {
            builder.append("  •  ");
        }

        builder.append(formatMetaValue(value));
    }

    private String formatMetaValue(String value) {

        if (value == null) {
            return "";
        }

        String cleanValue = value.trim();

        if (cleanValue.isEmpty()) {
            return "";
        }

        // Only the first character is upper-cased and the rest is kept, so "sci-fi" becomes
        // "Sci-fi" and "HD" stays "HD".
        return cleanValue.substring(0, 1).toUpperCase() + cleanValue.substring(1);
    }

    private boolean isValidText(String value) {
        // The value is trimmed before comparing, so "  n/a " and "NULL" are treated the same as a
        // missing value.
        return !(value == null ||
                value.trim().isEmpty() ||
                value.trim().equalsIgnoreCase("N/A") ||
                value.trim().equalsIgnoreCase("null"));
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes each notifyDataSetChanged destroy and
        // re-create all held pages instead of reusing them.
        return PagerAdapter.POSITION_NONE;
    }
}
