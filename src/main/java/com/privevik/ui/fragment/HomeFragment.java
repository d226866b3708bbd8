/*
 * Home screen: it loads the home feed into a vertical list each time it resumes, and fades the
 * collapsing app bar's background in as the list scrolls. Taps go to search, profile, IMDB top,
 * categories, item details, a "more" bottom sheet, or a category picker placed in categoryFrame.
 * The adapter reports favorite toggles to handleFavoriteAdd. That method sends an add or a remove
 * request based on the item's infav flag, and on success flips the flag and tells the adapter. The
 * inset listener and the app-bar offset listener share statusBarHeight and isToolbarHidden to
 * place tvShowsTv. The inflated view and binding outlive view recreation.
 */
package com.privevik.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.adapter.HomeBaseAdapter;
import com.privevik.api.ApiClient;
import com.privevik.databinding.FragmentHomeBinding;
import com.privevik.models.AddFavorite;
import com.privevik.models.Content;
import com.privevik.models.home.Home;
import com.privevik.ui.activity.CategoryActivity;
import com.privevik.ui.activity.ImdbTopActivity;
import com.privevik.ui.activity.MoreActivity;
import com.privevik.ui.activity.MovieDetailsActivity;
import com.privevik.ui.activity.SearchActivity;
import com.privevik.utils.Constant;
import com.privevik.utils.Min;
import com.privevik.utils.SessionManager;
import com.google.android.material.appbar.AppBarLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements HomeBaseAdapter.ClickListener {

    private FragmentHomeBinding binding;
    private HomeBaseAdapter adapter;
    /**
     * Cached root view; onCreateView returns it again instead of inflating a new layout and
     * binding.
     */
    private View view;

    /**
     * Top system-bar inset in pixels, written by the inset listener; it stays 0 until the first
     * insets arrive.
     */
    private int statusBarHeight = 0;
    /**
     * Last collapsed state the offset listener saw, so the tvShowsTv margin changes only when that
     * state flips.
     */
    private boolean isToolbarHidden = false;
    /**
     * One picker instance reused for every tvShowsTv tap and placed into categoryFrame each time.
     */
    private final Fragment fragmentItem = new ItemPikerFragment();
    /**
     * Holds at most one in-flight favorite request; a new toggle cancels the previous one before
     * replacing it.
     */
    private Call<AddFavorite> favoriteCall;
    SessionManager sessionManager;


    public HomeFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls hand back the same view and binding.
        if (view == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_home, container, false);
            view = binding.getRoot();


        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sessionManager = new SessionManager(requireActivity());
        // On each insets dispatch, navToggle's top margin is set to the status bar height and
        // tvShowsTv is reset to its expanded margin.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top; // status bar height
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.navToggle.getLayoutParams();
            params.topMargin = statusBarHeight;
            binding.navToggle.setLayoutParams(params);

            // 🔹 Update tvShowsTv margin (initial state: expanded)
            updateTvShowsTopMargin(false);
            return insets;
        });


        // verticalOffset runs from 0 (expanded) down to -totalScrollRange; with a range of 300, an
        // offset of -300 counts as collapsed and -299 does not.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            boolean isCollapsed = Math.abs(verticalOffset) >= totalScrollRange;

            if (isToolbarHidden != isCollapsed) {
                isToolbarHidden = isCollapsed;
                updateTvShowsTopMargin(isCollapsed);
            }
        });

        setupUI();
        configureRV();

        binding.categoriesTv.setOnClickListener((v) -> requireActivity().startActivity(new Intent(requireActivity(), CategoryActivity.class)));
    }

    // helper to update margin
    private void updateTvShowsTopMargin(boolean isCollapsed) {
        // When collapsed, tvShowsTv sits right under the status bar; when expanded, it uses a
        // fixed 16dp.
        int newTopMargin = isCollapsed ? statusBarHeight : dpToPx();

        ViewGroup.MarginLayoutParams tvParams =
            (ViewGroup.MarginLayoutParams) binding.tvShowsTv.getLayoutParams();

        // Skips setLayoutParams when the margin is already right, so no extra layout pass is
        // requested.
        if (tvParams.topMargin != newTopMargin) {
            tvParams.topMargin = newTopMargin;
            binding.tvShowsTv.setLayoutParams(tvParams);
        }
    }


    /**
     * Returns silently when detached or when content is null, and shows a toast when the content
     * id is null or blank.
     */
    private void handleFavoriteAdd(int position, Content content) {
        if (!isAdded() || getActivity() == null) return;

        // Validate content
        if (content == null) {
            return;
        }

        String contentCode = content.getContentid();
        if (contentCode == null || contentCode.trim().isEmpty()) {
            Toast.makeText(requireActivity(), "Content not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Cancel any existing favorite operation
        if (favoriteCall != null && !favoriteCall.isCanceled()) {
            // The cancelled call ends in onFailure with isCanceled true, so it shows no error
            // toast.
            favoriteCall.cancel();
        }

        // Get current favorite status
        final int currentStatus = content.getInfav(); // Store current status

        // Determine if we're adding to favorites
        if (currentStatus != 1) {
            // Not a favorite - add to favorites
            favoriteCall = ApiClient.getInstance().getRetrofitApi().setFavourites(
                sessionManager.getToken(),
                contentCode,
                1,
                Constant.SRC
            );

        } else {
            // 🟢 Currently favorite - remove from favorites
            favoriteCall = ApiClient.getInstance().getRetrofitApi().removeFavourites(
                sessionManager.getToken(),
                contentCode,
                1,
                Constant.SRC
            );

        }

        // Execute the API call
        favoriteCall.enqueue(new Callback<AddFavorite>() {
            @Override
            public void onResponse(@NonNull Call<AddFavorite> call,
                                   @NonNull Response<AddFavorite> response) {
                // Late replies that arrive after the fragment is detached are dropped.
                if (!isAdded() || getActivity() == null) return;

                if (response.isSuccessful() && response.body() != null) {
                    AddFavorite addFavorite = response.body();

                    // Only the exact status string "Success" counts; any other status shows the
                    // generic error.
                    if ("Success".equals(addFavorite.getStatus())) {
                        // Show success message from API
                        Toast.makeText(requireActivity(), addFavorite.getMessage(), Toast.LENGTH_SHORT).show();

                        // Toggle the status correctly

                        int newStatus = (currentStatus == 1) ? 0 : 1;
                        // Derived from the status captured before the request: 1 becomes 0, and
                        // any other value, such as 0 or 2, becomes 1. Writing it back onto the
                        // Content object makes the next toggle send the opposite call.
                        content.setInfav(newStatus);



                        if (adapter != null) {
                            // Tells the adapter which position changed and its new favorite state.
                            adapter.refreshAddItem(position, newStatus);
                        }
                    } else {
                        // Show generic error message
                        Toast.makeText(requireActivity(), Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Handle HTTP error
                    Toast.makeText(requireActivity(), Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddFavorite> call, @NonNull Throwable t) {
                // Skips the toast for cancelled calls, whether cancelled by a newer toggle or by
                // onDestroyView.
                if (!call.isCanceled() && isAdded() && getActivity() != null) {
                    Toast.makeText(requireActivity(), Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // convert dp to px
    private int dpToPx() {
        // Converts 16dp to pixels: at density 2.75 that is 44.0, so 44; fractional results are
        // truncated by the int cast.
        float density = getResources().getDisplayMetrics().density;
        return (int) (16 * density); // 16dp in px
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending favorite request, so its callback does not run against a view being
        // torn down.
        if (favoriteCall != null && !favoriteCall.isCanceled()) {
            favoriteCall.cancel();
        }
        // Ends the spotlight's swipe timer.
        binding.mainRv.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from another screen reloads the feed into the
        // adapter.
        fetchHome();
    }


    private void setupUI() {


        calculateAndSetListTopPadding();
        binding.searchIcon.setOnClickListener(view -> handleSearchClick());
        binding.profileIcon.setOnClickListener(view -> handleProfileClick());
        binding.tvShowsTv.setOnClickListener(view -> handleTvShowClick());
        binding.moviesTv.setOnClickListener((view)-> handleImdbTopClick());

        // Recomputes the app-bar background on every scroll event from the list's total vertical
        // offset.
        binding.mainRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Calculate scroll offset
                int offset = binding.mainRv.computeVerticalScrollOffset();
                int zeroAlphaColor = ContextCompat.getColor(requireActivity(), R.color.black_transparent);
                // The fraction is Min.Minimum(offset) divided by 255; changeAlpha scales
                // black_transparent's own alpha by it.
                int newAppBarColor = changeAlpha(zeroAlphaColor, (float) Min.Minimum(offset) / 255);
                binding.appBarLayout.setBackgroundColor(newAppBarColor);


            }

        });



    }

    private void handleImdbTopClick() {
        Intent intent = new Intent(requireActivity(), ImdbTopActivity.class);
        intent.putExtra("title", "IMDB Top");
        intent.putExtra("viewType", "imdbTop");
        startActivity(intent);

    }

    private void handleProfileClick() {
        startActivity(new Intent(requireActivity(), MoreActivity.class));
    }

    private void handleTvShowClick() {

        // Puts the shared picker into categoryFrame and onto the back stack under CATEGORY_TAG, so
        // Back or the picker's close icon pops it.
        requireActivity().getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.categoryFrame, fragmentItem, Constant.CATEGORY_TAG)
            .addToBackStack(Constant.CATEGORY_TAG)
            .commit();
    }

    private void calculateAndSetListTopPadding() {
        // The app bar has no height until layout. The listener waits for a pass with a height
        // above 0 and removes itself. It then gives mainRv a negative top margin of that height,
        // for example -200 for a 200px bar, so the list starts under the bar.
        ViewTreeObserver vto = binding.appBarLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int appBarHeight = binding.appBarLayout.getMeasuredHeight();
                if (appBarHeight > 0) {
                    binding.appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) binding.mainRv.getLayoutParams();
                    marginParams.setMargins(0, -appBarHeight, 0, 0);
                    binding.mainRv.setLayoutParams(marginParams);
                }

            }
        });
    }

    private void handleSearchClick() {
        // Open search screen

        requireActivity().startActivity(new Intent(requireActivity(), SearchActivity.class));

    }


    /**
     * Scales only the alpha channel: alpha 255 with fraction 0.5 gives 127 (truncated), and red,
     * green and blue stay the same.
     */
    private int changeAlpha(int originalColor, double fraction) {
        int alpha = (int) (Color.alpha(originalColor) * fraction);
        int red = Color.red(originalColor);
        int green = Color.green(originalColor);
        int blue = Color.blue(originalColor);
        return Color.argb(alpha, red, green, blue);
    }

    private void fetchHome() {

        // The sticky bar is shown on any HTTP response. An error with a body is handed to
        // Constant.actionUnauthenticated. The shimmer is hidden on every path. A reply that comes
        // after the fragment is detached is dropped.
        ApiClient.getInstance().getRetrofitApi().getHome(sessionManager.getToken(), Constant.SRC).enqueue(new Callback<Home>() {
            @Override
            public void onResponse(Call<Home> call, retrofit2.Response<Home> response) {
                if (!isAdded() || getActivity() == null) return;
                binding.stickbarLayout.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    Home home = response.body();
                    // On success the home data goes to the adapter and the error image is hidden.
                    adapter.addHome(home.getHomeData());


                    binding.errorViewIv.setVisibility(View.GONE);

                } else {
                    if (response.errorBody() != null) {
                        Constant.actionUnauthenticated(requireActivity(), response.errorBody());
                    } else {
                        // Something went wrong with server
                        binding.errorViewIv.setVisibility(View.VISIBLE);
                        Toast.makeText(requireActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                }

                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Home> call, Throwable t) {
                if (!isAdded() || getActivity() == null) return;
                // if not successed
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.errorViewIv.setVisibility(View.VISIBLE);
                Toast.makeText(requireActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void configureRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.mainRv.setLayoutManager(linearLayoutManager);
        // Fixed size: the list's own size is not recomputed when the adapter's contents change.
        binding.mainRv.setHasFixedSize(true);
        // This fragment serves as the item-click listener and, through handleFavoriteAdd, as the
        // favorite handler.
        adapter = new HomeBaseAdapter(requireActivity(), this, this::handleFavoriteAdd);
        binding.mainRv.setAdapter(adapter);

    }


    @Override
    public void OnItemClicked(int position, Content content, int contenttype) {

        Intent moreIntent = new Intent(requireActivity(), MovieDetailsActivity.class);
        moreIntent.putExtra("action_type", contenttype);
        moreIntent.putExtra("vod_id", content.getContentid());
        requireActivity().startActivity(moreIntent);
    }

    @Override
    public void OnItemMoreClicked(int position, Content content, int contenttype) {
        openBottomSheet(content);
    }


    private void openBottomSheet(Content content) {
        // Must run before the sheet is shown: the sheet reads the static content and dismisses
        // itself when none is set.
        BottomSheetMoreFragment.newInstance(content);
        BottomSheetMoreFragment mTaskBottomSheetDialog = new BottomSheetMoreFragment();
        mTaskBottomSheetDialog.show(requireActivity().getSupportFragmentManager(), BottomSheetMoreFragment.TAG);
    }
}
