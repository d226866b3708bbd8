/*
 * Declares the Retrofit endpoints the app calls; each method builds one HTTP request relative to
 * the base URL of the Retrofit instance that creates it. Every request asks for JSON through the
 * Accept header, and the response body is converted into the named model type. The caller's token
 * string is sent unchanged as the Authorization header on every call except registration,
 * forgotPassword and userLogin. Every POST is form-encoded and sends from_src, while the four GET
 * calls send only headers. A returned Call sends nothing until it is executed or enqueued, and
 * each Call can run only once.
 */
package com.privevik.api;

import com.privevik.models.AddFavorite;
import com.privevik.models.contentDetails.ContentDetails;
import com.privevik.models.contentDetails.ContentList;
import com.privevik.models.favoriteList.FavoriteList;
import com.privevik.models.home.Home;
import com.privevik.models.home.HomeData;
import com.privevik.models.login.Login;
import com.privevik.models.login.SignUp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Creates an account from the given fields and replies with SignUp, the same model
     * forgotPassword uses, so both replies are read through one type.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("registration")
    Call<SignUp> registration(@Field("fullname") String fullname,
                              @Field("userid") String userid,
                              @Field("username") String username,
                              @Field("isp") String isp,
                              @Field("clientname") String clientname,
                              @Field("from_src") String fromSrc);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("forgotPassword")
    Call<SignUp> forgotPassword(@Field("username") String username,
                                @Field("clientname") String clientname,
                                @Field("from_src") String fromSrc);

    /**
     * app_version is sent as an int form field; the reply is a Login model, which postPLayTime and
     * userInfoUpdate also return.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("login")
    Call<Login> userLogin(@Field("username") String username,
                          @Field("password") String password,
                          @Field("clientname") String clientname,
                          @Field("mac") String mac,
                          @Field("from_src") String fromSrc,
                          @Field("app_version") int appVersion);

    /**
     * Logout reads its reply into the AddFavorite model, as do setFavourites and removeFavourites.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("logout")
    Call<AddFavorite> userLogout(@Header("Authorization") String token,
                                 @Field("from_src") String fromSrc);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("getHomeContents")
    Call<Home> getHome(@Header("Authorization") String token,
                       @Field("from_src") String fromSrc);

    /**
     * The page form field asks for a page of results; the reply is HomeData, the same type
     * getCategory returns.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("series")
    Call<HomeData> getSeries(@Header("Authorization") String token,
                             @Field("page") int page,
                             @Field("from_src") String fromSrc);

    /**
     * getMainCategory sends the same cat_code and page fields in a different parameter order,
     * which makes no difference to the request because form fields are sent by name.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("categoryPaging")
    Call<HomeData> getCategory(@Header("Authorization") String token,
                               @Field("cat_code") String cat_code,
                               @Field("page") int page,
                               @Field("from_src") String fromSrc);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("contentDetails")
    Call<ContentDetails> getMovieDetails(@Header("Authorization") String token,
                                         @Field("contentid") String contentId,
                                         @Field("from_src") String fromSrc);

    /**
     * Search replies use the FavoriteList model, the same one getFavoriteList returns.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("searchContents")
    Call<FavoriteList> searchContents(@Header("Authorization") String token,
                                      @Field("search_value") String value,
                                      @Field("from_src") String fromSrc);

    /**
     * setFavourites and removeFavourites send identical fields, so only the endpoint path decides
     * whether the item is added or removed; type is sent as given.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("setFavourites")
    Call<AddFavorite> setFavourites(@Header("Authorization") String token,
                                    @Field("movieid") String movieid,
                                    @Field("type") int type,
                                    @Field("from_src") String fromSrc);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("removeFavourites")
    Call<AddFavorite> removeFavourites(@Header("Authorization") String token,
                                       @Field("movieid") String movieid,
                                       @Field("type") int type,
                                       @Field("from_src") String fromSrc);

    /**
     * play_time and play_position are sent as strings, exactly as the caller formats them.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("setPostPlayTime")
    Call<Login> postPLayTime(@Header("Authorization") String token,
                             @Field("type") int type,
                             @Field("contentid") String contentId,
                             @Field("play_time") String play_time,
                             @Field("play_position") String play_position,
                             @Field("from_src") String fromSrc);

    /**
     * GET requests carry no form body, so these methods take only the token and send no from_src
     * field.
     */
    @Headers("Accept: application/json")
    @GET("favourites")
    Call<FavoriteList> getFavoriteList(@Header("Authorization") String token);

    @Headers("Accept: application/json")
    @GET("categories")
    Call<ContentList> getCategories(@Header("Authorization") String token);

    @Headers("Accept: application/json")
    @GET("channelList")
    Call<ContentList> getChannelList(@Header("Authorization") String token);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("updateProfile")
    Call<Login> userInfoUpdate(@Header("Authorization") String token,
                               @Field("fullname") String fullname,
                               @Field("email") String email,
                               @Field("address") String address,
                               @Field("clientname") String clientname,
                               @Field("from_src") String fromSrc);


    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("seriesDetails")
    Call<ContentDetails> getSeriesDetails(@Header("Authorization") String token,
                                          @Field("seriesid") String seriesId,
                                          @Field("from_src") String fromSrc);

    /**
     * getImdbTopList and getMainCategory return ContentList, while the other paged calls,
     * getSeries and getCategory, return HomeData.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("getImdbTopList")
    Call<ContentList> getImdbTopList(@Header("Authorization") String token,
                                     @Field("page") int page,
                                     @Field("from_src") String fromSrc);

    @Headers("Accept: application/json")
    @GET("genre")
    Call<ContentList> getGenreList(@Header("Authorization") String token);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("mainCategoryPaging")
    Call<ContentList> getMainCategory(@Header("Authorization") String token,
                                      @Field("page") int page,
                                      @Field("cat_code") String cat_code,
                                      @Field("from_src") String fromSrc);
}
