/*
 * Shows the question-and-reply history for one aid and lets the user post a new question. onResume
 * reads the intent extras (root, aid, order_id, etData) into fields and loads the history with
 * getAskDetail. A tap on the ask button runs isPayStatus, which asks the server whether asking is
 * allowed. If it is, sendAsk posts the trimmed text and then calls getAskDetail again to refresh
 * the list. If it is not, the user is sent to ActPreBuy with the draft text and this screen
 * closes.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.OnLineMyAskAdapter;
import com.lorbedex.ddb.bean.AskDetailBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActPreAsk extends BaseActivity {
    private EditText etAsk;
    private Button btnAsk;
    private LinearLayout llAsk;
    /**
     * Comes from the "aid" intent extra, re-read on every onResume, and is sent as the aid
     * parameter of all three requests.
     */
    private String aId;
    private String root;
    /**
     * Set to "0" in onResume when the "order_id" extra is missing or empty, so the URLs always
     * carry an order_id value.
     */
    private String orderId;
    private String isPay;
    private String etData;// 保存编辑框的数据
    private ListView lv;
    /**
     * getAskDetail swaps in a new list before each request, and that new instance is the one
     * handed to the adapter.
     */
    List<AskDetailBean> mAskDetailBeenList = new ArrayList<AskDetailBean>();
    private OnLineMyAskAdapter mOnLineMyAskAdapter;
    private LinearLayout ll_sorryAsk;
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_online_ask_list);
    }

    @Override
    public void initView() {
        lv = (ListView) findViewById(R.id.lv);
        etAsk = (EditText) findViewById(R.id.etAsk);
        btnAsk = (Button) findViewById(R.id.btnAsk);
        llAsk = (LinearLayout) findViewById(R.id.llAsk);
        ll_sorryAsk = (LinearLayout) findViewById(R.id.ll_sorryAsk);


        titleLeftBtn= (Button)findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("我的咨询");

        // The activity itself is the click listener for the ask button. The back button above has
        // its own inline listener that just finishes.
        btnAsk.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnAsk:
                // root comes from the intent in onResume. All three accepted values lead to the
                // same payment check, and with any other value a tap sends nothing.
                if (root.equals("ActPreBuy")) {
                    isPayStatus(aId,orderId);
                }
                if (root.equals("ActPreDoctorMain")) {
                    isPayStatus(aId, orderId);
                }
                if (root.equals("ActPreMyAsk")) {
                    isPayStatus(aId, orderId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Fetches the question detail for aid and rebuilds the list. The list is shown when the
     * "result" node has entries, and the sorry panel is shown when it has none. The progress
     * dialog is dismissed at the end even when DefaultRestHandler returns true and the parsing is
     * skipped.
     */
    private void getAskDetail(String aid) {
        DlgAndProHelper.showProgressDialog(this);
        mAskDetailBeenList = new ArrayList<AskDetailBean>();
        String urlGetAskDetail = HttpHelper.ddbUrl
                + "school/questiondetail.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&aid="
                + aid;
        HttpHelper.Get(urlGetAskDetail, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            try {
                                JsonHelper.JsonNode option = result.byPath("result", true);
                                // For example, a result array of 3 nodes gives 3 AskDetailBean
                                // objects in server order. Any field missing from a node is stored
                                // as "".
                                if (option.getCount()>0){
                                    mAskDetailBeenList.clear();
                                    lv.setVisibility(View.VISIBLE);
                                    ll_sorryAsk.setVisibility(View.GONE);
                                    for (int i = 0; i < option.getCount(); i++) {
                                        JsonHelper.JsonNode user = option.get(i);
                                        AskDetailBean mAskDetailBean = new AskDetailBean();
                                        mAskDetailBean.setQuestion_id(user.toString("question_id",""));
                                        mAskDetailBean.setQuestion(user.toString("question",""));
                                        mAskDetailBean.setAttachtime(user.toString("attachtime",""));
                                        mAskDetailBean.setReply(user.toString("reply",""));
                                        mAskDetailBean.setReplytime(user.toString("replytime",""));
                                        mAskDetailBean.setLecturer(user.toString("lecturer",""));
                                        mAskDetailBean.setLecturer_pic(user.toString("lecturer_pic",""));
                                        mAskDetailBean.setIntroduce(user.toString("introduce",""));
                                        mAskDetailBean.setFacility(user.toString("facility",""));
                                        mAskDetailBean.setDepartment(user.toString("department",""));
                                        mAskDetailBean.setProfession(user.toString("profession",""));
                                        mAskDetailBean.setPosition(user.toString("position",""));
                                        mAskDetailBeenList.add(mAskDetailBean);
                                    }
                                    // A new adapter is built on every load instead of updating the
                                    // old one, so each refresh replaces the list contents.
                                    mOnLineMyAskAdapter = new OnLineMyAskAdapter(ActPreAsk.this, mAskDetailBeenList);
                                    lv.setAdapter(mOnLineMyAskAdapter);

                                }else{
                                    ll_sorryAsk.setVisibility(View.VISIBLE);
                                    lv.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }

    /**
     * Posts the question through a GET request. On success it clears the input, hides the keyboard
     * and reloads the history, so the new question shows up in the list.
     */
    private void sendAsk(String orderId,String aid,String content) {
        DlgAndProHelper.showProgressDialog(this);
        // 提问内容需编码，避免 & # 等字符破坏请求参数
        String encodedContent;
        try {
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so in practice this fallback to
            // the raw text is not reached.
            encodedContent = content;
        }
        // Only content is URL-encoded. The sid from shared preferences (empty if never stored),
        // orderId and aid are put in as they are.
        String urlAttachQuestion = HttpHelper.ddbUrl
                + "school/save_question.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "")
                + "&order_id=" + orderId + "&aid=" + aid + "&content=" + encodedContent;

        HttpHelper.Get(urlAttachQuestion, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            try {
                                // Only a code of "0" counts as success. Any other code shows the
                                // server's message text in a hint dialog, and the input is kept so
                                // the user can retry.
                                if (result.toString("code", "").equals("0")){
                                    DlgAndProHelper.showHintDialog(ActPreAsk.this, "温馨提示", "提问成功!", "确定");
                                    closeKeybord(etAsk, ActPreAsk.this);
                                    etAsk.setText("");
                                    getAskDetail(aid);
                                }else {
                                    DlgAndProHelper.showHintDialog(ActPreAsk.this, "温馨提示", result.toString("message", ""), "确定");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }

    /**
     * Queries question_times with type=1 for this aid and order. A status of "1" goes on to
     * sendAsk, and any other value, including a missing one (""), leads to the payment dialog. The
     * parameters are final because the anonymous callbacks capture them.
     */
    private void isPayStatus(final String aid, final String orderId) {
        DlgAndProHelper.showProgressDialog(this);
        String urlGetData = HttpHelper.ddbUrl
                + "school/question_times.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&aid="
                + aid + "&order_id=" + orderId+"&type=1";
        HttpHelper.Get(urlGetData, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            try {
                                JsonHelper.JsonNode option = result.byPath("result", true);
                                String status = option.toString("status", "");
                                if(status.equals("1")){
                                    // The text is read when the response arrives, not when the
                                    // button was tapped, and it is trimmed before sending.
                                    sendAsk(orderId, aid, etAsk.getText().toString().trim());
                                }else{
                                    DlgAndProHelper.showOneBtnDialog(ActPreAsk.this, "温馨提示","请先支付，再继续咨询！","确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(ActPreAsk.this, ActPreBuy.class);
                                            intent.putExtra("aid",aid);
                                            // The root is always "ActPreDoctorMain" here, whatever
                                            // root this screen was opened with.
                                            intent.putExtra("root", "ActPreDoctorMain");
                                            // The untrimmed draft is passed as etData, the same
                                            // extra that onResume of this class puts back into the
                                            // input box.
                                            intent.putExtra("etData", etAsk.getText().toString());
                                            startActivity(intent);
                                            // This screen is closed, so going back from the
                                            // purchase screen does not return to it.
                                            finish();
                                        }
                                    });

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are read again on every resume. So each time the screen returns to the
        // foreground the history reloads and the input box is reset.
        root = getIntent().getStringExtra("root");
        aId = getIntent().getStringExtra("aid");
        orderId = getIntent().getStringExtra("order_id");
        isPay = getIntent().getStringExtra("isPay");
        etData = getIntent().getStringExtra("etData");
        // Miscs.isNullOrEmpty covers both a missing extra (null) and an empty one.
        if (Miscs.isNullOrEmpty(orderId)){
            orderId = "0";
        }

        // Without an aid no history request is made, and the list and sorry panel stay as the
        // layout defines them.
        if (!Miscs.isNullOrEmpty(aId)) {
            getAskDetail(aId);
        }
        // This replaces whatever the user had typed before the pause with etData, or with an empty
        // string when no etData was passed.
        if (!Miscs.isNullOrEmpty(etData)) {
            etAsk.setText(etData);
        } else {
            etAsk.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 关闭键盘事件
    public static void closeKeybord(EditText mEditText, Context mContext) {
        // The EditText's window token is used, so the view must be attached to a window. A flags
        // value of 0 hides the keyboard with no extra conditions.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
