/*
 * Shows one doctor's detail page and lets the user pick a service before going on to payment. The
 * doctor_id and type_item_id extras from the launching intent drive the rest.
 * dealLogicAfterInitView wires the buttons and the three lists, then sends the detail request
 * through ScyRequest with this activity as its UnifiedSync callback. onSuccessGet parses the JSON
 * with Gson and fills the header, the service grid and the lists of cases, user assessments and
 * doctor posts. The chosen service lives in service_type_id and choiceType, and the bottom button
 * reads service_type_id before opening PayCallActivity.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.AlzxAdapter;
import com.lorbedex.ddb.restructure.diagnosis.adapter.YhplAdapter;
import com.lorbedex.ddb.restructure.diagnosis.adapter.YsdtAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisDetailsBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisIdBean;
import com.lorbedex.ddb.restructure.main.adapter.FwxzAdapter;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing UnifiedSync is how ScyRequest hands the response back to this instance. Only
 * onSuccessGet reacts to it, so a failed request leaves the views as the layout defines them.
 */
public class OnlineDiagnosisDetailsActivity extends BaseActivity implements UnifiedSync {
    //列表
    private RecyclerView listAl, listPl, listDt;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, sanJ, name, positionName, hospitalItemName, scTv, js, fwNumTv, xyTimeTv, starNumTv, moreAl, morePl, moreDt;
    //医生头像
    private RoundedImageView img;
    //服务类型
    private MyGridView myFw;
    private ImageView jsImg;
    //全文显示设置
    private ShadowLayout jsSl;
    private LinearLayout jsLl;
    /**
     * Starts at -1 (collapsed), so the first tap on jsLl switches to 1 and expands the intro. Each
     * later tap flips it back.
     */
    private int jsType = -1;
    //暂无案例
    private TextView alNo, plNo, dtNo;
    //线与线
    private View viewAl, viewPl, viewDt;
    //适配器
    private AlzxAdapter alAdapter;
    private YhplAdapter pAdapter;
    private YsdtAdapter dtdapter;
    //案例数据
    private List<OnlineDiagnosisDetailsBean.CaseDTO> listAlData;
    //评论数据
    private List<OnlineDiagnosisDetailsBean.VirtualAssessBean> listPlData;
    //动态数据
    private List<OnlineDiagnosisDetailsBean.DynamiListBean> listDtData;
    //详情传值
    private int doctor_id, type_item_id;
    /**
     * Starts empty and is set only in onSuccessGet. A tap on moreDt before the response arrives
     * therefore passes an empty name.
     */
    private String doctor_name = "";
    //服务：-1未选择
    private int service_type_id = -1;
    //下一步
    private TextView call, tipTv;
    //已选择的服务下标
    private int choiceType = -1;
    //组合分类
    private LinearLayout zxalLl, yhplLl, ysdtLl, sjLl;
    private View zxalV, yhplV, ysdtV;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_online_diagnosis_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Defaults to -1 when the extra is missing. That -1 is what stops the detail request from
        // being sent.
        doctor_id = getIntent().getIntExtra("doctor_id", -1);
        // Not used on this page; it is only forwarded to PayCallActivity with the chosen service.
        type_item_id = getIntent().getIntExtra("type_item_id", -1);
    }

    @Override
    public void initView() {
        //顶部
        RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, mRelativeLayout);
        //医生头像
        img = findViewById(R.id.img);
        //三级
        sanJ = findViewById(R.id.san_j);
        //名字
        name = findViewById(R.id.name);
        //职位
        positionName = findViewById(R.id.position_name);
        //医院
        hospitalItemName = findViewById(R.id.hospital_item_name);
        //擅长
        scTv = findViewById(R.id.sc_tv);
        //介绍
        jsSl = findViewById(R.id.js_sl);
        jsLl = findViewById(R.id.js_ll);
        js = findViewById(R.id.js);
        jsImg = findViewById(R.id.js_img);
        //接诊数
        fwNumTv = findViewById(R.id.fw_num_tv);
        //响应时间
        xyTimeTv = findViewById(R.id.xy_time_tv);
        //评分
        starNumTv = findViewById(R.id.star_num_tv);
        //服务类别
        myFw = findViewById(R.id.my_fw);
        //动态
        listDt = findViewById(R.id.list_dt);
        //评论
        listPl = findViewById(R.id.list_pl);
        //案例
        listAl = findViewById(R.id.list_al);
        //显示更多
        moreAl = findViewById(R.id.more_al);
        morePl = findViewById(R.id.more_pl);
        moreDt = findViewById(R.id.more_dt);
        //线
        viewAl = findViewById(R.id.view_al);
        viewPl = findViewById(R.id.view_pl);
        viewDt = findViewById(R.id.view_dt);
        //暂无内容
        alNo = findViewById(R.id.al_no);
        plNo = findViewById(R.id.pl_no);
        dtNo = findViewById(R.id.dt_no);
        //底部打电话
        call = findViewById(R.id.call);
        //组合
        zxalLl = findViewById(R.id.zxal_ll);
        zxalV = findViewById(R.id.zxal_v);
        yhplLl = findViewById(R.id.yhpl_ll);
        yhplV = findViewById(R.id.yhpl_v);
        ysdtLl = findViewById(R.id.ysdt_ll);
        ysdtV = findViewById(R.id.ysdt_v);
        sjLl = findViewById(R.id.sj_ll);
        //选择提示
        tipTv = findViewById(R.id.tip_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the only action of the title bar's left button.
                finish();
            }
        });
        titleCenterTv.setText("详情");
        //在线案例显示更多
        moreAl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                //医生id
                it.putExtra("doctor_id", doctor_id);
                it.setClass(OnlineDiagnosisDetailsActivity.this, MoreAltActivity.class);
                startActivity(it);
            }
        });
        //测评显示更多
        morePl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                //医生id
                it.putExtra("doctor_id", doctor_id);

                it.setClass(OnlineDiagnosisDetailsActivity.this, MorePlActivity.class);
                startActivity(it);
            }
        });
        //医生动态显示更多
        moreDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                //医生id
                it.putExtra("doctor_id", doctor_id);
                // MoreDtActivity is the one target that also gets the doctor name, which is only
                // known once the detail response is in.
                it.putExtra("doctor_name", doctor_name);
                it.setClass(OnlineDiagnosisDetailsActivity.this, MoreDtActivity.class);
                startActivity(it);
            }
        });
        //底部按钮
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no service is chosen. A value is set either by the default pick in
                // onSuccessGet or by a tap on an open service in the grid.
                if (service_type_id == -1) {
                    Toast.makeText(OnlineDiagnosisDetailsActivity.this, "请选择服务！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent it = new Intent();
                    //医生id
                    it.putExtra("doctor_id", doctor_id);
                    it.putExtra("type_item_id", type_item_id);
                    it.putExtra("service_type_id", service_type_id);
                    it.setClass(OnlineDiagnosisDetailsActivity.this, PayCallActivity.class);
                    startActivity(it);
                }
            }
        });
        //在线案例数据
        listAlData = new ArrayList<>();
        // Returning false from canScrollVertically stops this list from scrolling on its own. The
        // same override is repeated for the assessment and post lists.
        LinearLayoutManager layoutManagerAl = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滚动
                return false;
            }
        };
        listAl.setLayoutManager(layoutManagerAl);
        // Tells RecyclerView that adapter changes do not change its own size.
        listAl.setHasFixedSize(true);
        // The adapter keeps this list object, so onSuccessGet refills it in place with clear and
        // addAll rather than replacing it.
        alAdapter = new AlzxAdapter(OnlineDiagnosisDetailsActivity.this, listAlData);
        listAl.setAdapter(alAdapter);
        alAdapter.setOnItemClickListener(new AlzxAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                Intent it = new Intent();
                it.setClass(OnlineDiagnosisDetailsActivity.this, AlDetailsNewActivity.class);
                //id
                it.putExtra("id", listAlData.get(pos).getId() + "");
                it.putExtra("is_real", listAlData.get(pos).getIs_real());
                startActivity(it);
            }
        });
        //评论数据
        listPlData = new ArrayList<>();
        LinearLayoutManager layoutManagerPl = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滚动
                return false;
            }
        };
        listPl.setLayoutManager(layoutManagerPl);
        listPl.setHasFixedSize(true);
        // Assessments get no item click listener, unlike cases and posts.
        pAdapter = new YhplAdapter(OnlineDiagnosisDetailsActivity.this, listPlData);
        listPl.setAdapter(pAdapter);
        //医生动态数据
        listDtData = new ArrayList<>();
        LinearLayoutManager layoutManagerDt = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滚动
                return false;
            }
        };
        listDt.setLayoutManager(layoutManagerDt);
        listDt.setHasFixedSize(true);
        dtdapter = new YsdtAdapter(OnlineDiagnosisDetailsActivity.this, listDtData);
        listDt.setAdapter(dtdapter);
        dtdapter.setOnItemClickListener(new YsdtAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                Intent it = new Intent();
                it.setClass(OnlineDiagnosisDetailsActivity.this, DtDetailsNewActivity.class);
                // The post id is also sent as a String, under the key dynamic_id.
                it.putExtra("dynamic_id", listDtData.get(pos).getDynami_id() + "");
                startActivity(it);
            }
        });
        //请求详情
        if (doctor_id != -1) {
            OnlineDiagnosisIdBean onlineDiagnosisIdBean = new OnlineDiagnosisIdBean();
            //数据id
            onlineDiagnosisIdBean.setDoctor_id(doctor_id);
            //线上问诊详情
            ScyRequest.getProgramme(this, "api/idoctor/doctor_xq/", onlineDiagnosisIdBean, this, 1);
        }
        //介绍布局
        jsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding removes the single-line limit and the ellipsis so the whole intro
                // shows.
                if (jsType == -1) {
                    jsType = 1;
                    //显示
                    jsImg.setImageResource(R.mipmap.xl_anniu_b);
                    //全部显示
                    js.setSingleLine(false);
                    js.setEllipsize(null);
                } else {
                    jsType = -1;
                    //显示
                    jsImg.setImageResource(R.mipmap.xl_anniu);
                    //折叠显示
                    js.setEllipsize(TextUtils.TruncateAt.END);
                    // Collapsing goes back to two lines with an ellipsis at the end.
                    js.setLines(2);//显示行数
                }
            }
        });
    }

    /**
     * Empty, because every click here uses a listener set directly in dealLogicAfterInitView.
     */
    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccessGet(String response, int requestCode) {
        Gson gson = new Gson();
        // Gson gives null for an empty response body, and the check below skips all view updates
        // in that case.
        OnlineDiagnosisDetailsBean result = gson.fromJson(response, new TypeToken<OnlineDiagnosisDetailsBean>() {
        }.getType());
        if (result != null) {
            //头像
            Glide.with(OnlineDiagnosisDetailsActivity.this).load(result.getPic_url() + result.getDoctor_info().getHead_img()).into(img);
            //三级
            if (result.getDoctor_info().getHospital_level() == null || result.getDoctor_info().getHospital_level().equals("")) {
                // INVISIBLE rather than GONE, so the hospital-level badge keeps its space in the
                // header when the level is null or empty.
                sanJ.setVisibility(View.INVISIBLE);
                sjLl.setVisibility(View.INVISIBLE);
            } else {
                //三级显示
                sanJ.setText(result.getDoctor_info().getHospital_level());
                sanJ.setVisibility(View.VISIBLE);
                sjLl.setVisibility(View.VISIBLE);
            }
            //名字
            name.setText(result.getDoctor_info().getName());
            //职位
            positionName.setText(result.getDoctor_info().getPosition_name());
            //医院
            hospitalItemName.setText(result.getDoctor_info().getHospital_name() + "  |  " + result.getDoctor_info().getItem_name());
            //介绍
            if (result.getDoctor_info().getJs() == null || result.getDoctor_info().getJs().equals("")) {
                // A missing or empty intro hides the whole shadow card with GONE.
                jsSl.setVisibility(View.GONE);
            } else {
                jsSl.setVisibility(View.VISIBLE);
                js.setText("医生介绍：" + result.getDoctor_info().getJs());
            }
            //擅长
            String label = "";
            // Joins the labels with "、". For ["A","B","C"] this gives "A、B、C". An empty list
            // leaves just "擅长：".
            for (int i = 0; i < result.getDoctor_info().getLabel_id().size(); i++) {
                if (label.equals("")) {
                    label = result.getDoctor_info().getLabel_id().get(i);
                } else {
                    label = label + "、" + result.getDoctor_info().getLabel_id().get(i);
                }
            }
            scTv.setText("擅长：" + label);
            //服务数
            fwNumTv.setText(result.getDoctor_info().getUse_num() + "");
            //响应时间
            xyTimeTv.setText(result.getDoctor_info().getTime());
            //评分
            starNumTv.setText(ScyUtil.m1(Double.parseDouble(result.getDoctor_info().getStar())));
            //服务类别
            String tip = "";
            //默认选择下标为1的服务
            if (result.getService_type().size() > 1 && result.getService_type().get(1).getIs_open() == 1) {
                result.getService_type().get(1).setIs_choice(1);
                choiceType = 1;
                service_type_id = result.getService_type().get(1).getId();
                for (int i = 0; i < result.getService_type().get(1).getRemark().size(); i++) {
                    if (i == 0) {
                        tip = result.getService_type().get(1).getRemark().get(i);
                    } else {
                        tip = tip + "\n" + result.getService_type().get(1).getRemark().get(i);
                    }
                }
                tipTv.setVisibility(View.VISIBLE);
                tipTv.setText(tip);
            }
            // A new adapter is built for each response over the same service list that the click
            // handler below changes.
            FwxzAdapter adapter = new FwxzAdapter(OnlineDiagnosisDetailsActivity.this, result.getService_type());
            myFw.setAdapter(adapter);
            myFw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    // A service that is not open only shows a toast and leaves the current choice
                    // alone.
                    if (result.getService_type().get(pos).getIs_open() == 1) {
                        // Tapping the chosen service again clears it, which resets both indices to
                        // -1 and hides the tip.
                        if (result.getService_type().get(pos).getIs_choice() == 1) {
                            result.getService_type().get(pos).setIs_choice(0);
                            choiceType = -1;
                            service_type_id = -1;
                            tipTv.setText("");
                            tipTv.setVisibility(View.GONE);
                        } else {
                            // Clears the flag on the previous choice, so at most one service has
                            // is_choice 1. choiceType is an index into this same list.
                            if (choiceType != -1) {
                                result.getService_type().get(choiceType).setIs_choice(0);
                            }
                            result.getService_type().get(pos).setIs_choice(1);
                            choiceType = pos;
                            service_type_id = result.getService_type().get(pos).getId();
                            String tip = "";
                            for (int i = 0; i < result.getService_type().get(pos).getRemark().size(); i++) {
                                if (i == 0) {
                                    tip = result.getService_type().get(pos).getRemark().get(i);
                                } else {
                                    tip = tip + "\n" + result.getService_type().get(pos).getRemark().get(i);
                                }
                            }
                            tipTv.setVisibility(View.VISIBLE);
                            tipTv.setText(tip);
                        }
                        // Redraws the grid so the changed is_choice flags show.
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(OnlineDiagnosisDetailsActivity.this, "暂未开通", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            //线上案例
            listAlData.clear();
            // The cases shown come from the caseX list, but the "more" link and the empty label
            // below follow case_num, the total count.
            listAlData.addAll(result.getCaseX());
            alAdapter.setUrl(result.getPic_url());
            alAdapter.notifyDataSetChanged();
            // The link text is set even when it is hidden. For case_num 5 it reads "更多5条询诊案例" and
            // stays visible.
            moreAl.setText("更多" + result.getCase_num() + "条询诊案例");
            // 0 shows the "none" label. 1 or 2 hide both the link and its divider. 3 or more show
            // them. The assessment and post sections repeat this with their own counts.
            if (result.getCase_num() == 0) {
                alNo.setVisibility(View.VISIBLE);
                moreAl.setVisibility(View.GONE);
                viewAl.setVisibility(View.GONE);
            } else if (result.getCase_num() == 1 || result.getCase_num() == 2) {
                alNo.setVisibility(View.GONE);
                moreAl.setVisibility(View.GONE);
                viewAl.setVisibility(View.GONE);
            } else {
                alNo.setVisibility(View.GONE);
                moreAl.setVisibility(View.VISIBLE);
                viewAl.setVisibility(View.VISIBLE);
            }
            //用户评测
            listPlData.clear();
            // Same in-place refill as the cases, so the adapter's list reference stays valid.
            listPlData.addAll(result.getVirtual_assess());
            pAdapter.setUrl(result.getPic_url());
            pAdapter.notifyDataSetChanged();
            morePl.setText("更多" + result.getAssess_num() + "条用户评价");
            if (result.getAssess_num() == 0) {
                plNo.setVisibility(View.VISIBLE);
                morePl.setVisibility(View.GONE);
                viewPl.setVisibility(View.GONE);
            } else if (result.getAssess_num() == 1 || result.getAssess_num() == 2) {
                plNo.setVisibility(View.GONE);
                morePl.setVisibility(View.GONE);
                viewPl.setVisibility(View.GONE);
            } else {
                plNo.setVisibility(View.GONE);
                morePl.setVisibility(View.VISIBLE);
                viewPl.setVisibility(View.VISIBLE);
            }
            //医生动态
            listDtData.clear();
            listDtData.addAll(result.getDynami_list());
            // The post adapter gets both the image prefix and the doctor's name.
            dtdapter.setUrl(result.getPic_url(), result.getDoctor_info().getName());
            // Stored here so the moreDt click can forward the name.
            doctor_name = result.getDoctor_info().getName();
            dtdapter.notifyDataSetChanged();
            moreDt.setText("更多" + result.getDynami_num() + "条医生动态");
            if (result.getDynami_num() == 0) {
                dtNo.setVisibility(View.VISIBLE);
                moreDt.setVisibility(View.GONE);
                viewDt.setVisibility(View.GONE);
            } else if (result.getDynami_num() == 1 || result.getDynami_num() == 2) {
                dtNo.setVisibility(View.GONE);
                moreDt.setVisibility(View.GONE);
                viewDt.setVisibility(View.GONE);
            } else {
                dtNo.setVisibility(View.GONE);
                moreDt.setVisibility(View.VISIBLE);
                viewDt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccessPost(String response, int requestCode) {

    }

    /**
     * Left empty, so a failed request shows no message and changes no view.
     */
    @Override
    public void onFail(int errorState, String errorMsg) {

    }
}
