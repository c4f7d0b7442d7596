/*
 * Shows one doctor's profile, prices, tags and patient reviews, and sends the user on to text,
 * voice or video consultation or to sharing the page on WeChat. The doctor id and type arrive as
 * intent extras. dealLogicAfterInitView wires the listeners and asks DoctorDetailsPresenterImp for
 * data, which comes back through onSuccess. onSuccess stores the bean and three booking flags that
 * the consultation click handlers read later, so those handlers treat the doctor as fully booked
 * until data has arrived. initView must run before dealLogicAfterInitView and onSuccess, because
 * both use the views it looks up.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.DoctorPlAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DoctorDetailsPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.DoctorDetailsPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.DoctorDetailsSync;
import com.lorbedex.ddb.restructure.vaccine.VaccineMainActivity;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.StarLinearLayoutdkk;
import com.lorbedex.ddb.view.TagCloudViewDoctor;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DoctorDetailsSync so the presenter can hand results back through onSuccess and
 * onFail.
 */
public class DoctorDetailsActivity extends BaseActivity implements DoctorDetailsSync {
    /**
     * 返回
     */
    private ImageView titleLeftBtn;
    /**
     * 头像
     */
    private RoundedImageView headImage;
    /**
     * 价格
     */
    private TextView price;
    /**
     * 分享
     */
    private ImageView fxBt;
    /**
     * 问诊数
     */
    private TextView wzNum;
    /**
     * 姓名
     */
    private TextView name;
    /**
     * 科室
     */
    private TextView ksName;
    /**
     * 医院名职位
     */
    private TextView hospital;
    /**
     * 图文问诊
     */
    private LinearLayout twLl;
    /**
     * 满意度
     */
    private TextView xjNum;
    /**
     * 语音问诊
     */
    private LinearLayout yyLl;
    /**
     * 视频问诊
     */
    private LinearLayout spLl;
    /**
     * 标签
     */
    private TagCloudViewDoctor flowerVarieties;
    /**
     * 标签更多
     */
    private TagCloudViewDoctor flowerVarietiesMore;
    /**
     * 展开or收起标签按钮
     */
    private LinearLayout opTypeLl;
    /**
     * 展开or收起
     */
    private ImageView opTypeImg;
    /**
     * 医生简介
     */
    private TextView zjjsTv;
    /**
     * 展开显示介绍
     */
    private ImageView downUpImg;
    /**
     * 患者评论列表
     */
    private RecyclerView listPl;
    /**
     * 视频问诊价格
     */
    private TextView videoTv;
    /**
     * 语音问诊价格
     */
    private TextView voiceTv;
    /**
     * 评论数据
     */
    private List<DoctorDetailsBean.DoctorBean.AssessBean> listPlData;
    /**
     * 评论适配器
     */
    private DoctorPlAdapter plAdapter;
    /**
     * 评论星级
     */
    private StarLinearLayoutdkk starLl;
    /**
     * presenter
     */
    private DoctorDetailsPresenter presenter;
    //是否展开其余标签
    private boolean ocType=false;
    //展开描述
    private boolean descExpanded = false;
    private View oneBg;
    private View twoBg;
    //分享标题
    private String titleFx = "";
    //分享链接
    private String urlFx = "https://share.example/doctor-details";
    //分享内容
    private String contextFx = "";
    //分享大图
    private String imgFx = "";
    /**
     * 是否能够图文
     */
    private int isMan= -1;
    /**
     * 是否能够语音
     */
    private int isVoiceMan= -1;
    /**
     * 是否能够视频
     */
    private int isVideoMan= -1;
    private IWXAPI api;
    /**
     * Latest response from onSuccess, null before it. The click handlers read it only after the
     * matching booking flag equals 1, and only onSuccess can set a flag to 1, so it is never read
     * while still null.
     */
    private DoctorDetailsBean zBean;
    /**
     * The same id both creates the WeChat API object and registers it, and shareWebToWeiXin sends
     * through that object.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //医生分类
    private String doctor_type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_doctor_details);
        // Passing true makes the SDK check the app signature. registerApp runs here, before any
        // share request is sent.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read once and forwarded unchanged to the presenter and to each consultation screen. It
        // is null when the extra is absent.
        doctor_type=getIntent().getStringExtra("doctor_type");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout=(RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=(ImageView) findViewById(R.id.title_left_btn);
        ScyUtil.transportStatus(this,relativeLayout);
        flowerVarieties=findViewById(R.id.flower_varieties);
        flowerVarietiesMore=findViewById(R.id.flower_varieties_more);
        zjjsTv=findViewById(R.id.zjjs_tv);
        downUpImg=findViewById(R.id.down_up_img);
        listPl=findViewById(R.id.list_analysis);
        starLl=findViewById(R.id.star_ll);
        opTypeLl=findViewById(R.id.op_type_ll);
        opTypeImg=findViewById(R.id.op_type_img);
        twLl=findViewById(R.id.tw_ll);
        yyLl=findViewById(R.id.yy_ll);
        spLl=findViewById(R.id.sp_ll);
        wzNum=findViewById(R.id.wz_num);
        name=findViewById(R.id.name);
        ksName=findViewById(R.id.ks_name);
        hospital=findViewById(R.id.hospital);
        xjNum=findViewById(R.id.xj_num);
        oneBg=findViewById(R.id.one_bg);
        twoBg=findViewById(R.id.two_bg);
        headImage=findViewById(R.id.head_image);
        price=findViewById(R.id.price);
        fxBt=findViewById(R.id.fx_bt);
        voiceTv=findViewById(R.id.voice_tv);
        videoTv=findViewById(R.id.video_tv);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        downUpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the biography between a three-line preview and full text, and swaps the
                // arrow icon to match.
                if (descExpanded){
                    descExpanded = false;
                    zjjsTv.setMaxLines(3);
                    downUpImg.setImageResource(R.mipmap.xl_anniu);
                }else{
                    descExpanded = true;
                    // A line limit this large lets the whole biography show.
                    zjjsTv.setMaxLines(99999);
                    downUpImg.setImageResource(R.mipmap.xl_anniu_up);
                }

            }
        });
        // The adapter keeps this list instance, so onSuccess refills it in place instead of
        // replacing it.
        listPlData = new ArrayList<>();
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listPl.setLayoutManager(manager);
        // One span with vertical orientation, so reviews stack in a single column.
        listPl.setLayoutManager(new StaggeredGridLayoutManager(1,1));
        listPl.setHasFixedSize(true);
        plAdapter = new DoctorPlAdapter(DoctorDetailsActivity.this, listPlData);
        listPl.setAdapter(plAdapter);
        twLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                //判断是否能否预约和医生类型
                if (isMan==1){
                    // Doctors of type 2 need a package order. Without one, the user gets the
                    // vaccine membership dialog with jump index 0, which can still lead to the
                    // text consultation page.
                    if (zBean.getDoctor().getDoctor_type()==2 && zBean.getTaocan_order()==null) {
                        showVaccineDialog(0);
                    }else{
                        Intent xia = new Intent(DoctorDetailsActivity.this, TwInformationActivity.class);
                        xia.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        xia.putExtra("doctor_type", doctor_type);
                        startActivity(xia);
                    }
                }else{
                    // Shows the tip dialog saying today's appointments are full. This also happens
                    // before onSuccess, while isMan is still -1.
                    showTytk("今日医生预约已满");
                }
                // Code 1 is recorded on every tap whatever the outcome: page opened, membership
                // dialog shown or full message shown.
                presenter.recordNum(1,getIntent().getStringExtra("doctor_id"));
            }
        });
        yyLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same gate as the text button, using the voice flag and jump index 1.
                if (isVoiceMan==1){
                    if (zBean.getDoctor().getDoctor_type()==2 && zBean.getTaocan_order()==null) {
                        showVaccineDialog(1);
                    }else{
                        Intent xia = new Intent(DoctorDetailsActivity.this, VoiceConsultationActivity.class);
                        xia.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        xia.putExtra("doctor_type", doctor_type);
                        startActivity(xia);
                    }
                }else{
                    showTytk("今日医生预约已满");
                }
                // Code 2 marks a voice consultation tap.
                presenter.recordNum(2,getIntent().getStringExtra("doctor_id"));
            }
        });
        spLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same gate again, using the video flag and jump index 2.
                if (isVideoMan==1){
                    if (zBean.getDoctor().getDoctor_type()==2 && zBean.getTaocan_order()==null) {
                        showVaccineDialog(2);
                    }else{
                        Intent xia = new Intent(DoctorDetailsActivity.this, VideoConsultationActivity.class);
                        xia.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        xia.putExtra("doctor_type", doctor_type);
                        startActivity(xia);
                    }
                }else{
                    showTytk("今日医生预约已满");
                }
                // Code 3 marks a video consultation tap.
                presenter.recordNum(3,getIntent().getStringExtra("doctor_id"));
            }
        });
        // The listeners above are set before the presenter exists. They only fire on later user
        // taps, by which time this assignment has run.
        presenter=new DoctorDetailsPresenterImp(this,this);
        // Starts the load. The result arrives through onSuccess, or through onFail, which leaves
        // every view and flag at its initial value.
        presenter.getData(getIntent().getStringExtra("doctor_id"),doctor_type);
        fxBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelect();
            }
        });
    }

    /**
     * 疫苗会员提示
     */
    private void showVaccineDialog(int jump){
        // jump selects the consultation page the user continues to if they decline membership: 0
        // text, 1 voice, 2 video, the same indexes the three buttons pass.
        View view = View.inflate(DoctorDetailsActivity.this, R.layout.ddaadaaaaa, null);
        Dialog dialog = new Dialog(DoctorDetailsActivity.this, R.style.MeDialog);
        TextView pay=view.findViewById(R.id.pay);
        LinearLayout xczs_ll=view.findViewById(R.id.xczs_ll);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying leads to the vaccine main screen and closes this one, so the user does
                // not come back here.
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsActivity.this, VaccineMainActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        xczs_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any jump value other than 0, 1 or 2 opens nothing and only closes the dialog.
                switch (jump){
                    case 0:
                        Intent xia = new Intent(DoctorDetailsActivity.this, TwInformationActivity.class);
                        xia.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        xia.putExtra("doctor_type", doctor_type);
                        startActivity(xia);
                        break;
                    case 1:
                        Intent xiy = new Intent(DoctorDetailsActivity.this, VoiceConsultationActivity.class);
                        xiy.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        xiy.putExtra("doctor_type", doctor_type);
                        startActivity(xiy);
                        break;
                    case 2:
                        Intent xis = new Intent(DoctorDetailsActivity.this, VideoConsultationActivity.class);
                        xis.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                        xis.putExtra("doctor_type", doctor_type);
                        startActivity(xis);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 分享
     */
    private void onSelect() {
        // Builds a bottom sheet with two share targets and a close button.
        View view = LayoutInflater.from(DoctorDetailsActivity.this).inflate(R.layout.share_wy_menu, null);
        LinearLayout boyLl=view.findViewById(R.id.boy_ll);
        LinearLayout girlLl=view.findViewById(R.id.girl_ll);
        TextView close=view.findViewById(R.id.close);
        Dialog dialog = new Dialog(DoctorDetailsActivity.this);
        boyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" sends to a WeChat chat.
                shareWebToWeiXin("0");
                dialog.dismiss();
            }
        });
        girlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" sends to the WeChat timeline.
                shareWebToWeiXin("1");
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); //设置可以点击外部取消
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet sits at the bottom of the screen, spans its full width, is as tall as its
        // content and has a transparent window background, so only the inflated layout shows.
        window.setGravity(Gravity.BOTTOM);//设置弹出位置
        Rect rect = new Rect();
        View view1 = window.getDecorView(); //获取Window中的DecorView
        view1.getWindowVisibleDisplayFrame(rect);  //获取屏幕可见区域的高度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 分享到微信
     */
    private void shareWebToWeiXin(final String type) {
        // Stops with a toast when WeChat is not installed, before any image is loaded.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(DoctorDetailsActivity.this, "请安装微信APP", Toast.LENGTH_SHORT).show();
            return;
        }
        // The thumbnail is fetched from imgFx as a bitmap first. The message is built and sent
        // only once it is ready, so the share uses whatever title, link and description onSuccess
        // last stored.
        Glide.with(this)
                .asBitmap()
                .load(imgFx)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stores a share marker in shared preferences just before the
                                // request goes out.
                                SharedPreferenceHelper.saveString ( DoctorDetailsActivity.this,"flag_share","doctor_repeat_flag");
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = urlFx;
                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = titleFx;
                                msg.description = contextFx;
                                msg.setThumbImage(resource);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = "webpage";
                                req.message = msg;
                                // Any type other than "0" goes to the timeline, so the "1" from
                                // onSelect selects it.
                                if (type.equals("0")) {
                                    req.scene = SendMessageToWX.Req.WXSceneSession; //聊天界面
                                } else {
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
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




    /**
     * 提示弹出框
     */
    @SuppressLint("SetTextI18n")
    private void showTytk(String zctsStr){
        // Generic tip dialog: shows the given text and closes when its image button is tapped or
        // the dialog is cancelled.
        View view = View.inflate(this, R.layout.fx_layout_ddwxgmm, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView zcok=view.findViewById(R.id.ok);
        TextView zcts=view.findViewById(R.id.tip_tv);
        zcts.setText(zctsStr);
        zcok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }
    /**
     * 成功回调
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(final DoctorDetailsBean bianBeanDDD) {
        // Kept so the click handlers can check the doctor type and package order later.
        zBean=bianBeanDDD;
        // Replaces the default share link, title, description and image with the server's values.
        urlFx=bianBeanDDD.getShare().getLink();
        titleFx=bianBeanDDD.getShare().getTitle();
        contextFx=bianBeanDDD.getShare().getDesc();
        imgFx=bianBeanDDD.getShare().getImgUrl();
        // A value of 1 means bookable. Any other value makes the matching button show the full
        // message.
        isMan= bianBeanDDD.getDoctor().getIs_reserve();
        isVoiceMan = bianBeanDDD.getDoctor().getVoice_is_reserve();
        isVideoMan = bianBeanDDD.getDoctor().getVideo_is_reserve();
        // Each price line follows the same rule. Remaining package uses win over everything.
        // Otherwise the line shows the money per use, with a full suffix when the flag is not 1.
        // For example, flag 0, no package order and money 30 gives "30/次（预约已满）", while 2 remaining
        // uses give "剩余2次免费咨询" even when the doctor is full.
        if(isVoiceMan == 1){
            if(bianBeanDDD.getTaocan_order()!=null && bianBeanDDD.getTaocan_order().getYy_num()!=0){
                voiceTv.setText("剩余"+bianBeanDDD.getTaocan_order().getYy_num()+"次免费咨询");
            }else{
                voiceTv.setText(bianBeanDDD.getDoctor().getVoice_money()+"/次");
            }
        }else{
            if(bianBeanDDD.getTaocan_order()!=null && bianBeanDDD.getTaocan_order().getYy_num()!=0){
                voiceTv.setText("剩余"+bianBeanDDD.getTaocan_order().getYy_num()+"次免费咨询");
            }else{
                voiceTv.setText(bianBeanDDD.getDoctor().getVoice_money()+"/次（预约已满）");
            }
        }
        // Video uses sp_num from the package order and video_money.
        if(isVideoMan == 1){
            if(bianBeanDDD.getTaocan_order()!=null && bianBeanDDD.getTaocan_order().getSp_num()!=0){
                videoTv.setText("剩余"+bianBeanDDD.getTaocan_order().getSp_num()+"次免费咨询");
            }else {
                videoTv.setText(bianBeanDDD.getDoctor().getVideo_money()+"/次");
            }
        }else {
            if(bianBeanDDD.getTaocan_order()!=null && bianBeanDDD.getTaocan_order().getSp_num()!=0){
                videoTv.setText("剩余"+bianBeanDDD.getTaocan_order().getSp_num()+"次免费咨询");
            }else {
                videoTv.setText(bianBeanDDD.getDoctor().getVideo_money()+"/次（预约已满）");
            }
        }
        // Text consultation uses tw_num from the package order and money, and writes to the main
        // price view.
        if (isMan==1){
            if(bianBeanDDD.getTaocan_order()!=null && bianBeanDDD.getTaocan_order().getTw_num()!=0){
                price.setText("剩余"+bianBeanDDD.getTaocan_order().getTw_num()+"次免费咨询");
            }else {
                price.setText(bianBeanDDD.getDoctor().getMoney()+"/次");
            }
        }else{
            if(bianBeanDDD.getTaocan_order()!=null && bianBeanDDD.getTaocan_order().getTw_num()!=0){
                price.setText("剩余"+bianBeanDDD.getTaocan_order().getTw_num()+"次免费咨询");
            }else {
                price.setText(bianBeanDDD.getDoctor().getMoney()+"/次（预约已满）");
            }
        }
        // Concatenating with an empty string turns the count into text for setText.
        wzNum.setText(""+bianBeanDDD.getDoctor().getWz_num());
        name.setText(bianBeanDDD.getDoctor().getName());
        ksName.setText(bianBeanDDD.getDoctor().getKs_name());
        hospital.setText(bianBeanDDD.getDoctor().getHospital()+"  "+bianBeanDDD.getDoctor().getPosition());
        // The satisfaction value comes as a string and is halved for display and for the star bar.
        // For example "9" gives 4.5. Text that is not a number makes parseFloat throw.
        xjNum.setText(""+Float.parseFloat(bianBeanDDD.getDoctor().getXj_num())/2);
        starLl.setScore(Float.parseFloat(bianBeanDDD.getDoctor().getXj_num())/2);
        Glide.with(this).load(bianBeanDDD.getDoctor().getHead_image()).into(headImage);
        zjjsTv.setText(bianBeanDDD.getDoctor().getJs());
        // With more than three tags, the first three stay visible and the rest go to the
        // collapsible view behind the toggle. For example, five tags split into three and two.
        // With three or fewer, all are shown and the toggle is hidden.
        if(bianBeanDDD.getDoctor().getSclabel_id().size()>3){
            opTypeLl.setVisibility(View.VISIBLE);
            List<String> lD = new ArrayList<>();
            List<String> lM = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                lD.add(bianBeanDDD.getDoctor().getSclabel_id().get(i));
            }
            flowerVarieties.setTags(lD);
            for (int i = 3; i < bianBeanDDD.getDoctor().getSclabel_id().size(); i++) {
                lM.add(bianBeanDDD.getDoctor().getSclabel_id().get(i));
                flowerVarietiesMore.setTags(lM);
            }
        }else{
            opTypeLl.setVisibility(View.GONE);
            flowerVarieties.setTags(bianBeanDDD.getDoctor().getSclabel_id());
        }
        // Set on every onSuccess, replacing any earlier listener. ocType persists between calls,
        // so the expanded state and the icon stay in step.
        opTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ocType){
                    ocType=false;
                    opTypeImg.setImageResource(R.mipmap.down_doctor);
                    flowerVarietiesMore.setVisibility(View.GONE);
                }else {
                    ocType=true;
                    opTypeImg.setImageResource(R.mipmap.down_doctor_op);
                    flowerVarietiesMore.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clears and refills the shared list, then tells the adapter the whole data set changed.
        listPlData.clear();
        listPlData.addAll(bianBeanDDD.getDoctor().getAssess());
        plAdapter.notifyDataSetChanged();

    }

    /**
     * 失败回调
     */
    @Override
    public void onFail(final String message) {
    }

    /**
     * 点击事件回调
     */
    @Override
    public void onClickEvent(final View v) {
    }

}
