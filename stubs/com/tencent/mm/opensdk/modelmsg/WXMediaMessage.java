package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for the WeChat open SDK's shared message: a title, a text, a thumbnail and what is shared. */
public class WXMediaMessage {
    /** What a message shares: a picture or a web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
