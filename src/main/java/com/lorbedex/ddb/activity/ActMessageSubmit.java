/*
 * Collects and saves a second step of a user's health record: getInfo loads any saved values to
 * prefill the form, the user picks a residence (ChangeAddressActivity) and a hospital
 * (ActChooseHospital) and answers two yes/no questions, checkNull validates, and submit posts a
 * Gson-serialized DanganInfo2. The fields pcaCodeStr and hospitalId are shared state, filled by
 * the prefill or the pickers and read by both validation and submission. Each radio group shows
 * its reason field on No and hides it on Yes. After a successful save the task is cleared and
 * MainNewActivity starts.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.DanganInfo2;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.MyParams;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 档案资料提交
 */
public class ActMessageSubmit extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private EditText et_1_history;
    private TextView et_2_address;
    private EditText et_3_add_detail;
    private TextView et_4_plan_hospital;
    private Button bt_submit;
    private RadioGroup rg_1_all;
    private RadioGroup rg_2_all;
    private LinearLayout messageSubmitBecause1Ll;
    private EditText messageSubmitBecause1;
    private LinearLayout messageSubmitBecause2Ll;
    private EditText messageSubmitBecause2;
    /**
     * Region code of the chosen residence. It stays null until the address picker returns or the
     * saved record supplies result/code, and checkNull blocks submission while it is null.
     */
    private String pcaCodeStr;
    /**
     * Display name of the residence; submit sends only the code, never this name.
     */
    private String pcaNameStr;
    /**
     * hospitalId is what submit sends as facility, and hospitalName only feeds the label; both are
     * set by the hospital picker callback, a request-200 result, or the prefill.
     */
    private String hospitalName,hospitalId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_submit);
    }

    @Override
    public void dealLogicBeforeInitView() {

        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        // Back only closes the screen; nothing typed so far is saved.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("孕产妇健康档案");
    }

    @Override
    public void initView() {
        // Every listener and getInfo use these views, so they must be looked up before
        // dealLogicAfterInitView runs.
        et_1_history = (EditText) findViewById(R.id.et_1_history);
        et_2_address = (TextView) findViewById(R.id.et_2_address);
        et_3_add_detail = (EditText) findViewById(R.id.et_3_add_detail);
        et_4_plan_hospital = (TextView) findViewById(R.id.et_4_plan_hospital);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        rg_1_all = (RadioGroup) findViewById(R.id.rg_1_all);
        rg_2_all = (RadioGroup) findViewById(R.id.rg_2_all);
        messageSubmitBecause1Ll = (LinearLayout) findViewById(R.id.message_submit_because1_ll);
        messageSubmitBecause1 = (EditText) findViewById(R.id.message_submit_because1);
        messageSubmitBecause2Ll = (LinearLayout) findViewById(R.id.message_submit_because2_ll);
        messageSubmitBecause2 = (EditText) findViewById(R.id.message_submit_because2);
    }

    @Override
    public void dealLogicAfterInitView() {

        // Choosing No reveals the first reason field and Yes hides it; hidden text is kept and
        // still sent by submit.
        rg_1_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1_yes:
                        messageSubmitBecause1Ll.setVisibility(View.GONE);
                        break;
                    case R.id.rb_1_no:
                        messageSubmitBecause1Ll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Same toggle for the second question, controlling the second reason field.
        rg_2_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_2_yes:
                        messageSubmitBecause2Ll.setVisibility(View.GONE);
                        break;
                    case R.id.rb_2_no:
                        messageSubmitBecause2Ll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        et_2_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the address picker with type "1" under request code 100; onActivityResult
                // reads its name and code extras.
                Intent intent = new Intent();
                intent.setClass(ActMessageSubmit.this, ChangeAddressActivity.class);
                intent.putExtra("type", "1");
                ActMessageSubmit.this.startActivityForResult(intent, 100);
            }
        });

        et_4_plan_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This picker reports through a callback instead of an activity result: the chosen
                // item's id becomes the submitted facility and its name the label, while checked
                // and etag are not read.
                ActChooseHospital.SelectFacility("", new ActChooseHospital.CallbackHospital() {
                    @Override
                    public void doSelected(ActChooseHospital.FacilityItem item, boolean checked, Object etag) {
                        // item是选择好的结果，checked是否选定，etag是原始页面上传递的数据
                        hospitalId = item.id;
                        hospitalName = item.name;

                        et_4_plan_hospital.setText(hospitalName);
                    }
                }, null);
            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first and calls submit only when every check passes.
                checkNull();
            }
        });

        //查询档案完善状态
        getInfo();

    }

    /**
     * 查询档案完善状态
     */
    private void getInfo() {
        // Fetches the saved record for the session id stored under "sid" (empty string when
        // absent) and copies each present field into the form and the shared fields.
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/maternalhealthtwo.php?sid=" + SharedPreferenceHelper
                .getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                try {
                    // Prefill happens only when code is "0" and medicalhistory's text is not
                    // "null"; without a history, no other field is filled either, even if present.
                    // Each field below is likewise skipped when its text is "null".
                    if (data.toString("code", "").equals("0") && (!data.byPath("result/medicalhistory", true).toString().equals("null"))) {
                        if (!data.byPath("result/medicalhistory", true).toString().equals("null")) {
                            et_1_history.setText(data.byPath("result/medicalhistory", true).toString());
                        }
                        if (!data.byPath("result/homecode", true).toString().equals("null")) {
                            // The label shows result/homecode, which is also kept as pcaNameStr,
                            // while the code that submit sends comes from result/code.
                            et_2_address.setText(data.byPath("result/homecode", true).toString());
                        }
                        if (!data.byPath("result/homeaddr", true).toString().equals("null")) {
                            et_3_add_detail.setText(data.byPath("result/homeaddr", true).toString());
                        }
                        if (!data.byPath("result/facility", true).toString().equals("null")) {
                            et_4_plan_hospital.setText(data.byPath("result/facility", true).toString());
                        }
                        if (!data.byPath("result/isstudy", true).toString().equals("null")) {
                            // Only the exact text "true" selects Yes; any other non-null value
                            // selects No and shows the reason field, matching the listener.
                            if (data.byPath("result/isstudy", true).toString().equals("true")) {
                                rg_1_all.check(R.id.rb_1_yes);
                                messageSubmitBecause1Ll.setVisibility(View.GONE);
                            } else {
                                rg_1_all.check(R.id.rb_1_no);
                                messageSubmitBecause1Ll.setVisibility(View.VISIBLE);
                            }
                        }
                        if (!data.byPath("result/isbuildcarehand", true).toString().equals("null")) {
                            if (data.byPath("result/isbuildcarehand", true).toString().equals("true")) {
                                rg_2_all.check(R.id.rb_2_yes);
                                messageSubmitBecause2Ll.setVisibility(View.GONE);
                            } else {
                                rg_2_all.check(R.id.rb_2_no);
                                messageSubmitBecause2Ll.setVisibility(View.VISIBLE);
                            }
                        }
                        if (!data.byPath("result/nostudyreason", true).toString().equals("null")) {
                            messageSubmitBecause1.setText(data.byPath("result/nostudyreason", true).toString());

                        }

                        if (!data.byPath("result/nobulidreason", true).toString().equals("null")) {
                            messageSubmitBecause2.setText(data.byPath("result/nobulidreason", true).toString());
                        }
                        // Filling pcaCodeStr and hospitalId here lets a user with a saved record
                        // submit without reopening either picker.
                        if (!data.byPath("result/code", true).toString().equals("null")) {
                            pcaCodeStr = data.byPath("result/code", true).toString();
                        }
                        if (!data.byPath("result/homecode", true).toString().equals("null")) {
                            pcaNameStr = data.byPath("result/homecode", true).toString();
                        }
                        if (!data.byPath("result/facility", true).toString().equals("null")) {
                            hospitalName = data.byPath("result/facility", true).toString();
                        }
                        if (!data.byPath("result/facilitycode", true).toString().equals("null")) {
                            hospitalId = data.byPath("result/facilitycode", true).toString();
                        }
                    }
                } catch (Exception e) {
                    // Any error while reading the response is printed, and fields filled before it
                    // stay filled.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查是否为空提示
     */
    private void checkNull() {
        // Checks run in screen order and stop at the first failure with a toast, so one tap shows
        // one message. Example: with no residence and an empty detail address, only the residence
        // message appears.
        if (pcaCodeStr == null) {
            Toast.makeText(ActMessageSubmit.this, "请选择居住地", Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is measured after DelAllTrim, so input made only of spaces counts as empty.
        if (PublicUtil.DelAllTrim(et_3_add_detail.getText().toString()).length() == 0) {
            Toast.makeText(ActMessageSubmit.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // A second check passes the raw text and 200 to PublicUtil.isCorrectContent; a false
        // result asks for the address again.
        if (!PublicUtil.isCorrectContent(et_3_add_detail.getText().toString(), 200)) {
            Toast.makeText(ActMessageSubmit.this, "请重新填写详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        if (hospitalId == null) {
            Toast.makeText(ActMessageSubmit.this, "请选择计划分娩医院", Toast.LENGTH_SHORT).show();
            return;
        }

        // -1 is RadioGroup's value for no selection.
        if (rg_1_all.getCheckedRadioButtonId() == -1) {
            Toast.makeText(ActMessageSubmit.this, "请选择是否参加孕妇学校", Toast.LENGTH_SHORT).show();
            return;
        }

        if (rg_2_all.getCheckedRadioButtonId() == -1) {
            Toast.makeText(ActMessageSubmit.this, "请选择是否已建立保健手册", Toast.LENGTH_SHORT).show();
            return;
        }

        // A reason is required only for a No answer; with Yes the hidden field may hold anything.
        if (rg_1_all.getCheckedRadioButtonId() == R.id.rb_1_no && PublicUtil.DelAllTrim(messageSubmitBecause1.getText()
                .toString()).length() == 0) {
            Toast.makeText(ActMessageSubmit.this, "请填写不参加孕妇学校的原因", Toast.LENGTH_SHORT).show();
            return;
        }
        if (rg_2_all.getCheckedRadioButtonId() == R.id.rb_2_no && PublicUtil.DelAllTrim(messageSubmitBecause2.getText()
                .toString()).length() == 0) {
            Toast.makeText(ActMessageSubmit.this, "请填写不建立孕妇保健手册的原因", Toast.LENGTH_SHORT).show();
            return;
        }

        submit();
    }


    /**
     * 网络提交
     */
    private void submit() {

        final DanganInfo2 danganInfo = new DanganInfo2();

        // Empty or whitespace-only history is sent as the literal "无" instead of an empty string.
        if (PublicUtil.DelAllTrim(et_1_history.getText().toString()).length() == 0) {
            danganInfo.setM_medicalhistory("无");
        } else {
            danganInfo.setM_medicalhistory(PublicUtil.DelAllTrim(et_1_history.getText().toString()));
        }
        // pcaCodeStr and hospitalId are non-null here because checkNull tested both before calling
        // submit.
        danganInfo.setHomecode(pcaCodeStr);
        danganInfo.setHomeaddr(PublicUtil.DelAllTrim(et_3_add_detail.getText().toString()));
        danganInfo.setFacility(hospitalId);

        // Answers are sent as the strings "true" and "false"; checkNull already required a
        // selection, so anything but Yes means No.
        if (rg_1_all.getCheckedRadioButtonId() == R.id.rb_1_yes) {
            danganInfo.setIsstudy("true");
        } else {
            danganInfo.setIsstudy("false");
        }

        if (rg_2_all.getCheckedRadioButtonId() == R.id.rb_2_yes) {
            danganInfo.setIsbuildcarehand("true");
        } else {
            danganInfo.setIsbuildcarehand("false");
        }

        // Both reasons are sent trimmed whatever the answers, so text typed before switching to
        // Yes is still included.
        danganInfo.setNostudyreason(PublicUtil.DelAllTrim(messageSubmitBecause1.getText().toString()));
        danganInfo.setNobulidreason(PublicUtil.DelAllTrim(messageSubmitBecause2.getText().toString()));

        Gson gson = new Gson();
        // Gson serializes the bean's fields, and the JSON text becomes the POST body through
        // JsonHelper.JsonNode.
        String str = gson.toJson(danganInfo);

        HttpHelper.Post(HttpHelper.ddbUrl + "birthcardinfo/savesteptwo.php?sid=" + SharedPreferenceHelper.getString
                (this, "sid", ""), new JsonHelper.JsonNode(str), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // The success path runs only when DefaultRestHandler returns false for the
                // response.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    Intent intent = new Intent();
                    intent.setClass(ActMessageSubmit.this, MainNewActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the task so MainNewActivity starts as its
                    // only activity and Back cannot return to this form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    // The toast is raised after finish, still using this activity as its context.
                    Toast.makeText(ActMessageSubmit.this, "保存成功", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Shows a progress dialog, then posts sid and regtype "1" to API.WHY_SIGN_UP through xUtils;
     * code 200 leads to MainNewActivity the same way submit does.
     */
    private void saveState() {
        DlgAndProHelper.showProgressDialog("加载中...", this);// 显示"加载中..."对话框
        MyParams params = new MyParams(API.WHY_SIGN_UP);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(
                ActMessageSubmit.this, "sid", ""));
        params.addBodyParameter("regtype", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //解析result
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // code arrives as a string and is parsed to int: 200 means saved, 400 carries
                    // a text under result/errorMessage, and anything else shows a generic failure.
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code == 200) {
                        Intent intent = new Intent();
                        intent.setClass(ActMessageSubmit.this, MainNewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        Toast.makeText(ActMessageSubmit.this, "保存成功", Toast.LENGTH_SHORT).show();
                    } else if (code == 400) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        if (jsonObject1.getString("errorMessage") != null) {
                            Toast.makeText(ActMessageSubmit.this, jsonObject1.getString("errorMessage"), Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActMessageSubmit.this, "登陆失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ActMessageSubmit.this, "登陆失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A request error shows the same generic failure toast as an unknown code.
                Toast.makeText(ActMessageSubmit.this, "登陆失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are read only for RESULT_OK with a non-null Intent, so a cancelled pick keeps
        // the previous selection.
        if (resultCode == Activity.RESULT_OK) { // 判断是否成功

            if (data != null) {

                if (requestCode == 100 && data != null) {

                    // Request 100 is the address picker: its name goes to the label and its code
                    // to pcaCodeStr, the value submit sends.
                    pcaNameStr = data.getStringExtra("name");
                    pcaCodeStr = data.getStringExtra("code");
                    et_2_address.setText(pcaNameStr);
                }

                if (requestCode == 200 && data != null) {
                    // Request 200 reads id and name extras into the same fields the hospital
                    // callback sets.
                    hospitalId = data.getStringExtra("id");
                    hospitalName = data.getStringExtra("name");

                    et_4_plan_hospital.setText(hospitalName);
                }

            }

        }
    }
}
