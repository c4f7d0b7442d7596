/*
 * Shows a list of naming masters fetched from the server below a header row, and opens a details
 * screen for the master the user taps. initView wires the title bar and header buttons, attaches
 * the header before the adapter, and starts getMasterData. The response to that request starts
 * getCallNumList, and that request's response closes the progress dialog, so the two requests run
 * one after the other. The adapter shares the list field, which is refilled in place. An
 * accelerometer listener for the Jzvd video player is created in onCreate, registered in onResume
 * and unregistered in onPause, where playing videos are also released.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MasterAdapter;
import com.lorbedex.ddb.bean.CallOrdersBean;
import com.lorbedex.ddb.bean.MasterBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MasterChoiceActivity extends BaseActivity {
    private ListView masterList;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv,notesButton;
    private MasterAdapter adapter;


    /**
     * Backs the adapter. The header takes ListView position 0, so row position p maps to index p -
     * 1 here.
     */
    private List<MasterBean.DsBean> list;

    private RelativeLayout buttonConsultation,relativeLayoutBar;

    /**
     * Stays null until a service-phone response has been parsed in getCallNumList.
     */
    private List<CallOrdersBean> numList;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_choice);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout)findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("国学起名大师");
        masterList = (ListView)findViewById(R.id.master_list);
        buttonConsultation = (RelativeLayout)findViewById(R.id.button_consultation);
        // The header is inflated with no parent, so the ListView decides its layout params when it
        // is added.
        View headerView = View.inflate(MasterChoiceActivity.this,R.layout.master_list_header,null);
        notesButton = (TextView)headerView.findViewById(R.id.notes_button);

        buttonConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(MasterChoiceActivity.this, CallActivity.class));
            }
        });

        // The header is added before setAdapter, which platform versions before API 19 require;
        // they throw if a header is added afterwards.
        masterList.addHeaderView(headerView);
        list = new ArrayList<>();
        // The adapter holds this same list instance, so the clear and addAll in getMasterData,
        // followed by notifyDataSetChanged, are enough to redraw the rows.
        adapter = new MasterAdapter(this, list);
        masterList.setAdapter(adapter);
        getMasterData();

        notesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(MasterChoiceActivity.this,NotesActivity.class));
            }
        });
        masterList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // Pushes the title bar below the now transparent status bar.
        transportStatusAn(this,relativeLayoutBar);
    }
    /**
     * Works only on API 21 and above. It lays the content under a light, transparent status bar
     * and then gives the given view a top margin equal to the status bar height, so the view is
     * not drawn beneath it.
     */
    public static void transportStatusAn(Activity activity, View relavite){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            //给状态栏按钮防止侵入，设置一个内容顶进去
            if (relavite != null){
                // The cast requires the view to sit in a LinearLayout, otherwise a
                // ClassCastException is thrown. The left, right and bottom margins are reset to 0.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relavite.getLayoutParams();
                params.setMargins(0,ScyUtil.getStatusBarHeight(activity), 0,0);
                relavite.setLayoutParams(params);
            }
        }
    }
    /**
     * Reads the status_bar_height resource id from the platform's internal dimen class by
     * reflection and turns it into pixels. Any failure is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public void onClickEvent(View v) {


    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, for example to leave fullscreen, the
        // activity is not finished.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that onResume, which always runs after onCreate, can register the
        // listener.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventListener = new Jzvd.JZAutoFullscreenListener();
    }

    SensorManager sensorManager;
    Jzvd.JZAutoFullscreenListener sensorEventListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause, so the listener only receives
        // readings while the screen is in front.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener,
                accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        // Stops playback when the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, and the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    private void getMasterData() {
        // Shown here and dismissed only inside getCallNumList's callback.
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/dslist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Called before the result is checked, so the progress dialog is closed whether or
                // not this request succeeded.
                getCallNumList();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        Gson gson = new Gson();
                        // The result field is parsed as a MasterBean. If parsing or getDs throws,
                        // the exception is printed and the rows are not redrawn.
                        MasterBean masterBean = gson.fromJson(result.toString("result", ""), new TypeToken<MasterBean>() {
                        }.getType());
                        list.clear();
                        list.addAll(masterBean.getDs());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        masterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击进入Activity
                if (position != 0){
                    // Position 0 is the header and is ignored. For example, tapping position 2
                    // sends the data of list index 1.
                    Intent intent = new Intent();
                    intent.setClass(MasterChoiceActivity.this, MasterDetailsActivity.class);
                    intent.putExtra("master_icon", list.get(position - 1).getDescimg());
                    intent.putExtra("master_context", list.get(position - 1).getDesc());
                    intent.putExtra("dSid", "" + list.get(position - 1).getId());
                    intent.putExtra("video_url", (list.get(position - 1).getVideo()));
                    // The raw ListView position is sent, not the list index. The details screen
                    // subtracts one from it to find this master again.
                    intent.putExtra("type", position);
                    MasterChoiceActivity.this.startActivity(intent);
                }

            }
        });
    }

    private void getCallNumList() {
        HttpHelper.Get(HttpHelper.ddbUrl + "customservice/servicephone.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Closes the dialog opened in getMasterData, before the result is checked.
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        Gson gson = new Gson();
                        numList = gson.fromJson(result.toString("result", ""), new TypeToken<List<CallOrdersBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
