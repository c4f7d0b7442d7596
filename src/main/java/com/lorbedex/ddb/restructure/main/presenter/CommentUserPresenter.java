/*
 * Declares one getData call that takes a CommentUserBean as its input.
 */
package com.lorbedex.ddb.restructure.main.presenter;

import com.lorbedex.ddb.restructure.main.entity.CommentUserBean;

public interface CommentUserPresenter {
    void getData(CommentUserBean bean);
}
