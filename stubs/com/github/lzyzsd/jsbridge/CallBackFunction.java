// Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd:jsbridge 1.0.4).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
