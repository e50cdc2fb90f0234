// Stand-in for the WeChat OpenSDK (a sign-in/share service that cannot run on this machine: no WeChat app is here):
// a request passed between the app and WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    /** Lets the app match a response to its request. */
    public String transaction;

    /** One of the ConstantsAPI.COMMAND_* values. */
    public abstract int getType();
}
