/*
 * Gson fills status and message by reflection. There are no setters, so both keep the parsed
 * values, and either is null when its key is absent.
 */
package com.privevik.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply of registration and forgotPassword.
 */
public class SignUp {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
