package com.privevik.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privevik.models.Content;

/**
 * The reply of login, updateProfile and setPostPlayTime. After a login, contents holds the token,
 * the user and the app info; after a profile update, the user's fields themselves.
 */
public class Login {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("contents")
    @Expose
    private Content contents;

    public String getStatus() {
        return status;
    }

    /**
     * True only for the exact status "Success".
     */
    public boolean isSuccess() {
        return "Success".equals(status);
    }

    public String getMessage() {
        return message;
    }

    public Content getContents() {
        return contents;
    }
}
