/*
 * Shows a vertical list of live TV channel groups fetched from the backend with the session token,
 * and opens the player when a channel is tapped. onViewCreated first fits the toolbar and list to
 * the system bars, then sets the list's layout manager, then starts the request. The Retrofit
 * callback replaces the shimmer placeholder with either the list or an error image. The click
 * handler flattens every group's channels into one list and passes it to PlayerActivity, together
 * with the tapped channel's index in that list.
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
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevik.R;
import com.privevik.adapter.LiveTvBaseAdapter;
import com.privevik.api.ApiClient;
import com.privevik.databinding.FragmentLiveTvBinding;
import com.privevik.models.Content;
import com.privevik.models.contentDetails.ContentList;
import com.privevik.ui.activity.PlayerActivity;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTvFragment extends Fragment {
    FragmentLiveTvBinding binding;
    private View view;
    private ContentList categoryPaging;
    private int pageNumber = 1;
    private LiveTvBaseAdapter adapter;
    SessionManager sessionManager;
    private int toolbarBaseHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only the first time; when the fragment's view is recreated,
        // the same view and binding are returned.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_tv, container, false);
            view = binding.getRoot();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Must be created before fetchCategoryItem, which reads the token from it.
        sessionManager = new SessionManager(requireActivity());

        setupToolbarInsets();
        configureRV();
        fetchCategoryItem(pageNumber);

        binding.backBtnIv.setOnClickListener(view -> {
            requireActivity().onBackPressed();
        });
    }

    private void setupToolbarInsets() {
        // Skips the inset setup when any of the needed views is missing from the binding.
        if (binding == null || binding.rootLayout == null || binding.constraintLayout == null) {
            return;
        }
        // The layout height is captured once, so later inset passes add to the layout value rather
        // than to a height that was already enlarged.
        if (toolbarBaseHeight == 0) {
            toolbarBaseHeight = binding.constraintLayout.getLayoutParams().height;
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.LayoutParams toolbarParams = binding.constraintLayout.getLayoutParams();
            // With a 56 px layout height and a 24 px status bar the toolbar becomes 80 px, and a
            // second inset pass still computes 56 + 24, not 80 + 24.
            toolbarParams.height = toolbarBaseHeight + systemBars.top;
            binding.constraintLayout.setLayoutParams(toolbarParams);
            // The top inset becomes top padding, so the toolbar content sits below the status bar
            // inside the taller toolbar.
            binding.constraintLayout.setPadding(
                    binding.constraintLayout.getPaddingLeft(),
                    systemBars.top,
                    binding.constraintLayout.getPaddingRight(),
                    binding.constraintLayout.getPaddingBottom()
            );
            // Bottom padding keeps the last rows clear of the navigation bar, plus 12 px of extra
            // space.
            binding.liveTvRv.setPadding(
                    binding.liveTvRv.getPaddingLeft(),
                    binding.liveTvRv.getPaddingTop(),
                    binding.liveTvRv.getPaddingRight(),
                    systemBars.bottom + 12
            );
            return insets;
        });
        // Asks for insets to be dispatched now, so the listener runs for the current window
        // instead of waiting for the next change.
        ViewCompat.requestApplyInsets(binding.rootLayout);
    }

    private void fetchCategoryItem(int page) {
        // The shimmer shows while the request is in flight; each branch of both callbacks hides it
        // again.
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
        binding.errorViewIv.setVisibility(View.GONE);

        Call<ContentList> call = ApiClient.getInstance()
                .getRetrofitApi()
                .getChannelList(sessionManager.getToken());

        call.enqueue(new Callback<ContentList>() {
            @Override
            public void onResponse(Call<ContentList> call, Response<ContentList> response) {
                // The screen may have been left before the reply.
                if (!isAdded()) return;
                // There are three outcomes: a parsed body, an HTTP error body handed to the shared
                // unauthenticated handler, or neither, which is shown as an error with a toast.
                if (response.isSuccessful() && response.body() != null) {
                    categoryPaging = response.body();
                    ArrayList<Content> tvChannelsList = categoryPaging.getContents();
                    // An empty or missing contents list shows the error image instead of an empty
                    // list.
                    if (tvChannelsList != null && tvChannelsList.size() > 0) {
                        // The click ignores position and tvPos. Only the clicked item and the
                        // whole list reach actionItemClick.
                        adapter = new LiveTvBaseAdapter(requireActivity(), tvChannelsList, (position, data, tvPos) -> actionItemClick(data, tvChannelsList));
                        binding.liveTvRv.setAdapter(adapter);
                        binding.liveTvRv.setVisibility(View.VISIBLE);
                        binding.errorViewIv.setVisibility(View.GONE);
                    } else {
                        binding.liveTvRv.setVisibility(View.GONE);
                        binding.errorViewIv.setVisibility(View.VISIBLE);
                    }
                } else if (response.errorBody() != null) {
                    // Only an "Unauthenticated" message leads anywhere (the login screen);
                    // otherwise the list and error views keep their current state and just the
                    // shimmer is hidden below.
                    Constant.actionUnauthenticated(requireActivity(), response.errorBody());
                } else {
                    binding.liveTvRv.setVisibility(View.GONE);
                    binding.errorViewIv.setVisibility(View.VISIBLE);
                    Toast.makeText(requireActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ContentList> call, Throwable t) {
                // On a network or parsing failure the shimmer is hidden and the error image shown,
                // with no toast.
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.liveTvRv.setVisibility(View.GONE);
                binding.errorViewIv.setVisibility(View.VISIBLE);
            }
        });
    }

    private void configureRV() {
        // A vertical linear list, set before the callback attaches the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.liveTvRv.setLayoutManager(layoutManager);
    }

    private void actionItemClick(Content currTV, ArrayList<Content> tvChannelsList) {
        // The channels of every group are collected in order into one flat list, skipping null
        // groups and groups without channels.
        ArrayList<Object> tvList = new ArrayList<>();
        if (tvChannelsList != null) {
            for (Content content : tvChannelsList) {
                if (content != null && content.getChannels() != null) {
                    tvList.addAll(content.getChannels());
                }
            }
        }

        // Found with equals; the result is -1 when the tapped item is not in the flattened list.
        int currentTVPosition = tvList.indexOf(currTV);

        Intent intent = new Intent(requireActivity(), PlayerActivity.class);
        // The player receives the stream URL, the flattened list and the index, with empty vod
        // fields and type "tv".
        intent.putExtra("url", currTV.getUrl());
        intent.putExtra("tvList", tvList);
        intent.putExtra("position", currentTVPosition);
        intent.putExtra("vod_id", "");
        intent.putExtra("watched", "0");
        intent.putExtra("vod_title", currTV.getTitle());
        intent.putExtra("type", "tv");
        startActivity(intent);
    }
}
