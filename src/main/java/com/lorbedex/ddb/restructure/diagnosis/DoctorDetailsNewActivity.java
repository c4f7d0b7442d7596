/*
 * Shows one doctor's profile and lets the user buy or open a text, voice or video consult with
 * that doctor. The presenter built in initView loads the doctor data and returns it to
 * onSuccess(bean), which stores it in zBean, fills the header, prices, remaining package counts
 * and the case, review and activity lists. Tapping a service row reads zBean and the reserve
 * flags. It either opens an existing order, shows the vaccine dialog, opens a prepaid package
 * consult, or opens the payment sheet. The sheet sends a pay request through the presenter;
 * onPaySuccess hands the returned order to Alipay or WeChat, and showPayOnSuccess reloads the data
 * and opens the consult screen for the service stored in twOrYyOrSpType. initView must run before
 * dealLogicAfterInitView, because the latter gives presenter to the activity-list adapter and sets
 * listeners on views that initView looks up.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diagnosis.adapter.DoctorAlAdapter;
import com.lorbedex.ddb.restructure.diagnosis.adapter.DoctorDtAdapter;
import com.lorbedex.ddb.restructure.diagnosis.adapter.DoctorPlNewAdapter;
import com.lorbedex.ddb.restructure.diagnosis.adapter.WenAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;
import com.lorbedex.ddb.restructure.diagnosis.fragment.FictitiousFragment;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DoctorDetailsNewPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.DoctorDetailsNewPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.DoctorDetailsNewSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.vaccine.VaccineMainActivity;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.ObservableScrollView;
import com.lorbedex.ddb.view.OnTabSelectListener;
import com.lorbedex.ddb.view.SlidingTabLayout;
import com.lorbedex.ddb.view.StarLinearLayoutdkk;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the presenter's callbacks through DoctorDetailsNewSync: onSuccess(bean) with the doctor
 * data, onSuccess(id, type) after a like toggle, onFail, and onPaySuccess with a created order.
 * The pay fields payType, yhqType, twOrYyOrSpType and order_id carry state from the payment sheet
 * to those callbacks.
 */
public class DoctorDetailsNewActivity extends BaseActivity implements DoctorDetailsNewSync {

    /**
     * Read from the launching intent and passed on to every started screen and to the pay request.
     * getStringExtra returns null when the extra is absent, so this can become null after
     * dealLogicBeforeInitView.
     */
    private String doctor_type="";

    private TextView num, name, rzTv, ksTv, jbTv, scTv, jsTv;
    private TextView twPrice, yyPrice, spPrice, shengyuTw, shengyuYy, shengyuSp;
    private ImageView whImg, twYmImg, yyYmImg, spYmImg;
    private RoundedImageView img;
    /**
     * Reserve flags for text, voice and video, copied from the doctor data in onSuccess. A value
     * of 1 lets a new order go ahead; any other value, including the starting -1, makes the row
     * show the "full" tip instead.
     */
    private int isMan = -1, isVoiceMan = -1, isVideoMan = -1;
    private StarLinearLayoutdkk starLl;
    private LinearLayout spLl, yyLl, twLl;

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView fenXiang;
    private SlidingTabLayout tl2;
    private ViewPager jrzsVp;
    private HorizontalScrollView horizontalSv;
    private RecyclerView listAl, listPl, listDt;
    private List<DoctorDetailsNewBean.CaseBean> listAlData;
    private List<DoctorDetailsNewBean.DoctorBean.AssessBean> listPlData;
    private List<DoctorDetailsNewBean.TrendBean> listDtData;
    private LinearLayout alMore, plMore, dtMore, xxLl, fwLl, alLl, plLl, dtLl;
    private ObservableScrollView scrollView;
    private DoctorAlAdapter alAdapter;
    private DoctorPlNewAdapter plAdapter;
    private DoctorDtAdapter dtAdapter;
    private DoctorDetailsNewPresenter presenter;

    /**
     * The adapter takes its page count from this list and its titles from a separate list, so
     * dealLogicAfterInitView adds one fragment per title, five in all. Tab taps move scrollView,
     * not just the pager page.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    //分享
    private String urlFx = "https://page.example/doctor-share";
    /**
     * The share title, description and image URL start empty and are replaced by the share block
     * of each loaded bean; shareWebToWeiXin reads them when the user shares.
     */
    private String titleFx = "";
    private String contextFx = "";
    private String imgFx = "";
    //    微信分享实例化对象
    private IWXAPI api;
    /**
     * The same id registers the WeChat API in setContentLayout and fills PayReq.appId in wxpay.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Both URLs are opened in ActWebView from the links inside the agreement dialog: notice for
     * the "用户须知" link and protocol for the "用户协议条款" link.
     */
    private String notice = com.lorbedex.ddb.util.net.HttpHelper.ddbUrl + "html/Index?type=1";
    private String protocol = com.lorbedex.ddb.util.net.HttpHelper.ddbUrl + "html/Index?type=2";
    /**
     * Null until the first successful load. The three service rows return early while it is null;
     * the vaccine dialog and the payment paths read it without a check, since they can only be
     * reached after a load.
     */
    private DoctorDetailsNewBean zBean;

    /**
     * The sheet uses 0 for WeChat and 1 for Alipay here, but showPayOnSuccessBefore sends 2 for
     * WeChat and 1 for Alipay to the server, so the two codes differ for WeChat.
     */
    int payType = -1;//支付方式0微信1支付宝
    int yhqType = 0;//0未使用优惠券1使用优惠券
    /**
     * Set by showPay to 1, 2 or 3 and read after payment by showPayOnSuccess; 0 means no sheet has
     * been opened and nothing is launched.
     */
    int twOrYyOrSpType = 0;//哪个服务类型1图文2语音3视频
    private String order_id = "";//订单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_doctor_details_new);
        // The API object is created and registered once per activity; both the share and the pay
        // paths call it, so it must exist before either listener can fire.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);//将第三方的应用注册到微信的终端
    }

    @Override
    public void dealLogicBeforeInitView() {
        doctor_type=getIntent().getStringExtra("doctor_type");
        // onResume reloads only when this flag is true. Clearing it here keeps the first onResume
        // after creation from repeating the load that initView starts.
        SharedPreferenceHelper.saveBoolean(this, "DoctorDetailsNewActivityRefresh", false);
    }

    @Override
    public void initView() {
        //        通栏
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        fenXiang = findViewById(R.id.fen_xiang);
        ScyUtil.transportStatusAn(this, layout);

        tl2 = findViewById(R.id.tl_2);
        jrzsVp = findViewById(R.id.jrzs_vp);

        horizontalSv = findViewById(R.id.horizontal_sv);
        listAl = findViewById(R.id.list_al);
        listPl = findViewById(R.id.list_pl);
        listDt = findViewById(R.id.list_dt);

        scrollView = findViewById(R.id.scrollView);

        alMore = findViewById(R.id.al_more);
        plMore = findViewById(R.id.pl_more);
        dtMore = findViewById(R.id.dt_more);
        xxLl = findViewById(R.id.xx_ll);
        fwLl = findViewById(R.id.fw_ll);
        alLl = findViewById(R.id.al_ll);
        plLl = findViewById(R.id.pl_ll);
        dtLl = findViewById(R.id.dt_ll);

        whImg = findViewById(R.id.wh_img);

        img = findViewById(R.id.img);
        num = findViewById(R.id.num);
        starLl = findViewById(R.id.star_ll);
        name = findViewById(R.id.name);
        rzTv = findViewById(R.id.rz_tv);
        ksTv = findViewById(R.id.ks_tv);
        jbTv = findViewById(R.id.jb_tv);
        scTv = findViewById(R.id.sc_tv);
        jsTv = findViewById(R.id.js_tv);

        twLl = findViewById(R.id.tw_ll);
        twPrice = findViewById(R.id.tw_price);
        yyLl = findViewById(R.id.yy_ll);
        yyPrice = findViewById(R.id.yy_price);
        spLl = findViewById(R.id.sp_ll);
        spPrice = findViewById(R.id.sp_price);

        twYmImg = findViewById(R.id.tw_ym_img);
        yyYmImg = findViewById(R.id.yy_ym_img);
        spYmImg = findViewById(R.id.sp_ym_img);

        shengyuTw = findViewById(R.id.shengyu_tw);
        shengyuYy = findViewById(R.id.shengyu_yy);
        shengyuSp = findViewById(R.id.shengyu_sp);

        // Until the user has accepted the agreement, the dialog opens over the page. It cannot be
        // cancelled, and its close button finishes this screen.
        if (!SharedPreferenceHelper.getBoolean(this, "is_agree_agreement_online_diagnosis", false)) {
            showTytk();
        }

        // The activity is passed as both the context and the callback, so the result of getData
        // comes back to onSuccess(bean) or onFail.
        presenter = new DoctorDetailsNewPresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("doctor_id"), getIntent().getStringExtra("doctor_type"));
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("医生详情");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fenXiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelect();
            }
        });

        // The five titles match the five page sections in scroll order, and the tab index is what
        // both listeners below map to a scroll offset.
        List<String> list = new ArrayList<>();
        list.add("医生信息");
        list.add("医生服务");
        list.add("问诊案例");
        list.add("问诊评价");
        list.add("医生动态");
        for (int index = 0; index < list.size(); index++) {
            FictitiousFragment m1Fragment = FictitiousFragment.getInstance();
            mFragments.add(m1Fragment);
        }
        MyPagerAdapterNews myPagerAdapter = new MyPagerAdapterNews(getSupportFragmentManager(), list);
        jrzsVp.setAdapter(myPagerAdapter);
        tl2.setViewPager(jrzsVp);

        // Heights are measured once, here, and captured by both listeners below. The tab-to-offset
        // and offset-to-tab mappings therefore use the same boundaries and stay consistent with
        // each other.
        int xxLlhigh = getViewHeight(xxLl, true);
        int fwLlhigh = getViewHeight(fwLl, true);
        int alLlhigh = getViewHeight(alLl, true);
        int plLlhigh = getViewHeight(plLl, true);
        int dtLlhigh = getViewHeight(dtLl, true);

        tl2.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:// 医生信息
                        // Each tab scrolls to the start of its own section, the running sum of the
                        // section heights above it. Example: with heights 300, 200 and 400, tab 2
                        // scrolls to y = 500.
                        scrollView.scrollTo(0, 0);
                        break;
                    case 1:// 医生服务
                        scrollView.scrollTo(0, xxLlhigh);
                        break;
                    case 2:// 问诊案例
                        scrollView.scrollTo(0, xxLlhigh + fwLlhigh);
                        break;
                    case 3:// 问诊评价
                        scrollView.scrollTo(0, xxLlhigh + fwLlhigh + alLlhigh);
                        break;
                    case 4:// 医生动态
                        scrollView.scrollTo(0, xxLlhigh + fwLlhigh + alLlhigh + plLlhigh);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                // Maps the scroll position back to a tab using the same running sums, with no
                // animation, a section's tab from its start on. Example: with heights 300 and 200,
                // y = 300 and y = 450 select tab 1. From the fourth sum on, tab 4 is selected.
                if (y < xxLlhigh) {//医生信息
                    // Selecting without animation keeps the tab strip in step with every scroll
                    // event instead of animating between pages.
                    if (jrzsVp != null) {
                        jrzsVp.setCurrentItem(0, false);
                    }
                } else if (y < xxLlhigh + fwLlhigh) {//医生服务
                    if (jrzsVp != null) {
                        jrzsVp.setCurrentItem(1, false);
                    }
                } else if (y < xxLlhigh + fwLlhigh + alLlhigh) {//问诊案例
                    if (jrzsVp != null) {
                        jrzsVp.setCurrentItem(2, false);
                    }
                } else if (y < xxLlhigh + fwLlhigh + alLlhigh + plLlhigh) {//问诊评价
                    if (jrzsVp != null) {
                        jrzsVp.setCurrentItem(3, false);
                    }
                } else {//医生动态
                    if (jrzsVp != null) {
                        jrzsVp.setCurrentItem(4, false);
                    }
                }
            }
        });

        // The case list is created here and only cleared and refilled by onSuccess, so the adapter
        // keeps one list instance for its whole life.
        listAlData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The three "more" buttons open the full case, review or activity screens for this doctor.
        // The "" + prefix turns a missing extra into the text "null", while the case-item click
        // below passes the raw extra.
        alMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsNewActivity.this, AlActivity.class);
                intent.putExtra("doctor_id", "" + getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", doctor_type);
                startActivity(intent);
            }
        });
        plMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsNewActivity.this, PlActivity.class);
                intent.putExtra("doctor_id", "" + getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", doctor_type);
                startActivity(intent);
            }
        });
        dtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsNewActivity.this, DtActivity.class);
                intent.putExtra("doctor_id", "" + getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", doctor_type);
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Cases scroll sideways in a horizontal manager that refuses vertical scrolling, so
        // vertical drags go to the outer scroll view.
        listAl.setLayoutManager(layoutManager);
        listAl.setHasFixedSize(true);
        alAdapter = new DoctorAlAdapter(this, listAlData);
        listAl.setAdapter(alAdapter);
        // A case tap opens its detail screen by the case code at that position, read from
        // listAlData, which the adapter shows.
        alAdapter.setOnItemClickListener(new DoctorAlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsNewActivity.this, AlDetailsActivity.class);
                intent.putExtra("code", listAlData.get(position).getCode());
                intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", doctor_type);
                startActivity(intent);
            }
        });

        listPlData = new ArrayList<>();
        // The review and activity lists are vertical but refuse to scroll, so their rows are laid
        // out inside the outer scrollView and move with it.
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listPl.setLayoutManager(layoutManager);
        listPl.setHasFixedSize(true);
        plAdapter = new DoctorPlNewAdapter(this, listPlData);
        listPl.setAdapter(plAdapter);

        listDtData = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listDt.setLayoutManager(layoutManager);
        listDt.setHasFixedSize(true);
        // The activity adapter gets the presenter and doctor id; its like result comes back to
        // onSuccess(int id, int type), which toggles the entry at index type.
        dtAdapter = new DoctorDtAdapter(this, listDtData, presenter, getIntent().getStringExtra("doctor_id"));
        listDt.setAdapter(dtAdapter);

        // Flow: is_order 2 means a new order is needed, and any other value reopens the existing
        // order by its order_id. A new order requires is_reserve 1. Then doctor_type 2 without a
        // package shows the vaccine dialog. A package with uses left opens the consult without an
        // order id. Otherwise payment starts, with the user's coupon if there is one. The visit is
        // recorded with service code 1 on every path. A tap before the doctor data has loaded
        // does nothing.
        twLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                if (zBean == null) {
                    return;
                }
                if (zBean.getOrder_tuwen().getIs_order() == 2) {
                    if (isMan==1) {
                        if (zBean.getDoctor().getDoctor_type()==2&&zBean.getTaocan_order()==null){//疫苗
                            showVaccineDialog(0);
                        }else if (zBean.getTaocan_order()!=null&&zBean.getTaocan_order().getTw_num()>0) {//有套餐
                            Intent intent = new Intent(DoctorDetailsNewActivity.this, TwInformationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        }else {//单买
                            if (zBean.getUser_coupon() != null) {
                                showPay(zBean.getDoctor().getMoney(), zBean.getUser_coupon().getMoney(), "" + zBean.getUser_coupon().getId(), 1);
                            } else {
                                showPay(zBean.getDoctor().getMoney(), "", "", 1);
                            }
                        }
                    } else {
                        showTytk("今日医生预约已满");
                    }
                } else {
                    Intent intent = new Intent(DoctorDetailsNewActivity.this, TwInformationActivity.class);
                    intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                    intent.putExtra("doctor_type", doctor_type);
                    intent.putExtra("order_id", zBean.getOrder_tuwen().getOrder_id());
                    startActivity(intent);
                }
                presenter.recordNum(1, getIntent().getStringExtra("doctor_id"));
            }
        });
        // Same flow as the text row, using the voice price, the voice reserve flag, the package
        // voice count, vaccine dialog jump 1 and service code 2.
        yyLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                if (zBean == null) {
                    return;
                }
                if (zBean.getOrder_voice().getIs_order() == 2) {
                    if (isVoiceMan==1) {
                        if (zBean.getDoctor().getDoctor_type()==2&&zBean.getTaocan_order()==null){//疫苗
                            showVaccineDialog(1);
                        }else if (zBean.getTaocan_order()!=null&&zBean.getTaocan_order().getYy_num()>0) {//有套餐
                            Intent intent = new Intent(DoctorDetailsNewActivity.this, VoiceConsultationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        }else{//单买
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
                    Intent intent = new Intent(DoctorDetailsNewActivity.this, VoiceConsultationActivity.class);
                    intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                    intent.putExtra("doctor_type", doctor_type);
                    intent.putExtra("order_id", zBean.getOrder_voice().getOrder_id());
                    startActivity(intent);
                }
                presenter.recordNum(2, getIntent().getStringExtra("doctor_id"));
            }
        });
        // Same flow as the text row, using the video price, the video reserve flag, the package
        // video count, vaccine dialog jump 2 and service code 3.
        spLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                if (zBean == null) {
                    return;
                }
                if (zBean.getOrder_video().getIs_order() == 2) {
                    if (isVideoMan==1) {
                        if (zBean.getDoctor().getDoctor_type()==2&&zBean.getTaocan_order()==null){//疫苗
                            showVaccineDialog(2);
                        }else if (zBean.getTaocan_order()!=null&&zBean.getTaocan_order().getSp_num()>0) {//有套餐
                            Intent intent = new Intent(DoctorDetailsNewActivity.this, VideoConsultationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        }else {//单买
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
                    Intent intent = new Intent(DoctorDetailsNewActivity.this, VideoConsultationActivity.class);
                    intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                    intent.putExtra("doctor_type", doctor_type);
                    intent.putExtra("order_id", zBean.getOrder_video().getOrder_id());
                    startActivity(intent);
                }
                presenter.recordNum(3, getIntent().getStringExtra("doctor_id"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading so that a single true value triggers exactly one
        // reload, on the next resume.
        if (SharedPreferenceHelper.getBoolean(this, "DoctorDetailsNewActivityRefresh", false)) {
            SharedPreferenceHelper.saveBoolean(this, "DoctorDetailsNewActivityRefresh", false);
            presenter.getData(getIntent().getStringExtra("doctor_id"), getIntent().getStringExtra("doctor_type"));
        }
    }

    @Override
    public void onClickEvent(View v) {
    }

//    疫苗
    private void showVaccineDialog(int jump) {
        // 设置脚布局
        View view = View.inflate(this,
                R.layout.ddaadaaaaa, null);
        // 创建dialog
        final Dialog dialog = new Dialog(this,
                R.style.MeDialog);
        //确定
        TextView pay = view.findViewById(R.id.pay);
        // The dialog offers two choices: go to the vaccine section, or carry on with this doctor's
        // service of type jump.
        LinearLayout xczsLl = view.findViewById(R.id.xczs_ll);
        // Going to the vaccine section starts VaccineMainActivity, dismisses the dialog and
        // finishes this screen, so the user does not return here with Back.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(DoctorDetailsNewActivity.this, VaccineMainActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        // Carrying on repeats the row's purchase branch without the vaccine check: jump 0, 1 or 2
        // picks text, voice or video. A package with uses left opens that consult; otherwise the
        // payment sheet opens, with the user's coupon if there is one. Example: jump 1 with yy_num
        // 0 and no coupon calls showPay(voice price, "", "", 2). The dialog is dismissed
        // afterwards; an unknown jump only dismisses it.
        xczsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (jump){
                    case 0://图文
                        if (zBean.getTaocan_order()!=null&&zBean.getTaocan_order().getTw_num()>0) {//有套餐
                            Intent intent = new Intent(DoctorDetailsNewActivity.this, TwInformationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        }else {//单买
                            if (zBean.getUser_coupon() != null) {
                                showPay(zBean.getDoctor().getMoney(), zBean.getUser_coupon().getMoney(), "" + zBean.getUser_coupon().getId(), 1);
                            } else {
                                showPay(zBean.getDoctor().getMoney(), "", "", 1);
                            }
                        }
                        break;
                    case 1://语音
                        if (zBean.getTaocan_order()!=null&&zBean.getTaocan_order().getYy_num()>0) {//有套餐
                            Intent intent = new Intent(DoctorDetailsNewActivity.this, VoiceConsultationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        }else{//单买
                            if (zBean.getUser_coupon() != null) {
                                showPay(zBean.getDoctor().getVoice_money(), zBean.getUser_coupon().getMoney(), "" + zBean.getUser_coupon().getId(), 2);
                            } else {
                                showPay(zBean.getDoctor().getVoice_money(), "", "", 2);
                            }
                        }
                        break;
                    case 2://视频
                        if (zBean.getTaocan_order()!=null&&zBean.getTaocan_order().getSp_num()>0) {//有套餐
                            Intent intent = new Intent(DoctorDetailsNewActivity.this, VideoConsultationActivity.class);
                            intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                            intent.putExtra("doctor_type", doctor_type);
                            startActivity(intent);
                        }else {//单买
                            if (zBean.getUser_coupon() != null) {
                                showPay(zBean.getDoctor().getVideo_money(), zBean.getUser_coupon().getMoney(), "" + zBean.getUser_coupon().getId(), 3);
                            } else {
                                showPay(zBean.getDoctor().getVideo_money(), "", "", 3);
                            }
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
        // false不能点空白不能消失(除非点确定或取消)，true可以点空白消失
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Applies one load of doctor data. It runs on the first load from initView, on resume when the
     * refresh flag is set, and after payment; each run overwrites every field and list shown.
     */
    @Override
    public void onSuccess(final DoctorDetailsNewBean bean) {
        // Stored first, so the service rows and the vaccine dialog read the same data that is
        // shown.
        zBean = bean;

        urlFx = bean.getShare().getLink();
        titleFx = bean.getShare().getTitle();
        contextFx = bean.getShare().getDesc();
        imgFx = bean.getShare().getImgUrl();

        // These flags decide both the icon shown below and whether a tap on a row can start a new
        // order.
        isMan = bean.getDoctor().getIs_reserve();
        isVoiceMan = bean.getDoctor().getVoice_is_reserve();
        isVideoMan = bean.getDoctor().getVideo_is_reserve();

        twPrice.setText("¥" + bean.getDoctor().getMoney());
        yyPrice.setText("¥" + bean.getDoctor().getVoice_money());
        spPrice.setText("¥" + bean.getDoctor().getVideo_money());

        // For each service, reserve flag 1 hides its icon, and any other value shows it. The
        // remaining-uses text is the same in both branches: it appears when a package exists with
        // a nonzero count. Example: tw_num 3 shows "剩余3次咨询"; no package or a count of 0 shows
        // nothing.
        if (isMan == 1) {
            twYmImg.setVisibility(View.GONE);
            if (bean.getTaocan_order()!=null&&bean.getTaocan_order().getTw_num()!=0) {
                shengyuTw.setText("剩余" + bean.getTaocan_order().getTw_num() + "次咨询");
            }else{
                shengyuTw.setText("");
            }
        } else {
            twYmImg.setVisibility(View.VISIBLE);
            if (bean.getTaocan_order()!=null&&bean.getTaocan_order().getTw_num()!=0) {
                shengyuTw.setText("剩余" + bean.getTaocan_order().getTw_num() + "次咨询");
            }else{
                shengyuTw.setText("");
            }
        }
        if (isVoiceMan == 1) {
            yyYmImg.setVisibility(View.GONE);
            if (bean.getTaocan_order()!=null&&bean.getTaocan_order().getYy_num()!=0) {
                shengyuYy.setText("剩余" + bean.getTaocan_order().getYy_num() + "次咨询");
            }else{
                shengyuYy.setText("");
            }
        } else {
            yyYmImg.setVisibility(View.VISIBLE);
            if (bean.getTaocan_order()!=null&&bean.getTaocan_order().getYy_num()!=0) {
                shengyuYy.setText("剩余" + bean.getTaocan_order().getYy_num() + "次咨询");
            }else{
                shengyuYy.setText("");
            }
        }
        if (isVideoMan == 1) {
            spYmImg.setVisibility(View.GONE);
            if (bean.getTaocan_order()!=null&&bean.getTaocan_order().getSp_num()!=0) {
                shengyuSp.setText("剩余" + bean.getTaocan_order().getSp_num() + "次咨询");
            }else{
                shengyuSp.setText("");
            }
        } else {
            spYmImg.setVisibility(View.VISIBLE);
            if (bean.getTaocan_order()!=null&&bean.getTaocan_order().getSp_num()!=0) {
                shengyuSp.setText("剩余" + bean.getTaocan_order().getSp_num() + "次咨询");
            }else{
                shengyuSp.setText("");
            }
        }

        Glide.with(this).load(bean.getDoctor().getHead_image()).into(img);
        // xj_num is parsed, halved and rounded to one decimal. Example: "7.5" gives 3.75,
        // Math.round(37.5) is 38, and the label reads "3.8分". A non-numeric xj_num makes
        // parseFloat throw NumberFormatException.
        float pj = (Float.parseFloat(bean.getDoctor().getXj_num()) / 2);
        float roundedScore = (float) (Math.round(pj * 10)) / 10;
        num.setText(roundedScore + "分");
        // The stars get the unrounded half value, 3.75 in the example above, while the label shows
        // the rounded one.
        starLl.setScore((Float.parseFloat(bean.getDoctor().getXj_num()) / 2));
        name.setText(bean.getDoctor().getName());
        ksTv.setText(bean.getDoctor().getKs_name());
        jbTv.setText(bean.getDoctor().getPosition());
        // Certifications are joined with "  |  ". Example: ["A", "B"] gives "A  |  B"; an empty
        // list leaves the text empty.
        String rz = "";
        for (int index = 0; index < bean.getRenzheng().size(); index++) {
            if (index == 0) {
                rz = bean.getRenzheng().get(index);
            } else {
                rz = rz + "  |  " + bean.getRenzheng().get(index);
            }
        }
        rzTv.setText(rz);
        // The two-character prefix is what limitTextViewString covers with an image span, and 140
        // characters is the cap before the text is folded. The listener passed in does nothing.
        limitTextViewString("擅长    " + bean.getDoctor().getSclabel_id(), 70 * 2, scTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tag 2 picks the introduction image for the folded and expanded states; the prefix is
        // again two characters followed by spaces.
        limitTextViewStringJs(2, "介绍    " + bean.getDoctor().getJs(), 70 * 2, jsTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each list is cleared and refilled in place because each adapter holds this same list
        // object. addAll throws if the bean returns a null list.
        listAlData.clear();
        listAlData.addAll(bean.getCaseX());
        alAdapter.notifyDataSetChanged();

        listPlData.clear();
        listPlData.addAll(bean.getDoctor().getAssess());
        plAdapter.notifyDataSetChanged();

        listDtData.clear();
        listDtData.addAll(bean.getTrend());
        dtAdapter.notifyDataSetChanged();

        // The listener is set again on every load so the dialog always shows the latest bean's
        // certification details.
        whImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYhqDialog(bean.getRenzheng_js());
            }
        });

        // The section area is made visible here, after data has filled it.
        horizontalSv.setVisibility(View.VISIBLE);
    }

    /**
     * Called after a like request on an activity entry; type is used as the list index and id is
     * not used here. A liked entry (is_dz 1) becomes 2 and loses one like; any other value becomes
     * 1 and gains one. Example: is_dz 1 and dz_num 5 become is_dz 2 and dz_num 4.
     */
    @Override
    public void onSuccess(int id, int type) {
        if (listDtData.get(type).getIs_dz() == 1) {
            listDtData.get(type).setIs_dz(2);
            listDtData.get(type).setDz_num(listDtData.get(type).getDz_num() - 1);
        } else {
            listDtData.get(type).setIs_dz(1);
            listDtData.get(type).setDz_num(listDtData.get(type).getDz_num() + 1);
        }
        dtAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String m) {

    }

    /**
     * Measures a view's natural height or width without laying it out; null gives 0. The chosen
     * side gets an UNSPECIFIED spec so the view reports its full size. The other side gets spec 0,
     * which also decodes as size 0 with mode UNSPECIFIED.
     */
    public static int getViewHeight(View view, boolean isHeight) {
        if (view == null) {
            return 0;
        }
        if (isHeight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    0);
            return view.getMeasuredHeight();
        } else {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredWidth();
        }
    }

    /**
     * Backs the tab strip's pager. The page count comes from mFragments and the titles from the
     * list given to the constructor, so both must hold the same number of entries, five here.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter {

        private List<String> list;

        MyPagerAdapterNews(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    //认证弹窗
    private void showYhqDialog(List<DoctorDetailsNewBean.RenzhengJsBean> js) {
        // 设置脚布局
        View view = View.inflate(this,
                R.layout.dfadfadfafd, null);
        // 创建dialog
        final Dialog dialog = new Dialog(this,
                R.style.MeDialog);

        ImageView closeIv = view.findViewById(R.id.close);
        ListView lv = view.findViewById(R.id.lv);
        // The list shows one row per certification entry passed in from the bean.
        lv.setAdapter(new WenAdapter(DoctorDetailsNewActivity.this, js));
        // With more than three entries the list is fixed at 120 dp times 3, converted to pixels,
        // and scrolls inside the dialog. Example: five entries still give a 360 dp list; three or
        // fewer wrap their content.
        if (js.size() > 3) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv.getLayoutParams();
            params.height = ScyUtil.dip2px(DoctorDetailsNewActivity.this, 120 * 3);
            lv.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(params);
        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // false不能点空白不能消失(除非点确定或取消)，true可以点空白消失
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 分享
     */
    private void onSelect() {
        // Builds a bottom share sheet with a friend-chat option, a timeline option and a close
        // button. The layout ids boy_ll and girl_ll are the views used for these two options.
        View view = LayoutInflater.from(this).inflate(R.layout.share_wy_menu, null);
        LinearLayout haoyouLl = view.findViewById(R.id.boy_ll);
        LinearLayout pengyouquanLl = view.findViewById(R.id.girl_ll);
        TextView closeTv = view.findViewById(R.id.close);

        final Dialog dialog = new Dialog(this);
        haoyouLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" sends to a chat session and any other value, here "1", to the timeline, as
                // chosen in shareWebToWeiXin.
                shareWebToWeiXin("0");
                dialog.dismiss();
            }
        });
        pengyouquanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWebToWeiXin("1");
                dialog.dismiss();
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // The window is pinned to the bottom at full width with a transparent background, so only
        // the sheet layout is visible.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Shares the doctor page link to WeChat, using the loaded share image as the thumbnail.
     */
    private void shareWebToWeiXin(final String type) {  //分享链接到微信
        //先判断有没有安装微信
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请安装微信APP", Toast.LENGTH_SHORT).show();
        } else {
            // The request is built only after Glide delivers the image as a Bitmap. If the image
            // fails to load, onLoadFailed only calls super and nothing is sent.
            Glide.with(this).asBitmap().load(imgFx)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // The share flag is saved before sending, so it is already
                                    // stored when control passes to WeChat.
                                    SharedPreferenceHelper.saveString(DoctorDetailsNewActivity.this, "flag_share", "doctor_repeat_flag");
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = urlFx;
                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    msg.title = titleFx;
                                    msg.description = contextFx;
                                    msg.setThumbImage(resource);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "webpage";
                                    req.message = msg;
                                    // Any type other than "0" picks the timeline scene.
                                    if (type.equals("0")) {
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                    } else {
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    }
                                    api.sendReq(req);
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        }
    }

    /**
     * Shows the agreement dialog, which cannot be cancelled. Accepting saves true and dismisses
     * it; closing saves false and finishes this screen, so the page is only usable after
     * accepting.
     */
    private void showTytk() {
        // 设置脚布局
        View view = View.inflate(this,
                R.layout.fx_layout_ddxgmm, null);
        // 创建dialog
        final Dialog dialog = new Dialog(this,
                R.style.MeDialog);
        TextView okTv = view.findViewById(R.id.ok);
        ImageView closeIv = view.findViewById(R.id.close);
        TextView tv = view.findViewById(R.id.tv);

//        改字体
        SpannableString spanString = new SpannableString(tv.getText().toString());

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsNewActivity.this, ActWebView.class);
                intent.putExtra("url", protocol);
                intent.putExtra("caption", "用户服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true); //显示下划线
            }
        };
        // The link text is located by index in the layout's own text; the end is start plus 6, the
        // length of "用户协议条款". The click span is attached only when the text is found.
        int startProtocol2 = tv.getText().toString().indexOf("用户协议条款");
        final int endProtocol2 = startProtocol2 + 6;
        if (startProtocol2 != -1) {
            spanString.setSpan(span1, startProtocol2, endProtocol2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), startProtocol2, endProtocol2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsNewActivity.this, ActWebView.class);
                intent.putExtra("url", notice);
                intent.putExtra("caption", "用户须知");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true); //显示下划线
            }
        };
        // Same as above for "用户须知", four characters long.
        int startProtocol3 = tv.getText().toString().indexOf("用户须知");
        final int endProtocol3 = startProtocol3 + 4;
        if (startProtocol3 != -1) {
            spanString.setSpan(span2, startProtocol3, endProtocol3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), startProtocol3, endProtocol3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

//使链接可点击
        tv.setMovementMethod(LinkMovementMethod.getInstance());
//点击时的高亮颜色
        tv.setHighlightColor(Color.parseColor("#36969696"));
//        将内容分配给TextView
        tv.setText(spanString);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceHelper.saveBoolean(DoctorDetailsNewActivity.this, "is_agree_agreement_online_diagnosis", false);
                finish();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceHelper.saveBoolean(DoctorDetailsNewActivity.this, "is_agree_agreement_online_diagnosis", true);
                dialog.dismiss();
            }
        });
        // false不能点空白不能消失(除非点确定或取消)，true可以点空白消失
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 获取LimitTextView字符串在某控件中分行展示后的位置
     */
    private int getLastCharIndexForLimitTextView(TextView tv, String s, int tvW, int maxLine) {

        // Lays out s at width tvW with the view's paint. When it needs more than maxLine lines, it
        // returns the index just before the first character of line maxLine (0-based), that is,
        // the last character that still fits. Otherwise it returns -1. Example: lines starting at
        // 0, 30 and 60 with maxLine 2 give 59.
        TextPaint textPaintClone = tv.getPaint();
        StaticLayout staticLayout = new StaticLayout(s, textPaintClone, tvW, Layout.Alignment.ALIGN_NORMAL, 1.f, 0.0f, false);

        int lineCount = staticLayout.getLineCount();
        if (lineCount > maxLine) {
            //有拆分行
            int lineStartForMax = staticLayout.getLineStart(maxLine);
            int lastCharIndexForLimitTextView = lineStartForMax - 1;
            return lastCharIndexForLimitTextView;
        } else {
            return -1;
        }
    }

    /**
     * 判断文本在两行内能否显示完，超出时折叠并加上“更多/收起”
     */
    private void limitTextViewString(String s, int originMaxNum, final TextView textView, final View.OnClickListener clickListener) {
        // Shows s within two lines, or folds it with a tappable "更多" that expands to the full text
        // ending in a tappable "收起". In both states the first two characters are drawn as an
        // image.
        long startTime = System.currentTimeMillis();

        if (textView == null) {
            return;
        }

        // getWidth is 0 before the view has been laid out, and a 0 width would break the measure,
        // so 1000 px is used instead.
        int measuredwidth = textView.getWidth();//控件宽度

        if (measuredwidth == 0) {
            measuredwidth = 1000;//假装有一个较大的宽度
        }
        int lastCharIndexForLimitTextView = getLastCharIndexForLimitTextView(textView, s, measuredwidth, 2);

        // Fits in two lines and is no longer than originMaxNum: the whole text is shown with only
        // the image span, and no folding links.
        if (lastCharIndexForLimitTextView < 0 && s.length() <= originMaxNum) {
//            没做拆分或者则是单行没有溢出
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new DynamicDrawableSpan() {
                @Override
                public Drawable getDrawable() {
                    Drawable drawable = getResources().getDrawable(R.mipmap.sc_dfada);
                    drawable.setBounds(0, 0, ScyUtil.dip2px(DoctorDetailsNewActivity.this, 40f),
                            ScyUtil.dip2px(DoctorDetailsNewActivity.this, 19f));//指定drawable大小
                    return drawable;
                }
            }, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            return;
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // The fold point is the two-line cut, capped at originMaxNum. Example: a cut of 59
            // with a cap of 140 gives 59; a cut of 200 gives 140; -1 (too long but fits two lines)
            // gives 140.
            int showLimit = lastCharIndexForLimitTextView > originMaxNum || lastCharIndexForLimitTextView < 0 ? originMaxNum : lastCharIndexForLimitTextView;
            String limitString = "";
            //            末尾是换行先去掉换行
            if (s.charAt(showLimit) == '\n') {
                limitString = s.substring(0, showLimit);
            } else if (showLimit > 12) {
                limitString = s.substring(0, showLimit - 12);
            } else {
                limitString = s;
            }

            int limitStringLenth = limitString.length();
            // The click span covers only the appended "......更多", from the end of the kept text to
            // the end of the string.
            final String insertedShortString = limitString + "......更多";
            final SpannableString shortString = new SpannableString(insertedShortString);
            DynamicDrawableSpan imageSpan = new DynamicDrawableSpan() {
                @Override
                public Drawable getDrawable() {
                    Drawable drawable = getResources().getDrawable(R.mipmap.sc_dfada);
                    drawable.setBounds(0, 0, ScyUtil.dip2px(DoctorDetailsNewActivity.this, 40f),
                            ScyUtil.dip2px(DoctorDetailsNewActivity.this, 19f));//指定drawable大小
                    return drawable;
                }
            };

            // The same image span object is placed on both the folded and the expanded strings
            // over the first two characters.
            shortString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final String insertedLongString = s + "收起";
            final SpannableString longString = new SpannableString(insertedLongString);
            longString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tapping "收起" shows the folded string again. The view's click listener is cleared at
            // once and restored to clickListener 20 ms later; a null clickListener leaves the view
            // with none.
            longString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textView.getResources().getColor(R.color.transparent_hiddddnt));
                    ds.setAntiAlias(true);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    textView.setText(shortString);
                    textView.setOnClickListener(null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickListener != null) {
                                textView.setOnClickListener(clickListener);
                            }
                        }
                    }, 20);
                }
            }, s.length(), insertedLongString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tapping "更多" shows the expanded string, with the same clear-and-restore of the
            // view's listener after 20 ms.
            shortString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textView.getResources().getColor(R.color.transparent_hiddddnt));
                    ds.setAntiAlias(true);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    textView.setText(longString);
                    textView.setOnClickListener(null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickListener != null) {
                                textView.setOnClickListener(clickListener);
                            }
                        }
                    }, 20);
                }
            }, limitStringLenth, insertedShortString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(shortString);
        }

        // Logs how long the folding took, in milliseconds.
        Log.i("info", "字符串处理耗时" + (System.currentTimeMillis() - startTime) + " ms");
    }

    /**
     * 判断文本在两行内能否显示完，超出时折叠并加上“更多/收起”
     */
    private void limitTextViewStringJs(final int tag, String s, int originMaxNum, final TextView textView, final View.OnClickListener clickListener) {
        // Same folding as limitTextViewString, except that tag picks the image in the folded and
        // expanded states: 1 uses sc_dfada and any other value uses js_dfadfa. Text short enough
        // to need no folding always gets sc_dfada, whatever the tag.
        long startTime = System.currentTimeMillis();

        if (textView == null) {
            return;
        }

        int measuredwidth = textView.getWidth();//控件宽度
        if (measuredwidth == 0) {
            measuredwidth = 1000;//假装有一个较大的宽度
        }
        // The width fallback, two-line cut and 12-character trim work exactly as in
        // limitTextViewString.
        int lastCharIndexForLimitTextView = getLastCharIndexForLimitTextView(textView, s, measuredwidth, 2);

        if (lastCharIndexForLimitTextView < 0 && s.length() <= originMaxNum) {
//            没做拆分或者则是单行没有溢出
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new DynamicDrawableSpan() {
                @Override
                public Drawable getDrawable() {
                    Drawable drawable = getResources().getDrawable(R.mipmap.sc_dfada);
                    drawable.setBounds(0, 0, ScyUtil.dip2px(DoctorDetailsNewActivity.this, 40f),
                            ScyUtil.dip2px(DoctorDetailsNewActivity.this, 19f));//指定drawable大小
                    return drawable;
                }
            }, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            return;
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            int showLimit = lastCharIndexForLimitTextView > originMaxNum || lastCharIndexForLimitTextView < 0 ? originMaxNum : lastCharIndexForLimitTextView;
            String limitString = "";
            //            末尾是换行先去掉换行
            if (s.charAt(showLimit) == '\n') {
                limitString = s.substring(0, showLimit);
            } else if (showLimit > 12) {
                limitString = s.substring(0, showLimit - 12);
            } else {
                limitString = s;
            }

            int limitStringLenth = limitString.length();
            final String insertedShortString = limitString + "......更多";
            final SpannableString shortString = new SpannableString(insertedShortString);
            // The tag is read each time the span asks for its drawable, so both strings that share
            // this span show the same image.
            DynamicDrawableSpan imageSpan = new DynamicDrawableSpan() {
                @Override
                public Drawable getDrawable() {
                    Drawable drawable;
                    if (tag == 1) {
                        drawable = getResources().getDrawable(R.mipmap.sc_dfada);
                    } else {
                        drawable = getResources().getDrawable(R.mipmap.js_dfadfa);
                    }
                    drawable.setBounds(0, 0, ScyUtil.dip2px(DoctorDetailsNewActivity.this, 40f),
                            ScyUtil.dip2px(DoctorDetailsNewActivity.this, 19f));//指定drawable大小
                    return drawable;
                }
            };

            shortString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final String insertedLongString = s + "收起";
            final SpannableString longString = new SpannableString(insertedLongString);
            longString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            longString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textView.getResources().getColor(R.color.transparent_hiddddnt));
                    ds.setAntiAlias(true);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    textView.setText(shortString);
                    textView.setOnClickListener(null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickListener != null) {
                                textView.setOnClickListener(clickListener);
                            }
                        }
                    }, 20);
                }
            }, s.length(), insertedLongString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            shortString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textView.getResources().getColor(R.color.transparent_hiddddnt));
                    ds.setAntiAlias(true);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    textView.setText(longString);
                    textView.setOnClickListener(null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickListener != null) {
                                textView.setOnClickListener(clickListener);
                            }
                        }
                    }, 20);
                }
            }, limitStringLenth, insertedShortString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(shortString);
        }

        Log.i("info", "字符串处理耗时" + (System.currentTimeMillis() - startTime) + " ms");
    }

    /**
     * Shows a dismissible tip dialog with the given message, such as the "today's bookings are
     * full" text from the service rows.
     */
    private void showTytk(String s) {
        // 设置脚布局
        View view = View.inflate(this,
                R.layout.fx_layout_ddwxgmm, null);
        // 创建dialog
        final Dialog dialog = new Dialog(this,
                R.style.MeDialog);
        ImageView okIv = view.findViewById(R.id.ok);
        TextView tip = view.findViewById(R.id.tip_tv);
        tip.setText(s);

        okIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // false不能点空白不能消失(除非点确定或取消)，true可以点空白消失
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 支付
     */
    private void showPay(final String priceStr, final String yh, final String priceYhId, final int fsType) {
        // Opens the payment sheet for one service. fsType is stored so that showPayOnSuccess opens
        // the right screen after paying. payType is reset, so a method must be picked each time.
        // yhqType is reset only when no coupon is offered; otherwise the coupon toggle keeps its
        // state from the previous sheet.
        twOrYyOrSpType = fsType;//哪个服务类型图文、语音
        payType = -1;//支付方式清空
        // 设置脚布局
        View view = LayoutInflater.from(this).inflate(R.layout.fx_layout_pay, null);

        // The coupon row, the two payment-method rows and the confirm button live in one inflated
        // sheet. The final views are captured by the click listeners below.
        LinearLayout yhqWLl = view.findViewById(R.id.yhq_w_ll);
        final LinearLayout yhqLl = view.findViewById(R.id.yhq_ll);
        final TextView priceYhTv = view.findViewById(R.id.price_yh);
        final ImageView yhqImg = view.findViewById(R.id.yhq_img);
        LinearLayout zfbLl = view.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = view.findViewById(R.id.zfb_img);
        LinearLayout wxLl = view.findViewById(R.id.wx_ll);
        final ImageView wxImg = view.findViewById(R.id.wx_img);

        final TextView price = view.findViewById(R.id.price);
        final TextView payOkTv = view.findViewById(R.id.pay_ok);

        price.setText("¥" + priceStr);
        // The discount label is filled even when the coupon row is hidden because no coupon is
        // offered.
        priceYhTv.setText("（减" + yh + "元）");
        //        是否显示优惠券
        if (yh.equals("")) {
            yhqWLl.setVisibility(View.GONE);
            yhqType = 0;
        } else {
            yhqWLl.setVisibility(View.VISIBLE);
        }
        //        是否使用优惠券
        if (yhqType == 1) {
            // With the coupon on, the shown price is the price minus the coupon value, formatted
            // by ScyUtil.m2. Example: "50" and "10" give m2(40.0). Both strings must parse as
            // numbers, or Double.valueOf throws.
            yhqImg.setImageResource(R.mipmap.wx_zfb_s);
            price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr) - Double.valueOf(yh)));
        } else {
            yhqImg.setImageResource(R.mipmap.wx_zfb_n);
            price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr)));
        }

        // Each tap flips yhqType and redraws the price and check image; the value left here
        // decides whether the coupon id is sent on confirm.
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Picking Alipay sets 1 and picking WeChat sets 0, swapping the two check images so only
        // one shows as selected.
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;//支付宝
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;//微信
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });

        // A plain Dialog pinned to the bottom with a transparent background, and dismissed by a
        // touch outside.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // 获取Dialog的窗口对象
        Window window = dialog.getWindow();
        // 获取Dialog的布局参数对象
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置Dialog的对齐方式
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();

        // On confirm, Alipay sends pay type 1 and WeChat sends 2, with the coupon id only when the
        // coupon is on. With no method chosen, a toast asks for one and the sheet stays open.
        payOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (payType) {
                    case 1://支付宝
                        if (yhqType == 1) {
                            showPayOnSuccessBefore(1, priceYhId, fsType);
                        } else {
                            showPayOnSuccessBefore(1, "", fsType);
                        }
                        dialog.dismiss();

                        break;
                    case 0://微信
                        dialog.dismiss();
                        if (yhqType == 1) {
                            showPayOnSuccessBefore(2, priceYhId, fsType);
                        } else {
                            showPayOnSuccessBefore(2, "", fsType);
                        }
                        break;
                    case -1://未选择
                        ScyToast.showTextToas(DoctorDetailsNewActivity.this, "请选择支付方式！");
                        break;
                }
            }
        });
    }

    private void showPayOnSuccessBefore(int payType, String price_id, int fsType) {
        // The request carries the saved session id, the doctor, the pay type, the service type and
        // the coupon id; an empty coupon id means none.
        TwInformationPayBean bean = new TwInformationPayBean();
        bean.setSid(SharedPreferenceHelper.getString(DoctorDetailsNewActivity.this, "sid", ""));
        bean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
        bean.setDoctor_type(doctor_type);
        bean.setPay_type(payType);
        bean.setType(fsType);
        bean.setCoupon_id("" + price_id);
        // The presenter sends the order request, and its result comes back to onPaySuccess.
        presenter.pay(bean);
    }

    @Override
    public void onPaySuccess(AlipayBean bean) {
        // The order id is kept for showPayOnSuccess, and a flag is saved before payment starts.
        // The payType field still holds the sheet's choice: 1 goes to Alipay and 0 to WeChat. Any
        // exception while handing off is caught and only printed.
        try {
            order_id = bean.getOrder_id();
            SharedPreferenceHelper.saveString(this, "flag", "doctor_details_new_activity_pay_flag");
            if (payType == 1) {//支付宝
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), bean.getAlipay());
            } else if (payType == 0) {//微信
                wxpay(bean.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a WeChat PayReq from the server's prepay id, nonce, timestamp and signature, with a
     * fixed package value and partner id. If WeChat is not installed, it only shows a toast.
     */
    public void wxpay(AlipayBean.WxpayBean bean) {
        //先判断有没有安装微信
        if (!api.isWXAppInstalled()) {
            ScyToast.showTextToas(this, "请安装微信APP");
        } else {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = bean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            req.sign = bean.getSign();
            api.sendReq(req);
        }
    }


    /**
     * Runs after a payment result. It reloads the doctor data so counts and order state refresh,
     * then opens the text, voice or video consult for twOrYyOrSpType, passing the order_id saved
     * in onPaySuccess. A type of 0 opens nothing.
     */
    public void showPayOnSuccess(boolean isSuccess) {
//        支付后
        presenter.getData(getIntent().getStringExtra("doctor_id"), doctor_type);
        switch (twOrYyOrSpType) {
            case 1:
                Intent intent = new Intent(this, TwInformationActivity.class);
                intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", doctor_type);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, VoiceConsultationActivity.class);
                intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", doctor_type);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, VideoConsultationActivity.class);
                intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", doctor_type);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
        }

    }
}
