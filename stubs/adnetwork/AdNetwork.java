/*
 * Every ad call here does nothing; showAppOpenAd just runs its callback immediately.
 */
package adnetwork;

import android.app.Activity;

/**
 * Stand-in for the ad network's SDK, which can't be had here. It never has an ad: nothing is
 * shown, nothing waits, and an app-open request goes on at once.
 */
public final class AdNetwork {

    private AdNetwork() {
    }

    public static void initialize(Activity activity) {
    }

    public static void loadBanner(Activity activity) {
    }

    public static void loadInterstitial(Activity activity) {
    }

    public static void loadNative(Activity activity, String style) {
    }

    public static void showInterstitial(Activity activity) {
    }

    public static void destroyBanner(Activity activity) {
    }

    public static void resumeBanner(Activity activity) {
    }

    public static void showAppOpenAd(Activity activity, Runnable onComplete) {
        onComplete.run();
    }
}
