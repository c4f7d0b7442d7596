/*
 * Shows a single-column list of MasterRevisionBean entries from the server and opens a detail
 * screen for the tapped entry. The base-class hooks set the screen up in stages. First the loading
 * dialog is made. Then the views are bound and the title bar is pushed below a transparent status
 * bar. Last, the adapter is attached to listData and getMasterData is called. The request's
 * callback refills listData in place, so the adapter built on that list only needs to be notified.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MasterRevisionAdapter;
import com.lorbedex.ddb.bean.MasterRevisionBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MasterRevisionActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView titleRightWh;
    private RecyclerView list;
    private MasterRevisionAdapter adapter;
    private ScyDialog dialog;
    private RelativeLayout relativeLayoutBar;
    /**
     * Created once in dealLogicAfterInitView and handed to the adapter. Updates clear and refill
     * this same object, and item clicks index into it by adapter position.
     */
    private List<MasterRevisionBean> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_revision);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog(this, "加载中...");
    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(view -> finish());
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("请他起名");
        // Must run after relativeLayoutBar is bound, because it rewrites that bar's top margin on
        // Lollipop and later.
        transportStatusAn(this, relativeLayoutBar);
        titleRightWh = (ImageView) findViewById(R.id.title_right_wh);
        list = (RecyclerView) findViewById(R.id.list);
        titleRightWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MasterRevisionActivity.this, NotesActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void dealLogicAfterInitView() {
        listData = new ArrayList<>();
        list.setHasFixedSize(true);
        // One span in a vertical staggered grid gives a single column.
        list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MasterRevisionAdapter(this, listData);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MasterRevisionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MasterRevisionActivity.this, MasterRevisionDetailsActivity.class);
                // The id is sent as a string extra under "dSid", so an id of 42 arrives as "42".
                intent.putExtra("dSid", listData.get(position).getId() + "");
                startActivity(intent);
            }
        });
        getMasterData();
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getMasterData() {
        // Dismissed at the end of every callback, whether or not the reply was accepted.
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/dslist_arr.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null,
                new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only a false return from DefaultRestHandler is treated as usable data; any other
                // reply leaves the list as it was.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        // The "result" member is parsed as a JSON list. A null result or a parse
                        // exception leaves the current list and adapter untouched.
                        List<MasterRevisionBean> list = new Gson().fromJson(result.toString("result", ""), new TypeToken<List<MasterRevisionBean>>() {
                        }.getType());
                        if (list != null) {
                            listData.clear();
                            listData.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 沉浸式通知栏
     */
    public static void transportStatusAn(Activity activity, View v) {
        // Below Lollipop nothing changes. From Lollipop on, content is laid out under a
        // transparent status bar with dark icons, so v gets a top margin equal to the bar's height
        // to stay clear of it; v may be null to skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (v != null) {
                // The cast requires v's parent to be a LinearLayout, or it throws.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                v.setLayoutParams(lp);
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 if any reflection step fails, so a failure yields no height rather than an
        // exception.
        int statusBarHeight = 0;
        try {
            // Reads the integer resource id of the platform's internal status_bar_height dimension
            // by reflection, then resolves that id to pixels through the app's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
