/*
 * Category picker shown in HomeFragment's categoryFrame. It first fills its list from categories
 * cached in SessionManager, then replaces them with a fresh server list and saves that list back
 * to the cache. Picking a category pops the picker off the back stack and opens ImdbTopActivity in
 * category mode with that category's name and code. The close icon only pops the picker. The
 * inflated view is kept across recreations, while the layout manager, adapter and fetch run again
 * on each onCreateView.
 */
package com.privevik.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.adapter.CategoryOptionAdapter;
import com.privevik.api.ApiClient;
import com.privevik.databinding.FragmentItemPikerBinding;
import com.privevik.models.Content;
import com.privevik.models.contentDetails.ContentList;
import com.privevik.ui.activity.ImdbTopActivity;
import com.privevik.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemPikerFragment extends Fragment {
    private FragmentItemPikerBinding binding;
    private View view;
    private SessionManager sessionManager;
    /**
     * Starts empty and is overwritten by the response body, which may be null.
     */
    private ContentList categoryArrayList = new ContentList();
    private CategoryOptionAdapter categoryAdapter;

    public ItemPikerFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the stored view and binding.
        if (view == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_item_piker, container, false);
            view = binding.getRoot();

        }
        sessionManager = new SessionManager(requireActivity());
        binding.closeIcon.setOnClickListener((v) -> requireActivity().getSupportFragmentManager().popBackStack());

        // Sets the layout manager before any adapter is attached.
        configureRV();

        // Shows cached categories right away, so the list is not empty while the request is
        // pending.
        if (sessionManager.geMovieCategory() != null) {
            categoryAdapter = new CategoryOptionAdapter(requireActivity(), sessionManager.geMovieCategory(), (position, category) -> actionOnCategoryClick(category));
            binding.optionsList.setAdapter(categoryAdapter);
        }

        // Sends a request on every onCreateView, even when cached categories are already shown.
        fetchCategory();
        return view;
    }

    private void fetchCategory() {

        ApiClient.getInstance().getRetrofitApi().getCategories(sessionManager.getToken()).enqueue(new Callback<ContentList>() {
            @Override
            public void onResponse(@NonNull Call<ContentList> call, @NonNull Response<ContentList> response) {
                // The picker may have been closed, or a category picked, before the reply.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    categoryArrayList = response.body();
                    if (categoryArrayList != null && categoryArrayList.getContents() != null) {
                        // Replaces any cached adapter with the fresh list, and saves that list so
                        // the next opening shows it at once.
                        categoryAdapter = new CategoryOptionAdapter(requireActivity(), categoryArrayList.getContents(), (position, category) -> actionOnCategoryClick(category));
                        binding.optionsList.setAdapter(categoryAdapter);
                        sessionManager.setMovieCategory(categoryArrayList.getContents());
                    }
                } else
                    Toast.makeText(requireActivity(), "Failed! Try again later", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(@NonNull Call<ContentList> call, @NonNull Throwable t) {
                // Ignores failures that arrive after the picker is detached.
                if (!isAdded()) return;
                Toast.makeText(requireActivity(), "Failed! Try again later", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void actionOnCategoryClick(Content category) {
        // Pops the picker first, then starts ImdbTopActivity with viewType "category" and the
        // category code; the IMDB-top entry uses the same activity with viewType "imdbTop".
        requireActivity().getSupportFragmentManager().popBackStack();
        Intent intent = new Intent(requireActivity(), ImdbTopActivity.class);
        intent.putExtra("title", category.getCatname());
        intent.putExtra("viewType", "category");
        intent.putExtra("catCode", category.getCatcode());
        startActivity(intent);

    }

    /**
     * Vertical list layout for the category options.
     */
    private void configureRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.optionsList.setLayoutManager(linearLayoutManager);
    }
}
