/*
 * Shows a patient's family medical history entries, with the name and avatar taken from intent
 * extras, and opens JzsAddActivity to add new entries. The presenter loads entries for the id and
 * type_patient extras. onSuccess refills the adapter's list and switches between the empty view
 * and the list. The list is reloaded after a delete (onDelSuccess) and on resume when
 * JzsAddActivity has set the shared "jzs_refresh" flag after a save.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorbedex.ddb.restructure.me.adapter.MyJzsDetailsAdapter;
import com.lorbedex.ddb.restructure.me.entity.JzsAddGetBean;
import com.lorbedex.ddb.restructure.me.entity.MyJzsListBean;
import com.lorbedex.ddb.restructure.me.presenter.JzsAddPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.JzsAddDetailsPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.JzsAddSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

public class JzsListActivity extends BaseActivity implements JzsAddSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private LinearLayout noLl;
    private RecyclerView listTz;
    private LinearLayout lvAll;

    private MyJzsDetailsAdapter adapter;
    private List<MyJzsListBean.RelationsBean> list;

    /**
     * -1 means the extra was missing, and the value is then left off every query bean.
     */
    private int id = -1;
    private int type_patient = -1;
    private AvatarImageView img;
    private TextView name;
    private JzsAddPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_jzs_list);
    }

    @Override
    public void dealLogicBeforeInitView() {
        id = getIntent().getIntExtra("id", -1);
        type_patient = getIntent().getIntExtra("type_patient", -1);
        // Clears any leftover true value so the first onResume does not trigger an extra reload.
        SharedPreferenceHelper.saveBoolean(JzsListActivity.this, "jzs_refresh", false);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        noLl = findViewById(R.id.no_ll);
        listTz = (RecyclerView) findViewById(R.id.list_tz);
        lvAll = (LinearLayout) findViewById(R.id.lv_all);
        img = findViewById(R.id.img);
        name = findViewById(R.id.name);

        // The layout's text is replaced only when the extra is present.
        if (getIntent().getStringExtra("name")!=null){
            name.setText(getIntent().getStringExtra("name"));
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        Glide.with(this).load(getIntent().getStringExtra("img_head")).into(img);

        titleCenterTv.setText("家族病史");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setText("添加");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Only the patient keys are passed and bs_id is absent, so JzsAddActivity sends
                // its bean without a record id.
                intent.putExtra("type_patient", type_patient);
                intent.putExtra("id", id);
                intent.setClass(JzsListActivity.this, JzsAddActivity.class);
                startActivity(intent);
            }
        });

        // Must exist before the adapter below, which receives it so that row actions such as
        // deleting go through the presenter and come back through onDelSuccess.
        presenter = new JzsAddDetailsPresenterImp(this, this);

        // The adapter keeps this same list instance; onSuccess changes it in place and calls
        // notifyDataSetChanged rather than replacing it.
        list = new ArrayList<>();
        LinearLayoutManager lm = new LinearLayoutManager(JzsListActivity.this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Turns off the RecyclerView's own vertical scrolling, so its rows never scroll
                // separately from the rest of the screen.
                return false;
            }
        };
        listTz.setLayoutManager(lm);
        listTz.setHasFixedSize(true);
        adapter = new MyJzsDetailsAdapter(JzsListActivity.this, list, presenter);
        listTz.setAdapter(adapter);

        JzsAddGetBean bean = new JzsAddGetBean();
        if (id!=-1){
            bean.setBabyid(id);
        }
        if (type_patient!=-1){
            bean.setType(type_patient);
        }
        presenter.getData(bean);

        // Both views stay hidden until onSuccess decides which one to show, so neither the empty
        // state nor a blank list appears before data arrives.
        noLl.setVisibility(View.GONE);
        lvAll.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before reloading, so each save causes exactly one reload.
        if (SharedPreferenceHelper.getBoolean(JzsListActivity.this, "jzs_refresh", false)){
            SharedPreferenceHelper.saveBoolean(JzsListActivity.this, "jzs_refresh", false);
            JzsAddGetBean bean = new JzsAddGetBean();
            if (id!=-1){
                bean.setBabyid(id);
            }
            if (type_patient!=-1){
                bean.setType(type_patient);
            }
            presenter.getData(bean);
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(MyJzsListBean bean) {
        list.clear();
        list.addAll(bean.getRelations());
        adapter.notifyDataSetChanged();
        // For example, 0 entries shows only the empty view and 2 entries shows only the list.
        if (list.size() > 0) {
            noLl.setVisibility(View.GONE);
            lvAll.setVisibility(View.VISIBLE);
        } else {
            noLl.setVisibility(View.VISIBLE);
            lvAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDelSuccess(String name) {
        Toast.makeText(JzsListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
        // Rebuilds the same query used at creation so the list reflects the deletion.
        JzsAddGetBean bean = new JzsAddGetBean();
        if (id!=-1){
            bean.setBabyid(id);
        }
        if (type_patient!=-1){
            bean.setType(type_patient);
        }
        presenter.getData(bean);
    }

    @Override
    public void onFail(String name) {

    }

}
