/*
 * Shows the signed-in user's babies in a swipeable gallery along with each baby's vaccination
 * schedule, and launches detail screens for the baby currently selected. getBabyData fetches the
 * baby list with the stored sid, binds it to the gallery and installs a selection listener that
 * fills the text views and the upcoming-vaccine list. The index babyNum is shared by that listener
 * and the click handlers, and it survives refreshes so the same baby stays selected. Editing the
 * station returns through onActivityResult with request code 111, which reloads the data.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GalleryVaccinationsAdapter;
import com.lorbedex.ddb.adapter.NextImmAdapter;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGallery;
import com.lorbedex.ddb.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 疫苗接种页面
 */

public class VaccinationsRevisionActivity extends BaseActivity {
    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout noticeLl;
    private TextView notice;
    private LinearLayout tellLl;
    private TextView tell;
    private LinearLayout vaccinationsStationLl;
    private TextView vaccinationsStationName;
    private MyGallery vaccinationsGallery;
    private TextView name;
    private TextView date;
    private TextView next;
    private TextView dayNum;
    private MyListView nextImmLv;
    private LinearLayout knowledge;
    private LinearLayout information;
    /**
     * Backing list for NextImmAdapter, holding the selected baby's upcoming vaccines; it is
     * refilled in place whenever the selection changes.
     */
    private List<VaccinationsBabyRevisionBean.ImmBean> list;
    /**
     * Replaced wholesale on every successful load, and null until the first response arrives; the
     * click handlers check for that.
     */
    private List<VaccinationsBabyRevisionBean> babyList;
    private NextImmAdapter adapter;
    private GalleryVaccinationsAdapter babyAdapter;
    /**
     * Position of the selected baby in babyList. It is not reset on reload, so the gallery is
     * restored to the same baby.
     */
    private int babyNum = 0;
    /**
     * Indexed by the server's week field, so "0" maps to 星期日 and "6" to 星期六.
     */
    private String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private ScyDialog dialog;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccinations_revision);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The dialog, list and adapter are created here, before the views exist, so that initView
        // and dealLogicAfterInitView can rely on them.
        dialog = new ScyDialog(this,"加载中...");
        list = new ArrayList<>();
        adapter = new NextImmAdapter(this,list);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener((v) -> {
            finish();
        });
        titleCenterTv.setText("疫苗接种");

        // Must run after relativeLayoutBar is found, because the title bar is pushed down by the
        // status bar height.
        transportStatusAn(this, relativeLayoutBar);
        noticeLl = (LinearLayout) findViewById(R.id.notice__ll);
        tellLl = (LinearLayout) findViewById(R.id.tell__ll);
        vaccinationsStationLl = (LinearLayout) findViewById(R.id.vaccinations_station_ll);
        vaccinationsStationName = (TextView) findViewById(R.id.vaccinations_station_name);
        vaccinationsGallery = (MyGallery) findViewById(R.id.vaccinations_gallery);
        name = (TextView) findViewById(R.id.name);
        date = (TextView) findViewById(R.id.date);
        next = (TextView) findViewById(R.id.next);
        dayNum = (TextView) findViewById(R.id.day_num);
        notice = (TextView) findViewById(R.id.notice);
        tell = (TextView) findViewById(R.id.tell);
        knowledge = (LinearLayout) findViewById(R.id.knowledge);
        information = (LinearLayout) findViewById(R.id.information);
        nextImmLv = (MyListView) findViewById(R.id.next_imm_lv);
    }

    @Override
    public void dealLogicAfterInitView() {
        nextImmLv.setAdapter(adapter);
        // Starts the asynchronous load; the click handlers below are attached right away and guard
        // against babyList still being null.
        getBabyData();
        //接种站点点击事件
        vaccinationsStationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded baby there is nothing to edit, so the tap is ignored instead of
                // opening the edit screen without data.
                if (babyList == null || babyNum >= babyList.size()) return;
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionActivity.this, BabyMessageModifyRevisionActivity.class);
                intent.putExtra("babyMessage", (Serializable) babyList.get(babyNum));
                // Request code 111 is what onActivityResult checks to decide whether to reload.
                startActivityForResult(intent, 111);

            }
        });
        //疫苗须知点击事件
        noticeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionActivity.this, NoticeRevisionActivity.class);
                // The notice, tell and knowledge screens still open when no baby is loaded; they
                // just receive no babyMessage extra.
                if (babyList != null && babyNum < babyList.size()) {
                    intent.putExtra("babyMessage", (Serializable) babyList.get(babyNum));
                }
                startActivity(intent);
            }
        });
        //疫苗告知点击事件
        tellLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionActivity.this, TellRevisionActivity.class);
                if (babyList != null && babyNum < babyList.size()) {
                    intent.putExtra("babyMessage", (Serializable) babyList.get(babyNum));
                }
                startActivity(intent);
            }
        });
        //疫苗知识点击事件
        knowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionActivity.this, KnowledgeRevisionActivity.class);
                if (babyList != null && babyNum < babyList.size()) {
                    intent.putExtra("babyMessage", (Serializable) babyList.get(babyNum));
                }
                startActivity(intent);

            }
        });
        //疫苗常识点击事件
        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the station handler, this screen is only opened when a baby is available.
                if (babyList == null || babyNum >= babyList.size()) return;
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionActivity.this, InformationRevisionActivity.class);
                intent.putExtra("babyMessage", (Serializable) babyList.get(babyNum));
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return with no Intent skips the reload; a returned Intent without the
        // isRefresh extra defaults to true and does reload.
        if (data != null) {
            if (requestCode == 111) {
                if (data.getBooleanExtra("isRefresh", true)) {
                    getBabyData();
                }
            }
        }
    }

    //获取宝宝信息数据
    private void getBabyData() {
        // The dialog is dismissed as soon as any response arrives, before the code is checked, so
        // a non-zero code also closes it.
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/vaccineindex.php" + "?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                dialog.dismiss();
                if (data.toString("code", "").equals("0")) {
                    Gson gson = new Gson();
                    // The result field is a JSON array string parsed into a new list; a new
                    // gallery adapter is built around it each time.
                    babyList = gson.fromJson(data.toString("result", ""), new TypeToken<List<VaccinationsBabyRevisionBean>>() {
                    }.getType());
                    babyAdapter = new GalleryVaccinationsAdapter(VaccinationsRevisionActivity.this, babyList);
                    vaccinationsGallery.setAdapter(babyAdapter);
                    // Reapplies the previous babyNum so a refresh after editing keeps the same
                    // baby selected.
                    vaccinationsGallery.setSelection(babyNum);//保持之前选中的宝宝
                    vaccinationsGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Recording the position here is what the click handlers and the next
                            // reload read back.
                            babyNum = position;
                            babyAdapter.setSelectItem(position);
                            name.setText(babyList.get(position).getBabyname());
                            notice.setText(babyList.get(position).getNotice());
                            tell.setText(babyList.get(position).getNoticea());
                            vaccinationsStationName.setText(babyList.get(position).getStation().getName());
                            date.setText(babyList.get(position).getMonthday());
                            // An empty appointment time means no next vaccination and shows 暂无;
                            // otherwise the string must have at least three dash-separated parts.
                            if (!babyList.get(position).getAppointmenttime().equals("")) {
                                // A value of the form "A-B-C" becomes "A年B月C日".
                                String dateTime = babyList.get(position).getAppointmenttime().split("-")[0] + "年" + babyList.get(position).getAppointmenttime().split("-")[1] + "月" +
                                        babyList.get(position).getAppointmenttime().split("-")[2] + "日";
                                // getWeek must parse to 0–6 to index the week array, for example
                                // "3" gives 星期三.
                                next.setText("距离下次接种（" + dateTime + "  " + week[Integer.parseInt(babyList.get(position).getWeek())] + "）");
                            } else {
                                next.setText("暂无");
                            }
                            // Refills the shared list in place and notifies the adapter so the
                            // list view shows the newly selected baby's vaccines.
                            list.clear();
                            list.addAll(babyList.get(position).getImm());
                            adapter.notifyDataSetChanged();
                            // An empty planday displays as "0" so the day counter never shows a
                            // blank.
                            if (!babyList.get(position).getPlanday().equals("")) {
                                dayNum.setText(babyList.get(position).getPlanday());
                            } else {
                                dayNum.setText("0");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        });
    }


    //透明状态栏
    public static void transportStatusAn(Activity context, View titleBar) {
        // Below API 21 nothing changes, since setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            View decorView = window.getDecorView();
            // Lets content draw under the status bar; combined with the transparent colour, the
            // title bar would sit beneath the bar without the margin added below.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (titleBar != null) {
                // The cast requires titleBar's parent to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar
                        .getLayoutParams();
                // A top margin equal to the status bar height moves the title bar out from under
                // the now-transparent status bar.
                lp.setMargins(0, ScyUtil.getStatusBarHeight(context), 0, 0);
                titleBar.setLayoutParams(lp);
            }
        }
    }

    /**
     * Looks up the internal status_bar_height dimension id by reflection and converts it to pixels
     * with the app's resources.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
