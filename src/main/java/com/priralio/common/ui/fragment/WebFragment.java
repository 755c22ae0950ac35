/*
 * Shows the page given by the url argument in a WebView, with a title bar, a progress bar and back
 * and home buttons. initView reads the arguments before calling initWebView, since that loads url
 * at once. The chrome client drives the progress bar, and on API 21 and up the view client lets
 * only http, https and file links navigate. Back walks the page history and finishes the host
 * activity when none is left; home reloads the starting url.
 */
package com.priralio.common.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;

public class WebFragment extends BaseFragment implements View.OnClickListener {

    private ProgressBar progressBar;
    private ImageView   iv_home;
    private ImageView   iv_back;
    private WebView     webview_main;
    private TextView    title_tv;
    private View        mRootView;
    private String      url;
    private String      title;
    /**
     * Built with the fragment but attached only in initWebView; it uses progressBar and
     * webview_main, which initView sets before that.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only exactly 100 hides the bar; every lower value, 0 included, shows it at that
            // level.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                // Lets network images load once the page has finished.
                webview_main.getSettings().setBlockNetworkImage(false);
            } else {
                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                progressBar.setProgress(newProgress);//设置进度值
            }
        }
    };
    

    @Override
    protected void initView(View view) {
        title_tv = view.findViewById(R.id.title_tv);
        iv_home = view.findViewById(R.id.iv_home);
        iv_back = view.findViewById(R.id.iv_back);
        progressBar = view.findViewById(R.id.progressBar);
        webview_main = view.findViewById(R.id.webview_main);
        iv_home.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Without arguments, url and title stay null and the title text is not changed.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            title_tv.setText(title);
        }

        initWebView();
    }

    private void initWebView() {
        webview_main.setWebChromeClient(webChromeClient);
        WebSettings settings = webview_main.getSettings();
        settings.setJavaScriptEnabled(true);//设置可使用js，true
        //1，将缓存模式设置为不使用缓存，仅从网络获取数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //2.setJavaScriptCanOpenWindowsAutomatically 允许js自动弹窗 true
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //3.setSupportMultipleWindows 支持多窗体 true
        settings.setSupportMultipleWindows(true);

        //4.setSupportZoom 支持缩放 true
        settings.setSupportZoom(true);

        //5.setBuiltInZoomControls 隐藏 webView 缩放按钮 false
        settings.setBuiltInZoomControls(false);

        //6.setLayoutAlgorithm 把html中的内容放大webView等宽的一列中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webview_main.loadUrl(url);

        webview_main.setWebViewClient(new WebViewClient() {
            /** * 拦截Url */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 获取URI
                // 匹配URI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri uri = request.getUrl();
                    LogUtils.w(uri.getScheme(), uri.getHost(), uri.getAuthority());
                    // The three listed schemes get the default handling, so the WebView loads them
                    // itself; the String switch is an exact match, so a differently cased scheme
                    // also ends in the cancel below.
                    switch (uri.getScheme()) {
                        case "http":
                        case "https":
                        case "file":
                            return super.shouldOverrideUrlLoading(view, request);
                    }
                    // 其他协议拦截（取消加载）
                    return true;
                }
                // Below API 21 the request is not inspected and every url gets the default
                // handling.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Back steps through the WebView history first: after opening A, then B, then C, two
            // presses return to A and a third finishes the activity.
            if (webview_main.canGoBack()){
                webview_main.goBack();
            }else {
                getActivity().finish();
            }
        } else if (id == R.id.iv_home) {
            // Home loads the url from the arguments again, not the current page.
            webview_main.loadUrl(url);
        }
    }
}
