/*
 * Loads a notice from agent/getentrustbyhis.php, shows it, and on confirm calls
 * agent/setentrustbyhis.php. dealLogicAfterInitView wires the back and confirm buttons and starts
 * the load. getData fills both the plain text view and the web view from the same etip field.
 * saveDate shows the etip from its response in a blocking dialog whose button closes the activity.
 * Both requests send the sid kept in shared preferences, or an empty sid when none is stored.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.DealBirthCardSpecialBean;
import com.lorbedex.ddb.bean.DealBirthCardSpecialResBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.NoScrollWebView;

import okhttp3.Request;

/**
 * title：办理出生医学证明特殊流程
 */

public class ActDealBirthCardSpecial extends BaseActivity{

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView text;
    private TextView ok;
    /**
     * Shows the same etip text as the text view, but rendered as HTML through getHtmlData.
     */
    private NoScrollWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_deal_birth_card_special);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout)this.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=(ImageView)this.findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)this.findViewById(R.id.title_center_tv);
        // Passes the title bar layout to ScyUtil.transportStatusAn; the layout is held only as a
        // local and not kept in a field.
        ScyUtil.transportStatusAn(ActDealBirthCardSpecial.this,relativeLayout_Bar);
        text=(TextView)this.findViewById(R.id.text);
        ok=(TextView)this.findViewById(R.id.ok);
        webview=(NoScrollWebView)this.findViewById(R.id.webview);
    }

    /**
     * Uses titleCenterTv, titleLeftBtn and ok, so initView must have run first. getData starts
     * here, once the views it fills exist.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约办理");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDate();
            }
        });
    }

    /**
     * Sends the confirm request. The progress dialog is dismissed on every response. The result
     * dialog appears only when DefaultRestHandler returns false and the result parses.
     */
    private void saveDate() {

        final ScyDialog dialog = new ScyDialog(this, "预约中...");
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl+"agent/setentrustbyhis.php?sid="+SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request r, JsonHelper.JsonNode data) {
                dialog.dismiss();
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        data.byPath("result", false);
                        DealBirthCardSpecialResBean bean=new Gson().fromJson(
                                data.toString("result", ""),
                                new TypeToken<DealBirthCardSpecialResBean>() {}.getType());
                        View view = View.inflate(ActDealBirthCardSpecial.this, R.layout.dialog_gms_yy,
                                null);
                        final Dialog dialog1 = new Dialog(ActDealBirthCardSpecial.this, R.style.MeDialog);
                        // This local ok is the dialog's button and hides the ok field inside this
                        // block.
                        TextView ok = (TextView) view.findViewById(R.id.ok);
                        TextView tip = (TextView) view.findViewById(R.id.tip);
                        tip.setText(bean.getEtip());
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                finish();
                            }
                        });
                        // Back and outside taps cannot close the dialog, so its button is the only
                        // way out, and that button also finishes the activity.
                        dialog1.setCancelable(false);
                        dialog1.setContentView(view);
                        dialog1.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * DefaultRestHandler looks at the response first, and only a false return leads to parsing the
     * result member into a DealBirthCardSpecialBean.
     */
    private void getData() {
        final ScyDialog dialog = new ScyDialog(this, "加载中...");
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl+"agent/getentrustbyhis.php?sid="+SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request r, JsonHelper.JsonNode data) {
                dialog.dismiss();
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        data.byPath("result", false);
                        DealBirthCardSpecialBean bean=new Gson().fromJson(
                                data.toString("result",""),
                                new TypeToken<DealBirthCardSpecialBean>() {}.getType());
                        // strFormate on a null etip throws, and the catch below absorbs it,
                        // leaving both views as the layout set them.
                        text.setText(strFormate(bean.getEtip()));
                        String htmlData = getHtmlData(bean.getEtip());
                        // The page is handed over as a string declared as UTF-8, so non-ASCII text
                        // in etip keeps its characters.
                        webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Wraps a body fragment, inserted as-is without escaping, in a full page. The viewport meta
     * fits the page to the device width, and the img rule shrinks images to at most the page width
     * while keeping their proportions.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta charset=\"utf-8\" name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto; }</style>" +
                "</head><body style='margin:0;padding:0'>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * 格式化字符串
     */
    private String strFormate(String str) {
        // Turns the two-character sequence backslash-n into a real line break, then drops
        // backslash-r sequences and real tab characters. For example, the characters a, backslash,
        // n, b become a, a newline, b.
        str=str.replace("\\n","\n");
        str = str.replace("\\r", "");
        str = str.replace("\t", "");
        return str;
    }

    @Override
    public void onClickEvent(View v) {

    }
}
