// Stand-in for the RongCloud IMKit SDK: the cache of IM user and group names that RongIM.refresh*InfoCache fills.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** Null when nothing is cached for userId. */
    public synchronized UserInfo getUserInfo(String userId) {
        return mUsers.get(userId);
    }

    public synchronized void setUserInfo(UserInfo info) {
        mUsers.put(info.getUserId(), info);
    }

    public synchronized Group getGroupInfo(String groupId) {
        return mGroups.get(groupId);
    }

    public synchronized void setGroupInfo(Group group) {
        mGroups.put(group.getId(), group);
    }
}
