/*
 * Declares presenter calls for setting up data from three content values and a time, and for
 * fetching a user's report list with a token.
 */
package com.lorbedex.ddb.ui.name.persenter;

/**
 * 解析
 */

public interface NameReportPersenter {
    void initDatas(String content1,int content2,String content3,String time);
    void getReportList(String userId,String token);
}
