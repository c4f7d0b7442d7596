/*
 * Shows a paged list of entries from screeningnotice.php, loaded 10 per page into one list shared
 * with NewbornSenseAdapter. The first load requests page 1 behind a progress dialog and replaces
 * the list contents. Each pull-up increments page and calls getNotices, whose response is
 * appended, with the view scrolled to the first new row. While alreadyRequest is false, a pull-up
 * only shows a toast and ends the refresh indicator. Tapping a row opens NewbornWebActivity with
 * that entry's id and type "3".
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NewbornSenseAdapter;
import com.lorbedex.ddb.bean.NewBornBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MoreSenseActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private PullToRefreshListView screeningList;
    /**
     * Pages are numbered from 1. page is increased before each pull-up request, so the first
     * pull-up asks for page 2.
     */
    private int page = 1;
    private boolean alreadyRequest = true;
    private List<NewBornBean.KnowledgeBean> list;
    private NewbornSenseAdapter noticeAdapter;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_more_sense);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        screeningList = (PullToRefreshListView) findViewById(R.id.more_list);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreSenseActivity.this.finish();
            }
        });
        titleCenterTv.setText("重要通知");
        list = new ArrayList<>();
        noticeAdapter = new NewbornSenseAdapter(this, list);
        screeningList.setAdapter(noticeAdapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        screeningList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // More pages are requested only while alreadyRequest is true. Otherwise the
                    // pull-up ends without a request.
                    if (alreadyRequest) {
                        String label = DateUtils.formatDateTime(getApplicationContext(), System
                                .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                                DateUtils.FORMAT_ABBREV_ALL);

                        ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(false, true);
                        // 设置上拉加载的属性和值
                        proxy.setLastUpdatedLabel(label);
                        proxy.setPullLabel("上拉加载更多...");
                        proxy.setRefreshingLabel("加载中...");
                        proxy.setReleaseLabel("松开完成刷新...");

                        page++;
                        getNotices();
                    } else {
                        Toast.makeText(MoreSenseActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                        // The refresh is completed after a 500 ms delay posted on the list view,
                        // not right away in the callback.
                        screeningList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                screeningList.onRefreshComplete();
                            }
                        }, 500);
                    }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        screeningList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MoreSenseActivity.this, NewbornWebActivity.class);
                // Positions reported by the pull-to-refresh list include its header row, so
                // position 1 maps to list index 0.
                intent.putExtra("id", list.get(position - 1).getId() + "");
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
        // The initial load runs with page still at 1, so it shows the dialog and clears the list.
        getNotices();
    }


    private void getNotices() {
        // The dialog is shown only for the first page, because later pages show the list's own
        // loading footer.
        if (page == 1) {
            DlgAndProHelper.showProgressDialog("加载中...", this);
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "newscreening/screeningnotice.php"
                + "?sid=" + SharedPreferenceHelper.getString(this, "sid", "")
                + "&page=" + page
                + "&size=10"
                , null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // The refresh indicator and the dialog are ended before the result is checked, so
                // both close on error too.
                screeningList.onRefreshComplete();
                DlgAndProHelper.dismissProgressDialog();
                // The body is parsed only when HttpHelper.DefaultRestHandler returns false for the
                // response.
                if (!HttpHelper.DefaultRestHandler(node)) {
                    try {
                        JsonHelper.JsonNode respone = node.byPath("result", true);
                        // Clearing on page 1 makes a first-page load replace the rows instead of
                        // adding to them.
                        if (page == 1) {
                            list.clear();
                        }

                        //TypeToken标记泛型类型
                        Type listType = new TypeToken<List<NewBornBean.KnowledgeBean>>() {
                        }.getType();
                        // Gson turns the "result" array into KnowledgeBean objects, using the
                        // TypeToken above to keep the element type.
                        List<NewBornBean.KnowledgeBean> orderList = new Gson().fromJson(respone.toString(), listType);
                        if (orderList.size() == 0) {
                            Toast.makeText(MoreSenseActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }

                        list.addAll(orderList);
                        // For page 1 the adapter is reattached. For later pages the list is
                        // scrolled to the first new row: with 10 rows already shown and 10 added,
                        // list.size() is 20 and the selection is 20 - 10 = 10.
                        if (page == 1) {
                            screeningList.setAdapter(noticeAdapter);
                        } else {
                            noticeAdapter.notifyDataSetChanged();
                            ((ListView) screeningList.getRefreshableView()).setSelection(list.size() - orderList.size());
                        }

                        noticeAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Any parse or cast failure leaves the rows as they were and shows a
                        // load-failure toast.
                        e.printStackTrace();
                        Toast.makeText(MoreSenseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
