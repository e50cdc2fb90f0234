// Stand-in for the WeChat OpenSDK (a sign-in/share service that cannot run on this machine: no WeChat app is here):
// a message shared to WeChat: its texts, thumbnail and media object.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMediaMessage {
    /** What a message carries: a web page, an image. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    /** JPEG bytes of the thumbnail. */
    public byte[] thumbData;
    public IMediaObject mediaObject;
    /** Extra data WeChat hands back when the user opens the message. */
    public String messageExt;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
