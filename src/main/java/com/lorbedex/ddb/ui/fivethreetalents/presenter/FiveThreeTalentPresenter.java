/*
 * Contract for loading result data for a surname, given name and session id.
 */
package com.lorbedex.ddb.ui.fivethreetalents.presenter;

public interface FiveThreeTalentPresenter {
     void initDatas(String name_x,String name_m,String sid);
}
