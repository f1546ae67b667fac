/*
 * Shows the detail screen for one book post passed in the launching intent: its title, a cover
 * picture taken from the post's HTML, the remaining HTML as a description, its labels, a bookmark
 * toggle and, when enabled, a grid of related posts. onCreate reads the Post and label extras,
 * binds the views, syncs the bookmark icon from the Room DAO, fills every view in loadData and
 * then hides the loading shimmer. SharedPref is the shared state across these methods: it holds
 * the interstitial click counter, the rotating API key position, a retry counter and the screen
 * that opened this one. Most navigation actions also destroy the banner ad before leaving.
 */
package com.pelbelor.bukusiswa.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.pelbelor.bukusiswa.R;
import com.pelbelor.bukusiswa.adapter.AdapterCategoryList;
import com.pelbelor.bukusiswa.adapter.AdapterRelated;
import com.pelbelor.bukusiswa.callback.CallbackPost;
import com.pelbelor.bukusiswa.database.prefs.AdsPref;
import com.pelbelor.bukusiswa.database.prefs.SharedPref;
import com.pelbelor.bukusiswa.database.room.AppDatabase;
import com.pelbelor.bukusiswa.database.room.DAO;
import com.pelbelor.bukusiswa.helper.AdsManager;
import com.pelbelor.bukusiswa.helper.Tools;
import com.pelbelor.bukusiswa.model.Post;
import com.pelbelor.bukusiswa.rest.RestAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects the intent to carry a serialized Post under "key.EXTRA_OBJC"; post is dereferenced in
 * onCreate, so a launch without it fails there.
 */
public class ActivityBookDetail extends AppCompatActivity {

    public static final String TAG = "ActivityBookDetail";
    Post post;
    /**
     * labels comes from the intent and is passed on to the reader and to bookmarks; categories is
     * derived from post.labels in loadData.
     */
    String labels, categories;
    ImageView bookImage;
    TextView bookTitle, txtUncategorized;
    LinearLayout lytLabelUncategorized, lytContent;
    ImageButton btnBookmark, btnShare, btnSearch;
    WebView bookDescription;
    RecyclerView recyclerViewCategory;
    Button btnReadBook;

    /**
     * Mirrors whether the DAO holds a bookmark row for post.id; only refreshBookmark sets it, and
     * the bookmark click handler branches on it.
     */
    private boolean flag_read_later;

    /**
     * The shimmer placeholder shown while swipeProgress(true) is in effect, alternating with
     * lytContent.
     */
    ShimmerFrameLayout lytShimmer;
    SwipeRefreshLayout swipeRefreshLayout;

    DAO db;
    Tools tools;
    SharedPref sharedPref;
    AdsPref adsPref;
    AdsManager adsManager;

    CoordinatorLayout parentView;
    FrameLayout customViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_book_detail);
        db = AppDatabase.getDb(this).get();
        tools = new Tools(this);
        sharedPref = new SharedPref(this);
        adsManager = new AdsManager(this);
        adsPref = new AdsPref(this);

        adsManager.loadBannerAd(1);
        adsManager.loadInterstitialAd(1, 1);

        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_view);
        Tools.setNativeAdStyle(this, nativeAdContainer, "large");
        adsManager.loadNativeAd(1, "large");

        Tools.setNavigation(this);

        // Both extras must be read before the calls below, because every one of them uses post or
        // labels.
        post = (Post) getIntent().getSerializableExtra("key.EXTRA_OBJC");
        labels = getIntent().getStringExtra("key.EXTRA_LABELS");

        setupToolbar();
        // initView must run before refreshBookmark, since btnBookmark is only assigned there.
        initView();
        refreshBookmark();
        loadData();
        // Posts a hide with zero delay, so the shimmer is cleared and the content shown after
        // onCreate has returned.
        displayData();
        initShimmerLayout();
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        Tools.setupToolbar(this, toolbar, "", true);
    }

    /**
     * Binds the views and wires the refresh, read and bookmark handlers; loadData attaches the
     * rest once post is known.
     */
    private void initView() {
        parentView = findViewById(R.id.parent_view);
        lytContent = findViewById(R.id.lyt_content);
        lytShimmer = findViewById(R.id.shimmer_view_container);
        bookImage = findViewById(R.id.book_image);
        bookTitle = findViewById(R.id.book_title);
        bookDescription = findViewById(R.id.book_description);
        recyclerViewCategory = findViewById(R.id.recycler_view_category);
        txtUncategorized = findViewById(R.id.txt_label_uncategorized);
        lytLabelUncategorized = findViewById(R.id.lyt_label_uncategorized);
        btnShare = findViewById(R.id.btn_share);
        btnSearch = findViewById(R.id.btn_search);
        customViewContainer = findViewById(R.id.customViewContainer);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_light_primary);
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);

        btnReadBook = findViewById(R.id.btn_read_book);
        // Opens the PDF reader, records the post id, drops the banner and steps the interstitial
        // counter. If permissions are missing it returns at once, and onRequestPermissionsResult
        // finishes the job.
        btnReadBook.setOnClickListener(view -> {
            if (!tools.verifyPermissions()) return;

            Intent intent = new Intent(getApplicationContext(), ActivityPdfView.class);
            intent.putExtra("key.EXTRA_OBJC", post);
            intent.putExtra("key.EXTRA_LABELS", labels);
            startActivity(intent);
            sharedPref.savePostId(post.id);
            adsManager.destroyBannerAd();

            // The counter counts reader opens. With an interval of 3 and a counter starting at 1,
            // it goes 1 to 2, then 2 to 3, and on the third open the ad shows and the counter
            // resets to 1.
            if (sharedPref.getInterstitialAdCounter() >= adsPref.getInterstitialAdInterval()) {
                sharedPref.updateInterstitialAdCounter(1);
                adsManager.showInterstitialAd();
            } else {
                sharedPref.updateInterstitialAdCounter(sharedPref.getInterstitialAdCounter() + 1);
            }
        });

        btnBookmark = findViewById(R.id.btn_bookmark);
        onBookmarkPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults, as for a cancelled request, is treated as a denial and
            // nothing opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getApplicationContext(), ActivityPdfView.class);
                intent.putExtra("key.EXTRA_OBJC", post);
                intent.putExtra("key.EXTRA_LABELS", labels);
                startActivity(intent);
                sharedPref.savePostId(post.id);
                adsManager.destroyBannerAd();
                sharedPref.updateInterstitialAdCounter(sharedPref.getInterstitialAdCounter() + 1);
            }
        }
    }

    /**
     * Toggles the bookmark using the flag cached by the last refreshBookmark, then re-reads the
     * DAO so the flag and icon match the stored row.
     */
    private void onBookmarkPage() {
        btnBookmark.setOnClickListener(view -> {
            String msg;
            if (flag_read_later) {
                db.deleteBookmark(post.id);
                msg = getString(R.string.msg_bookmark_removed);
            } else {
                // Stores the title, raw HTML content and the intent's labels, with the current
                // time in milliseconds.
                db.insertBookmark(post.id, post.title, post.content, labels, 0, System.currentTimeMillis());
                msg = getString(R.string.msg_bookmark_added);
            }

            Snackbar.make(parentView, msg, Snackbar.LENGTH_SHORT).show();
            refreshBookmark();
        });
    }

    /**
     * Looks up the row synchronously on the calling thread. It also runs from onResume, so changes
     * made on other screens show when the user returns.
     */
    private void refreshBookmark() {
        flag_read_later = db.getBookmark(post.id) != null;
        if (flag_read_later) {
            btnBookmark.setImageResource(R.drawable.ic_bookmark_white);
        } else {
            btnBookmark.setImageResource(R.drawable.ic_bookmark_outline_white);
        }
    }

    /**
     * A pull-to-refresh shows the shimmer for one second and then restores the content; nothing is
     * fetched again.
     */
    private void refreshData() {
        swipeProgress(true);
        new Handler().postDelayed(() -> swipeProgress(false), 1000);
    }

    private void displayData() {
        new Handler().postDelayed(() -> swipeProgress(false), 0);
    }

    /**
     * Fills the header, labels, cover image, description and button handlers from post. Label
     * chips and related posts are used only when the post has labels.
     */
    private void loadData() {
        bookTitle.setText(post.title);

        if (post.labels.size() > 0) {
            // Flattens the label list through its toString form. For example, [Math, Grade 7]
            // becomes "[Math, Grade 7]", then "Math,Grade 7", and splits into two chips.
            categories = String.valueOf(post.labels);
            categories = categories.replace("[", "").replace("]", "").replace(", ", ",");
            //Convert String to List
            List<String> stringList = Arrays.asList(categories.split(","));

            recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            AdapterCategoryList adapterCategory = new AdapterCategoryList(this, stringList);
            recyclerViewCategory.setAdapter(adapterCategory);
            adapterCategory.setOnItemClickListener((view, obj, position) -> {
                Intent intent = new Intent(getApplicationContext(), ActivityCategoryDetail.class);
                // The chip click passes the single tapped label string, not the list.
                intent.putExtra("key.EXTRA_OBJC", obj.get(position));
                startActivity(intent);
                adsManager.destroyBannerAd();
            });

            //check related post
            if (sharedPref.showRelatedBook().equals("true")) {
                // Related posts are looked up by the first label only.
                requestRelatedAPI(post.labels.get(0));
            }
        } else {
            categories = getString(R.string.txt_uncategorized);
            // With no labels on the post, a screen opened from bookmarks shows the intent's labels
            // string as a clickable chip, while any other parent shows the plain uncategorized
            // text.
            if (sharedPref.getParent().equals("bookmark")) {
                txtUncategorized.setText(labels);

                txtUncategorized.setOnClickListener(view -> {
                    Intent intent = new Intent(getApplicationContext(), ActivityCategoryDetail.class);
                    intent.putExtra("key.EXTRA_OBJC", labels);
                    startActivity(intent);
                    adsManager.destroyBannerAd();
                });
            } else {
                txtUncategorized.setText(categories);
            }
            txtUncategorized.setVisibility(View.VISIBLE);
            lytLabelUncategorized.setVisibility(View.VISIBLE);
            recyclerViewCategory.setVisibility(View.GONE);
        }

        // Parses the post HTML once; the cover URL and the trimmed description both come from this
        // document.
        Document doc = Jsoup.parse(post.content);
        Elements images = doc.select("img");
        // True when any img carries a src; the first img's src, with spaces encoded as %20,
        // becomes the cover and is what the image viewer opens.
        if (images.hasAttr("src")) {
            Glide.with(this)
                    .load(images.get(0).attr("src").replace(" ", "%20"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_button_transparent)
                    .into(bookImage);

            bookImage.setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), ActivityImageDetail.class);
                intent.putExtra("name", post.title);
                intent.putExtra("image", images.get(0).attr("src").replace(" ", "%20"));
                startActivity(intent);
            });
        }

        // Removes the first img, which is the cover source when it has a src, then the first
        // iframe, before the rest of the HTML is rendered as the description.
        if (doc.select("img").first() != null) {
            Element firstImage = doc.select("img").first();
            if (firstImage != null && firstImage.hasAttr("src")) {
                firstImage.remove();
            }
        }

        if (doc.select("iframe").first() != null){
            Element firstVideo = doc.select("iframe").first();
            if (firstVideo != null && firstVideo.hasAttr("src")) {
                firstVideo.remove();
            }
        }

        Tools.displayPostDescription(this, bookDescription, doc.toString());

        btnSearch.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), ActivitySearch.class));
            adsManager.destroyBannerAd();
        });

        btnShare.setOnClickListener(v -> Tools.shareContent(this, post.title));
    }

    /**
     * Fetches published posts sharing label, picking an API key from the stored rotation. A null
     * body advances the rotation for the next request rather than retrying this one.
     */
    private void requestRelatedAPI(String label) {
        TextView txtRelated = findViewById(R.id.txt_related);
        RelativeLayout lytRelated = findViewById(R.id.lyt_related);
        RecyclerView recyclerViewRelated = findViewById(R.id.recycler_view_related);
        // The column count comes from preferences, so related posts use the same grid width as
        // elsewhere.
        recyclerViewRelated.setLayoutManager(new StaggeredGridLayoutManager(sharedPref.getBookColumns(), StaggeredGridLayoutManager.VERTICAL));
        recyclerViewRelated.setNestedScrollingEnabled(false);

        AdapterRelated adapterRelated = new AdapterRelated(this, recyclerViewRelated, new ArrayList<>());
        recyclerViewRelated.setAdapter(adapterRelated);
        recyclerViewRelated.setNestedScrollingEnabled(false);

        // The key preference is one comma-separated string, with ", " normalized to ",". For
        // example, "k1, k2, k3" gives three keys and lastKeyIndex 2, and a stored position of 3
        // wraps to k1 and is saved back as 0.
        List<String> list = Arrays.asList(sharedPref.getAPIKey().replace(", ", ",").split(","));
        int lastKeyIndex = list.size() - 1;
        String api_key = null;

        // A stored position past the end, for example after the key list got shorter, falls back
        // to the first key and is saved back as 0.
        if (sharedPref.getApiKeyPosition() > lastKeyIndex) {
            api_key = list.get(0);
            sharedPref.updateApiKeyPosition(0);
        } else {
            api_key = list.get(sharedPref.getApiKeyPosition());
        }

        // The callback runs after the response arrives and updates views captured here; the
        // adapter starts empty and is filled by insertData.
        RestAdapter.createApiPosts(sharedPref.getBloggerId()).getRelatedPosts(label, "published", api_key).enqueue(new Callback<CallbackPost>() {
            @Override
            public void onResponse(Call<CallbackPost> call, Response<CallbackPost> response) {
                CallbackPost resp = response.body();
                // A null body, as with an error status, counts as a failed key rather than an
                // empty result.
                if (resp != null) {
                    txtRelated.setText(getString(R.string.txt_related));
                    // A single result hides the section below, so it is not shown again later.
                    if (resp.items.size() != 1) new Handler(Looper.getMainLooper()).postDelayed(() -> lytRelated.setVisibility(View.VISIBLE), 2000);

                    // The click opens another ActivityBookDetail for the tapped post, so related
                    // screens can stack.
                    adapterRelated.insertData(resp.items);
                    adapterRelated.setOnItemClickListener((view, obj, position) -> {
                        Intent intent = new Intent(getApplicationContext(), ActivityBookDetail.class);
                        intent.putExtra("key.EXTRA_OBJC", obj);
                        startActivity(intent);
                        sharedPref.savePostId(obj.id);
                        adsManager.destroyBannerAd();
                    });

                    //check if related post only have 1 post
                    if (resp.items.size() == 1) {
                        txtRelated.setText("");
                        lytRelated.setVisibility(View.GONE);
                    }
                    // A successful response clears the retry counter.
                    sharedPref.updateRetryToken(0);
                } else {
                    // Each failure moves to the next key, wrapping at lastKeyIndex: with three
                    // keys, position 2 goes to 0. After ten counted failures the counter resets to
                    // 0 instead and the key stays put.
                    if (sharedPref.getRetryToken() < 10) {
                        if (sharedPref.getApiKeyPosition() >= lastKeyIndex) {
                            sharedPref.updateApiKeyPosition(0);
                        } else {
                            sharedPref.updateApiKeyPosition(sharedPref.getApiKeyPosition() + 1);
                        }
                        sharedPref.updateRetryToken(sharedPref.getRetryToken() + 1);
                    } else {
                        sharedPref.updateRetryToken(0);
                    }
                    lytRelated.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CallbackPost> call, Throwable t) {
                Log.e("onFailure", "" + t.getMessage());
                // A cancelled call leaves the section's visibility as it is; any other failure
                // hides it.
                if (!call.isCanceled()) lytRelated.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Swaps content and shimmer. Showing is posted to the refresh layout's queue, while hiding
     * runs immediately, so a hide already queued before a show would be overridden by it.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(false);

            lytContent.setVisibility(View.VISIBLE);
            lytShimmer.setVisibility(View.GONE);
            lytShimmer.stopShimmer();
            return;
        }
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);

            lytContent.setVisibility(View.GONE);
            lytShimmer.setVisibility(View.VISIBLE);
            lytShimmer.startShimmer();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the banner after leaving; onDestroy does the same, so the release may happen twice.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        adsManager.destroyBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adsManager.destroyBannerAd();
    }

    /**
     * Re-syncs the bookmark icon and resumes the banner every time the screen returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshBookmark();
        adsManager.resumeBannerAd(1);
    }

    /**
     * Inflates the placeholder stub with the book-detail shimmer layout; it runs after displayData
     * has already posted its hide.
     */
    private void initShimmerLayout() {
        ViewStub stub = findViewById(R.id.lytShimmerView);
        stub.setLayoutResource(R.layout.shimmer_book_detail);
        stub.inflate();
    }
}
