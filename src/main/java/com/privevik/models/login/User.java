/*
 * Holds the profile fields that Gson reads from the JSON keys named in the annotations; as a
 * Serializable, the whole object can also be written with Java serialization. Every field is a
 * String that stays null when its key is missing.
 */
package com.privevik.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user. username is the phone number the user logs in with.
 */
public class User implements Serializable {
    /**
     * userid has a setter but no getter, so its value leaves the object only through Gson or
     * serialization, which read the field directly.
     */
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private String address;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
