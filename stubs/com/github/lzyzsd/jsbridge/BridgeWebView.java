// Stand-in for JsBridge's BridgeWebView.
// A WebView with a small two-way message bridge. The page gets window.WebViewJavascriptBridge with
// registerHandler(name, fn) for calls from native code and send(data, callback) for messages to the
// default handler.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Where JsBridge passes messages through a custom URL scheme and a script loaded from its assets,
 * this stub adds its own short script through evaluateJavascript after each page finishes loading.
 */
public class BridgeWebView extends WebView {
    private static final String BOOTSTRAP = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f},"
            + "send:function(d,cb){var id=cb?'cb'+(++seq):'';if(cb)callbacks[id]=cb;JsBridgeNative.send(String(d),id)},"
            + "_reply:function(id,d){var cb=callbacks[id];delete callbacks[id];if(cb)cb(d)},"
            + "_call:function(n,d){var f=handlers[n];return f?f(d):null}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'))})()";

    private BridgeHandler defaultHandler = new DefaultHandler();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean ready;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), "JsBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the handler the page registered under handlerName; its return value comes back through callBack. */
    public void callHandler(final String handlerName, final String data, final CallBackFunction callBack) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                String script = "WebViewJavascriptBridge._call(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data) + ")";
                // In JsBridge a page handler answers through a responseCallback argument; here
                // _call passes only the data, and callBack gets the handler's return value
                // JSON-encoded, so a string arrives quoted.
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (callBack != null) {
                            callBack.onCallBack(value);
                        }
                    }
                });
            }
        };
        if (ready) {
            call.run();
        } else {
            pending.add(call);
        }
    }

    @Override
    public void loadUrl(String url) {
        ready = false;
        super.loadUrl(url);
    }

    void onBridgeReady() {
        evaluateJavascript(BOOTSTRAP, null);
        ready = true;
        List<Runnable> calls = new ArrayList<>(pending);
        pending.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }

    private class NativeSide {
        @JavascriptInterface
        public void send(final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    defaultHandler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String reply) {
                            if (!callbackId.isEmpty()) {
                                evaluateJavascript("WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply) + ")", null);
                            }
                        }
                    });
                }
            });
        }
    }
}
