/*
 * Keeps the ad settings from the config in the private "ads_setting" preferences file. saveAds
 * writes them all at once and setAdStatus changes only the status. Each getter returns a fixed
 * default when nothing was saved.
 */
package com.pelbelor.bukusiswa.database.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsPref {

    private final SharedPreferences sharedPreferences;

    public AdsPref(Context context) {
        sharedPreferences = context.getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
    }

    /**
     * All six values go through one editor and one apply, so readers in this process see them
     * together at once, while the disk write happens later.
     */
    public void saveAds(String adStatus, String adType, String adMobAppOpenAdId, String appLovinAppOpenAdUnitId,
                        String adManagerAppOpenAdId, int interstitialAdInterval) {
        sharedPreferences.edit()
                .putString("ad_status", adStatus)
                .putString("ad_type", adType)
                .putString("admob_app_open_ad_id", adMobAppOpenAdId)
                .putString("applovin_app_open_ad_unit_id", appLovinAppOpenAdUnitId)
                .putString("ad_manager_app_open_ad_id", adManagerAppOpenAdId)
                .putInt("interstitial_ad_interval", interstitialAdInterval)
                .apply();
    }

    public String getAdStatus() {
        // The status is "1" until a config is saved.
        return sharedPreferences.getString("ad_status", "1");
    }

    public void setAdStatus(String adStatus) {
        sharedPreferences.edit().putString("ad_status", adStatus).apply();
    }

    public String getAdType() {
        return sharedPreferences.getString("ad_type", "admob");
    }

    public String getAdMobAppOpenAdId() {
        // Each of the three app-open ids defaults to "0".
        return sharedPreferences.getString("admob_app_open_ad_id", "0");
    }

    public String getAppLovinAppOpenAdUnitId() {
        return sharedPreferences.getString("applovin_app_open_ad_unit_id", "0");
    }

    public String getAdManagerAppOpenAdId() {
        return sharedPreferences.getString("ad_manager_app_open_ad_id", "0");
    }

    public int getInterstitialAdInterval() {
        // The interval defaults to 3, the same value the read-button test saves.
        return sharedPreferences.getInt("interstitial_ad_interval", 3);
    }
}
