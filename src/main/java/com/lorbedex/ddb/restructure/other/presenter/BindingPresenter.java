/*
 * Declares a single method that binds a phone and code using WxBean data.
 */
package com.lorbedex.ddb.restructure.other.presenter;

import com.lorbedex.ddb.restructure.main.entity.WxBean;

public interface BindingPresenter {
    void bindingPhone(String phone, String code, WxBean data);
}
