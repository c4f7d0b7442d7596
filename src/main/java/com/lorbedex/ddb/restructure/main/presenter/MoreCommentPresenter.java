/*
 * Declares getData by id and index, sendDz by id, and sendComment with content, comment and user
 * ids.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface MoreCommentPresenter {
    void getData(String id,int index);
    void sendDz(String id);
    void sendComment(String id,String content,String commentId,String byUserId);
}
