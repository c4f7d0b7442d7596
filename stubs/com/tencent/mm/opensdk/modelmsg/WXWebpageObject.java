// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which no registry serves.
// A shared web page, given by its URL.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
