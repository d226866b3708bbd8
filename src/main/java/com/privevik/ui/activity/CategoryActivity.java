/*
 * Shows genres in a two-column grid loaded from the server. onCreate inflates the layout, creates
 * the session holder, sets up the toolbar and an empty grid, then starts an asynchronous genre
 * request that sends the stored session token. On a usable response it builds the adapter with a
 * click handler that opens SeeAllActivity for the tapped genre. Either outcome hides the shimmer
 * placeholder, and failure also shows an error image and a toast. The grid is configured before
 * the request so the adapter can be attached whenever the answer arrives.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.adapter.CategoryAdapter;
import com.privevik.api.ApiClient;
import com.privevik.databinding.ActivityCatecoryBinding;
import com.privevik.models.contentDetails.ContentList;
import com.privevik.utils.GridSpacingItemDecoration;
import com.privevik.utils.SessionManager;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity {
  ActivityCatecoryBinding binding;
  /**
   * Supplies the token sent with the genre request; created in onCreate before fetchCategory needs
   * it.
   */
  SessionManager sessionManager;
  /**
   * Stays null until a successful response arrives, and is replaced if one ever arrives again.
   */
  private CategoryAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(CategoryActivity.this, R.layout.activity_catecory);
    sessionManager = new SessionManager(CategoryActivity.this);
    initToolbar();
    configureRV();
    fetchCategory();
  }

  /**
   * Retrofit on Android delivers enqueue callbacks on the main thread, so both callbacks can
   * change views directly.
   */
  private void fetchCategory() {

    ApiClient.getInstance().getRetrofitApi()
        .getGenreList(sessionManager.getToken())
        .enqueue(
            new Callback<ContentList>() {
              @Override
              public void onResponse(Call<ContentList> call, Response<ContentList> response) {

                ContentList responseContent = response.body();
                // A non-success status or an empty body is passed to onFailure with the HTTP
                // status message, so both error paths share the same error UI.
                if (!response.isSuccessful() || responseContent == null) {
                  onFailure(call, new Throwable(response.message()));
                  return;
                }

                adapter =
                    new CategoryAdapter(
                        CategoryActivity.this,
                        responseContent.getContents(),
                        (position, content) -> {
                          Intent intent =
                              new Intent(CategoryActivity.this, SeeAllActivity.class);
                          intent.putExtra("catcode", content.getCatcode());
                          intent.putExtra("catname", content.getCatname());
                          startActivity(intent);
                        });
                binding.categoryRv.setAdapter(adapter);

                // The shimmer is hidden only after the adapter is attached, so the loading
                // placeholder covers the grid until it has rows.
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
              }

              @Override
              public void onFailure(Call<ContentList> call, Throwable t) {
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.errorViewIv.setVisibility(View.VISIBLE);
                Toast.makeText(CategoryActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT)
                    .show();
              }
            });
  }

  private void initToolbar() {
    setSupportActionBar(binding.toolbarBlue);
    getSupportActionBar().setTitle("Genres");
    Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
    drawable.setColorFilter(getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);
    getSupportActionBar().setHomeAsUpIndicator(drawable);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    binding.toolbarBlue.setNavigationOnClickListener(v -> onBackPressed());
  }

  private void configureRV() {
    // Two columns in vertical rows.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(CategoryActivity.this, 2);
    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
    // Added once in configureRV; each addItemDecoration call adds another decoration, so calling
    // this setup again would stack the spacing.
    binding.categoryRv.addItemDecoration(
        new GridSpacingItemDecoration(2, 5, true, false, 1));
    binding.categoryRv.setLayoutManager(gridLayoutManager);
    // Tells RecyclerView that adapter changes do not resize the RecyclerView itself, so it can
    // skip relayout of its own bounds.
    binding.categoryRv.setHasFixedSize(true);
  }
}
