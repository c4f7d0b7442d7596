/*
 * Shows contact details for one "type" of request, passed in as an Intent extra, and lets the user
 * call the phone number or switch to WeChat. dealLogicAfterInitView hands that extra to the
 * presenter, and onSuccess fills the phone, WeChat name and image from the returned MyLxkfBean and
 * only then attaches the click handlers. The phone row opens a dialog that dials through
 * ScyUtil.call. The WeChat row and the image open a dialog that copies the WeChat id to the
 * clipboard and launches WeChat, using the IWXAPI created in setContentLayout to check that it is
 * installed.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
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
import com.lorbedex.ddb.restructure.me.entity.MyLxkfBean;
import com.lorbedex.ddb.restructure.me.presenter.MyLxkfPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyLxkfPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyLxkfSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyLxkfActivity extends BaseActivity implements MyLxkfSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView phone;
    private TextView vxCode;
    private ImageView img;
    /**
     * Created in dealLogicAfterInitView with this activity as both arguments; onSuccess and onFail
     * below are this activity's MyLxkfSync callbacks.
     */
    private MyLxkfPresenter presenter;
    private LinearLayout dhLl;
    private LinearLayout wxLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_lxkf);
        // The api field is assigned only here, and showWx's confirm button calls
        // api.isWXAppInstalled, so setContentLayout must have run before any WeChat dialog is
        // confirmed.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        dhLl = findViewById(R.id.dh_ll);
        wxLl = findViewById(R.id.wx_ll);
        phone = findViewById(R.id.phone);
        vxCode = findViewById(R.id.vx_code);
        img = findViewById(R.id.img);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Reads views found in initView, so it needs initView to have run first or titleCenterTv
        // is still null.
        titleCenterTv.setText("联系客服");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLxkfActivity.this.finish();
            }
        });
        presenter = new MyLxkfPresenterImp(this, this);
        // The "type" extra is passed through unchanged; if the caller set none, the presenter
        // receives null.
        presenter.getData(getIntent().getStringExtra("type"));
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * A new dialog is inflated on every tap. Confirming dials the given number and then dismisses
     * the dialog, while close, the back key or a touch outside only dismiss it.
     */
    private void showPhone(final String phone) {
        View view = View.inflate(this, R.layout.dfasdfsa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView closeTv = (TextView) view.findViewById(R.id.close);
        TextView phoneTv = (TextView) view.findViewById(R.id.phone);
        TextView okTv = (TextView) view.findViewById(R.id.ok);
        phoneTv.setText(phone);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScyUtil.call(phone, MyLxkfActivity.this);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The WeChat id goes to the clipboard as soon as the dialog is built, so it stays copied even
     * if the user then closes the dialog. The name, not the id, is shown in the view whose id is
     * phone.
     */
    private void showWx(final String wxHao, String wxName) {
        View view = View.inflate(this, R.layout.fasdfadfasdf, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView closeTv = (TextView) view.findViewById(R.id.close);
        TextView phoneTv = (TextView) view.findViewById(R.id.phone);
        TextView okTv = (TextView) view.findViewById(R.id.ok);
        Miscs.CopyToClipboard(wxHao);
        phoneTv.setText(wxName);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the component of WeChat's launch intent is reused; a fresh MAIN/LAUNCHER
                // intent with NEW_TASK starts it. The dialog is dismissed in both branches.
                if (api.isWXAppInstalled()) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launchIntent.getComponent());
                    startActivity(intent);
                } else {
                    ScyToast.showTextToas(MyLxkfActivity.this, "请安装微信APP");
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onSuccess(final MyLxkfBean bean) {
        // All click listeners are attached here, so before data arrives taps on the phone row,
        // WeChat row or image do nothing. Each listener captures this bean, so a later onSuccess
        // replaces them with handlers that use the newer data.
        phone.setText(bean.getPhone());
        vxCode.setText(bean.getWx_name());
        // wx_code is handed to Glide as the image source for the code picture.
        Glide.with(this).load(bean.getWx_code()).into(img);
        dhLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhone(bean.getPhone());
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWx(bean.getWx_hao(), bean.getWx_name());
            }
        });
        // Tapping the image opens the same WeChat dialog as the WeChat row.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWx(bean.getWx_hao(), bean.getWx_name());
            }
        });
    }

    @Override
    public void onFail(String err) {

    }

    private IWXAPI api;
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
}
