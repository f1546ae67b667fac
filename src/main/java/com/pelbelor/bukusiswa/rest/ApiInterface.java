/*
 * Retrofit endpoints. The config comes either from a Drive file id or from any full URL. The label
 * feed asks for max-results=0, so only its metadata and categories come back. Posts of a blog are
 * filtered by labels and status and sent with an API key.
 */
package com.pelbelor.bukusiswa.rest;

import com.pelbelor.bukusiswa.callback.CallbackConfig;
import com.pelbelor.bukusiswa.callback.CallbackLabel;
import com.pelbelor.bukusiswa.callback.CallbackPost;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("uc?export=download")
    Call<CallbackConfig> getDriveJsonFileId(@Query("id") String id);

    @GET
    Call<CallbackConfig> getJsonUrl(@Url String url);

    @GET("posts/default?alt=json&max-results=0")
    Call<CallbackLabel> getLabel();

    @GET("posts")
    Call<CallbackPost> getRelatedPosts(@Query("labels") String labels, @Query("status") String status, @Query("key") String key);
}
