/*
 * Plays an animated title and a version line, then after a fixed delay opens the first screen that
 * matches the session. A logged-in user goes to the main screen, a user who has not seen the intro
 * goes to the intro, and anyone else goes to login with type "login". onCreate builds one TextView
 * per title letter, puts those views and the version text in their start state, and starts one
 * AnimatorSet for the letter, pop and version animations. The navigation runnable is posted in
 * onResume and removed in onPause and onDestroy, so it only fires while the screen is in front.
 */
package com.privevik.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.privevik.R;
import com.privevik.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so the navigation runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SessionManager sessionManager;

    private TextView versionNameTv;
    private LinearLayout appNameLettersContainer;

    private AnimatorSet appNameAnimatorSet;

    private final Runnable navigateRunnable = () -> {
        try {
            Intent intent;

            // Login status is checked first, so a logged-in user skips the intro even if it was
            // never marked as seen.
            if (sessionManager.getLoginStatus()) {
                intent = new Intent(SplashActivity.this, MainActivity.class);

            } else if (!sessionManager.isIntroSeen()) {
                intent = new Intent(SplashActivity.this, IntroActivity.class);

            } else {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
                intent.putExtra("type", "login");
            }

            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // finish removes the splash, so Back from the next screen does not return to it.
            finish();

        } catch (Exception e) {
            // Any exception is only logged; the splash stays on screen until onResume posts the
            // runnable again.
            Log.d("TAG", "Error in SplashActivity navigation: " + e.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashs);

        sessionManager = new SessionManager(this);

        versionNameTv = findViewById(R.id.versionNameTv);
        appNameLettersContainer = findViewById(R.id.appNameLettersContainer);

        versionNameTv.setText("Version: 4.0.8");

        // The letters must exist before the animation is built, because the title animation loops
        // over the container's children.
        setupAnimatedAppNameLetters();
        prepareAnimationViews();
        startSplashAnimation();
    }

    private void setupAnimatedAppNameLetters() {
        // Clearing first keeps exactly one view per character if this method runs again.
        appNameLettersContainer.removeAllViews();

        Typeface netflixFont = ResourcesCompat.getFont(this, R.font.daggersquared);

        String appName = "Funbox";

        for (int i = 0; i < appName.length(); i++) {
            final char letter = appName.charAt(i);

            TextView letterTextView = new TextView(this);
            letterTextView.setText(String.valueOf(letter));
            letterTextView.setTextColor(ContextCompat.getColor(this, R.color.white_full));
            letterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 55);
            // getFont can return null; the default bold typeface is the fallback, so the title
            // still renders.
            if (netflixFont != null) {
                letterTextView.setTypeface(netflixFont, Typeface.BOLD);
            } else {
                letterTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }

            letterTextView.setGravity(Gravity.CENTER);
            letterTextView.setIncludeFontPadding(false);
            letterTextView.setLayerType(TextView.LAYER_TYPE_SOFTWARE, null);

            int glowColor = ContextCompat.getColor(this, R.color.white_full);

            // A 14dp shadow with zero offset puts a centred glow around each letter, in the letter
            // colour at alpha 160 of 255.
            letterTextView.setShadowLayer(
                    dpToPx(14),
                    0f,
                    0f,
                    Color.argb(
                            160,
                            Color.red(glowColor),
                            Color.green(glowColor),
                            Color.blue(glowColor)
                    )
            );

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(dpToPx(1), 0, dpToPx(1), 0);

            letterTextView.setLayoutParams(params);

            // These start values equal the first values of the letter animators, so each letter
            // stays hidden until its animation begins and does not jump when it starts.
            letterTextView.setAlpha(0f);
            letterTextView.setScaleX(3.2f);
            letterTextView.setScaleY(3.2f);
            letterTextView.setTranslationY(dpToPx(18));
            letterTextView.setRotationY(-18f);

            appNameLettersContainer.addView(letterTextView);
        }
    }

    private void prepareAnimationViews() {
        appNameLettersContainer.setAlpha(1f);
        // 0.92 matches the start value of the container pop, and the version text starts
        // transparent and 20dp low to match its fade-in.
        appNameLettersContainer.setScaleX(0.92f);
        appNameLettersContainer.setScaleY(0.92f);

        versionNameTv.setAlpha(0f);
        versionNameTv.setTranslationY(dpToPx(20));
    }

    private void startSplashAnimation() {
        // Letters reveal first, then the whole title pops, then the version fades in.
        AnimatorSet titleIntro = createNetflixStyleTitleAnimation();
        // Timeline from start: with six letters, the last one begins at 180 + 5 × 90 = 630 ms and
        // ends at 1150 ms. The pop runs from 900 to 1550 ms, passing through 1.08 and back to 1,
        // and the version runs from 1200 to 1650 ms, all inside the 2600 ms delay posted in
        // onResume.
        titleIntro.setStartDelay(180);

        ObjectAnimator containerScaleX = ObjectAnimator.ofFloat(
                appNameLettersContainer,
                View.SCALE_X,
                0.92f,
                1.08f,
                1f
        );

        ObjectAnimator containerScaleY = ObjectAnimator.ofFloat(
                appNameLettersContainer,
                View.SCALE_Y,
                0.92f,
                1.08f,
                1f
        );

        AnimatorSet containerPop = new AnimatorSet();
        containerPop.playTogether(containerScaleX, containerScaleY);
        containerPop.setDuration(650);
        containerPop.setStartDelay(900);
        containerPop.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator versionAlpha = ObjectAnimator.ofFloat(
                versionNameTv,
                View.ALPHA,
                0f,
                1f
        );

        ObjectAnimator versionMove = ObjectAnimator.ofFloat(
                versionNameTv,
                View.TRANSLATION_Y,
                dpToPx(20),
                0f
        );

        AnimatorSet versionIntro = new AnimatorSet();
        versionIntro.playTogether(versionAlpha, versionMove);
        versionIntro.setDuration(450);
        versionIntro.setStartDelay(1200);
        versionIntro.setInterpolator(new AccelerateDecelerateInterpolator());

        appNameAnimatorSet = new AnimatorSet();
        // playTogether starts all three parts at once, and their own start delays produce the
        // order.
        appNameAnimatorSet.playTogether(
                titleIntro,
                containerPop,
                versionIntro
        );

        appNameAnimatorSet.start();
    }

    private AnimatorSet createNetflixStyleTitleAnimation() {
        List<Animator> letterAnimators = new ArrayList<>();

        for (int i = 0; i < appNameLettersContainer.getChildCount(); i++) {
            View letterView = appNameLettersContainer.getChildAt(i);

            ObjectAnimator alpha = ObjectAnimator.ofFloat(
                    letterView,
                    View.ALPHA,
                    0f,
                    1f
            );

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                    letterView,
                    View.SCALE_X,
                    3.2f,
                    1f
            );

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                    letterView,
                    View.SCALE_Y,
                    3.2f,
                    1f
            );

            ObjectAnimator translateY = ObjectAnimator.ofFloat(
                    letterView,
                    View.TRANSLATION_Y,
                    dpToPx(18),
                    0f
            );

            ObjectAnimator rotationY = ObjectAnimator.ofFloat(
                    letterView,
                    View.ROTATION_Y,
                    -18f,
                    0f
            );

            AnimatorSet letterAnimator = new AnimatorSet();
            letterAnimator.playTogether(
                    alpha,
                    scaleX,
                    scaleY,
                    translateY,
                    rotationY
            );

            letterAnimator.setDuration(520);
            // Letter i waits i × 90 ms, so the third letter (i = 2) starts 180 ms after the first,
            // giving a left-to-right stagger.
            letterAnimator.setStartDelay(i * 90L);
            // A factor above 1 makes each letter move fast at first and then ease strongly into
            // place.
            letterAnimator.setInterpolator(new DecelerateInterpolator(1.8f));

            letterAnimators.add(letterAnimator);
        }

        AnimatorSet titleAnimator = new AnimatorSet();
        titleAnimator.playTogether(letterAnimators);

        return titleAnimator;
    }

    private int dpToPx(float dp) {
        // Rounds to whole pixels; at a density of 2.0, 14dp becomes 28px.
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp,
                        getResources().getDisplayMetrics()
                )
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first means repeated resumes never queue two navigations, and each resume
        // restarts the full 2600 ms wait.
        handler.removeCallbacks(navigateRunnable);

        handler.postDelayed(navigateRunnable, 2600);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(navigateRunnable);

        if (appNameAnimatorSet != null) {
            // The animation is started only in onCreate, so after a pause it is not replayed on
            // resume; only the navigation timer is posted again.
            appNameAnimatorSet.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable here keeps navigation from running after the activity is
        // destroyed.
        handler.removeCallbacks(navigateRunnable);

        if (appNameAnimatorSet != null) {
            appNameAnimatorSet.cancel();
        }
    }
}
