/*
 * Robolectric tests for the ActivitySplashShimer splash screen. Each test points RestAdapter at a
 * fresh local MockWebServer through a system property and builds the activity. The test then
 * drives the main looper by hand, so the splash delay and the network replies take effect only
 * when the test allows. Helpers open the screen and pump the looper until an intent is started.
 * Other helpers read back or seed the DbLabel label table, so each test can check which screen
 * opened and what config reached SharedPref, AdsPref and the database.
 */
package com.pelbelor.bukusiswa.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelbelor.bukusiswa.R;
import com.pelbelor.bukusiswa.database.prefs.AdsPref;
import com.pelbelor.bukusiswa.database.prefs.SharedPref;
import com.pelbelor.bukusiswa.database.sqlite.DbLabel;
import com.pelbelor.bukusiswa.model.Category;
import com.pelbelor.bukusiswa.rest.RestAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashShimerTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server. Its
     * queued replies are served in enqueue order.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;
    private ActivitySplashShimer activity;

    @Before
    public void setUp() throws Exception {
        // Frames do not move the clock, so the splash delay runs only when a test moves it.
        ShadowChoreographer.setPaused(true);
        server.start();
        // The property is set before any activity is built, so config and feed requests land on
        // the mock server; the request-path checks below depend on this.
        System.setProperty(RestAdapter.SERVER_PROPERTY, server.url("/").toString());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps later tests from inheriting the address of a server that has
        // been shut down.
        System.clearProperty(RestAdapter.SERVER_PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsTitleAndVersionFullScreenWithTheThemesNavigationBar() {
        // The theme flag in the "setting" file is set before setup, which is why the navigation
        // bar is expected to carry the dark background color.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("theme", true).commit();
        activity = Robolectric.buildActivity(ActivitySplashShimer.class).setup().get();

        assertEquals("Buku Siswa", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Version 4 (4.0)", ((TextView) activity.findViewById(R.id.txt_app_version)).getText().toString());
        assertNotNull(activity.findViewById(R.id.title).getAnimation());
        assertNotNull(activity.findViewById(R.id.shimmer).getAnimation());
        // The flag is tested as a bit mask, since other window flags may also be set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ContextCompat.getColor(activity, R.color.color_dark_background), activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void adGateReachesTheKeyCheckAt1500msAndStopsThere() {
        // With admob and that id, requestConfig is reached without passing through
        // showAdIfAvailable. With applovin_max and google_ad_manager it is reached through it,
        // because the ad stub runs its completion callback at once.
        assertFalse(calledThroughAppOpenAd(reachKeyCheck("admob", "admob_app_open_ad_id", "0")));
        assertTrue(calledThroughAppOpenAd(reachKeyCheck("applovin_max", "applovin_app_open_ad_unit_id", "unit")));
        assertTrue(calledThroughAppOpenAd(reachKeyCheck("google_ad_manager", "ad_manager_app_open_ad_id", "unit")));
        // No request is sent, because every run stops at the key read before any address is built.
        assertEquals(0, server.getRequestCount());

        // Any other ad status asks for the config at once, in onCreate.
        new AdsPref(context).setAdStatus("0");
        // create() alone is enough here, because the same key read throws inside onCreate without
        // the clock moving.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(ActivitySplashShimer.class).create());
    }

    /**
     * Stores the ad type and its app-open id, then opens the screen and steps the clock to just
     * past the splash delay. It returns the stack of the failure so the caller can tell which path
     * led to requestConfig.
     */
    private StackTraceElement[] reachKeyCheck(String adType, String appOpenIdName, String appOpenId) {
        context.getSharedPreferences("ads_setting", Context.MODE_PRIVATE).edit()
                .putString("ad_type", adType).putString(appOpenIdName, appOpenId).commit();
        activity = Robolectric.buildActivity(ActivitySplashShimer.class).setup().get();
        // After 1499 ms nothing may have run yet; the next single millisecond proves the gate
        // fires at exactly 1500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1499));
        // The hidden key comes back undecoded, without its separator, so reading index 1 throws.
        Throwable stop = assertThrows(ArrayIndexOutOfBoundsException.class, () -> shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1)));
        // The top frame must be requestConfig, which shows the throw comes from the key read and
        // not from an earlier step.
        assertEquals("requestConfig", stop.getStackTrace()[0].getMethodName());
        // No screen is started, because control never gets past the key.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return stop.getStackTrace();
    }

    private static boolean calledThroughAppOpenAd(StackTraceElement[] stack) {
        // True when any frame is showAdIfAvailable, meaning requestConfig was called from inside
        // the app-open ad path.
        return Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("showAdIfAvailable"));
    }

    @Test
    public void requestApiAsksForTheConfigByTheKeysForm() throws Exception {
        activity = Robolectric.buildActivity(ActivitySplashShimer.class).setup().get();
        // Each pair maps a key form to the path the server should see. A bare id becomes a Drive
        // download path. A Drive file link has the id between /d/ and /view taken out, so 1XyZ
        // gives /uc?export=download&id=1XyZ. A full address keeps only its path.
        String[][] keys = {
                {"1AbCdrive", "/uc?export=download&id=1AbCdrive"},
                {"https://drive.google.com/file/d/1XyZ/view", "/uc?export=download&id=1XyZ"},
                {"https://example.com/app/config.json", "/app/config.json"}};
        for (String[] key : keys) {
            // A 404 per request ends each call without a config; only the request path is checked.
            server.enqueue(new MockResponse().setResponseCode(404));
            ReflectionHelpers.callInstanceMethod(activity, "requestAPI", ClassParameter.from(String.class, key[0]));
            // The timeout makes a missing request fail after 5 s instead of blocking the test.
            assertEquals(key[1], server.takeRequest(5, TimeUnit.SECONDS).getPath());
        }
    }

    /**
     * Only status, version and custom_label_list vary. The other values are fixed, and
     * configRoutesToTheRightScreenAndIsStored reads them back from the prefs. Math and Science are
     * the labels expected when custom_label_list is "true".
     */
    private static String config(boolean status, int version, String customLabelList) {
        return "{\"app\": {\"status\": " + status + ", \"version\": " + version + ", \"swipe_horizontal_reading_book\": \"true\","
                + " \"custom_label_list\": \"" + customLabelList + "\", \"show_related_book\": \"true\"}, \"url\": {},"
                + " \"ads\": {\"ad_status\": \"1\", \"ad_type\": \"applovin\", \"admob_app_open_ad_id\": \"a1\","
                + " \"applovin_app_open_ad_unit_id\": \"b2\", \"ad_manager_app_open_ad_id\": \"c3\", \"interstitial_ad_interval\": 5},"
                + " \"blog\": {\"blogger_id\": \"42\", \"api_key\": \"k1, k2\"}, \"labels\": [{\"term\": \"Math\"}, {\"term\": \"Science\"}]}";
    }

    // Opens the splash, asks for the config at a JSON address, and gives the screen that it opens.
    // The window is not shown, so no pending frame holds back the replies on the main looper.
    private Intent route(MockResponse... replies) throws Exception {
        // Replies are queued before the screen opens, in request order: the config first, then any
        // blog feed.
        for (MockResponse reply : replies) server.enqueue(reply);
        activity = Robolectric.buildActivity(ActivitySplashShimer.class).create().start().resume().get();
        // The address is a full JSON address, so only its path reaches the mock server.
        ReflectionHelpers.callInstanceMethod(activity, "requestAPI", ClassParameter.from(String.class, "https://example.com/config.json"));
        // Up to 500 rounds of 10 ms give the network thread about 5 s. Each round runs whatever
        // callbacks it has posted, then takes the next started intent, if any.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(10);
        }
        throw new AssertionError("no screen opened");
    }

    private List<String> labels() {
        List<String> terms = new ArrayList<>();
        // Ordering by id makes the list follow insert order. The try block closes the cursor.
        try (Cursor cursor = new DbLabel(context).getReadableDatabase().rawQuery("SELECT term FROM label ORDER BY id", null)) {
            while (cursor.moveToNext()) terms.add(cursor.getString(0));
        }
        return terms;
    }

    /**
     * Seeds a single "Old" label, so the tests can see the table being replaced or kept.
     */
    private void oldLabel() {
        Category old = new Category();
        old.term = "Old";
        new DbLabel(context).addListCategory(List.of(old), "label");
    }

    @Test
    public void configRoutesToTheRightScreenAndIsStored() throws Exception {
        // A config whose status is false opens the redirect screen and finishes the splash.
        assertEquals(ActivityRedirect.class.getName(), route(new MockResponse().setBody(config(false, 4, "true"))).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SharedPref sharedPref = new SharedPref(context);
        AdsPref adsPref = new AdsPref(context);
        assertEquals("42", sharedPref.getBloggerId());
        assertEquals("k1, k2", sharedPref.getAPIKey());
        assertEquals("true", sharedPref.showRelatedBook());
        assertEquals("1", adsPref.getAdStatus());
        assertEquals("applovin", adsPref.getAdType());
        assertEquals("a1", adsPref.getAdMobAppOpenAdId());
        assertEquals("b2", adsPref.getAppLovinAppOpenAdUnitId());
        assertEquals("c3", adsPref.getAdManagerAppOpenAdId());
        // The interval is stored and read back as an int.
        assertEquals(5, adsPref.getInterstitialAdInterval());

        // A newer version on the server opens the redirect screen and turns the ad path off.
        assertEquals(ActivityRedirect.class.getName(), route(new MockResponse().setBody(config(true, 5, "true"))).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The ad status is forced to "0", although the config sent "1".
        assertEquals("0", adsPref.getAdStatus());
        // The redirect path leaves the first-launch flag set.
        assertTrue(sharedPref.getIsFirstTimeLaunch());

        // Live, first launch, the config's own labels.
        adsPref.setAdStatus("1");
        oldLabel();
        assertEquals(MainActivity.class.getName(), route(new MockResponse().setBody(config(true, 4, "true"))).getComponent().getClassName());
        // "Old" is gone and the config's own labels replace it, in order.
        assertEquals(List.of("Math", "Science"), labels());
        // On a first launch the swipe value from the config is copied into the "setting" file.
        assertTrue(context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("swipe_horizontal", false));
        assertFalse(sharedPref.getIsFirstTimeLaunch());
        // The splash does not finish at once; it finishes only after the clock moves 100 ms.
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void labelsComeFromTheBlogFeedUnlessTheConfigListsThem() throws Exception {
        new SharedPref(context).setIsFirstTimeLaunch(false);
        oldLabel();
        // With custom_label_list "false", a second request fetches the blog feed, so two replies
        // are queued.
        assertEquals(MainActivity.class.getName(), route(new MockResponse().setBody(config(true, 4, "false")),
                new MockResponse().setBody("{\"feed\": {\"category\": [{\"term\": \"Art\"}, {\"term\": \"Music\"}]}}")).getComponent().getClassName());
        // The first request is the config, which is not checked here.
        server.takeRequest();
        // The feed path uses blogger_id 42 from the config that was just stored.
        assertEquals("/feeds/42/posts/default?alt=json&max-results=0", server.takeRequest().getPath());
        // The feed's categories replace "Old".
        assertEquals(List.of("Art", "Music"), labels());
        // Not the first launch: the server's swipe setting is not applied.
        assertFalse(context.getSharedPreferences("setting", Context.MODE_PRIVATE).contains("swipe_horizontal"));

        // A null feed keeps the table as it was.
        assertEquals(MainActivity.class.getName(), route(new MockResponse().setBody(config(true, 4, "false")),
                new MockResponse().setBody("null")).getComponent().getClassName());
        assertEquals(List.of("Art", "Music"), labels());
    }

    @Test
    public void noConfigStillOpensTheMainScreen() throws Exception {
        // A "null" body and a dropped connection both fall through to the main screen.
        assertEquals(MainActivity.class.getName(), route(new MockResponse().setBody("null")).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), route(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)).getComponent().getClassName());
        // No config was stored, so the blogger id keeps its default.
        assertEquals("", new SharedPref(context).getBloggerId());
    }
}
