/*
 * Declares getData by id, getDataPl by id and index, sendComment with content and ids, and the
 * setDz and sendDz calls.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface NewsDetailsPresenter {
    void getData(String id);
    void getDataPl(String id,int index);
    void sendComment(String id, String content, String commentId, String byUserId);
    void setDz(String id,int type);
    void sendDz(String id);
}
