/*
 * Shows a paged three-column grid of content, taken either from the IMDb top list or from one
 * category, depending on the "viewType" extra. Page 1 is requested in onCreate, and a scroll
 * listener requests the next page once the last item comes into view while scrolling down. The
 * loading flag is cleared before a scroll-triggered request and set again in both callbacks, so
 * scrolling cannot start another request until the pending one answers. pageNumber is incremented
 * before each request and rolled back on an error or failure, so the same page is asked for again.
 * Each successful page is appended to the adapter.
 */
package com.privevik.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.adapter.SeeAllContentAdapter;
import com.privevik.api.ApiClient;
import com.privevik.databinding.ActivityImdbTopBinding;
import com.privevik.models.Content;
import com.privevik.models.contentDetails.ContentList;
import com.privevik.utils.Constant;
import com.privevik.utils.GridSpacingItemDecoration;
import com.privevik.utils.SessionManager;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImdbTopActivity extends AppCompatActivity {
    ActivityImdbTopBinding binding;
    private SeeAllContentAdapter adapter;
    SessionManager sessionManager;
    /**
     * Number of the page most recently requested, starting at 1.
     */
    private int pageNumber = 1;
    String viewType, title;
    GridLayoutManager linearLayoutManager;
    /**
     * True when the scroll listener may request another page; false while a scroll-triggered
     * request is pending.
     */
    boolean loading = true;
    int pastVisibleItems, visibleItemCount, totalItemCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_imdb_top);
        sessionManager = new SessionManager(this);

        viewType = getIntent().getStringExtra("viewType");
        title = getIntent().getStringExtra("title");

        initToolbar();
        configureRV();
        fetchImdbTopItem(pageNumber);

        binding.seeAllRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never loads a page.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Example: with 30 items loaded, first visible position 21 and 9 items on
                        // screen, 21 + 9 = 30 >= 30, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Blocks further page requests until this one completes
                            loading = false;
                            pageNumber++;
                            fetchImdbTopItem(pageNumber);
                            Log.v("...", "Last Item Wow !");
                        }
                    }
                }
            }
        });
    }


    private void initToolbar() {
        setSupportActionBar(binding.toolbarBlue);
        getSupportActionBar().setTitle(title);
        Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
        unwrappedDrawable.setColorFilter(getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(unwrappedDrawable);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        binding.toolbarBlue.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void configureRV() {
        // Three columns, matching the span count given to the spacing decoration below.
        linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.seeAllRv.addItemDecoration(new GridSpacingItemDecoration(3, 5, true, false, 1));
        binding.seeAllRv.setLayoutManager(linearLayoutManager);
        adapter = new SeeAllContentAdapter(this, (position, movie) -> {
            actionItemClick(movie);
        });
        binding.seeAllRv.setAdapter(adapter);
    }

    private void actionItemClick(Content movie) {
        Intent intent = new Intent(this, MovieDetailsActivity.class);
        // action_type is always 1 here, the same code the favourites screen uses for movies.
        intent.putExtra("action_type", 1);
        intent.putExtra("vod_id", movie.getContentid());
        startActivity(intent);
    }


    private void fetchImdbTopItem(int pageNumber) {
        Call<ContentList> call;
        // Any viewType other than "imdbTop" loads a category page, using the "catCode" extra read
        // at request time.
        if (viewType.equals("imdbTop")) {
            call = ApiClient.getInstance().getRetrofitApi().getImdbTopList(sessionManager.getToken(),
                    pageNumber, Constant.SRC);
        } else {
            final String catCode = getIntent().getStringExtra("catCode");
            call = ApiClient.getInstance().getRetrofitApi().getMainCategory(sessionManager.getToken(),
                    pageNumber, catCode, Constant.SRC);
        }

        call.enqueue(new Callback<ContentList>() {
            @Override
            public void onResponse(Call<ContentList> call, Response<ContentList> response) {
                final ContentList contentList = response.body();
                if (response.isSuccessful() && contentList != null) {
                    // Pages are appended, so the grid grows as more pages arrive.
                    adapter.addItems(contentList.getContents());
                } else {
                    binding.errorViewIv.setVisibility(View.VISIBLE);
                    // The parameter shadows the field, so the qualified name is needed. Example:
                    // if page 3 fails, the field becomes 2, and the next trigger increments it
                    // back to 3.
                    ImdbTopActivity.this.pageNumber = pageNumber - 1;
                }
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                // Set after success and error alike, which lets the next scroll to the end trigger
                // again.
                loading = true;
            }

            @Override
            public void onFailure(Call<ContentList> call, Throwable t) {
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.errorViewIv.setVisibility(View.VISIBLE);
                // Re-enabled after a failure as well. pageNumber is rolled back, so the next
                // trigger asks for the failed page again.
                ImdbTopActivity.this.pageNumber = pageNumber - 1;
                loading = true;
            }
        });
    }
}
