/*
 * Shows a customer-service contact screen. On start it requests the service numbers from the
 * server, using the "sid" kept in shared preferences, and parses the reply into numList. Taps then
 * either open a dialog that lists phone numbers and passes the chosen one to the dialer, or show a
 * message box that offers to copy the wx id to the clipboard. The phone dialog and its tap handler
 * share numList as the adapter's backing list.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CallOrdersAdapter;
import com.lorbedex.ddb.bean.CallOrdersBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CallActivity extends BaseActivity {
    private ImageView iv_back, iv_ma;
    private Button bt_phone, bt_wx;
    /**
     * Shown in the message box and copied to the clipboard only when the user confirms.
     */
    private static final String wx = "13000000001";
    /**
     * Left null if the request fails or parsing throws; the phone dialog creates it when needed
     * and also uses it as the adapter's data.
     */
    private List<CallOrdersBean> numList;
    private CallOrdersAdapter adapter;
    private Gson gson;
    private TextView tv_notice;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_call_orders);
    }

    @Override
    public void dealLogicBeforeInitView() {
        gson = new Gson();
        // The request starts before any view exists; its result is only stored and is not shown
        // until the phone button is tapped.
        getCallNumList();
    }

    private void getCallNumList() {
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "customservice/servicephone.php?sid=" + SharedPreferenceHelper.getString(CallActivity.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // Dismissed in the callback, so the progress dialog stays up until a response
                // arrives.
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                    try {
                        // The TypeToken keeps the full List<CallOrdersBean> type, which type
                        // erasure would otherwise lose, so Gson builds beans rather than generic
                        // maps.
                        numList = gson.fromJson(jsonNode.toString("result", ""), new TypeToken<List<CallOrdersBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.ivBack);
        iv_back.setOnClickListener(this);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        bt_phone = (Button) findViewById(R.id.bt_phone);
        bt_wx = (Button) findViewById(R.id.bt_wx);
        bt_phone.setOnClickListener(this);
        bt_wx.setOnClickListener(this);
        tv_notice.setOnClickListener(this);
        iv_ma = (ImageView) findViewById(R.id.iv_ma);
        // With a width W of 1080 from AndroidHelper.getWidth, each button gets 360 and iv_ma
        // becomes a 540 by 540 square.
        bt_phone.getLayoutParams().width = AndroidHelper.getWidth(this) / 3;
        bt_wx.getLayoutParams().width = AndroidHelper.getWidth(this) / 3;
        iv_ma.getLayoutParams().width = AndroidHelper.getWidth(this) / 2;
        iv_ma.getLayoutParams().height = AndroidHelper.getWidth(this) / 2;
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.bt_phone:
                // A new dialog and adapter are built on every tap, so nothing carries over from an
                // earlier opening.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.call_order_dialog_layout, null);
                ListView allCallNum = (ListView) view1.findViewById(R.id.all_call_num);
                TextView del = (TextView) view1.findViewById(R.id.del);
                final Dialog dialog = builder.create();
                dialog.show();
                // The custom view is set after show(), because AlertDialog installs its own
                // content when it is first shown and would replace a view set earlier.
                dialog.getWindow().setContentView(view1);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The list is not loaded yet if the request failed or is still pending
                if (numList == null) {
                    numList = new ArrayList<>();
                }
                // Whatever the server returned is cleared here, so the dialog always lists exactly
                // this one fixed entry.
                numList.clear();
                CallOrdersBean bean2 = new CallOrdersBean();
                bean2.setModel("移动");
                bean2.setPhone("13000000002");
                bean2.setWorkhours(false);
                numList.add(bean2);

                adapter = new CallOrdersAdapter(CallActivity.this, numList);
                allCallNum.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                allCallNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes numList directly, which lines up because the same
                        // list backs the adapter.
                        call(numList.get(i).getPhone());
                    }
                });
                break;
            case R.id.bt_wx:
                DlgAndProHelper.MessageBox("加客服微信号", "客服微信号是" + wx + "点击确定复制。", 1, new DlgAndProHelper.OnDialogClick() {
                    public void onClick(int which, Object reserve) {
                        // The copy and the toast happen only when the callback receives 0. Other
                        // values just close the box.
                        if (which == 0) {
                            // The y offset is one fifth of AndroidHelper.getHeight, for example
                            // 384 for a height of 1920.
                            CustomToast.makeText(CallActivity.this, "客服微信号" + wx + "已复制", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(CallActivity.this) / 5);
                            Miscs.CopyToClipboard(wx);
                        }
                    }
                }, null);
                break;
            default:
                break;
        }
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and waits for the user to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void dealLogicAfterInitView() {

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
