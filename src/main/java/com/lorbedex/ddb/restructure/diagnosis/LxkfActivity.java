/*
 * Shows a customer-service contact screen. LxkfPresenterImp fetches the data and hands it to
 * onSuccess, which loads the code image and fills in the WeChat ID and phone number. Long-pressing
 * the image copies the WeChat ID. Tapping the phone row asks for confirmation before calling.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.CustomerServiceBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.LxkfPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.LxkfPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.LxkfSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;

public class LxkfActivity extends BaseActivity implements LxkfSync {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private LxkfPresenter presenter;

    private ImageView img;
    private TextView wxTv;
    private LinearLayout phoneLl;
    private TextView phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_lxkf);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayout);

        img=findViewById(R.id.img);
        wxTv=findViewById(R.id.wx_tv);
        phoneLl=findViewById(R.id.phone_ll);
        phone=findViewById(R.id.phone);
    }

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("联系客服");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed for both constructor arguments; the presenter's results come back
        // through onSuccess and onFail below.
        presenter = new LxkfPresenterImp(this, this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * The listeners are installed only here, once data has arrived, so before a successful
     * response the image and phone row react to nothing. Both listeners keep this result for later
     * taps.
     */
    @Override
    public void onSuccess(CustomerServiceBean result) {
        Glide.with(LxkfActivity.this).load(result.getWeixin_code()).into(img);
        wxTv.setText("客服微信号：" + result.getVx());
        phone.setText("联系电话：" + result.getPhone());

        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The toast is shown before the copy runs.
                ScyToast.showTextToas(LxkfActivity.this, "微信号复制成功");
                Miscs.CopyToClipboard(result.getVx());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        phoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is placed only from the positive button; the negative button just
                // closes the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(LxkfActivity.this);
                dialog.setTitle("呼叫").setMessage("  " + result.getPhone())
                        .setPositiveButton("立即呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ScyUtil.call(result.getPhone(), LxkfActivity.this);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.create().show();
            }
        });
    }
    /**
     * Failures are not handled, so the contact fields stay empty and no listeners are set.
     */
    @Override
    public void onFail(String info) {
    }

}
