/*
 * Central store of app-wide constants and shared helpers: relative server paths, event keys, error
 * codes, user messages, and macro, settings and database singletons built when the class loads.
 * startActivity turns a command string into an Activity launch, mapping known names to fixed
 * screens and parsing anything else as a JumpBean whose class is resolved under com.lorbedex.ddb,
 * exactly as allJump does. MergedUrl resolves relative paths against HttpHelper.ddbUrl and, like
 * Replace, expands angle-bracketed macros through the shared Macros instance. Failures are mostly
 * caught and printed or ignored rather than thrown.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.activity.ActBabyGrowLine;
import com.lorbedex.ddb.activity.ActCampaign;
import com.lorbedex.ddb.activity.ActCircleOfMothers;
import com.lorbedex.ddb.activity.ActMedicineBook;
import com.lorbedex.ddb.activity.ActNameBeforeRepeat;
import com.lorbedex.ddb.activity.ActNameRepeat;
import com.lorbedex.ddb.activity.ActNameRepeatAnalyzeMain;
import com.lorbedex.ddb.activity.ActNewMessageGride;
import com.lorbedex.ddb.activity.ActOnlineOrder;
import com.lorbedex.ddb.activity.ActPreSchool;
import com.lorbedex.ddb.activity.ActRecipeBaby;
import com.lorbedex.ddb.activity.ActSoup;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BabyFirstPageActivity;
import com.lorbedex.ddb.activity.IntroductionActivity;
import com.lorbedex.ddb.activity.MasterRevisionActivity;
import com.lorbedex.ddb.activity.MaternalEducationActivity;
import com.lorbedex.ddb.activity.MaternalScreeningActivity;
import com.lorbedex.ddb.activity.NamingInputActivity;
import com.lorbedex.ddb.activity.NamingToolActivity;
import com.lorbedex.ddb.activity.NewbornActivity;
import com.lorbedex.ddb.activity.NurseNumActivity;
import com.lorbedex.ddb.activity.PrenatalExaminationActivity;
import com.lorbedex.ddb.activity.PublicBenefitActivity;
import com.lorbedex.ddb.activity.QuestionRuleActivity;
import com.lorbedex.ddb.activity.ReExamineActivity;
import com.lorbedex.ddb.activity.ShareJoyMyActivity;
import com.lorbedex.ddb.activity.ShoppingGoodsDetailsActivity;
import com.lorbedex.ddb.activity.VaccinationsRevisionActivity;
import com.lorbedex.ddb.adapter.ActMessageMotherFile;
import com.lorbedex.ddb.bean.CheckBean;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.ui.record.ManualListActivity;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

import okhttp3.Request;

/**
 * Only static members; callers use it without creating an instance.
 */
public class Globals {

    /*======================================================================*/

    /*
    Servers
     */

    public static final String URL_GETNOTICE = "newimm/getnotice.php?";

    /**
     * Server paths are relative and end in '?' or '=' so parameters can be concatenated directly;
     * URL_GET_DICT_CITY, for instance, expects the province code appended right after 'pcode='.
     */
    public static final String URL_CHECKUPDATE = "system/checkupdate.php?";

    public static final String URL_GET_PROVICE_CITY = "position/getlocation.php?";//获取所有的省级和对应的城市级
    public static final String URL_GET_DICT_CITY = "cities/list.php?pcode=";//获取某一省级下所有的市级


    /*========================================================================*/

    /*
    签名
     */

    public static String SIGNAL_CITY_INITIALIZED = "Area.City.Inited";        //地区数据初始化完成

    public static final String SIGNAL_PICKUP_DETAIL = "Pickup.detail";              //捡漏信息

    public static final String SIGNAL_EQUALS_NAME = "Baby.EqualsName";

    public static final String SIGNAL_SELECT = "Location.Select";                   //选择地址或选择小孩动作

    public static final String SIGNAL_NOTIFY_MESSAGE = "Setting.notify.message";   //接收到消息推送

    public static final String SIGNAL_PARENTING_KNOWLEDGE = "System.Knowledge";   //育儿知识库跳转

    public static final String SIGNAL_VIPINFO = "VipInfo";      //VIP个人信息

    public static final String Signal_Pca = "Act.Pca";

    public static final String SINGLE_VACCINATION_ADDRESS = "Vaccination.Address"; //免费接种点通知

    public static final String SINGLE_PLAN_ITEM = "Vaccine.Plan.Item";//计划内接种详情
    /*=========================================================================*/

    /*
    变量
     */

    public static final String Signal_Health_Records = "Health.Records";

    public static final String Signal_Health_Archives = "Health.Archives";

    public static final String Signal_One_Point_Map = "One_Point_Map";

    /*===========================================================================*/

    /*
    错误码全局定义
     */


    public static final int ERROR_REST_BASE = -1;

    /**
     * Derived from ERROR_REST_BASE: -1 - 1 gives -2, so a caught exception is distinguishable from
     * the base code.
     */
    public static final int ERROR_REST_EXCEPTION = ERROR_REST_BASE - 1;

    /**
     * -1 - 1000 gives -1001, well below the other small negative REST codes.
     */
    public static final int ERROR_REST_HTTPCODE = ERROR_REST_BASE - 1000;

    /**
     * Same value as the HTTP 301 permanent-redirect status.
     */
    public static final int ERROR_REDIRECT = 301;

    /**
     * Zero is success; the local REST failure codes above are all negative, while the redirect and
     * session codes are positive.
     */
    public static final int SUCCESS_BASE = 0;

    public static final int ERROR_SESSION_NOT_EXISTS = 13;

    public static final int ERROR_SESSION_TIMEOUT = 14;

    /**
     * User-facing messages, in Chinese, for download, missing-resource, connectivity, relogin,
     * empty-reply, server, timeout, unknown-format and slow-network cases.
     */
    public static final String MSG_DOWNLOAD_FAIL = "下载出错，请退出应用后重试";

    public static final String MSG_NOT_FOUND = "未找到资源";

    public static final String MSG_NO_INTENET = "本软件需要联网才能运行，请先打开移动或Wifi网络";

    public static final String MSG_RELOGIN = "登录超时，请重新登录";

    public static final String MSG_REPLY_NULL = "接收到的json为空值";

    public static final String MSG_SERVER_INTERNAL_ERROR = "服务器内部错误";

    public static final String MSG_TIME_OUT = "连接超时";

    public static final String MSG_UNKNOWN_REPLY_FORMAT = "请求返回的结果格式未知，版本不匹配？";

    public static final String MSG_SWITCH_INTENET = "'您当前运行在 2G 网络下，访问网络速度会比较缓慢，可能的情况下，请切换到3G以上移动网络或Wifi无线网络操作。";


    /*===============================================================================*/

    /*
    系统常量,在运行时唯一的
     */

    public static final MacrosManager.MacroManager Macros = new MacrosManager.MacroManager();

    /**
     * Built once when Globals is first initialised and shared by all callers; the Macros instance
     * above is the one MergedUrl and Replace expand with.
     */
    public static final SystemSettings settings = new SystemSettings();

    /**
     * The single shared database helper, likewise built at class initialisation.
     */
    public static final DbHelper dbHelper = new DbHelper();


    /*================================================================================*/


    public static String HashPassword/* 对密码进行MD5 hash */(String Password) {
        // Appends the fixed salt before hashing, so equal passwords always give equal hashes;
        // changing PasswordSalt makes hashes computed under the old salt stop matching.
        return Miscs.MD5hash(Password + Globals.PasswordSalt);
    }

    /**
     * Private compile-time constant read only by HashPassword.
     */
    private static final String PasswordSalt = "PASSWORD_SALT_PLACEHOLDER";


    /*=================================================================================*/

    public static String MergedUrl(String URL, boolean ReplaceMacros) {
        // R starts as the input, so a URL that already has a scheme skips straight to macro
        // expansion, and an exception returns whatever R held when it was thrown.
        String R = URL;
        try {
            // A null URL throws here; the catch swallows it and null is returned.
            int SchemeTail = URL.indexOf("://");
            if (SchemeTail != -1) {
                //
                // Has scheme
                //
            } else {
                //
                // Relative or suffix
                //
                String BaseUrl = HttpHelper.ddbUrl;
                int BaseSchemeTail = BaseUrl.indexOf("://");
                if (URL.startsWith("//"))
                    // Protocol-relative: take the scheme of the base url
                    R = BaseUrl.substring(0, BaseSchemeTail + 1) + URL;
                else if (URL.startsWith("/")) {
                    // Absolute path: keep the host part of the base url
                    int m = BaseUrl.indexOf("/", BaseSchemeTail + 3);
                    if (m == -1)
                        R = BaseUrl + URL;
                    else
                        R = BaseUrl.substring(0, m) + URL;
                } else
                    R = BaseUrl + URL;
            }
            //
            R = ReplaceMacros ? Macros.Replace(R, "<", ">") : R;
        } catch (Exception ignored) {
        }
        // Macros are expanded on the merged result only when ReplaceMacros is true; if expansion
        // throws, the merged but unexpanded URL is returned.
        return R;
    }

    /*
    把字符串中的宏转换为全局变量
     */
    public static String Replace(String Text) {
        try {
            // Any failure in Macros.Replace is swallowed and Text comes back unchanged, so callers
            // get the input back instead of an exception.
            Text = Globals.Macros.Replace(Text, "<", ">", 35);
        } catch (Exception ignored) {
        }
        return Text;
    }

    /**
     * Launches the screen named by command. A null or empty command does nothing; names with a
     * case below open a fixed screen; any other text falls to the default branch as JumpBean JSON.
     * b adds FLAG_ACTIVITY_NEW_TASK, which Android requires when context is not an Activity. url
     * and caption are read only by System.WebItem, though both are decoded for every command.
     */
    public static void startActivity(Context context, String command, String url, String caption, boolean b) {
        Intent intent = new Intent();
        // Only this shared intent carries the flag; the main.nametool and default branches start
        // their own Intent objects without it.
        if (b)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Percent-decoding turns 'a%3Fb' into 'a?b' and '+' into a space; only
            // UnsupportedEncodingException is caught, so a malformed escape such as '%zz' throws
            // IllegalArgumentException out of this method.
            url = URLDecoder.decode(url, "UTF-8");
            caption = URLDecoder.decode(caption, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (command != null && command.length() > 0) {
            switch (command) {
                case "main.education":
                    intent.setClass(context, QuestionRuleActivity.class);
                    context.startActivity(intent);
                    break;
                case "main.equalsName":
                    //同名查重
                    intent.setClass(context, ActNameRepeat.class);
                    context.startActivity(intent);
                    break;
                case "pregnant.screening":

                    intent.setClass(context, MaternalScreeningActivity.class);

                    context.startActivity(intent);
                    break;

                case "baby.screening":

                    intent.setClass(context, NewbornActivity.class);
                    context.startActivity(intent);

                    break;

                case "mother.maternityEdu":

                    intent.setClass(context, MaternalEducationActivity.class);
                    context.startActivity(intent);
                    break;

                case "main.socialactivity":

                    intent.setClass(context, PublicBenefitActivity.class);
                    context.startActivity(intent);
                    break;

                case "main.joyshare":

                    intent.setClass(context, ShareJoyMyActivity.class);
                    context.startActivity(intent);
                    break;
                case "mother.ReExamine":

                    intent.setClass(context, ReExamineActivity.class);
                    context.startActivity(intent);
                    break;
                // Differs from the dotted 'main.equalsName' only by its underscore, yet opens
                // ActNameBeforeRepeat rather than ActNameRepeat.
                case "main_equalsName":

                    intent.setClass(context, ActNameBeforeRepeat.class);
                    context.startActivity(intent);
                    break;

                case "main.maternityarchives":

                    intent.setClass(context, ActMessageMotherFile.class);
                    context.startActivity(intent);

                    break;


                case "mother.examination":
                    intent.setClass(context, PrenatalExaminationActivity.class);
                    context.startActivity(intent);
                    break;

                case "mother.recipe":

                    intent.setClass(context, ActRecipeBaby.class);
                    intent.putExtra("url", "cookbook/getmflist.php?sid=");
                    intent.putExtra("caption", "产后食谱");
                    context.startActivity(intent);
                    break;

                case "baby.ReExamine":

                    // Opens the same ActRecipeBaby screen as mother.recipe; only the url path and
                    // caption extras differ.
                    intent.setClass(context, ActRecipeBaby.class);
                    intent.putExtra("url", "cookbook/getbflist.php?sid=");
                    intent.putExtra("caption", "宝宝辅食");
                    context.startActivity(intent);

                    break;

                case "main.babyKnow":

                    intent.setClass(context, IntroductionActivity.class);
                    context.startActivity(intent);

                    break;

                case "main.imm":

                    intent.setClass(context, VaccinationsRevisionActivity.class);
                    context.startActivity(intent);

                    break;

                case "main.birthProve":

                    intent.setClass(context, ActNewMessageGride.class);
                    context.startActivity(intent);

                    break;

                case "main.babynaming":

                    intent.setClass(context, ActNameRepeatAnalyzeMain.class);
                    context.startActivity(intent);


                    break;

                case "baby_growth":
                    intent.setClass(context, BabyFirstPageActivity.class);
                    context.startActivity(intent);
                    break;
                case "baby_graph":
                    intent.setClass(context, ActBabyGrowLine.class);
                    context.startActivity(intent);
                    break;

                case "main.nametool":
                    // The stored sid, or empty when none is saved, goes to the authority check;
                    // which screen opens depends on the reply, so nothing starts until the request
                    // completes and the captured context is used after this method has returned.
                    String stuId = SharedPreferenceHelper.getString(context, "sid", "");
                    HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/checkauthority.php?sid=" + stuId, null, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode result) {
                            // Only code '0' proceeds; any other code, including a missing one read
                            // as '', opens nothing.
                            if (result.toString("code", "").equals("0")) {
                                try {
                                    Gson gson = new Gson();
                                    CheckBean checkBean = gson.fromJson(result.toString("result", ""), new TypeToken<CheckBean>() {
                                    }.getType());
                                    // infostaus 1 opens the tool directly; any other value opens
                                    // the input screen with paystatus converted to a string as
                                    // isPay and the order id as orderId.
                                    if (checkBean.getInfostaus() == 1) {
                                        Intent indent = new Intent();
                                        indent.setClass(context, NamingToolActivity.class);

                                        context.startActivity(indent);
                                    } else {

                                        Intent indent = new Intent();
                                        indent.setClass(context, NamingInputActivity.class);
                                        indent.putExtra("isPay", "" + checkBean.getPaystatus());
                                        indent.putExtra("orderId", checkBean.getOrder_id());
                                        context.startActivity(indent);
                                    }
                                } catch (Exception e) {
                                    // A parse failure, or a null bean making the getter throw,
                                    // ends here with only a stack trace.
                                    e.printStackTrace();
                                }

                            }

                        }
                    });
                    break;

                case "main.prolactation":
                    intent.setClass(context, ShoppingGoodsDetailsActivity.class);
                    intent.putExtra("product_Id", "507");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);

                    break;

                case "main.carehandbook":
                    intent.setClass(context, ManualListActivity.class);
                    context.startActivity(intent);
                    break;

                case "main.distribution":

                    intent.setClass(context, NurseNumActivity.class);
                    context.startActivity(intent);
                    break;

                case "main.master":
                    intent.setClass(context, MasterRevisionActivity.class);
                    context.startActivity(intent);
                    break;

                // Recognised but opens nothing, which also keeps this key from reaching the JSON
                // fallback in default.
                case "main.babyEssence":

                    //宝宝精选
                    break;
                case "System.Call_Orders":
                    intent.setClass(context, MyLxkfActivity.class);
                    intent.putExtra("type", 3 + "");
                    context.startActivity(intent);
                    break;

                case "System.WebItem":
                    intent.setClass(context, ActWebView.class);
                    Random rand = new Random();
                    // Appends sid and a fresh random int, joined by '&' when the URL already has a
                    // query and by '?' otherwise: 'p.php?id=3' becomes 'p.php?id=3&sid=S&rand=N',
                    // and N may be negative because nextInt spans the whole int range.
                    if (url.contains("?")) {
                        intent.putExtra("url", url + "&sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&rand=" + rand.nextInt());
                    } else {
                        intent.putExtra("url", url + "?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&rand=" + rand.nextInt());
                    }
                    intent.putExtra("caption", caption);
                    context.startActivity(intent);

                    break;

                case "System.Soup":
                    intent.setClass(context, ActSoup.class);
                    context.startActivity(intent);
                    break;

                case "medicine.book":
                    intent.setClass(context, ActMedicineBook.class);
                    context.startActivity(intent);
                    break;
                case "System.CircleOfMothers":     //妈妈圈
                    intent.setClass(context, ActCircleOfMothers.class);
                    context.startActivity(intent);
                    break;
                case "System.Online":               //在线下单
                    intent.setClass(context, ActOnlineOrder.class);
                    context.startActivity(intent);
                    break;
                case "System.Campaign":             //系统活动
                    intent.setClass(context, ActCampaign.class);
                    context.startActivity(intent);
                    break;
                case "pre_school":              //入园工具
                    intent.setClass(context, ActPreSchool.class);
                    context.startActivity(intent);
                    break;
                default:
                    // Any unmatched command is parsed as JumpBean JSON; a plain name that is not
                    // valid JumpBean JSON ends in the catch. className is resolved under
                    // com.lorbedex.ddb, so 'activity.ActSoup' loads
                    // com.lorbedex.ddb.activity.ActSoup, and each transmitData key and value
                    // becomes an extra; a null or empty list just means no extras.
                    try {
                        Gson gson = new Gson();
                        JumpBean jumpbean = gson.fromJson(command, new TypeToken<JumpBean>() {
                        }.getType());
                        String name = "com.lorbedex.ddb." + jumpbean.getClassName();
                        Class activityClass = Class.forName(name);
                        Intent indent = new Intent();
                        indent.setClass(context, activityClass);
                        Log.e("activity_class", jumpbean.getClassName());
                        if (jumpbean.getTransmitData() != null && jumpbean.getTransmitData().size() > 0) {
                            for (int i = 0; i < jumpbean.getTransmitData().size(); i++) {
                                indent.putExtra(jumpbean.getTransmitData().get(i).getKey(), jumpbean.getTransmitData().get(i).getValue());
                            }

                        }
                        context.startActivity(indent);

                    } catch (Exception e) {
                        // A null className resolves to 'com.lorbedex.ddb.null' and fails to load;
                        // that, bad JSON or a failed launch all end here, with nothing started and
                        // only a stack trace printed.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Returns the default display's width in pixels; it takes an Activity because the window
     * manager comes from it.
     */
    public static int getXGalleryWidth(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 跳转到统一的activity页面
     *
     * @param context
     * @param jumpbean
     */
    public static void allJump(Context context, JumpBean jumpbean) {
        // Same resolution as the default branch of startActivity but for a bean built by the
        // caller, and with no NEW_TASK flag, so context must be able to start activities on its
        // own.
        try {
            String name = "com.lorbedex.ddb." + jumpbean.getClassName();
            Class activityClass = Class.forName(name);
            Intent indent = new Intent();
            indent.setClass(context, activityClass);
            Log.e("activity_class", jumpbean.getClassName());
            if (jumpbean.getTransmitData() != null && jumpbean.getTransmitData().size() > 0) {
                for (int i = 0; i < jumpbean.getTransmitData().size(); i++) {
                    indent.putExtra(jumpbean.getTransmitData().get(i).getKey(), jumpbean.getTransmitData().get(i).getValue());
                }

            }
            context.startActivity(indent);

        } catch (Exception e) {
            // A null bean, unloadable class or failed launch is only printed; the caller is not
            // told.
            e.printStackTrace();
        }
    }


}
