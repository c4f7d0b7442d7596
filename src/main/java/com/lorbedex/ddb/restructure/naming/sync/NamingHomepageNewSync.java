/*
 * Callback set for the naming home page: the page bean and plain messages share the onSuccess
 * name, told apart by parameter type.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.NamingHomePageNewBean;

/** Receives the naming home page, plain messages and the same-surname / same-date counts (position 1 / 0). */
public interface NamingHomepageNewSync {

    void onSuccess(NamingHomePageNewBean result);

    void onSuccess(String msg);

    void onFail(String msg);

    void onSuccessNum(String string, int position);
}
