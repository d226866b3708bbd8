package com.privevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privevik.models.Content;
import com.privevik.models.login.Login;

import java.util.ArrayList;

/**
 * The signed-in session, kept in its own preferences file: login status, intro seen, the saved
 * phone number and PIN, user id, token, the last Login reply and the cached category list.
 */
public class SessionManager {
    private static final String PREF_NAME = "session";
    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_INTRO_SEEN = "intro_seen";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_MOVIE_CATEGORY = "movie_category";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLoginStatus(boolean loggedIn) {
        preferences.edit().putBoolean(KEY_LOGIN_STATUS, loggedIn).apply();
    }

    public boolean getLoginStatus() {
        return preferences.getBoolean(KEY_LOGIN_STATUS, false);
    }

    public void setIntroSeen(boolean seen) {
        preferences.edit().putBoolean(KEY_INTRO_SEEN, seen).apply();
    }

    public boolean isIntroSeen() {
        return preferences.getBoolean(KEY_INTRO_SEEN, false);
    }

    public void setLoginCredentials(String username, String password) {
        preferences.edit().putString(KEY_USERNAME, username).putString(KEY_PASSWORD, password).apply();
    }

    public String getSavedUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public String getSavedPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public boolean hasSavedLoginCredentials() {
        String username = getSavedUsername();
        String password = getSavedPassword();
        return username != null && !username.isEmpty() && password != null && !password.isEmpty();
    }

    public void setUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * The value of the Authorization header: "Bearer " and the token from login, or null when
     * there is none, so Retrofit sends no header.
     */
    public String getToken() {
        String token = preferences.getString(KEY_TOKEN, null);
        return token == null ? null : "Bearer " + token;
    }

    public void setLoginInfo(Login login) {
        preferences.edit().putString(KEY_LOGIN_INFO, gson.toJson(login)).apply();
    }

    /**
     * The Login saved by setLoginInfo, or null when none was saved.
     */
    public Login geLoginInfo() {
        return gson.fromJson(preferences.getString(KEY_LOGIN_INFO, null), Login.class);
    }

    public void setMovieCategory(ArrayList<Content> categories) {
        preferences.edit().putString(KEY_MOVIE_CATEGORY, gson.toJson(categories)).apply();
    }

    /**
     * The category list saved by setMovieCategory, or null when none was saved.
     */
    public ArrayList<Content> geMovieCategory() {
        return gson.fromJson(preferences.getString(KEY_MOVIE_CATEGORY, null),
                new TypeToken<ArrayList<Content>>() {
                }.getType());
    }

    /**
     * Removes everything this session holds.
     */
    public void clearSP() {
        preferences.edit().clear().apply();
    }
}
