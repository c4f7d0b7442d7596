/*
 * Declares a load by id and type, and a pay call that takes a VoicePayBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.VoicePayBean;

public interface VoiceConsultationPresenter {

    void getData(String id,String type);

    void pay(VoicePayBean bean);
}
