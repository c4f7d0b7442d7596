/*
 * Collects a receiving address (name, phone, region and street address) and saves it with one GET
 * request. The fields start blank for a new address or are prefilled from the launching Intent's
 * extras for editing. Four flags, isFirst to isFourth, track which fields count as filled; the
 * text watchers and the region picker update them, and isColor redraws the save image from them.
 * Tapping the save image runs its own validation regardless of that image, then keepAddressData
 * sends the form and, on code "0", returns RESULT_OK and closes. The region comes from
 * ChangeAddressActivity under request code 98, which supplies both the shown text and cityCode.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.ChangeAddressActivity;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class MyReceivingAddressActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private EditText receivingPeopleName,receivingPeoplePhone,receivingPeopleAddress;
    private TextView receivingPeopleRegion;
    private ImageView keepAddress,isDefault;
    private LinearLayout isDefaultButton;

    /**
     * Empty for a new address and set from the "addrid" extra when editing; it is sent unchanged
     * as the addrid query value, so a new address goes out with "&addrid=".
     */
    private String addressId="";
    /**
     * cityCode is sent to the server and must be non-empty to save; cityName only holds the
     * picker's display text.
     */
    private String cityCode="",cityName="";
    /**
     * Default-address flag sent as isdefault. It is kept at 0 or 1 and mirrored by the is_default
     * image.
     */
    private int isD=0;
    /**
     * Readiness flags for name, valid phone, region and address. isThird is set only by an
     * "addrid" extra or a picked region, and nothing clears it.
     */
    private boolean isFirst=false,isSecond=false,isThird=false,isFourth=false;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_receiving_address);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn= (Button) findViewById(R.id.title_left_btn);
        titleCenterTv= (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("我的收货地址");
        receivingPeopleName= (EditText) findViewById(R.id.receiving_people_name);
        receivingPeoplePhone= (EditText) findViewById(R.id.receiving_people_phone);
        receivingPeopleRegion= (TextView) findViewById(R.id.receiving_people_region);
        receivingPeopleAddress= (EditText) findViewById(R.id.receiving_people_address);
        keepAddress= (ImageView) findViewById(R.id.keep_address);
        isDefaultButton= (LinearLayout) findViewById(R.id.is_default_button);
        isDefault= (ImageView) findViewById(R.id.is_default);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Any isdefault value other than "0" counts as default (1); without the extra isD stays 0.
        if(getIntent().getStringExtra("isdefault")!=null){
            if(getIntent().getStringExtra("isdefault").equals("0")){
                isDefault.setImageResource(R.mipmap.no_selet);
                isD=0;
            }else{
                isDefault.setImageResource(R.mipmap.yes_selet);
                isD=1;
            }
        }

        if(getIntent().getStringExtra("addrid")!=null){
            addressId=getIntent().getStringExtra("addrid");
            // An address being edited already has a region, so editing starts with the region flag
            // set.
            isThird=true;
        }
        if(getIntent().getStringExtra("name")!=null){
            receivingPeopleName.setText(getIntent().getStringExtra("name"));
            isFirst=true;
        }
        if(getIntent().getStringExtra("phone")!=null){
            receivingPeoplePhone.setText(getIntent().getStringExtra("phone"));
            isSecond=true;
        }
        // The region text is shown but sets no flag; each carriage return is replaced by two
        // spaces.
        if(getIntent().getStringExtra("cityarea")!=null){
            receivingPeopleRegion.setText(getIntent().getStringExtra("cityarea").replaceAll("\r", "  "));
        }
        if(getIntent().getStringExtra("address")!=null){
            receivingPeopleAddress.setText(getIntent().getStringExtra("address"));
            isFourth=true;
        }
        if(getIntent().getStringExtra("citycode")!=null){
            cityCode=getIntent().getStringExtra("citycode");
        }
        // Sets the save image from the prefilled flags before any typing happens.
        isColor();
        keepAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in field order and stop at the first failure, so only one toast
                // shows. The phone must pass PublicUtil.isMobileNO, and the region needs both a
                // non-empty cityCode and non-empty shown text.
                if(receivingPeopleName.getText().toString().equals("")){
                    Toast.makeText(MyReceivingAddressActivity.this,"请输入姓名",Toast.LENGTH_SHORT).show();
                }else if(!PublicUtil.isMobileNO(receivingPeoplePhone.getText().toString())){
                    Toast.makeText(MyReceivingAddressActivity.this,"请正确输入手机号",Toast.LENGTH_SHORT).show();
                }else if(cityCode.equals("")||receivingPeopleRegion.getText().toString().equals("")){
                    Toast.makeText(MyReceivingAddressActivity.this,"请选择省市区",Toast.LENGTH_SHORT).show();
                }else if(receivingPeopleAddress.getText().toString().equals("")){
                    Toast.makeText(MyReceivingAddressActivity.this,"请输入详细地址",Toast.LENGTH_SHORT).show();
                }else{
                    keepAddressData();
                }
            }
        });
        receivingPeopleRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 98 is matched in onActivityResult to take the chosen region.
                startActivityForResult(new Intent(MyReceivingAddressActivity.this, ChangeAddressActivity.class),98);

            }
        });
        isDefaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1 and swaps the checkbox image to match.
                if(isD==1){
                    isDefault.setImageResource(R.mipmap.no_selet);
                    isD=0;
                }else{
                    isDefault.setImageResource(R.mipmap.yes_selet);
                    isD=1;
                }
            }
        });
        receivingPeopleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as filled here and in the save check, since neither
                // trims.
                if(receivingPeopleName.getText().toString().length()>0){
                    isFirst=true;
                }else{
                    isFirst=false;
                }
                isColor();
            }
        });
        receivingPeoplePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Unlike the name and address, the phone flag needs a number isMobileNO accepts, so
               // a partly typed number keeps the button gray.
               if(PublicUtil.isMobileNO(receivingPeoplePhone.getText().toString())){
                    isSecond=true;
                }else{
                   isSecond=false;
                }
                isColor();
            }
        });
        receivingPeopleAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(receivingPeopleAddress.getText().toString().length()>0){
                    isFourth=true;
                }else{
                    isFourth=false;
                }
                isColor();
            }
        });

    }
    // Highlights the save button only once all four fields are filled in
    private void isColor(){
        if(isFirst&&isSecond&&isThird&&isFourth){
            keepAddress.setImageResource(R.mipmap.keep_address);
        }else{
            keepAddress.setImageResource(R.mipmap.keep_gray_icon);
        }
    }
    private void keepAddressData(){
        // The progress dialog is dismissed at the start of doReady on both outcomes.
        DlgAndProHelper.showProgressDialog("正在加载...",MyReceivingAddressActivity.this,false);
        // Name and address go through Uri.encode so spaces, ampersands and non-ASCII text stay
        // inside their query values. Phone, cityCode, addrid and isD are appended as they are, and
        // the session id comes from the "sid" preference (empty when unset).
        HttpHelper.Get(HttpHelper.ddbUrl+"shopping/wellchosen/myaddress/saveaddress.php?sid="+ SharedPreferenceHelper.getString(MyReceivingAddressActivity.this,"sid","")
                +"&name="+Uri.encode(receivingPeopleName.getText().toString())
                +"&citycode="+cityCode
                +"&address="+Uri.encode(receivingPeopleAddress.getText().toString())
                +"&phone="+receivingPeoplePhone.getText().toString()
                +"&addrid="+addressId
                +"&isdefault="+isD,null,new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                // A "code" of "0" is success: the caller gets RESULT_OK with an empty Intent, and
                // the list screen reloads on any return. Any other code shows the server's
                // "message" and keeps the form open for another try.
                if (data.toString("code", "").equals("0")) {
                    Toast.makeText(MyReceivingAddressActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    Toast.makeText(MyReceivingAddressActivity.this, data.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick under request code 98 is taken; a cancelled pick leaves the old
        // region and code.
        if(data!=null&&resultCode==RESULT_OK&&requestCode==98){
            cityName=data.getStringExtra("name");
            cityCode=data.getStringExtra("code");
            // The picker's name uses dots as separators, and each becomes two spaces, so "A.B.C"
            // shows as "A  B  C". The dot is escaped because replaceAll takes a regex.
            receivingPeopleRegion.setText(cityName.replaceAll("\\.","  "));
            isThird=true;
        }
    }
}
