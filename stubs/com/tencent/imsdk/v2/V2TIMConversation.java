// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// a snapshot of one C2C conversation of the logged-in user.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type = V2TIM_C2C;
    String userID;
    String showName;
    String faceUrl;
    int unreadCount;
    int recvOpt;
    String customData;
    V2TIMMessage lastMessage;

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    /** The friend remark if set, else the peer's nickname, else the peer's user id. */
    public String getShowName() {
        return showName;
    }

    /** The peer's avatar URL; "" when the peer has set none, as the SDK answers. */
    public String getFaceUrl() {
        return faceUrl == null ? "" : faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public String getCustomData() {
        return customData;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
