// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// creating, sending, storing and reading C2C messages between users of this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final V2TIMStore store = V2TIMStore.get();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !store.msgListeners.contains(listener)) store.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        store.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem();
        msg.textElem.text = text;
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem();
        msg.customElem.data = data;
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        msg.imageElem = V2TIMImageElem.of(imagePath);
        return msg;
    }

    /** [duration] in seconds; [snapshotPath] is a picture of the first frame. */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        msg.videoElem = V2TIMVideoElem.of(videoFilePath, type, duration, snapshotPath);
        return msg;
    }

    private V2TIMMessage newMessage(int elemType) {
        V2TIMMessage msg = new V2TIMMessage();
        synchronized (store) {
            msg.owner = store.loginUser;
            msg.sender = store.loginUser;
            msg.msgID = store.nextMsgID(String.valueOf(store.loginUser));
            msg.timestamp = store.nextTimestamp();
        }
        msg.elemType = elemType;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        return msg;
    }

    /**
     * Sends [message] from the logged-in user to [receiver]. It lands in the sender's conversation
     * and, unless the receiver chose not to receive this sender, unread in the receiver's. A sender
     * on the receiver's blacklist gets error 20007 and keeps the message marked as failed. Only C2C
     * is supported: [groupID] must be null. Returns the message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return message.msgID;
        if (receiver == null || receiver.isEmpty() || groupID != null) {
            store.fail(callback, V2TIMStore.ERR_INVALID_PARAMETERS, "only C2C messages with a receiver are supported");
            return message.msgID;
        }
        boolean blocked;
        boolean newForSender;
        boolean newForReceiver = false;
        synchronized (store) {
            message.owner = self;
            message.sender = self;
            message.faceUrl = store.profile(self).getFaceUrl();
            message.nickName = store.profile(self).getNickName();
            message.userID = receiver;
            message.timestamp = store.nextTimestamp();
            blocked = store.blacklistOf(receiver).contains(self);
            message.status = blocked ? V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL : V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            List<V2TIMMessage> mine = store.conversation(self, receiver);
            newForSender = mine.isEmpty();
            mine.add(message);
            if (!blocked && !receiver.equals(self)
                    && store.receiveOpt(receiver, self) != V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE) {
                List<V2TIMMessage> theirs = store.conversation(receiver, self);
                newForReceiver = theirs.isEmpty();
                theirs.add(message.copyFor(receiver, self));
            }
        }
        if (callback != null && message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                && message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            store.post(() -> callback.onProgress(100));
        }
        if (blocked) {
            store.fail(callback, V2TIMStore.ERR_IN_PEER_BLACKLIST, "the receiver has blocked the sender");
        } else {
            store.deliver(callback, message);
        }
        store.notifyConversationChanged(self, receiver, newForSender);
        store.notifyConversationChanged(receiver, self, newForReceiver);
        return message.msgID;
    }

    /**
     * Adds [message] to the logged-in user's conversation with [userID] as sent by [sender],
     * without sending it; it counts as read.
     */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return message.msgID;
        if (userID == null || userID.isEmpty()) {
            store.fail(callback, V2TIMStore.ERR_INVALID_PARAMETERS, "userID is empty");
            return message.msgID;
        }
        boolean isNew;
        synchronized (store) {
            message.owner = self;
            message.userID = userID;
            message.sender = sender;
            message.faceUrl = sender == null ? null : store.profile(sender).getFaceUrl();
            message.nickName = sender == null ? null : store.profile(sender).getNickName();
            message.timestamp = store.nextTimestamp();
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            message.read = true;
            List<V2TIMMessage> list = store.conversation(self, userID);
            isNew = list.isEmpty();
            list.add(message);
        }
        store.deliver(callback, message);
        store.notifyConversationChanged(self, userID, isNew);
        return message.msgID;
    }

    /**
     * Up to [count] messages of the conversation with [userID] older than [lastMsg] (or the newest
     * ones when it is null), oldest first: the app puts each batch above what it shows and takes
     * the batch's first message as the anchor of the next, older one.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (store) {
            List<V2TIMMessage> newestFirst = new ArrayList<>(store.conversation(self, userID));
            Collections.reverse(newestFirst);
            int start = 0;
            if (lastMsg != null) {
                for (int i = 0; i < newestFirst.size(); i++) {
                    if (newestFirst.get(i).msgID.equals(lastMsg.msgID)) {
                        start = i + 1;
                        break;
                    }
                }
            }
            for (int i = start; i < newestFirst.size() && result.size() < count; i++) {
                result.add(newestFirst.get(i));
            }
            Collections.reverse(result);
        }
        store.deliver(callback, result);
    }

    /** Marks every message from [userID] as read, so the conversation's unread count drops to 0. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String self = store.requireLogin(null, callback);
        if (self == null) return;
        synchronized (store) {
            for (V2TIMMessage msg : store.conversation(self, userID)) msg.read = true;
        }
        store.succeed(callback);
        store.notifyConversationChanged(self, userID, false);
    }

    /** Removes [message] from the logged-in user's copy of its conversation only. */
    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        String self = store.requireLogin(null, callback);
        if (self == null) return;
        if (message == null || message.msgID == null || message.userID == null) {
            store.fail(callback, V2TIMStore.ERR_INVALID_PARAMETERS, "message was never sent or stored");
            return;
        }
        synchronized (store) {
            store.conversation(self, message.userID).removeIf(m -> m.msgID.equals(message.msgID));
        }
        store.succeed(callback);
        store.notifyConversationChanged(self, message.userID, false);
    }

    /** [opt]: V2TIMMessage.V2TIM_RECEIVE_MESSAGE, V2TIM_NOT_RECEIVE_MESSAGE or V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        String self = store.requireLogin(null, callback);
        if (self == null) return;
        synchronized (store) {
            for (String userID : userIDList) {
                store.receiveOpts.computeIfAbsent(self, k -> new HashMap<>()).put(userID, opt);
            }
        }
        store.succeed(callback);
        for (String userID : userIDList) store.notifyConversationChanged(self, userID, false);
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList,
                                        V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMReceiveMessageOptInfo> result = new ArrayList<>();
        synchronized (store) {
            for (String userID : userIDList) {
                V2TIMReceiveMessageOptInfo info = new V2TIMReceiveMessageOptInfo();
                info.userID = userID;
                info.c2CReceiveMessageOpt = store.receiveOpt(self, userID);
                result.add(info);
            }
        }
        store.deliver(callback, result);
    }
}
