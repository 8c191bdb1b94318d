/*
 * Shows the tutorial web page in a WebView and lets the page's JavaScript open further pages in
 * WebViewActivity. initValues configures the view and exposes JsBridge under the name ppz, and
 * initViews loads the page. getInstance caches one fragment through a weak reference.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseFragment;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.ref.WeakReference;

public class TutorialFragment extends BaseFragment {

    private static WeakReference<TutorialFragment> instance = null;

    @BindView(R.id.wv_tutorial)
    WebView wvTutorial;

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial;
    }

    @Override
    protected void initViews() {
        setStatusBarDarkFont(false);
        // Uses wvTutorial without a null check, so the view must be bound before this runs.
        wvTutorial.loadUrl("https://node.company.example/dist/#/HowToMakeMoney");
    }

    @Override
    protected void initData() {

    }

    private void initWebView() {
        WebSettings settings = wvTutorial.getSettings();
        wvTutorial.requestFocusFromTouch();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Zoom is turned off. Built-in controls are enabled, but setDisplayZoomControls(false)
        // keeps them hidden.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // LOAD_NO_CACHE fetches the page from the network on every load rather than from the HTTP
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        wvTutorial.setWebChromeClient(new WebChromeClient());
        // Page scripts reach JsBridge as window.ppz. Only methods marked @JavascriptInterface can
        // be called from Android 4.2 on.
        wvTutorial.addJavascriptInterface(new JsBridge(), "ppz");
    }

    @Override
    public void backLogin() {

    }

    public static TutorialFragment getInstance() {
        TutorialFragment fragment = instance == null ? null : instance.get();
        if (fragment == null) {
            fragment = new TutorialFragment();
            instance = new WeakReference<>(fragment);
        }
        return fragment;
    }

    private void setStatusBarDarkFont(boolean isDarkFont) {
        ImmersionBar.with(this)
                    .statusBarDarkFont(isDarkFont)
                    .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Dark status-bar font while hidden, light again when shown.
        setStatusBarDarkFont(hidden);
    }

    /**
     * forwardPage is called by the WebView on a background thread, not the main thread. It ignores
     * empty URLs and does nothing once mActivity is null. Otherwise it opens the URL in
     * WebViewActivity without a title extra.
     */
    class JsBridge {

        @JavascriptInterface
        public void forwardPage(String url) {
            if (!TextUtils.isEmpty(url) && mActivity != null) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("INTENT_WEB_URL", url);
                startActivity(intent);
            }
        }

    }

}
