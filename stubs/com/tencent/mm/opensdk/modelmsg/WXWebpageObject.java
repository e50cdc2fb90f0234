// Stand-in for the WeChat OpenSDK (a sign-in/share service that cannot run on this machine: no WeChat app is here):
// a shared web page.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
