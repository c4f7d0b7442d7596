/*
 * Shows a paged list of topics fetched from the server in a pull-to-refresh list, under a title
 * bar whose right button opens the posting screen. onCreateView inflates the layout and calls
 * initView, which wires the views, adapter and listeners and then requests page 1 through getData.
 * getData appends each response to the list shared with the adapter. The page and alreadyRequest
 * fields let the pull-up and scroll listeners ask for the next page only after a full page of 10
 * items has arrived. The two static helpers handle status bar layout and status bar height for
 * callers.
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
import android.widget.AbsListView;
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
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LinForumFragment extends Fragment {
    /**
     * Gate for the next page. getData sets it false as soon as a request starts, and only a
     * response with at least 10 items sets it back to true. The first load in initView calls
     * getData directly without checking it.
     */
    private boolean alreadyRequest = true;
    /**
     * One-based page number sent as the page query parameter. Each further load increments it
     * before calling getData. A value of 1 makes the response reset the list and switch between
     * the list and the empty view.
     */
    private int page = 1;
    private PullToRefreshListView weiList;
    /**
     * The same instance is passed to the adapter, and getData adds to it in place before calling
     * notifyDataSetChanged.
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
        view = inflater.inflate(R.layout.frgment_first_comment_new, null);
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
                Intent intent = new Intent();
                intent.setClass(getActivity(), PostingActivity.class);
                startActivity(intent);
            }
        });
        // From API 21 the bar gets a top margin equal to the status bar height. The cast requires
        // the bar's parent in the layout to be a LinearLayout, or it throws ClassCastException.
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
        // Page 1 is requested before the listeners are attached. Because getData clears
        // alreadyRequest at once, neither listener can request page 2 until that response brings a
        // full page.
        getData();
        weiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: page 1 returns 10 items, so alreadyRequest is true and this pull moves
                // page to 2. If page 2 returns 4 items, the flag stays false and the next pull
                // takes the else branch.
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
                    // With nothing left to load, the refresh indicator is closed after 500 ms
                    // through the view's message queue rather than by a response.
                    weiList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            weiList.onRefreshComplete();
                        }
                    }, 500);
                }

            }

            // Pulling down does nothing, so the list is never reloaded from page 1 this way.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        weiList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads the next page when scrolling stops with the last row in view. It shares
                // the alreadyRequest gate with the pull-up listener, and both run on the main
                // thread, where getData clears the flag synchronously. A pull-up and a scroll stop
                // therefore cannot both request the same page.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (alreadyRequest)
                        if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                            page = page + 1;
                            getData();
                        }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }

    private void getData() {
        // Cleared before the request is sent, so any pull-up or scroll stop that arrives while it
        // is pending is refused.
        alreadyRequest = false;
        // The progress dialog is shown only for the first page. Any exception from showing it is
        // ignored, and the request still goes out.
        if (page == 1)
            try {
                dialog.show();
            } catch (Exception e) {
            }
        // The session id comes from shared preferences, with an empty default. Type 3 and page
        // size 10 are fixed, and the size of 10 matches the threshold used below to decide whether
        // more pages exist.
        HttpHelper.Get(HttpHelper.ddbUrl + "ddbnewmenu/menuTopicList.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=3&page=" + page + "&size=10", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // When the default handler takes the response, the list and the flag are left
                // unchanged. Only the refresh indicator and the dialog are closed at the end.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode node = result.byPath("result", true);
                        List<CommentFirstBean> tempList = (new Gson()).fromJson(node.toString(), new TypeToken<List<CommentFirstBean>>() {
                        }.getType());
                        weiList.onRefreshComplete();
                        // A page shorter than 10 items leaves alreadyRequest false, which ends
                        // paging for the life of this view.
                        if (tempList.size() >= 10)
                            alreadyRequest = true;
                        // The first page replaces the list contents. An empty first page hides the
                        // list and shows the "no" view instead.
                        if (page == 1) {
                            if(tempList.size()==0){
                                no.setVisibility(View.VISIBLE);
                                weiList.setVisibility(View.GONE);
                            }else {
                                weiList.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                            }
                            list.clear();
                            // The raw result array is stored as a string under this preference key
                            // each time page 1 loads.
                            SharedPreferenceHelper.saveString(getActivity(), "mywallet/couponList2.php", result.toString("result", ""));
                        }
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        weiList.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, including a handled or unparsable response, so the refresh
                // spinner always stops.
                weiList.onRefreshComplete();
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * From API 21 this lets the activity's content draw under a transparent status bar with dark
     * status bar icons. It then pushes the given view down by the status bar height. Below API 21
     * nothing changes, and a null view skips the margin. The view's parent must be a LinearLayout
     * for the cast.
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
     * Reads the id of the framework's status_bar_height dimension by reflection and converts it to
     * pixels for the given context. It returns 0 if any step throws, for example when the class or
     * the field cannot be reached.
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
