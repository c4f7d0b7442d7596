/*
 * Shows a list of entries fetched from the server and opens a detail screen for the tapped row.
 * onCreate sets up the title-bar buttons and draws the layout under a transparent status bar on
 * API 21 and above. It binds AdapterVideoList to the shared list, and getMasterData later refills
 * that same list from the network reply and notifies the adapter. onResume and onPause pair the
 * Jzvd auto-fullscreen listener with the accelerometer, onPause also releases all videos, and the
 * back key goes to Jzvd first.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AdapterVideoList;
import com.lorbedex.ddb.bean.MasterBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.DragView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActivityListViewNormal extends AppCompatActivity {
    ListView listView;
    SensorManager sensorManager;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause; each of these steps
     * sits in a try block that logs and carries on if it throws.
     */
    Jzvd.JZAutoFullscreenListener sensorEventListener;
    /**
     * The one list instance shared by the adapter, the item-click handler and getMasterData; it is
     * only cleared and refilled in place, never reassigned, so the adapter keeps pointing at
     * current data.
     */
    private List<MasterBean.DsBean> list;
    private AdapterVideoList adapter;
    private DragView mDragView;
    private View dragView;
    private RelativeLayout buttonConsultation;
    private RelativeLayout relativeLayoutBar;

    private ImageView titleLeftBtn;
    private ImageView titleRightBtn;
    private TextView titleCenterTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_normal);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        buttonConsultation = (RelativeLayout) findViewById(R.id.button_consultation);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        // With LAYOUT_FULLSCREEN the content starts under the status bar, so the bar's top margin
        // is set to the status-bar height to push it back down; the cast needs the bar's parent to
        // be a LinearLayout, and if getStatusBarHeight fails it returns 0 and the bar stays under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//如果 API level 不低于21，那么就将该Activity顶部背景置为透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayoutBar.getLayoutParams();
            layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
            relativeLayoutBar.setLayoutParams(layoutParams);
        }
        buttonConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(ActivityListViewNormal.this, CallActivity.class));
            }
        });
        titleRightBtn = (ImageView) findViewById(R.id.title_right_btn);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(ActivityListViewNormal.this, NotesActivity.class));
            }
        });
        titleCenterTv.setText("国学起名大师");
        listView = (ListView) findViewById(R.id.listview);
        list = new ArrayList<>();
        adapter = new AdapterVideoList(this, list);
        listView.setAdapter(adapter);

        // Both scroll callbacks are empty, so attaching this listener changes no scroll behaviour.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        try {
            // If either step throws, the exception is only logged and the field keeps its null
            // value for the later sensor calls.
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorEventListener = new Jzvd.JZAutoFullscreenListener();
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                intent.setClass(ActivityListViewNormal.this, MasterDetailsNewActivity.class);
                // The position indexes straight into list. This is valid because the adapter was
                // built on this same list instance.
                intent.putExtra("master_icon", list.get(position).getDescimg());
                intent.putExtra("master_context", list.get(position).getDesc());
                // Concatenating with "" turns the id into a String, so the detail screen must read
                // "dSid" as a string extra, while "type" carries the row position as an int.
                intent.putExtra("dSid", list.get(position).getId() + "");
                intent.putExtra("type", position);
                startActivity(intent);
            }
        });
        // Runs last, after the adapter is attached, so the reply can fill the list the ListView
        // already shows.
        getMasterData();
    }

    /**
     * Shows a progress dialog and requests the list with the stored "sid" (empty when none is
     * saved). On a reply that DefaultRestHandler does not claim, it parses the "result" field into
     * MasterBean and replaces the list contents.
     */
    private void getMasterData() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl +
                "babyname/dslist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode resultNode) {
                if (!HttpHelper.DefaultRestHandler(resultNode)) {
                    try {
                        Gson gson = new Gson();
                        MasterBean data;
                        // The "result" field is read as a JSON string and parsed as a whole
                        // MasterBean. A parse failure, or a null from getDs() in the addAll call,
                        // lands in the catch, and the adapter is then not notified.
                        data = gson.fromJson(resultNode.toString("result", ""), new TypeToken<MasterBean>() {
                        }.getType());
                        list.clear();
                        list.addAll(data.getDs());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Outside both the handler check and the try, so the dialog closes on every reply
                // that reaches this callback, whether or not rows were loaded.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // A true result means the video player used the press, so the activity is not closed;
            // on false, or if the call throws, the default back handling runs.
            if (Jzvd.backPress()) {
                return;
            }
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Uses the normal sensor delay; the listener is removed again in onPause, so it only
            // receives readings while the screen is in the foreground.
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorEventListener,
                    accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            sensorManager.unregisterListener(sensorEventListener);
            // Leaving the screen also stops every Jzvd player, so no video keeps playing in the
            // background.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The home (up) item finishes the activity, but the item is still passed to super, and
            // its return value is what the caller gets.
            if (id == android.R.id.home) {
                finish();
            }
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 通过反射的方式获取状态栏高度
     * 需要获取sdk中隐藏的资源,通过反射来获取
     */
    public static int getStatusBarHeight(Context context) {
        // Loads the hidden dimen class by name, makes an instance to read the static field from,
        // and turns the field value into an int resource id via toString and parseInt before
        // resolving it to pixels. Any exception along the way leaves sbar at 0, which is returned.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }
}
