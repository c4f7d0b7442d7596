/*
 * Contract with one getData call that receives a ThirdTestingBean from the caller.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;

public interface ThirdTestingPresenter {

    void getData(ThirdTestingBean newBean);
}
