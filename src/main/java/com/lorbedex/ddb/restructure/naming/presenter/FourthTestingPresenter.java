/*
 * Contract with one getData call that receives a FourthTestingBean from the caller.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.restructure.naming.entity.FourthTestingBean;

public interface FourthTestingPresenter {

    void getData(FourthTestingBean newBean);
}
