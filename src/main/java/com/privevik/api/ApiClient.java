package com.privevik.api;

import com.privevik.utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the app, with Gson, at Constant.BASE_URL as it is when the client is
 * first made.
 */
public class ApiClient {

    private static ApiClient instance;
    private final ApiInterface retrofitApi;

    private ApiClient() {
        retrofitApi = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiInterface getRetrofitApi() {
        return retrofitApi;
    }
}
