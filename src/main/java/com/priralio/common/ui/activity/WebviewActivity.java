/*
 * Shows a web page whose address comes from the "url" intent extra. The WebView client filters
 * each navigation by URI scheme, the chrome client copies non-empty page titles into the header,
 * and Back moves through the WebView history before closing the screen. A location permission
 * result with request code 101 reloads the same url; any other result shows a toast asking for the
 * permission.
 */
package com.priralio.common.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;

public class WebviewActivity extends BaseActivity {

    /**
     * Overwritten in setListener by the intent extra. getStringExtra returns null when the extra
     * is absent, and TextUtils.isEmpty treats that the same as an empty string.
     */
    String url = "";
    private WebView webview_main;
    private ImageView iv_back;
    private TextView iv_title;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The order matters: loadViewLayout binds and configures webview_main, and setListener
        // then loads a page into it.
        loadViewLayout();
        setListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    protected void loadViewLayout() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        webview_main = findViewById(R.id.webview_main);
        iv_title = findViewById(R.id.iv_title);
        WebSettings webSetting = webview_main.getSettings();
        // Settings are applied only when the WebView hands back a settings object; the later
        // geolocation call reads getSettings again.
        if (webSetting != null)
            settingWebView(webSetting);
        webview_main.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Below Lollipop the scheme filter is skipped and the default handling decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri url = request.getUrl();
                    Log.i("snmitest", "webview:url=" + request.getUrl());

                    LogUtils.w(url.getScheme(), url.getHost(), url.getAuthority());

                    // Web schemes load in place, the login scheme is handed to another app, anything else is blocked
                    switch (url.getScheme()) {
                        case "file":
                        case "http":
                        case "https":
                            break;
                        case "wtloginmqq":
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(String.valueOf(request.getUrl())));
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                                finish();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Returning true stops the WebView loading the URL itself; this screen
                            // closes once the other app has been started, and stays when no app
                            // takes the link.
                            return true;
                        default:
                            return true;
                    }
                }
                // Schemes that break out of the switch, and older platforms, fall through to the
                // default handling, which lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webview_main.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so a page without a title leaves the previous header
                // text in place.
                if (TextUtils.isEmpty(title))
                    return;
                if (iv_title != null)
                    iv_title.setText(title);

            }
        });
        // Geolocation is enabled for pages; the location permission result is handled in
        // onRequestPermissionsResult.
        webview_main.getSettings().setGeolocationEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read. A denial, an empty result array or any request code
        // other than 101 shows the toast instead.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Reloads the url that setListener read from the intent.
            webview_main.loadUrl(url);
        } else {
            Toast.makeText(this, "需要定位权限", Toast.LENGTH_SHORT).show();
        }
    }


    protected void setListener() {

        url = getIntent().getStringExtra("url");

        // When the extra is missing or empty, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {

            webview_main.loadUrl(url);

            Log.i("snmitest", "urltest==" + url);
        }

    }


    /**
     * JavaScript and DOM storage are on. Text zoom is pinned at 100 so system font scaling does
     * not resize pages. All file access is off while content access stays on.
     */
    private void settingWebView(WebSettings webSetting) {
        webSetting.setJavaScriptEnabled(true);
        webSetting.setTextZoom(100);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowContentAccess(true);
    }

    @Override
    public void onBackPressed() {
        // Covers a back press that arrives before loadViewLayout has bound the WebView.
        if (webview_main == null) {
            super.onBackPressed();
            return;
        }
        if (webview_main.canGoBack()) {
            webview_main.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
