// Stand-in for the WeChat OpenSDK (a sign-in/share service that cannot run on this machine: no WeChat app is here):
// the WeChat sign-in request and its answer carrying the auth code.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        /** Echoed back in Resp.state. */
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        /** The auth code the app exchanges for an access token. */
        public String code;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
