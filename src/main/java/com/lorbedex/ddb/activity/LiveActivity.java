/*
 * Shows a paged list of live classes fetched from the server, with title-bar buttons that open the
 * live order screen and the live instructions screen. initView builds the adapter over one shared
 * list and makes the first getData call. The pull-up listener then advances page and calls getData
 * again while alreadyRequest stays true. getData asks for the current page for the stored sid,
 * parses the "result" array with Gson, and either replaces the list (page 1) or appends to it,
 * toggling the empty-state view. onSuccess resets to page 1, reloads, and notifies the adapter.
 */
package com.lorbedex.ddb.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.LiveListAdapter;
import com.lorbedex.ddb.bean.LiveBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LiveActivity extends BaseActivity {
    private PullToRefreshListView weiList;
    private LiveListAdapter adapter;
    private List<LiveBean> list;
    /**
     * Gates pull-up paging: it starts true so the first pull-up may fetch, and getData sets it
     * from the size of each returned page.
     */
    private boolean alreadyRequest = true;
    /**
     * One-based page index sent in the request URL; page 1 shows the loading dialog and replaces
     * the list, while higher pages append to it.
     */
    private int page = 1;
    private TextView no;
    private ScyDialog dialog;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView titleRightBtn;
    private RelativeLayout relativeLayoutBar;
    private ImageView titleRightWh;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_live_activty);
        // The WeChat API handle is created and registered with APP_ID when the layout is set, and
        // kept in the public api field.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // getData shows this dialog for page 1, so it must exist before the first getData call
        // made in initView.
        dialog = new ScyDialog(this, "加载中");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleRightBtn = (ImageView) findViewById(R.id.title_right_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleRightWh = (ImageView) findViewById(R.id.title_right_wh);
        titleCenterTv.setText("直播课堂");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LiveActivity.this, OrderLiveActivity.class);
                startActivity(intent);
            }
        });
        titleRightWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LiveActivity.this, InstructionsLiveActivity.class);
                startActivity(intent);
            }
        });
        no = (TextView) findViewById(R.id.no);
        weiList = (PullToRefreshListView) findViewById(R.id.wei_list);
        // The adapter holds this same list instance; getData clears and fills it in place and then
        // notifies the adapter, so the field must not be reassigned.
        list = new ArrayList<>();
        adapter = new LiveListAdapter(this, list);
        weiList.setAdapter(adapter);
        // First fetch runs with page still 1, so it shows the dialog and fills the list from
        // scratch.
        getData();
        weiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down does nothing; only onSuccess reloads from page 1.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the last page was full enough, update the footer labels and fetch the next
                // page; otherwise show a no-more-data toast and release the footer 500 ms later
                // through onRefreshComplete.
                if (alreadyRequest) {
                    String label = DateUtils.formatDateTime(
                            LiveActivity.this, System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout loadingLayoutProxy = refreshView
                            .getLoadingLayoutProxy(false, true);
                    // 设置lastUpdatedLabel
                    loadingLayoutProxy.setLastUpdatedLabel(label);

                    loadingLayoutProxy.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
                    loadingLayoutProxy.setRefreshingLabel("加载中...");// 刷新时
                    loadingLayoutProxy.setReleaseLabel("松开完成刷新...");// 拉到一定距离时，显示的提示

                    // page is advanced before getData builds its URL, so a pull-up after page 1
                    // requests page 2.
                    page++;
                    getData();
                } else {
                    Toast.makeText(LiveActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT)
                            .show();
                    weiList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            weiList.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
        transportStatusAn(this, relativeLayoutBar);
    }

    /**
     * On API 21 and later, lets content draw under a transparent status bar with the
     * light-status-bar flag set, then pushes view down by the status bar height using its top
     * margin. Below API 21 nothing changes. The view's layout params must be
     * LinearLayout.LayoutParams, or the cast below throws.
     */
    @TargetApi(21)
    public static void transportStatusAn(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            if (view != null) {
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view.getLayoutParams();
                params1.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);//顶部留出状态栏高度
                view.setLayoutParams(params1);
            }
        }
    }

    private void getData() {
        // The blocking dialog is shown only for the first page; later pages rely on the
        // pull-to-refresh footer instead.
        if (page == 1) {
            dialog.show();
        }
        // Requests up to 100 items of the given page for the sid stored in shared preferences,
        // which falls back to an empty string when it is absent.
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_schoollist.php?sid=" + SharedPreferenceHelper.getString(LiveActivity.this, "sid", "") + "&page=" + page + "&size=100", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode paramJsonNode) {
                // A true return from DefaultRestHandler skips parsing, and only the refresh
                // indicator is released.
                if (!HttpHelper.DefaultRestHandler(paramJsonNode)) {
                    try {
                        JsonHelper.JsonNode json = paramJsonNode.byPath("result", true);
                        Gson gson = new Gson();
                        List<LiveBean> newApply = gson.fromJson(json.toString(), new TypeToken<List<LiveBean>>() {
                        }.getType());
                        weiList.onRefreshComplete();
                        // A page of 10 or more items allows another pull-up fetch; for example, 7
                        // items set alreadyRequest to false, so the next pull-up only shows the
                        // toast.
                        if (newApply.size() >= 10) {
                            alreadyRequest = true;
                        } else {
                            alreadyRequest = false;
                        }
                        // On the first page the empty-state text replaces the list when nothing
                        // came back. The old items are cleared so a reload does not duplicate
                        // them.
                        if (page == 1) {
                            if (newApply.size() == 0) {
                                no.setVisibility(View.VISIBLE);
                                weiList.setVisibility(View.GONE);
                            } else {
                                weiList.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                            }
                            list.clear();
                        }
                        // Each new item has its show flag reset to false before it is added.
                        for (int i = 0; i < newApply.size(); i++) {
                            newApply.get(i).setShow(false);
                        }
                        list.addAll(newApply);
                        adapter.notifyDataSetChanged();
                        weiList.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    weiList.onRefreshComplete();
                }
                // The dialog is dismissed on both the success path and the handled-error path.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Reads the status bar height through reflection on the framework's internal dimen class. It
     * loads the class, reads the resource id stored in its status_bar_height field, and converts
     * that resource to pixels. Any failure is printed and the method returns 0.
     */
    public static  int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Reloads from page 1, which clears and refills the list and shows the dialog, then shows a
     * payment-success toast and forwards the event to the adapter.
     */
    public void onSuccess() {
        page = 1;
        getData();
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        adapter.onSuccess();
    }

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public IWXAPI api;
}
