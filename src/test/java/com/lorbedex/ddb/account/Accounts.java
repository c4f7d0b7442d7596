package com.lorbedex.ddb.account;

import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.util.PublicUtil;

import standin.backend.BackendStandIn;

/** Accounts a test starts from, made through the backend's own sign-up call. */
final class Accounts {

    private Accounts() {
    }

    /** Signs phone up with password as the app does (SMS code, salted MD5); returns a sid. */
    static String register(BackendStandIn standIn, String phone, String password) throws Exception {
        Backend.call(standIn.getBaseUrl() + "user/captcha.php?phone=" + phone + "&type=1", null);
        String pwd = PublicUtil.md5(password + "<PASSWORD_SALT>");
        // The sign binds phone, hashed password and the current code, so a stale code makes the
        // sign invalid.
        String sign = PublicUtil.md5(phone + pwd + standIn.smsCode(phone));
        String reply = Backend.call(standIn.getBaseUrl() + "user/wb_updatepass.php?uid=" + phone + "&pwd=" + pwd + "&sign=" + sign, null);
        // Throws if the reply has no result object or no sid in it, so a refused sign-up fails the
        // test at once.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result").get("sid").getAsString();
    }
}
