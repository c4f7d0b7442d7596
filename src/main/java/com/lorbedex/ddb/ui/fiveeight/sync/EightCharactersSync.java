/*
 * Callback the presenter uses to hand a successfully parsed result onward.
 */
package com.lorbedex.ddb.ui.fiveeight.sync;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.fiveeight.enitity.EightCharacters;

public interface EightCharactersSync {


    void showDatasd(Result<EightCharacters> result);

}
