/*
 * Shows one URL in a full-screen WebView under a title bar. start passes the URL as the "url"
 * extra. onCreate builds the WebView in code, mirrors the page title into the header and loads the
 * URL, or closes at once if the URL is empty. Back handling walks the page history before leaving,
 * and onDestroy detaches and destroys the WebView.
 */
package cn.evtelix.gamesdk.fuse.nat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.support.ResUtils;

/**
 * 聚合层的网页界面（如初始化公告的链接），布局 hl_web_view：
 * hl_webview_back 返回，hl_webview_title 网页标题，hl_webview_container 放 WebView
 */
public class FuseWebActivity extends Activity {

    public static final String KEY_URL = "url";

    private WebView mWebView;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, FuseWebActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtils.getResId(this, "hl_web_view", "layout"));
        final TextView tvTitle = findViewById(ResUtils.getResId(this, "hl_webview_title", "id"));
        View back = findViewById(ResUtils.getResId(this, "hl_webview_back", "id"));
        FrameLayout container = findViewById(ResUtils.getResId(this, "hl_webview_container", "id"));

        // Created in code and added to the container, so its whole lifetime is handled here and
        // released in onDestroy.
        mWebView = new WebView(this);
        container.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在本界面内打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the header in step with the page, including after in-page navigation,
                // since each new page reports its own title.
                tvTitle.setText(title);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the header button through onBackPressed gives it the same history-first
                // behaviour as the system back key.
                onBackPressed();
            }
        });

        String url = getIntent().getStringExtra(KEY_URL);
        Logger.d("FuseWebActivity url : " + url);
        // A missing or empty extra closes the screen before anything loads; the WebView built
        // above is still released in onDestroy.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    /**
     * 网页能后退时先后退，否则关闭界面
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
            // Detached from its parent before destroy() so no view hierarchy keeps holding a
            // destroyed WebView.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            // Cleared so that a late onBackPressed falls through to super instead of touching a
            // destroyed view.
            mWebView = null;
        }
        super.onDestroy();
    }
}
