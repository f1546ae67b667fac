/*
 * Builds a Retrofit ApiInterface for each host the app calls, with Gson for JSON and callbacks
 * posted to the main thread. When the server property is set, an OkHttp interceptor sends every
 * request to that server instead.
 */
package com.pelbelor.bukusiswa.rest;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    /**
     * When this system property holds a server's address (such as http://127.0.0.1:8080), every
     * request goes to that server instead, with its path and query kept.
     */
    public static final String SERVER_PROPERTY = "bukusiswa.server";

    public static ApiInterface createApiGoogleDrive() {
        return create("https://drive.google.com/");
    }

    // The request names its whole address.
    public static ApiInterface createApiJsonUrl() {
        return create("https://drive.google.com/");
    }

    public static ApiInterface createApiCategory(String bloggerId) {
        // The id becomes part of the base path. The trailing slash keeps relative paths such as
        // posts under it, as Retrofit requires.
        return create("https://www.blogger.com/feeds/" + bloggerId + "/");
    }

    public static ApiInterface createApiPosts(String bloggerId) {
        return create("https://www.googleapis.com/blogger/v3/blogs/" + bloggerId + "/");
    }

    private static ApiInterface create(String baseUrl) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The property is read on every create, so it must be set before the client is built;
        // clients built earlier keep what they had.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            HttpUrl local = HttpUrl.get(server);
            // Only scheme, host and port change. A posts request for blog 42 keeps its path and
            // query, which the test's dispatcher matches.
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build())
                    .build()));
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiInterface.class);
    }
}
