/*
 * Declares a presenter that saves a JwbsAddBean together with a list of image URL strings.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.JwbsAddBean;

import java.util.List;

public interface JwbsAddPresenter {

    void saveData(JwbsAddBean bean, List<String> imgUrl);
}
