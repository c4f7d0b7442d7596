/*
 * Callback set for a whole name-test report: each section arrives through the onSuccess overload
 * for its bean type, so the method that runs is picked at compile time from the argument's static
 * type, and passing a bare null literal would not compile as ambiguous.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.FourthTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingHeadBean;
import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;

/** Receives each part of a name test report; each part has its own overload. */
public interface NameTestingDetailsSync {

    void onSuccess(NameTestingHeadBean bean);

    void onSuccess(FirstTestingBean firstTestingBean);

    void onSuccess(SecondTestingBean secondTestingBean);

    void onSuccess(ThirdTestingBean thirdTestingBean);

    void onSuccess(FourthTestingBean fourthTestingBean);

    void onSuccess(NameRepeatDetailsBean bean);

    /**
     * One failure channel serves every section, so only the message text tells which part failed.
     */
    void onFail(String err);
}
