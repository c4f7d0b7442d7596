/*
 * Declares a load by string id and savePl taking content, star and hide_name.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface ReplyYyPresenter {
    void getData(String id);
    void savePl(int id, String content, int star, int hide_name);
}
