/*
 * Screen that lists the user's orders with a total and lets them request a cash withdrawal.
 * getData fetches the getDealList result and parses it with Gson into a NurseBean. It writes the
 * total to price and copies the order list into the list the adapter was built on. The withdrawal
 * button calls applyCash, shows the server's message, and reloads through getData once that dialog
 * is dismissed. Both requests send the sid saved in shared preferences and cover the wait with the
 * DlgAndProHelper progress dialog.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NurseAdapter;
import com.lorbedex.ddb.bean.NurseBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NurseSpecialActivity extends BaseActivity {
    private RelativeLayout title;
    private ImageView titleLeftBtn;
    private TextView price;
    private TextView cashWithdrawal;
    private ListView listV;
    private NurseAdapter adapter;
    /**
     * This is the same instance handed to NurseAdapter in dealLogicBeforeInitView. getData refills
     * it in place rather than replacing it, so the adapter keeps seeing the current rows.
     */
    private List<NurseBean.OrderListBean> list;
    private TextView no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatus(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nurse_special);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The list and adapter are built before the views so that dealLogicAfterInitView can
        // attach the adapter and start loading straight away.
        list = new ArrayList<>();
        adapter = new NurseAdapter(this, list);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        cashWithdrawal = (TextView) findViewById(R.id.cash_withdrawal);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        price = (TextView) findViewById(R.id.price);
        listV = (ListView) findViewById(R.id.list_v);
        title = (RelativeLayout) findViewById(R.id.title);
        no = (TextView) findViewById(R.id.no);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            params.setMargins(0, ScyUtil.getStatusBarHeight(NurseSpecialActivity.this), 0, 0);
            title.setLayoutParams(params);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NurseSpecialActivity.this.finish();
            }
        });
        cashWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlgAndProHelper.showProgressDialog(NurseSpecialActivity.this);
                String sid = SharedPreferenceHelper.getString(NurseSpecialActivity.this, "sid", "");
                HttpHelper.Get(HttpHelper.ddbUrl + "distribution/applyCash.php?sid=" + sid, null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(NurseSpecialActivity.this);
                        builder.setTitle(getString(R.string.tips)).setMessage("  " + data.toString("message", "")).setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                        // The dismiss listener is attached after show(), which still works because
                        // it fires on a later dismissal. Both the button and the back key dismiss
                        // the dialog, so any way of closing it reloads the data.
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                getData();
                            }
                        });
                        // The withdrawal's progress dialog is closed here whatever the message,
                        // after the result dialog is already on screen. getData then opens its own
                        // progress dialog when the result dialog goes away.
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
            }
        });
        listV.setAdapter(adapter);
        getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    private void getData() {
        DlgAndProHelper.showProgressDialog(this);
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(HttpHelper.ddbUrl + "distribution/getDealList.php?sid=" + sid, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Only a code of "0" updates the screen. Any other code, or a missing one read as
                // "", leaves the previous total and rows as they were and only closes the progress
                // dialog.
                if (data.toString("code", "").equals("0")) {
                    Gson gson = new Gson();
                    NurseBean oldList = gson.fromJson(data.toString("result", ""), new TypeToken<NurseBean>() {
                    }.getType());
                    price.setText(oldList.getTotal());
                    // Clearing and refilling keeps the adapter's list reference valid. An empty
                    // order list switches to the no view, while for example three orders show the
                    // list and hide no.
                    list.clear();
                    list.addAll(oldList.getOrderList());
                    if (list.size() == 0) {
                        no.setVisibility(View.VISIBLE);
                        listV.setVisibility(View.GONE);
                    } else {
                        no.setVisibility(View.GONE);
                        listV.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Reached on every response, so the progress dialog opened at the start of getData
                // is closed whether or not the data was applied.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }
}
