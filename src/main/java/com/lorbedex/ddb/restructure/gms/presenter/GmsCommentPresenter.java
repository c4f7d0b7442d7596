/*
 * Declares a single save call that takes an id, a score and content, all as strings.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface GmsCommentPresenter {
    void save(String id, String score, String content);
}
