/*
 * Shows one category's Content items in a horizontal list; the contentType string fixed at
 * construction drives three things together. It sets the view type and so the layout in
 * getItemViewType, the view ids the holder looks up, and the bind method onBind calls, so every
 * item in one adapter shares one layout. Each bind method loads the cover with Glide and fills the
 * text views its layout has, hiding placeholder-like values through isValidText. Clicks report the
 * holder's current adapter position, the Content and a code of 2 for series rows or 1 otherwise.
 */
package com.privevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privevik.R;
import com.privevik.models.Content;
import com.privevik.utils.BaseViewHolder;
import com.privevik.utils.WatchProgressHelper;

import java.util.ArrayList;

public class HomeItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_CONTINUE = 2;
    private static final int ITEM_SERIES = 3;
    private static final int ITEM_LARGE = 4;
    private static final int ITEM_LARGE_MOVIE = 5;

    private final Context context;
    /**
     * Held by reference, not copied; getItemCount and every bind read it directly.
     */
    private final ArrayList<Content> contents;
    /**
     * Expected to be "1" to "5"; any other value gets the ITEM_NORMAL layout, but the holder then
     * finds no views and onBind binds nothing.
     */
    private final String contentType;
    private final ClickListener listener;
    private final ClickMoreListener moreListener;

    public HomeItemAdapter(Context context, ArrayList<Content> contents, String contentType, ClickListener listener, ClickMoreListener moreListener) {
        this.context = context;
        this.contents = contents;
        this.contentType = contentType;
        this.listener = listener;
        this.moreListener = moreListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // ITEM_NORMAL and ITEM_SERIES inflate the same item_movie layout; only the bind method
        // differs, with series adding rounded corners and reporting code 2.
        if (viewType == ITEM_LARGE) {
            View spotlightView = inflater.inflate(R.layout.item_feed_header, parent, false);
            return new SingleItemRowHolder(spotlightView);
        } else if (viewType == ITEM_CONTINUE) {
            View continueView = inflater.inflate(R.layout.item_movie_continue_watching, parent, false);
            return new SingleItemRowHolder(continueView);
        } else if (viewType == ITEM_SERIES) {
            View seriesView = inflater.inflate(R.layout.item_movie, parent, false);
            return new SingleItemRowHolder(seriesView);
        } else if (viewType == ITEM_NORMAL) {
            View normalView = inflater.inflate(R.layout.item_movie, parent, false);
            return new SingleItemRowHolder(normalView);
        } else if (viewType == ITEM_LARGE_MOVIE) {
            View largeMovieView = inflater.inflate(R.layout.item_movie_large, parent, false);
            return new SingleItemRowHolder(largeMovieView);
        }

        View fallbackView = inflater.inflate(R.layout.item_movie, parent, false);
        return new SingleItemRowHolder(fallbackView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty row.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on contentType, never on position, so any holder of this adapter
        // can be recycled for any of its items.
        switch (contentType) {
            case "2":
                return ITEM_CONTINUE;
            case "3":
                return ITEM_SERIES;
            case "4":
                return ITEM_LARGE;
            case "5":
                return ITEM_LARGE_MOVIE;
            default:
                return ITEM_NORMAL;
        }
    }

    /**
     * Treats null, blank, and trimmed case-insensitive matches of "N/A", "0.0" or "null" as
     * missing. For example " n/a " and "NULL" are rejected while "7.5" passes, so a "0.0" rating
     * is hidden rather than shown.
     */
    private boolean isValidText(String value) {
        return value != null
                && !value.trim().isEmpty()
                && !value.trim().equalsIgnoreCase("N/A")
                && !value.trim().equalsIgnoreCase("0.0")
                && !value.trim().equalsIgnoreCase("null");
    }

    /**
     * Holds references only for ids present in its type's layout; the rest stay null, which is why
     * the bind methods test text views for null before use.
     */
    public class SingleItemRowHolder extends BaseViewHolder {
        private ImageView image;
        private ImageView moreIv;
        private ImageView infoIv;
        private ProgressBar continueProgress;
        private TextView yearTv;
        private TextView titleTv;
        private TextView watchedTimeTv;
        private CardView continueRoot;
        private TextView qualityTv;
        private TextView ratingTv;
        private ImageView dotIv;
        private TextView starTv;
        private LinearLayout metaRow;

        public SingleItemRowHolder(View itemView) {
            super(itemView);

            // Keys on the adapter's contentType rather than on viewType; the two agree because
            // getItemViewType derives the view type from the same string.
            switch (contentType) {
                case "1":
                    image = itemView.findViewById(R.id.coverIv);
                    qualityTv = itemView.findViewById(R.id.qualityTv);
                    break;

                case "2":
                    image = itemView.findViewById(R.id.coverIv);
                    moreIv = itemView.findViewById(R.id.moreIv);
                    infoIv = itemView.findViewById(R.id.infoIv);
                    continueProgress = itemView.findViewById(R.id.continueProgress);
                    titleTv = itemView.findViewById(R.id.titleTv);
                    yearTv = itemView.findViewById(R.id.yearTv);
                    continueRoot = itemView.findViewById(R.id.continueRoot);
                    watchedTimeTv = itemView.findViewById(R.id.watchedTimeTv);
                    break;

                case "3":
                case "4":
                    image = itemView.findViewById(R.id.coverIv);
                    break;

                case "5":
                    image = itemView.findViewById(R.id.coverIv);
                    qualityTv = itemView.findViewById(R.id.qualityTv);
                    titleTv = itemView.findViewById(R.id.titleTv);
                    yearTv = itemView.findViewById(R.id.yearTv);
                    ratingTv = itemView.findViewById(R.id.ratingTv);
                    dotIv = itemView.findViewById(R.id.dotIv);
                    starTv = itemView.findViewById(R.id.starTv);
                    metaRow = itemView.findViewById(R.id.metaRow);
                    break;
            }
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            // Drops a position outside the list, so the holder then keeps whatever it showed
            // before.
            if (contents == null || position < 0 || position >= contents.size()) {
                return;
            }

            // No default case: a contentType outside "1" to "5" leaves the holder unbound.
            switch (contentType) {
                case "1":
                    bindNormalMovie(position);
                    break;

                case "2":
                    bindContinueWatching(position);
                    break;

                case "3":
                    bindSeries(position);
                    break;

                case "4":
                    bindLargeHeader(position);
                    break;

                case "5":
                    bindLargeMovie(position);
                    break;
            }
        }

        private void bindNormalMovie(int position) {
            Content content = contents.get(position);

            // The badge is hidden whenever isValidText rejects the value, so a recycled card never
            // keeps a previous item's badge.
            if (qualityTv != null) {
                if (isValidText(content.getQuality())) {
                    qualityTv.setVisibility(View.VISIBLE);
                    qualityTv.setText(content.getQuality());
                } else {
                    qualityTv.setVisibility(View.GONE);
                }
            }

            // The same placeholder shows while loading and after a failed load.
            Glide.with(itemView)
                    .load(content.getCover())
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);

            image.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at tap time, not captured at bind, so it reflects later
                    // moves; NO_POSITION, returned when the holder has no valid adapter position,
                    // drops the tap.
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.OnItemClicked(pos, content, 1);
                    }
                }
            });
        }

        private void bindLargeMovie(int position) {
            Content content = contents.get(position);

            Glide.with(itemView)
                    .load(content.getCover())
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);

            if (qualityTv != null) {
                if (isValidText(content.getQuality())) {
                    qualityTv.setVisibility(View.VISIBLE);
                    qualityTv.setText(content.getQuality());
                } else {
                    qualityTv.setVisibility(View.GONE);
                }
            }

            if (titleTv != null) {
                // A missing title shows "Untitled" instead of being hidden.
                if (isValidText(content.getTitle())) {
                    titleTv.setText(content.getTitle());
                } else {
                    titleTv.setText("Untitled");
                }
            }

            // hasView only decides whether metaRow shows; no view count is written here. Example:
            // rating "0.0", view "120" and a blank year leave metaRow visible but the star,
            // rating, dot and year all hidden.
            boolean hasRating = isValidText(content.getRating());
            boolean hasView = isValidText(content.getView());
            boolean hasYear = isValidText(content.getYear());

            if (metaRow != null) {
                metaRow.setVisibility((hasRating || hasView || hasYear) ? View.VISIBLE : View.GONE);
            }

            if (starTv != null) {
                starTv.setVisibility(hasRating ? View.VISIBLE : View.GONE);
            }

            if (ratingTv != null) {
                if (hasRating) {
                    ratingTv.setVisibility(View.VISIBLE);
                    // The dot is shown and hidden together with the rating text.
                    dotIv.setVisibility(View.VISIBLE);
                    ratingTv.setText(content.getRating());
                } else {
                    ratingTv.setVisibility(View.GONE);
                    dotIv.setVisibility(View.GONE);
                }
            }

            if (yearTv != null) {
                if (hasYear) {
                    yearTv.setVisibility(View.VISIBLE);
                    yearTv.setText(content.getYear());
                } else {
                    yearTv.setVisibility(View.GONE);
                }
            }

            // One listener serves both the whole card and the cover, so a tap on either opens the
            // item with code 1.
            View.OnClickListener openClick = v -> {
                if (listener != null) {
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.OnItemClicked(pos, content, 1);
                    }
                }
            };

            itemView.setOnClickListener(openClick);
            image.setOnClickListener(openClick);
        }

        private void bindContinueWatching(int position) {
            Content content = contents.get(position);

            Glide.with(itemView)
                    .load(content.getCover())
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);

            if (titleTv != null) {
                if (isValidText(content.getTitle())) {
                    titleTv.setText(content.getTitle());
                } else {
                    titleTv.setText("Untitled");
                }
            }

            if (yearTv != null) {
                if (isValidText(content.getYear())) {
                    yearTv.setText(content.getYear());
                    yearTv.setVisibility(View.VISIBLE);
                } else {
                    yearTv.setVisibility(View.GONE);
                }
            }

            // The result supplies shouldShow(), percent and watchedText, used below.
            WatchProgressHelper.WatchProgress progress =
                    WatchProgressHelper.build(content.getRuntime(), content.getPlayposition());

            if (continueProgress != null && progress.shouldShow()) {
                continueProgress.setVisibility(View.VISIBLE);
                // With a max of 100, percent is drawn as a share of 100; a value of 40 fills 40 %
                // of the bar.
                continueProgress.setMax(100);
                continueProgress.setProgress(progress.percent);

                if (watchedTimeTv != null) {
                    watchedTimeTv.setVisibility(View.VISIBLE);
                    watchedTimeTv.setText(progress.watchedText + " watched");
                }
            } else {
                // Both views are hidden whenever progress should not show or the bar is missing,
                // even if watchedTimeTv exists.
                if (continueProgress != null) continueProgress.setVisibility(View.GONE);
                if (watchedTimeTv != null) watchedTimeTv.setVisibility(View.GONE);
            }

            View.OnClickListener openClick = v -> {
                if (listener != null) {
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.OnItemClicked(pos, content, 1);
                    }
                }
            };

            // The root card, the cover and the info icon all open the item; only the more icon
            // goes to moreListener.
            if (continueRoot != null) continueRoot.setOnClickListener(openClick);
            if (image != null) image.setOnClickListener(openClick);

            if (moreIv != null) {
                moreIv.setOnClickListener(v -> {
                    if (moreListener != null) {
                        int pos = getBindingAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            moreListener.OnItemMoreClicked(pos, content, 1);
                        }
                    }
                });
            }

            if (infoIv != null) {
                infoIv.setOnClickListener(openClick);
            }
        }

        private void bindSeries(int position) {
            Content content = contents.get(position);

            // RoundedCorners takes its radius in pixels, so the 10 px corners look smaller on
            // denser screens.
            Glide.with(itemView)
                    .load(content.getCover())
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .transform(new RoundedCorners(10))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);

            image.setOnClickListener(v -> {
                if (listener != null) {
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        // Code 2 marks a series tap; every other bind method reports 1.
                        listener.OnItemClicked(pos, content, 2);
                    }
                }
            });
        }

        private void bindLargeHeader(int position) {
            Content content = contents.get(position);

            Glide.with(itemView)
                    .load(content.getCover())
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .transform(new RoundedCorners(10))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);

            // Same open action as the normal card, but with no badge, since a "4" holder looks up
            // only the cover.
            image.setOnClickListener(v -> {
                if (listener != null) {
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.OnItemClicked(pos, content, 1);
                    }
                }
            });
        }
    }

    /**
     * position is this adapter's item index and which is the 1 or 2 set by the bind methods.
     */
    public interface ClickListener {
        void OnItemClicked(int position, Content content, int which);
    }

    /**
     * Called only from the continue-watching more icon, with which always 1.
     */
    public interface ClickMoreListener {
        void OnItemMoreClicked(int position, Content content, int which);
    }

}
