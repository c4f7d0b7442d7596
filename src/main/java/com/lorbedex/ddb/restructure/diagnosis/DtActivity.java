/*
 * Lists a doctor's trend entries in a ListView and keeps each entry's like state in step with the
 * presenter. Setup builds a DtPresenterImp with this activity as its callback. It wraps one shared
 * list in a DtAdapter, which also receives the presenter and the doctor id, and then asks for data
 * using the doctor_id and doctor_type intent extras. Results come back through the two onSuccess
 * callbacks, which edit that same list in place and refresh the adapter.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.DtAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DtPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.DtPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.DtSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class DtActivity extends BaseActivity implements DtSync {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout noLl;
    private ListView lv;

    private DtPresenter presenter;
    private DtAdapter adapter;
    /**
     * Created once and handed to the adapter; callbacks change its contents rather than replacing
     * the object, so the adapter always reads the current data.
     */
    private List<DoctorDetailsNewBean.TrendBean> list;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_dt);
    }

    @Override
    public void initView() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, layout);

        lv=(ListView)findViewById(R.id.lv);
        noLl=(LinearLayout)findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("医生动态");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        presenter=new DtPresenterImp(this,this);

        list=new ArrayList<>();
        adapter=new DtAdapter(this,list,presenter,getIntent().getStringExtra("doctor_id"));
        lv.setAdapter(adapter);

        presenter.getData(getIntent().getStringExtra("doctor_id"),getIntent().getStringExtra("doctor_type"));

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(List<DoctorDetailsNewBean.TrendBean> list) {
        // Clearing and refilling in place keeps the adapter bound to this list; an empty result
        // shows the no_ll placeholder and hides the list.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (this.list.size()>0) {
            noLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }else {
            noLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onSuccess(int dt_id, int position) {
        // Flips the like at position: an is_dz of 1 becomes 2 and the count drops, e.g. 5 becomes
        // 4; any other value becomes 1 and the count rises by one. dt_id is not read here.
        if (list.get(position).getIs_dz()==1) {
            list.get(position).setIs_dz(2);
            list.get(position).setDz_num(list.get(position).getDz_num()-1);
        }else {
            list.get(position).setIs_dz(1);
            list.get(position).setDz_num(list.get(position).getDz_num()+1);
        }
        adapter.notifyDataSetChanged();
    }
}
