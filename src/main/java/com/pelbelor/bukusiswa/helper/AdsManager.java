/*
 * Gives one activity a single entry point to the ad calls in AdNetwork, passing that activity to
 * each call. It also copies the server's config into the two preference stores. Of the load
 * methods' extra arguments, only the native style reaches AdNetwork.
 */
package com.pelbelor.bukusiswa.helper;

import android.app.Activity;

import com.pelbelor.bukusiswa.database.prefs.AdsPref;
import com.pelbelor.bukusiswa.database.prefs.SharedPref;
import com.pelbelor.bukusiswa.model.Ads;
import com.pelbelor.bukusiswa.model.App;
import com.pelbelor.bukusiswa.model.Url;

import adnetwork.AdNetwork;

public class AdsManager {

    private final Activity activity;

    public AdsManager(Activity activity) {
        this.activity = activity;
    }

    public void initializeAd() {
        AdNetwork.initialize(activity);
    }

    public void loadBannerAd(int isBannerAd) {
        AdNetwork.loadBanner(activity);
    }

    public void loadInterstitialAd(int isInterstitialAd, int interval) {
        AdNetwork.loadInterstitial(activity);
    }

    public void loadNativeAd(int isNativeAd, String style) {
        AdNetwork.loadNative(activity, style);
    }

    public void showInterstitialAd() {
        AdNetwork.showInterstitial(activity);
    }

    public void destroyBannerAd() {
        AdNetwork.destroyBanner(activity);
    }

    public void resumeBannerAd(int isBannerAd) {
        AdNetwork.resumeBanner(activity);
    }

    public void saveConfig(SharedPref sharedPref, App app, Url url) {
        // Of App, only show_related_book is stored, through SharedPref.saveConfig.
        sharedPref.saveConfig(app.show_related_book);
    }

    public void saveAds(AdsPref adsPref, Ads ads) {
        // The fields go in the parameter order of AdsPref.saveAds, so reordering either side swaps
        // the stored values.
        adsPref.saveAds(ads.ad_status, ads.ad_type, ads.admob_app_open_ad_id, ads.applovin_app_open_ad_unit_id,
                ads.ad_manager_app_open_ad_id, ads.interstitial_ad_interval);
    }
}
