/*
 * Shows a grid of image tiles that lead to other screens: mother and father web pages, baby info,
 * a notice page, an org screen, a naming screen, and a "went" tile. dealLogicBeforeInitView binds
 * every tile to this activity's click handling, and dealLogicAfterInitView fetches the mother and
 * father page URLs. Each onResume calls jurisdiction, which sets ishave and relabels the "went"
 * tile. The "deal" tile chains two requests: initData stores done, then CheckOrOrder combines it
 * with the server's status flags to choose the next screen.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.ButtonUtils;

import java.util.Random;

import okhttp3.Request;

public class ActNewMessageGride extends BaseActivity {
    /**
     * Each tile is a clickable ImageView, and onClickEvent tells them apart by view id.
     */
    private ImageView mohter, father, baby, message_notice, message_org, message_went, iv_message_deal, iv_left_back
            , iv_left, iv_qiming;

    private PopupWindow popupWindow;
    /**
     * initData appends the session id to url. The three *Html strings are filled from the server
     * by dealLogicAfterInitView and stay null until that reply arrives.
     */
    private String url = "birthcardinfo/getinfoall.php?sid=", fatherHtml, motherHtml, chairdHtml;

    private TextView runFuwuTv;
    /**
     * done is copied from "result/status/done" by initData and read by CheckOrOrder. ishave is 1
     * only after jurisdiction sees status 1, and it decides where the "went" tile leads.
     */
    private int done = 0,ishave=0;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_new_message_gride);
        ScyUtil.transportStatus(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicBeforeInitView() {

        // Views are bound here instead of in initView, which is left empty. Every tile, including
        // the back and menu icons, registers this activity as its click listener.
        mohter = (ImageView) findViewById(R.id.iv_message_mohter);
        father = (ImageView) findViewById(R.id.iv_message_father);
        baby = (ImageView) findViewById(R.id.iv_message_baby);
        message_notice = (ImageView) findViewById(R.id.iv_message_notice);
        message_org = (ImageView) findViewById(R.id.iv_message_org);
        message_went = (ImageView) findViewById(R.id.iv_message_went);
        iv_message_deal = (ImageView) findViewById(R.id.iv_message_deal);
        iv_left_back = (ImageView) findViewById(R.id.iv_left_back);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_qiming = (ImageView) findViewById(R.id.iv_message_qiming);
        runFuwuTv = (TextView) findViewById(R.id.run_fuwu_tv);
        mohter.setOnClickListener(this);
        father.setOnClickListener(this);
        baby.setOnClickListener(this);
        message_notice.setOnClickListener(this);
        message_org.setOnClickListener(this);
        message_went.setOnClickListener(this);
        iv_message_deal.setOnClickListener(this);
        iv_left_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_qiming.setOnClickListener(this);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Asks the server for the page URLs. Only a reply that DefaultRestHandler does not consume
        // and that has code "0" stores them; missing keys become "".
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/getallurlinfo.php?sid="
                + SharedPreferenceHelper.getString(ActNewMessageGride.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result) && result.toString("code", "").equals("0")) {
                    try {
                        motherHtml = result.toString("result/motherurl", "");
                        fatherHtml = result.toString("result/fatherurl", "");
                        chairdHtml = result.toString("result/babyurl", "");
                        mohter.setOnClickListener(ActNewMessageGride.this);
                        father.setOnClickListener(ActNewMessageGride.this);
                        baby.setOnClickListener(ActNewMessageGride.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // Each branch starts another screen or request. The web-page branches add the sid from
        // shared preferences, with "" as the default.
        switch (v.getId()) {
            case R.id.iv_message_qiming:
                Intent intent = new Intent();
                intent.setClass(this, NamingHomepageNewActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_message_deal:
                // The fast double-click guard keeps repeated taps from starting several initData
                // and CheckOrOrder chains at once.
                if (!ButtonUtils.isFastDoubleClick()) {
                    initData();
                }

                break;
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_left:
                initPopupWindow();
                break;
            case R.id.iv_message_mohter:
                // The mother and father pages open the server-supplied URL with
                // "?sid=...&flag=true" appended.
                startActivity(new Intent(this, RegisterWebActivity.class).putExtra("url", motherHtml + "?sid=" + SharedPreferenceHelper.getString(this, "sid", "")+"&flag=true"));
                break;
            case R.id.iv_message_father:
                startActivity(new Intent(this, RegisterWebActivity.class).putExtra("url", fatherHtml + "?sid=" + SharedPreferenceHelper.getString(this, "sid", "")+"&flag=true"));
                break;
            case R.id.iv_message_baby:
                startActivity(new Intent(this, BabyMessageActivity.class).putExtra("from", "gride"));
                break;
            case R.id.iv_message_notice:
                Intent webintent = new Intent();
                // A new random "rand" value on each tap makes every open of the notice page
                // request a different URL.
                Random random = new Random();
                webintent.setClass(this, ActWebView.class);
                webintent.putExtra("url", HttpHelper.ddbUrl + "cardmaterial/howto.php?sid="
                        + SharedPreferenceHelper.getString(this, "sid", "") + "&rand=" + random.nextInt());
                webintent.putExtra("caption", "办理须知");
                startActivity(webintent);
                break;
            case R.id.iv_message_org:
                startActivity(new Intent(this, ActMessagePlusOne.class).putExtra("from", "gride").putExtra("in", "1"));
                break;
            case R.id.iv_message_went:
                // ishave starts at 0, so until jurisdiction reports status 1 this tile opens
                // MyLxkfActivity with type "3" instead of ActQuickRun.
                if (ishave==0){
                    Intent intent1 = new Intent();
                    intent1.setClass(this, MyLxkfActivity.class);
                    intent1.putExtra("type", "3");
                    startActivity(intent1);
                }else {
                    startActivity(new Intent(this, ActQuickRun.class));
                }

                break;
        }
    }

    /**
     * 跳转之前进行授权
     */
    private void jurisdiction() {
        // Checks the permission with flag=16 and switches the "went" tile. Both branches set the
        // same image and differ only in the label text and in ishave.
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "facility/checklimit.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "")
                + "&flag=16", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        // A missing status reads as 0 and is handled as the not-authorised case.
                        int status = (int) result.byPath("result", false).toInt("status",0);
                        int isconfirm = (int) result.byPath("result", false).toInt("isconfirm", 0);
                        if (status == 1) {//授权  跑腿
                            ishave = 1;
                            message_went.setImageResource(R.mipmap.message_went);
                            runFuwuTv.setText("跑腿服务");

                        } else {//未授权  客服
                            ishave = 0;
                            message_went.setImageResource(R.mipmap.message_went);
                            runFuwuTv.setText("联系客服");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        // Inflates R.layout.pop as a focusable panel that fills the height, sets a white
        // background and shows it at the right edge 200 pixels down. The window behind is dimmed
        // to half opacity, and the dismiss listener undoes that.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop, null,
                false);
        popupWindow = new PopupWindow(popupWindow_view,
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        View v = getLayoutInflater()
                .inflate(R.layout.activity_act_new_message_gride, null);
        popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 200);
        backgroundAlpha((float) 0.5);

        popupWindow.setOnDismissListener(new popupDismissListener());
    }

    /**
     * Changes the whole activity window's alpha: 0.5 while the popup is open and 1 again when it
     * is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        android.view.WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * PopupWindow关闭监听
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Brings back full opacity once the popup closes, whatever closed it.
            backgroundAlpha((float) 1);
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // done must be stored before CheckOrOrder runs, because that method reads it. If the
        // reply's code is not "0", the chain stops and no screen opens.
        HttpHelper.Get(url + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        if (result.toString("code", "").equals("0")) {
                            done = (int) result.toInt("result/status/done", 0);
                            CheckOrOrder();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * 判断跳转到那个界面
     */

    private void CheckOrOrder() {
        // Chooses a screen from status and done. If done is not 1, every handled status opens
        // ActNewMessageCard. With done 1: status 1 picks by isconfirm, status 0 always opens
        // ActAppointmentCertificate, and status 2 picks by isappointment and then isSpecial. For
        // example, status 2, done 1, isappointment 0 and isSpecial 1 open ActDealBirthCardSpecial.
        // Any other status value opens nothing.
        DlgAndProHelper.showProgressDialog("加载中...", this);
        HttpHelper.Get(HttpHelper.ddbUrl + "agent/getclassify.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        int status = (int) result.byPath("result", false).toInt("status", 0);//是否授权    0 没有授权  1授权
                        int isconfirm = (int) result.byPath("result", false).toInt("isconfirm", 0);
                        int isappointment = (int) result.byPath("result", false).toInt("isappointment", 0);
                        // isSpecial defaults to -1, so if it is absent it matches neither 0 nor 1,
                        // and in the status 2 / done 1 / not-appointed case nothing is opened.
                        int isSpecial = (int) result.byPath("result", false).toInt("isSpecial", -1);
                        if (status == 1) {          // 授权
                            if (done == 1) {//已签到
                                if (isconfirm == 1) {//集中开证
                                    startActivity(new Intent(ActNewMessageGride.this, ActAppointmentCertificate.class));//确定具体时间
                                } else {
                                    startActivity(new Intent(ActNewMessageGride.this, ActDealBirthCard.class));//设置统一时间
                                }
                            } else {
                                startActivity(new Intent(ActNewMessageGride.this, ActNewMessageCard.class));//信息录入
                            }
                        } else if (status == 0) {   //没授权
                            if (done == 1) {
                                startActivity(new Intent(ActNewMessageGride.this, ActAppointmentCertificate.class));//确定具体时间
                            } else {
                                startActivity(new Intent(ActNewMessageGride.this, ActNewMessageCard.class));//信息录入
                            }
                        } else if (status == 2) {   //个性化开证
                            if (done == 1) {
                                if (isappointment == 1) {
                                    startActivity(new Intent(ActNewMessageGride.this, ActAppointmentCertificate.class).putExtra("status", "2"));//点击预约了
                                } else {
                                    if (isSpecial == 0) {
                                        startActivity(new Intent(ActNewMessageGride.this, DateActAppointmentCertificate.class));//点击预约
                                    } else if (isSpecial == 1) {
                                        startActivity(new Intent(ActNewMessageGride.this, ActDealBirthCardSpecial.class));//特殊
                                    }

                                }
                            } else {
                                startActivity(new Intent(ActNewMessageGride.this, ActNewMessageCard.class));//信息录入
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the permission check every time the screen comes back to the front, so the "went"
        // label and ishave follow the latest server answer.
        jurisdiction();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
