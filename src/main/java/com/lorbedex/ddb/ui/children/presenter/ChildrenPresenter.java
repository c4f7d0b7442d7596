/*
 * Declares a presenter contract with two calls: submit an entity and fetch data.
 */
package com.lorbedex.ddb.ui.children.presenter;

import com.lorbedex.ddb.base.BaseEntity;

public interface ChildrenPresenter {
    void submit(BaseEntity baseEntity);

    void findData();
}
