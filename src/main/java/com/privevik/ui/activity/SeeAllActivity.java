/*
 * Shows one category's content in a three-column grid and loads it from the server one page at a
 * time. onCreate reads the category code and title from the launching intent, sets up the toolbar
 * and grid, and requests page 1. After that, a scroll listener requests the next page each time a
 * downward scroll reaches the last loaded item. The loading flag and pageNumber are shared between
 * that listener and the request callbacks: the listener clears the flag before it requests a page,
 * and each callback sets it again and rolls pageNumber back if the page failed.
 */
package com.privevik.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.adapter.SeeAllContentAdapter;
import com.privevik.api.ApiClient;
import com.privevik.databinding.ActivitySeeAllBinding;
import com.privevik.models.Content;
import com.privevik.models.home.HomeData;
import com.privevik.utils.Constant;
import com.privevik.utils.GridSpacingItemDecoration;
import com.privevik.utils.SessionManager;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeeAllActivity extends AppCompatActivity {

    ActivitySeeAllBinding binding;
    private SeeAllContentAdapter adapter;

    SessionManager sessionManager;
    private String catcode;
    private String catname;

    /**
     * Holds the last page requested; the scroll listener increments it before each request.
     */
    private int pageNumber = 1;
    private GridLayoutManager linearLayoutManager;

    int pastVisibleItems,visibleItemCount,totalItemCount;

    /**
     * True when no page request is in flight, so the scroll listener may start one.
     */
    boolean loading=true;

    /**
     * Sent to the details screen as action_type; it stays 1 unless the series endpoint is chosen,
     * which sets it to 2.
     */
    private int actionType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_see_all);

        sessionManager = new SessionManager(this);
        catcode = getIntent().getStringExtra("catcode");
        catname = getIntent().getStringExtra("catname");

        initToolbar();
        // configureRV must run before the first fetch, because the callback adds to the adapter it
        // creates and the scroll listener reads its layout manager.
        configureRV();
        fetchCategoryItem(pageNumber);
        binding.seeAllRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load, so upward scrolls never fetch.
                if(dy>0){

                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if(loading){
                        // The end is reached when the first visible position plus the visible
                        // child count covers every item; with 12 items, position 6 first and 6
                        // children visible, 6 + 6 >= 12, so page 2 is requested.
                        if((visibleItemCount + pastVisibleItems) >= totalItemCount){
                            loading = false;
                            pageNumber++;
                            fetchCategoryItem(pageNumber);
                            Log.v("...",  "Last Item Wow !");
                        }
                    }
                }
            }
        });
    }

    //fetch category content
    private void fetchCategoryItem(int pageNumber) {
        Call<HomeData> categoryItem;
        // The category code must be present, since equals is called on it; "tvs" selects the
        // series endpoint, which takes no category code.
        if(catcode.equals("tvs")) {
            actionType = 2;
            categoryItem = ApiClient.getInstance().getRetrofitApi().getSeries(sessionManager.getToken(), pageNumber,Constant.SRC);
        } else {
            categoryItem = ApiClient.getInstance().getRetrofitApi().getCategory(sessionManager.getToken(), catcode, pageNumber,Constant.SRC);
        }
        categoryItem.enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {
                HomeData homeData = response.body();
                if (response.isSuccessful() && homeData != null) {
                    adapter.addItems(homeData.getContents());
                } else {
                    if (response.errorBody() != null) {
                        Constant.actionUnauthenticated(SeeAllActivity.this, response.errorBody());
                    } else {
                        binding.errorViewIv.setVisibility(View.VISIBLE);
                        Toast.makeText(SeeAllActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                    binding.errorViewIv.setVisibility(View.VISIBLE);
                    // The parameter shadows the field, so the field is named explicitly; if page 3
                    // fails, pageNumber becomes 2 and the next scroll to the end asks for page 3
                    // again.
                    SeeAllActivity.this.pageNumber = pageNumber - 1;
                }
                // The shimmer is hidden after any answer, so it only covers the wait for the first
                // page.
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                // Paging is blocked from the request until its answer, then allowed again.
                loading = true;
            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.errorViewIv.setVisibility(View.VISIBLE);
                Toast.makeText(SeeAllActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                // The failed page is asked for again on the next scroll to the end.
                SeeAllActivity.this.pageNumber = pageNumber - 1;
                loading = true;
            }
        });
    }

    /**
     * Only the content id and the action type go to the details screen; the adapter's position
     * argument is ignored.
     */
    private void actionItemClick(Content content) {
        Intent i = new Intent(this, MovieDetailsActivity.class);
        i.putExtra("action_type", actionType);
        i.putExtra("vod_id", content.getContentid());
        startActivity(i);
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbarBlue);
        getSupportActionBar().setTitle(catname);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
        upArrow.setColorFilter(getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbarBlue.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void configureRV() {
        linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The spacing decoration is built for the same three columns as the layout manager.
        binding.seeAllRv.addItemDecoration(new GridSpacingItemDecoration(3, 5, true, false, 1));
        binding.seeAllRv.setLayoutManager(linearLayoutManager);
        adapter = new SeeAllContentAdapter(this, (position, content) -> actionItemClick(content));

        binding.seeAllRv.setAdapter(adapter);
    }
}
