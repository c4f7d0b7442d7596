/*
 * Shows the details of one vaccine service order. It reads "order_id" from the launching intent,
 * passes it to a VaccineDetailOrderPresenterImp, and fills the views when the presenter calls back
 * onSuccess with a VaccineOrderBean. initView binds the views that dealLogicAfterInitView and
 * onSuccess later write to, so it has to run before either of them. Three links lead to other
 * screens: online diagnosis, evaluation and customer contact. onFail is empty, so a failed load
 * leaves the layout's own placeholder values on screen.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisHomePageNewActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.other.EvaluationActivity;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineOrderBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineDetailOrderPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineDetailOrderPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineDetailOrderSync;
import com.lorbedex.ddb.scy.ScyUtil;

public class VaccineDetailOrderActivity extends BaseActivity implements VaccineDetailOrderSync {
    private ImageView img;
    private TextView taocanName;
    private TextView yMoney;
    private TextView taocanContent;
    private TextView yMoneyT;
    /**
     * Shows the discount amount, which onSuccess takes from getYh_money.
     */
    private TextView yhMoney;
    /**
     * yMoneyYhh and yMoneyYhhT both receive getMoney in onSuccess, the same value shown in yMoney.
     */
    private TextView yMoneyYhh;
    private TextView yMoneyYhhT;
    private TextView orderNo;
    private TextView jyh;
    private TextView addtime;
    private TextView payTime;
    private LinearLayout lxkfLl;
    private TextView ymzx,tzcp;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Created in dealLogicAfterInitView, so it stays null until that method has run.
     */
    private VaccineDetailOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_detail_order);
    }

    /**
     * Nothing is needed before the views exist, because the order id is read only when the
     * presenter is created.
     */
    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);//导航栏
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);//返回
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);//标题内容
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        img = (ImageView) findViewById(R.id.img);
        taocanName = (TextView) findViewById(R.id.taocan_name);
        yMoney = (TextView) findViewById(R.id.y_money);
        taocanContent = (TextView) findViewById(R.id.taocan_content);
        yMoneyT = (TextView) findViewById(R.id.y_money_t);
        yhMoney = (TextView) findViewById(R.id.yh_money);
        yMoneyYhh = (TextView) findViewById(R.id.y_money_yhh);
        yMoneyYhhT = (TextView) findViewById(R.id.y_money_yhh_t);
        lxkfLl = (LinearLayout) findViewById(R.id.lxkf_ll);
        orderNo = (TextView) findViewById(R.id.order_no);
        jyh = (TextView) findViewById(R.id.jyh);
        addtime = (TextView) findViewById(R.id.addtime);
        payTime = (TextView) findViewById(R.id.pay_time);
        ymzx = (TextView) findViewById(R.id.ymzx);
        tzcp = (TextView) findViewById(R.id.tzcp);
    }

    @Override
    public void dealLogicAfterInitView() {
        //标题
        titleCenterTv.setText("疫苗服务订单");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the online diagnosis screen.
        ymzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VaccineDetailOrderActivity.this, OnlineDiagnosisHomePageNewActivity.class);
                // The value is put as an int, so the receiving screen has to read "from" with
                // getIntExtra.
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
        // Opens the evaluation screen with no extras.
        tzcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VaccineDetailOrderActivity.this, EvaluationActivity.class);
                startActivity(intent);
            }
        });
        lxkfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VaccineDetailOrderActivity.this, MyLxkfActivity.class);
                // "type" is put as the String "3", not an int, so it must be read with
                // getStringExtra.
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

        // The activity is passed twice, once as the Context and once as the VaccineDetailOrderSync
        // callback that receives onSuccess and onFail.
        presenter = new VaccineDetailOrderPresenterImp(this,this);
        // If the intent has no "order_id" extra, getStringExtra returns null and that null is
        // passed on unchanged.
        presenter.getData(getIntent().getStringExtra("order_id"));
    }

    /**
     * Empty because every click is handled by the listeners attached in dealLogicAfterInitView.
     */
    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(VaccineOrderBean vaccineOrderBean) {
        // Glide loads the picture asynchronously, so the image can appear after the text fields
        // are filled.
        Glide.with(this).load(vaccineOrderBean.getPic()).into(img);
        taocanName.setText(vaccineOrderBean.getTaocan_name());
        yMoney.setText(vaccineOrderBean.getMoney());
        // Joins the package item names with newlines and no trailing break. For example, items A,
        // B and C become "A\nB\nC". When the list is empty, taocanContent keeps its layout text.
        if (vaccineOrderBean.getTaocan_content().size()>0){
            String taocanContentStr = "";
            for (int i = 0; i < vaccineOrderBean.getTaocan_content().size(); i++) {
                if (i==0){
                    taocanContentStr = taocanContentStr+ vaccineOrderBean.getTaocan_content().get(i).getName();
                }else{
                    taocanContentStr = taocanContentStr+ "\n" + vaccineOrderBean.getTaocan_content().get(i).getName();
                }
            }
            taocanContent.setText(taocanContentStr);
        }
        // The original price goes to yMoneyT, while the three other money fields show getMoney.
        yMoneyT.setText(vaccineOrderBean.getY_money());
        yhMoney.setText(vaccineOrderBean.getYh_money());
        yMoneyYhh.setText(vaccineOrderBean.getMoney());
        yMoneyYhhT.setText(vaccineOrderBean.getMoney());
        orderNo.setText(vaccineOrderBean.getOrder_no());
        jyh.setText(vaccineOrderBean.getAlipay_wx_sn());
        addtime.setText(vaccineOrderBean.getAddtime());
        payTime.setText(vaccineOrderBean.getPay_time());
    }

    /**
     * Failures are ignored: nothing is shown and the views keep their defaults.
     */
    @Override
    public void onFail(String message) {

    }

}
