/*
 * Shows a pull-up paged list of coupons requested with type=2, ten per page. page and
 * alreadyRequest control paging. A pull-up advances the page only while alreadyRequest is true.
 * getData clears that flag before each request, and the callback sets it again only when a full
 * page of ten arrives. The first page shows a loading dialog, replaces the list, switches between
 * the list and the no-data view, and caches the raw result in shared preferences. Later pages
 * append to the same list the adapter holds.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.YiAdapter;
import com.lorbedex.ddb.bean.CouponBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @describe 已使用
 */
public class YiFragment extends Fragment {
    //控件
    private PullToRefreshListView weiList;
    /**
     * Built on the same list instance that getData mutates, so notifyDataSetChanged is enough to
     * refresh it.
     */
    private YiAdapter adapter;
    private View view = null;
    private ScyDialog dialog;
    private TextView no;

    /**
     * 1-based page number sent in the request. It is raised before each pull-up and lowered again
     * if that later page fails.
     */
    private int page = 1;
    private boolean alreadyRequest = true;//是否可以上拉，防止出现重复请求
    private List<CouponBean> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yi_layout, null);
        weiList = (PullToRefreshListView) view.findViewById(R.id.wei_list);
        no = (TextView) view.findViewById(R.id.no);

        dialog = new ScyDialog(getActivity(),"正在加载...");
        list = new ArrayList<>();
        // Reset on each onCreateView, since the fragment object can outlive its view.
        page = 1;
        adapter = new YiAdapter(getActivity(), list);
        weiList.setAdapter(adapter);
        //请求数据
        getData();
        //上拉加载更多
        weiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // Pull-down does nothing; only pull-up loads data.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // False while a request is pending or after a short page, so the else branch only
                // shows a toast.
                if (alreadyRequest) {
                    //上拉刷新
                    String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(false, true);
                    startLabels.setLastUpdatedLabel(label);
                    startLabels.setPullLabel("上拉加载更多...");
                    startLabels.setRefreshingLabel("加载中...");
                    startLabels.setReleaseLabel("松开完成刷新...");
                    // Incremented before getData, so the request asks for the next page: after
                    // page 2, it asks for page=3.
                    page++;
                    getData();
                } else {
                    //弹出Toast消息
                    Toast.makeText(getActivity(), "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // Ends the refreshing state half a second later, so the pull indicator closes
                    // even though no request was sent.
                    weiList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            weiList.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });

        return view;
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Set before the request starts, so pulls made while it is pending do not send a duplicate
        // request. It stays false if the response throws or a failed first page comes back.
        alreadyRequest = false;
        // Only the first page shows the dialog; later pages rely on the pull-up footer instead.
        if (page == 1) {
            dialog.show();
        }

        HttpHelper.Get(HttpHelper.ddbUrlWB_New+"coupon/coupon_list?sid="+SharedPreferenceHelper.getString(getActivity(),"sid","")+"&type=2&page="+page+"&size=10", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // Parses only when HttpHelper.DefaultRestHandler returns false; a true result is
                // handled as a failure.
                if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                    try {
                        JsonHelper.JsonNode jn = jsonNode.byPath("result", true);

                        if (page == 1) {
                            list.clear();
                        }

                        Gson gson = new Gson();
                        List<CouponBean> couponList = gson.fromJson(jn.toString(), new TypeToken<List<CouponBean>>() {
                        }.getType());
                        // A full page of ten means more may follow. With 25 coupons, pages give
                        // 10, 10 and 5, and pulling stops after the third.
                        if (couponList.size() >= 10) {
                            //可以上拉，数据不足十条则不能上拉
                            alreadyRequest = true;
                        }

                        weiList.onRefreshComplete();
                        if (page == 1) {
                            if (couponList.size() == 0){
                                no.setVisibility(View.VISIBLE);
                                weiList.setVisibility(View.GONE);
                            }else{
                                weiList.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                            }
                            list.clear();
                            // The raw result text for page 1 is stored under this key, overwriting
                            // the value from any earlier first-page load.
                            SharedPreferenceHelper.saveString(getActivity(),"mywallet/couponList2.php", jsonNode.toString("result",""));
                        }
                        list.addAll(couponList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (page > 1) {
                    // A failed later page is stepped back so it can be pulled again.
                    page--;
                    alreadyRequest = true;
                }
                // Runs for every response, success or failure, so the footer and dialog always
                // close.
                weiList.onRefreshComplete();
                dialog.dismiss();
            }
        });
    }
}
