/*
 * Builds the profile-and-more screen: a toolbar with a back arrow, a set of tappable entries that
 * each open another screen or show a "Feature Not Available" toast, and a sign-out entry. Sign-out
 * first asks for confirmation, then sends a logout request. Whether that request gets an answer or
 * fails, the stored session is cleared and the login screen opens in a fresh task. The user name
 * is filled in from the stored login info in onResume, so it is current again each time the screen
 * comes back to the front.
 */
package com.privevik.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.privevik.R;
import com.privevik.api.ApiClient;
import com.privevik.databinding.ActivityMoreBinding;
import com.privevik.models.AddFavorite;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreActivity extends AppCompatActivity {

    /**
     * Set by setContentView in onCreate. It must exist before initToolbar runs, because
     * initToolbar reads toolbarBlue from it.
     */
    ActivityMoreBinding binding;
    /**
     * Created in onCreate, which always runs before onResume and before any click handler. So
     * onResume and makeLogout can rely on it being set.
     */
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more);

        // Has to follow setContentView, since the toolbar comes from the binding.
        initToolbar();
        sessionManager = new SessionManager(this);
        TextView versionName = findViewById(R.id.versionNameTv);
        versionName.setText("Version: 4.0.8 (23)");

        binding.myFvtTV.setOnClickListener(v->{
            Intent intent = new Intent(this, FavoriteListActivity.class);
            this.startActivity(intent);
        });
        binding.downloadsTV.setOnClickListener(v->{
            Intent intent = new Intent(this, DownloadsViewActivity.class);
            this.startActivity(intent);
        });
        binding.signOutTV.setOnClickListener(v->{
            handleSignOut();
        });

        binding.bookmarkTV.setOnClickListener(v->{
            Intent intent = new Intent(this, BookmarksActivity.class);
            this.startActivity(intent);
        });
        binding.offerTV.setOnClickListener(v->{
            Toast.makeText(this, "Feature Not Available", Toast.LENGTH_SHORT).show();
        });
        binding.notificationTV.setOnClickListener(v->{
            Toast.makeText(this, "Feature Not Available", Toast.LENGTH_SHORT).show();
        });
        binding.tvManageProfile.setOnClickListener(v->{
            Intent intent = new Intent(this, UpdateProfileActivity.class);
            this.startActivity(intent);
        });
    }


    /**
     * Makes the blue toolbar the action bar, sets its title, and tints the back arrow with
     * white_gray. It also sends navigation taps to onBackPressed. requireNonNull throws if
     * setSupportActionBar left no action bar, so a missing toolbar fails here and not later.
     */
    private void initToolbar() {
        setSupportActionBar(binding.toolbarBlue);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Profile & More");
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
        upArrow.setColorFilter(getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbarBlue.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so the
     * user has to choose Confirm or Cancel. Anything makeLogout throws while building or enqueuing
     * the request is only logged. The dialog closes and the user stays signed in.
     */
    private void handleSignOut() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        alertDialogBuilder.setMessage("Are you sure want to Sign Out?");
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(R.string.confirm, (dialog, id) -> {
                    try {
                        makeLogout();
                    } catch (Exception err) {
                        Log.d("logout err", err.toString());
                    }
                }).setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
        alertDialogBuilder.create().show();

    }

    /**
     * Sends the stored token and Constant.SRC to the logout endpoint. The response body is never
     * read: both callbacks take the same steps, so the outcome is only whether the request
     * finished.
     */
    private void makeLogout() {
        ApiClient.getInstance().getRetrofitApi().userLogout(
                sessionManager.getToken(), Constant.SRC
        ).enqueue(new Callback<AddFavorite>() {
            @Override
            public void onResponse(Call<AddFavorite> call, Response<AddFavorite> response) {
                // The session is cleared before the login screen starts, in a cleared task so back
                // cannot return to this screen or the signed-in screens under it.
                sessionManager.clearSP();
                Toast.makeText(MoreActivity.this, "Signed Out Successfully", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MoreActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }

            @Override
            public void onFailure(Call<AddFavorite> call, Throwable t) {
                // A failed request, such as no network, still signs the user out locally. The user
                // always ends up on the login screen with the session cleared.
                sessionManager.clearSP();
                Toast.makeText(MoreActivity.this, "Signed Out Successfully", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MoreActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the full name when the stored login has a user with a non-empty name, and falls
        // back to the user id otherwise. Because this runs in onResume, a name changed on
        // UpdateProfileActivity shows when the user comes back here.
        if(sessionManager.geLoginInfo().getContents().getUser()!=null &&
                !sessionManager.geLoginInfo().getContents().getUser().getFullname().equals("")
        ){
            binding.userNameTv.setText(sessionManager.geLoginInfo().getContents().getUser().getFullname());
        }
        else{
            binding.userNameTv.setText(sessionManager.getUserId());
        }
    }
}
