/*
 * Contract for starting a data load from a name, sex, birthday, birth hour and token.
 */
package com.lorbedex.ddb.ui.fiveeight.presenter;

public interface EightCharactersPresenter {

    void initDatas(String name,String sex,String birthday,String birthHour, String token);

}
