/*
 * Shows a page chosen by the "url" extra: the two agreement constants select fixed pages, and any
 * other value is loaded as a URL. The back button finishes the activity.
 */
package com.priralio.siyobase.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.priralio.siyobase.R;

public class CommonWebViewActivity extends BaseActivity {


    public static final String URL_API_AGREEMENT = "user_agreement";
    public static final String URL_API_PRIVACY_AGREEMENT = "private_agreement";

    private ImageView iv_back;
    private WebView webview_main;


    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        webview_main = findViewById(R.id.webview_main);
    }

    @Override
    protected void initData() {
        // The Intent must carry a "url" string; without extras or that key, getString or equals
        // throws.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        if (url.equals(URL_API_PRIVACY_AGREEMENT)) {
            webview_main.loadUrl("http://www.sportapp.example/private/vivo_private_book.html");
        } else if (url.equals(URL_API_AGREEMENT)) {
            webview_main.loadUrl("http://www.sportapp.example/private/vivo_user_book.html");
        } else {
            webview_main.loadUrl(url);
        }
        // Larger text applies to whichever page was loaded, fixed or passed in.
        webview_main.getSettings().setTextSize(WebSettings.TextSize.LARGER);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
