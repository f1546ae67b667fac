/*
 * Gson model of the config's ads object. Its fields match the JSON keys and reach AdsPref through
 * AdsManager.saveAds.
 */
package com.pelbelor.bukusiswa.model;

public class Ads {
    public String ad_status;
    public String ad_type;
    public String admob_app_open_ad_id;
    public String applovin_app_open_ad_unit_id;
    public String ad_manager_app_open_ad_id;
    public int interstitial_ad_interval;
}
