/*
 * Shows the user's favourites as a vertical list with up to two sections, one for movies and one
 * for series. onCreate sets up the toolbar and the layout manager once, and onResume requests the
 * favourites with the session token each time the screen returns to the foreground. A usable
 * response is regrouped by createRow into SimilarBaseModel sections and handed to a new
 * SimilarBaseAdapter. An error status, a null body or a failed call shows the error image and a
 * toast instead. Tapping an item opens the details screen with the item's id and a type code
 * derived from its section's content type.
 */
package com.privevik.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.adapter.SimilarBaseAdapter;
import com.privevik.api.ApiClient;
import com.privevik.databinding.ActivitySeeAllBinding;
import com.privevik.models.Content;
import com.privevik.models.SimilarBaseModel;
import com.privevik.models.favoriteList.FavoriteList;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity itself is passed to the adapter as its click listener, so item taps arrive in
 * onItemClicked.
 */
public class FavoriteListActivity extends AppCompatActivity implements SimilarBaseAdapter.ItemClicked {
    ActivitySeeAllBinding binding;
    SimilarBaseAdapter adapter;
    SessionManager sessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_see_all);
        sessionManager = new SessionManager(this);
        initToolbar();
        configRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the list after returning from another
        // screen, and each load replaces the adapter.
        fetchFavoriteList();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbarBlue);
        getSupportActionBar().setTitle("My List");
        Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
        // SRC_ATOP keeps the arrow's shape but paints it in white_gray.
        unwrappedDrawable.setColorFilter(getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(unwrappedDrawable);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // A tap on the navigation icon behaves like the system back button.
        binding.toolbarBlue.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void configRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.seeAllRv.setLayoutManager(layoutManager);
    }

    private void fetchFavoriteList() {
        Call<FavoriteList> call = ApiClient.getInstance().getRetrofitApi().getFavoriteList(sessionManager.getToken());
        call.enqueue(new Callback<FavoriteList>() {
            @Override
            public void onResponse(Call<FavoriteList> call, Response<FavoriteList> response) {
                final FavoriteList favoriteList = response.body();
                // body() is null for non-2xx responses and can also be null for a successful one
                // with no content, so both checks are needed before createRow reads it.
                if (response.isSuccessful() && favoriteList != null) {
                    binding.errorViewIv.setVisibility(View.GONE);
                    createRow(favoriteList);
                } else {
                    binding.errorViewIv.setVisibility(View.VISIBLE);
                    Toast.makeText(FavoriteListActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                }
                // The shimmer placeholder is hidden after either branch, so it stops once any
                // response arrives.
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<FavoriteList> call, Throwable t) {
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.errorViewIv.setVisibility(View.VISIBLE);
                Toast.makeText(FavoriteListActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void createRow(FavoriteList list) {
        List<Content> movie = list.getContents().getMovie();
        List<Content> series = list.getContents().getSeries();

        ArrayList<SimilarBaseModel> lists = new ArrayList<>();

        // A section is added only for a non-empty list, so a user with only series favourites gets
        // one section. With neither, the adapter receives an empty list and the error image stays
        // hidden.
        if (movie != null && movie.size() > 0) {
            SimilarBaseModel payload = new SimilarBaseModel();

            List<Content> movies = new ArrayList<>();
            for (Content content : movie) {
                // Each item is copied into a new Content that carries only id, title and cover; no
                // other field is set.
                Content data = new Content();
                data.setContentid(content.getContentid());
                data.setTitle(content.getTitle());
                data.setCover(content.getCover());
                movies.add(data);
            }
            // This "movie" value is what onItemClicked compares against to choose the action type.
            payload.setContentType("movie");
            payload.setTitle("Movies");
            payload.setContents(movies);
            lists.add(payload);
        }

        if (series != null && series.size() > 0) {
            SimilarBaseModel payload = new SimilarBaseModel();

            List<Content> seriesLists = new ArrayList<>();
            for (Content content : series) {
                Content data = new Content();
                data.setContentid(content.getContentid());
                data.setTitle(content.getTitle());
                data.setCover(content.getCover());
                seriesLists.add(data);
            }
            payload.setContentType("series");
            payload.setTitle("Series");
            payload.setContents((seriesLists));
            lists.add(payload);
        }

        // A new adapter is built on every load, replacing whatever the previous resume showed.
        adapter = new SimilarBaseAdapter(this, lists, this);
        binding.seeAllRv.setAdapter(adapter);
    }

    @Override
    public void onItemClicked(int position, Content contents, String contentType) {
        Intent intent = new Intent(this, MovieDetailsActivity.class);
        intent.putExtra("vod_id", contents.getContentid());
        // Items from the "movie" section get action_type 1; any other content type, here "series",
        // gets 2.
        if (contentType.equals("movie")) {
            intent.putExtra("action_type", 1);
        } else intent.putExtra("action_type", 2);
        startActivity(intent);
    }
}
