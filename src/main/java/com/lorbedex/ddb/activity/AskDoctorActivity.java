/*
 * Fills the doctor Q&A list from one GET request to school/get_lecturerlist.php. Each element of
 * the reply's "result" array becomes a PreDoctorBean collected in mPreDoctorBeanList. A
 * PreDoctorAdapter over that list is then set on the ListView. The request asks for page 1 with
 * size 100, and no further pages are fetched.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PreDoctorAdapter;
import com.lorbedex.ddb.bean.PreDoctorBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AskDoctorActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout askDoctorPart1;
    private LinearLayout askDoctorPart2;
    private LinearLayout askDoctorPart3;
    private ListView askDoctorListView;
    private PreDoctorAdapter mPreDoctorAdapter;
    private List<PreDoctorBean> mPreDoctorBeanList;
    private PreDoctorBean mPreDoctorBean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ask_doctor);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        askDoctorPart1 = (LinearLayout) findViewById(R.id.ask_doctor_part1);
        askDoctorPart2 = (LinearLayout) findViewById(R.id.ask_doctor_part2);
        askDoctorPart3 = (LinearLayout) findViewById(R.id.ask_doctor_part3);
        askDoctorListView =  (ListView) findViewById(R.id.ask_doctor_listView);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskDoctorActivity.this.finish();
            }
        });
        titleCenterTv.setText("医生问答");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
    mPreDoctorBeanList = new ArrayList<>();
        mPreDoctorAdapter = new PreDoctorAdapter(AskDoctorActivity.this,mPreDoctorBeanList);
        // A missing "sid" preference sends an empty sid, and departid is fixed in the URL.
        HttpHelper.Get(HttpHelper.ddbUrl+"school/get_lecturerlist.php?sid="+SharedPreferenceHelper.getString(AskDoctorActivity.this, "sid", "")+"&page=1&size=100&departid=80542",null ,new HttpHelper.RestResult() {
            @Override
            public void doReady(final Request request, JsonHelper.JsonNode results) {
                // Only responses that DefaultRestHandler leaves unhandled, signalled by a false
                // return, are parsed.
                if (!HttpHelper.DefaultRestHandler(results)) {
                    try {
                        JsonHelper.JsonNode jn = results.byPath("result", true);
                        for (int i = 0; i < jn.getCount(); i++) {
                            // A fresh bean per element is required. The field is reused as a
                            // holder, and adding one instance every time would make all rows show
                            // the last record.
                            mPreDoctorBean = new PreDoctorBean();
                            // Every field is copied as a string, with "" passed as the fallback
                            // value.
                            mPreDoctorBean.setAid(jn.get(i).toString("aid", ""));
                            mPreDoctorBean.setName(jn.get(i).toString("name", ""));
                            mPreDoctorBean.setImage(jn.get(i).toString("image", ""));
                            mPreDoctorBean.setExperience(jn.get(i).toString("experience", ""));
                            mPreDoctorBean.setProfession(jn.get(i).toString("profession", ""));
                            mPreDoctorBean.setFacility(jn.get(i).toString("facility", ""));
                            mPreDoctorBean.setProduct_id(jn.get(i).toString("product_id", ""));
                            mPreDoctorBean.setProduct_name(jn.get(i).toString("product_name", ""));
                            mPreDoctorBean.setPrice(jn.get(i).toString("price", ""));
                            mPreDoctorBean.setType(jn.get(i).toString("type", ""));
                            mPreDoctorBean.setIspay(jn.get(i).toString("ispay", ""));
                            mPreDoctorBean.setOrder_id(jn.get(i).toString("order_id", ""));
                            mPreDoctorBeanList.add(mPreDoctorBean);
                        }
                            // The adapter is attached only after the loop completes. An exception
                            // partway through skips this, so the list view shows nothing while the
                            // partly filled list stays in memory.
                            mPreDoctorAdapter = new PreDoctorAdapter(AskDoctorActivity.this,mPreDoctorBeanList);
                            askDoctorListView.setAdapter(mPreDoctorAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
