// Stand-in for the RongCloud IMKit SDK: told the unread message count of the conversation types it watches.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
