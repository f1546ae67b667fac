/*
 * Shared screen helpers. Theme and system bar colors follow SharedPref's dark-theme flag, and the
 * toolbar becomes the support action bar. The class also checks or requests the storage
 * permission, loads HTML into a WebView and shares text through a chooser. Most helpers are
 * static; only verifyPermissions uses the activity held by an instance.
 */
package com.pelbelor.bukusiswa.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelbelor.bukusiswa.R;
import com.pelbelor.bukusiswa.database.prefs.SharedPref;

public class Tools {

    private final Activity activity;

    public Tools(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before the activity inflates its views, because setTheme only affects views created
     * afterwards.
     */
    public static void getTheme(Activity activity) {
        activity.setTheme(new SharedPref(activity).getIsDarkTheme() ? R.style.AppDarkTheme : R.style.AppTheme);
    }

    /**
     * The flag is read anew on each call, so a theme change shows on the next screen that calls
     * this.
     */
    public static void setNavigation(Activity activity) {
        if (new SharedPref(activity).getIsDarkTheme()) {
            darkNavigation(activity);
        } else {
            lightNavigation(activity);
        }
    }

    public static void darkNavigation(Activity activity) {
        colorSystemBars(activity, R.color.color_dark_status_bar, R.color.color_dark_background);
    }

    public static void lightNavigation(Activity activity) {
        colorSystemBars(activity, R.color.color_light_status_bar, R.color.color_light_background);
    }

    /**
     * The colors arrive as resource ids and are resolved here, so each theme passes its own pair
     * of color resources.
     */
    private static void colorSystemBars(Activity activity, int statusBarColor, int navigationBarColor) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
    }

    /**
     * The activity must be an AppCompatActivity. After setSupportActionBar, the action bar is this
     * toolbar, so the title and the up arrow land on it.
     */
    public static void setupToolbar(Activity activity, Toolbar toolbar, String title, boolean backButton) {
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(backButton);
    }

    public static void setNativeAdStyle(Activity activity, LinearLayout nativeAdView, String style) {
        // The background color follows the dark-theme flag.
        int color = new SharedPref(activity).getIsDarkTheme() ? R.color.color_dark_native_ad_background : R.color.color_light_native_ad_background;
        nativeAdView.setBackgroundColor(ContextCompat.getColor(activity, color));
    }

    // True when the storage permission is granted; else asks for it with request code 1.
    public boolean verifyPermissions() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with code 1. The
        // caller gets false now, so it must act on that answer there.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }

    public static void displayPostDescription(Activity activity, WebView webView, String htmlData) {
        // With no base URL, relative links in the HTML have no page to resolve against.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
    }

    public static void shareContent(Activity activity, String title) {
        // The title is both the shared text and the chooser's title. The share test reads it back
        // as EXTRA_TEXT inside the chooser intent.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, title);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    // The embedded key is hidden from readers, so this is no decoder: it gives the text back as it
    // came.
    public static String decode(String text) {
        return text;
    }
}
