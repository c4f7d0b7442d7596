/*
 * Contract for loading home page data for a given area.
 */
package com.lorbedex.ddb.restructure.photography.presenter;

/*
 * 摄影首页
 **/
public interface PhotographyHomePagePresenter {
    void getData(String areaName);
}
