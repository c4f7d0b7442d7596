/*
 * Contract with one getData call that receives a SecondTestingBean from the caller.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;

public interface SecondTestingPresenter {

    void getData(SecondTestingBean newBean);
}
