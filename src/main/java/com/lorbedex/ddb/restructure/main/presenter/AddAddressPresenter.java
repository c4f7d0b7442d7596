/*
 * Declares the three address actions: save, save modified, and delete by id.
 */
package com.lorbedex.ddb.restructure.main.presenter;

import com.lorbedex.ddb.restructure.main.entity.AddressBean;

public interface AddAddressPresenter {
    void saveData(AddressBean bean);
    void saveModifyData(AddressBean bean);
    void delData(String id);
}
