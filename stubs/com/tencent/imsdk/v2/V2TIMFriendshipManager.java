// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// friend lists with remarks, and blacklists, of the users of this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * In this stub, friend lists, remarks and blacklists live in the process-wide V2TIMStore rather
 * than on a server. Every change therefore takes effect at once for the users of this process,
 * with no round trip.
 */
public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    private final V2TIMStore store = V2TIMStore.get();

    private V2TIMFriendshipManager() {
    }

    /** A V2TIMFriendCheckResult relation type between [self] and [userID]. */
    private int relation(String self, String userID) {
        boolean inMine = store.friendsOf(self).containsKey(userID);
        boolean inTheirs = store.friendsOf(userID).containsKey(self);
        if (inMine && inTheirs) return V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY;
        if (inMine) return V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST;
        if (inTheirs) return V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST;
        return V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE;
    }

    private V2TIMFriendInfo friendInfo(String self, String userID) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(userID);
        info.setFriendRemark(store.friendsOf(self).get(userID));
        info.userProfile = store.profile(userID).copy();
        return info;
    }

    /** Remark and profile of each user, whether a friend or not (then the remark is null). */
    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMFriendInfoResult> result = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                V2TIMFriendInfoResult item = new V2TIMFriendInfoResult();
                item.relation = relation(self, userID);
                item.friendInfo = friendInfo(self, userID);
                result.add(item);
            }
        }
        store.deliver(callback, result);
    }

    /** Sets the remark of a user in the logged-in user's friend list; error 30001 for anyone else. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        String self = store.requireLogin(null, callback);
        if (self == null) return;
        synchronized (store) {
            Map<String, String> mine = store.friendsOf(self);
            if (!mine.containsKey(info.getUserID())) {
                store.fail(callback, V2TIMStore.ERR_FRIEND_NOT_FOUND, info.getUserID() + " is not a friend");
                return;
            }
            mine.put(info.getUserID(), info.getFriendRemark() == null ? "" : info.getFriendRemark());
        }
        store.succeed(callback);
        store.notifyConversationChanged(self, info.getUserID(), false);
    }

    /** Adds the user to my list; with V2TIM_FRIEND_TYPE_BOTH I am added to theirs as well. */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        String userID = application.getUserID();
        if (userID == null || userID.isEmpty() || userID.equals(self)) {
            store.fail(callback, V2TIMStore.ERR_INVALID_PARAMETERS, "cannot add this user");
            return;
        }
        synchronized (store) {
            store.friendsOf(self).putIfAbsent(userID, "");
            // In this stub, the user is added at once, with result code 0 and no approval step.
            // The SDK can instead leave the request pending, depending on the target's add-friend
            // setting.
            if (application.getAddType() == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) {
                store.friendsOf(userID).putIfAbsent(self, "");
            }
        }
        store.deliver(callback, new V2TIMFriendOperationResult(userID, 0, "OK"));
    }

    public void checkFriend(List<String> userIDList, int checkType,
                            V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMFriendCheckResult> result = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                V2TIMFriendCheckResult item = new V2TIMFriendCheckResult();
                item.userID = userID;
                int relation = relation(self, userID);
                // A one-way check only looks at my own list.
                item.resultType = checkType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE
                        ? (store.friendsOf(self).containsKey(userID)
                        ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST
                        : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE)
                        : relation;
                result.add(item);
            }
        }
        store.deliver(callback, result);
    }

    /** Removes the users from my list; with V2TIM_FRIEND_TYPE_BOTH also me from theirs. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType,
                                     V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMFriendOperationResult> result = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                boolean removed = store.friendsOf(self).remove(userID) != null;
                if (deleteType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) store.friendsOf(userID).remove(self);
                result.add(new V2TIMFriendOperationResult(userID, removed ? 0 : V2TIMStore.ERR_FRIEND_NOT_FOUND,
                        removed ? "OK" : "not a friend"));
            }
        }
        store.deliver(callback, result);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMFriendInfo> result = new ArrayList<>();
        synchronized (store) {
            for (String userID : store.blacklistOf(self)) result.add(friendInfo(self, userID));
        }
        store.deliver(callback, result);
    }

    /** Blocks the users: their messages to the logged-in user then fail with 20007. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMFriendOperationResult> result = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                store.blacklistOf(self).add(userID);
                result.add(new V2TIMFriendOperationResult(userID, 0, "OK"));
            }
        }
        store.deliver(callback, result);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMFriendOperationResult> result = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                store.blacklistOf(self).remove(userID);
                result.add(new V2TIMFriendOperationResult(userID, 0, "OK"));
            }
        }
        store.deliver(callback, result);
    }
}
