/*
 * Contract for loading the page, for two lookups that each take a string, and for sending a
 * comment string.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

public interface NamingHomepageNewPresenter {

    void getData();
    void getBabyNumDate(String str);
    void getBabyNumName(String str);
    void sendComment(String str);
}
