/*
 * Edits a delivery address made of a name, a phone number, detail text and an area chosen in
 * AreaActivity, all prefilled from intent extras. Four flags, one per field, are updated by text
 * watchers and by the area result, and viewColor swaps the save button's background once all four
 * hold. Pressing save re-checks every field itself and sends the values to saveaddr.php. On
 * success it returns them, plus the server's address_id, with result code 222 and closes. The
 * flags only drive the button's look, and the button stays clickable either way.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class AddressActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private EditText addressName;
    private EditText addressPhone;
    private TextView addressFirst;
    private EditText addressDetails;
    private TextView okKeep;
    /**
     * City code sent with the save; it starts from the "area_code" extra and is replaced whenever
     * AreaActivity returns an area.
     */
    private String area_code;
    /**
     * All four start false and change only in the text watchers and in onActivityResult.
     */
    private boolean isPerfectName = false;
    private boolean isPerfectPhone = false;
    private boolean isPerfectArea = false;
    private boolean isPerfectAddress = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_address);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * The active background is used only when all four flags are true; any single false flag gives
     * the inactive one.
     */
    private void viewColor() {
        if (isPerfectName && isPerfectPhone && isPerfectArea && isPerfectAddress) {
            okKeep.setBackgroundResource(R.mipmap.keep_button_bg);
        } else {
            okKeep.setBackgroundResource(R.mipmap.no_keep_button_bg);
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("收货地址");

        addressName = (EditText) findViewById(R.id.address_name);
        addressPhone = (EditText) findViewById(R.id.address_phone);
        addressFirst = (TextView) findViewById(R.id.address_first);
        addressDetails = (EditText) findViewById(R.id.address_details);
        okKeep = (TextView) findViewById(R.id.ok_keep);
        addressName.setText(getIntent().getStringExtra("collectGoodsName"));
        addressPhone.setText(getIntent().getStringExtra("collectGoodsPhone"));
        addressFirst.setText(getIntent().getStringExtra("collectGoodsAddress"));
        addressDetails.setText(getIntent().getStringExtra("collectGoodsDetailsAddress"));
        area_code = getIntent().getStringExtra("area_code");
    }

    @Override
    public void dealLogicAfterInitView() {
        okKeep.setOnClickListener(this);
        addressFirst.setOnClickListener(this);
        addressName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    isPerfectName = true;
                } else {
                    isPerfectName = false;
                }
                viewColor();
            }
        });
        addressPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone counts as filled only when PublicUtil.isMobileNO accepts the whole
                // text; an empty field already fails the length check.
                if (s.length() > 0 && PublicUtil.isMobileNO(s.toString())) {
                    isPerfectPhone = true;
                } else {
                    isPerfectPhone = false;
                }
                viewColor();
            }
        });
        addressDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    isPerfectAddress = true;
                } else {
                    isPerfectAddress = false;
                }
                viewColor();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 333 is accepted. The request code 121 sent from onClickEvent is not
        // compared, so any activity returning 333 with data updates the area.
        if (data != null && resultCode == 333) {
            addressFirst.setText(data.getStringExtra("area_name"));
            area_code = data.getStringExtra("area_code");
            // The area counts as filled only when the returned name is non-empty; area_code is
            // stored either way.
            if (data.getStringExtra("area_name").length() > 0) {
                isPerfectArea = true;
            } else {
                isPerfectArea = false;
            }
            viewColor();
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.address_first:
                Intent intent = new Intent();
                intent.setClass(this,AreaActivity.class);
                startActivityForResult(intent,121);
                break;
            case R.id.ok_keep:
                // Fields are checked in the order name, phone, area, detail. The first failure
                // shows its toast and stops, and keepAddress runs only when all four pass. These
                // checks read the widgets directly rather than the flags, and the area check looks
                // at the displayed name, not at area_code.
                if(addressName.getText().toString().equals("")) {
                    Toast.makeText(this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                }else {
                    if(!PublicUtil.isMobileNO(addressPhone.getText().toString())) {
                        Toast.makeText(this,"请正确输入手机号",Toast.LENGTH_SHORT).show();
                    }else {
                        if(addressFirst.getText().toString().equals("")) {
                            Toast.makeText(this,"请选择所在地区",Toast.LENGTH_SHORT).show();
                        }else {
                            if(addressDetails.getText().toString().equals("")) {
                                Toast.makeText(this,"请填写详细地址",Toast.LENGTH_SHORT).show();
                            }else {
                                keepAddress();
                            }
                        }
                    }
                }
                break;
        }
    }

    private void keepAddress() {
        // Name and detail address are percent-encoded so that spaces or Chinese text survive in
        // the query. The phone, already matched by isMobileNO, and the area code are appended as
        // they are.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/addr/saveaddr.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&name=" + Uri.encode(addressName.getText().toString()) + "&citycode=" + area_code + "&addr=" + Uri.encode(addressDetails.getText().toString()) +"&phone="+ addressPhone.getText().toString(),null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // On success the extras are read from the widgets at the moment the response
                // arrives. They use the same keys initView reads, so the caller can reopen this
                // screen with them.
                if(!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("collectGoodsName",addressName.getText().toString());
                        intent.putExtra("collectGoodsPhone",addressPhone.getText().toString());
                        intent.putExtra("collectGoodsAddress",addressFirst.getText().toString());
                        intent.putExtra("collectGoodsDetailsAddress",addressDetails.getText().toString());
                        intent.putExtra("area_code",area_code);
                        // address_id is taken from the "result" object of the response.
                        intent.putExtra("address_id",data.byPath("result",false).toString("address_id",""));
                        AddressActivity.this.setResult(222,intent);
                        finish();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
