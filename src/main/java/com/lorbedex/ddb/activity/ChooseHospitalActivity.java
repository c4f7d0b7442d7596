/*
 * Shows a fixed list of nine cities beside a hospital list and loads each city's hospitals on
 * demand through ScyRequest, receiving replies through its UnifiedSync callbacks. The selected
 * city's position is kept in quNum, and each reply is cached on that city's QuBean, so a city that
 * already has a reply is not requested again. hosList is the one list handed to the hospital
 * adapter; it is cleared and refilled for whichever city is shown, and an empty result swaps in
 * the no-data layout. The first city is selected and requested as soon as the view is set up.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.HosAdapter;
import com.lorbedex.ddb.adapter.HosGetBean;
import com.lorbedex.ddb.adapter.QuAdapter;
import com.lorbedex.ddb.bean.QuBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.util.ArrayList;
import java.util.List;

public class ChooseHospitalActivity extends BaseActivity implements UnifiedSync {

    private ListView quLv;
    private ListView yyLl;
    private LinearLayout noLl;
    private TextView titleCenterTv;
    private LinearLayout titleLeftBtn;
    private List<QuBean> quList;
    private QuAdapter quAdapter;
    private HosAdapter hosAdapter;
    /**
     * Position of the selected city in quList. It starts at 0 to match the first city being marked
     * selected.
     */
    private int quNum = 0;
    /**
     * List handed to hosAdapter; after that it is only cleared and refilled, never reassigned.
     */
    private List<QuBean.HospitalListDTO> hosList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_choose_hospital2);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        quLv = findViewById(R.id.qu_lv);
        yyLl = findViewById(R.id.yy_ll);
        noLl = findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }


    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("机构名称");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // City ids run from 1 to 9 in list order, so each id equals its position plus one. The
        // request codes sent below use the same offset.
        quList = new ArrayList<>();
        QuBean quBean1 = new QuBean();
        quBean1.setAddress("长春市");
        quBean1.setId(1);
        quBean1.setSelect(true);
        quList.add(quBean1);
        QuBean quBean2 = new QuBean();
        quBean2.setAddress("吉林市");
        quBean2.setId(2);
        quList.add(quBean2);
        QuBean quBean3 = new QuBean();
        quBean3.setAddress("四平市");
        quBean3.setId(3);
        quList.add(quBean3);
        QuBean quBean4 = new QuBean();
        quBean4.setAddress("辽源市");
        quBean4.setId(4);
        quList.add(quBean4);
        QuBean quBean5 = new QuBean();
        quBean5.setAddress("通化市");
        quBean5.setId(5);
        quList.add(quBean5);
        QuBean quBean6 = new QuBean();
        quBean6.setAddress("白山市");
        quBean6.setId(6);
        quList.add(quBean6);
        QuBean quBean7 = new QuBean();
        quBean7.setAddress("松原市");
        quBean7.setId(7);
        quList.add(quBean7);
        QuBean quBean8 = new QuBean();
        quBean8.setAddress("白城市");
        quBean8.setId(8);
        quList.add(quBean8);
        QuBean quBean9 = new QuBean();
        quBean9.setAddress("延边朝鲜族自治州");
        quBean9.setId(9);
        quList.add(quBean9);
        quAdapter = new QuAdapter(this, quList);
        quLv.setAdapter(quAdapter);
        hosList = new ArrayList<>();
        HosGetBean hosGetBean = new HosGetBean();
        hosGetBean.setCity_code(quList.get(0).getId());
        // The request code is the city's index plus one; onSuccessGet reads the city from it.
        ScyRequest.getProgramme(this, "api/hospital_info/dict_facility/", hosGetBean, this, 1);
        hosAdapter = new HosAdapter(this, hosList);
        yyLl.setAdapter(hosAdapter);
        quLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the city that is already selected does nothing.
                if (quNum != position) {
                    quList.get(quNum).setSelect(false);
                    quNum = position;
                    quList.get(quNum).setSelect(true);
                    quAdapter.notifyDataSetChanged();
                    // A null list means no reply has been stored for that city yet. An empty list
                    // counts as loaded and shows the no-data layout without a new request.
                    if (quList.get(quNum).getHospital_list() == null) {
                        HosGetBean hosGetBean = new HosGetBean();
                        hosGetBean.setCity_code(quList.get(position).getId());
                        // Example: tapping the third city (position 2) sends city_code 3 with
                        // request code 3, which onSuccessGet maps back to index 2.
                        ScyRequest.getProgramme(ChooseHospitalActivity.this, "api/hospital_info/dict_facility/", hosGetBean, ChooseHospitalActivity.this, position + 1);
                    } else {
                        hosList.clear();
                        hosList.addAll(quList.get(quNum).getHospital_list());
                        hosAdapter.notifyDataSetChanged();
                        if (hosList != null && hosList.size() > 0) {
                            noLl.setVisibility(View.GONE);
                            yyLl.setVisibility(View.VISIBLE);
                        } else {
                            noLl.setVisibility(View.VISIBLE);
                            yyLl.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onSuccessGet(String response, int code) {
        Gson gson = new Gson();
        // The reply is parsed as one QuBean, and only its hospital list is kept.
        QuBean quBean = gson.fromJson(response, new TypeToken<QuBean>() {
        }.getType());
        // The reply is stored on the city it was requested for, taken from the request code. It
        // is shown only if that city is still selected.
        int index = code - 1;
        quList.get(index).setHospital_list(quBean.getHospital_list());
        if (index != quNum) {
            return;
        }
        hosList.clear();
        hosList.addAll(quList.get(quNum).getHospital_list());
        hosAdapter.notifyDataSetChanged();
        // After each update exactly one of the hospital list and the no-data layout is visible.
        if (hosList != null && hosList.size() > 0) {
            noLl.setVisibility(View.GONE);
            yyLl.setVisibility(View.VISIBLE);
        } else {
            noLl.setVisibility(View.VISIBLE);
            yyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessPost(String response, int code) {

    }

    /**
     * Failures change nothing: the city's stored list stays null, so switching to it again later
     * sends a new request.
     */
    @Override
    public void onFail(int code, String message) {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
