/*
 * Declares one method that saves a UserInfoBean.
 */
package com.lorbedex.ddb.restructure.other.presenter;

import com.lorbedex.ddb.restructure.other.entity.UserInfoBean;

public interface IdentityPresenter {
    void save(UserInfoBean bean);
}
