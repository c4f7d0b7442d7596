/*
 * Loads the user's birth-card details from the server each time the screen resumes and rebuilds
 * one expandable card per returned item. Each card can open an edit screen, and the last card
 * carries the confirm button. Confirming shows the server's hint dialog, calls the server-supplied
 * confirm URL, and then runs CheckOrOrder. CheckOrOrder asks the server which follow-up screen
 * applies and opens it, while this activity and the active ActNewMessageCard are finished.
 * js_result and isfirst are kept across response callbacks, and isfirst limits the "not confirmed"
 * popup to the first card of the first load.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CheckInfoAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import okhttp3.Request;

/**
 * 核对内容
 */
public class ActCheckInfo extends BaseActivity {

    private LinearLayout ll_main;
    private Button bt_back;
    /**
     * Relative request path; onResume appends the stored sid value after "sid=".
     */
    private String url = "birthcardinfo/getinfoall.php" + "?sid=";

    /**
     * Holds the "result/items" array of the latest response; each element becomes one card and
     * supplies its icon, name and nested "items" list.
     */
    private JsonHelper.JsonNode js_result;
    /**
     * Cleared after the first card is built and never set back, so the unconfirmed popup appears
     * at most once per activity instance, even across later resumes.
     */
    private boolean isfirst =true;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_check_info);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        bt_back = (Button) findViewById(R.id.bt_back);
        bt_back.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.bt_back:
                finish();
                    break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Issued on every resume, so returning from an edit screen reloads the cards with the
        // edited data.
        HttpHelper.Get(url + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, final JsonHelper.JsonNode result) {
                // Cards are rebuilt only when DefaultRestHandler returns false; otherwise the
                // views from the previous load stay on screen.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        // Confirmation state for the whole response: 0 means unconfirmed and 1
                        // means confirmed, following the comments further down; a missing value
                        // reads as 0.
                        int status=(int) result.toInt("result/status/done",0);
                        // Clears the old cards so repeated resumes do not stack duplicate cards.
                        ll_main.removeAllViews();
                        js_result= result.byPath("result/items", false);
                        for (int i=0;i<js_result.getCount();i++){
                            final View check_item_view = LayoutInflater.from(ActCheckInfo.this).inflate(R.layout.check_info_item, null);
                            final ImageView iv_man = (ImageView) check_item_view.findViewById(R.id.iv_man);
                            TextView tv_title = (TextView) check_item_view.findViewById(R.id.tv_title);
                            Button bt_modify = (Button) check_item_view.findViewById(R.id.bt_modify);
                            final ListView lv_all = (ListView) check_item_view.findViewById(R.id.lv_all);
                            Button bt_sure= (Button) check_item_view.findViewById(R.id.bt_sure);
                            bt_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog text is the server hint from the outer response;
                                    // only a callback with which == 1 sends the confirmation.
                                    DlgAndProHelper.MessageBox("提示：", result.toString("result/status/hint", ""),
                                            6, new DlgAndProHelper.OnDialogClick() {
                                                @Override
                                                public void onClick(int which, Object obj) {
                                                    if (which == 1) {
                                                        // The confirm URL is taken from the first response's
                                                        // "result/confirm", with the literal placeholder
                                                        // <sid> replaced by the stored sid.
                                                        HttpHelper.Get(result.toString("result/confirm","").replace("<sid>", SharedPreferenceHelper.getString(ActCheckInfo.this, "sid", "")), new HttpHelper.RestResult() {
                                                            @Override
                                                            public void doReady(Request request, JsonHelper.JsonNode result2) {
                                                                if (!HttpHelper.DefaultRestHandler(result2)) {
                                                                CustomToast.makeText(ActCheckInfo.this, "信息已确认", 3500).show(
                                                                        Gravity.BOTTOM, 0,
                                                                        AndroidHelper.getHeight(ActCheckInfo.this) / 5);
                                                                // CheckOrOrder only starts an asynchronous request;
                                                                // its follow-up screen opens when that reply
                                                                // arrives, after the finishes below have already
                                                                // run.
                                                                CheckOrOrder();
                                                                ((ActNewMessageCard) SoftApplication.getActiveActivity(ActNewMessageCard.class)).finish();
                                                                ActCheckInfo.this.finish();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }, null);
                                }
                            });
                            RelativeLayout re_open= (RelativeLayout) check_item_view.findViewById(R.id.re_open);
                            // Tapping a card's header toggles its detail list between VISIBLE and
                            // GONE without affecting the other cards.
                            re_open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (lv_all.getVisibility()==View.VISIBLE){
                                        lv_all.setVisibility(View.GONE);
                                    }else {
                                        lv_all.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            // Only the last card keeps the confirm button; with 3 items it is
                            // shown when i is 2 and hidden for i 0 and 1.
                            if (i+1==js_result.getCount()){
                                bt_sure.setVisibility(View.VISIBLE);
                            }else {
                                bt_sure.setVisibility(View.GONE);
                            }
                            /*每一项的头像*/
                            Glide.with(ActCheckInfo.this).load(js_result.get(i).toString("icon","")).into(iv_man);
                            /*每一项的title*/
                            tv_title.setText(js_result.get(i).getName());
                            /*点击修改跳转不同的activity*/
                            switch (i){
                                case 0:
                                    bt_modify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ActCheckInfo.this,ActMessagePlusMother.class).putExtra("from","gride"));
                                        }
                                    });
                                    break;
                                case 1:
                                    bt_modify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ActCheckInfo.this,ActMessagePlusFather.class).putExtra("from","gride"));
                                        }
                                    });
                                    break;
                                case 2:
                                    bt_modify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ActCheckInfo.this,BabyMessageActivity.class));
                                        }
                                    });
                                    break;
                                default:
                                    bt_modify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ActCheckInfo.this,BabyMessageActivity.class));
                                        }
                                    });
                                    break;
                            }
                            /*如果是未确认，则显示弹窗*/
                            if (status==0&&isfirst) {
                                DlgAndProHelper.MessageBox("提示：", result.toString("result/status/hint",""),
                                        1, null,
                                        null);
                            }else if(status==1){ /*如果已确认*/
                                bt_modify.setVisibility(View.GONE);
                                bt_sure.setVisibility(View.GONE);
                            }
                            isfirst=false;
                            // Each card's list shows that item's own nested "items" node through
                            // CheckInfoAdapter.
                            lv_all.setAdapter(new CheckInfoAdapter(js_result.get(i).byPath("items",false),ActCheckInfo.this));
                            ll_main.addView(check_item_view);
                        }

                    } catch (Exception ex) {
                        // A failure while building cards is only printed; cards already added
                        // before the failing item stay visible.
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests agent/getclassify.php for the stored sid and reads "result/status" (0 when
     * missing). A status of 1 opens ActDealBirthCard and 0 opens ActAppointmentCertificate. A
     * status of 2 opens DateActAppointmentCertificate with extra status="2", and any other value
     * opens nothing.
     */
    private void CheckOrOrder(){
        String url="agent/getclassify.php?sid=";
        HttpHelper.Get(HttpHelper.ddbUrl + url + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode result1 = result.byPath("result", false);
                        int status= (int) result1.toInt("status",0);
                        if (status==1){
                            startActivity(new Intent(ActCheckInfo.this,ActDealBirthCard.class));
                        }else if (status==0){
                            startActivity(new Intent(ActCheckInfo.this,ActAppointmentCertificate.class));
                        }else if (status==2){
                            startActivity(new Intent(ActCheckInfo.this,DateActAppointmentCertificate.class).putExtra("status","2"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

}
