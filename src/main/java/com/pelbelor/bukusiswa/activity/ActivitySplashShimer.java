/*
 * Runs the splash screen that decides where the app goes after launch. onCreate sets up
 * preferences, the label database and the ad manager, then requestAction optionally waits 1.5
 * seconds and shows an app-open ad before calling requestConfig. requestConfig unpacks the config
 * source and hands it to requestAPI, which fetches the remote config asynchronously with Retrofit.
 * displayApiResults saves that config and then opens the main screen, the redirect screen or the
 * update screen, or first fetches labels via requestLabel. Any failed or empty response still ends
 * in startMainActivity, so the splash never stays open waiting.
 */
package com.pelbelor.bukusiswa.activity;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelbelor.bukusiswa.R;
import com.pelbelor.bukusiswa.callback.CallbackConfig;
import com.pelbelor.bukusiswa.callback.CallbackLabel;
import com.pelbelor.bukusiswa.database.prefs.AdsPref;
import com.pelbelor.bukusiswa.database.prefs.SharedPref;
import com.pelbelor.bukusiswa.database.sqlite.DbLabel;
import com.pelbelor.bukusiswa.helper.AdsManager;
import com.pelbelor.bukusiswa.helper.Tools;
import com.pelbelor.bukusiswa.model.Ads;
import com.pelbelor.bukusiswa.model.App;
import com.pelbelor.bukusiswa.model.Blog;
import com.pelbelor.bukusiswa.model.Category;
import com.pelbelor.bukusiswa.model.Url;
import com.pelbelor.bukusiswa.rest.RestAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySplashShimer extends AppCompatActivity {

    ImageView imgSplash;
    public static final String TAG = "ActivitySplashShimer";
    SharedPref sharedPref;
    AdsPref adsPref;
    DbLabel dbLabel;
    AdsManager adsManager;
    Ads ads;
    Blog blog;
    Url url;
    App app;
    /**
     * Held as a field so the enqueued request stays reachable while this activity is alive; it is
     * reassigned on every requestAPI call.
     */
    Call<CallbackConfig> callbackConfigCall = null;
    Call<CallbackLabel> callbackLabelCall = null;
    /**
     * Starts empty and is replaced by the list from the config response in displayApiResults.
     */
    List<Category> labels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_shimer);
        dbLabel = new DbLabel(this);
        adsPref = new AdsPref(this);
        sharedPref = new SharedPref(this);
        adsManager=new AdsManager(this);
        adsManager.initializeAd();
        if (sharedPref.getIsDarkTheme()) {
            Tools.darkNavigation(this);
        } else {
            Tools.lightNavigation(this);
        }
        // requestAction runs before initApp, but the config request is asynchronous (and may also
        // be delayed 1.5 seconds), so the splash animations set up by initApp still play before
        // any navigation happens.
        requestAction();
        initApp();
    }
    /**
     * FLAG_FULLSCREEN hides the status bar for this window only; it is passed as both the value
     * and the mask so that no other window flag changes.
     */
    public static void fullScreen(Activity activity){
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Initialize splash screen
    private void initApp() {
        fullScreen(this);
        findViewById(R.id.title).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in));
        findViewById(R.id.shimmer).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
        ((TextView) findViewById(R.id.txt_app_version)).setText(getString(R.string.msg_about_version)+" 4 (4.0)");
    }

    // Request App Action
    private void requestAction() {
        // An ad status of "1" means ads are on. With any other value the delay and ad are skipped
        // and the config is requested at once.
        if(adsPref.getAdStatus().equals("1")){

            // The Application is captured before the delayed lambda runs so it can be cast to
            // MyApplication, which owns the app-open ad logic.
            Application app = getApplication();
            new Handler().postDelayed(() -> {

                // For each known ad type, an app-open id of "0" means no ad is configured. In that
                // case config is requested directly; otherwise requestConfig is passed as the
                // callback that runs once the ad step finishes.
                switch (adsPref.getAdType()) {
                    case "admob":
                        if (!adsPref.getAdMobAppOpenAdId().equals("0")){
                            // Show the app open ad.
                            ((MyApplication) app).showAdIfAvailable(this, this::requestConfig);
                        }else {
                            requestConfig();
                        }
                        break;
                    case "applovin": case "applovin_max":
                        if (!adsPref.getAppLovinAppOpenAdUnitId().equals("0")){
                            // Show the app open ad.
                            ((MyApplication) app).showAdIfAvailable(this, this::requestConfig);
                        }else {
                            requestConfig();
                        }
                        break;
                    case "google_ad_manager":
                        if (!adsPref.getAdManagerAppOpenAdId().equals("0")){
                            // Show the app open ad.
                            ((MyApplication) app).showAdIfAvailable(this, this::requestConfig);
                        }else {
                            requestConfig();
                        }
                        break;
                    // Ad types with no app-open support fall through here and load config right
                    // away.
                    default:
                        requestConfig();
                        break;
                }

            }, 1500); // Splash screen delay
        }else {
            requestConfig();
        }
    }

    private void onRequestConfigDialog(DialogInterface dialog, int which) {
        startMainActivity();
    }

    private void requestConfig() {
        String encodedApiKey ="WVVoU01HTklUVFpJPTJqPHsHANfmAjT1CLhtSSCqjG3UBkUWOJE2NJRcJkDUuQv8U4RjJ5NTPThNaQoGGkYeD0iaOCAynFd7LgojbQFgObQESpQEUW8VaM7QrSlsRvq7SUoWb1Prj9rPnthgVEpUoVqrW3jfDmONHTgtq6EbRnEUSqZBL85YSWJcEhfWZrHxFVgsz1DeYKqUX6mpP8DXT8iwMHFwcAoCML0FiN3tRgrSy5n8NR2OsX3KChhKvKiwL5alb7DtvFQNnGYIOgMihImJLghlxKATSIfQNaRDULq=";
        // The decoded text must contain "_applicationId_". The part before it is the config source
        // and the part after it is the package name this build expects.
        String[] applicationId = Tools.decode(encodedApiKey).split("_applicationId_");

        String apiKey = applicationId[0];
        String validApplicationId = applicationId[1];

        // If the package name does not match, the user gets a dialog that cannot be cancelled, and
        // its only button closes the splash. No request is made.
        if(validApplicationId.equals("com.pelbelor.bukusiswa")){
            requestAPI(apiKey);
        } else{
            new MaterialAlertDialogBuilder(this)
                    .setTitle("Error")
                    .setMessage("Whoops! invalid access key or applicationId, please check your configuration")
                    .setPositiveButton(getString(R.string.option_ok), (dialog, which) -> finish())
                    .setCancelable(false)
                    .show();
        }

        Log.d(TAG, "Start request config");

    }

    private void requestAPI(String apiKey) {
        // A value without an http or https scheme is treated as a bare Drive file id.
        if (!(apiKey.startsWith("http://") || apiKey.startsWith("https://"))) {
            callbackConfigCall = RestAdapter.createApiGoogleDrive().getDriveJsonFileId(apiKey);
        } else if (apiKey.contains("https://drive.google.com")) {
            List<String> urls = Arrays.asList(apiKey.replace("https://", "").replace("http://", "").split("/"));
            String myKey = urls.get(3);
            callbackConfigCall = RestAdapter.createApiGoogleDrive().getDriveJsonFileId(myKey);
        } else {
            // Any other full URL is fetched directly as a JSON document.
            callbackConfigCall = RestAdapter.createApiJsonUrl().getJsonUrl(apiKey);
        }
        callbackConfigCall.enqueue(new Callback<CallbackConfig>() {
            @Override
            public void onResponse(Call<CallbackConfig> call, Response<CallbackConfig> response) {
                // body() is null for a non-2xx response, and displayApiResults treats null as a
                // failed load.
                CallbackConfig resp = response.body();
                displayApiResults(resp);
            }
            @Override
            public void onFailure(Call<CallbackConfig> call, Throwable t) {
                Log.e(TAG, "initialize failed");
                startMainActivity();
            }

        });
    }

    private void displayApiResults(CallbackConfig response) {
        if (response != null) {
            app = response.app;
            url = response.url;
            ads = response.ads;
            blog = response.blog;
            labels = response.labels;
            Log.d(TAG, "This Version 4 App Version " + app.version);

            // Blog credentials are saved first because requestLabel later reads the blogger id
            // back from SharedPref.
            sharedPref.saveBlogCredentials(blog.blogger_id, blog.api_key);

            // each configuration stored on different preferences
            adsManager.saveConfig(sharedPref, app, url);
            adsManager.saveAds(adsPref, ads);

            // When status is false the app is treated as deactivated and sent to ActivityRedirect
            // instead of the main screen.
            if (app.status) {
                // The installed version is hard-coded as 4. A remote version of 5 sends the user
                // to the update screen, while a remote version of 4 or lower keeps the live flow.
                if (4 < app.version) {
                    Log.d(TAG, "4 App status is Update Version " + app.version);
                    startUpdateActivity();
                } else {
                    Log.d(TAG, "App status is live");
                    // The remote swipe setting only seeds the preference on first launch, so a
                    // choice the user makes later is not overwritten.
                    if (sharedPref.getIsFirstTimeLaunch()) {
                        sharedPref.setSwipeHorizontal(app.swipe_horizontal_reading_book.equals("true"));
                        sharedPref.setIsFirstTimeLaunch(false);
                    }
                    // With a custom label list, the labels bundled in the config replace the
                    // "label" table. Otherwise the labels are fetched from the blog feed.
                    if (app.custom_label_list.equals("true")) {
                        dbLabel.truncateTableCategory("label");
                        dbLabel.addListCategory(labels, "label");
                        startMainActivity();
                    } else {
                        requestLabel();
                    }
                }
            } else {
                Log.d(TAG, "App Is Deactive");
                startActivity(new Intent(getApplicationContext(), ActivityRedirect.class));
                finish();
            }
            Log.d(TAG, "initialize success");
        } else {
            Log.d(TAG, "initialize failed");
            startMainActivity();
        }
    }

    private void requestLabel() {
        // Labels are loaded using the blogger id saved earlier in displayApiResults.
        callbackLabelCall = RestAdapter.createApiCategory(sharedPref.getBloggerId()).getLabel();
        callbackLabelCall.enqueue(new Callback<CallbackLabel>() {
            @Override
            public void onResponse(Call<CallbackLabel> call, Response<CallbackLabel> response) {
                CallbackLabel resp = response.body();
                if (resp == null) {
                    startMainActivity();
                } else {
                    // The table is cleared before inserting, so repeated launches do not pile up
                    // duplicate labels.
                    dbLabel.truncateTableCategory("label");
                    dbLabel.addListCategory(resp.feed.category, "label");
                    startMainActivity();
                    Log.d(TAG, "Success initialize label with count " + resp.feed.category.size() + " items");
                }
            }

            @Override
            public void onFailure(Call<CallbackLabel> call, Throwable t) {
                Log.e("onFailure", "error: " + t.getMessage());
                // A cancelled call does not navigate; any other failure still continues to the
                // main screen.
                if (!call.isCanceled()) {
                    startMainActivity();
                }
            }

        });
    }

    private void startMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // finish is delayed by 100 ms on the main looper so MainActivity starts before the splash
        // closes.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 100L);
    }

    private void startUpdateActivity() {
        startActivity(new Intent(getApplicationContext(), ActivityRedirect.class));
        finish();
        // The stored ad status is set to "0", which requestAction reads as ads turned off.
        adsPref.setAdStatus("0");
    }
}
