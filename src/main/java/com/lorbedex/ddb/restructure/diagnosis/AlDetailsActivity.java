/*
 * Shows a doctor's header and case list, and lets the user start a text, voice or video
 * consultation with that doctor, paying by Alipay or WeChat when needed. After setup the presenter
 * is asked for two payloads: case details, which onSuccess puts into the header and list, and
 * doctor booking state, which onSuccessDoctor stores in zBean together with three availability
 * flags. Each row of the service-choice dialog routes on the existing order, availability, package
 * count and doctor type to a consultation screen, a vaccine prompt, a "full" notice or the pay
 * sheet. The pay sheet records service and method in fields and sends a pay request; onPaySuccess
 * then hands the returned order to the chosen payment SDK. A shared-preference flag makes onResume
 * reload the doctor payload.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diagnosis.adapter.AlDetailsAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlDetailsBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.AlDetailsPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.AlDetailsPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.AlDetailsSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.vaccine.VaccineMainActivity;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.StarLinearLayoutdkk;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class AlDetailsActivity extends BaseActivity implements AlDetailsSync {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ListView lv;
    /**
     * Read from the launching intent in dealLogicAfterInitView's predecessor step and passed on to
     * every consultation screen and to the pay request.
     */
    private String doctor_type;
    private TextView call;
    private AlDetailsAdapter adapter;
    /**
     * Backing list of the adapter; onSuccess refills this same instance in place, so it must not
     * be replaced by a new list.
     */
    private List<AlDetailsBean.CaseBean> list;
    private AlDetailsPresenter presenter;
    private RoundedImageView img;
    private TextView name;
    private TextView type;
    private TextView rzysTv;
    private TextView fenshu;
    private StarLinearLayoutdkk starLl;
    private TextView contentTv;
    /**
     * Latest doctor booking payload from onSuccessDoctor; it stays null until that response
     * arrives, and the three service rows ignore taps until then.
     */
    private DoctorDetailsNewBean zBean;
    /**
     * Text availability flag copied from the doctor payload; -1 means not loaded yet, and only the
     * value 1 lets the text row go on to booking or payment.
     */
    private int isMan = -1;
    /**
     * Voice availability flag, with the same -1 and 1 rules as isMan.
     */
    private int isVoiceMan = -1;
    /**
     * Video availability flag, with the same -1 and 1 rules as isMan.
     */
    private int isVideoMan = -1;

    /**
     * Service-choice dialog, built once in dealLogicAfterInitView and opened by the call button
     * through showYhqDialog.
     */
    private Dialog dialog;

    View priceOptionsView;

    /**
     * Marker images in the service dialog, made visible by onSuccessDoctor when a service is not
     * bookable.
     */
    private ImageView twYmImg;
    private ImageView yyYmImg;
    private ImageView spYmImg;

    private LinearLayout twLl;
    private LinearLayout yyLl;
    private LinearLayout spLl;

    private TextView twPrice;
    /**
     * Remaining-package labels; onSuccessDoctor leaves them empty when there is no package or its
     * count is 0.
     */
    private TextView shengyuTw;
    private TextView yyPrice;
    private TextView shengyuYy;
    private TextView spPrice;
    private TextView shengyuSp;

    // 微信 appId
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;


    /**
     * Order id from the last pay response; it stays empty until onPaySuccess sets it, and
     * showPayOnSuccess passes it to the consultation screen.
     */
    private String order_id = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates and registers the WeChat API here together with the layout, so api is ready before
     * wxpay is ever called.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_al_details);
        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // 将该app注册到微信
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        doctor_type = getIntent().getStringExtra("doctor_type");
        // Clears the shared refresh flag at start, so onResume reloads the doctor only after
        // something sets the flag again while this screen lives.
        SharedPreferenceHelper.saveBoolean(this, "DoctorDetailsNewActivityRefresh", false);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        lv = (ListView) findViewById(R.id.lv);
        call = (TextView) findViewById(R.id.call);
        img = (RoundedImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        type = (TextView) findViewById(R.id.type);
        rzysTv = (TextView) findViewById(R.id.rzys_tv);
        fenshu = (TextView) findViewById(R.id.fenshu);
        starLl = (StarLinearLayoutdkk) findViewById(R.id.star_ll);
        contentTv = (TextView) findViewById(R.id.content_tv);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("案例详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is wired to an empty list first; onSuccess fills it once the case data
        // arrives.
        list = new ArrayList<>();
        adapter = new AlDetailsAdapter(this, list);
        lv.setAdapter(adapter);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYhqDialog();
            }
        });






        // The service dialog is built here but only shown on demand; its rows read zBean and the
        // availability flags, which arrive later.
        dialog = new Dialog(this, R.style.MeDialog);

        priceOptionsView = View.inflate(this, R.layout.fadfadfadafda, null);

        twYmImg = (ImageView) priceOptionsView.findViewById(R.id.tw_ym_img);
        yyYmImg = (ImageView) priceOptionsView.findViewById(R.id.yy_ym_img);
        spYmImg = (ImageView) priceOptionsView.findViewById(R.id.sp_ym_img);

        twLl = (LinearLayout) priceOptionsView.findViewById(R.id.tw_ll);
        yyLl = (LinearLayout) priceOptionsView.findViewById(R.id.yy_ll);
        spLl = (LinearLayout) priceOptionsView.findViewById(R.id.sp_ll);

        twPrice = (TextView) priceOptionsView.findViewById(R.id.tw_price);
        shengyuTw = (TextView) priceOptionsView.findViewById(R.id.shengyu_tw);
        yyPrice = (TextView) priceOptionsView.findViewById(R.id.yy_price);
        shengyuYy = (TextView) priceOptionsView.findViewById(R.id.shengyu_yy);
        spPrice = (TextView) priceOptionsView.findViewById(R.id.sp_price);
        shengyuSp = (TextView) priceOptionsView.findViewById(R.id.shengyu_sp);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(priceOptionsView);

        // Text row routing: when the text order's is_order is 2 and isMan is 1, a doctor_type 2
        // with no package shows the vaccine prompt, a remaining text count above 0 opens the text
        // screen without an order id, and otherwise the pay sheet opens. When isMan is not 1 the
        // "full" notice shows. Any other is_order opens the text screen with the existing text
        // order id.
        twLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {


                if (zBean == null) {
                    return;
                }
                // The order state is checked before availability, so an existing order opens even
                // when the doctor is fully booked.
                if (zBean.getOrder_tuwen().getIs_order() == 2) {
                    if (isMan == 1) {//可服务

                        // Example: doctor_type 1, no package, a coupon present leads to
                        // showPay(money, coupon money, coupon id, 1) in the last branch.
                        if (zBean.getDoctor().getDoctor_type() == 2 && zBean.getTaocan_order() == null) {
                            showVaccineDialog(0);
                        } else if (zBean.getTaocan_order() != null && zBean.getTaocan_order().getTw_num() > 0) {
                            Intent intent = new Intent(AlDetailsActivity.this, TwInformationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        } else {
                            if (zBean.getUser_coupon() != null) {
                                // The coupon id is turned into a String by concatenation; the
                                // coupon money is passed as the discount string shown and
                                // subtracted in the pay sheet.
                                showPay(zBean.getDoctor().getMoney(), zBean.getUser_coupon().getMoney(), "" + zBean.getUser_coupon().getId(), 1);
                            } else {
                                showPay(zBean.getDoctor().getMoney(), "", "", 1);
                            }
                        }

                    } else {
                        showTytk("今日医生预约已满");
                    }

                } else {
                    Intent intent = new Intent(AlDetailsActivity.this, TwInformationActivity.class);
                    intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                    intent.putExtra("doctor_type", doctor_type);
                    intent.putExtra("order_id", zBean.getOrder_tuwen().getOrder_id());
                    startActivity(intent);

                }

                // Dismissal and recordNum run on every path after the null check, including the
                // "full" notice; 1, 2 and 3 are the same service codes that showPay uses.
                dialog.dismiss();
                presenter.recordNum(1, getIntent().getStringExtra("doctor_id"));
            }
        });

        // Voice row, with the same routing as the text row but using the voice order, isVoiceMan,
        // the package's voice count, voice_money, service code 2 and vaccine jump 1.
        yyLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {


                if (zBean == null) {
                    return;
                }
                if (zBean.getOrder_voice().getIs_order() == 2) {
                    if (isVoiceMan == 1) {//可服务

                        if (zBean.getDoctor().getDoctor_type() == 2 && zBean.getTaocan_order() == null) {
                            showVaccineDialog(1);
                        } else if (zBean.getTaocan_order() != null && zBean.getTaocan_order().getYy_num() > 0) {
                            Intent intent = new Intent(AlDetailsActivity.this, VoiceConsultationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        } else {
                            if (zBean.getUser_coupon() != null) {
                                showPay(zBean.getDoctor().getVoice_money(), zBean.getUser_coupon().getMoney(), "" + zBean.getUser_coupon().getId(), 2);
                            } else {
                                showPay(zBean.getDoctor().getVoice_money(), "", "", 2);
                            }
                        }

                    } else {
                        showTytk("今日医生预约已满");
                    }

                } else {
                    Intent intent = new Intent(AlDetailsActivity.this, VoiceConsultationActivity.class);
                    intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                    intent.putExtra("doctor_type", doctor_type);
                    intent.putExtra("order_id", zBean.getOrder_voice().getOrder_id());
                    startActivity(intent);
                }

                dialog.dismiss();
                presenter.recordNum(2, getIntent().getStringExtra("doctor_id"));
            }
        });

        // Video row, with the same routing as the text row but using the video order, isVideoMan,
        // the package's video count, video_money, service code 3 and vaccine jump 2.
        spLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {

                if (zBean == null) {
                    return;
                }
                if (zBean.getOrder_video().getIs_order() == 2) {
                    if (isVideoMan == 1) {//可服务

                        if (zBean.getDoctor().getDoctor_type() == 2 && zBean.getTaocan_order() == null) {
                            showVaccineDialog(2);
                        } else if (zBean.getTaocan_order() != null && zBean.getTaocan_order().getSp_num() > 0) {
                            Intent intent = new Intent(AlDetailsActivity.this, VideoConsultationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        } else {
                            if (zBean.getUser_coupon() != null) {
                                showPay(zBean.getDoctor().getVideo_money(), zBean.getUser_coupon().getMoney(), "" + zBean.getUser_coupon().getId(), 3);
                            } else {
                                showPay(zBean.getDoctor().getVideo_money(), "", "", 3);
                            }
                        }

                    } else {
                        showTytk("今日医生预约已满");
                    }

                } else {
                    Intent intent = new Intent(AlDetailsActivity.this, VideoConsultationActivity.class);
                    intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                    intent.putExtra("doctor_type", doctor_type);
                    intent.putExtra("order_id", zBean.getOrder_video().getOrder_id());
                    startActivity(intent);
                }

                dialog.dismiss();
                presenter.recordNum(3, getIntent().getStringExtra("doctor_id"));
            }
        });

        // The presenter is created only after the dialog listeners are wired. Both requests are
        // issued independently, so their responses may arrive in either order; onSuccess and
        // onSuccessDoctor touch separate views and do not depend on each other.
        presenter = new AlDetailsPresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("doctor_id"), getIntent().getStringExtra("doctor_type"), getIntent().getStringExtra("code"));
        presenter.getDataDoctor(getIntent().getStringExtra("doctor_id"), getIntent().getStringExtra("doctor_type"), getIntent().getStringExtra("code"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the reload, so each time it is set it causes one refresh of the
        // doctor payload.
        if (SharedPreferenceHelper.getBoolean(this, "DoctorDetailsNewActivityRefresh", false)) {
            SharedPreferenceHelper.saveBoolean(this, "DoctorDetailsNewActivityRefresh", false);
            presenter.getDataDoctor(getIntent().getStringExtra("doctor_id"), getIntent().getStringExtra("doctor_type"), getIntent().getStringExtra("code"));
        }
    }

    private void showYhqDialog() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * Fills the header from the case payload and replaces the case list. xj_num must be a numeric
     * string, since Float.parseFloat throws on anything else. The score is that number halved, for
     * example "9" gives 4.5 both for the text and for the stars.
     */
    @Override
    public void onSuccess(AlDetailsBean entity) {
        Glide.with(this).load(entity.getDoctor().getHead_image()).into(img);
        name.setText(entity.getDoctor().getName());
        type.setText(entity.getDoctor().getKs_name());
        rzysTv.setText(entity.getDoctor().getPosition());
        // Rounds half the score to one decimal place: 9.3 / 2 = 4.65, times 10 gives 46.5,
        // Math.round gives 47, and divided by 10 that is 4.7.
        float roundedScore = Math.round(Float.parseFloat(entity.getDoctor().getXj_num()) / 2 * 10) / 10.0f;
        fenshu.setText(roundedScore + "分");
        // The text finally shown is the unrounded half, so "9.3" shows as 4.65分.
        fenshu.setText(Float.parseFloat(entity.getDoctor().getXj_num()) / 2 + "分");

        starLl.setScore(Float.parseFloat(entity.getDoctor().getXj_num()) / 2);
        contentTv.setText(entity.getDoctor().getSclabel_id());
        // Clearing and refilling the shared list followed by notifyDataSetChanged keeps the
        // adapter in step with its data.
        list.clear();
        list.addAll(entity.getCaseX());
        adapter.notifyDataSetChanged();
        // Replaces the plain label set just above with a prefixed version collapsed by
        // limitTextViewStringJs to 45 characters; the listener passed in does nothing.
        limitTextViewStringJs(1, "擅长：" + entity.getDoctor().getSclabel_id(), 45, contentTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Caches the doctor payload for the dialog rows and updates the dialog's labels. Each price
     * label is the raw money string followed by 次. For each service the marker image is hidden
     * only when its flag is 1. The remaining label shows "剩余N次咨询" when a package exists with a
     * count above 0, and is empty otherwise; both branches set it the same way.
     */
    @Override
    public void onSuccessDoctor(DoctorDetailsNewBean entity) {
        zBean = entity;
        isMan = entity.getDoctor().getIs_reserve();
        isVoiceMan = entity.getDoctor().getVoice_is_reserve();
        isVideoMan = entity.getDoctor().getVideo_is_reserve();


        twPrice.setText(entity.getDoctor().getMoney() + "次");
        yyPrice.setText(entity.getDoctor().getVoice_money() + "次");
        spPrice.setText(entity.getDoctor().getVideo_money() + "次");

        if (isMan == 1) {//可预约
            twYmImg.setVisibility(View.GONE);
            if (entity.getTaocan_order() == null || entity.getTaocan_order().getTw_num() == 0) {//剩余次数为0
                shengyuTw.setText("");
            } else {
                shengyuTw.setText("剩余" + entity.getTaocan_order().getTw_num() + "次咨询");
            }
        } else {//不可预约
            twYmImg.setVisibility(View.VISIBLE);
            if (entity.getTaocan_order() == null || entity.getTaocan_order().getTw_num() == 0) {//剩余次数为0
                shengyuTw.setText("");
            } else {
                shengyuTw.setText("剩余" + entity.getTaocan_order().getTw_num() + "次咨询");
            }
        }

        if (isVoiceMan == 1) {//可预约
            yyYmImg.setVisibility(View.GONE);
            if (entity.getTaocan_order() == null || entity.getTaocan_order().getYy_num() == 0) {//剩余次数为0
                shengyuYy.setText("");
            } else {
                shengyuYy.setText("剩余" + entity.getTaocan_order().getYy_num() + "次咨询");
            }
        } else {//不可预约
            yyYmImg.setVisibility(View.VISIBLE);
            if (entity.getTaocan_order() == null || entity.getTaocan_order().getYy_num() == 0) {//剩余次数为0
                shengyuYy.setText("");
            } else {
                shengyuYy.setText("剩余" + entity.getTaocan_order().getYy_num() + "次咨询");
            }
        }

        if (isVideoMan == 1) {//可预约
            spYmImg.setVisibility(View.GONE);
            if (entity.getTaocan_order() == null || entity.getTaocan_order().getSp_num() == 0) {//剩余次数为0
                shengyuSp.setText("");
            } else {
                shengyuSp.setText("剩余" + entity.getTaocan_order().getSp_num() + "次咨询");
            }
        } else {//不可预约
            spYmImg.setVisibility(View.VISIBLE);
            if (entity.getTaocan_order() == null || entity.getTaocan_order().getSp_num() == 0) {//剩余次数为0
                shengyuSp.setText("");
            } else {
                shengyuSp.setText("剩余" + entity.getTaocan_order().getSp_num() + "次咨询");
            }
        }
    }

    /**
     * Chosen payment method: -1 means none, 0 means WeChat and 1 means Alipay. showPay resets it
     * for each sheet, and onPaySuccess reads it later.
     */
    int payType = -1;
    /**
     * Coupon toggle, where 1 means applied. It is not reset between sheets, so the last choice
     * carries over to the next sheet.
     */
    int yhqType = 0;
    /**
     * Service code of the last pay sheet, 1 for text, 2 for voice and 3 for video;
     * showPayOnSuccess reads it.
     */
    int twOrYyOrSpType = 0;

    /**
     * Builds a new dialog on each call; jump 0, 1 or 2 selects text, voice or video. The pay
     * button opens the vaccine screen and finishes this activity, while the other row opens the
     * consultation without an order id and keeps this screen.
     */
    private void showVaccineDialog(int jump) {
        View priceOptionsView = View.inflate(this, R.layout.ddaadaaaaa, null);

        final Dialog dialog = new Dialog(this, R.style.MeDialog);

        TextView payTv = priceOptionsView.findViewById(R.id.pay);
        LinearLayout xczsLl = priceOptionsView.findViewById(R.id.xczs_ll);


        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AlDetailsActivity.this, VaccineMainActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        xczsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A jump outside 0 to 2 starts nothing and only dismisses the dialog.
                switch (jump) {
                    case 0:
                        Intent intent = new Intent(AlDetailsActivity.this, TwInformationActivity.class);
                        intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        intent.putExtra("doctor_type", doctor_type);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(AlDetailsActivity.this, VoiceConsultationActivity.class);
                        intent1.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        intent1.putExtra("doctor_type", doctor_type);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(AlDetailsActivity.this, VideoConsultationActivity.class);
                        intent2.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        intent2.putExtra("doctor_type", doctor_type);
                        startActivity(intent2);
                        break;
                }
                dialog.dismiss();
            }
        });


        dialog.setCancelable(true);
        dialog.setContentView(priceOptionsView);

        dialog.show();
    }

    /**
     * One-off notice dialog holding the given text and closed by its ok image.
     */
    private void showTytk(String tip) {
        View priceOptionsView = View.inflate(this, R.layout.fx_layout_ddwxgmm, null);

        final Dialog dialog = new Dialog(this, R.style.MeDialog);

        ImageView ok = priceOptionsView.findViewById(R.id.ok);
        TextView tipTv = priceOptionsView.findViewById(R.id.tip_tv);
        tipTv.setText(tip);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.setCancelable(true);
        dialog.setContentView(priceOptionsView);

        dialog.show();
    }

    /**
     * Bottom sheet for paying. priceStr and yh are decimal strings, and an empty yh means no
     * coupon. The shown price goes through ScyUtil.m2: price "50" with coupon "10" and yhqType 1
     * passes 50.0 - 10.0 = 40.0, and with yhqType 0 it passes 50.0.
     */
    private void showPay(String priceStr, String yh, String priceYhId, int serviceType) {

        // The service code and a cleared method are stored before the sheet opens, so the confirm
        // handler and showPayOnSuccess see this sheet's values.
        twOrYyOrSpType = serviceType;
        payType = -1;

        View view = LayoutInflater.from(this).inflate(R.layout.fx_layout_pay, null);

        LinearLayout yhqWLl = view.findViewById(R.id.yhq_w_ll);
        LinearLayout yhqLl = view.findViewById(R.id.yhq_ll);
        TextView priceYhTv = view.findViewById(R.id.price_yh);
        ImageView yhqImg = (ImageView) view.findViewById(R.id.yhq_img);
        LinearLayout zfbLl = (LinearLayout) view.findViewById(R.id.zfb_ll);
        ImageView zfbImg = (ImageView) view.findViewById(R.id.zfb_img);
        LinearLayout wxLl = (LinearLayout) view.findViewById(R.id.wx_ll);
        ImageView wxImg = (ImageView) view.findViewById(R.id.wx_img);

        final TextView price = view.findViewById(R.id.price);

        TextView payOkTv = view.findViewById(R.id.pay_ok);

        price.setText("¥" + priceStr);
        priceYhTv.setText("（减" + yh + "元）");

        // The coupon row is hidden when there is no coupon amount.
        if (yh.equals("")) {
            yhqWLl.setVisibility(View.GONE);
        } else {
            yhqWLl.setVisibility(View.VISIBLE);
        }

        if (yhqType == 1) {
            yhqImg.setImageResource(R.mipmap.wx_zfb_s);
            price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr) - Double.valueOf(yh)));
        } else {
            yhqImg.setImageResource(R.mipmap.wx_zfb_n);
            price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr)));
        }

        // Toggles the coupon, recomputing the price and swapping the check image; the confirm
        // handler later sends priceYhId only while yhqType is 1.
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yhqType == 1) {
                    yhqType = 0;
                    price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_n);
                } else {
                    yhqType = 1;
                    price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr) - Double.valueOf(yh)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_s);
                }
            }
        });

        // Selects Alipay and swaps the two check images, as a two-way radio choice.
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });

        // Selects WeChat and mirrors the images.
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });


        // Plain dialog pinned to the bottom of the screen with a transparent window background, so
        // the layout's own shape shows.
        Dialog dialog = new Dialog(this);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(new Rect());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();


        // With no method chosen only a toast appears and the sheet stays open. The method maps to
        // the request's pay_type: WeChat (payType 0) sends 2 and Alipay (payType 1) sends 1, with
        // the coupon id only when the toggle is on.
        payOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(AlDetailsActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        dialog.dismiss();
                        if (yhqType == 1) {
                            showPayOnSuccessBefore(2, priceYhId, serviceType);
                        } else {
                            showPayOnSuccessBefore(2, "", serviceType);
                        }
                        break;
                    case 1:
                        if (yhqType == 1) {
                            showPayOnSuccessBefore(1, priceYhId, serviceType);
                        } else {
                            showPayOnSuccessBefore(1, "", serviceType);
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Reloads the doctor payload so package counts refresh, then opens the consultation for the
     * last sheet's service with the stored order_id. If twOrYyOrSpType is still 0 because no sheet
     * was shown, nothing opens.
     */
    public void showPayOnSuccess(boolean iszhifu) {
        presenter.getDataDoctor(getIntent().getStringExtra("doctor_id"), doctor_type, getIntent().getStringExtra("code"));
        switch (twOrYyOrSpType) {
            case 1:
                Intent intent = new Intent(this, TwInformationActivity.class);
                intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", doctor_type);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            case 2:
                Intent intent1 = new Intent(this, VoiceConsultationActivity.class);
                intent1.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                intent1.putExtra("doctor_type", doctor_type);
                intent1.putExtra("order_id", order_id);
                startActivity(intent1);
                break;
            case 3:
                Intent intent2 = new Intent(this, VideoConsultationActivity.class);
                intent2.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                intent2.putExtra("doctor_type", doctor_type);
                intent2.putExtra("order_id", order_id);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Takes the server's pay response: it stores the order id, writes a marker string under "flag"
     * in preferences, and starts the SDK that matches payType. Any exception is only printed.
     */
    @Override
    public void onPaySuccess(AlipayBean zBean) {
        try {
            order_id = zBean.getOrder_id();
            SharedPreferenceHelper.saveString(this, "flag", "doctor_details_new_activity_pay_flag");
            // payType is read when the response arrives, not captured with the request, so it
            // reflects the current field value.
            if (payType == 1) {
                // Alipay is started on the application's top activity taken from SoftApplication,
                // with the signed order string from the response.
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), zBean.getAlipay());
            } else if (payType == 0) {
                wxpay(zBean.getWxpay());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the pay request from the stored session id "sid", the intent's doctor id,
     * doctor_type, the server pay_type, the service code and the coupon id, which is "" when none
     * is applied.
     */
    private void showPayOnSuccessBefore(int pay_type, String couponId, int serviceType) {
        TwInformationPayBean twInformationPayBean = new TwInformationPayBean();
        twInformationPayBean.setSid(SharedPreferenceHelper.getString(AlDetailsActivity.this, "sid", ""));
        twInformationPayBean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
        twInformationPayBean.setDoctor_type(doctor_type);
        twInformationPayBean.setPay_type(pay_type);
        twInformationPayBean.setType(serviceType);
        twInformationPayBean.setCoupon_id("" + couponId);
        presenter.pay(twInformationPayBean);
    }

    /**
     * Sends a WeChat pay request built from the server's prepay fields, only when the WeChat app
     * is installed; "Sign=WXPay" is the package value the WeChat SDK expects. Without the app only
     * a toast shows.
     */
    public void wxpay(AlipayBean.WxpayBean wxpay) {
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = wxpay.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpay.getNoncestr();
            req.timeStamp = wxpay.getTimestamp();
            req.sign = wxpay.getSign();
            api.sendReq(req);
        } else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    @Override
    public void onFail(String str) {

    }

    private void limitTextViewStringJs(int type, String str, int line, TextView textView, View.OnClickListener onClickListener) {
        long startTime = System.currentTimeMillis();
        if (textView == null) {
            return;
        }
        int maxWidth = textView.getWidth();
        // An unlaid-out view reports width 0, so 1000 px stands in to measure lines.
        if (maxWidth == 0) {
            maxWidth = 1000;
        }
        // end is the index of the last character on the second line, or -1 when str fits in two
        // lines.
        int end = getLastCharIndexForLimitTextView(textView, str, maxWidth, 2);

        // Plain text is used only when str fits in two lines and is no longer than line
        // characters; a two-line str of 50 characters is still collapsed at 45.
        if (end < 0 && str.length() <= line) {
            textView.setText(str);

            return;

        } else {
            // LinkMovementMethod is needed for ClickableSpan taps to reach the spans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // After this clamp end is at most line and never negative, so the charAt below stays
            // inside str on both routes here.
            if (end > line || end < 0) {
                end = line;
            }
            //假如截取处是一个回车换行的话
            String statusStr;
            // A cut that falls on a newline keeps everything before it; otherwise 12 characters
            // are dropped to make room for the suffix.
            if (str.charAt(end) == '\n') {
                statusStr = str.substring(0, end);
            } else if (end > 12) {
                statusStr = str.substring(0, end - 12);
            } else {
                // When end is 12 or less, the whole str is kept with the suffix appended.
                statusStr = str;
            }
            // Records where the suffix starts, so the clickable span covers only "......更多".
            int length = statusStr.length();
            statusStr = statusStr + "......更多";
            final SpannableString mSpan = new SpannableString(statusStr);//更多之前的内容

            // The collapse link is the appended "收起"; its span runs from str.length() to the end.
            final String allStr = str + "收起";
            SpannableString mSpanALL = new SpannableString(allStr);//全文收起的内容
            mSpanALL.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textView.getResources().getColor(R.color.transparent_hiddddnt));
                    ds.setAntiAlias(true);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Swaps back to the collapsed text; the view's listener is removed and
                    // restored 20 ms later, only when one was given.
                    textView.setText(mSpan);

                    textView.setOnClickListener(null);
                    //延迟后重新设置点击事件
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClickListener != null) {
                                textView.setOnClickListener(onClickListener);
                            }
                        }
                    }, 20);

                }
            }, str.length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mSpan.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textView.getResources().getColor(R.color.transparent_hiddddnt));//下面的显示更多
                    ds.setAntiAlias(true);
                    ds.setUnderlineText(false);//文字是否有下划线
                }

                @Override
                public void onClick(View widget) {

                    // Shows the full text with its collapse link, using the same 20 ms listener
                    // removal and restore as the collapse link.
                    textView.setText(mSpanALL);
                    //收起和全文的点击处理
                    //取消点击事件处理
                    textView.setOnClickListener(null);
                    //延迟后重新设置点击事件
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClickListener != null) {
                                textView.setOnClickListener(onClickListener);
                                //这里重新设置点击事件
                            }
                        }
                    }, 20);
                }
            }, length, statusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(mSpan);
            // Logs how long the truncation took in milliseconds.
            long endTime = System.currentTimeMillis();
            Log.i("info", "字符串处理耗时" + (endTime - startTime) + " ms");
        }
    }


    /**
     * Lays out content at maxWidth with the view's own paint. When it needs more than maxLine
     * lines it returns the index just before the start of line maxLine, which is the last
     * character of the previous line; otherwise it returns -1. Example: lines starting at 0, 20
     * and 41 with maxLine 2 return 40.
     */
    private int getLastCharIndexForLimitTextView(TextView tv, String content, int maxWidth, int maxLine) {
        TextPaint paint = tv.getPaint();
        // Line spacing multiplier 1 and extra 0 with no font padding, so line breaks match plain
        // text measurement.
        StaticLayout staticLayout = new StaticLayout(content, paint, maxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (staticLayout.getLineCount() > maxLine) {
            int end = staticLayout.getLineStart(maxLine);
            return end - 1;
        }
        return -1;
    }
}
