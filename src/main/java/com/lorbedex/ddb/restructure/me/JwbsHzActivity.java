/*
 * Shows one patient's past-history or allergy records, with name and avatar from intent extras,
 * and an add button that opens JwbsAddActivity with the same ids and mode. Records are fetched
 * through the presenter by a query bean built from id, type_patient and from. Results come back in
 * onSuccess, which fills the adapter's list and switches between the list and the empty notice.
 * The "jwbs_refresh" shared-preference flag is cleared on entry; onResume reloads when
 * JwbsAddActivity has set it, and a delete result also triggers a reload.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.MyJwbsDetailsAdapter;
import com.lorbedex.ddb.restructure.me.entity.MyJwbListBean;
import com.lorbedex.ddb.restructure.me.entity.MyJwbsGetBean;
import com.lorbedex.ddb.restructure.me.presenter.MyJwbsDetailsPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyJwbsDetailsPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.JwbsDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

public class JwbsHzActivity extends BaseActivity implements JwbsDetailsSync {

    //标题栏
    private TextView titleCenterTv;//标题文字
    private LinearLayout titleLeftBtn;//返回键
    private TextView titleRightTv;//添加按钮
    private RecyclerView listTz;
    private List<MyJwbListBean.HistorysBean> list;
    private MyJwbsDetailsAdapter adapter;
    private LinearLayout noLl;
    private LinearLayout lvAll;
    private AvatarImageView img;
    private TextView name;
    private MyJwbsDetailsPresenter presenter;
    private TextView zwTv;
    private int id = -1;
    private int type_patient = -1;
    /**
     * Set from the intent with a default of 1. It picks the titles and also becomes the query's
     * cate.
     */
    private int from = -1;//默认无；//1是既往史2是过敏史

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_jwbs_hz);
    }

    @Override
    public void dealLogicBeforeInitView() {
        id = getIntent().getIntExtra("id", -1);
        type_patient = getIntent().getIntExtra("type_patient", -1);
        from = getIntent().getIntExtra("from", 1);
        // Clears any leftover flag so the first onResume does not reload again on top of the load
        // started in dealLogicAfterInitView.
        SharedPreferenceHelper.saveBoolean(this,"jwbs_refresh",false);
    }

    @Override
    public void initView() {
        RelativeLayout r = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,r);
        noLl = (LinearLayout) findViewById(R.id.no_ll);
        listTz = (RecyclerView) findViewById(R.id.list_tz);
        lvAll = (LinearLayout) findViewById(R.id.lv_all);
        img = (AvatarImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        zwTv = (TextView) findViewById(R.id.zw_tv);
        if(getIntent().getStringExtra("name")!=null){
            name.setText(getIntent().getStringExtra("name"));
        }
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void dealLogicAfterInitView() {
        Glide.with(this)
                .load(getIntent().getStringExtra("img_head"))
                .into(img);
        // Any value other than 1 shows the allergy titles.
        if(from==1){
            titleCenterTv.setText("既往病史");
            zwTv.setText("暂无既往病史");
        }else {
            titleCenterTv.setText("过敏史");
            zwTv.setText("暂无过敏史");
        }

        // 返回按钮
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightTv.setText("添加");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same ids and mode on to the add screen. No bs_id is sent, so the add
                // screen leaves its record id unset.
                Intent intent = new Intent();
                intent.putExtra("type_patient",type_patient);
                intent.putExtra("id",id);
                intent.putExtra("from",from);
                intent.setClass(JwbsHzActivity.this,JwbsAddActivity.class);
                startActivity(intent);
            }
        });
        presenter = new MyJwbsDetailsPresenterImp(JwbsHzActivity.this, this);
        list = new ArrayList<>();
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its own rows.
        LinearLayoutManager m = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(m);
        listTz.setHasFixedSize(true);
        // The adapter keeps this list object; onSuccess changes it in place rather than replacing
        // it, so the adapter sees the new rows.
        adapter = new MyJwbsDetailsAdapter(this, list,from,presenter);
        listTz.setAdapter(adapter);


        // The same query bean is built here, in onResume and in onDelSuccess. Any new filter field
        // has to be added in all three places.
        MyJwbsGetBean b=new MyJwbsGetBean();
        b.setCate(from);
        if(id!=-1){
            b.setBabyid(id);
        }
        if(type_patient!=-1){
            b.setType(type_patient);
        }
        presenter.getData(b);

        // Both the empty notice and the list stay hidden until the first result arrives.
        noLl.setVisibility(View.GONE);
        lvAll.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferenceHelper.getBoolean(this, "jwbs_refresh", false)) {
            // Reset before loading, so one save on the add screen causes only one reload.
            SharedPreferenceHelper.saveBoolean(this, "jwbs_refresh", false);
            MyJwbsGetBean b=new MyJwbsGetBean();
            b.setCate(from);
            if(id!=-1){
                b.setBabyid(id);
            }
            if(type_patient!=-1){
                b.setType(type_patient);
            }
            presenter.getData(b);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(MyJwbListBean msg) {
        list.clear();
        list.addAll(msg.getHistorys());
        // The file URL base from the response is handed to the adapter before the refresh so the
        // rows can use it.
        adapter.setUrl(msg.getFile_url());
        adapter.notifyDataSetChanged();
        // An empty result shows the "no records" notice; otherwise only the list is shown.
        if(list.size()>0){
            noLl.setVisibility(View.GONE);
            lvAll.setVisibility(View.VISIBLE);
        }else {
            noLl.setVisibility(View.VISIBLE);
            lvAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDelSuccess(String msg) {
        // After a delete, the full list is fetched again instead of removing the row locally.
        Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
        MyJwbsGetBean b=new MyJwbsGetBean();
        b.setCate(from);
        if(id!=-1){
            b.setBabyid(id);
        }
        if(type_patient!=-1){
            b.setType(type_patient);
        }
        presenter.getData(b);
    }

    @Override
    public void onFail(String msg) {

    }

}
