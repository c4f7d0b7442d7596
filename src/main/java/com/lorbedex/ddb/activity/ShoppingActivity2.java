/*
 * Shows mall products fetched from productlist.php with the stored sid, and routes each tap by the
 * item's "purchase" flag. Each JSON node in the response's "result" array is copied into the list
 * the Shopping2Adapter holds, and then the adapter is notified. In the title bar, the left button
 * closes the screen and the right button, labelled for orders, opens MyOrderActivity.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.Shopping2Adapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class ShoppingActivity2 extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private ListView shoppingListView;
    private Shopping2Adapter adapter;
    private List<JsonHelper.JsonNode> list;
    private RelativeLayout relativelayoutBar;
    private String mPlayerPath = "";
    private Bitmap bitmap;
    private int state;
    private final int PLAY = 0;
    private final int PAUSE = 1;
    private final int COMPLETE = 2;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shopping2);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        shoppingListView = (ListView) findViewById(R.id.shopping_listView);
        // The title text is set with a space between its two characters, while the right button
        // gets its own label a few lines below.
        titleCenterTv.setText("精 选");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightBtn.setText("订单");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingActivity2.this,MyOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The list and adapter are created here, before setcontent is called, so the response
        // callback always finds a non-null list to clear and fill.
        list = new ArrayList<>();
        adapter = new Shopping2Adapter(this, list);
        shoppingListView.setAdapter(adapter);
        shoppingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A "purchase" value of "0" opens ActGoodsDetail with the item's "productid". Any
                // other value, including a missing field that reads as "", opens
                // ActReserveMilkPowder with the item's own "id" and purchase "1". For example, an
                // item with purchase "1" and id "7" opens the reservation screen with id "7".
                if(list.get(position).toString("purchase","").equals("0")){
                    Intent intent = new Intent(ShoppingActivity2.this,ActGoodsDetail.class);
                    intent.putExtra("id",list.get(position).toString("productid",""));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(ShoppingActivity2.this,ActReserveMilkPowder.class);
                    intent.putExtra("id",list.get(position).toString("id",""));
                    intent.putExtra("purchase","1");
                    startActivity(intent);
                }
            }
        });
        setcontent();
    }

    @Override
    public void onResume() {
        super.onResume();
        initImage();
    }

    private void settitle() {
        titleCenterTv.setText("精选");
        titleCenterTv.setTextColor(Color.BLACK);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setcontent() {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/productlist.php?sid=" + SharedPreferenceHelper.getString(this,"sid",""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The list is cleared before the copy, so a reload replaces the items instead of
                // appending to them.
                list.clear();
                try {
                    // byPath("result", false) is evaluated again on every pass, both for the count
                    // and for each element. If the path is absent, the exception is printed and
                    // the cleared list is left as it is.
                    for (int i = 0; i < result.byPath("result",false).getCount(); i++) {
                        list.add(result.byPath("result",false).get(i));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initImage() {
    }
    @Override
    public void onPause() {
        super.onPause();
        state = COMPLETE;
    }

    private final class PostTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(mPlayerPath, new HashMap<String, String>());
                    bitmap = retriever.getFrameAtTime();
                } catch (Exception ex) {

                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ex) {
                    }
                }

                return "Successfully posted";
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            state = COMPLETE;
        }
    }
}
