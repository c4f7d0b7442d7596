/*
 * Holds where the local database lives, derives MD5-based ids from three fields, and reads the
 * signed-in user's nickname, phone number and avatar URL from shared preferences.
 */
package com.lorbedex.ddb.config;

import android.content.Context;

import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.xutils.common.util.MD5;

public class AppConfig {

    /**
     * LocalSubmitUtils passes this directory and file name to xUtils' DaoConfig, so the offline
     * submit queue lives in this database.
     */
    public static final String DB_PATH = "/data/data/com.lorbedex.ddb/database/";
    public static final String DB_NAME = "ddb.db";

    /**
     * The id is the MD5 of manualId, type and tag joined with no separator, so equal inputs give
     * the same id on every call. The UniqueId overload hashes the same three fields in the same
     * order, so it returns the same id.
     */
    public static String getuniqueId(String manualId,String type,String tag){
        return MD5.md5(manualId+type+tag);
    }

    public static String getuniqueId(UniqueId uniqueId){
        return MD5.md5(uniqueId.getManualId()+uniqueId.getType()+uniqueId.getTag());
    }

    /**
     * 获取登陆用户 昵称
     * @param context
     * @return 用户昵称
     */
    public static String getUserName(Context context){
        return SharedPreferenceHelper.getString(context,"user_nick_name","");
    }

    /**
     * 获取登陆用户电话号码
     * @param context
     * @return 登陆用户电话号码
     */
    public static String getUserPhone(Context context){
        return SharedPreferenceHelper.getString(context, "user_register_phone","");
    }

    /**
     * 获取登陆用户头像地址
     * @param context
     * @return 用户头像地址
     */
    public static String getUserHeadPortrait(Context context){
        return SharedPreferenceHelper.getString(context,"user_head_icon_url","");
    }
}
