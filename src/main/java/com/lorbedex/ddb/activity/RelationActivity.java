/*
 * Validates two inputs in order, relation first and then phone, and posts them with the user's
 * sid; the first failing check shows its toast and stops. The relation sent is the visible label
 * of the checked radio button, not its id. A successful save finishes the screen, and a rejected
 * one leaves the inputs for another try.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * Adds a relative of the baby (亲友关系): the relation to the baby and the relative's phone number
 * (11 digits), sent to personalinformation/saverelation.php.
 */
public class RelationActivity extends BaseActivity {

    private RadioGroup group;
    private EditText phone;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_relation);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("添加亲友");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.relation_save).setOnClickListener(this);
        group = (RadioGroup) findViewById(R.id.relation_group);
        phone = (EditText) findViewById(R.id.relation_phone);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.relation_save:
                save();
                break;
        }
    }

    private void save() {
        // RadioGroup reports -1 when no button is checked.
        int checked = group.getCheckedRadioButtonId();
        if (checked == -1) {
            Toast.makeText(this, "请选择与宝宝的关系", Toast.LENGTH_SHORT).show();
            return;
        }
        String number = phone.getText().toString().trim();
        // matches must cover the whole trimmed string: a 1 followed by exactly ten digits, 11 in
        // all. Ten or twelve digits, inner spaces or a leading + all fail.
        if (!number.matches("1\\d{10}")) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Looked up by the checked id; the button's text is sent as relationship, so changing a
        // label changes the value sent.
        String relation = ((RadioButton) findViewById(checked)).getText().toString();
        JsonHelper.JsonNode body = new JsonHelper.JsonNode();
        // If building the body fails, nothing is sent.
        try {
            body.add("sid", SharedPreferenceHelper.getString(this, "sid", ""));
            body.add("relationship", relation);
            body.add("phone", number);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Post(HttpHelper.ddbUrl + "personalinformation/saverelation.php", body, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    Toast.makeText(RelationActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
