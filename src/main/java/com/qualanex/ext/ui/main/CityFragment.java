/*
 * Hosts a bridge-enabled WebView that shows the page at the server base URL plus index.html, with
 * a progress bar and an error view. processLogic finds the views, configures the WebView and its
 * two clients, then loads the page. CityWebViewClient toggles the shared loading flag that drives
 * the progress bar and uses the error view's tag as a load counter to decide when that view may be
 * hidden. Intent-style links are handed to other apps, tel links go through a permission request
 * to callPhone, and the page's file-chooser requests are answered in onActivityResult.
 */
package com.qualanex.ext.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.BasePresenter;
import com.qualanex.toolslibrary.widget.MyLinearLayout;

import java.net.URISyntaxException;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class CityFragment extends BaseFragment {

    static {
        new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private FrameLayout frameLayout;

    private BridgeWebView mainWebView;
    private ProgressBar progressBar;

    private MyLinearLayout errorLayout;

    private LinearLayout noNetworkLayout;

    private MyLinearLayout errorViewLayout;
    private ImageView netIcon;
    private TextView netText;
    private TextView reloadText;

    private Context appContext;
    private String currentUrl;

    private String pageTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.main_frgamgment_test2;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Runs once CALL_PHONE is granted for request 10001, dialing the tel URL that
     * shouldOverrideUrlLoading stored in currentUrl just before asking.
     */
    @AfterPermissionGranted(10001)
    @SuppressLint("MissingPermission")
    private void callPhone() {
        Uri uri = Uri.parse(currentUrl);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);

    }

    BridgeWebView webView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 400 for request 200 reloads the page and skips the file-chooser handling
        // below.
        if (requestCode == 200 && resultCode == 400) {
            webView.reload();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 100 is the request code onShowFileChooser uses; parseResult turns the picker's
            // result into the Uri array the page expects, and clearing the callback afterwards
            // makes sure it is answered once.
            if (requestCode == 100) {
                if (fileCallbackArray == null) return;
                fileCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                fileCallbackArray = null;
            }
        } else {
            if (requestCode == fileRequestCode) {
                if (fileCallback == null) return;
                Uri result = null;
                // On older releases the picked Uri is delivered only for RESULT_OK; a cancelled
                // pick or missing data delivers null, so the page's pending chooser still
                // completes.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();

                }
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }

    }

    /**
     * Pending file-chooser callbacks from the page, held until onActivityResult answers them;
     * fileCallback serves releases below Lollipop and fileCallbackArray the newer API.
     */
    ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> fileCallbackArray;
    int fileRequestCode = 0;

    /**
     * Bound to re_load through CityFragment_ViewBinding when processLogic calls ButterKnife.bind;
     * it reloads whatever page the WebView currently holds.
     */
    @OnClick({R.id.re_load})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_load:
                webView.reload();
                break;
        }
    }

    /**
     * Forwarding the lifecycle lets the WebView pause and resume its own processing together with
     * the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Order matters here: views are found and bound first, initWebView installs settings and
     * clients, and only then is the page loaded, so the first load already reports progress and
     * errors.
     */
    @Override
    protected void processLogic() {
        appContext = requireContext();
        frameLayout = rootView.findViewById(R.id.mFrameLayout);
        mainWebView = rootView.findViewById(R.id.webView);
        progressBar = rootView.findViewById(R.id.myProgressBar);
        errorLayout = rootView.findViewById(R.id.error_ll);

        noNetworkLayout = rootView.findViewById(R.id.no_network);
        errorViewLayout = rootView.findViewById(R.id.errViewView);
        netIcon = rootView.findViewById(R.id.net_iv);
        netText = rootView.findViewById(R.id.net_tv);
        reloadText = rootView.findViewById(R.id.re_load);
        ButterKnife.bind(this, rootView);

         initWebView();

        // 页面地址取自服务器地址的设置(app.base.url)
        currentUrl = ApiClient.getBaseUrl() + "index.html";
         loadUrl(currentUrl);
    }

    /**
     * Sends a fixed string to the page's callNative handler over the bridge each time a page
     * finishes; the reply callback does nothing.
     */
    private void sendUserToJs() {
        webView.callHandler("callNative", "i am a user", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    private void initWebView() {
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty full-size frame to show while a video is loading.
                FrameLayout frameLayout = new FrameLayout(appContext);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // While a load is in progress the bar shows the percentage and hides at 100; once
                // loading is false, after a finish or an error, the bar stays hidden whatever
                // progress arrives.
                if (loading) {
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (View.GONE == progressBar.getVisibility()) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(progress);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                pageTitle = title;

            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null before being replaced, since the
                // WebView expects each chooser request to get exactly one answer.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                    fileCallbackArray = null;
                }
                fileCallbackArray = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // If no app can pick a file the callback is dropped and false is returned,
                    // which leaves the request to the WebView's default handling.
                    fileCallbackArray = null;
                    return false;
                }
                return true;
            }

        };
        webView = (BridgeWebView) rootView.findViewById(R.id.webView);

        // DefaultHandler is the bridge's fallback for messages from the page that name no
        // registered handler.
        webView.setDefaultHandler(new DefaultHandler());

        initHooks();

        WebSettings ws = webView.getSettings();
        webView.setWebViewClient(new CityWebViewClient(webView));

        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(wvcc);
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(true);
    }

    /**
     * Reapplies display settings on every load; the layout algorithm chosen here replaces the
     * NARROW_COLUMNS set in initWebView, because this runs after it.
     */
    private void loadUrl(String path) {
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // A text zoom of 100 keeps the user's system font size from scaling page text.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadUrl(path);
    }

    private void initHooks() {
    }

    private boolean loading = true;

    // 当前加载序号，与错误视图的 tag 对比以判断错误页是否属于本次加载
    private int loadAttempt = 0;

    /**
     * Turns page events into the loading flag and error view state, and intercepts several URL
     * schemes before passing the rest to BridgeWebViewClient.
     */
    class CityWebViewClient extends BridgeWebViewClient {

        public CityWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            sendUserToJs();
            loading = false;
            // The error view is hidden only when its tag equals this load's number. Example: a
            // load starts with tag 0, so loadAttempt is 0; an error sets the tag to 1 and shows
            // the view, so this check, 1 against 0, keeps it visible; a reload then starts with
            // loadAttempt 1 and, finishing cleanly, hides it.
            if (errorViewLayout.getVisibility() == View.VISIBLE && Integer.parseInt(errorViewLayout.getTag().toString()) == loadAttempt) {
                errorViewLayout.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            loading = true;
            // The error view's tag must hold an integer text, or parseInt throws here and in
            // onPageFinished.
            loadAttempt = Integer.parseInt(errorViewLayout.getTag().toString());
            super.onPageStarted(view, url, bitmap);
        }

        /**
         * This older callback shows the error view for every error it reports, while the newer
         * overload below shows it only for main-frame failures, so a broken image or script there
         * does not cover the page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            loading = false;
            errorViewLayout.setTag(loadAttempt + 1);
            errorViewLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Cancelling refuses any page or resource with a certificate error instead of loading
            // it.
            handler.cancel();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent")) {
                try {
                    // The URL is parsed as an intent, then its component and selector are cleared
                    // and BROWSABLE is added, so it can only reach activities that accept
                    // browsable links rather than a component named in the URL; a bad URL or no
                    // matching app is logged and the WebView still does not navigate.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("weixin")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if ("award://direct".equals(url)) {
                Intent intent = new Intent();
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.contains("tel:")) {
                currentUrl = url;
                requestPerMission(10001, Manifest.permission.CALL_PHONE);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            loading = false;
            loading = false;
            // Only a failure of the main frame shows the error view, while loading is cleared for
            // any failed request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {

                errorViewLayout.setTag(loadAttempt + 1);
                errorViewLayout.setVisibility(View.VISIBLE);

            }

        }
    }
}
