/*
 * Screen that requests customer-service details from a presenter and, when they arrive, fills an
 * image loaded with Glide, a description text and a phone line. The presenter is built with this
 * activity, which implements CustomerServiceSync, and getData is requested in
 * dealLogicAfterInitView, so results return through onSuccess or onFail. The views filled there
 * are looked up in initView, so both the title setup and onSuccess depend on initView having run
 * first. Long-pressing the image copies a code name to the clipboard, and the call button asks for
 * confirmation in a dialog before dialing.
 */
package com.lorbedex.ddb.restructure.maternity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.maternity.entity.CustomerServiceBean;
import com.lorbedex.ddb.restructure.maternity.presenter.CustomerServicePresenter;
import com.lorbedex.ddb.restructure.maternity.presenter.imp.CustomerServicePresenterImp;
import com.lorbedex.ddb.restructure.maternity.sync.CustomerServiceSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;

public class CustomerServiceActivity extends BaseActivity implements CustomerServiceSync {

    //关闭至当前Activity按钮及其标题
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private ImageView img;
    private TextView call;
    private TextView text;
    private TextView phone;

    /**
     * Assigned in dealLogicAfterInitView and stays null until then.
     */
    private CustomerServicePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_service);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);//关闭至当前页面
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);//标题栏标题
        ScyUtil.transportStatusAn(this, titleBar);


        img = (ImageView) findViewById(R.id.img);
        call = (TextView) findViewById(R.id.call);
        text = (TextView) findViewById(R.id.text);
        phone = (TextView) findViewById(R.id.phone);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("未设置标题");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed for both constructor arguments; because it implements
        // CustomerServiceSync, results can come back to onSuccess and onFail below.
        presenter = new CustomerServicePresenterImp(this,this);
        // Requested only after the views are found and the back button is wired, so onSuccess can
        // fill img, text and phone.
        presenter.getData();


    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(final CustomerServiceBean result) {
        Glide.with(CustomerServiceActivity.this).load(result.getWeixin_code()).into(img);
        text.setText(result.getJs());
        phone.setText("联系电话："+result.getPhone());

        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ScyToast.showTextToas(CustomerServiceActivity.this,"微信号复制成功");
                Miscs.CopyToClipboard(result.getCode_name());
                // Returning false leaves the long click unconsumed, so the view's other handlers
                // still receive it after the copy.
                return false;
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerServiceActivity.this);
                // The dialog message is the phone number with two leading spaces, the same value
                // that is later dialed.
                builder.setTitle("呼叫").setMessage("  "+result.getPhone())
                        .setPositiveButton("立即呼叫", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Dials the same getPhone value shown in the message, then
                                // dismisses the dialog.
                                ScyUtil.call(result.getPhone(),CustomerServiceActivity.this);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.create().show();

            }
        });

    }

    @Override
    public void onFail(String s) {

    }
}
