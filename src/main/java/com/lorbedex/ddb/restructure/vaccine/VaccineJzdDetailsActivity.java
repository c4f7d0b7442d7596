/*
 * Shows one vaccination site's name, address and phone, fetched by the id that VaccineJzdActivity
 * passes as a String extra. dealLogicBeforeInitView reads "address_id", dealLogicAfterInitView
 * creates VaccineJzdDetailsPresenterImp and requests the details, and onSuccess fills the views
 * from the returned VaccineJzdDetailsBean. A present phone number becomes tappable and opens a
 * confirm dialog whose positive button dials it through ScyUtil.call.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJzdDetailsBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJzdDetailsPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineJzdDetailsPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJzdDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;

public class VaccineJzdDetailsActivity extends BaseActivity implements VaccineJzdDetailsSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView jzzName;
    private TextView jzzAddress;
    private TextView phone;
    private VaccineJzdDetailsPresenter presenter;
    /**
     * Replaced in dealLogicBeforeInitView by getStringExtra, which yields null rather than "" when
     * the extra is missing.
     */
    private String address_id = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_jzd_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        address_id = getIntent().getStringExtra("address_id");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_bar = ((RelativeLayout) this.findViewById(R.id.relativeLayout_Bar));
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_bar);
        jzzName = (TextView) this.findViewById(R.id.jzz_name);
        jzzAddress = (TextView) this.findViewById(R.id.jzz_address);
        phone = (TextView) this.findViewById(R.id.phone);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗接种站详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VaccineJzdDetailsActivity.this.finish();
            }
        });
        presenter = new VaccineJzdDetailsPresenterImp(this,this);
        // Runs after initView has bound the views that onSuccess writes to.
        presenter.getData(address_id);
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void onSuccess(VaccineJzdDetailsBean result) {
        jzzName.setText(result.getName());
        jzzAddress.setText(result.getAddress());
        // A null or empty phone shows placeholder text and gets no click listener, so only a real
        // number can reach the call dialog.
        if(result.getPhone()!=null&&!result.getPhone().equals("")){
            phone.setText(result.getPhone());
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog reads result.getPhone again, both for its message and on confirm,
                    // so it dials the number from this same response.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VaccineJzdDetailsActivity.this);
                    builder.setTitle("呼叫").setMessage("  " + result.getPhone())
                            .setPositiveButton("立即呼叫", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ScyUtil.call(result.getPhone(), VaccineJzdDetailsActivity.this);
                                    // Both buttons dismiss the dialog; the positive one does so
                                    // after ScyUtil.call returns.
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }else{
            phone.setText("暂未提供数据");
        }
    }

    @Override
    public void onFail(String msg) {

    }
}
