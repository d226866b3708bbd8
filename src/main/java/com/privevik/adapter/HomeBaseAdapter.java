/*
 * Feeds the home screen's vertical list with one row per HomeData entry; addHome replaces every
 * entry at once. getItemViewType maps content type "4" to a spotlight ViewPager row and every
 * other type to a titled horizontal list. It also stores that type in a static field, which the
 * holder constructor reads to pick its views. A list row gets a fresh HomeItemAdapter and a See
 * All link to SeeAllActivity. The spotlight row gets a BannerAdapter and a Timer that advances the
 * pager every ten seconds through a Handler, and refreshAddItem patches that spotlight data and
 * rebinds.
 */
package com.privevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privevik.R;
import com.privevik.models.Content;
import com.privevik.models.home.HomeData;
import com.privevik.ui.activity.SeeAllActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class HomeBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_CONTINUE = 2;
    private static final int ITEM_SERIES = 3;
    private static final int ITEM_LARGE = 4;
    private final Context context;
    private final ArrayList<HomeData> baseModelList;
    private BannerAdapter adapterBanner;
    /**
     * Next page the auto-swipe will show; the timer's Runnable reads and advances it, and a rebind
     * of the spotlight row does not reset it.
     */
    int currentPage = 0;
    int NUM_PAGES = 0;
    private String contentType;

    /**
     * Static, so it is shared by every instance of this adapter and holds the type of whichever
     * position getItemViewType last examined.
     */
    private static String contentViewType;
    private ArrayList<Content> spotLightList = new ArrayList<>();
    /** Swipes the spotlight; a new bind replaces it and detaching the adapter ends it. */
    private Timer swipeTimer;
    private final ItemAddClicked itemAddClicked;
    private final ClickListener listener;

    public HomeBaseAdapter(Context context, ClickListener listener, ItemAddClicked itemAddClicked) {
        this.context = context;
        this.baseModelList = new ArrayList<>();
        this.listener = listener;
        this.itemAddClicked = itemAddClicked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_LARGE) {
            return new ItemHorizontalRowHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_spot_light, parent, false)
            );
        } else if (viewType == ITEM_NORMAL) {
            return new ItemHorizontalRowHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ietm_movie_base_row, parent, false)
            );
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cases below cast holder to ItemHorizontalRowHolder, whose non-null views follow the
        // type reported for this position: "1" to "3" use the title, See All and list views, and
        // "4" uses only the pager. A content type outside "1" to "4" matches no case and leaves
        // the row unbound.
        HomeData baseModel = baseModelList.get(position);

        switch (baseModel.getContenttype()) {
            case "1":
            case "2":
            case "3":
                ArrayList<Content> contents = baseModel.getContents();

                // An empty category hides the title, See All and list, yet the code below still
                // sets the title text and attaches an adapter with no items.
                if (contents.size() == 0) {
                    ((ItemHorizontalRowHolder) holder).itemTitle.setVisibility(View.GONE);
                    ((ItemHorizontalRowHolder) holder).seeAllTv.setVisibility(View.GONE);
                    ((ItemHorizontalRowHolder) holder).recycler_view_list.setVisibility(View.GONE);

                } else {

                    if (baseModel.getSeeall() == 1) {
                        ((ItemHorizontalRowHolder) holder).seeAllTv.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemHorizontalRowHolder) holder).seeAllTv.setVisibility(View.GONE);
                    }
                    ((ItemHorizontalRowHolder) holder).itemTitle.setVisibility(View.VISIBLE);
                    ((ItemHorizontalRowHolder) holder).recycler_view_list.setVisibility(View.VISIBLE);
                }


                ((ItemHorizontalRowHolder) holder).itemTitle.setText(baseModel.getCatname());

                // These two category names switch the inner adapter to type "5", the large movie
                // card, whatever type the row carries; a "Top Viewed" row of type "1" is drawn
                // with item_movie_large.
                if (baseModel.getCatname().equals("Recently Added") || baseModel.getCatname().equals("Top Viewed")) {
                    contentType = "5"; // large item
                } else {
                    contentType = baseModel.getContenttype(); // default
                }

                // Each bind builds a new layout manager and inner adapter, so a recycled row never
                // keeps the previous category's items.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                ((ItemHorizontalRowHolder) holder).recycler_view_list.setLayoutManager(layoutManager);
                // The item click forwards this row's position in the outer list rather than
                // itemPosition of the tapped item.
                HomeItemAdapter adapter = new HomeItemAdapter(context, contents, contentType, (itemPosition, content, type) -> listener.OnItemClicked(position, content, type), listener::OnItemMoreClicked);
                ((ItemHorizontalRowHolder) holder).recycler_view_list.setAdapter(adapter);

                ((ItemHorizontalRowHolder) holder).seeAllTv.setOnClickListener(view -> {
                    // Uses the baseModel captured at bind time, so the extras describe the
                    // category this holder was last bound to.
                    Intent intent = new Intent(context, SeeAllActivity.class);
                    intent.putExtra("catcode", baseModel.getCatcode());
                    intent.putExtra("catname", baseModel.getCatname());
                    context.startActivity(intent);
                });

                break;
            case "4":
                spotLightList = baseModel.getContents();

                applySpotlightHeight(((ItemHorizontalRowHolder) holder).mViewPager);

                adapterBanner = new BannerAdapter(context, spotLightList, (bannerPosition, banner) -> {
                    itemAddClicked.onItemAddClicked(bannerPosition, banner);
                });
                ((ItemHorizontalRowHolder) holder).mViewPager.setAdapter(adapterBanner);
                // Example with three banners: NUM_PAGES is 3, and successive ticks show pages 0, 1
                // and 2; currentPage then reaches 3, wraps to 0 and page 0 shows again.
                NUM_PAGES = spotLightList.size();
                // The no-argument Handler uses the looper of the thread running this bind, so
                // posting Update from the Timer's background thread runs setCurrentItem on that
                // thread.
                final Handler handler = new Handler();
                final Runnable Update = new Runnable() {
                    public void run() {
                        if (NUM_PAGES == 0) return;
                        if (currentPage == NUM_PAGES) {
                            currentPage = 0;
                        }
                        ((ItemHorizontalRowHolder) holder).mViewPager.setCurrentItem(currentPage++, true);
                    }
                };

                if (swipeTimer != null) swipeTimer.cancel();
                swipeTimer = new Timer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 10000, 10000);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The holder constructor reads this static field to pick its views
        contentViewType = baseModelList.get(position).getContenttype();
        if (contentViewType.equals("4")) {
            return ITEM_LARGE;
        } else {
            return ITEM_NORMAL;
        }
    }

    /**
     * Its lookups depend on the static contentViewType at construction, which getItemViewType has
     * just set for the position being created; fields for the other layout stay null.
     */
    public static class ItemHorizontalRowHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle, seeAllTv;
        protected ViewPager mViewPager;
        protected RecyclerView recycler_view_list;

        public ItemHorizontalRowHolder(View view) {
            super(view);

            if (Objects.equals(contentViewType, "4")) {
                mViewPager = view.findViewById(R.id.view_pager);
            } else {
                itemTitle = view.findViewById(R.id.titleTv);
                seeAllTv = view.findViewById(R.id.seeAllTv);
                recycler_view_list = view.findViewById(R.id.movieRv);
                recycler_view_list.setHasFixedSize(true);
            }

        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the spotlight timer once the adapter leaves its RecyclerView, so no more page
        // changes are posted to a pager no longer shown.
        if (swipeTimer != null) swipeTimer.cancel();
    }

    @Override
    public int getItemCount() {
        return (null != baseModelList ? baseModelList.size() : 0);
    }

    /**
     * Ignores a null list or an out-of-range banner index. success becomes the item's my-list
     * value and is passed to the banner adapter; notifyDataSetChanged then rebinds every row,
     * which for the spotlight row builds a new BannerAdapter and timer from the updated list.
     */
    public void refreshAddItem(int positionBanner, int success) {
        if (spotLightList != null && positionBanner >= 0 && positionBanner < spotLightList.size()) {
            spotLightList.get(positionBanner).setMylist(success);

            if (adapterBanner != null) {
                adapterBanner.updateFavoriteStatus(positionBanner, success);
            }

            notifyDataSetChanged();
        }
    }

    public void addHome(ArrayList<HomeData> addToHomeList) {
        if (!baseModelList.isEmpty()) baseModelList.clear();
        baseModelList.addAll(addToHomeList);
        notifyDataSetChanged();
    }

    public interface ItemAddClicked {
        void onItemAddClicked(int position, Content content);
    }

    public interface ClickListener {
        void OnItemClicked(int position, Content content, int which);

        void OnItemMoreClicked(int position, Content content, int which);
    }

    /**
     * Converts dp to pixels by the screen density, rounded to the nearest pixel; at density 3,
     * dp(600) is 1800.
     */
    private int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Example at density 3: a 2400 px screen gives 1968 px, inside 1800..2160, and is kept; a 1920
     * px screen gives 1574 px, which is raised to 1800. Layout params are rewritten only when the
     * height changes, and a pager without params is left alone.
     */
    private void applySpotlightHeight(ViewPager pager) {
        if (pager == null) return;

        int screenH = context.getResources().getDisplayMetrics().heightPixels;

        // use 82% of screen height
        int heightPx = Math.round(screenH * 0.82f);

        // clamp between 600dp and 720dp
        int minPx = dp(600);
        int maxPx = dp(720);
        heightPx = Math.max(minPx, Math.min(heightPx, maxPx));

        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        if (lp != null && lp.height != heightPx) {
            lp.height = heightPx;
            pager.setLayoutParams(lp);
        }
    }

}
