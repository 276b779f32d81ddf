/*
 * start passes title and content as extras and launches for a result, so context must be an
 * Activity or the cast throws ClassCastException. initView then chooses how to load content by its
 * prefix.
 */
package com.qualanex.ext.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 网页：content 是网址时打开网址，否则当作 html 文本显示
 */
public class WebViewActivity extends BaseActivity {
    public static void start(Context context, String title, String content, int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_webview;
    }

    @Override
    protected void initView() {
        setTopTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra("content");
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
