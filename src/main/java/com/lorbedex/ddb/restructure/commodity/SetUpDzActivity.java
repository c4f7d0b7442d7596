/*
 * Shows a list of SetUpDzBean entries loaded by SetUpDzPresenterImp, which reports back to this
 * activity through the SetUpDzSync callbacks onSuccess and onFail. The title's right button and a
 * tap on a row both open AddDzActivity with request code 9999, and a tapped row also passes its
 * bean as the "bean" extra. The list reloads in two cases: onActivityResult receives result code
 * 333, or onResume finds the shared preference flag "SetUpDzActivityRefresh" set to true. In the
 * second case the flag is reset first, so each setting of the flag causes one reload.
 */
package com.lorbedex.ddb.restructure.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.commodity.adapter.DzAdapter;
import com.lorbedex.ddb.restructure.me.AddDzActivity;
import com.lorbedex.ddb.restructure.me.entity.SetUpDzBean;
import com.lorbedex.ddb.restructure.me.presenter.SetUpDzPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.SetUpDzPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.SetUpDzSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 * */

public class SetUpDzActivity extends BaseActivity implements SetUpDzSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv;
    private LinearLayout noLl;
    private ListView lv;
    private DzAdapter adapter;
    private List<SetUpDzBean> list;
    private SetUpDzPresenter presenter;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_dz_hd);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Clears the refresh flag when the screen is built, so a flag left set by earlier use does
        // not cause a reload in onResume on top of the first getData call.
        SharedPreferenceHelper.saveBoolean(SetUpDzActivity.this, "SetUpDzActivityRefresh", false);
    }

    @Override
    public void initView() {
        RelativeLayout title_bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)findViewById(R.id.title_center_tv);
        titleRightTv = (TextView)findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,title_bar);


        lv = (ListView)findViewById(R.id.lv);
        noLl = (LinearLayout)findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("地址管理");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightTv.setText("添加新地址");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SetUpDzActivity.this,AddDzActivity.class);
                startActivityForResult(intent,9999);
            }
        });
        // This one list instance is shared with the adapter, so onSuccess has to change it in
        // place with clear and addAll. Assigning a new list here would leave the adapter showing
        // the old rows.
        list = new ArrayList<SetUpDzBean>();
        adapter = new DzAdapter(this,list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(SetUpDzActivity.this,AddDzActivity.class);
                // At run time this cast throws a ClassCastException unless SetUpDzBean implements
                // Serializable.
                intent.putExtra("bean",(Serializable) list.get(position));
                startActivityForResult(intent,9999);
            }
        });
        // The empty view and the list both start hidden, and onSuccess makes exactly one of them
        // visible once data arrives.
        noLl.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);

        presenter = new SetUpDzPresenterImp(this,this);
        presenter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean refresh = SharedPreferenceHelper.getBoolean(this, "SetUpDzActivityRefresh", false);
        if(refresh) {
            //刷新
            SharedPreferenceHelper.saveBoolean(SetUpDzActivity.this, "SetUpDzActivityRefresh", false);
            presenter.getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes have to match. Any other request code, or any result other than 333 (a cancel
        // included), leaves the list unchanged.
        if(resultCode == 333 && requestCode == 9999) {
            presenter.getData();
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(List<SetUpDzBean> mlist) {
        list.clear();
        list.addAll(mlist);
        // For example, with 3 beans returned the list is shown and the empty view is hidden; with
        // 0 beans it is the other way round.
        if(list.size() > 0) {
            noLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }else {
            noLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

        // The "num" extra is read from the intent that started this activity and is -1 when
        // absent. It is handed to the adapter after every successful load.
        int num = getIntent().getIntExtra("num",-1);
        adapter.setNum(num);
    }

    @Override
    public void onFail(String msg) {

    }
}
