/*
 * Builds every backend endpoint URL from four parts picked by URL_TYPE, then the endpoint path:
 * base host, port, context path and version. Each built constant is the plain concatenation
 * BASE_URL() + PROT() + APPLICTION() + VERSION() + path, computed once when the class is
 * initialised. With NAMETEST the port, context and version parts add nothing, so each URL is
 * HttpHelper.ddbUrl followed directly by the endpoint path. LOGIN_IM and BABY_TEST_PAY are fixed
 * absolute strings that ignore URL_TYPE.
 */
package com.lorbedex.ddb.config;

/**
 * 接口地址配置
 */

public class API {
    /**
     * URL_TYPE must stay above every URL constant, because static fields are initialised in text
     * order. The constants call the builder methods during class initialisation, and a switch on a
     * still-null URL_TYPE would throw NullPointerException.
     */
    public static final URL URL_TYPE = URL.NAMETEST;

    /**
     * Host part of each URL; NAMETEST takes HttpHelper's base URL, so the one base-URL setting
     * points these forms at the same server as the rest of the app.
     */
    private static String BASE_URL(){
        String base_url = "";
        switch (URL_TYPE){
            case RELEASE:
                base_url = "https://www.backend.example";
                break;
            case DEVELOP:
                base_url = "http://192.168.0.18";
                break;
            case DEBUG:
                base_url = "http://192.168.0.122";
                break;
            case NAMETEST:
                base_url = com.lorbedex.ddb.util.net.HttpHelper.ddbUrl;
                break;
        }
        return base_url;
    }

    /**
     * Port suffix including its colon; RELEASE and NAMETEST add none, so their URLs carry no
     * explicit port.
     */
    private static String PROT(){
        String port = "";
        switch (URL_TYPE){
            case RELEASE:
                break;
            case DEVELOP:
                port = ":8000";
                break;
            case DEBUG:
                port = ":666";
                break;
            case NAMETEST:
                break;
        }
        return port;
    }

    /**
     * Context path with slashes at both ends, so the version and the endpoint name can be appended
     * straight after it. NAMETEST adds nothing here, so endpoint names follow the base URL
     * directly.
     */
    private static String APPLICTION(){
        String application = "";
        switch (URL_TYPE){
            case RELEASE:
                application = "/app_ddb/";
                break;
            case DEVELOP:
                application = "/api/";
                break;
            case DEBUG:
                application = "/api/";
                break;
            case NAMETEST:
                break;
        }
        return application;
    }

    /**
     * Only RELEASE adds a version segment. For SIGNIN under RELEASE the parts are base +
     * "/app_ddb/" + "v41/" + "User/signIn"; under DEVELOP they are base + ":8000" + "/api/" +
     * "User/signIn".
     */
    private static String VERSION(){
        String version = "";
        switch (URL_TYPE){
            case RELEASE:
                version = "v41/";
                break;
            case DEVELOP:
                break;
            case DEBUG:
                break;
            case NAMETEST:
                break;
        }
        return version;
    }
    /**
     * 测试域名
     */
    public static final String TEST_API_URL = BASE_URL() + PROT() + APPLICTION() + VERSION() + "test";
    /**
     * Fixed absolute URL; unlike the built constants it stays the same whatever URL_TYPE selects.
     */
    public static final String LOGIN_IM = "https://www.backend.example/app_ddb/v41/babyname/v2/makeSig.php";
    public static final String PARENTS_REOCRD_SAVE=BASE_URL() + PROT() + APPLICTION()+VERSION()+"PrePregnancy/store";
    public static final String PARENTS_REOCRD_UPDATA=BASE_URL() + PROT() + APPLICTION()+VERSION()+"PrePregnancy/update";
    public static final String PARENTS_REOCRD_GET=BASE_URL() + PROT() + APPLICTION()+VERSION()+"PrePregnancy";
    public static final String PARENTS_REOCRD_FIND=BASE_URL() + PROT() + APPLICTION()+VERSION()+"PrePregnancy/get";
    public static final String CHILDREN_FIND=BASE_URL() + PROT() + APPLICTION()+VERSION()+"Children/get";
    public static final String CHILDREN_SAVE=BASE_URL() + PROT() + APPLICTION()+VERSION()+"Children/store";

    //上传体检报告
    // Ends with "sid=": each upload appends the sid saved at the time it is sent.
    public static String UPLOAD = BASE_URL() + PROT() + APPLICTION() + VERSION() + "HealthBook/uploadReport?sid=";
    //获取服务器地址配置
    public static String CONFIG = BASE_URL() + PROT() + APPLICTION() + VERSION() + "ServerAddress/getApiAddress";

    //用户登录
    public static final String SIGNIN = BASE_URL() + PROT() + APPLICTION() + VERSION() + "User/signIn";

    //获取验证码
    public static final String CODE = BASE_URL() + PROT() + APPLICTION() + VERSION() + "User/receiveShortMessage/";

    //验证短信验证码
    public static final String CHECK_CODE = BASE_URL() + PROT() + APPLICTION() + VERSION() + "User/validateShortMessage/";

    //用户注册
    public static final String SIGN_UP = BASE_URL() + PROT() + APPLICTION() + VERSION() + "User/signUp";

    //修改用户信息
    public static final String UP_DATE_PERSON_INFORMATION = BASE_URL() + PROT() + APPLICTION() + VERSION() + "User/updatePersonInformation/";

    //注册页面荣耀提示
    public static final String WHY_SIGN_UP = BASE_URL() + PROT() + APPLICTION() + VERSION() + "User/whySignUp";

    //重新设置密码
    public static final String RESET_PASS_WORD = BASE_URL() + PROT() + APPLICTION() + VERSION() + "User/resetPassword";

    //扫描二维码绑定宝宝
    public static final String SCANQRAPPLYBOOK = BASE_URL() + PROT() + APPLICTION() + VERSION() + "User/scanQRApplyBook";

    //获取宝宝信息
    public static final String GET_USER_BOOK = BASE_URL() + PROT() + APPLICTION() + VERSION() + "UserBook/get";

    /**
     * Also fixed and absolute, so switching URL_TYPE does not move this endpoint.
     */
    public static final String BABY_TEST_PAY = "https://www.backend.example/app_ddb/v41/shopping/babyname/namegood.php";

    /**
     * Each builder switches over all four constants; a new constant with no case in them gets no
     * part from any builder, leaving only the endpoint path.
     */
    enum URL{
        DEBUG ,
        DEVELOP,
        RELEASE,
        NAMETEST
    }
}
