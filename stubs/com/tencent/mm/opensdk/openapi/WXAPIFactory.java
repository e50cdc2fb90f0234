// Stand-in for the WeChat OpenSDK (a sign-in/share service that cannot run on this machine: no WeChat app is here):
// the API it hands out knows no WeChat app is installed, so nothing can be sent, and it reads
// requests and responses only from intents that carry them in the extras named below.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WXAPIFactory {
    /** Int extra: the ConstantsAPI.COMMAND_* of what the intent carries. */
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_TRANSACTION = "_wxapi_transaction";
    /** Int extra of a response: a BaseResp.ErrCode value. */
    public static final String EXTRA_ERR_CODE = "_wxapi_err_code";
    /** String extras of a sign-in response. */
    public static final String EXTRA_AUTH_CODE = "_wxapi_auth_code";
    public static final String EXTRA_AUTH_STATE = "_wxapi_auth_state";
    /** String extra of a show-message request: the message's messageExt. */
    public static final String EXTRA_MESSAGE_EXT = "_wxapi_message_ext";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(appId);
    }

    private static final class LocalWXAPI implements IWXAPI {
        private String appId;

        LocalWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) return false;
            String transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            switch (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0)) {
                case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: {
                    ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
                    req.transaction = transaction;
                    req.message = new WXMediaMessage();
                    req.message.messageExt = intent.getStringExtra(EXTRA_MESSAGE_EXT);
                    handler.onReq(req);
                    return true;
                }
                case ConstantsAPI.COMMAND_SENDAUTH: {
                    SendAuth.Resp resp = new SendAuth.Resp();
                    resp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                    resp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                    deliver(resp, intent, transaction, handler);
                    return true;
                }
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    deliver(new SendMessageToWX.Resp(), intent, transaction, handler);
                    return true;
                default:
                    return false;
            }
        }

        private static void deliver(BaseResp resp, Intent intent, String transaction, IWXAPIEventHandler handler) {
            resp.transaction = transaction;
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        /** There is no WeChat app to take the request. */
        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
