// Stand-in for the RongCloud push SDK: the channel a push notification came through.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, GOOGLE_FCM, MEIZU, VIVO, OPPO
}
