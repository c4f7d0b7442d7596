/*
 * A device-return form for one order. Opening it sends a GET with order_id to
 * "api/fetal_heart_delivery_return_show/". onSuccessGet fills MySbthBean, which sets the delivery
 * options, the layout and the copyable return address. The user picks option 1 or 2 (fsTypeId),
 * then either picks an address through SetUpDzActivity (request code 1111) or types a courier name
 * and number. The title's right button checks these inputs, posts a MySbthPostBean to
 * "api/fetal_heart_delivery_return/", and onSuccessPost closes the screen. The shared fields bean,
 * dzBean, fsTypeId and num link the listeners, the result handler and the callbacks.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.commodity.SetUpDzActivity;
import com.lorbedex.ddb.restructure.commodity.entity.MySbthBean;
import com.lorbedex.ddb.restructure.commodity.entity.MySbthGetBean;
import com.lorbedex.ddb.restructure.commodity.entity.MySbthPostBean;
import com.lorbedex.ddb.restructure.me.entity.SetUpDzBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.view.ShadowLayout;

import java.lang.reflect.Type;

public class MySbthActivity extends BaseActivity implements UnifiedSync{
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private EditText dwEt;
    private EditText dhEt;
    private ImageView fzImg;
    private TextView dzShowTv;
    private LinearLayout fsYiLl;
    private LinearLayout fsErLl;
    private ImageView img;
    private TextView fsYi;
    private ImageView imgFsEr;
    private TextView fsEr;
    private LinearLayout kdyjLl;
    private LinearLayout addressLl;
    private TextView addressNo;
    private LinearLayout addressShow;
    private TextView phone;
    private TextView addressTv;

    private ShadowLayout xinxiSl;

    /**
     * A 1-based choice into bean.getDelivery_type(): 1 means entry 0 and 2 means entry 1. Starts
     * at 1 and is set back to 1 in dealLogicAfterInitView.
     */
    private int fsTypeId = 1;

    /**
     * Filled only from a RESULT_OK reply to request 1111. Submit requires it when the chosen
     * type's id is 1.
     */
    private SetUpDzBean dzBean;
    /**
     * The parsed GET response. It is null until onSuccessGet runs, and the submit button does
     * nothing while it is null.
     */
    MySbthBean bean;
    /**
     * Starts at -1. Replaced by the "num" value returned with an address and sent back when the
     * picker is reopened.
     */
    private int num = -1;
    /**
     * Read from the intent and sent in both the GET and the POST request.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_sbth);
    }

    @Override
    public void dealLogicBeforeInitView() {
        order_id = getIntent().getStringExtra("order_id");

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        dwEt = (EditText) findViewById(R.id.dw_et);
        dhEt = (EditText) findViewById(R.id.dh_et);
        fzImg = (ImageView) findViewById(R.id.fz_img);
        dzShowTv = (TextView) findViewById(R.id.dz_show_tv);
        fsYiLl = (LinearLayout) findViewById(R.id.fs_yi_ll);
        fsErLl = (LinearLayout) findViewById(R.id.fs_er_ll);
        img = (ImageView) findViewById(R.id.img);
        fsYi = (TextView) findViewById(R.id.fs_yi);
        imgFsEr = (ImageView) findViewById(R.id.img_fs_er);
        fsEr = (TextView) findViewById(R.id.fs_er);
        kdyjLl = (LinearLayout) findViewById(R.id.kdyj_ll);
        addressLl = (LinearLayout) findViewById(R.id.address_ll);
        addressNo = (TextView) findViewById(R.id.address_no);
        addressShow = (LinearLayout) findViewById(R.id.address_show);
        phone = (TextView) findViewById(R.id.phone);
        addressTv = (TextView) findViewById(R.id.address_tv);
        xinxiSl = (ShadowLayout) findViewById(R.id.xinxi_sl);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1111 that carries data changes the address. The inner
        // if has no braces, so it is the whole body of this if.
        if(resultCode == RESULT_OK)
        if (requestCode == 1111) {
            if(data != null) {
                num = data.getIntExtra("num", -1);
                dzBean = (SetUpDzBean) data.getSerializableExtra("bean");
                // Adding "" turns the value into a String, so setText shows it as text. This
                // matters if getPhone returns a number, which setText(int) would read as a
                // resource id.
                phone.setText(dzBean.getPhone()+"");
                addressTv.setText(dzBean.getSheng() + " " + dzBean.getShi() + " " + dzBean.getQu() + " " + dzBean.getAddress());
                // Hides the empty-address placeholder and shows the filled address row instead.
                addressNo.setVisibility(View.GONE);
                addressShow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("设备退还");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleRightTv.setText("退还");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(bean == null){
                    return;
                }
                // Checks run in order and the first failure shows a toast and stops. A type id of
                // 1 needs a picked address. Any other id needs a non-empty courier name and then a
                // non-empty tracking number.
                if(bean.getDelivery_type().get(fsTypeId-1).getId() == 1){
                    if(dzBean == null){
                        Toast.makeText(MySbthActivity.this,"请选择配送地址",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else{
                    if(dwEt.getText().toString().equals("")){
                        Toast.makeText(MySbthActivity.this,"请输入邮寄单位名称",Toast.LENGTH_SHORT).show();
                        return;
                    }else if(dhEt.getText().toString().equals("")){
                        Toast.makeText(MySbthActivity.this,"请输入快递单号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                MySbthPostBean bean1 = new MySbthPostBean();
                bean1.setOrder_id(order_id);
                // Same as taking entry fsTypeId-1: 1 gives entry 0 and 2 gives entry 1.
                if(fsTypeId == 1){
                        bean1.setT_delivery_type(bean.getDelivery_type().get(0).getId());
                }else{
                    bean1.setT_delivery_type(bean.getDelivery_type().get(1).getId());
                }
                // Exactly one set of fields is sent: the address id for type id 1, otherwise the
                // courier name and number.
                if(bean.getDelivery_type().get(fsTypeId-1).getId() == 1){
                    bean1.setT_address_id(dzBean.getId());
                }else{
                    bean1.setT_delivery_name(dwEt.getText().toString());
                    bean1.setT_delivery_no(dhEt.getText().toString());
                }

                // This activity is passed as the UnifiedSync callback, with request code 1.
                ScyRequest.postProgramme(MySbthActivity.this, "api/fetal_heart_delivery_return/", bean1, MySbthActivity.this, 1);
            }
        });

        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MySbthActivity.this,SetUpDzActivity.class);
                // Sends the last returned num back to the picker; the reply brings a new one.
                intent.putExtra("num", num);
                startActivityForResult(intent, 1111);
            }
        });

        // The default choice before any data loads: the first option is marked and fsTypeId is 1.
        img.setImageResource(R.mipmap.yxz_dd);
        imgFsEr.setImageResource(R.mipmap.wxz_dd);
        fsTypeId = 1;

        fsYiLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the first option and then applies the same layout rule onSuccessGet uses
                // for entry 0.
                img.setImageResource(R.mipmap.yxz_dd);
                imgFsEr.setImageResource(R.mipmap.wxz_dd);
                fsTypeId = 1;
                // A first type with id 1 shows the address row. Any other id shows the courier
                // name and number inputs.
                if(bean.getDelivery_type().get(0).getId() == 1){
                    kdyjLl.setVisibility(View.GONE);
                    addressLl.setVisibility(View.VISIBLE);
                    xinxiSl.setVisibility(View.GONE);
                }else{
                    kdyjLl.setVisibility(View.VISIBLE);
                    addressLl.setVisibility(View.GONE);
                    xinxiSl.setVisibility(View.VISIBLE);
                }

            }
        });

        fsErLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second option always shows the courier inputs and hides the address row,
                // whatever its id is.
                img.setImageResource(R.mipmap.wxz_dd);
                imgFsEr.setImageResource(R.mipmap.yxz_dd);
                fsTypeId = 2;
                kdyjLl.setVisibility(View.VISIBLE);
                addressLl.setVisibility(View.GONE);
                xinxiSl.setVisibility(View.VISIBLE);
            }
        });


        // Sent last, after every listener and default is in place, so the response finds a ready
        // form.
        MySbthGetBean bean1 = new MySbthGetBean();
        bean1.setOrder_id(order_id);
        ScyRequest.getProgramme(this, "api/fetal_heart_delivery_return_show/", bean1, this, 1);
    }

    @Override
    public void onSuccessGet(String response, int requestCode) {
        Gson gson = new Gson();
        Type type = new TypeToken<MySbthBean>() {
        }.getType();
        // Gson parses the whole response body into a MySbthBean using the TypeToken above.
        bean = gson.fromJson(response, type);

        if(bean != null){
            // An empty list leaves the default layout. One entry hides the second option. Two or
            // more show the first two, and any others are ignored.
            if(bean.getDelivery_type().size() > 0){
                if(bean.getDelivery_type().size() == 1){
                    fsYi.setText(bean.getDelivery_type().get(0).getName());
                    fsErLl.setVisibility(View.GONE);
                    fsYiLl.setVisibility(View.VISIBLE);
                }else {
                    fsYi.setText(bean.getDelivery_type().get(0).getName());
                    fsEr.setText(bean.getDelivery_type().get(1).getName());
                    fsErLl.setVisibility(View.VISIBLE);
                    fsYiLl.setVisibility(View.VISIBLE);
                }

                // The layout is based on entry 0's id only, which matches the default fsTypeId of
                // 1.
                if(bean.getDelivery_type().get(0).getId() == 1){
                    kdyjLl.setVisibility(View.GONE);
                    addressLl.setVisibility(View.VISIBLE);
                    xinxiSl.setVisibility(View.GONE);
                }else{
                    kdyjLl.setVisibility(View.VISIBLE);
                    addressLl.setVisibility(View.GONE);
                    xinxiSl.setVisibility(View.VISIBLE);
                }
            }

            // Formatted as name and phone, then a newline, then sheng, shi, qu, street and address
            // names joined by spaces. It is final so the click listener below can capture it.
            final String address = bean.getReturn_address().getName()+" "+bean.getReturn_address().getPhone()+"\n"
                    +bean.getReturn_address().getSheng_name()+" "+bean.getReturn_address().getShi_name()+" "+bean.getReturn_address().getQu_name()+" "+bean.getReturn_address().getStreet_name()+" "+bean.getReturn_address().getAddress();
            dzShowTv.setText(address);

            // The copy icon gets a listener only after a non-null response, so tapping it before
            // then does nothing.
            fzImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MySbthActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                    Miscs.CopyToClipboard(address);
                }
            });

        }
    }

    @Override
    public void onSuccessPost(String response, int requestCode) {
        // The response body is not read; any successful POST shows the toast and closes the
        // screen.
        Toast.makeText(MySbthActivity.this,"已提交退还信息",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFail(int code, String error) {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
