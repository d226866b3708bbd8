/*
 * Runs one screen in three modes: login, signup and PIN recovery. Each set*Mode method rewrites
 * the texts, shows or hides fields and sets the main button's label, and the click handler picks
 * an action from that label. Each handle* method reads the fields, checks connectivity and an
 * 11-character phone number, then calls a request method. That method shows a progress dialog and
 * enqueues a Retrofit call whose callbacks close it. A successful login goes through the server's
 * app info, which may show an update bottom sheet, before proceedToMain saves the session in
 * SessionManager and replaces this screen with MainActivity.
 */
package com.privevik.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.privevik.R;
import com.privevik.api.ApiClient;
import com.privevik.api.ApiInterface;
import com.privevik.databinding.ActivityLoginBinding;
import com.privevik.models.AppInfo;
import com.privevik.models.Content;
import com.privevik.models.login.Login;
import com.privevik.models.login.SignUp;
import com.privevik.utils.Constant;
import com.privevik.utils.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Filled from the input fields by the handle* methods just before a request and read again
     * later by the callbacks; proceedToMain stores username and password from here, so they hold
     * what was typed at the last login attempt.
     */
    private String fullname, mac, username, password, isp;
    /**
     * Replaced by a new dialog on each request, so dismissProgress can only close the most recent
     * one.
     */
    private ProgressDialog pd;

    private ActivityLoginBinding binding;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        sessionManager = new SessionManager(this);

        // Set up the authentication mode of this activity (login / signup)
        String authType = getIntent().getStringExtra("type");
        // Calling equalsIgnoreCase on the literal keeps a missing extra (null) from throwing; any
        // value other than "signup" in any case, or none, opens in login mode.
        if ("signup".equalsIgnoreCase(authType)) {
            setSignupMode();
        } else {
            setLoginMode();
        }

        // The button label is the only record of the current mode, so these case strings must
        // match the texts set in setLoginMode, setSignupMode and setForgetPasswordMode exactly; a
        // label matching no case makes the tap do nothing.
        binding.btnLogin.setOnClickListener(v -> {
            String btnType = binding.btnLogin.getText().toString();
            switch (btnType) {
                case "Login":
                    handleLogin();
                    break;
                case "Signup":
                    handleSignUp();
                    break;
                case "Submit":
                    handleForgetPassword();
                    break;
            }
        });

        binding.linkLogin.setOnClickListener(v -> setLoginMode());
        binding.linkSignup.setOnClickListener(v -> setSignupMode());
        binding.linkForgetpassword.setOnClickListener(v -> setForgetPasswordMode());
        // This link is shown only in recovery mode and leads back to login.
        binding.linkForgetpasswordTv.setOnClickListener(v -> setLoginMode());
    }

    /**
     * Login mode shows the PIN field and the links to signup and recovery, and hides the
     * signup-only name and ISP fields.
     */
    private void setLoginMode() {
        binding.welcomeTitleTv.setText("Welcome Back");
        binding.welcomeSubTitleTv.setText("Login to continue your entertainment");

        binding.titleTv.setText("Login");
        binding.formSubTitleTv.setText("Enter your phone number and PIN");
        binding.btnLogin.setText("Login");

        binding.passwordTv.setVisibility(View.VISIBLE);
        binding.inputPassword.setVisibility(View.VISIBLE);

        binding.linkForgetpassword.setVisibility(View.VISIBLE);
        binding.linkSignup.setVisibility(View.VISIBLE);
        binding.linkLogin.setVisibility(View.GONE);
        binding.linkForgetpasswordTv.setVisibility(View.GONE);

        // Needed because the previous mode may have been signup, which left the name and ISP
        // fields visible.
        signUpInputHide();
    }

    /**
     * Signup hides the PIN field; the registration request carries no PIN of its own.
     */
    private void setSignupMode() {
        binding.welcomeTitleTv.setText("Create Account");
        binding.welcomeSubTitleTv.setText("Sign up and start watching your favourite content");

        binding.titleTv.setText("Signup");
        binding.formSubTitleTv.setText("Enter your information to create an account");
        binding.btnLogin.setText("Signup");

        binding.passwordTv.setVisibility(View.GONE);
        binding.inputPassword.setVisibility(View.GONE);

        binding.linkForgetpassword.setVisibility(View.GONE);
        binding.linkSignup.setVisibility(View.GONE);
        binding.linkForgetpasswordTv.setVisibility(View.GONE);
        binding.linkLogin.setVisibility(View.VISIBLE);

        signUpInputShow();
    }

    /**
     * Recovery mode asks only for the phone number; its one visible link returns to login.
     */
    private void setForgetPasswordMode() {
        binding.welcomeTitleTv.setText("Forgot PIN?");
        binding.welcomeSubTitleTv.setText("Enter your phone number to recover your account");

        binding.titleTv.setText("Forget Password");
        binding.formSubTitleTv.setText("We will help you recover your PIN");
        binding.btnLogin.setText("Submit");

        binding.passwordTv.setVisibility(View.GONE);
        binding.inputPassword.setVisibility(View.GONE);

        binding.linkForgetpassword.setVisibility(View.GONE);
        binding.linkSignup.setVisibility(View.GONE);
        binding.linkLogin.setVisibility(View.GONE);
        binding.linkForgetpasswordTv.setVisibility(View.VISIBLE);

        signUpInputHide();
    }

    private void signUpInputShow() {
        binding.nameTv.setVisibility(View.VISIBLE);
        binding.inputName.setVisibility(View.VISIBLE);
        binding.ispTv.setVisibility(View.VISIBLE);
        binding.inputIsp.setVisibility(View.VISIBLE);
    }

    private void signUpInputHide() {
        binding.nameTv.setVisibility(View.GONE);
        binding.inputName.setVisibility(View.GONE);
        binding.ispTv.setVisibility(View.GONE);
        binding.inputIsp.setVisibility(View.GONE);
    }

    /**
     * Checks run in order and only the first failure is shown: connectivity, then an empty number,
     * then a length other than exactly 11, so a 10-character entry gets "Input valid Phone
     * number".
     */
    private void handleForgetPassword() {

        username = binding.inputEmail.getText().toString().trim();
        mac = Constant.getMacAddress(getApplicationContext());

        if (!isOnline(LoginActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        } else if (username.equals("")) {
            Toast.makeText(getApplicationContext(), "Phone number must not be empty", Toast.LENGTH_LONG).show();
        } else if (username.length() != 11) {
            Toast.makeText(getApplicationContext(), "Input valid Phone number", Toast.LENGTH_LONG).show();
        } else {
            forgetPassword();
        }
    }

    private void forgetPassword() {
        pd = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        pd.setIndeterminate(true);
        pd.setMessage("Please wait...");
        pd.show();
        ApiInterface apiInterface = ApiClient.getInstance().getRetrofitApi();
        // Sends the phone number with the fixed Constant.HOST and Constant.SRC values.
        Call<SignUp> call = apiInterface.forgotPassword(username, Constant.HOST, Constant.SRC);
        call.enqueue(new Callback<SignUp>() {
            @Override
            public void onResponse(Call<SignUp> call, Response<SignUp> response) {
                dismissProgress();
                if (response.isSuccessful() && response.body() != null) {
                    SignUp signUp = response.body();
                    // Any status other than "Success" (case ignored) leaves the screen in recovery
                    // mode, but the server's message is shown in both cases.
                    if ("Success".equalsIgnoreCase(signUp.getStatus())) {
                        setLoginMode();
                    }
                    Toast.makeText(LoginActivity.this, signUp.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-2xx response or an empty body gives the generic error text.
                    Toast.makeText(LoginActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUp> call, Throwable t) {
                dismissProgress();
                Toast.makeText(LoginActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The name must be non-empty, but an empty ISP is still sent.
     */
    private void handleSignUp() {

        fullname = binding.inputName.getText().toString().trim();
        username = binding.inputEmail.getText().toString().trim();
        isp = binding.inputIsp.getText().toString().trim();
        mac = Constant.getMacAddress(getApplicationContext());

        if (!isOnline(LoginActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        } else if (username.equals("")) {
            Toast.makeText(getApplicationContext(), "Phone number must not be empty", Toast.LENGTH_LONG).show();
        } else if (fullname.equals("")) {
            Toast.makeText(getApplicationContext(), "Input your name", Toast.LENGTH_LONG).show();
        } else if (username.length() != 11) {
            Toast.makeText(getApplicationContext(), "Input valid Phone number", Toast.LENGTH_LONG).show();
        } else {
            signUp();
        }
    }

    private void signUp() {
        pd = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        pd.setIndeterminate(true);
        pd.setMessage("Signup Please wait...");
        pd.show();
        ApiInterface apiInterface = ApiClient.getInstance().getRetrofitApi();
        // The phone number fills both the second and third argument positions of the registration
        // call.
        Call<SignUp> call = apiInterface.registration(fullname, username, username, isp, Constant.HOST, Constant.SRC);
        call.enqueue(new Callback<SignUp>() {
            @Override
            public void onResponse(Call<SignUp> call, Response<SignUp> response) {
                dismissProgress();
                if (response.isSuccessful() && response.body() != null) {
                    SignUp signUp = response.body();
                    if ("Success".equalsIgnoreCase(signUp.getStatus())) {
                        // After a successful signup the user is moved to login mode to enter the
                        // number and PIN.
                        setLoginMode();
                    }
                    Toast.makeText(LoginActivity.this, signUp.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUp> call, Throwable t) {
                dismissProgress();
                Toast.makeText(LoginActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both number and PIN must be non-empty before the length check on the number runs.
     */
    private void handleLogin() {

        username = binding.inputEmail.getText().toString().trim();
        password = binding.inputPassword.getText().toString().trim();
        mac = Constant.getMacAddress(getApplicationContext());
        if (!isOnline(LoginActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        } else if (username.equals("") || password.equals("")) {
            Toast.makeText(getApplicationContext(), "Number or Password must not be empty", Toast.LENGTH_LONG).show();
        } else if (username.length() != 11) {
            Toast.makeText(getApplicationContext(), "Input valid Phone number", Toast.LENGTH_LONG).show();
        } else {
            LoginCheck();
        }
    }

    private void LoginCheck() {
        pd = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        pd.setIndeterminate(true);
        pd.setMessage("Login Please wait...");
        pd.show();
        ApiInterface apiInterface = ApiClient.getInstance().getRetrofitApi();
        // Sends the device's MAC value and the fixed number 23 along with the credentials;
        // MainActivity's silent login sends the same arguments.
        Call<Login> call = apiInterface.userLogin(username, password, Constant.HOST, mac, Constant.SRC, 23);
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                dismissProgress();
                if (response.isSuccessful() && response.body() != null) {
                    Login loginResponse = response.body();
                    // A response the server marks unsuccessful shows its own message when
                    // isValidText accepts it, otherwise the mismatch text.
                    if (loginResponse.isSuccess()) {
                        handleLoginSuccess(loginResponse);
                    } else {
                        String msg = loginResponse.getMessage();
                        Toast.makeText(LoginActivity.this, isValidText(msg) ? msg : "UserId & Password not matched", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Unlike the signup and recovery requests, a non-2xx or empty response here
                    // shows the credentials-mismatch text instead of Constant.ERROR_TEXT.
                    Toast.makeText(LoginActivity.this, "UserId & Password not matched", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                dismissProgress();
                Log.d("login_error", t.toString());
                Toast.makeText(LoginActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null contents block is treated as an error and stops the login, while missing app info
     * lets the login continue. With app info present, a server version code of 24 shows the update
     * sheet and 23 or lower goes straight to proceedToMain.
     */
    private void handleLoginSuccess(Login loginResponse) {
        Content content = loginResponse.getContents();

        if (content == null) {
            Toast.makeText(LoginActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            return;
        }

        AppInfo appInfo = content.getAppInfo();

        if (appInfo == null) {
            // If update info is not available, continue login normally
            proceedToMain(loginResponse);
            return;
        }

        int currentVersionCode = appInfo.getCurrentVersionCode();
        int enforce = appInfo.getEnforce();
        String updateUrl = appInfo.getDownloadUrl();
        String message = appInfo.getCustomMessage();

        if (currentVersionCode > 23) {
            showAppUpdateBottomSheet(updateUrl, message, enforce, loginResponse);
        } else {
            proceedToMain(loginResponse);
        }
    }

    /**
     * Checked again because this also runs from the update sheet's later button. The login status
     * is set after the credentials, info and token are saved. finish() removes this screen so back
     * does not return to it.
     */
    private void proceedToMain(Login loginResponse) {

        if (loginResponse.getContents() == null) {
            Toast.makeText(LoginActivity.this, Constant.ERROR_TEXT, Toast.LENGTH_SHORT).show();
            return;
        }

        sessionManager.setUserId(username);
        sessionManager.setLoginCredentials(username, password);
        sessionManager.setLoginInfo(loginResponse);
        sessionManager.setToken(loginResponse.getContents().getToken());
        sessionManager.setLoginStatus(true);

        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * When enforce is 1 the later button is hidden and the sheet cannot be cancelled, so only the
     * update button remains and proceedToMain is never reached from here. With any other value,
     * such as 0, the sheet can also be closed by back or an outside touch, which only dismisses
     * it; proceedToMain runs only from the later button.
     */
    private void showAppUpdateBottomSheet(String updateUrl,
                                          String message,
                                          int enforce,
                                          Login loginResponse) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this)
                .inflate(R.layout.bottom_sheet_app_update, null);

        TextView updateMessageTv = view.findViewById(R.id.updateMessageTv);
        TextView versionTv = view.findViewById(R.id.versionTv);

        MaterialButton updateBtn = view.findViewById(R.id.updateBtn);
        MaterialButton laterBtn = view.findViewById(R.id.laterBtn);

        if (isValidText(message)) {
            updateMessageTv.setText(message);
        } else {
            updateMessageTv.setText("Please update the app to the latest version");
        }

        // The version text is read from the response itself rather than passed in, so each step is
        // null-checked.
        if (loginResponse.getContents() != null &&
                loginResponse.getContents().getAppInfo() != null &&
                isValidText(loginResponse.getContents().getAppInfo().getCurrentVersion())) {

            versionTv.setText("Available version: " +
                    loginResponse.getContents().getAppInfo().getCurrentVersion());

        } else {
            versionTv.setText("A new version is available");
        }

        boolean isEnforced = enforce == 1;

        laterBtn.setVisibility(isEnforced ? View.GONE : View.VISIBLE);

        bottomSheetDialog.setCancelable(!isEnforced);
        bottomSheetDialog.setCanceledOnTouchOutside(!isEnforced);

        updateBtn.setOnClickListener(view1 -> {

            // startActivity throws when no app can open the link, so the failure is caught and
            // shown instead of ending the screen; the sheet stays open either way.
            if (isValidText(updateUrl)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d("update_open_error", e.toString());
                    Toast.makeText(LoginActivity.this, "Unable to open update link", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(LoginActivity.this, "Update link not found", Toast.LENGTH_SHORT).show();
            }

        });

        laterBtn.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            proceedToMain(loginResponse);
        });

        bottomSheetDialog.setContentView(view);

        // Runs once the sheet is shown, when its frame exists, and clears that frame's background
        // so the inflated layout's own background is what shows.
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
     * Guards against being called before any request created pd or after it was already closed.
     */
    private void dismissProgress() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Rejects null, blank text and the literal words "null" and "N/A" in any case, after trimming;
     * for example " n/a " is rejected while "v2" passes.
     */
    private boolean isValidText(String value) {
        return value != null
                && !value.trim().isEmpty()
                && !value.trim().equalsIgnoreCase("null")
                && !value.trim().equalsIgnoreCase("N/A");
    }

    /**
     * Static so it needs only a Context; a network that is still connecting counts as online.
     */
    public static boolean isOnline(final Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
