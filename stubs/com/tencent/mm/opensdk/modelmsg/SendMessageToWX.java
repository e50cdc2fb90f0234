// Stand-in for the WeChat OpenSDK (a sign-in/share service that cannot run on this machine: no WeChat app is here):
// sharing a message to a WeChat chat, Moments or favourites, and WeChat's answer.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 chat, 1 Moments, 2 favourites. */
        public int scene;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }
    }
}
