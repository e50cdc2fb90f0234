// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// the answer for one user of getFriendsInfo.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    int resultCode;
    String resultInfo;
    /** A V2TIMFriendCheckResult relation type. */
    int relation;
    V2TIMFriendInfo friendInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public int getRelation() {
        return relation;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
