/*
 * Runs onboarding: three fixed pages in a ViewPager2, a row of dot indicators and a button that
 * advances through the pages or finishes. onCreate first makes the window draw edge to edge, then
 * looks up views, fills the page list, attaches the pager and dots, and wires the clicks.
 * setupViewPager depends on the page list already being filled, and setupDots depends on the dots
 * container already being looked up. Every page change, whether from a swipe or the button, goes
 * through onPageSelected, which widens the current dot and switches the button label on the last
 * page. The last-page button and the login text both mark the intro as seen and replace this
 * screen with the login screen.
 */
package com.privevik.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.privevik.R;
import com.privevik.adapter.IntroPagerAdapter;
import com.privevik.models.IntroPageModel;
import com.privevik.utils.SessionManager;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {

    private ViewPager2 introViewPager;
    private LinearLayout dotsContainer;
    private MaterialButton nextBtn;
    private TextView loginTv;

    /**
     * The size of this list sets the dot count and decides which position counts as the last page.
     */
    private final List<IntroPageModel> introPages = new ArrayList<>();
    private IntroPagerAdapter introPagerAdapter;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        setupStatusBarOverlapFix();

        sessionManager = new SessionManager(this);

        introViewPager = findViewById(R.id.introViewPager);
        dotsContainer = findViewById(R.id.dotsContainer);
        nextBtn = findViewById(R.id.nextBtn);
        loginTv = findViewById(R.id.loginTv);

        setupIntroPages();
        setupViewPager();
        setupClickListeners();
    }

    private void setupStatusBarOverlapFix() {
        Window window = getWindow();

        // Content now draws behind the status and navigation bars, and the insets listener below
        // pads the root so nothing sits underneath them.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        View introRoot = findViewById(R.id.introRoot);
        // The layout's own padding is captured once so each inset pass adds to that base instead
        // of stacking. Example: top padding 16px with a 63px status bar gives 79px every time, not
        // 79 and then 142.
        final int initialLeft = introRoot.getPaddingLeft();
        final int initialTop = introRoot.getPaddingTop();
        final int initialRight = introRoot.getPaddingRight();
        final int initialBottom = introRoot.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(introRoot, (view, windowInsets) -> {

            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            view.setPadding(initialLeft + systemBars.left, initialTop + systemBars.top, initialRight + systemBars.right, initialBottom + systemBars.bottom);

            // The insets are returned unconsumed, so child views still receive them.
            return windowInsets;
        });
    }

    private void setupIntroPages() {
        // Clearing first keeps a repeated call from duplicating pages.
        introPages.clear();

        introPages.add(new IntroPageModel(R.drawable.intro_1, "Unlimited Entertainment", "Watch movies, series and favourite shows anytime.", true));

        introPages.add(new IntroPageModel(R.drawable.intro_2, "Fast Download", "Download your favourite episodes and watch smoothly.", false));

        introPages.add(new IntroPageModel(R.drawable.intro_3, "HD Streaming", "Enjoy high quality content with a clean watching experience.", false));
    }

    private void setupViewPager() {
        introPagerAdapter = new IntroPagerAdapter(introPages);
        introViewPager.setAdapter(introPagerAdapter);

        setupDots();
        // Page 0's dot and label are applied directly, so they are right before any page change
        // happens.
        updateDots(0);
        updateButtonText(0);

        introViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateDots(position);
                updateButtonText(position);
            }
        });
    }

    private void setupClickListeners() {
        nextBtn.setOnClickListener(v -> {
            int currentPosition = introViewPager.getCurrentItem();

            // With three pages, positions 0 and 1 advance to the next page and position 2 opens
            // login.
            if (currentPosition < introPages.size() - 1) {
                introViewPager.setCurrentItem(currentPosition + 1, true);
            } else {
                openLogin();
            }
        });

        loginTv.setOnClickListener(v -> openLogin());
    }

    private void openLogin() {
        // The seen flag is stored before leaving, on both the button path and the login-text path.
        sessionManager.setIntroSeen(true);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", "login");
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes the intro from the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }

    private void setupDots() {
        dotsContainer.removeAllViews();

        for (int i = 0; i < introPages.size(); i++) {
            View dot = new View(this);

            // Every dot starts as an 8x8 dp view with 4 dp side margins and has no background
            // until updateDots runs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(8), dpToPx(8));

            params.setMargins(dpToPx(4), 0, dpToPx(4), 0);
            dot.setLayoutParams(params);

            dotsContainer.addView(dot);
        }
    }

    private void updateDots(int selectedPosition) {
        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            View dot = dotsContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();

            // The selected dot is stretched into a 22x8 dp pill with the active drawable, and all
            // others go back to 8x8 dp with the inactive one.
            if (i == selectedPosition) {
                params.width = dpToPx(22);
                params.height = dpToPx(8);
                dot.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intro_dot_active));
            } else {
                params.width = dpToPx(8);
                params.height = dpToPx(8);
                dot.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intro_dot_inactive));
            }

            // The changed params are set again so the new size is laid out.
            dot.setLayoutParams(params);
        }
    }

    private void updateButtonText(int position) {
        if (position == introPages.size() - 1) {
            nextBtn.setText("Get Started");
        } else {
            nextBtn.setText("Next");
        }
    }

    private int dpToPx(int dp) {
        // Example: at density 2.75, 8 dp is 8 × 2.75 = 22 px, and 22 dp rounds to 61 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
