/*
 * Shows the signed-in user's profile from the session and lets the user edit name, email and
 * address. The fields start read-only, and the edit icon switches between read-only and edit mode,
 * tracked by isSave; leaving edit mode reloads the stored values. Save asks for confirmation, then
 * sends the three fields to the server while a progress dialog shows. On a "Success" status it
 * rebuilds the stored User from the response, saves it in the session and returns to read-only
 * mode. The phone field, filled from the username, can never be edited.
 */
package com.privevik.ui.activity;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.privevik.R;
import com.privevik.api.ApiClient;
import com.privevik.databinding.ActivityUpdateProfileBinding;
import com.privevik.models.login.Login;
import com.privevik.models.login.User;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileActivity extends AppCompatActivity {

    ActivityUpdateProfileBinding binding;
    SessionManager sessionManager;
    /**
     * True while the fields are in edit mode; it is set in setEnable, setDisable and the success
     * callback.
     */
    boolean isSave = false;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_profile);

        sessionManager = new SessionManager(this);
        initToolbar();
        setUserInfo();
        setDisable();
        binding.editIv.setOnClickListener(v -> {
            if (isSave) {
                // Order matters: locking the fields first and then reloading from the session
                // discards any unsaved edits.
                setDisable();
                setUserInfo();
            } else {
                setEnable();
            }
        });

        binding.saveBtn.setOnClickListener(v -> showUpdateConfirmDialog());
    }

    private void showUpdateConfirmDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        alertDialog.setTitle("Update Profile");
        alertDialog.setIcon(R.drawable.baseline_done_24);

        alertDialog.setMessage("Are you sure? want to update your profile.");

        // Only Yes sends the update; No, Back or a tap outside just close the dialog.
        alertDialog.setCancelable(true)
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    updateProfile();
                })
                .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
        alertDialog.create().show();
    }

    private void updateProfile() {
        pd = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pd.setIndeterminate(true);
        pd.setMessage("Updating Please wait...");
        // The dialog is dismissed in both request callbacks.
        pd.show();

        String fullname = binding.inputFullName.getText().toString();
        String email = binding.inputEmail.getText().toString();
        // Only these three values are sent; the phone field is not part of the request.
        String address = binding.inputAddress.getText().toString();
        ApiClient.getInstance().getRetrofitApi()
                .userInfoUpdate(sessionManager.getToken(), fullname, email, address, Constant.HOST, Constant.SRC)
                .enqueue(new Callback<Login>() {
                    @Override
                    public void onResponse(Call<Login> call, Response<Login> response) {

                        if (response.isSuccessful()) {
                            Login loginResp = response.body();
                            // The status is compared exactly, so any other value, including a
                            // change of letter case, counts as a failure and the server's message
                            // is shown.
                            if (loginResp.getStatus().equals("Success")) {


                                //update session
                                User user = new User();
                                // The stored User is rebuilt from five fields of the response
                                // contents and attached to it, so the session then holds the
                                // server's values and a later cancel reloads them.
                                user.setUserid(loginResp.getContents().getUserid());
                                user.setFullname(loginResp.getContents().getFullname());
                                user.setUsername(loginResp.getContents().getUsername());
                                user.setEmail(loginResp.getContents().getEmail());
                                user.setAddress(loginResp.getContents().getAddress());

                                loginResp.getContents().setUser(user);

                                sessionManager.setLoginInfo(loginResp);

                                isSave = false;
                                setDisable();
                                Toast.makeText(UpdateProfileActivity.this, "Update complete", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(UpdateProfileActivity.this, loginResp.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (response.errorBody() != null) {
                                Constant.actionUnauthenticated(UpdateProfileActivity.this, response.errorBody());
                            } else {
                                Toast.makeText(UpdateProfileActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Dismissed after every response outcome, whether it succeeded or not.
                        pd.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Login> call, Throwable t) {
                        pd.dismiss();
                        Toast.makeText(UpdateProfileActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void setEnable() {
        isSave = true;
        // The phone field stays disabled and dimmed even in edit mode.
        binding.inputPhone.setEnabled(false);
        binding.inputFullName.setEnabled(true);
        binding.inputEmail.setEnabled(true);
        binding.inputAddress.setEnabled(true);

        // Lets the name field take focus from a touch once it is enabled.
        binding.inputFullName.setFocusableInTouchMode(true);
        binding.inputPhone.setTextColor(getResources().getColor(R.color.ripple));
        binding.inputFullName.setTextColor(getResources().getColor(R.color.white_gray));
        binding.inputEmail.setTextColor(getResources().getColor(R.color.white_gray));
        binding.inputAddress.setTextColor(getResources().getColor(R.color.white_gray));
        binding.saveBtn.setVisibility(View.VISIBLE);
        // The icon becomes a close symbol, since tapping it now cancels the edit.
        Glide.with(this).load(R.drawable.baseline_close_24).into(binding.editIv);
    }

    private void setDisable() {
        isSave = false;
        binding.inputPhone.setEnabled(false);
        binding.inputFullName.setEnabled(false);
        binding.inputEmail.setEnabled(false);
        binding.inputAddress.setEnabled(false);

        // Every field shares the dimmed colour in read-only mode, and the save button is hidden so
        // nothing can be sent.
        binding.inputPhone.setTextColor(getResources().getColor(R.color.ripple));
        binding.inputFullName.setTextColor(getResources().getColor(R.color.ripple));
        binding.inputEmail.setTextColor(getResources().getColor(R.color.ripple));
        binding.inputAddress.setTextColor(getResources().getColor(R.color.ripple));
        binding.saveBtn.setVisibility(View.GONE);
        Glide.with(this).load(R.drawable.ic_edit_black_24dp).into(binding.editIv);
    }

    private void setUserInfo() {
        // The session is read again on each call, so after a successful update this shows the
        // saved values; if the stored user is null, the fields keep their current text.
        User user = sessionManager.geLoginInfo().getContents().getUser();
        if (user != null) {
            binding.inputPhone.setText(user.getUsername());
            binding.inputFullName.setText(user.getFullname());
            binding.inputEmail.setText(user.getEmail());
            binding.inputAddress.setText(user.getAddress());

        }
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbarBlue);
        getSupportActionBar().setTitle("Profile");
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back);
        upArrow.setColorFilter(getResources().getColor(R.color.white_gray), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The toolbar navigation icon acts as Back.
        binding.toolbarBlue.setNavigationOnClickListener(view -> onBackPressed());
    }
}
