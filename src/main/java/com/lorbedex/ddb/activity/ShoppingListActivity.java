/*
 * Shows the products of one brand in a grid. The "id" intent extra is sent as manuid to
 * productofbrand.php along with the stored sid. Each element of the response's "result" array is
 * appended to the list held by ShoppingListAdapter. Tapping a cell opens ActGoodsDetail with that
 * product's "id".
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ShoppingListAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ShoppingListActivity extends BaseActivity {

    private ShoppingListAdapter adapter;
    private List<JsonHelper.JsonNode> list;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shopping_list);
    }
    @Override
    public void initView(){
        Button titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        TextView titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        Button titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        GridView shoppingListGv = (GridView) findViewById(R.id.shopping_list_gv);

        // The activity itself is passed as the click listener, and onClickEvent below finishes the
        // screen when the click comes from this button's id.
        titleLeftBtn.setOnClickListener(this);
        titleCenterTv.setText("精 选");
        titleCenterTv.setTextColor(Color.BLACK);

        getshoppinglist(getIntent().getStringExtra("id"));

        list = new ArrayList<>();
        adapter = new ShoppingListAdapter(this,list);
        shoppingListGv.setAdapter(adapter);
        shoppingListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShoppingListActivity.this,ActGoodsDetail.class);
                // This passes the item's "id" field, not a "productid" field, as the "id" extra
                // for ActGoodsDetail.
                intent.putExtra("id",list.get(position).toString("id",""));
                startActivity(intent);
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId()==R.id.title_left_btn){
            finish();
        }
    }

    public void getshoppinglist(String id) {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/productofbrand.php?manuid=" + id +"&sid="+ SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Items are appended without clearing, so each call adds to what is already in the
                // list. The notify call sits after the try, so the grid refreshes even when
                // parsing fails partway and still shows the items added before the failure.
                try {
                    for (int i = 0; i < result.byPath("result",false).getCount(); i++) {
                        list.add(result.byPath("result",false).get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener{

        @Override
        public void onCompletion(MediaPlayer mp) {
            Toast.makeText(ShoppingListActivity.this, "播放完成了", Toast.LENGTH_SHORT).show();

        }

    }

}
