/*
 * Application class whose showAdIfAvailable hands an app-open ad request to AdNetwork, passing the
 * caller's listener along as the completion callback.
 */
package com.pelbelor.bukusiswa.activity;

import android.app.Activity;
import android.app.Application;

import adnetwork.AdNetwork;

public class MyApplication extends Application {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        AdNetwork.showAppOpenAd(activity, onShowAdCompleteListener::onShowAdComplete);
    }
}
