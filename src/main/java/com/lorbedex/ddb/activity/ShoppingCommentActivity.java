/*
 * Loads one page of comments for the product id passed in the "productid" intent extra, and hands
 * the response's "result" node to CommendAdapter. Pull-to-refresh is turned off, so the single
 * request made from dealLogicAfterInitView is the only load. page and size stay at 1 and 50
 * because nothing in the file changes them.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CommendAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ShoppingCommentActivity extends BaseActivity {
  private int page = 1;
  private int size = 50;
  private PullToRefreshListView listView;
  private CommendAdapter adapter;
  private JsonHelper.JsonNode comments;


  @Override
  public void setContentLayout() {
    setContentView(R.layout.activity_catering_comment);
  }

  @Override
  public void initView() {
    Button titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
    TextView titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
    Button titleRightBtn = (Button) findViewById(R.id.title_right_btn);

    titleRightBtn.setVisibility(View.GONE);
    titleLeftBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
        titleCenterTv.setText("商品评论");
        listView = (PullToRefreshListView) findViewById(R.id.shopping_comment_lv);
        // DISABLED removes the pull gestures, yet the callback still calls onRefreshComplete.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new CommendAdapter(this);
        listView.setAdapter(adapter);
  }

  @Override
  public void dealLogicAfterInitView() {
    getComments();
  }

  private void getComments() {
    // If the "productid" extra is missing, string concatenation puts the text "null" into the
    // query.
    HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/moreestimate.php?productid=" + getIntent().getStringExtra("productid") + "&size=" + size + "&sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&page=" + page, new HttpHelper.RestResult() {
      @Override
      public void doReady(Request request, JsonHelper.JsonNode result) {
        // This is called before the success check, so the list's refresh state is reset on every
        // response, whether or not it succeeded.
        listView.onRefreshComplete();
        if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
            JsonHelper.JsonNode jsonNode = result.byPath("result",false);
            // The whole "result" node goes to the adapter. If the path is missing, the exception
            // is ignored and the adapter keeps its earlier data.
            adapter.setData(jsonNode);
                    }catch (Exception e){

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
