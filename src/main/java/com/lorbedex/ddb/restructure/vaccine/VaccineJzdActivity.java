/*
 * Searches for vaccination sites by keyword, lists them, and opens VaccineJzdDetailsActivity for a
 * tapped site. The keyword comes from the xjnr field and is submitted either by the keyboard
 * action or by the ok button; both reject empty text with a toast and otherwise call
 * presenter.getData. Results return through onSuccess, which refills the jzzData list that
 * JzzAdapter shows and swaps between the list and the empty-result view.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.vaccine.adapter.JzzAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJzdBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJzdPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineJzdPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJzdSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

import java.util.ArrayList;
import java.util.List;

public class VaccineJzdActivity extends BaseActivity implements VaccineJzdSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ListView jzzLv;
    private VaccineJzdPresenter presenter;
    private JzzAdapter jzzAdapter;
    private LinearLayout noLl;
    /**
     * Shared with JzzAdapter, so it is changed in place and never replaced after
     * dealLogicAfterInitView creates it.
     */
    private List<VaccineJzdBean> jzzData;
    private EditText xjnr;
    private TextView ok;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_jzd);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_bar = ((RelativeLayout) this.findViewById(R.id.relativeLayout_Bar));
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_bar);
        jzzLv = (ListView) findViewById(R.id.jzz_lv);
        noLl = (LinearLayout) this.findViewById(R.id.no_ll);
        xjnr = (EditText) findViewById(R.id.xjnr);
        ok = (TextView) this.findViewById(R.id.ok);

        // Reads presenter when the event fires; presenter is only assigned in
        // dealLogicAfterInitView, so a search from here relies on that method having run first.
        xjnr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only exactly empty text is rejected; whitespace-only input such as " " is still
                // sent.
                if(xjnr.getText().toString().equals("")){
                    ScyToast.showTextToas(VaccineJzdActivity.this,"请输入关键字");
                }else{
                    presenter.getData(xjnr.getText().toString());
                }
                // Returning true consumes every editor action, whatever actionId it carries.
                return true;
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗接种站查询");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VaccineJzdActivity.this.finish();
            }
        });

        jzzData = new ArrayList<>();
        jzzAdapter = new JzzAdapter(VaccineJzdActivity.this,jzzData);
        jzzLv.setAdapter(jzzAdapter);
        presenter = new VaccineJzdPresenterImp(this,this);

        jzzLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(VaccineJzdActivity.this,VaccineJzdDetailsActivity.class);
                // The id becomes a String by concatenation because VaccineJzdDetailsActivity reads
                // it with getStringExtra; for example 15 is sent as "15".
                intent.putExtra("address_id",jzzData.get(position).getAddress_id()+"");
                startActivity(intent);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(xjnr.getText().toString().equals("")){
                    ScyToast.showTextToas(VaccineJzdActivity.this,"请输入关键字");
                }else{
                    presenter.getData(xjnr.getText().toString());
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void onSuccess(List<VaccineJzdBean> list) {
        // Old results are dropped on every reply, so each search replaces the list instead of
        // appending to it.
        jzzData.clear();
        if(list.size()>0){
            jzzData.addAll(list);
            jzzAdapter.notifyDataSetChanged();
            noLl.setVisibility(View.GONE);
            jzzLv.setVisibility(View.VISIBLE);
        }else{
            noLl.setVisibility(View.VISIBLE);
            jzzLv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String msg) {

    }
}
