/*
 * Tests three web screens, each opened with a "url" extra. Two CommonWebViewActivity classes from
 * different packages map the "user_agreement" and "private_agreement" keys to fixed pages on their
 * own sites, and load any other value unchanged. WebviewActivity loads the url, copies the page
 * title into its header, and lets its WebViewClient decide which links it handles itself.
 * request() builds a minimal main-frame GET WebResourceRequest so shouldOverrideUrlLoading can be
 * called directly. loaded() reads the last URL that the WebView shadow recorded.
 */
package com.priralio.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.priralio.common.R;
import com.priralio.common.TestSupport;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two agreement/web screens and the general web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * A url that is not an agreement key, so each screen is expected to load it unchanged.
     */
    private static final String PAGE = "http://www.app-site.example/help.html";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Builds the given screen through setup() with the url in the "url" extra.
     */
    private static <T extends Activity> T open(Class<T> screen, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview_main)).getLastLoadedUrl();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void agreementKeysOpenTheirFixedPagesElseTheUrl() {
        Class<CommonWebViewActivity> app = CommonWebViewActivity.class;
        assertEquals("http://www.app-site.example/private/user_bike.html", loaded(open(app, "user_agreement")));
        assertEquals("http://www.app-site.example/private/private_bike.html", loaded(open(app, "private_agreement")));
        assertEquals(PAGE, loaded(open(app, PAGE)));

        Class<com.priralio.siyobase.ui.activity.CommonWebViewActivity> base =
                com.priralio.siyobase.ui.activity.CommonWebViewActivity.class;
        assertEquals("http://www.sportapp.example/private/vivo_user_book.html", loaded(open(base, "user_agreement")));
        assertEquals("http://www.sportapp.example/private/vivo_private_book.html", loaded(open(base, "private_agreement")));
        assertEquals(PAGE, loaded(open(base, PAGE)));
    }

    @Test
    public void webviewLoadsTheUrlShowsItsTitleAndKeepsToWebSchemes() {
        WebviewActivity activity = open(WebviewActivity.class, PAGE);
        assertEquals(PAGE, loaded(activity));
        WebView web = activity.findViewById(R.id.webview_main);

        // A title of "Help" followed by an empty one still leaves "Help" in the header.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Help");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertEquals("Help", ((TextView) activity.findViewById(R.id.iv_title)).getText().toString());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A false result lets the WebView load http, https and file links itself. A true result
        // means the screen takes weixin and tel links, and doing so must not close the page.
        for (String url : new String[]{"http://a.example/", "https://a.example/", "file:///sdcard/a.html"}) {
            assertFalse(url, client.shouldOverrideUrlLoading(web, request(url)));
        }
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://dl/business")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:10086")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void locationPermissionResultLoadsTheUrlOrToasts() {
        WebviewActivity activity = open(WebviewActivity.class, PAGE);
        WebView web = activity.findViewById(R.id.webview_main);
        String[] location = {"android.permission.ACCESS_FINE_LOCATION"};

        // The blank page is loaded first so that a denial can be told apart from a load. A denied
        // location result for code 101 shows a toast and loads nothing, while a granted one loads
        // PAGE.
        web.loadUrl("about:blank");
        activity.onRequestPermissionsResult(101, location, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals("about:blank", loaded(activity));

        activity.onRequestPermissionsResult(101, location, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PAGE, loaded(activity));
    }

    @Test
    public void loginLinkWithNoAppToTakeItKeepsThePageOpen() {
        // checkActivities(true) makes Robolectric refuse to start an activity that no app
        // resolves. Even so, the login link is reported as handled and the page stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebviewActivity activity = open(WebviewActivity.class, PAGE);
        WebView web = activity.findViewById(R.id.webview_main);

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("wtloginmqq://ptlogin/qlogin")));
        assertFalse(activity.isFinishing());
    }
}
