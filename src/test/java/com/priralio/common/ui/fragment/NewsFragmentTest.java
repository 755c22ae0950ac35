/*
 * Drives the news list screen and the article screen under Robolectric, with the stub server
 * started before each test. The list test waits for the adapter, lays the RecyclerView out by hand
 * so its rows exist, checks the three titles, and checks that a tapped row starts NewsActivity
 * with that row's url and title extras. One test points the static news URL at a missing file to
 * reach the empty view, and tearDown puts the URL back so later tests fetch the usual file. The
 * article test covers the title bar, the WebView's loaded page, and the back and home buttons.
 */
package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.ui.activity.NewsActivity;
import com.priralio.common.ui.activity.NewsListActivity;
import com.priralio.common.utils.NetUtils;
import com.priralio.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news list (news.json) and an article in NewsActivity's WebFragment. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Copy of the static news URL taken when the test instance is built, so tearDown can undo any
     * reassignment a test makes to the shared NetUtils field.
     */
    private final String newsUrl = NetUtils.API_GET_NEWS;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The server must be up before any activity is built, because the list fetches news.json
        // as soon as it is set up.
        StubServer.start();
    }

    @After
    public void tearDown() {
        NetUtils.API_GET_NEWS = newsUrl;
    }

    /** The screen that the My tab's news row opens. */
    private static NewsListActivity showNews() {
        return Robolectric.buildActivity(NewsListActivity.class).setup().get();
    }

    @Test
    public void listShowsTheNewsAndARowOpensIt() {
        NewsListActivity host = showNews();
        RecyclerView list = host.findViewById(R.id.rv_list);
        // The adapter is set only once the news fetch has answered, so the test polls instead of
        // asserting at once.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Without an explicit measure and a layout at 1080x1920, the RecyclerView has created no
        // child rows, so getChildCount would be 0 and getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getChildCount());
        String[] titles = {"骑行前热身的五个动作", "每周运动多久最合适", "运动后如何补充水分"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // Position 1 is the second row, so the expected extras are news/2.html and the second
        // title.
        list.getChildAt(1).performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://www.appdata.example/news/2.html", article.getStringExtra("url"));
        assertEquals(titles[1], article.getStringExtra("title"));
    }

    @Test
    public void missingNewsShowsTheEmptyView() {
        // Points the fetch at a file the stub server does not have, so it takes the error path;
        // tearDown restores the URL.
        NetUtils.API_GET_NEWS = "http://www.appdata.example/missing.json";
        NewsListActivity news = showNews();
        View empty = news.findViewById(R.id.rl_empty);
        // The failed fetch answers later, so the test polls until the empty view is shown.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, news.findViewById(R.id.rv_list).getVisibility());
    }

    @Test
    public void articleShowsTitleAndPageWithBackAndHome() {
        String url = "http://www.appdata.example/news/1.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("url", url).putExtra("title", "骑行前热身的五个动作");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        // Drains the main looper so the title and the first page load have run before the
        // assertions.
        TestSupport.idle();

        assertEquals("骑行前热身的五个动作", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        WebView page = activity.findViewById(R.id.webview_main);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.iv_back).performClick();
        // With no page history, back finishes the activity instead of stepping back in the
        // WebView.
        assertTrue("no history: back closes", activity.isFinishing());

        // Moves the WebView to another page so that home has something to undo; home must reload
        // the url from the intent.
        page.loadUrl("http://www.appdata.example/news/other.html");
        activity.findViewById(R.id.iv_home).performClick();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
