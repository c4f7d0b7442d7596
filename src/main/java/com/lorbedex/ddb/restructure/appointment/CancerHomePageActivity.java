/*
 * Shows the vaccine appointment page: a ListView of vaccines under a header with a cover image and
 * text, with a fixed footer. initView inflates the header and footer and binds an adapter to an
 * empty list. dealLogicAfterInitView, which needs the views found by initView, sets the title,
 * wires the back button and requests the vaccine index with tag 1. onSuccessGet parses the JSON
 * reply into CancerHomePageBean, loads the cover image, joins the modes into the header text and
 * refills the list in place.
 */
package com.lorbedex.ddb.restructure.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.appointment.adapter.CancerHomePageAdapter;
import com.lorbedex.ddb.restructure.appointment.entity.CancerHomePageBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CancerHomePageActivity extends BaseActivity implements UnifiedSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private ListView lv;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<CancerHomePageBean.VaccinesDTO> listData;
    private CancerHomePageAdapter adapter;
    private ImageView img;
    private TextView hqfsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_cancer_home_page);

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        lv = (ListView) findViewById(R.id.lv);
        View headView = View.inflate(this, R.layout.cancer_head_layout, null);
        img = (ImageView) headView.findViewById(R.id.img);
        hqfsTv = (TextView) headView.findViewById(R.id.hqfs_tv);
        // The header and footer are added before setAdapter, which older platform versions
        // require.
        lv.addHeaderView(headView);

        View footView = View.inflate(this, R.layout.cancer_foot_layout, null);
        lv.addFooterView(footView);

        listData = new ArrayList<>();
        adapter = new CancerHomePageAdapter(this, listData);
        lv.setAdapter(adapter);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗预约");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tag 1 is passed back to the UnifiedSync callbacks, but onSuccessGet does not check it.
        ScyRequest.getProgramme(this, "api/vaccines_index/", null, this, 1);
    }

    @Override
    public void onSuccessGet(String result, int tag) {
        Gson gson = new Gson();
        Type type = new TypeToken<CancerHomePageBean>() {
        }.getType();
        CancerHomePageBean bean = gson.fromJson(result, type);
        Glide.with(this).load(bean.getCover_pic()).into(img);
        String hqfsText="";
        // The modes are joined with newlines and no trailing break, so ["A","B"] gives "A\nB", and
        // an empty list leaves the text empty.
        for (int i = 0; i < bean.getMode().size(); i++) {
            if (i==0){
                hqfsText=bean.getMode().get(i);
            }else {
                hqfsText=hqfsText+"\n"+bean.getMode().get(i);
            }
        }
        hqfsTv.setText(hqfsText);
        // The list is cleared, refilled and only then reported to the adapter, so the ListView
        // redraws once with the new rows.
        listData.clear();
        listData.addAll(bean.getVaccines());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPost(String result, int tag) {

    }

    /**
     * A failed request leaves the header blank and the list empty.
     */
    @Override
    public void onFail(int tag, String msg) {

    }
}
