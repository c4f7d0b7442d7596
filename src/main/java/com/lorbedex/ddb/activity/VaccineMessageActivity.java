/*
 * Shows the vaccination list for one of several babies and lets the user switch babies from a
 * bottom dialog or open a vaccine's detail screen. The baby list arrives as a JSON array in the
 * "babylist" extra and is parsed before initView, which uses the names to decide whether to show
 * the switch button. babyNum is the shared index into both babyList and the server's vaccine list,
 * so the two lists must come in the same order. onResume fetches the whole vaccine list again each
 * time, and the current babyNum picks which baby's rows are shown.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccinationsAdapter;
import com.lorbedex.ddb.adapter.VaccinationsBabyListAdapter;
import com.lorbedex.ddb.bean.VaccinationsBabyBean;
import com.lorbedex.ddb.bean.VaccinationsBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 疫苗信息
 */
public class VaccineMessageActivity extends BaseActivity {

    private Button titleLeftBtn;
    private Button titleRightBtn;
    private TextView titleCenterTv;
    private LinearLayout babyMassageModifyLl;
    private CircleImageView babyIconCiv;
    private TextView babyNameTv;
    private LinearLayout locationLl;
    private TextView babyStationTv;
    private ListView vaccineMessageListView;

    /**
     * Server data with one entry per baby, each carrying an immlist of vaccines. It is read at the
     * babyNum index.
     */
    private List<VaccinationsBean> list;
    private List<VaccinationsBabyBean> babyList;// 宝宝列表
    private List<String> babyNameList;
    private VaccinationsBabyListAdapter babyListAdapter;
    private VaccinationsAdapter adapter;
    /**
     * Station id of the baby on screen, or "" when no station is chosen. It is forwarded to the
     * detail screen.
     */
    private String stationid;
    /**
     * Index of the baby on screen. 0 shows the first baby in babyList until the user picks another
     * in the dialog.
     */
    private int babyNum = 0;


    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_message);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Parsed with a TypeToken because a generic List type cannot be passed to Gson as a plain
        // class.
        String babyData = getIntent().getStringExtra("babylist");
        gson = new Gson();
        babyList = gson.fromJson(babyData, new TypeToken<List<VaccinationsBabyBean>>() {
        }.getType());
        babyNameList = new ArrayList<>();
        // Names are kept in babyList order, so a dialog row position is also a babyList index.
        for (int i = 0; i < babyList.size(); i++) {
            babyNameList.add(babyList.get(i).getBabyname());
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        // Switching only makes sense with at least two babies.
        if (babyNameList.size() > 1) {
            titleRightBtn.setVisibility(View.VISIBLE);
        } else {
            titleRightBtn.setVisibility(View.GONE);
        }
        titleRightBtn.setText("切换宝宝");
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("疫苗信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        babyMassageModifyLl = (LinearLayout) findViewById(R.id.baby_massage_modify_ll);
        babyIconCiv = (CircleImageView) findViewById(R.id.baby_icon_civ);
        babyNameTv = (TextView) findViewById(R.id.baby_name_tv);
        locationLl = (LinearLayout) findViewById(R.id.location_ll);
        babyStationTv = (TextView) findViewById(R.id.baby_station_tv);
        vaccineMessageListView = (ListView) findViewById(R.id.vaccine_message_listView);
    }

    @Override
    public void dealLogicAfterInitView() {
        adapter = new VaccinationsAdapter(VaccineMessageActivity.this);
        vaccineMessageListView.setAdapter(adapter);
        // Fills the header for baby 0 right away. The vaccine rows appear only after getData's
        // response.
        showBabyMassage(babyNum);
        babyListAdapter = new VaccinationsBabyListAdapter(VaccineMessageActivity.this, babyNameList);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, but it reuses the same babyListAdapter.
                View contentView = LayoutInflater.from(VaccineMessageActivity.this).inflate(R.layout.vaccinations_pop_layout, null);
                final Dialog alertDialog = new Dialog(VaccineMessageActivity.this);
                alertDialog.setContentView(contentView);
                alertDialog.setCanceledOnTouchOutside(true);
                Window w = alertDialog.getWindow();
                WindowManager.LayoutParams lp = w.getAttributes();
                // The window is anchored to the bottom, full width and wrap-content height, with a
                // transparent background. lp is applied with setAttributes only after width and
                // height are set on it.
                w.setGravity(Gravity.BOTTOM);
                Rect rect = new Rect();
                w.getDecorView().getWindowVisibleDisplayFrame(rect);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                w.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
                w.setBackgroundDrawableResource(android.R.color.transparent);
                w.setAttributes(lp);
                alertDialog.show();
                ListView mListView = (ListView) contentView.findViewById(R.id.baby_pop_lv);
                TextView cacel = (TextView) contentView.findViewById(R.id.cancel_bt);
                cacel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                mListView.setAdapter(babyListAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // showBabyMassage and showVacc take the position directly. babyNum is then
                        // stored so that later list taps, the modify screen and the onResume
                        // reload all use the new baby.
                        showBabyMassage(position);
                        showVacc(position);
                        babyNum = position;
                        alertDialog.dismiss();
                    }
                });
            }
        });
        vaccineMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VaccineMessageActivity.this, VaccineDetailActivity.class);
                // position indexes the current baby's immlist, matching the rows the adapter
                // shows. The station text is passed exactly as displayed, including the
                // placeholder when no station is set.
                intent.putExtra("id", list.get(babyNum).getImmlist().get(position).getImm_id());
                intent.putExtra("bid", babyList.get(babyNum).getBabyid());
                intent.putExtra("station", babyStationTv.getText().toString());
                intent.putExtra("stationid", stationid);
                startActivity(intent);
            }
        });
    }

    /**
     * 获得疫苗信息列表
     *
     * @param babyId 宝宝id
     */
    private void getData(String babyId) {
        // Runs on every onResume, so returning from the detail or modify screen refreshes the
        // rows.
        DlgAndProHelper.showProgressDialog("正在加载...", VaccineMessageActivity.this, false);
        String url = HttpHelper.ddbUrl + "imm/vaccinelist.php?sid=" + SharedPreferenceHelper.getString(VaccineMessageActivity.this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                // When DefaultRestHandler returns true, the response is not parsed and the list
                // stays as it was.
                if (HttpHelper.DefaultRestHandler(data))
                    return;
                String personJson = data.toString("result", "");
                list = gson.fromJson(personJson, new TypeToken<List<VaccinationsBean>>() {
                }.getType());
                // Uses the current babyNum, so a reload keeps the baby the user switched to.
                showVacc(babyNum);
            }
        });
    }

    private void showVacc(int num) {
        // The same position selects from the server list as from babyList.
        adapter.setData(list.get(num).getImmlist());
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.baby_massage_modify_ll:
                Intent intent = new Intent();
                intent.setClass(VaccineMessageActivity.this, BabyMessageModifyActivity.class);
                // The bean goes in as an object extra, which needs it to be Serializable or
                // Parcelable. The rows reload in onResume when the user comes back.
                intent.putExtra("babyMessage", babyList.get(babyNum));
                startActivityForResult(intent, 111);
                break;

        }
    }

    private void showBabyMassage(int babyNum) {
        VaccinationsBabyBean vaccinationsBabyBean = babyList.get(babyNum);
        if (babyList.size() > 0) {
            // The text "null" for images means no photo, so the default icon is shown.
            // skipMemoryCache makes Glide load again instead of reusing a bitmap held in its
            // memory cache.
            if (!babyList.get(babyNum).getImages().equals("null")) {
                Glide.with(VaccineMessageActivity.this)
                        .asBitmap()
                        .load(vaccinationsBabyBean.getImages())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .skipMemoryCache(true))
                        .into(babyIconCiv);
            } else {
                babyIconCiv.setImageResource(R.mipmap.baby_icon_default);
            }
            babyNameTv.setText(vaccinationsBabyBean.getBabyname());
            // Empty text and the text "null" both mean no station has been chosen. In that case
            // stationid is cleared.
            if (!vaccinationsBabyBean.getStationname().equals("") && !vaccinationsBabyBean.getStationname().equals("null")) {
                babyStationTv.setText(vaccinationsBabyBean.getStationname());
                stationid = vaccinationsBabyBean.getStationid();
            } else {
                babyStationTv.setText("暂未选择接种地");
                stationid = "";
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 更新疫苗
        getData(babyList.get(babyNum).getBabyid());
    }
}
