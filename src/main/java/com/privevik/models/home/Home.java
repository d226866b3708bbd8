package com.privevik.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The home screen reply: its rows in order.
 */
public class Home {
    @SerializedName("home_data")
    @Expose
    private ArrayList<HomeData> homeData;

    public ArrayList<HomeData> getHomeData() {
        return homeData;
    }
}
