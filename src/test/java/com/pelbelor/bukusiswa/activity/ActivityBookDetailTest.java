/*
 * Tests ActivityBookDetail under Robolectric, with a MockWebServer standing in for every host
 * through RestAdapter's server property. The dispatcher answers related-post requests for blog 42
 * with relatedReply, records their paths and can hold them on a latch; every other path gets 404.
 * Tests seed preferences and the Room database directly, open the screen with a post and a labels
 * string, then move the paused main looper by hand. That lets delays such as the one-second
 * refresh and the two-second related section be checked to the millisecond.
 */
package com.pelbelor.bukusiswa.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.pelbelor.bukusiswa.R;
import com.pelbelor.bukusiswa.database.prefs.AdsPref;
import com.pelbelor.bukusiswa.database.prefs.SharedPref;
import com.pelbelor.bukusiswa.database.room.AppDatabase;
import com.pelbelor.bukusiswa.model.Post;
import com.pelbelor.bukusiswa.rest.RestAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class ActivityBookDetailTest {

    /**
     * JUnit makes a new instance per test, so each test has its own server and port.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The list is written on the server's thread and read on the test thread, hence a concurrent
     * list. It keeps every related request of one test in order.
     */
    private final List<String> relatedRequests = new CopyOnWriteArrayList<>();
    /**
     * Set by the test before the request goes out, and read on the dispatcher's thread.
     */
    private volatile MockResponse relatedReply;
    /**
     * A count of 0 lets dispatch answer at once; relatedFails swaps in a count of 1 to hold the
     * reply.
     */
    private volatile CountDownLatch relatedHeld = new CountDownLatch(0);
    private Context context;
    private SharedPref sharedPref;
    private ActivityController<ActivityBookDetail> controller;
    private ActivityBookDetail activity;

    @Before
    public void setUp() throws Exception {
        // With frames paused, layouts and posted work run only when the test idles the main
        // looper.
        ShadowChoreographer.setPaused(true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Cover images take this path and get 404, but the server still records them, so
                // takeRequest sees the cover URL.
                if (!request.getPath().startsWith("/blogger/v3/blogs/42/posts")) return new MockResponse().setResponseCode(404);
                relatedRequests.add(request.getPath());
                try {
                    // Waits at most 5 seconds, then answers anyway.
                    relatedHeld.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return relatedReply;
            }
        });
        server.start();
        // Takes effect for every client created from here on, which covers all the screen builds.
        System.setProperty(RestAdapter.SERVER_PROPERTY, server.url("/").toString());
        context = RuntimeEnvironment.getApplication();
        sharedPref = new SharedPref(context);
        // Forces getDb to build a database on this test's application instead of reusing the
        // previous test's instance.
        ReflectionHelpers.setStaticField(AppDatabase.class, "INSTANCE", null);
    }

    @After
    public void tearDown() throws Exception {
        // Drops Glide's singleton so the next test does not reuse its engine.
        Glide.tearDown();
        // Cleared so clients in other tests reach their real hosts.
        System.clearProperty(RestAdapter.SERVER_PROPERTY);
        server.shutdown();
    }

    private Post post(String id, String content, String... labels) {
        Post post = new Post();
        post.id = id;
        post.title = "Book " + id;
        post.content = content;
        // List.of gives an immutable list. Calling post with no labels gives an empty list, the
        // uncategorized case.
        post.labels = List.of(labels);
        return post;
    }

    private ActivityBookDetail open(Post post, String labels) {
        // The extras use the screen's keys: the serialized post and the comma-separated labels.
        Intent intent = new Intent(context, ActivityBookDetail.class).putExtra("key.EXTRA_OBJC", post).putExtra("key.EXTRA_LABELS", labels);
        controller = Robolectric.buildActivity(ActivityBookDetail.class, intent).setup();
        activity = controller.get();
        // One frame runs the work the screen posted while starting.
        frame();
        return activity;
    }

    private void frame() {
        // 20 ms of looper time runs everything due by then, including one frame.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Each round moves the looper clock only 1 ms and sleeps 10 ms of real time for the
        // network threads, giving up after 500 rounds. Because the clock barely moves, a delay
        // started by a reply is still almost whole when the condition turns true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private Intent next() {
        // Takes the next started intent off the queue, or null when there is none, so each call
        // sees a new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void showsTheBookWithItsLabelsCoverAndDescription() throws Exception {
        // The cover URL keeps a literal space so the test can check that the screen encodes it.
        String cover = server.url("/covers/book one.jpg").toString().replace("%20", " ");
        open(post("1", "<p>Intro</p><img src=\"" + cover + "\"><img src=\"second.jpg\"><iframe src=\"video-1\"></iframe><iframe src=\"video-2\"></iframe>",
                "Math", "Science"), "Math,Science");

        assertEquals("Book 1", text(R.id.book_title));
        RecyclerView chips = activity.findViewById(R.id.recycler_view_category);
        assertEquals(2, chips.getAdapter().getItemCount());
        assertEquals("Science", ((TextView) chips.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, visibility(R.id.lyt_label_uncategorized));
        assertEquals(R.drawable.bg_button_transparent, shadowOf(((ImageView) activity.findViewById(R.id.book_image)).getDrawable()).getCreatedFromResId());
        // The space reaches the server as %20.
        assertEquals("/covers/book%20one.jpg", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        String description = shadowOf((WebView) activity.findViewById(R.id.book_description)).getLastLoadDataWithBaseURL().data;
        // The description drops the first img and the first iframe and keeps the later ones.
        assertTrue(description.contains("Intro") && description.contains("second.jpg") && description.contains("video-2"));
        assertFalse(description.contains("book one") || description.contains("video-1"));
        // The shimmer stub is inflated, then the content shows.
        assertNull(activity.findViewById(R.id.lytShimmerView));
        assertEquals(View.VISIBLE, visibility(R.id.lyt_content));
        assertEquals(View.GONE, visibility(R.id.shimmer_view_container));
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void withoutLabelsShowsUncategorizedOrTheBookmarkedLabels() {
        open(post("2", "<p>Text</p>"), "History");
        assertEquals("Uncategorized", text(R.id.txt_label_uncategorized));
        assertEquals(View.VISIBLE, visibility(R.id.lyt_label_uncategorized));
        assertEquals(View.GONE, visibility(R.id.recycler_view_category));
        activity.findViewById(R.id.txt_label_uncategorized).performClick();
        // Without the bookmark parent, tapping the uncategorized label opens nothing.
        assertNull(next());

        // commit writes at once. With "parent" set to "bookmark", the screen shows the labels
        // extra instead of "Uncategorized".
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("parent", "bookmark").commit();
        open(post("2", "<p>Text</p>"), "History");
        assertEquals("History", text(R.id.txt_label_uncategorized));
        activity.findViewById(R.id.txt_label_uncategorized).performClick();
        Intent category = next();
        assertOpened(ActivityCategoryDetail.class, category);
        assertEquals("History", category.getStringExtra("key.EXTRA_OBJC"));
    }

    private void assertBookmarkIcon(int drawable) {
        // Compares the resource id the button's drawable was created from.
        assertEquals(drawable, shadowOf(((ImageButton) activity.findViewById(R.id.btn_bookmark)).getDrawable()).getCreatedFromResId());
    }

    private String snackbar() {
        // A frame lets the snackbar be added; it is the last child of parent_view.
        frame();
        ViewGroup parent = activity.findViewById(R.id.parent_view);
        return ((TextView) parent.getChildAt(parent.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void bookmarkButtonInsertsAndDeletesAndTheIconFollowsTheDatabase() {
        open(post("3", "<p>Text</p>"), "Math");
        assertBookmarkIcon(R.drawable.ic_bookmark_outline_white);

        activity.findViewById(R.id.btn_bookmark).performClick();
        // The click writes straight to Room, which is read back here by post id.
        assertEquals("Book 3", AppDatabase.getDb(context).get().getBookmark("3").title);
        assertBookmarkIcon(R.drawable.ic_bookmark_white);
        assertEquals("Added to bookmarks", snackbar());

        activity.findViewById(R.id.btn_bookmark).performClick();
        assertNull(AppDatabase.getDb(context).get().getBookmark("3"));
        assertBookmarkIcon(R.drawable.ic_bookmark_outline_white);
        assertEquals("Removed from bookmarks", snackbar());

        // Saved elsewhere, then back on this screen.
        AppDatabase.getDb(context).get().insertBookmark("3", "Book 3", "", "Math", 0, 1L);
        // Pause and resume make the screen read the database again, so an insert made elsewhere
        // changes the icon.
        controller.pause().resume();
        assertBookmarkIcon(R.drawable.ic_bookmark_white);
    }

    @Test
    public void readButtonNeedsTheStoragePermissionAndCountsOpensForTheInterstitial() {
        new AdsPref(context).saveAds("1", "admob", "0", "0", "0", 3);
        open(post("4", "<p>Text</p>", "Math"), "Math");

        activity.findViewById(R.id.btn_read_book).performClick();
        // Without the permission, the click only asks for it: no reader opens and the counter
        // stays at 1.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        assertNull(next());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, sharedPref.getInterstitialAdCounter());

        // Once the permission is granted, each click opens the reader directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int[] counters = new int[3];
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_read_book).performClick();
            Intent reader = next();
            assertOpened(ActivityPdfView.class, reader);
            assertEquals("4", ((Post) reader.getSerializableExtra("key.EXTRA_OBJC")).id);
            assertEquals("Math", reader.getStringExtra("key.EXTRA_LABELS"));
            counters[i] = sharedPref.getInterstitialAdCounter();
        }
        // The third open shows the interstitial and starts the count again.
        assertEquals(List.of(2, 3, 1), List.of(counters[0], counters[1], counters[2]));
        // Opening the reader saves the post id.
        assertEquals("4", context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("post_id", null));

        // A granted result for request code 1 also opens the reader and counts as a fourth open,
        // so the counter goes from 1 to 2.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpened(ActivityPdfView.class, next());
        assertEquals(2, sharedPref.getInterstitialAdCounter());
    }

    private void relatedSetUp(String keys, int keyPosition, int retryToken) {
        // Turns the related section on with three columns and sets where key rotation and the miss
        // count start. commit makes the values readable at once.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("related_book", "true").putInt("book_columns", 3)
                .putInt("api_key_position", keyPosition).putInt("retry_token", retryToken).commit();
        // Blog id 42 matches the dispatcher's path, and keys is the comma-separated list.
        sharedPref.saveBlogCredentials("42", keys);
    }

    private static MockResponse posts(String... ids) {
        StringBuilder items = new StringBuilder();
        // posts("10", "11") gives an items array with two entries, titled Book 10 and Book 11,
        // each labelled Math.
        for (String id : ids) items.append(items.length() == 0 ? "" : ",").append("{\"id\": \"").append(id).append("\", \"title\": \"Book ")
                .append(id).append("\", \"content\": \"<p>x</p>\", \"labels\": [\"Math\"]}");
        return new MockResponse().setBody("{\"items\": [" + items + "]}");
    }

    @Test
    public void relatedBooksOfTheFirstLabelShowInTheGridAfterTwoSeconds() throws Exception {
        relatedSetUp("k1, k2", 1, 4);
        relatedReply = posts("10", "11");
        open(post("5", "<p>Text</p>", "Math", "Science"), "Math,Science");
        RecyclerView grid = activity.findViewById(R.id.recycler_view_related);
        await(() -> grid.getAdapter().getItemCount() == 2);
        // Only the first label is requested, and position 1 picks k2 with its space trimmed.
        assertEquals("/blogger/v3/blogs/42/posts?labels=Math&status=published&key=k2", relatedRequests.get(0));
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Related Books", text(R.id.txt_related));
        // A success clears the miss count from 4 to 0.
        assertEquals(0, sharedPref.getRetryToken());
        // The section shows 2000 ms after the reply: still gone at 1900 ms, shown at 2000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.GONE, visibility(R.id.lyt_related));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, visibility(R.id.lyt_related));

        frame();
        // A related tile opens another book screen for post 11 and saves its id.
        grid.getChildAt(1).performClick();
        Intent book = next();
        assertOpened(ActivityBookDetail.class, book);
        assertEquals("11", ((Post) book.getSerializableExtra("key.EXTRA_OBJC")).id);
        assertEquals("11", context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("post_id", null));
    }

    @Test
    public void aSingleRelatedBookHidesTheSection() throws Exception {
        relatedSetUp("k1", 0, 0);
        relatedReply = posts("10");
        open(post("6", "<p>Text</p>", "Math"), "Math");
        await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view_related)).getAdapter().getItemCount() == 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        // With a single related book, the section stays hidden and its title is never set.
        assertEquals(View.GONE, visibility(R.id.lyt_related));
        assertEquals("", text(R.id.txt_related));
    }

    // Opens a book whose related request gets the reply once the section shows, and waits until
    // the section is hidden.
    private void relatedFails(MockResponse reply) throws Exception {
        relatedReply = reply;
        // Holds the dispatcher until the section has been made visible, so the hide that follows
        // is caused by the reply.
        relatedHeld = new CountDownLatch(1);
        open(post("7", "<p>Text</p>", "Math"), "Math");
        activity.findViewById(R.id.lyt_related).setVisibility(View.VISIBLE);
        relatedHeld.countDown();
        await(() -> visibility(R.id.lyt_related) == View.GONE);
    }

    @Test
    public void aNullReplyMovesToTheNextKeyAndCountsTheMiss() throws Exception {
        relatedSetUp("k1, k2, k3", 1, 0);
        relatedFails(new MockResponse().setBody("null"));
        // Position 1 used k2; the null reply moves it to 2 and counts one miss.
        assertEquals(2, sharedPref.getApiKeyPosition());
        assertEquals(1, sharedPref.getRetryToken());

        // At the last key the next one is the first.
        relatedFails(new MockResponse().setBody("null"));
        // The second request used k3, the last key, so the position wraps to 0.
        assertTrue(relatedRequests.get(1).endsWith("key=k3"));
        assertEquals(0, sharedPref.getApiKeyPosition());
        assertEquals(2, sharedPref.getRetryToken());

        // After ten misses in a row the count starts again and the key stays.
        relatedSetUp("k1, k2, k3", 1, 10);
        relatedFails(new MockResponse().setBody("null"));
        // With the count at 10, the miss resets it to 0 and the key does not rotate.
        assertEquals(1, sharedPref.getApiKeyPosition());
        assertEquals(0, sharedPref.getRetryToken());

        // A stored position past the last key asks with the first one and saves 0.
        relatedSetUp("k1, k2, k3", 3, 0);
        relatedFails(new MockResponse().setBody("null"));
        assertTrue(relatedRequests.get(3).endsWith("key=k1"));
        // The saved 0 then advances to 1 on this null reply.
        assertEquals(1, sharedPref.getApiKeyPosition());
    }

    @Test
    public void aFailedRequestHidesTheSectionAndKeepsTheKey() throws Exception {
        relatedSetUp("k1, k2", 0, 3);
        relatedFails(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // A dropped connection changes neither the key position nor the miss count.
        assertEquals(0, sharedPref.getApiKeyPosition());
        assertEquals(3, sharedPref.getRetryToken());
    }

    @Test
    public void labelCoverSearchAndShareOpenTheirScreens() throws Exception {
        // As in the first test, the cover URL keeps a literal space.
        String cover = server.url("/covers/book two.jpg").toString().replace("%20", " ");
        open(post("8", "<img src=\"" + cover + "\">", "Math", "Science"), "Math,Science");

        ((RecyclerView) activity.findViewById(R.id.recycler_view_category)).getChildAt(1).performClick();
        // The second chip opens the category screen for Science.
        Intent category = next();
        assertOpened(ActivityCategoryDetail.class, category);
        assertEquals("Science", category.getStringExtra("key.EXTRA_OBJC"));

        activity.findViewById(R.id.book_image).performClick();
        Intent image = next();
        assertOpened(ActivityImageDetail.class, image);
        assertEquals("Book 8", image.getStringExtra("name"));
        // The image screen gets the book's title and the encoded cover URL.
        assertEquals(server.url("/covers/book%20two.jpg").toString(), image.getStringExtra("image"));

        activity.findViewById(R.id.btn_search).performClick();
        assertOpened(ActivitySearch.class, next());

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = next();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent carrying the title.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Book 8", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pullToRefreshShowsTheShimmerForOneSecond() {
        open(post("9", "<p>Text</p>"), "");
        // The refresh listener is taken by reflection from mListener and called directly, as a
        // pull would.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        frame();
        assertTrue(swipe.isRefreshing());
        assertEquals(View.VISIBLE, visibility(R.id.shimmer_view_container));
        assertEquals(View.GONE, visibility(R.id.lyt_content));
        // frame used 20 ms, so 979 more makes 999 ms and the shimmer still shows. One more ms
        // reaches 1000 ms, and the content comes back.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(979));
        assertEquals(View.VISIBLE, visibility(R.id.shimmer_view_container));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, visibility(R.id.shimmer_view_container));
        assertEquals(View.VISIBLE, visibility(R.id.lyt_content));
    }

    @Test
    public void upLeavesTheScreen() {
        open(post("9", "<p>Text</p>"), "");
        // The home item is handled, and the screen finishes.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
