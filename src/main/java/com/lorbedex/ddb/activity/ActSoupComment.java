/*
 * Shows buyer reviews for the product named by the productId intent extra, in a list that loads
 * more when pulled from the end. page is the shared cursor: the first request asks for page 1, and
 * each pull advances it before calling getComments. getComments steps page back when a later page
 * fails. Every page's results are appended to comments, which the adapter reads.
 */
package com.lorbedex.ddb.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.SoupCommentAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActSoupComment extends BaseActivity {

    private PullToRefreshListView listView;
    private SoupCommentAdapter adapter;
    /**
     * Page number of the most recent request, starting at 1; each request asks for 10 reviews.
     */
    private int page = 1;
    private List<JsonHelper.JsonNode> comments = new ArrayList<>();

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_soup_order_comment);
    }

    @Override
    public void initView() {
        Button btnLeft = (Button) findViewById(R.id.title_left_btn);
        TextView textCenter = (TextView) findViewById(R.id.title_center_tv);
        Button btnRight = (Button) findViewById(R.id.title_right_btn);
        btnRight.setVisibility(View.GONE);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textCenter.setText("买家评价");

        listView = (PullToRefreshListView) findViewById(R.id.soup_order_comment_lv);
        // Only the pull from the end is enabled, so pulling loads further pages and there is no
        // pull-down refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request, so the request asks for the new page. A failed
                // request rolls it back.
                page++;
                getComments();
            }
        });

    }

    @Override
    public void dealLogicAfterInitView() {
        getComments();
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getComments() {
        String productId = getIntent().getStringExtra("productId");
        String url = HttpHelper.ddbUrl + "soup/reviewlist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "")
                + "&product_id=" + productId + "&page=" + page + "&size=10";
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Stops the refresh indicator first, so it ends on success, on an empty page and
                // on failure alike.
                listView.onRefreshComplete();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode nodes = result.byPath("result", false);
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1)
                            comments.clear();
                        // An empty page shows the toast and returns, leaving the list unchanged.
                        if (nodes.getCount() == 0) {
                            CustomToast.makeText(ActSoupComment.this, "没有更多的评论了！", 35 * 100).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActSoupComment.this) / 5);
                            return;
                        }
                        for (int i = 0; i < nodes.getCount(); i++)
                            comments.add(nodes.get(i));
                        // On the first non-empty page the adapter is created with the comments
                        // list itself; later pages only add to that list and notify the adapter.
                        if (adapter == null) {
                            adapter = new SoupCommentAdapter(ActSoupComment.this, comments);
                            listView.setAdapter(adapter);
                        } else
                            adapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                } else if (page > 1) {
                    // A failed later page undoes the step made in onRefresh, so the next pull asks
                    // for the same page again; page 1 is never decremented.
                    page--;
                }
            }
        });
    }
}
