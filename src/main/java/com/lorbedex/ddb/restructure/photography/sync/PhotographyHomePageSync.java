package com.lorbedex.ddb.restructure.photography.sync;

import com.lorbedex.ddb.restructure.photography.entity.PhotographyHomePage;

/** Receives the photography home page or a failure message. */
public interface PhotographyHomePageSync {

    void onSuccess(PhotographyHomePage photographyHomePage);

    void onFail(String msg);
}
