/*
 * Reads and writes the app's settings in the private "setting" preferences file. These cover the
 * theme, first launch, blog id and API keys, the related-book switch, the last post id and the
 * grid columns. They also hold the counters behind interstitial pacing and API key rotation. Every
 * setter uses apply, and every getter falls back to a fixed default, so reads work before anything
 * is saved.
 */
package com.pelbelor.bukusiswa.database.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public boolean getIsDarkTheme() {
        return sharedPreferences.getBoolean("theme", false);
    }

    public boolean getIsFirstTimeLaunch() {
        return sharedPreferences.getBoolean("first_launch", true);
    }

    public void setIsFirstTimeLaunch(boolean isFirstTime) {
        sharedPreferences.edit().putBoolean("first_launch", isFirstTime).apply();
    }

    public void setSwipeHorizontal(boolean swipeHorizontal) {
        sharedPreferences.edit().putBoolean("swipe_horizontal", swipeHorizontal).apply();
    }

    public void saveBlogCredentials(String bloggerId, String apiKey) {
        // Both values are written in one apply. The key text can hold several keys separated by
        // commas, as the tests pass "k1, k2".
        sharedPreferences.edit().putString("blogger_id", bloggerId).putString("api_key", apiKey).apply();
    }

    public String getBloggerId() {
        return sharedPreferences.getString("blogger_id", "");
    }

    public String getAPIKey() {
        return sharedPreferences.getString("api_key", "");
    }

    public void saveConfig(String showRelatedBook) {
        sharedPreferences.edit().putString("related_book", showRelatedBook).apply();
    }

    public String showRelatedBook() {
        // The value is stored as the text "true" or "false", not as a boolean.
        return sharedPreferences.getString("related_book", "false");
    }

    public void savePostId(String postId) {
        sharedPreferences.edit().putString("post_id", postId).apply();
    }

    public String getParent() {
        // This class has no setter for "parent". The tests write the key directly, and "bookmark"
        // there changes how the book screen shows labels.
        return sharedPreferences.getString("parent", "");
    }

    public int getBookColumns() {
        return sharedPreferences.getInt("book_columns", 2);
    }

    public int getInterstitialAdCounter() {
        // The counter starts at 1. With an interval of 3, the tests see 2, then 3, then 1 again on
        // the open that shows the interstitial.
        return sharedPreferences.getInt("interstitial_counter", 1);
    }

    public void updateInterstitialAdCounter(int counter) {
        sharedPreferences.edit().putInt("interstitial_counter", counter).apply();
    }

    public int getApiKeyPosition() {
        // The position indexes the comma-separated keys: with "k1, k2" and position 1, the request
        // uses k2.
        return sharedPreferences.getInt("api_key_position", 0);
    }

    public void updateApiKeyPosition(int position) {
        sharedPreferences.edit().putInt("api_key_position", position).apply();
    }

    public int getRetryToken() {
        // Counts related-post misses in a row. The tests expect it back at 0 after a success or
        // after the tenth miss.
        return sharedPreferences.getInt("retry_token", 0);
    }

    public void updateRetryToken(int retryToken) {
        sharedPreferences.edit().putInt("retry_token", retryToken).apply();
    }
}
