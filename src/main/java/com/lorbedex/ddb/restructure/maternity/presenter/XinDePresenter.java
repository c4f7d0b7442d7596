/*
 * Contract for posting a filled-in XinDeBean as feedback.
 */
package com.lorbedex.ddb.restructure.maternity.presenter;

import com.lorbedex.ddb.restructure.maternity.entity.XinDeBean;

public interface XinDePresenter {
    /**
     * 保存数据
     */
    void saveData(XinDeBean xinDeBean);
}
