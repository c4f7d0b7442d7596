/*
 * Lists the user's prenatal check records, reloads them from the server on every resume, and lets
 * the user add, open or delete a record. getData shows a progress dialog, fetches result/list with
 * the saved sid, hands it to the adapter and then binds the add, item click and long-click
 * listeners to that reply. deleteData sends the chosen record id and calls getData again on
 * success, so a successful delete is followed by a fresh load.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MyPrenatalHistoryAdapter;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import okhttp3.Request;

/**
 * 我的产检信息
 */
public class MyPrenatalHistoryActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout addPrenatalLl;
    private MyListView myPrenatalHistoryLv;

    private MyPrenatalHistoryAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_prenatal_history);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button)this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)this.findViewById(R.id.title_center_tv);
        addPrenatalLl = (LinearLayout)this.findViewById(R.id.add_prenatal_ll);
        myPrenatalHistoryLv = (MyListView)this.findViewById(R.id.my_prenatal_history_lv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPrenatalHistoryActivity.this.finish();
            }
        });
        titleCenterTv.setText("产检信息");
        myPrenatalHistoryLv.setFocusable(false);//listview显示在顶
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapter starts empty; rows arrive only through setData in getData.
        adapter = new MyPrenatalHistoryAdapter(this);
        myPrenatalHistoryLv.setAdapter(adapter);
    }

    /**
     * The list reloads only when DefaultRestHandler returns false, which is the same test getData
     * uses before it reads a reply.
     */
    private void deleteData(String id) {
        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/delrecord.php" +
                "?sid=" + SharedPreferenceHelper.getString(MyPrenatalHistoryActivity.this, "sid", "") +
                "&id=" + id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    getData();
                }
            }
        });
    }

    private void getData() {
        // The dialog cannot be cancelled (false) and is dismissed first thing in the callback,
        // whatever the reply.
        DlgAndProHelper.showProgressDialog("正在加载...", MyPrenatalHistoryActivity.this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/recordlist.php" +
                "?sid=" + SharedPreferenceHelper.getString(MyPrenatalHistoryActivity.this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, final JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // All listeners below are bound only after a reply passes this check, so until the
                // first successful load, taps on the add row or the list do nothing.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        adapter.setData(result.byPath("result/list", true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Handlers capture this reply's result; each reload replaces them, so
                    // positions match the list just given to the adapter.
                    addPrenatalLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(MyPrenatalHistoryActivity.this, AddPrenataInfoActivity.class);
                            // createtime is passed on only when it is longer than 10 characters,
                            // as the part before the first space (e.g. "YYYY-MM-DD hh:mm" gives
                            // "YYYY-MM-DD"), together with weeks; otherwise the add screen opens
                            // with no extras.
                            if (result.toString("result/createtime", "").length() > 10) {
                                intent.putExtra("createtime", result.toString("result/createtime", "").split(" ")[0]);
                                intent.putExtra("weeks", result.toString("result/weeks", ""));
                            }
                            startActivity(intent);
                        }
                    });

                    myPrenatalHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.setClass(MyPrenatalHistoryActivity.this, MyPrenatalInfoDetailsNewActivity.class);
                            try {
                                // id and hisname are read from the same position in result/list;
                                // if reading fails, the detail screen still opens without them.
                                intent.putExtra("id", result.byPath("result/list", true).get(position).toString("id", ""));
                                intent.putExtra("hospital", result.byPath("result/list", true).get(position).toString("hisname", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    });

                    myPrenatalHistoryLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyPrenatalHistoryActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("确定删除该条信息吗？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // Deletes the record id at the long-pressed position; the
                                        // dialog closes even if reading the id failed.
                                        deleteData(result.byPath("result/list", true).get(position).toString("id", ""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            // Returning true consumes the long press, so the item click listener
                            // does not also fire.
                            return true;
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so records added on the screens started from here show when the
        // user comes back.
        getData();
        super.onResume();
    }

    @Override
    public void onClickEvent(View v) {

    }
}
