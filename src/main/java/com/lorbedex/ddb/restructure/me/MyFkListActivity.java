/*
 * Lists the user's own feedback entries from MyFkListPresenter, switching to a no_ll placeholder
 * when there are none. Tapping a row opens MyFkDetailsActivity with that entry's feedback_jl_id as
 * the id extra. The add button starts AddFkActivity with request code 9999, and only a RESULT_OK
 * return for that code reloads the list.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.MyFkListAdapter;
import com.lorbedex.ddb.restructure.me.entity.MyFkListBean;
import com.lorbedex.ddb.restructure.me.presenter.MyFkListPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyFkListPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyFkListSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFkListActivity extends BaseActivity implements MyFkListSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout noLl;
    private ListView lv;
    private List<MyFkListBean> list;
    private MyFkListAdapter adapter;
    private MyFkListPresenter presenter;
    private TextView titleRightTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_fk_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout carrier_frameLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=findViewById(R.id.title_left_btn);
        titleCenterTv=findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,carrier_frameLayout);
        lv=findViewById(R.id.lv);
        titleRightTv=findViewById(R.id.title_right_tv);
        noLl=findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("我的反馈");
        titleRightTv.setText("添加反馈");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MyFkListActivity.this,AddFkActivity.class);
                // Started for a result with code 9999, which onActivityResult matches to reload
                // the list.
                startActivityForResult(intent,9999);
            }
        });

        list=new ArrayList<>();
        adapter=new MyFkListAdapter(this,list);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(MyFkListActivity.this,MyFkDetailsActivity.class);
                // feedback_jl_id becomes the id extra that MyFkDetailsActivity reads in
                // dealLogicBeforeInitView, sent as a String through the empty prefix.
                intent.putExtra("id",""+list.get(position).getFeedback_jl_id());
                startActivity(intent);
            }
        });

        presenter=new MyFkListPresenterImp(MyFkListActivity.this,MyFkListActivity.this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(List<MyFkListBean> infoBean) {
        // Replaced in place, so the row click listener indexes the new items. An empty result
        // hides lv and shows no_ll.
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
        // Any other request code, or a cancelled AddFkActivity, leaves the current list unchanged.
        if (resultCode==RESULT_OK&&requestCode==9999){
            presenter.getData();
        }
    }
}
