/*
 * Shows a vaccination dashboard for the user's babies. One GET request returns every baby with its
 * station, three vaccine entries (recent, plan, overdue), a reading and a daily topic; babyData
 * parses these into VaccinationsBabyBean objects in babyList, with names in babyNameList, and
 * showBabyMassage draws the baby at index babyNum. The title's right button opens a bottom dialog
 * for choosing another baby, which re-renders the screen and moves babyNum. The vaccine rows, edit
 * block and topic block go through onClickEvent, and every row reads babyList at babyNum. An edit
 * that returns with a known result code reloads everything but keeps the same selected index.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccinationsBabyListAdapter;
import com.lorbedex.ddb.adapter.VaccinationsNavigationAdapter;
import com.lorbedex.ddb.adapter.VaccinationsStateAdapter;
import com.lorbedex.ddb.bean.ImmBean;
import com.lorbedex.ddb.bean.OverdueBean;
import com.lorbedex.ddb.bean.PlanBean;
import com.lorbedex.ddb.bean.ReadingBean;
import com.lorbedex.ddb.bean.RecentBean;
import com.lorbedex.ddb.bean.StationBean;
import com.lorbedex.ddb.bean.TopicBean;
import com.lorbedex.ddb.bean.TopicHotBean;
import com.lorbedex.ddb.bean.VaccinationsBabyBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class VaccinationsActivity extends BaseActivity {

    /**
     * Title bar buttons; the right one is shown only when the last load returned more than one
     * baby.
     */
    private Button titleLeftBtn,titleRightBtn;
    private TextView titleCenterTv;
    private MyGridView vaccinationsNavigationGv;
    private LinearLayout babyMassageModifyLl;//宝宝信息修改Ll
    private VaccinationsNavigationAdapter navigationAdapter;
    private VaccinationsStateAdapter stateAdapter;
    private LinearLayout locationLl,estimateLl,everydayOneLl,latelyTimeLl,soonNumLl,everyDayLl;
    private CircleImageView babyIconCiv;
    private TextView babyNameTv,babyStationTv,latelyTv,soonTv,estimateTv,everyDayTv;
    private ImageView everyDayIv;
    private TextView latelyTimeTv,latelyNumTv;//最近接种
    private TextView soonTimeTv,soonNumTv;//即将接种
    private TextView estimateTimeTv,estimateNumTv;//预计接种
    /**
     * Id of the daily topic last shown; it is written only when the shown baby's topic id is
     * neither empty nor "null", and the everyday click parses it as an int.
     */
    private String everyId = "";
    /**
     * Reading URL of the baby whose topic block was last made visible, written together with
     * everyId.
     */
    private String eveUrl = "";
    /**
     * One bean per element of the server's "result" array, in server order; babyNum indexes into
     * it and each load clears and refills it.
     */
    private List<VaccinationsBabyBean> babyList;
    /**
     * Filled in the same loop as babyList, so a position in the switch dialog is also a valid
     * babyList index.
     */
    private List<String> babyNameList;//宝宝姓名列表
    /**
     * Scratch reference reassigned for each parsed entry; after a load it points at the last baby
     * in the list, not the selected one.
     */
    private VaccinationsBabyBean babyBean;
    /**
     * Written only after the chosen baby has been drawn, both in the dialog handler and after a
     * load.
     */
    private int babyNum = 0;//当前选中宝宝的索引
    private VaccinationsBabyListAdapter babyListAdapter;//宝宝列表适配器


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccinations);
    }

    /**
     * Both lists must exist before initView starts the first load, because the response handler
     * clears and fills them and onClickEvent reads babyList.size().
     */
    @Override
    public void dealLogicBeforeInitView() {
        babyList = new ArrayList<VaccinationsBabyBean>();
        babyNameList = new ArrayList<String>();
    }



    /**
     * Finds all views, hands the three vaccine rows to onClickEvent, then starts the first
     * download.
     */
    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        vaccinationsNavigationGv = (MyGridView) findViewById(R.id.vaccinations_navigation_gv);
        babyMassageModifyLl = (LinearLayout) findViewById(R.id.baby_massage_modify_ll);
        locationLl = (LinearLayout) findViewById(R.id.location_ll);
        everydayOneLl = (LinearLayout) findViewById(R.id.everyday_one_ll);
        babyIconCiv = (CircleImageView) findViewById(R.id.baby_icon_civ);
        babyNameTv = (TextView) findViewById(R.id.baby_name_tv);
        babyStationTv = (TextView) findViewById(R.id.baby_station_tv);
        latelyTv = (TextView) findViewById(R.id.lately_tv);
        soonTv = (TextView) findViewById(R.id.soon_tv);
        estimateTv = (TextView) findViewById(R.id.estimate_tv);
        everyDayTv = (TextView) findViewById(R.id.every_day_tv);
        everyDayIv = (ImageView) findViewById(R.id.every_day_iv);
        latelyTimeTv = (TextView) findViewById(R.id.lately_time_tv);//最近接种时间
        latelyNumTv = (TextView) findViewById(R.id.lately_num_tv);//最近接种针数
        soonTimeTv = (TextView) findViewById(R.id.soon_time_tv);//即将接种时间
        soonNumTv = (TextView) findViewById(R.id.soon_num_tv);//即将接种针数
        estimateTimeTv = (TextView) findViewById(R.id.estimate_time_tv);//预计接种时间
        estimateNumTv = (TextView) findViewById(R.id.estimate_num_tv);//预计接种针数
        latelyTimeLl = (LinearLayout) findViewById(R.id.lately_time_ll);
        soonNumLl = (LinearLayout) findViewById(R.id.soon_num_ll);
        estimateLl = (LinearLayout) findViewById(R.id.estimate_ll);
        everyDayLl = (LinearLayout) findViewById(R.id.every_day_ll);

        // The activity itself is passed as listener; the row ids match the cases of the switch in
        // onClickEvent.
        latelyTimeLl.setOnClickListener(this);
        soonNumLl.setOnClickListener(this);
        estimateLl.setOnClickListener(this);

        // The data arrives later in the HTTP callback, so until then the views keep their layout
        // defaults; babyNum is still 0 here.
        babyData(babyNum);
    }



    /**
     * Sets up the title bar, the baby-switch dialog, the navigation grid and the remaining click
     * targets.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("疫苗助手");

        titleRightBtn.setText("切换宝宝");
        // Built once over babyNameList and reused by every dialog the right button creates.
        babyListAdapter = new VaccinationsBabyListAdapter(VaccinationsActivity.this, babyNameList);

        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a fresh layout and a fresh Dialog; the layout gets no parent
                // because the dialog supplies its window.
                View popView = LayoutInflater.from(VaccinationsActivity.this).inflate(R.layout.vaccinations_pop_layout, null);

                final Dialog dialog = new Dialog(VaccinationsActivity.this);
                dialog.setContentView(popView);
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                // The window is turned into a bottom sheet: anchored at the bottom, full width,
                // height fitted to content, with a custom animation and a transparent background
                // so only the inflated layout is drawn.
                WindowManager.LayoutParams wl = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                Rect rect = new Rect();
                View view = window.getDecorView();
                view.getWindowVisibleDisplayFrame(rect);
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setWindowAnimations(R.style.my_bottom_dialog_anim);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The edited width and height take effect only once the attributes are written
                // back, which is done before show().
                window.setAttributes(wl);
                dialog.show();

                ListView babyListView = (ListView) popView.findViewById(R.id.baby_pop_lv);
                TextView cancelBt = (TextView) popView.findViewById(R.id.cancel_bt);

                //取消
                cancelBt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                babyListView.setAdapter(babyListAdapter);

                // The clicked position indexes babyList directly because both lists are filled in
                // the same order.
                babyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The screen is redrawn before babyNum changes, and the dialog closes
                        // last.
                        showBabyMassage(position);
                        babyNum = position;
                        dialog.dismiss();
                    }
                });
            }
        });

        navigationAdapter = new VaccinationsNavigationAdapter(VaccinationsActivity.this);
        vaccinationsNavigationGv.setAdapter(navigationAdapter);
        stateAdapter = new VaccinationsStateAdapter(VaccinationsActivity.this);
        // Grid positions 0 to 3 each open a fixed page; any other position does nothing.
        vaccinationsNavigationGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0://疫苗记录
                        Intent intent1 = new Intent();
                        intent1.setClass(VaccinationsActivity.this,VaccineMessageActivity.class);
                        // The whole baby list goes to the record page as one Gson JSON string
                        // under "babylist"; the receiving page has to read the same bean
                        // structure.
                        intent1.putExtra("babylist",new Gson().toJson(babyList));
                        startActivity(intent1);
                        break;
                    case 1://疫苗知识介绍
                        Intent intent2 = new Intent();
                        intent2.setClass(VaccinationsActivity.this,VaccineKnowledgeActivity.class);
                        startActivity(intent2);
                        break;
                    case 2://话题
                        Intent intent3 = new Intent();
                        intent3.setClass(VaccinationsActivity.this,TopicActivity.class);
                        startActivity(intent3);
                        break;
                    case 3://疫苗保险
                        Intent intent4 = new Intent();
                        intent4.setClass(VaccinationsActivity.this,VaccineInsuranceActivity.class);
                        startActivity(intent4);
                        break;
                }
            }
        });

        // The edit block and the daily topic block share the activity-level handler with the
        // vaccine rows.
        babyMassageModifyLl.setOnClickListener(this);
        everydayOneLl.setOnClickListener(this);
    }




    /**
     * Dispatches on the clicked view's id. Each vaccine row opens VaccineDetailActivity with the
     * vaccine id, babyid, station name and station id of the baby at babyNum, or shows a "no
     * vaccine info" toast when there is no list or no usable immid.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.lately_time_ll://最近接种
                // An empty or "null" immid means the server sent no recent vaccine, and a toast is shown
                // instead of opening the detail page. Otherwise the immid must be numeric text,
                // since it is parsed as an int for the "id" extra.
                if (babyList.size()>0 && !babyList.get(babyNum).getImm().getRecent().getImmid().equals("")
                        && !babyList.get(babyNum).getImm().getRecent().getImmid().equals("null")) {
                    Intent intent = new Intent(VaccinationsActivity.this, VaccineDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(babyList.get(babyNum).getImm().getRecent().getImmid()));
                    intent.putExtra("bid", babyList.get(babyNum).getBabyid());
                    intent.putExtra("station",babyList.get(babyNum).getStationname());
                    intent.putExtra("stationid",babyList.get(babyNum).getStationid());
                    startActivity(intent);
                }else {
                    Toast.makeText(VaccinationsActivity.this,"暂无疫苗信息",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.soon_num_ll://即将接种
                // Same rule as the recent row, applied to the plan entry: an empty or "null" immid shows the
                // toast, and anything else must parse as an int.
                if (babyList.size()>0 && !babyList.get(babyNum).getImm().getPlan().getImmid().equals("")
                        && !babyList.get(babyNum).getImm().getPlan().getImmid().equals("null")) {
                    Intent intent = new Intent(VaccinationsActivity.this, VaccineDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(babyList.get(babyNum).getImm().getPlan().getImmid()));
                    intent.putExtra("bid", babyList.get(babyNum).getBabyid());
                    intent.putExtra("station",babyList.get(babyNum).getStationname());
                    intent.putExtra("stationid",babyList.get(babyNum).getStationid());
                    startActivity(intent);
                }else {
                    Toast.makeText(VaccinationsActivity.this,"暂无疫苗信息",Toast.LENGTH_SHORT).show();
                }
                break;
            // The "estimate" row is backed by the overdue entry and uses the same empty-or-"null"
            // immid rule as the two rows above.
            case R.id.estimate_ll://预计接种
                if (babyList.size()>0 && !babyList.get(babyNum).getImm().getOverdue().getImmid().equals("")
                        && !babyList.get(babyNum).getImm().getOverdue().getImmid().equals("null")) {
                    Intent intent = new Intent(VaccinationsActivity.this, VaccineDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(babyList.get(babyNum).getImm().getOverdue().getImmid()));
                    intent.putExtra("bid", babyList.get(babyNum).getBabyid());
                    intent.putExtra("station",babyList.get(babyNum).getStationname());
                    intent.putExtra("stationid",babyList.get(babyNum).getStationid());
                    startActivity(intent);
                }else {
                    Toast.makeText(VaccinationsActivity.this,"暂无疫苗信息",Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the topic detail page with a TopicBean that carries only the parsed topic id;
            // this block is visible only after showBabyMassage has stored a non-empty id in
            // everyId.
            case R.id.everyday_one_ll://每日一句
                Intent intent2 = new Intent();
                intent2.setClass(VaccinationsActivity.this,TopicDetailsActivity.class);
                TopicBean message = new TopicBean();
                message.setTopicid(Integer.parseInt(everyId));
                intent2.putExtra("topic_relevant",message);
                startActivity(intent2);
                break;
            case R.id.baby_massage_modify_ll://宝宝信息修改
                // An empty babyid means there is no born baby to edit, so the explanatory dialog
                // is shown instead. Like the vaccine rows, this branch also checks for an
                // empty babyList.
                if(babyList.size()>0 && !babyList.get(babyNum).getBabyid().equals("")){
                    Intent intent = new Intent();
                    intent.setClass(VaccinationsActivity.this,BabyMessageModifyActivity.class);
                    // The whole selected bean travels as an extra, so VaccinationsBabyBean has to
                    // be Serializable or Parcelable; request code 111 is the one onActivityResult
                    // checks.
                    intent.putExtra("babyMessage",babyList.get(babyNum));
                    startActivityForResult(intent,111);
                }else {
                    // Explains that the edit waits until the baby is born; both buttons only
                    // dismiss.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VaccinationsActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("尊敬的顶顶棒用户,等待您的宝宝出生后，才能进行该项操作哦^_^");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
        }
    }



    /*宝宝资料的获取*/
    private void babyData(final int num) {
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/immindex.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(final Request request, final JsonHelper.JsonNode jsonNode) {
                DlgAndProHelper.dismissProgressDialog();
                if(!HttpHelper.DefaultRestHandler(jsonNode)){
                    try {
                        // Clearing first makes a reload replace the lists rather than append to
                        // them, which keeps the two lists the same length and order.
                        babyList.clear();
                        babyNameList.clear();
                        JsonHelper.JsonNode node = jsonNode.byPath("result", false);
                        for (int i = 0; i < node.getCount(); i++) {
                            babyBean = new VaccinationsBabyBean();
                            // Every field is read with "" as its default, so a missing key becomes
                            // an empty string; the display code treats "" and the text "null"
                            // alike.
                            babyBean.setBabyid(node.get(i).toString("babyid",""));
                            babyBean.setBabyname(node.get(i).toString("babyname",""));
                            babyBean.setBirthday(node.get(i).toString("birthday",""));
                            babyBean.setStationid(node.get(i).toString("stationid",""));
                            StationBean stationBean = new StationBean();
                            // The nested station object is looked up again for each field and
                            // copied into a StationBean.
                            stationBean.setId(node.get(i).byPath("station",false).toString("id",""));
                            stationBean.setName(node.get(i).byPath("station",false).toString("name",""));
                            stationBean.setCode(node.get(i).byPath("station",false).toString("code",""));
                            stationBean.setCid(node.get(i).byPath("station",false).toString("cid",""));
                            stationBean.setLinkphone(node.get(i).byPath("station",false).toString("linkphone",""));
                            stationBean.setAddress(node.get(i).byPath("station",false).toString("address",""));
                            stationBean.setPoint(node.get(i).byPath("station",false).toString("point",""));
                            babyBean.setStation(stationBean);
                            babyBean.setImages(node.get(i).toString("images",""));
                            babyBean.setStationname(node.get(i).toString("stationname",""));

                            ImmBean immBean = new ImmBean();

                            // The overdue, plan and recent entries share one layout (id, immid,
                            // babyid, plantime, vactime, name, num, no) and each is read from its
                            // own path under "imm".
                            OverdueBean overdueBean = new OverdueBean();
                            overdueBean.setId(node.get(i).byPath("imm/overdue",false).toString("id",""));
                            overdueBean.setImmid(node.get(i).byPath("imm/overdue",false).toString("immid",""));
                            overdueBean.setBabyid(node.get(i).byPath("imm/overdue",false).toString("babyid",""));
                            overdueBean.setPlantime(node.get(i).byPath("imm/overdue",false).toString("plantime",""));
                            overdueBean.setVactime(node.get(i).byPath("imm/overdue",false).toString("vactime",""));
                            overdueBean.setName(node.get(i).byPath("imm/overdue",false).toString("name",""));
                            overdueBean.setNum(node.get(i).byPath("imm/overdue",false).toString("num",""));
                            overdueBean.setNo(node.get(i).byPath("imm/overdue",false).toString("no",""));

                            PlanBean planBean = new PlanBean();
                            planBean.setId(node.get(i).byPath("imm/plan",false).toString("id",""));
                            planBean.setImmid(node.get(i).byPath("imm/plan",false).toString("immid",""));
                            planBean.setBabyid(node.get(i).byPath("imm/plan",false).toString("babyid",""));
                            planBean.setPlantime(node.get(i).byPath("imm/plan",false).toString("plantime",""));
                            planBean.setVactime(node.get(i).byPath("imm/plan",false).toString("vactime",""));
                            planBean.setName(node.get(i).byPath("imm/plan",false).toString("name",""));
                            planBean.setNum(node.get(i).byPath("imm/plan",false).toString("num",""));
                            planBean.setNo(node.get(i).byPath("imm/plan",false).toString("no",""));

                            RecentBean recentBean = new RecentBean();
                            recentBean.setId(node.get(i).byPath("imm/recent",false).toString("id",""));
                            recentBean.setImmid(node.get(i).byPath("imm/recent",false).toString("immid",""));
                            recentBean.setBabyid(node.get(i).byPath("imm/recent",false).toString("babyid",""));
                            recentBean.setPlantime(node.get(i).byPath("imm/recent",false).toString("plantime",""));
                            recentBean.setVactime(node.get(i).byPath("imm/recent",false).toString("vactime",""));
                            recentBean.setName(node.get(i).byPath("imm/recent",false).toString("name",""));
                            recentBean.setNum(node.get(i).byPath("imm/recent",false).toString("num",""));
                            recentBean.setNo(node.get(i).byPath("imm/recent",false).toString("no",""));

                            immBean.setOverdue(overdueBean);
                            immBean.setPlan(planBean);
                            immBean.setRecent(recentBean);

                            babyBean.setImm(immBean);

                            // Only the reading's URL is later kept (in eveUrl); title and image
                            // are stored on the bean.
                            ReadingBean readingBean = new ReadingBean();
                            readingBean.setTitle(node.get(i).byPath("reading",false).toString("title",""));
                            readingBean.setImage(node.get(i).byPath("reading",false).toString("image",""));
                            readingBean.setUrl(node.get(i).byPath("reading",false).toString("url",""));

                            babyBean.setReading(readingBean);

                            // The topic's id decides whether the daily topic block is shown at
                            // all.
                            TopicHotBean topicHotBean = new TopicHotBean();
                            topicHotBean.setId(node.get(i).byPath("topic",false).toString("id",""));
                            topicHotBean.setContent(node.get(i).byPath("topic",false).toString("content",""));
                            topicHotBean.setImage(node.get(i).byPath("topic",false).toString("image",""));
                            babyBean.setHotBean(topicHotBean);

                            babyList.add(babyBean);
                            // The name is read again from the node rather than from babyBean, with
                            // the same "" default, so both lists hold the same name.
                            babyNameList.add(node.get(i).toString("babyname",""));
                        }
                        // Switching only makes sense with at least two babies; with zero or one
                        // the button is removed from the layout.
                        if(babyNameList.size()>1){
                            titleRightBtn.setVisibility(View.VISIBLE);
                        }else {
                            titleRightBtn.setVisibility(View.GONE);
                        }
                        // An exception partway through parsing skips this render and leaves the
                        // babies parsed so far in both lists, so the screen keeps its earlier
                        // content.
                        showBabyMassage(num);
                        babyNum = num;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }




    /*显示宝宝资料*/
    private void showBabyMassage(int num){
        if(babyList.size()>0) {
            VaccinationsBabyBean bean = babyList.get(num);
            // Only the literal text "null" switches to the default icon; any other value, empty
            // included, is handed to Glide as the image source.
            if (!babyList.get(num).getImages().equals("null")) {
                // skipMemoryCache(true) stops Glide from reusing a bitmap held in memory for the
                // same source, so a replaced photo at the same address is loaded again.
                Glide.with(VaccinationsActivity.this).asBitmap().load(bean.getImages())
                        .apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(babyIconCiv);
            } else {
                babyIconCiv.setImageResource(R.mipmap.baby_icon_default);
            }
            if (!bean.getBabyname().equals("") && !bean.getBabyname().equals("null")) {
                babyNameTv.setText(bean.getBabyname());
            } else {
                babyNameTv.setText("暂无宝宝");
            }
            if (!bean.getStationname().equals("") && !bean.getStationname().equals("null")) {
                babyStationTv.setText(bean.getStationname());
            } else {
                babyStationTv.setText("暂未选择接种地");
            }
            //最近接种疫苗
            if (!bean.getImm().getRecent().getName().equals("") && !bean.getImm().getRecent().getName().equals("null")) {
                latelyTimeLl.setVisibility(View.VISIBLE);
                latelyTv.setText(bean.getImm().getRecent().getName());
                // Keeps the text before the first space, so a "date time" value shows only its
                // date and a value without a space is shown whole.
                latelyTimeTv.setText(bean.getImm().getRecent().getVactime().split(" ")[0]);
                // Shows the total dose count then the current dose number; num "3" and no "2" give
                // "(共3剂/第2剂)".
                latelyNumTv.setText("(共" + bean.getImm().getRecent().getNum() + "剂/第" + bean.getImm().getRecent().getNo() + "剂)");
            } else {
                // The row stays visible with placeholder text and zero doses, so it can still be
                // tapped; onClickEvent then decides from immid whether to open details or toast.
                latelyTimeLl.setVisibility(View.VISIBLE);
                latelyTv.setText("暂无信息");
                latelyTimeTv.setText("暂无信息");
                latelyNumTv.setText("(共0剂/第0剂)");
            }
            //即将接种疫苗
            if (!bean.getImm().getPlan().getName().equals("") && !bean.getImm().getPlan().getName().equals("null")) {
                soonNumLl.setVisibility(View.VISIBLE);
                soonTv.setText(bean.getImm().getPlan().getName());
                // The upcoming row takes its date from plantime, whereas the recent row uses
                // vactime.
                soonTimeTv.setText(bean.getImm().getPlan().getPlantime().split(" ")[0]);
                soonNumTv.setText("(共" + bean.getImm().getPlan().getNum() + "剂/第" + bean.getImm().getPlan().getNo() + "剂)");
            } else {
                soonNumLl.setVisibility(View.VISIBLE);
                soonTv.setText("暂无信息");
                soonTimeTv.setText("暂无信息");
                soonNumTv.setText("(共0剂/第0剂)");
            }
            //预计接种疫苗
            if (!bean.getImm().getOverdue().getName().equals("") && !bean.getImm().getOverdue().getName().equals("null")) {
                estimateLl.setVisibility(View.VISIBLE);
                estimateTv.setText(bean.getImm().getOverdue().getName());
                // The overdue entry is also dated by plantime, fed through the same first-space
                // split.
                estimateTimeTv.setText(bean.getImm().getOverdue().getPlantime().split(" ")[0]);
                estimateNumTv.setText("(共" + bean.getImm().getOverdue().getNum() + "剂/第" + bean.getImm().getOverdue().getNo() + "剂)");
            } else {
                estimateLl.setVisibility(View.VISIBLE);
                estimateTv.setText("暂无信息");
                estimateTimeTv.setText("暂无信息");
                estimateNumTv.setText("(共0剂/第0剂)");
            }
            //每日一句
                everyDayTv.setText(bean.getHotBean().getContent());
                // With no topic id both topic containers are hidden, and everyId and eveUrl keep
                // whatever an earlier baby left in them.
                if(bean.getHotBean().getId().equals("null") || bean.getHotBean().getId().equals("")){
                    everyDayLl.setVisibility(View.GONE);
                    everydayOneLl.setVisibility(View.GONE);
                }else {
                    everyDayLl.setVisibility(View.VISIBLE);
                    everydayOneLl.setVisibility(View.VISIBLE);
                    // The topic image is loaded with Glide's default caching, unlike the baby
                    // icon.
                    Glide.with(VaccinationsActivity.this).load(bean.getHotBean().getImage()).into(everyDayIv);
                    everyId = bean.getHotBean().getId();
                    eveUrl = bean.getReading().getUrl();
                }
        }
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only request 111 (the baby edit page) is handled: result 1111 or 1112 reloads all babies and
     * redraws the one at the current babyNum, and any other result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==111){
            switch (resultCode){
                case 1111:
                    babyData(babyNum);
                    break;
                case 1112:
                    babyData(babyNum);
                    break;
            }
        }
    }
}
