// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// the SDK entry: init, login with a UserSig, profiles, and the three managers.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMStore store = V2TIMStore.get();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    /** Marks the SDK ready and reports the connection to the SDK listeners. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        synchronized (store) {
            store.initialized = true;
        }
        store.post(() -> {
            for (V2TIMSDKListener listener : store.sdkListeners) {
                listener.onConnecting();
                listener.onConnectSuccess();
            }
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !store.sdkListeners.contains(listener)) store.sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        store.sdkListeners.remove(listener);
    }

    /**
     * Logs [userID] in; a UserSig is required (there is no server here to verify its signature).
     * A user already logged in is replaced. The conversation listeners then see a server sync.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (store) {
            if (!store.initialized) {
                store.fail(callback, V2TIMStore.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (userID == null || userID.isEmpty()) {
                store.fail(callback, V2TIMStore.ERR_INVALID_PARAMETERS, "userID is empty");
                return;
            }
            if (userSig == null || userSig.isEmpty()) {
                store.fail(callback, V2TIMStore.ERR_USER_SIG_INVALID, "userSig is empty");
                return;
            }
            store.loginUser = userID;
            store.loginStatus = V2TIM_STATUS_LOGINED;
            store.profile(userID);
        }
        store.succeed(callback);
        store.post(() -> {
            for (V2TIMConversationListener listener : store.conversationListeners) {
                listener.onSyncServerStart();
                listener.onSyncServerFinish();
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (store) {
            store.loginUser = null;
            store.loginStatus = V2TIM_STATUS_LOGOUT;
        }
        store.succeed(callback);
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        synchronized (store) {
            return store.loginUser;
        }
    }

    public int getLoginStatus() {
        synchronized (store) {
            return store.loginStatus;
        }
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (store.requireLogin(callback, null) == null) return;
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                if (userID != null && !userID.isEmpty()) result.add(store.profile(userID).copy());
            }
        }
        store.deliver(callback, result);
    }

    /** Updates the logged-in user's nickname, face url and signature (null fields stay as they are). */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String self = store.requireLogin(null, callback);
        if (self == null) return;
        final V2TIMUserFullInfo updated;
        synchronized (store) {
            V2TIMUserFullInfo profile = store.profile(self);
            if (info.getNickName() != null) profile.setNickname(info.getNickName());
            if (info.getFaceUrl() != null) profile.setFaceUrl(info.getFaceUrl());
            if (info.getSelfSignature() != null) profile.setSelfSignature(info.getSelfSignature());
            updated = profile.copy();
        }
        store.succeed(callback);
        store.post(() -> {
            for (V2TIMSDKListener listener : store.sdkListeners) listener.onSelfInfoUpdated(updated);
        });
    }
}
