/*
 * Receives the presenter's two parses of one reply: the coded Result wrapper and the
 * NameViewEntity.
 */
package com.lorbedex.ddb.ui.fivethreetalents.sync;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.fivethreetalents.enitity.FiveThreeTalent;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameViewEntity;

public interface FiveThreeTalentsSync {
    void showWugefenxi(NameViewEntity nameViewEntity);

    void showDatas(Result<FiveThreeTalent> wugeResult);
}
