/*
 * Keeps the signed-in state entirely in the app's settings through SharedPreferenceHelper. The
 * single User instance holds no fields, so every read goes back to storage. saveUserInfo writes
 * the user data as Gson JSON, the sid under its own key, login_phone and the login flag.
 * getUserInfo rebuilds the data and fills sid and phone from their own keys when the JSON lacks
 * them.
 */
package com.lorbedex.ddb.scy;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.io.Serializable;

/**
 * The signed-in user. Sign-in hands the server's user data to saveUserInfo, which keeps it with
 * the session id (sid) in the app's settings; isLogin is true while a login status and a sid are
 * stored. Logging out calls saveLoginStatus(context, false) and empties sid.
 */
public class User {
    private static final String KEY_LOGIN_STATUS = "is_login";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_SID = "sid";

    private static User user;

    private User() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public static void saveLoginStatus(Context context, boolean login) {
        SharedPreferenceHelper.saveBoolean(context, KEY_LOGIN_STATUS, login);
    }

    public boolean isLogin(Context context) {
        // Both checks are needed: a flag left true with an emptied sid reads as logged out.
        return SharedPreferenceHelper.getBoolean(context, KEY_LOGIN_STATUS, false)
                && !TextUtils.isEmpty(getSid(context));
    }

    public String getSid(Context context) {
        return SharedPreferenceHelper.getString(context, KEY_SID, "");
    }

    /**
     * Stores what sign-in returned: the user data, its sid as the session id, the phone as
     * login_phone, and the login status.
     */
    public void saveUserInfo(Context context, UserData data) {
        if (data == null) {
            return;
        }
        SharedPreferenceHelper.saveString(context, KEY_USER_DATA, new Gson().toJson(data));
        // A null sid or phone in the new data leaves the previously stored value in place rather
        // than clearing it.
        if (data.getSid() != null) {
            SharedPreferenceHelper.saveString(context, KEY_SID, data.getSid());
        }
        if (data.getPhone() != null) {
            SharedPreferenceHelper.saveString(context, "login_phone", data.getPhone());
        }
        // Set after the data, sid and phone have been written.
        saveLoginStatus(context, true);
    }

    /**
     * The stored user data; an empty one (all fields null) when nothing is stored.
     */
    public UserData getUserInfo(Context context) {
        String json = SharedPreferenceHelper.getString(context, KEY_USER_DATA, "");
        UserData data = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Broken JSON is logged and treated as nothing stored, so callers always get an
                // object back.
                data = new Gson().fromJson(json, UserData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (data == null) {
            data = new UserData();
        }
        // The sid inside the JSON wins. The separate sid key fills in only when the JSON has none,
        // and then it may be empty text, as may the phone below.
        if (data.getSid() == null) {
            data.setSid(getSid(context));
        }
        if (data.getPhone() == null) {
            String phone = SharedPreferenceHelper.getString(context, "login_phone", "");
            data.setPhone(phone);
        }
        return data;
    }

    /**
     * The user part of the sign-in answer (user/wb_login.php, user/wb_codelogin.php, WeChat
     * binding): the session id, the phone number and is_born (empty until the user has said
     * whether the baby is expected or born).
     */
    public static class UserData implements Serializable {
        /**
         * The class is Serializable, so a UserData can travel as an Intent extra; all three fields
         * are text and null until set.
         */
        private String sid;
        private String phone;
        private String is_born;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIs_born() {
            return is_born;
        }

        public void setIs_born(String is_born) {
            this.is_born = is_born;
        }
    }
}
