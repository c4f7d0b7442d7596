/*
 * Contract with one getData call that receives a FirstTestingBean from the caller.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;

public interface FirstTestingPresenter {

    void getData(FirstTestingBean newBean);
}
