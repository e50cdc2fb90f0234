// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// the accounts, messages, friends, blacklists and settings of every user, kept in this process; callbacks are posted to the main thread as the real SDK does.
// Like Tencent's server, it knows the profile the app's backend registered for each of its accounts.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class V2TIMStore {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_FRIEND_NOT_FOUND = 30001;
    static final int ERR_IN_PEER_BLACKLIST = 20007;
    static final int ERR_USER_SIG_INVALID = 70003;

    private static final V2TIMStore INSTANCE = new V2TIMStore();

    /** The profile the app's backend registered for a userID (a user's or an organisation contact's), or null for none. */
    private static volatile Function<String, V2TIMUserFullInfo> registeredProfiles = userID -> null;

    /**
     * Where the app's backend registers its accounts with Tencent's server: [profiles] gives each account's profile.
     * A new backend's accounts start with none of the profiles, messages, friends or settings kept for the last one's.
     */
    public static void registerAccounts(Function<String, V2TIMUserFullInfo> profiles) {
        registeredProfiles = profiles;
        synchronized (INSTANCE) {
            for (Map<String, ?> state : List.of(INSTANCE.profiles, INSTANCE.messages, INSTANCE.friends, INSTANCE.blacklists,
                    INSTANCE.receiveOpts, INSTANCE.customData)) state.clear();
        }
    }

    static V2TIMStore get() {
        return INSTANCE;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    boolean initialized;
    String loginUser;
    int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;

    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    /** userID -> profile. */
    final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** owner -> peer -> that owner's copies of their messages, oldest first. */
    final Map<String, Map<String, List<V2TIMMessage>>> messages = new HashMap<>();
    /** owner -> friend -> remark ("" when none). */
    final Map<String, Map<String, String>> friends = new HashMap<>();
    /** owner -> blocked users. */
    final Map<String, Set<String>> blacklists = new HashMap<>();
    /** owner -> peer -> receive option. */
    final Map<String, Map<String, Integer>> receiveOpts = new HashMap<>();
    /** owner -> conversationID -> custom data. */
    final Map<String, Map<String, String>> customData = new HashMap<>();

    private long lastTimestamp;
    private long lastMsgSeq;

    private V2TIMStore() {
    }

    // ---- callbacks -------------------------------------------------------------------------

    void post(Runnable action) {
        mainHandler.post(action);
    }

    <T> void deliver(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    /** The logged-in user, or null after reporting 6014 (or 6013) to whichever callback is given. */
    synchronized String requireLogin(V2TIMValueCallback<?> valueCallback, V2TIMCallback callback) {
        if (loginUser != null) return loginUser;
        int code = initialized ? ERR_SDK_NOT_LOGGED_IN : ERR_SDK_NOT_INITIALIZED;
        String desc = initialized ? "not logged in" : "sdk not initialized";
        if (valueCallback != null) fail(valueCallback, code, desc);
        if (callback != null) fail(callback, code, desc);
        return null;
    }

    // ---- state -----------------------------------------------------------------------------

    /** [userID]'s profile, starting from the one its account was registered with when first needed. */
    synchronized V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            V2TIMUserFullInfo registered = registeredProfiles.apply(userID);
            info = registered != null ? registered : new V2TIMUserFullInfo();
            info.userID = userID;
            profiles.put(userID, info);
        }
        return info;
    }

    synchronized List<V2TIMMessage> conversation(String owner, String peer) {
        return messages.computeIfAbsent(owner, k -> new LinkedHashMap<>())
                .computeIfAbsent(peer, k -> new ArrayList<>());
    }

    synchronized Map<String, String> friendsOf(String owner) {
        return friends.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    synchronized Set<String> blacklistOf(String owner) {
        return blacklists.computeIfAbsent(owner, k -> new LinkedHashSet<>());
    }

    synchronized int receiveOpt(String owner, String peer) {
        Map<String, Integer> opts = receiveOpts.get(owner);
        Integer opt = opts == null ? null : opts.get(peer);
        return opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
    }

    /** Seconds since the epoch, never going back, so message order follows sending order. */
    synchronized long nextTimestamp() {
        lastTimestamp = Math.max(System.currentTimeMillis() / 1000, lastTimestamp);
        return lastTimestamp;
    }

    synchronized String nextMsgID(String sender) {
        return sender + "-" + System.currentTimeMillis() + "-" + (++lastMsgSeq);
    }

    synchronized int unreadCount(String owner, String peer) {
        int count = 0;
        for (V2TIMMessage msg : conversation(owner, peer)) {
            if (!msg.isRead()) count++;
        }
        return count;
    }

    synchronized long totalUnread(String owner) {
        long total = 0;
        Map<String, List<V2TIMMessage>> byPeer = messages.get(owner);
        if (byPeer == null) return 0;
        for (String peer : byPeer.keySet()) total += unreadCount(owner, peer);
        return total;
    }

    synchronized V2TIMConversation conversationInfo(String owner, String peer) {
        V2TIMConversation conversation = new V2TIMConversation();
        conversation.conversationID = V2TIMConversationManager.c2cConversationID(peer);
        conversation.userID = peer;
        V2TIMUserFullInfo profile = profile(peer);
        String remark = friendsOf(owner).get(peer);
        if (remark != null && !remark.isEmpty()) {
            conversation.showName = remark;
        } else if (profile.getNickName() != null && !profile.getNickName().isEmpty()) {
            conversation.showName = profile.getNickName();
        } else {
            conversation.showName = peer;
        }
        conversation.faceUrl = profile.getFaceUrl();
        conversation.unreadCount = unreadCount(owner, peer);
        conversation.recvOpt = receiveOpt(owner, peer);
        Map<String, String> data = customData.get(owner);
        conversation.customData = data == null ? null : data.get(conversation.conversationID);
        List<V2TIMMessage> list = conversation(owner, peer);
        conversation.lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
        return conversation;
    }

    /** Tells the conversation listeners that [owner]'s conversation with [peer] changed, if [owner] is logged in. */
    void notifyConversationChanged(String owner, String peer, boolean isNew) {
        final List<V2TIMConversation> changed = new ArrayList<>();
        final long total;
        synchronized (this) {
            if (owner == null || !owner.equals(loginUser)) return;
            changed.add(conversationInfo(owner, peer));
            total = totalUnread(owner);
        }
        post(() -> {
            for (V2TIMConversationListener listener : conversationListeners) {
                if (isNew) {
                    listener.onNewConversation(changed);
                } else {
                    listener.onConversationChanged(changed);
                }
                listener.onTotalUnreadMessageCountChanged(total);
            }
        });
    }
}
