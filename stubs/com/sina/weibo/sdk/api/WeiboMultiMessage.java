// Stand-in for the Weibo SDK's WeiboMultiMessage.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
}
