/*
 * Lists consulted users and returns the chosen user's name to the calling screen. Both the list
 * and the empty-state view start hidden, and presenter.getData() is called through
 * MyAlPresenterImp, which gets this activity as its MyAlSync. onSuccess refills the list shared
 * with MyAlAdapter and shows either the list or the empty view, depending on whether any rows came
 * back. A tap puts the row's name into a result intent, sets RESULT_OK and finishes.
 */
package com.lorbedex.ddb.restructure.diagnosis;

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
    private ListView lv;
    private MyAlPresenter presenter;

    /**
     * The adapter holds this same list instance, so updates happen in place through clear and
     * addAll.
     */
    private List<MyAlBean> list;
    private MyAlAdapter adapter;

    /**
     * Empty-state view, shown only when a load returns no rows.
     */
    private LinearLayout noLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_al);
    }

    @Override
    public void dealLogicBeforeInitView() {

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

        list = new ArrayList<>();
        adapter = new MyAlAdapter(this, list);
        lv.setAdapter(adapter);

        // Result contract: the caller receives RESULT_OK with a "name" extra taken from the tapped
        // row; nothing else is returned.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("name", list.get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Both views are hidden until the first result arrives, so neither the empty-state view
        // nor an empty list shows while loading.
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
        // Reloads only for request code 9999 with RESULT_OK; other results, including
        // cancellations, leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == 9999) {
            presenter.getData();
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onFail(String info) {

    }

    @Override
    public void onSuccess(List<MyAlBean> listMyAL) {
        list.clear();
        list.addAll(listMyAL);
        // Exactly one of the two views is visible after each load. With three users the list is
        // shown. With zero users the empty-state view is shown.
        if (list.size() > 0) {
            noLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            noLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        // Called after the visibility switch; the rows were already replaced above, so the adapter
        // redraws from the new contents.
        adapter.notifyDataSetChanged();
    }

}
