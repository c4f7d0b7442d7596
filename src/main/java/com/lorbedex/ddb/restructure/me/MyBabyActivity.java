/*
 * Lists the user's babies from MyBabyPresenter in a ListView, with a no_ll placeholder shown when
 * there are none. Adding from the title button and editing by tapping a row both open
 * AddBabyActivity with request code 1111. A RESULT_OK return for that code reloads the whole list.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.MyBabyAdapter;
import com.lorbedex.ddb.restructure.me.entity.MyBabyBean;
import com.lorbedex.ddb.restructure.me.presenter.MyBabyPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyBabyPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyBabySync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBabyActivity extends BaseActivity implements MyBabySync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private LinearLayout noLl;
    private ListView lv;
    private List<MyBabyBean> list;
    private MyBabyAdapter adapter;
    private MyBabyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_baby);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout carrier_frameLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=findViewById(R.id.title_left_btn);
        titleCenterTv=findViewById(R.id.title_center_tv);
        titleRightTv=findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,carrier_frameLayout);

        lv=findViewById(R.id.lv);
        noLl=findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("我的宝宝");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("添加宝宝");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MyBabyActivity.this,AddBabyActivity.class);
                // The add button sends an empty id and row taps send the row's baby_id, so
                // AddBabyActivity receives both cases through the same extra.
                intent.putExtra("id","");
                startActivityForResult(intent,1111);
            }
        });

        list=new ArrayList<>();
        adapter=new MyBabyAdapter(this,list);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(MyBabyActivity.this,AddBabyActivity.class);
                // position indexes list directly, which holds the items given to the adapter. The
                // empty prefix turns the id into a String.
                intent.putExtra("id",""+list.get(position).getBaby_id());
                startActivityForResult(intent,1111);
            }
        });

        // The list is loaded once here. Later reloads come only from onActivityResult.
        presenter=new MyBabyPresenterImp(MyBabyActivity.this,MyBabyActivity.this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(List<MyBabyBean> infoBean) {
        // Contents are replaced in place and visibility is switched before the adapter is
        // notified. An empty result hides lv and shows no_ll.
        list.clear();
        list.addAll(infoBean);
        if (list.size()>0){
            noLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }else{
            noLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit paths share request code 1111, so any RESULT_OK return from
        // AddBabyActivity triggers a full reload. Other results leave the list as it is.
        if (resultCode==RESULT_OK&&requestCode==1111){
            presenter.getData();
        }
    }
}
