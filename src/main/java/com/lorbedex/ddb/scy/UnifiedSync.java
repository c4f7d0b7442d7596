/*
 * Declares what a ScyRequest caller implements: two success forms that carry the decrypted JSON
 * with the caller's type number, and one failure form with a code and a message.
 */
package com.lorbedex.ddb.scy;

/**
 * Callback of the ScyRequest helpers. type is the number the caller passed with its request, so
 * one screen can tell its requests apart; the json is the decrypted result ("" when empty).
 */
public interface UnifiedSync {
    void onSuccessGet(String json, int type);

    void onSuccessPost(String json, int type);

    /**
     * code is the server's code, or -1 for a transport error or a cancelled request.
     */
    void onFail(int code, String message);
}
