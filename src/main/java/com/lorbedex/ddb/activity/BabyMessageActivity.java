/*
 * Lists the account's baby records, fetched from the server, in a list view. If the server returns
 * a non-zero code, it instead shows a no-baby panel and a title button that dials out.
 * dealLogicAfterInitView sets up the title bar, then initData creates the list and adapter, then
 * getBabyData fills them; this order is needed because the callback adds to list and notifies
 * adapter. The adapter also receives the parents' countries and a readonly flag, and that flag
 * also decides whether hedui is shown.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyMessageAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class BabyMessageActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private MyListView babyMessageListLv;
    private BabyMessageAdapter adapter;
    /**
     * Items appended by getBabyData and shared with the adapter; it is never cleared here, so each
     * call adds to it.
     */
    private List<JsonHelper.JsonNode> list;
    private TextView hedui;
    private LinearLayout noBaby;
    private ImageView tv_notice2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_message);
    }

    @Override
    public void initView() {
        tv_notice2 = findViewById(R.id.tv_notice2);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightBtn = findViewById(R.id.title_right_btn);
        babyMessageListLv =  findViewById(R.id.baby_message_list_lv);
        hedui = findViewById(R.id.baby_message_hedui);
        noBaby = findViewById(R.id.baby_message_nobaby);
    }

    @Override
    public void dealLogicAfterInitView() {
        setTitleData();
        initData();
        getBabyData();
    }

    private void getBabyData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/getbabyinfo.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +"&edit=2", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (result.toString("code", "").equals("0")) {
                    try {
                        // Each item under result/items is appended as a raw JSON node; the path is
                        // looked up again on every pass.
                        for (int i = 0; i < result.byPath("result/items", false).getCount(); i++) {
                            JsonHelper.JsonNode jsonNode = result.byPath("result/items", false).get(i);
                            list.add(jsonNode);
                        }
                        String f_country=result.byPath("result/parents_nation", false).toString("f_country", "");
                        String m_country=result.byPath("result/parents_nation", false).toString("m_country", "");
                        // readonly is compared as the string "true", and only that value shows
                        // hedui.
                        String readonly=result.byPath("result", false).toString("readonly", "").toString();
                        if (readonly.equals("true")){
                            hedui.setVisibility(View.VISIBLE);
                        }else {
                            hedui.setVisibility(View.GONE);
                        }
                        adapter.parentNationality(f_country,m_country,readonly);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when the block above threw, so the list shows whatever items were
                    // added before the failure.
                    babyMessageListLv.setVisibility(View.VISIBLE);
                    noBaby.setVisibility(View.GONE);
                }else {
                    babyMessageListLv.setVisibility(View.GONE);
                    noBaby.setVisibility(View.VISIBLE);
                    titleRightBtn.setText("联系客服");
                    titleRightBtn.setVisibility(View.VISIBLE);
                    // The dial screen opens with the response's message text as the number, read
                    // when the button is tapped.
                    titleRightBtn. setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+result.toString("message","")));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void setTitleData() {
        titleCenterTv.setText("宝宝信息");
        titleRightBtn.setVisibility(View.GONE);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs before hideKeyboard, which acts only while a focused view with a
                // window token exists.
                finish();
                hideKeyboard();
            }
        });
    }

    /**
     * Hides the soft keyboard only when the input method is active and the focused view has a
     * window token; otherwise it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Must run before getBabyData, whose callback adds to list and notifies adapter.
     */
    private void initData() {
        list = new ArrayList<>();
        adapter = new BabyMessageAdapter(this,list);
        babyMessageListLv.setAdapter(adapter);

        tv_notice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BabyMessageActivity.this, ActNameRepeatAnalyzeMain.class));
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }
}
