// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// one C2C message as the logged-in user sees it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;

    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    String msgID;
    /** The user whose copy of the conversation holds this message. */
    String owner;
    /** The other side of the conversation. */
    String userID;
    String sender;
    /** The sender's avatar when the message was made. */
    String faceUrl;
    /** The sender's nickname when the message was made. */
    String nickName;
    /** Seconds since the epoch. */
    long timestamp;
    int status;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    boolean read;
    String cloudCustomData;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMVideoElem videoElem;

    public String getMsgID() {
        return msgID;
    }

    public String getUserID() {
        return userID;
    }

    public String getSender() {
        return sender;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(owner);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public boolean isRead() {
        return isSelf() || read;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    /** The copy of this message that lands in [newOwner]'s conversation with [peer]. */
    V2TIMMessage copyFor(String newOwner, String peer) {
        V2TIMMessage copy = new V2TIMMessage();
        copy.msgID = msgID;
        copy.owner = newOwner;
        copy.userID = peer;
        copy.sender = sender;
        copy.faceUrl = faceUrl;
        copy.nickName = nickName;
        copy.timestamp = timestamp;
        copy.status = status;
        copy.elemType = elemType;
        copy.cloudCustomData = cloudCustomData;
        copy.textElem = textElem;
        copy.customElem = customElem;
        copy.imageElem = imageElem;
        copy.videoElem = videoElem;
        return copy;
    }
}
