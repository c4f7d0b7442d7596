package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;

/** Receives the second page of a name test. */
public interface SecondTestingSync {

    void onSuccess(SecondTestingBean bean);

    void onFail(String msg);
}
