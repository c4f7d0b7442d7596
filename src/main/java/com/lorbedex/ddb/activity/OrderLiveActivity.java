/*
 * Screen that loads the user's order list from the seedingorderlist endpoint and shows it in a
 * ListView, with a placeholder layout when there are no rows. initView finds the views, sets the
 * title text and makes room for the status bar through transportStatusAn. dealLogicAfterInitView
 * then attaches the adapter to the shared list, opens a loading dialog and sends the request with
 * the saved sid. The response is parsed with Gson into OrderLiveBean items and copied into that
 * list. The class also exposes two static helpers for status bar layout.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.OrderLiveAdapter;
import com.lorbedex.ddb.bean.OrderLiveBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class OrderLiveActivity extends BaseActivity {

    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private ListView listview;
    private RelativeLayout relativeLayoutBar;
    private List<OrderLiveBean> list;
    private LinearLayout no;
    private OrderLiveAdapter adapter;
    private ScyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order_live);
    }

    @Override
    public void dealLogicBeforeInitView() {
        list = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv.setText("订单列表");
        listview = (ListView) findViewById(R.id.listview);
        no = (LinearLayout) findViewById(R.id.no);
        transportStatusAn(this, relativeLayoutBar);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        dialog = new ScyDialog(this, "加载中");
        dialog.show();
        // The adapter wraps the same list that the response handler clears and refills, so
        // notifyDataSetChanged is enough to show the new rows.
        adapter = new OrderLiveAdapter(this, list);
        listview.setAdapter(adapter);
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(HttpHelper.ddbUrl + "school/seedingorderlist.php?sid=" + sid + "&stype=0", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Parsing runs only when DefaultRestHandler returns false. Any exception during
                // parsing is printed and skips the remaining steps, including the visibility
                // switch and notifyDataSetChanged.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        JsonHelper.JsonNode result = data.byPath("result", true);
                        Gson gson = new Gson();
                        List<OrderLiveBean> allList = gson.fromJson(result.toString(), new TypeToken<List<OrderLiveBean>>() {
                        }.getType());
                        list.clear();
                        list.addAll(allList);
                        // An empty result shows the no layout and hides the list; a non-empty one
                        // does the reverse.
                        if (list == null || list.size() <= 0) {
                            no.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        } else {
                            no.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // This call is outside the if, so the loading dialog closes on every response,
                // including ones DefaultRestHandler takes and ones whose parsing threw.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Makes the activity draw behind a transparent status bar. When a view is given, it moves that
     * view down by the height from ScyUtil.getStatusBarHeight. Below Lollipop it does nothing. The
     * view's layout params are cast to LinearLayout.LayoutParams, so its parent must be a
     * LinearLayout or the cast throws. The light status bar flag only takes effect on Marshmallow
     * and later.
     */
    public static void transportStatusAn(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the internal status_bar_height dimension id by reflection and converts it to
        // pixels for this device. It returns 0 if any step fails, so a caller using it as a margin
        // then adds nothing.
        int result = 0;
        try {
            // 获得status_bar_height资源的ID
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value is a resource id. It is turned into a string and parsed back to an
            // int before being resolved as a dimension.
            int x = Integer.parseInt(field.get(o).toString());
            // 根据资源ID获取响应的尺寸值
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
