/*
 * Contract with one getData call that receives a NameRepeatDetailsBean from the caller.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;

public interface FiveTestingPresenter {

    void getData(NameRepeatDetailsBean newBean);
}
