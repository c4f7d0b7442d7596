/*
 * Shows one baby's vaccines, chosen by the "babyId" extra, split into two tabs: not yet vaccinated
 * and already vaccinated. Both lists load through two chained requests. The state=1 response fills
 * the already-vaccinated list and then starts state=0, whose response fills the not-yet list and
 * shows it. The adapter holds the single list instance. Loading and tab switching both clear and
 * refill that same instance and then notify the adapter.
 */
package com.lorbedex.ddb.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccineInformationAdapter;
import com.lorbedex.ddb.bean.VaccineBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 疫苗信息
 */
public class VaccineMessageNewActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView notInoculation;
    private TextView alreadyInoculation;
    private MyListView vaccineInformationList;
    private TextView noMessage;

    /**
     * Rows the adapter displays. Only its contents change, because the adapter received this
     * instance when it was constructed.
     */
    private List<VaccineBean> list;
    /**
     * Both cached lists start empty, so tapping a tab before loading finishes shows the no-message
     * view.
     */
    private List<VaccineBean> notInoculationList;
    private List<VaccineBean> alreadyInoculationList;
    private VaccineInformationAdapter adapter;

    /**
     * Read from the "babyId" extra and sent as the babyid query parameter.
     */
    public String babyId = "";// 宝宝的babyid
    /**
     * 1 means the not-yet tab is selected and 2 means the already tab. These codes are separate
     * from the state values sent to the server, where 1 means already and 0 means not yet.
     */
    public int notOrAlready = 1;// 是否接种；

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_message_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyId = getIntent().getStringExtra("babyId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleCenterTv.setText("疫苗信息");

        notInoculation = (TextView) findViewById(R.id.not_inoculation);
        alreadyInoculation = (TextView) findViewById(R.id.already_inoculation);
        vaccineInformationList = (MyListView) findViewById(R.id.vaccine_information_list);
        noMessage = (TextView) findViewById(R.id.no_message);
    }

    @Override
    public void dealLogicAfterInitView() {
        notInoculation.setOnClickListener(VaccineMessageNewActivity.this);
        alreadyInoculation.setOnClickListener(VaccineMessageNewActivity.this);
        notInoculationList = new ArrayList<>();
        alreadyInoculationList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new VaccineInformationAdapter(VaccineMessageNewActivity.this, list);
        vaccineInformationList.setAdapter(adapter);
        // Starts the chain with state 1. Its success handler requests state 0.
        getData(1);
    }

    /**
     * 获得疫苗信息列表
     */
    private void getData(int option) {
        // The dialog opens only at the start of the chain. It closes on the state 0 response or on
        // any failed response.
        if (option == 1) {
            DlgAndProHelper.showProgressDialog("正在加载...", VaccineMessageNewActivity.this, false);
        }
        String url = HttpHelper.ddbUrl + "imm/vaccinelist_month.php?sid=" + SharedPreferenceHelper.getString(VaccineMessageNewActivity.this, "sid", "") + "&state=" + option + "&babyid=" + babyId;
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (data.toString("code", "").equals("0")) {
                    Gson gson = new Gson();
                    String personJson = data.toString("result", "");
                    // Cleared on every success. After the state 1 response the list stays empty,
                    // without a notify, until state 0 fills it.
                    list.clear();
                    if (option == 1) {
                        alreadyInoculationList = gson.fromJson(personJson, new TypeToken<List<VaccineBean>>() {
                        }.getType());
                        // Chained call. If state 1 fails, state 0 is never requested and both tabs
                        // stay empty.
                        getData(0);
                    } else {
                        DlgAndProHelper.dismissProgressDialog();
                        notInoculationList = gson.fromJson(personJson, new TypeToken<List<VaccineBean>>() {
                        }.getType());
                        // Shows the not-yet list, matching the initial notOrAlready value of 1.
                        list.addAll(notInoculationList);
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            noMessage.setVisibility(View.GONE);
                        } else {
                            noMessage.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    DlgAndProHelper.dismissProgressDialog();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.not_inoculation:
                // Tapping the tab that is already selected does nothing.
                if (notOrAlready != 1) {
                    list.clear();
                    notOrAlready = 1;
                    // The selected tab gets white text on switch_button_bg, and the other tab gets
                    // gray text on white.
                    notInoculation.setTextColor(ContextCompat.getColor(VaccineMessageNewActivity.this, R.color.white));
                    notInoculation.setBackgroundResource(R.mipmap.switch_button_bg);
                    alreadyInoculation.setTextColor(ContextCompat.getColor(VaccineMessageNewActivity.this, R.color.text_gray));
                    alreadyInoculation.setBackgroundResource(R.color.white);
                    list.addAll(notInoculationList);
                    adapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        noMessage.setVisibility(View.GONE);
                    } else {
                        noMessage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.already_inoculation:
                if (notOrAlready != 2) {
                    list.clear();
                    notOrAlready = 2;
                    notInoculation.setTextColor(ContextCompat.getColor(VaccineMessageNewActivity.this, R.color.text_gray));
                    notInoculation.setBackgroundResource(R.color.white);
                    alreadyInoculation.setTextColor(ContextCompat.getColor(VaccineMessageNewActivity.this, R.color.white));
                    alreadyInoculation.setBackgroundResource(R.mipmap.switch_button_bg);
                    // The tab is rebuilt from the cached list, with no new request.
                    list.addAll(alreadyInoculationList);
                    adapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        noMessage.setVisibility(View.GONE);
                    } else {
                        noMessage.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
