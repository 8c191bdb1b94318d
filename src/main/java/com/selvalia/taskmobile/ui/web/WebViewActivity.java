/*
 * Screen that loads a URL passed in the intent into a WebView, with an optional title bar caption
 * and a progress bar that follows page loading. initViews relies on initValues having already read
 * the extras. Page scripts can call back through a bridge object registered as "ppz", which can
 * close the screen or change the title. Back presses walk the WebView history before leaving, and
 * onDestroy detaches and destroys the WebView.
 */
package com.selvalia.taskmobile.ui.web;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.widget.TitleLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.activity_webview_web)
    WebView mWebView;
    @BindView(R.id.activity_webview_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_webview_progress)
    ProgressBar mProgressBar;
    /**
     * Progress value WebChromeClient reports once a page has finished loading; reaching it hides
     * the bar.
     */
    private static final int PROGRESS_MAX = 100;
    private String mTitle;
    private String mUrl;

    @Override
    protected void initValues() {
        // Either extra may be absent and so null; initViews skips the title or the whole page
        // setup when the matching value is empty.
        mUrl = getIntent().getStringExtra("INTENT_WEB_URL");
        mTitle = getIntent().getStringExtra("INTENT_WEB_TITLE");
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleLayout.setMiddleTextView(mTitle);
        }

        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // With no URL nothing below runs, so no clients or bridge are attached and the WebView
        // stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
            WebSettings webSettings = mWebView.getSettings();
            mWebView.requestFocusFromTouch();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(false);  //设置webview是否支持缩放
            webSettings.setBuiltInZoomControls(true); //设置webview是否使用内置的缩放机制
            webSettings.setDisplayZoomControls(false);//设置是否显示原生缩放控件
            webSettings.setUseWideViewPort(true);  //设置webview设置广泛视野模式
            webSettings.setLoadWithOverviewMode(true); //设置webview加载的页面的模式为: 页面缩放至屏幕大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置html的布局算法
            webSettings.supportMultipleWindows();
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //设置webview的缓存模式
            webSettings.setAllowFileAccess(true); //true，可以访问内部私有文件。false则不可以
            webSettings.setNeedInitialFocus(true); // 当webview调用requestFocus时为webview设置节点
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口。
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setPluginState(WebSettings.PluginState.ON);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 一直允许加载 http和https混合
            }

            // Followed links are handled by OnLinkLoadingWebViewClient, which loads them into this
            // same WebView.
            mWebView.setWebViewClient(new OnLinkLoadingWebViewClient());

            // Drives the progress bar and silently accepts JavaScript alerts.
            mWebView.setWebChromeClient(new ProgressWebChromeClient());
            //添加与js交互的接口
            mWebView.addJavascriptInterface(new JsBridge(), "ppz");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Shows the bar for any value below 100 and hides it at 100, e.g. 35 shows the bar at 35 and
     * 100 hides it; the null check returns early once the bindings have been cleared.
     */
    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (null == mProgressBar) {
                return;
            }
            mProgressBar.setProgress(newProgress);
            if (newProgress == PROGRESS_MAX) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }

    }

    private class OnLinkLoadingWebViewClient extends WebViewClient {

        /**
         * Each link is loaded into the same view explicitly before the default answer is returned.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (view != null) {
                view.loadUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onBackPressed() {
        // mWebView is null once onDestroy has run or the bindings were cleared, and the press is
        // then ignored.
        if (mWebView == null) {
            return;
        }
        // Walks back through page history first, so the activity only closes from the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // JavaScript is turned off and the view is removed from its parent before destroy(),
            // so it is no longer attached when torn down; nulling the field makes onBackPressed a
            // no-op afterwards.
            mWebView.getSettings().setJavaScriptEnabled(false);

            ViewGroup vg = (ViewGroup) (mWebView.getParent());
            if (vg != null) {
                vg.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Exposed to page JavaScript as "ppz"; its methods run on a WebView background thread rather
     * than the UI thread, which is why setTitle posts its work to the view. onWebViewFinish
     * ignores its argument, so any call closes the screen.
     */
    class JsBridge {
        @JavascriptInterface
        public void onWebViewFinish(String json) {
            finish();
        }

        @JavascriptInterface
        public void setTitle(final String json) {
            // Posting moves parsing and the title update onto the UI thread. E.g.
            // {"title":"Orders"} shows Orders; a missing key gives an empty string and leaves the
            // bar unchanged, while malformed JSON is logged and the previous mTitle is shown
            // again.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject(json);
                        mTitle = object.optString("title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(mTitle) && mTitleLayout != null) {
                        mTitleLayout.setMiddleTextView(mTitle);
                    }
                }
            });
        }
    }

    /**
     * The remaining state callbacks required by the base class are no-ops here, so network,
     * loading, error, empty and login signals have no effect on this screen.
     */
    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void backLogin() {

    }

    @Override
    public void showEmpty() {

    }
}
