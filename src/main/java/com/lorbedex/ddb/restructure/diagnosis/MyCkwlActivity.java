/*
 * Shows the courier company, tracking number and shipping address for one order. The order id from
 * the launching intent is wrapped in a MySbthGetBean and requested via ScyRequest.getProgramme,
 * with this activity as the UnifiedSync callback. onSuccessGet parses the JSON reply with Gson and
 * fills the text views, using "暂无" for a missing courier name or number. The copy button is shown
 * only when a tracking number exists.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.commodity.entity.MySbthGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyCkwlBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.Miscs;

/**
 * 功能：查看物流信息界面
 */

public class MyCkwlActivity extends BaseActivity implements UnifiedSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView kdNameTv;
    private TextView kdNumTv;
    private ImageView copy;
    private TextView shDzTv;

    /**
     * Taken from the "order_id" string extra; it is null if the caller did not pass one, and it is
     * sent as is.
     */
    private String order_id;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_ckwl);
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
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        kdNameTv = (TextView) findViewById(R.id.kd_name_tv);
        kdNumTv = (TextView) findViewById(R.id.kd_num_tv);
        copy = (ImageView) findViewById(R.id.copy);
        shDzTv = (TextView) findViewById(R.id.sh_dz_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("物流信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MySbthGetBean mySbthGetBean = new MySbthGetBean();
        mySbthGetBean.setOrder_id(order_id);
        // Passes tag 1 together with this activity as the callback; the reply to this GET request
        // is handled in onSuccessGet.
        ScyRequest.getProgramme(this, "api/fetal_heart_delivery_info/", mySbthGetBean,
                this, 1);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccessGet(String info, int page) {
        Gson gson = new Gson();
        // The TypeToken gives Gson the MyCkwlBean type; the code below assumes getDelivery_info()
        // is non-null and dereferences it without a check.
        final MyCkwlBean myCkwlBean = gson.fromJson(info, new TypeToken<MyCkwlBean>() {
        }.getType());

        // A null courier name shows the "暂无" text instead.
        if (myCkwlBean.getDelivery_info().getF_delivery_name() != null) {
            kdNameTv.setText(myCkwlBean.getDelivery_info().getF_delivery_name());
        } else {
            kdNameTv.setText("暂无");
        }
        if (myCkwlBean.getDelivery_info().getF_delivery_no() != null) {
            kdNumTv.setText(myCkwlBean.getDelivery_info().getF_delivery_no());
            // The listener is attached only when a tracking number exists, and it copies the
            // number read when tapped, not the text in kdNumTv.
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MyCkwlActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    Miscs.CopyToClipboard(myCkwlBean.getDelivery_info().getF_delivery_no());
                }
            });
            copy.setVisibility(View.VISIBLE);
        } else {
            kdNumTv.setText("暂无");
            // Without a tracking number the copy button is hidden, so it cannot copy a null value.
            copy.setVisibility(View.GONE);
        }
        // Builds two lines, with name and phone on the first and region parts and street address
        // on the second. For example name "A", phone "1", province "P", city "C", district "D" and
        // address "X" give "A 1\nP C D X".
        String jj = myCkwlBean.getDelivery_info().getName() + " " +
                myCkwlBean.getDelivery_info().getPhone() + "\n" +
                myCkwlBean.getDelivery_info().getSheng_name() + " " +
                myCkwlBean.getDelivery_info().getShi_name() + " " +
                myCkwlBean.getDelivery_info().getQu_name() + " " +
                myCkwlBean.getDelivery_info().getAddress();

        shDzTv.setText(jj);
    }

    @Override
    public void onSuccessPost(String info, int page) {

    }

    @Override
    public void onFail(int page, String info) {

    }

}
