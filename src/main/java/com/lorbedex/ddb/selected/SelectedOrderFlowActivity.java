/*
 * Shows the tracking history for the shipment number received as the "number" extra. The number is
 * shown in a TextView, and an express query asks the server for the tracking events, which
 * SelectedOrderFlowAdapter lists in the ListView.
 */
package com.lorbedex.ddb.selected;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.SelectedOrderFlowAdapter;
import com.lorbedex.ddb.bean.SelectedOrderFlowBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import okhttp3.Request;

public class SelectedOrderFlowActivity extends BaseActivity {
    private CircleImageView selectedOrderFlowImg;
    private TextView selectedOrderFlowNum;
    private ListView selectedOrderFlowData;
    /**
     * Defaults to empty. Only a null extra is rejected, so an empty number is still shown and
     * queried.
     */
    private String number = "";
    private SelectedOrderFlowBean flowBean;
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_order_flow);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // On a missing Intent or extra, the screen shows a toast and finishes, and number keeps
        // its empty default.
        if (getIntent() == null || getIntent().getStringExtra("number") == null) {
            Toast.makeText(SelectedOrderFlowActivity.this, "参数异常！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            number = getIntent().getStringExtra("number");
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("查看物流");
        selectedOrderFlowImg = (CircleImageView) findViewById(R.id.selected_order_flow_img);
        selectedOrderFlowNum = (TextView) findViewById(R.id.selected_order_flow_num);
        // Shows whatever number holds at this point, which is empty unless dealLogicBeforeInitView
        // has already stored the extra.
        selectedOrderFlowNum.setText(number);
        selectedOrderFlowData = (ListView) findViewById(R.id.selected_order_flow_data);
    }

    @Override
    public void dealLogicAfterInitView() {
        DlgAndProHelper.showProgressDialog("正在加载...", SelectedOrderFlowActivity.this);
        // The express-tracking query (number, auto-detected carrier) is asked below the base address; it needs no sid.
        HttpHelper.Get(HttpHelper.ddbUrl + "express/query?number=" + number + "&type=auto", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                // Only a status of "0" leads to parsing. Any other status leaves the list empty
                // with no message. On success, Gson turns the result into a SelectedOrderFlowBean,
                // and its list becomes the adapter's rows.
                if (node.toString("status", "") != null && node.toString("status", "").equals("0")) {
                    flowBean = new Gson().fromJson(node.toString("result", ""), new TypeToken<SelectedOrderFlowBean>() {}.getType());
                    selectedOrderFlowData.setAdapter(new SelectedOrderFlowAdapter(SelectedOrderFlowActivity.this, flowBean.getList()));
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
