/*
 * Runs content search and shows the results. A keyword can come from an ACTION_SEARCH intent, from
 * typing or submitting in the toolbar SearchView, or from speech recognition. Each path writes the
 * text into searchKeyword and calls fetchSearchItem. That method skips keywords shorter than two
 * characters, sends the request, and drops any answer whose keyword is no longer the current one.
 * A usable answer is split into a Movies group and a Series group shown through
 * SimilarBaseAdapter, and tapping an item opens the details screen. The toolbar and list are
 * padded from the window insets so they stay clear of the status and navigation bars.
 */
package com.privevik.ui.activity;

import android.Manifest;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.adapter.SimilarBaseAdapter;
import com.privevik.api.ApiClient;
import com.privevik.databinding.ActivitySearchBinding;
import com.privevik.models.Content;
import com.privevik.models.SimilarBaseModel;
import com.privevik.models.favoriteList.FavoriteList;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener,
        SimilarBaseAdapter.ItemClicked {

    ActivitySearchBinding binding;

    private SessionManager sessionManager;

    /**
     * The keyword currently wanted. Every input path writes it. fetchSearchItem reads it to build
     * the request, and its callbacks compare against it to throw away answers for older keywords.
     */
    private String searchKeyword;

    /**
     * Null until the first usable result. createView replaces it with a new adapter for each
     * result, and the input paths clear its items before a new fetch.
     */
    SimilarBaseAdapter adapter;

    /**
     * Null until onCreateOptionsMenu has run. For that reason handleIntent and the voice result
     * check it before setting text on it.
     */
    private SearchView toolbarSearchView;

    /**
     * Scratch values read from linearLayoutManager on each downward scroll to find out whether the
     * last row is visible.
     */
    int visibleItemCount, totalItemCount, pastVisibleItems;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The fetch only enqueues a request, so this flag goes false and back to true within the same
     * scroll event. It is always true when the next event arrives.
     */
    boolean loading = true;
    /**
     * The keyword last requested. Search has no further pages, so the end of the list doesn't ask
     * for it again.
     */
    private String requestedKeyword;

    /**
     * Both launchers are registered in onCreate. The Activity Result API requires registration
     * before the activity is started.
     */
    private ActivityResultLauncher<Intent> voiceSearchLauncher;
    private ActivityResultLauncher<String> micPermissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        setupSystemBars();
        // The action bar must be set before setupToolbar, which changes it through
        // getSupportActionBar.
        setSupportActionBar(binding.searchToolbar);
        setupToolbar();
        setupInsets();
        setupVoiceSearchLauncher();
        sessionManager = new SessionManager(this);

        // The layout manager must be in place before handleIntent can start a fetch, and before
        // the scroll listener below reads it.
        configureRV();
        // When the app is first launched from a search intent, the menu usually isn't built yet.
        // So only the fetch runs, and the keyword isn't copied into the search field.
        handleIntent(getIntent());
        binding.seeAllRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls (dy < 0) and horizontal moves (dy == 0) never trigger a fetch.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // This fires when the last visible row reaches the end. For example, 5
                        // visible rows starting at position 15 of 20 items gives 20 >= 20. The
                        // fetch searches the current keyword unless it was requested already.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount
                                && !Objects.equals(searchKeyword, requestedKeyword)) {
                            loading = false;
                            fetchSearchItem();
                            Log.v("...", "Last Item Wow !");
                            loading = true;
                        }
                    }
                }
            }
        });

    }

    /**
     * Paints the status and navigation bars in color_primary instead of letting them show
     * translucent. On Android 10 and later, contrast enforcement is turned off so the system does
     * not lay its own scrim over that color. Light appearance is set to false, which keeps the bar
     * icons light for a dark background.
     */
    private void setupSystemBars() {
        Window window = getWindow();
        int color = ContextCompat.getColor(this, R.color.color_primary);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }

        WindowInsetsControllerCompat insetsController =
                new WindowInsetsControllerCompat(window, window.getDecorView());

        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);
    }

    /**
     * Clears the title and tints the toolbar text and the navigation icon opaque white (ARGB
     * 0xFFFFFFFF). Navigation taps close the screen. Nothing happens to the icon if the toolbar
     * has none.
     */
    private void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        binding.searchToolbar.setTitleTextColor(0xFFFFFFFF);
        binding.searchToolbar.setSubtitleTextColor(0xFFFFFFFF);

        Drawable navIcon = binding.searchToolbar.getNavigationIcon();
        if (navIcon != null) {
            navIcon.setTint(0xFFFFFFFF);
        }

        binding.searchToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * The toolbar's top padding takes the status bar inset, and its height grows by that same
     * amount. For example, a 168 px action bar height with a 72 px top inset gives a 240 px
     * toolbar. The list's bottom padding becomes the navigation bar inset plus 16 px, so the last
     * row can scroll above that bar. The insets are returned unconsumed.
     */
    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            binding.searchToolbar.setPadding(
                    binding.searchToolbar.getPaddingLeft(),
                    systemBars.top,
                    binding.searchToolbar.getPaddingRight(),
                    binding.searchToolbar.getPaddingBottom()
            );

            int actionBarHeight = getResources().getDimensionPixelSize(
                    com.funbox.R.dimen.abc_action_bar_default_height_material
            );

            binding.searchToolbar.getLayoutParams().height = actionBarHeight + systemBars.top;
            binding.searchToolbar.requestLayout();

            binding.seeAllRv.setPadding(
                    binding.seeAllRv.getPaddingLeft(),
                    binding.seeAllRv.getPaddingTop(),
                    binding.seeAllRv.getPaddingRight(),
                    systemBars.bottom + 16
            );

            return insets;
        });
    }

    /**
     * Takes the first entry in the recognizer's result list as the keyword. With the search view
     * present, setQuery with submit set to true routes the text through the SearchView listener.
     * Otherwise searchNow is called directly. A cancelled recognizer or an empty list changes
     * nothing.
     */
    private void setupVoiceSearchLauncher() {
        voiceSearchLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        ArrayList<String> matches =
                                result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                        if (matches != null && !matches.isEmpty()) {
                            String spokenText = matches.get(0);
                            searchKeyword = spokenText;

                            if (toolbarSearchView != null) {
                                toolbarSearchView.setQuery(spokenText, true);
                            } else {
                                searchNow(spokenText);
                            }
                        }
                    }
                }
        );

        // Launches the recognizer only when the microphone permission is granted. A refusal only
        // shows a toast.
        micPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    if (Boolean.TRUE.equals(granted)) {
                        launchSpeechRecognizer();
                    } else {
                        Toast.makeText(
                                this,
                                "Microphone permission is required for voice search",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
        );
    }

    /**
     * Asks for RECORD_AUDIO only when it is not yet granted. Once granted, the permission callback
     * launches the recognizer.
     */
    private void startManualVoiceSearch() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            launchSpeechRecognizer();
        } else {
            micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Asks for free-form speech in the device's language, as a tag such as "en-US".
     * ActivityNotFoundException means no app on the device can handle the recognizer intent. Any
     * other failure gets a generic message.
     */
    private void launchSpeechRecognizer() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            );
            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault().toLanguageTag()
            );
            intent.putExtra(
                    RecognizerIntent.EXTRA_PROMPT,
                    "Speak now"
            );

            voiceSearchLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(
                    this,
                    "Voice search is not supported on this device",
                    Toast.LENGTH_SHORT
            ).show();
        } catch (Exception e) {
            Toast.makeText(
                    this,
                    "Unable to start voice search",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * The manager is kept in a field because the scroll listener reads the child count and the
     * first visible position from it.
     */
    private void configureRV() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.seeAllRv.setLayoutManager(linearLayoutManager);
    }

    /**
     * A null keyword, or one shorter than two characters after trimming, shows the not-found state
     * and sends no request. For example, " a " trims to "a", which has length 1. requestedKeyword
     * is also left unchanged in that case.
     */
    private void fetchSearchItem() {
        if (searchKeyword == null || searchKeyword.trim().length() < 2) {
            binding.progressBar.setVisibility(View.GONE);
            binding.notFound.setVisibility(View.VISIBLE);
            binding.seeAllRv.setVisibility(View.GONE);
            return;
        }

        binding.progressBar.setVisibility(View.VISIBLE);
        // Recorded before the request starts, so the scroll listener sees the keyword as already
        // asked for while the request is still running.
        requestedKeyword = searchKeyword;
        // An answer for an older keyword is dropped, so it can't replace the current one's.
        final String query = searchKeyword;

        ApiClient.getInstance().getRetrofitApi()
                .searchContents(sessionManager.getToken(), searchKeyword, Constant.SRC)
                .enqueue(new Callback<FavoriteList>() {
                    @Override
                    public void onResponse(@NonNull Call<FavoriteList> call,
                                           @NonNull Response<FavoriteList> response) {
                        // Any earlier request that is still in flight is ignored once
                        // searchKeyword has changed.
                        if (!query.equals(searchKeyword)) {
                            return;
                        }
                        FavoriteList favoriteList = response.body();

                        // A result is shown only for an HTTP 2xx status with a body that has
                        // contents. Otherwise the not-found state is shown.
                        if (response.isSuccessful()
                                && favoriteList != null
                                && favoriteList.getContents() != null) {
                            createView(favoriteList);
                        } else {
                            binding.notFound.setVisibility(View.VISIBLE);
                            binding.seeAllRv.setVisibility(View.GONE);
                        }

                        // The spinner is hidden after both branches.
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<FavoriteList> call,
                                          @NonNull Throwable t) {
                        // A failure for an outdated keyword is dropped as well, so it cannot hide
                        // the spinner or results of the current search.
                        if (!query.equals(searchKeyword)) {
                            return;
                        }
                        binding.progressBar.setVisibility(View.GONE);
                        binding.notFound.setVisibility(View.VISIBLE);
                        binding.seeAllRv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Turns the answer into at most two groups, Movies first and then Series. Each group copies
     * only the content id, title and cover of each item into a new Content. The group's content
     * type, "movie" or "series", is the type later passed to onItemClicked. A null or empty list
     * adds no group.
     */
    private void createView(FavoriteList favoriteList) {
        List<Content> movieList = favoriteList.getContents().getMovie();
        List<Content> seriesList = favoriteList.getContents().getSeries();

        ArrayList<SimilarBaseModel> baseModelList = new ArrayList<>();

        if (movieList != null && movieList.size() > 0) {
            SimilarBaseModel similarBaseModel = new SimilarBaseModel();
            ArrayList<Content> temp = new ArrayList<>();

            for (Content single : movieList) {
                Content s = new Content();
                s.setContentid(single.getContentid());
                s.setTitle(single.getTitle());
                s.setCover(single.getCover());
                temp.add(s);
            }

            similarBaseModel.setContentType("movie");
            similarBaseModel.setTitle("Movies");
            similarBaseModel.setContents(temp);
            baseModelList.add(similarBaseModel);
        }

        if (seriesList != null && seriesList.size() > 0) {
            SimilarBaseModel similarBaseModel = new SimilarBaseModel();
            ArrayList<Content> temp = new ArrayList<>();

            for (Content single : seriesList) {
                Content s = new Content();
                s.setContentid(single.getContentid());
                s.setTitle(single.getTitle());
                s.setCover(single.getCover());
                temp.add(s);
            }

            similarBaseModel.setContentType("series");
            similarBaseModel.setTitle("Series");
            similarBaseModel.setContents(temp);
            baseModelList.add(similarBaseModel);
        }

        // A new adapter is built for each result. When neither list has items, the not-found state
        // is shown.
        if (baseModelList.size() > 0) {
            adapter = new SimilarBaseAdapter(this, baseModelList, this);
            binding.seeAllRv.setAdapter(adapter);
            binding.seeAllRv.setVisibility(View.VISIBLE);
            binding.notFound.setVisibility(View.GONE);
        } else {
            binding.notFound.setVisibility(View.VISIBLE);
            binding.seeAllRv.setVisibility(View.GONE);
        }
    }

    /**
     * setIntent makes getIntent return the latest intent. handleIntent then runs a search intent
     * delivered to this already running screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Only ACTION_SEARCH is handled. searchKeyword is set even to a null or blank query, but a
        // fetch starts only for non-blank text.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchKeyword = query;

            if (query != null && !query.trim().isEmpty()) {
                if (toolbarSearchView != null) {
                    // Passing false shows the text without submitting it. The fetch just below is
                    // the only request this path makes.
                    toolbarSearchView.setQuery(query, false);
                }

                if (adapter != null) {
                    adapter.clearItems();
                }

                fetchSearchItem();
            }
        }
    }

    /**
     * A trimmed length of 1 or less matches the two-character minimum in fetchSearchItem. Such
     * text shows the not-found state here without going through the fetch.
     */
    private void searchNow(String query) {
        searchKeyword = query;

        if (query == null || query.trim().length() <= 1) {
            binding.progressBar.setVisibility(View.GONE);
            binding.notFound.setVisibility(View.VISIBLE);
            binding.seeAllRv.setVisibility(View.GONE);
            return;
        }

        if (adapter != null) {
            adapter.clearItems();
        }

        fetchSearchItem();
    }

    /**
     * Inflates the menu and connects the SearchView to this activity's searchable configuration,
     * so search intents from it come back as ACTION_SEARCH. Any exception, such as a missing item
     * or an action view that is not a SearchView, is only logged. The menu is still shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ctg_menu, menu);

        try {
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);

            MenuItem searchItem = menu.findItem(R.id.menu_search);

            toolbarSearchView = (SearchView) searchItem.getActionView();

            toolbarSearchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName())
            );
            // Not iconified means the text field starts expanded.
            toolbarSearchView.setIconifiedByDefault(false);
            toolbarSearchView.setOnQueryTextListener(this);
            // Gives the field focus right away so the user can start typing.
            toolbarSearchView.requestFocusFromTouch();

            makeSearchViewWhite(toolbarSearchView);
            setupManualVoiceButton(toolbarSearchView);

        } catch (Exception err) {
            Log.d("Error in Menu", err.toString());
        }

        return true;
    }

    /**
     * Finds the SearchView's inner text field and icons by id and makes them white. The hint is a
     * light gray (0xFFCCCCCC). Each lookup may return null, and tintImageWhite skips nulls.
     */
    private void makeSearchViewWhite(SearchView searchView) {
        EditText searchEditText =
                searchView.findViewById(com.funbox.R.id.search_src_text);

        if (searchEditText != null) {
            searchEditText.setTextColor(0xFFFFFFFF);
            searchEditText.setHintTextColor(0xFFCCCCCC);
        }

        ImageView mag =
                searchView.findViewById(com.funbox.R.id.search_mag_icon);

        ImageView close =
                searchView.findViewById(com.funbox.R.id.search_close_btn);

        ImageView go =
                searchView.findViewById(com.funbox.R.id.search_go_btn);

        ImageView voice =
                searchView.findViewById(com.funbox.R.id.search_voice_btn);

        tintImageWhite(mag);
        tintImageWhite(close);
        tintImageWhite(go);
        tintImageWhite(voice);
    }

    /**
     * Forces the voice button visible and clickable, and sends its taps to startManualVoiceSearch,
     * which handles the permission and the recognizer itself.
     */
    private void setupManualVoiceButton(SearchView searchView) {
        ImageView voiceButton =
                searchView.findViewById(com.funbox.R.id.search_voice_btn);

        if (voiceButton != null) {
            voiceButton.setVisibility(View.VISIBLE);
            voiceButton.setEnabled(true);
            voiceButton.setClickable(true);

            voiceButton.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);

            voiceButton.setOnClickListener(v -> startManualVoiceSearch());
        }
    }

    private void tintImageWhite(ImageView imageView) {
        if (imageView != null) {
            imageView.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The search item is consumed with no further action. The home button closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_search) {
            return true;
        }

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true tells SearchView the submit was handled here, so it does not take its own
     * default action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchNow(query);
        return true;
    }

    /**
     * Every change with at least two non-blank characters starts a request. The stale check in
     * fetchSearchItem keeps only the answer for the latest text. Returning false leaves SearchView
     * free to take its default action.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchKeyword = newText;

        if (newText == null || newText.trim().length() <= 1) {
            binding.progressBar.setVisibility(View.GONE);
            binding.notFound.setVisibility(View.VISIBLE);
            binding.seeAllRv.setVisibility(View.GONE);
        } else {
            Log.d("FadeMove", "onQueryTextChange: true " + newText);

            if (adapter != null) {
                adapter.clearItems();
            }

            fetchSearchItem();
        }

        return false;
    }

    /**
     * Passes the content id as vod_id. action_type is 1 when the group type is "movie" and 2 for
     * any other type, which here means "series".
     */
    @Override
    public void onItemClicked(int position, Content item, String type) {
        Intent intent = new Intent(this, MovieDetailsActivity.class);
        intent.putExtra("vod_id", item.getContentid());

        if (type.equals("movie")) {
            intent.putExtra("action_type", 1);
        } else {
            intent.putExtra("action_type", 2);
        }

        startActivity(intent);
    }
}
