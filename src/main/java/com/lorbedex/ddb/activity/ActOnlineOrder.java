/*
 * Shows the common customer-service questions: after layout it sizes the two bottom buttons,
 * requests the question list with the stored sid, and on a usable response hides the spinner,
 * reveals the menu icon and binds the result to an OnlineAdapter. Tapping a row tells the adapter
 * which position was chosen and redraws the list. Back, menu, call and suggestion clicks all go
 * through onClickEvent, which closes the activity, opens a popup menu, or starts another screen;
 * the call button and the menu's callorders item both open the contact screen with type 3.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.OnlineAdapter;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import okhttp3.Request;

//线上订单
public class ActOnlineOrder extends BaseActivity {
private ImageView iv_back;
private TextView tv_alltitle;
private TextView tv_title;
private ProgressBar pb_loading;
private ImageView iv_menu;
private ListView lv_all;
/**
 * Relative path that gets the stored sid appended, e.g. sid abc gives
 * customservice/commonproblems.php?sid=abc.
 */
private String url="customservice/commonproblems.php?sid=";
private Button bt_suggestion;
private Button bt_call;
private PopupMenu popupMenu;
private OnlineAdapter adapter;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_online_order);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.ivBack);
        iv_back.setOnClickListener(this);
        tv_alltitle=(TextView)findViewById(R.id.tvTitleName);
        tv_title=(TextView)findViewById(R.id.tv_title);
        pb_loading=(ProgressBar)findViewById(R.id.pbLoading);
        iv_menu=(ImageView)findViewById(R.id.iv_menu);
        lv_all=(ListView)findViewById(R.id.lv_all);
        bt_suggestion=(Button)findViewById(R.id.bt_suggestion);
        bt_suggestion.setOnClickListener(this);
        bt_call=(Button)findViewById(R.id.bt_call);
        bt_call.setOnClickListener(this);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Each bottom button gets a third of the screen width, e.g. 1080 gives 360.
        bt_suggestion.getLayoutParams().width=AndroidHelper.getWidth(this)/3;
        bt_call.getLayoutParams().width=AndroidHelper.getWidth(this)/3;
        HttpHelper.Get(url + SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode responseNode) {
                // The list is set up only when DefaultRestHandler returns false; otherwise a
                // parse-error toast is shown and the spinner stays.
                if (!HttpHelper.DefaultRestHandler(responseNode)) {
                    try {
                        pb_loading.setVisibility(View.GONE);
                        iv_menu.setVisibility(View.VISIBLE);
                        // The menu icon becomes visible and clickable only after the data loads,
                        // so the popup cannot open before that.
                        iv_menu.setOnClickListener(ActOnlineOrder.this);
                        adapter=new OnlineAdapter(ActOnlineOrder.this,responseNode.byPath("result",false));

                        lv_all.setAdapter(adapter);
                        lv_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                // Records the tapped row in the adapter; notifyDataSetChanged
                                // redraws the rows so the change shows.
                                adapter.which(position);
                                adapter.notifyDataSetChanged();

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                                    // Toast with duration argument 3500 at the bottom, raised by a
                                    // fifth of the screen height, e.g. 384 for a 1920 tall screen.
                                    CustomToast.makeText(ActOnlineOrder.this, "解析错误", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(
                                            ActOnlineOrder.this) / 5);
                }
            }
        });

    }

    @Override
    public void onClickEvent(View v) {


        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_menu:
                // A new popup anchored to iv_menu is built on every tap.
                popupMenu=new PopupMenu(ActOnlineOrder.this,iv_menu);
                MenuInflater menuInflater= popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.online_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.myanswer:
                                Intent answer = new Intent(ActOnlineOrder.this, ActAnswer.class);
                                startActivity(answer);
                                break;
                            case R.id.myquestion:
                                Intent question = new Intent(ActOnlineOrder.this, ActQuestion.class);
                                startActivity(question);
                                break;
                            case R.id.callorders:
                                Intent intent = new Intent();
                                intent.setClass(ActOnlineOrder.this,MyLxkfActivity.class);
                                intent.putExtra("type","3");
                                startActivity(intent);
                                break;
                        }
                        // Returns false for every item, including the ones that started a screen.
                        return false;
                    }
                });
                popupMenu.show();
                break;
            case R.id.bt_call:
                //联系客服并传递类型
                Intent intent = new Intent();
                intent.setClass(ActOnlineOrder.this,MyLxkfActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
                break;
            case R.id.bt_suggestion:
                Intent intent1=new Intent(ActOnlineOrder.this,ActSuggestion.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
