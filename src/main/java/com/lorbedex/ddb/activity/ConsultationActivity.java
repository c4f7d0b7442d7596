/*
 * Shows a doctor-consultation product with a struck-through reference price and a start button
 * that opens StartEvaluationActivity. dealLogicBeforeInitView builds the list and adapter first,
 * because initView attaches that adapter to the expert list. dealLogicAfterInitView sets up the
 * strike-through and the click handler, then calls getData. getData fills product_id, name and
 * price from the server response, and the click handler forwards whatever those fields hold at
 * click time.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ExpertAdapter;
import com.lorbedex.ddb.bean.ConsultationBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ConsultationActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private MyListView expertList;
    private TextView underLine;
    private ExpertAdapter adapter;
    /**
     * Holds one empty string, so the adapter is given exactly one item.
     */
    private List<String> list;
    /**
     * Stays empty until a successful response fills it; a click before that forwards the empty
     * string.
     */
    private String product_id = "";
    private String name = "";
    private String price = "";
    private TextView text;
    private TextView start;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_consultation);
    }

    @Override
    public void dealLogicBeforeInitView() {
        list = new ArrayList<String>();
        list.add("");
        adapter = new ExpertAdapter(this, list);
    }

    @Override
    public void initView() {
        text = (TextView) findViewById(R.id.text);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("咨询医生");
        expertList = (MyListView) findViewById(R.id.expert_list);
        underLine = (TextView) findViewById(R.id.under_line);
        start = (TextView) findViewById(R.id.start);
        expertList.setAdapter(adapter);
        expertList.setFocusable(false);
    }

    @Override
    public void dealLogicAfterInitView() {
        underLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces the whole flag set, so the paint ends up with strike-through plus
        // anti-aliasing.
        underLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read when the button is pressed, not when the listener is created, so
                // a later response is still picked up.
                Intent intent = new Intent();
                intent.setClass(ConsultationActivity.this, StartEvaluationActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("name", name);
                intent.putExtra("price", price);
                startActivity(intent);
            }
        });
        // Fetch starts only after the click handler is attached.
        getData();
    }

    private void getData() {
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/getproduct_zxys.php?" + "sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // The dialog is dismissed before the code check, so it closes on failure too.
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" is parsed; other codes are ignored without a message and the
                // fields keep their previous values.
                if (response.toString("code", "").equals("0")) {
                    try {
                        Gson g = new Gson();
                        Type type = new TypeToken<ConsultationBean>() {
                        }.getType();
                        ConsultationBean c = g.fromJson(response.toString("result", "")
                                , type);

                        product_id = c.getProduct_id();
                        name = c.getName();
                        price = c.getPrice();
                        // Price is shown with a yuan sign in front, e.g. "99" becomes "¥99".
                        text.setText("¥" + c.getPrice());
                    } catch (Exception e) {
                        // A parse failure is printed; fields assigned before the failure keep
                        // their new values.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
