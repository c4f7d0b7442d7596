/*
 * Declares a load from a PayCallGetBean and a pay call from a PayCallPostBean, so the two use
 * separate input types.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallPostBean;

public interface PayCallPresenter {
    void getData(PayCallGetBean bean);
    void pay(PayCallPostBean bean);
}
