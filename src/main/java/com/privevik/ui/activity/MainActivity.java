/*
 * Opens the main screen after an optional silent re-login. When the session marks the user logged
 * in and holds saved credentials, the login request is repeated in the background. A success
 * refreshes the stored session and checks the server's app info for an update. Every failure or
 * missing-data path still reaches setupMainUi, which runs at most once per instance, adds the home
 * and live TV fragments to one container with live TV hidden, and wires the bottom navigation.
 * Tabs are switched by hiding the active fragment and showing the other, and back presses move
 * through the back stack, then home, then a press-twice exit.
 */
package com.privevik.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privevik.R;
import com.privevik.api.ApiClient;
import com.privevik.databinding.ActivityMainBinding;
import com.privevik.models.AppInfo;
import com.privevik.models.Content;
import com.privevik.models.login.Login;
import com.privevik.ui.fragment.HomeFragment;
import com.privevik.ui.fragment.LiveTvFragment;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private SessionManager sessionManager;

    private final FragmentManager fm = getSupportFragmentManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True means the next back press on the home tab only warns; it is false for 2000 ms after the
     * warning, and a press in that window finishes the screen.
     */
    private boolean doubleBackToExitPressedOnce = true;
    /**
     * Set once by setupMainUi; switchFragment and onBackPressed check it because the fragments are
     * not added until then.
     */
    private boolean mainUiReady = false;

    /**
     * Fresh instances, swapped for the fragment manager's restored ones in onCreate when the
     * screen is recreated.
     */
    private Fragment homeFragment = new HomeFragment();
    private Fragment liveTvFragment = new LiveTvFragment();

    /**
     * The fragment currently shown; switchFragment hides it and onBackPressed compares it to home.
     */
    private Fragment active = homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        sessionManager = new SessionManager(this);

        Constant.setTransparentStatusBarOnly(this);

        // A recreated screen keeps the fragments restored from its saved state, and the one shown.
        Fragment restoredHome = fm.findFragmentByTag("HOME");
        if (restoredHome != null) {
            homeFragment = restoredHome;
            liveTvFragment = fm.findFragmentByTag("LIVE_TV");
            // Only one of the two is visible at a time, so a hidden live TV fragment means home
            // was showing.
            active = liveTvFragment.isHidden() ? homeFragment : liveTvFragment;
        }

        // Runs on every creation, including a recreation, so the silent login repeats then as
        // well.
        silentLoginThenLoadHome();
    }

    private void silentLoginThenLoadHome() {
        // Without a stored login or without saved credentials there is nothing to replay, and the
        // main UI opens at once.
        if (!sessionManager.getLoginStatus() || !sessionManager.hasSavedLoginCredentials()) {
            setupMainUi();
            return;
        }

        String userId = sessionManager.getSavedUsername();
        String password = sessionManager.getSavedPassword();
        String mac = Constant.getMacAddress(getApplicationContext());

        ApiClient.getInstance().getRetrofitApi()
                .userLogin(userId, password, Constant.HOST, mac, Constant.SRC, 23)
                .enqueue(new Callback<Login>() {
                    @Override
                    public void onResponse(Call<Login> call, Response<Login> response) {
                        // The server must also mark the login successful; an unsuccessful answer
                        // opens the main UI with the existing session.
                        if (response.isSuccessful()
                                && response.body() != null
                                && response.body().isSuccess()) {

                            Login loginResponse = response.body();
                            updateSilentSession(loginResponse, userId, password);
                            handleUpdateInfoFromSilentLogin(loginResponse);

                        } else {
                            // Silent login failed, but do not log out completely.
                            setupMainUi();
                        }
                    }

                    @Override
                    public void onFailure(Call<Login> call, Throwable t) {
                        Log.d("silent_login_error", t.toString());
                        // Network/API failure: do not log out completely, open main UI using existing saved state.
                        setupMainUi();
                    }
                });
    }

    /**
     * Stores the same items the login screen stores, login status last; with no contents block
     * nothing is stored, and handleUpdateInfoFromSilentLogin then opens the main UI.
     */
    private void updateSilentSession(Login loginResponse, String username, String password) {
        if (loginResponse.getContents() == null) {
            return;
        }

        sessionManager.setUserId(username);
        sessionManager.setLoginCredentials(username, password);
        sessionManager.setLoginInfo(loginResponse);
        sessionManager.setToken(loginResponse.getContents().getToken());
        sessionManager.setLoginStatus(true);
    }

    private void handleUpdateInfoFromSilentLogin(Login loginResponse) {
        Content content = loginResponse.getContents();

        if (content == null) {
            setupMainUi();
            return;
        }

        AppInfo appInfo = content.getAppInfo();

        if (appInfo == null) {
            setupMainUi();
            return;
        }

        int currentVersionCode = appInfo.getCurrentVersionCode();
        int enforce = appInfo.getEnforce();
        String updateUrl = appInfo.getDownloadUrl();
        String message = appInfo.getCustomMessage();
        String version = appInfo.getCurrentVersion();

        // A server version code above 23 shows the update sheet, for example 24; 23 or lower opens
        // the main UI.
        if (currentVersionCode > 23) {
            showAppUpdateBottomSheet(updateUrl, message, enforce, version);
        } else {
            setupMainUi();
        }
    }

    /**
     * Several paths can reach this, so the flag makes later calls return at once.
     */
    private void setupMainUi() {
        if (mainUiReady) {
            return;
        }

        mainUiReady = true;

        // Fragments restored with a recreated screen are not added again. The silent login may
        // answer after the screen's state is saved, so the commit allows that.
        if (!homeFragment.isAdded()) {
            fm.beginTransaction()
                    .add(R.id.main_frame, homeFragment, "HOME")
                    .add(R.id.main_frame, liveTvFragment, "LIVE_TV")
                    .hide(liveTvFragment)
                    .commitAllowingStateLoss();
        }

        // Tab items return true so the navigation marks them selected; the series and more items
        // return false so the highlighted tab stays on the current one while another activity
        // opens.
        binding.contentMain.bottomNavigation.setOnItemSelectedListener(item -> {
            int id = item.getItemId();

            if (id == R.id.nav_home) {
                switchFragment(homeFragment);
                return true;

            } else if (id == R.id.nav_live_tv) {
                switchFragment(liveTvFragment);
                return true;

            } else if (id == R.id.nav_series) {
                Intent i = new Intent(this, SeeAllActivity.class);
                i.putExtra("catcode", "tvs");
                i.putExtra("catname", "Tv Series");
                startActivity(i);
                return false;

            } else if (id == R.id.nav_more) {
                startActivity(new Intent(this, DownloadsViewActivity.class));
                return false;
            }

            return false;
        });
    }

    private void switchFragment(Fragment targetFragment) {
        // Does nothing before the fragments exist or when the target is already shown.
        if (!mainUiReady || active == targetFragment) {
            return;
        }

        fm.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .hide(active)
                .show(targetFragment)
                .commit();

        active = targetFragment;
    }

    /**
     * When enforce is 1 the later button is hidden and the sheet cannot be cancelled, so
     * setupMainUi is not reached from here. With other values back or an outside touch only
     * dismisses the sheet, since only the later button calls setupMainUi.
     */
    private void showAppUpdateBottomSheet(String updateUrl,
                                          String message,
                                          int enforce,
                                          String currentVersion) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this)
                .inflate(R.layout.bottom_sheet_app_update, null);

        TextView updateMessageTv = view.findViewById(R.id.updateMessageTv);
        TextView versionTv = view.findViewById(R.id.versionTv);

        MaterialButton updateNowBtn = view.findViewById(R.id.updateBtn);
        MaterialButton laterBtn = view.findViewById(R.id.laterBtn);

        if (isValidText(message)) {
            updateMessageTv.setText(message);
        } else {
            updateMessageTv.setText("Please update the app to the latest version");
        }

        if (isValidText(currentVersion)) {
            versionTv.setText("Available version: " + currentVersion);
        } else {
            versionTv.setText("A new version is available");
        }

        boolean isEnforced = (enforce == 1);

        laterBtn.setVisibility(isEnforced ? View.GONE : View.VISIBLE);

        bottomSheetDialog.setCancelable(!isEnforced);
        bottomSheetDialog.setCanceledOnTouchOutside(!isEnforced);

        updateNowBtn.setOnClickListener(v -> {
            // startActivity throws when no app can open the link, so the failure is caught and
            // reported; the sheet stays open either way.
            if (isValidText(updateUrl)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d("update_open_error", e.toString());
                    Toast.makeText(this, "Unable to open update link", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Update link not found", Toast.LENGTH_SHORT).show();
            }
        });

        laterBtn.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            setupMainUi();
        });

        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.setOnShowListener(dialog -> {
            FrameLayout bottomSheet =
                    bottomSheetDialog.findViewById(com.funbox.R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Rejects null, blank text and the literal words "null" and "N/A" in any case, after trimming.
     */
    private boolean isValidText(String value) {
        return value != null
                && !value.trim().isEmpty()
                && !value.trim().equalsIgnoreCase("null")
                && !value.trim().equalsIgnoreCase("N/A");
    }

    @Override
    public void onBackPressed() {
        // Before the main UI exists there are no tabs or back stack to go through, so back leaves
        // the screen.
        if (!mainUiReady) {
            finish();
            return;
        }

        // Back closes the category picker first: HomeFragment puts it on the back stack.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return;
        }

        // setSelectedItemId fires the navigation listener, which calls switchFragment again; that
        // call returns at once because active is already home.
        if (active != homeFragment) {
            switchFragment(homeFragment);
            binding.contentMain.bottomNavigation.setSelectedItemId(R.id.nav_home);
            return;
        }

        if (doubleBackToExitPressedOnce) {
            doubleBackToExitPressedOnce = false;
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            // Re-arms the warning after 2000 ms, so two presses further apart than that only warn
            // again.
            handler.postDelayed(() -> doubleBackToExitPressedOnce = true, 2000);
            return;
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending re-arm so it cannot run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
