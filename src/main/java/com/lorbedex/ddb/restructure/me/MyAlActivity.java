/*
 * Lists the consultation users loaded by the presenter, with an add button that opens
 * AddAlYhActivity and item taps that open MyAlDetailsActivity. Both screens are started for a
 * result with request code 9999, and a RESULT_OK return for that code makes the presenter reload.
 * onSuccess copies the loaded users into the adapter's list and switches between the empty view
 * and the list.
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
import com.lorbedex.ddb.restructure.me.adapter.MyAlAdapter;
import com.lorbedex.ddb.restructure.me.entity.MyAlBean;
import com.lorbedex.ddb.restructure.me.presenter.MyAlPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyAlPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyAlSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAlActivity extends BaseActivity implements MyAlSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private LinearLayout noLl;
    private ListView lv;

    private MyAlPresenter presenter;
    private List<MyAlBean> list;
    private MyAlAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_al);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        lv = (ListView) findViewById(R.id.lv);
        noLl = (LinearLayout) findViewById(R.id.no_ll);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("问诊用户");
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
                intent.setClass(MyAlActivity.this, AddAlYhActivity.class);
                // The add screen gets an empty patient_id, while item taps send the chosen user's
                // id.
                intent.putExtra("patient_id", "");
                startActivityForResult(intent, 9999);
            }
        });

        list = new ArrayList<>();
        adapter = new MyAlAdapter(MyAlActivity.this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Intent intent = new Intent();
                intent.setClass(MyAlActivity.this, MyAlDetailsActivity.class);
                // Concatenation turns the id into a String, for example 42 becomes "42", so the
                // extra has the same type as the add path's "".
                intent.putExtra("patient_id", "" + list.get(position).getPatient_id());
                startActivityForResult(intent, 9999);
            }
        });

        // Both views stay hidden until the first result, so neither one shows before data arrives.
        noLl.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);

        presenter = new MyAlPresenterImp(this, this);
        presenter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out without RESULT_OK, leaves the list as it
        // is.
        if (resultCode == RESULT_OK && requestCode == 9999) {
            presenter.getData();
        }
    }

    @Override
    public void onSuccess(List<MyAlBean> checkBean) {
        list.clear();
        list.addAll(checkBean);
        // For example, 0 users shows only the empty view and 3 users show only the list.
        if (list.size()>0){
            noLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }else {
            noLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        // The adapter holds this same list instance, so it must be notified after the in-place
        // change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onFail(String name) {

    }

}
