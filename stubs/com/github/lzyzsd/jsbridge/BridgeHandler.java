// Stand-in for JsBridge's BridgeHandler: native code that answers a message sent by the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
