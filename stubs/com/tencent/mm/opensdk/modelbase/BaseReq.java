// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which no registry serves.
// A request the app hands to WeChat through IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

/**
 * This stub has no checkArgs, so sendReq never checks a request's fields before sending it, unlike
 * the WeChat SDK, which refuses requests that fail that check.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    /** The kind of request (one of the TYPE_ constants of the stand-in's responses). */
    public abstract int getType();
}
