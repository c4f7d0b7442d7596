/*
 * Declares one call that loads comment data for an id string.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface SeeCommentPresenter {
    void getData(String id);
}
