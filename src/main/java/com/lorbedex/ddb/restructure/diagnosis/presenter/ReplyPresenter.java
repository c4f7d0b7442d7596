/*
 * Declares a load by id, savePl with content, star and hide_name, and saveVideo taking a file
 * path, seconds and a Bitmap.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import android.graphics.Bitmap;

public interface ReplyPresenter {
    void getData(String id);
    void savePl(int id, String content, int star, int hide_name);
    void saveVideo(int id, String filePath, int second, Bitmap bitmap);
}
