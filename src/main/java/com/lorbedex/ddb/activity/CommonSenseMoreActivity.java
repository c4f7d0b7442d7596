/*
 * Shows a paged list of prenatal-screening notices from the server, ten per page, in a
 * pull-to-refresh list, and opens NewbornWebActivity for a tapped notice. initView creates the
 * list and adapter that every later step shares. dealLogicAfterInitView wires the pull-up
 * listener, loads the first page and handles taps. getNotices requests the current page and merges
 * the JSON result into the shared list. The page field is the paging state: the pull-up handler
 * increments it before calling getNotices, and the response handler reads it to choose between
 * replacing and appending.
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
import com.lorbedex.ddb.adapter.CommonSenseAdapter;
import com.lorbedex.ddb.bean.NewScreenIngBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CommonSenseMoreActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private PullToRefreshListView screeningList;
    /**
     * One-based page number sent to the server; the value 1 also means "show the progress dialog
     * and replace the list" in getNotices.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter in initView; it is only mutated in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<NewScreenIngBean.NoticeinfoBean> list;
    private CommonSenseAdapter noticeAdapter;
    /**
     * Gates pull-up loading: while true a pull-up fetches the next page, otherwise it shows a
     * toast and ends the refresh after 500 ms.
     */
    private boolean alreadyRequest = true;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_common_sense_more);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        screeningList = (PullToRefreshListView) findViewById(R.id.sense_list);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("产前筛查常识");

        list = new ArrayList<>();
        noticeAdapter = new CommonSenseAdapter(this, list);
        screeningList.setAdapter(noticeAdapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The pull-down callback is empty, so only a pull-up at the end of the list triggers a
        // load.
        screeningList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (alreadyRequest) {
                    // Builds the "last updated" text from the current time with abbreviated date
                    // and time parts; getLoadingLayoutProxy(false, true) applies the labels to the
                    // end (footer) loading layout only.
                    String label = DateUtils.formatDateTime(
                            getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);
                    endLabels.setLastUpdatedLabel(label);
                    endLabels.setPullLabel("上拉加载更多...");
                    endLabels.setRefreshingLabel("加载中...");
                    endLabels.setReleaseLabel("松开完成刷新...");
                    // The increment happens before the request, so after the first load (page 1)
                    // the first pull-up asks for page 2.
                    page++;
                    getNotices();
                } else {
                    Toast.makeText(CommonSenseMoreActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // onRefreshComplete is posted with a 500 ms delay instead of being called at
                    // once, so the footer leaves its refreshing state after that delay.
                    screeningList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            screeningList.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
        // Initial load of page 1, issued after the pull-up listener is in place.
        getNotices();
        screeningList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(CommonSenseMoreActivity.this, NewbornWebActivity.class);
                // The tapped position is reduced by one before indexing the list, so position 1
                // opens the notice at index 0; the id is sent as a string with type "2".
                intent.putExtra("id", list.get(position - 1).getId() + "");
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    private void getNotices() {
        // Only the first page shows the modal dialog; later pages rely on the list's own loading
        // footer.
        if (page == 1) {
            DlgAndProHelper.showProgressDialog("加载中...", this);
        }
        // Query carries the stored sid (empty when none is saved), the current page and a fixed
        // page size of 10.
        String url = HttpHelper.ddbUrl + "newscreening/pregnantnotice.php?" + "sid=" + SharedPreferenceHelper.getString(
                this, "sid", "")+"&page="+page+"&size=10";
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // Refresh completion and dialog dismissal run before the response is checked, so
                // both end even when the request fails.
                screeningList.onRefreshComplete();
                DlgAndProHelper.dismissProgressDialog();
                // Parsing runs only when DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(response)) {
                    try {
                        JsonHelper.JsonNode result = response.byPath("result", true);
                        // Page 1 clears the list first, so a reload replaces the old entries
                        // instead of duplicating them.
                        if (page == 1) {
                            list.clear();
                        }
                        Gson g = new Gson();
                        Type type = new TypeToken<List<NewScreenIngBean.NoticeinfoBean>>() {
                        }.getType();
                        List<NewScreenIngBean.NoticeinfoBean> d = g.fromJson(result.toString(), type);
                        // An empty page still runs the steps below, so the adapter is notified. The
                        // page counter stays where it is.
                        if (d.size() == 0) {
                            Toast.makeText(CommonSenseMoreActivity.this, "没有更多数据了", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        list.addAll(d);
                        // Page 1 re-sets the adapter on the list; later pages scroll to the first
                        // new row, e.g. 10 old plus 10 new rows give size 20, so the selection is
                        // index 10.
                        if (page == 1) {
                            screeningList.setAdapter(noticeAdapter);
                        } else {
                            noticeAdapter.notifyDataSetChanged();
                            screeningList.getRefreshableView().setSelection(list.size() - d.size());
                        }
                        noticeAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Any parse failure is printed and the list keeps whatever state it had
                        // reached before the exception.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
