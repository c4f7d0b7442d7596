/*
 * Lets the user add a delivery address tied to a hospital. When the view is built, the hospital
 * name and its area code are fetched from the server, so the code is usually ready before the user
 * saves. On save, the fields are checked one after another, and the code from that fetch must
 * already be present. The address is then sent as a GET query to the server, and the screen closes
 * only when the server answers with code "0".
 */
package com.lorbedex.ddb.activity;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class NewHospitalAddress extends BaseActivity {

    private EditText name, phone, detail;
    private TextView hospital;

    /**
     * Holds the trimmed input captured on each save. pcaCodeStr stays null until getHospital gets
     * a successful reply, and the save handler checks it before sending.
     */
    private String nameStr, phoneStr, detailStr, pcaCodeStr;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_new_hospital_address);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        Button title_left_btn = (Button) findViewById(R.id.title_left_btn);
        TextView title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        name = (EditText) findViewById(R.id.new_address_name);
        phone = (EditText) findViewById(R.id.new_address_phone);
        hospital = (TextView) findViewById(R.id.new_address_hospital);
        detail = (EditText) findViewById(R.id.new_address_detail);
        TextView save = (TextView) findViewById(R.id.new_address_save);

        title_left_btn.setVisibility(View.VISIBLE);
        title_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_center_tv.setText("新增地址");
        title_center_tv.setTextColor(0xff545454);

        // Starts the hospital lookup as soon as the form exists, so the area code has time to
        // arrive before the user taps save.
        getHospital();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameStr = name.getText().toString().trim();
                phoneStr = phone.getText().toString().trim();
                detailStr = detail.getText().toString().trim();

                // Checks stop at the first failing field. That field gets a toast and the focus,
                // and later fields are not checked.
                if (nameStr == null || nameStr.length() <= 0) {
                    HintAndFocus("请填写姓名", name);
                    return;
                }

                // The phone must be non-empty and also pass Miscs.isMobileNO, so the same hint
                // covers both a blank number and a badly formatted one.
                if (phoneStr == null || phoneStr.length() <= 0 || !Miscs.isMobileNO(phoneStr)) {
                    HintAndFocus("电话格式不正确", phone);
                    return;
                }

                if (detailStr == null || detailStr.length() <= 0) {
                    HintAndFocus("请填写详细地址", detail);
                    return;
                }

                // If the hospital reply has not arrived yet, the lookup is sent again and the save
                // is dropped rather than queued. The user has to tap save again after it
                // completes.
                if (pcaCodeStr == null) {
                    Toast.makeText(NewHospitalAddress.this, "正在获取医院信息，请稍后再试", Toast.LENGTH_SHORT).show();
                    getHospital();
                    return;
                }

                // addr joins the hospital name and the detail text with no separator, so "H" and
                // "3F" give "H3F". The values are URL-encoded before being concatenated.
                String url = HttpHelper.ddbUrl + "shopping/addr/addaddr.php?sid=" + SharedPreferenceHelper.getString(NewHospitalAddress.this, "sid", "") + "&hospital=1&name=" + Uri.encode(nameStr) + "&phone=" + Uri.encode(phoneStr) + "&citycode=" + Uri.encode(pcaCodeStr) + "&addr=" + Uri.encode(hospital.getText().toString() + detailStr);
                saveAddressToServer(url);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Only a reply with code "0" fills the hospital label and pcaCodeStr. If either path lookup
     * throws, the error is printed and pcaCodeStr keeps its old value, which is null if no earlier
     * lookup succeeded. On any other code, the server's message is shown as a toast.
     */
    private void getHospital() {
        String url = HttpHelper.ddbUrl + "/shopping/addr/getfacility.php?sid=" + SharedPreferenceHelper.getString(NewHospitalAddress.this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                if (jsonNode.toString("code", "").equals("0")) {
                    try {
                        hospital.setText(jsonNode.byPath("result/facility", true).toString());
                        pcaCodeStr = jsonNode.byPath("result/code", true).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(NewHospitalAddress.this, jsonNode.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a long toast and moves focus to the offending field so the user can correct it
     * straight away.
     */
    private void HintAndFocus(String toast, View focus) {
        Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
        focus.requestFocus();
    }

    /**
     * Closes the activity only when the reply has code "0". Otherwise it shows the server message
     * and leaves the form filled in so the save can be retried.
     */
    private void saveAddressToServer(String url) {
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                if (jsonNode.toString("code", "").equals("0")) {
                    finish();
                } else {
                    Toast.makeText(NewHospitalAddress.this, jsonNode.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
