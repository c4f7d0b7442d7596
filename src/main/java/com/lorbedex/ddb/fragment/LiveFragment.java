/*
 * Shows a paged list of topics from the same server list endpoint in a pull-to-refresh list, with
 * a title bar whose right button opens the posting screen. onCreateView inflates the layout and
 * calls initView, which wires the views and adapter, requests page 1 through getData and then
 * attaches the pull-up listener. Each pull-up increments page and calls getData, and getData
 * appends the parsed items to the list shared with the adapter. The static helpers adjust the
 * status bar and report its height.
 */
package com.lorbedex.ddb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorbedex.ddb.activity.PostingActivity;
import com.lorbedex.ddb.adapter.CommentListAdapter;
import com.lorbedex.ddb.bean.CommentFirstBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LiveFragment extends Fragment {
    /**
     * Checked before a pull-up loads the next page. A response with at least 10 items sets it to
     * true.
     */
    private boolean alreadyRequest = true;
    /**
     * One-based page number sent as the page query parameter. It is incremented before each
     * pull-up load, and the value 1 marks the first response.
     */
    private int page = 1;
    private PullToRefreshListView weiList;
    /**
     * The same instance is handed to the adapter. getData only ever adds to it and then notifies
     * the adapter.
     */
    private List<CommentFirstBean> list;
    private CommentListAdapter adapter;
    private TextView no;

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightBtn;
    private ScyDialog dialog;
    private View view;

    private RelativeLayout relativeLayoutBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frgment_live, null);
        initView();

        return view;
    }

    public void initView() {
        titleLeftBtn = (ImageView) view.findViewById(R.id.title_left_btn);
        titleRightBtn = (TextView) view.findViewById(R.id.title_right_btn);
        titleLeftBtn.setVisibility(View.GONE);
        titleCenterTv = (TextView) view.findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) view.findViewById(R.id.relativeLayout_Bar);

        titleCenterTv.setText("问  问");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(getActivity(),PostingActivity.class);
                startActivity(intent);
            }
        });
        // From API 21 the title bar gets a top margin equal to the status bar height. The cast
        // requires the bar's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayoutBar.getLayoutParams();
            layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(getActivity()), 0, 0);
            relativeLayoutBar.setLayoutParams(layoutParams);

        }

        no = (TextView) view.findViewById(R.id.no);
        weiList = (PullToRefreshListView) view.findViewById(R.id.wei_list);
        list = new ArrayList<>();
        adapter = new CommentListAdapter(getActivity(), list);
        weiList.setAdapter(adapter);
        // The first page is requested before the refresh listener is attached, so the initial load
        // does not depend on alreadyRequest.
        getData();
        weiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with page at 1, a pull sets the loading labels, moves page to 2 and
                // requests it. A response of 10 or more items sets alreadyRequest to true.
                if (alreadyRequest) {
                    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    // Update the LastUpdatedLabel
                    ILoadingLayout loadingLayoutproxy = refreshView.getLoadingLayoutProxy(false, true);
                    loadingLayoutproxy.setLastUpdatedLabel(label);
                    loadingLayoutproxy.setPullLabel("上拉加载更多...");
                    loadingLayoutproxy.setRefreshingLabel("加载中...");
                    loadingLayoutproxy.setReleaseLabel("松开完成刷新...");
                    page = page + 1;
                    getData();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // When no load is made, the refresh indicator is closed after 500 ms through
                    // the view's message queue.
                    weiList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            weiList.onRefreshComplete();
                        }
                    }, 500);
                }

            }

            // Pulling down does nothing, so the list is not reloaded from page 1 this way.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    private void getData() {
        // The session id comes from shared preferences, with an empty default. Type 3 and page
        // size 10 are fixed, matching the 10-item threshold below.
        HttpHelper.Get(HttpHelper.ddbUrl + "ddbnewmenu/menuTopicList.php?sid="+ SharedPreferenceHelper.getString(getActivity(),"sid","") + "&type=3&page=" + page + "&size=10", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A response taken by the default handler changes nothing here except closing the
                // dialog and the refresh spinner.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode node = result.byPath("result", true);
                        List<CommentFirstBean> tempList = (new Gson()).fromJson(node.toString(), new TypeToken<List<CommentFirstBean>>() {
                        }.getType());
                        weiList.onRefreshComplete();
                        if (tempList.size() >= 10)
                            alreadyRequest = true;
                        // On the first page an empty result hides the list and shows the "no"
                        // view. New items are appended to the list as on every other page.
                        if (page == 1) {
                            if(tempList.size()==0){
                                no.setVisibility(View.VISIBLE);
                                weiList.setVisibility(View.GONE);
                            }else {
                                weiList.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                            }
                            // The raw result array is stored as a string under this preference key
                            // whenever page 1 arrives.
                            SharedPreferenceHelper.saveString(getActivity(), "mywallet/couponList2.php", result.toString("result", ""));
                        }
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        weiList.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, so the refresh spinner stops even when parsing fails.
                weiList.onRefreshComplete();
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * From API 21 this makes the activity's content draw under a transparent status bar with dark
     * icons. It then pushes the given view down by the status bar height. Below API 21 nothing
     * changes, and a null view is left alone.
     */
    public static void transportStatusAn(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Looks up the framework's status_bar_height dimension id by reflection and returns its size
     * in pixels. It returns 0 when any step throws.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimens).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
