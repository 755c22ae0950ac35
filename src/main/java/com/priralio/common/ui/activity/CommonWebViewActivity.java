/*
 * Shows a web page in a WebView, picked by the "url" intent extra: two fixed keys map to the two
 * agreement pages, and any other value is loaded as an address itself. initData uses the WebView
 * found in initViews, so that lookup has to run first, and the back image just finishes the
 * screen.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;

public class CommonWebViewActivity extends BaseActivity {

    private ImageView iv_back;
    private WebView webview_main;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        webview_main = findViewById(R.id.webview_main);
    }

    @Override
    protected void initData() {

        // The intent must carry extras holding a "url" string, because equals is called on the
        // value directly.
        String url =getIntent().getExtras().getString("url");
        if (url.equals("private_agreement"))
        {
            webview_main.loadUrl("http://www.app-site.example/private/private_bike.html");
        }else if (url.equals("user_agreement"))
        {
            webview_main.loadUrl("http://www.app-site.example/private/user_bike.html");
        }else{
            // Any value other than the two keys is passed to loadUrl unchanged, so it must be a
            // full address.
            webview_main.loadUrl(url);
        }
        // The larger text size applies to the WebView's settings as well as to the page requested
        // just above.
        webview_main.getSettings().setTextSize(WebSettings.TextSize.LARGER);

    }

    @Override
    protected void initListener() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web_view;
    }
}
