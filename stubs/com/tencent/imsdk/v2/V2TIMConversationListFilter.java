// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// which conversations getConversationListByFilter lists.
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {
    /** 0 for any type, else V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    private int conversationType;

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getConversationType() {
        return conversationType;
    }
}
