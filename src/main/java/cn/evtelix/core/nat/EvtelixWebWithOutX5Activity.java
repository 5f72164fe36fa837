/*
 * Screen hosting a system WebView with JavaScript and DOM storage enabled, loading the url passed
 * through start. The WebView is built in code and added to a container from the layout, with
 * EvtelixJavaScriptImpl registered under JS_INTERFACE_NAME, and the titles the page reports fill
 * the header text. Back first walks the WebView's history, and onDestroy detaches and destroys the
 * view.
 */
package cn.evtelix.core.nat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evtelix.core.utils.Logcat;
import cn.evtelix.support.ResUtils;

/**
 * 系统 WebView 页面（充值页、隐私协议）。页面通过 window.evtelix.jsCallback(...) 调用 EvtelixJavaScriptImpl。
 */
public class EvtelixWebWithOutX5Activity extends Activity {

    /**
     * Intent extra holding the address; onCreate reads it back with getStringExtra and loads it as
     * is.
     */
    public static final String EXTRA_URL = "url";
    /** 注册给页面的 js 对象名 */
    public static final String JS_INTERFACE_NAME = "evtelix";

    private WebView mWebView;
    private TextView tvTitle;

    /**
     * Null or empty urls are logged and no activity starts. A non-Activity context, such as the
     * application context, needs FLAG_ACTIVITY_NEW_TASK or Android refuses to start the activity;
     * an Activity context starts it in its own task without the flag.
     */
    public static void start(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Logcat.e("打开网页失败，url 为空");
            return;
        }
        Intent intent = new Intent(context, EvtelixWebWithOutX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getResId(this, "hl_core_web_view", "layout"));

        FrameLayout container = findViewById(ResUtils.getResId(this, "hl_core_webview_container", "id"));
        tvTitle = findViewById(ResUtils.getResId(this, "hl_core_webview_title", "id"));
        View back = findViewById(ResUtils.getResId(this, "hl_core_webview_back", "id"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Created with this activity as context and sized to fill the container, so the
        // container's layout decides the visible area.
        mWebView = new WebView(this);
        container.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Registered before loadUrl so the first page can already call window.evtelix; the bridge
        // object receives this activity.
        mWebView.addJavascriptInterface(new EvtelixJavaScriptImpl(this), JS_INTERFACE_NAME);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 页面内的链接留在本页打开
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Copies each title the page reports into the header text.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        Logcat.d("load url : " + url);
        mWebView.loadUrl(url);
    }

    /**
     * Steps back through pages visited in the WebView before closing the activity; the null check
     * keeps this working once onDestroy has cleared mWebView.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is removed from its parent before destroy is called, and the field is
            // nulled so onBackPressed falls back to the default behavior.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
