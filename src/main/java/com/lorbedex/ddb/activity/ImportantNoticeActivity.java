/*
 * Lists important notices in a pull-to-refresh list, loaded from the server ten at a time. The
 * page field, the list and the adapter are shared between the pull-up listener and getNotices. The
 * listener raises page before each fetch, and getNotices either adds that page's rows or lowers
 * page again on an error reply. Tapping a row opens NewbornWebActivity with the notice id and type
 * "3".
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
import com.lorbedex.ddb.adapter.ImportantNoticeAdapter;
import com.lorbedex.ddb.bean.NewScreenIngBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ImportantNoticeActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private PullToRefreshListView screeningList;
    private List<NewScreenIngBean.MessageinfoBean> list;
    private ImportantNoticeAdapter noticeAdapter;
    /**
     * This is the one-based number of the last page requested, sent as the page parameter together
     * with size=10.
     */
    private int page=1;
    /**
     * While this is true, a pull-up fetches the next page; otherwise the pull-up only shows a
     * toast and ends the refresh animation.
     */
    private boolean alreadyRequest=true;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_important_notice);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn=(ImageView)findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)findViewById(R.id.title_center_tv);
        screeningList=(PullToRefreshListView)findViewById(R.id.screening_list);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("重要通知");

        list=new ArrayList<>();
        noticeAdapter=new ImportantNoticeAdapter(this,list);
        // The adapter wraps the same list that getNotices clears and fills, so notifying it is
        // enough to show new rows.
        screeningList.setAdapter(noticeAdapter);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Pull-down is left empty, so all loading after the first goes through pull-up.
        screeningList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (alreadyRequest){
                    String label= DateUtils.formatDateTime(getApplicationContext(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE
                                    |DateUtils.FORMAT_ABBREV_ALL);
                    // The labels are set only on the bottom loading layout, because the proxy is
                    // requested with includeStart false and includeEnd true.
                    ILoadingLayout startLabels=refreshView.getLoadingLayoutProxy(false,true);
                    startLabels.setLastUpdatedLabel(label);
                    startLabels.setPullLabel("上拉加载更多...");
                    startLabels.setRefreshingLabel("加载中...");
                    startLabels.setReleaseLabel("松开完成刷新...");
                    // page is raised before the request, and an error reply lowers it again so the
                    // next pull retries the same page; for example, 3 falls back to 2 and the next
                    // pull asks for 3 again.
                    page++;
                    getNotices();
                }else {
                    Toast.makeText(ImportantNoticeActivity.this,"没有更多数据啦！",Toast.LENGTH_SHORT).show();
                    // No request runs in this branch, so the pull-up animation is ended here, half
                    // a second later.
                    screeningList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            screeningList.onRefreshComplete();
                        }
                    },500);
                }
            }
        });
        screeningList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(ImportantNoticeActivity.this,NewbornWebActivity.class);
                // Positions are treated as shifted by one row, so position 1 maps to list element
                // 0; the id is sent as a string.
                intent.putExtra("id",list.get(position-1).getId()+"");
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
        // The first load uses page 1, so it also shows the blocking progress dialog.
        getNotices();
    }
 private void getNotices(){
        // Only page 1 shows the progress dialog; later pages rely on the pull-up indicator.
        if (page==1){
            DlgAndProHelper.showProgressDialog("加载中...",this);
        }
     HttpHelper.Get(HttpHelper.ddbUrl + "newscreening/messagelist.php?sid=" + SharedPreferenceHelper.getString(ImportantNoticeActivity.this, "sid", "")+"&page="+page+"&size=10", null, new HttpHelper.RestResult() {
         @Override
         public void doReady(Request request, JsonHelper.JsonNode data) {
             // The pull-up indicator is closed first, for both error and success replies.
             screeningList.onRefreshComplete();
             // When DefaultRestHandler returns true, the reply is handled as a failure: the dialog
             // closes, page is lowered if it is above 1, and the current rows stay.
             if (HttpHelper.DefaultRestHandler(data)) {
                 DlgAndProHelper.dismissProgressDialog();
                 if (page > 1) {
                     page--;
                 }
                 return;
             } else {
                 try {
                     JsonHelper.JsonNode ja = data.byPath("result", true);

                     // Page 1 replaces the rows, and every later page appends to them.
                     if (page == 1){
                         list.clear();
                     }
                     List<NewScreenIngBean.MessageinfoBean> tempList=new Gson().fromJson(ja.toString(),new TypeToken<List<NewScreenIngBean.MessageinfoBean>>(){}.getType());
                     // An empty page only shows a toast, and page keeps its raised value.
                     if (tempList.size()==0){
                         Toast.makeText(ImportantNoticeActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                     }
                     list.addAll(tempList);
                     if (page == 1) {
                         // Attaching the adapter again on page 1 shows the replaced rows from the
                         // top.
                         screeningList.setAdapter(noticeAdapter);
                     } else {
                         // After the notify, the list scrolls to the first new row: with 10 old
                         // rows and 10 new ones the size is 20, so the selection is 20 - 10 = 10.
                         noticeAdapter.notifyDataSetChanged();
                         ((ListView) screeningList.getRefreshableView()).setSelection(list.size() - tempList.size());
                     }
                     noticeAdapter.notifyDataSetChanged();
                     DlgAndProHelper.dismissProgressDialog();
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
         }
     });
 }
}
