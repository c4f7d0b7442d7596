/*
 * Shows the user's health handbooks in a grid, or a message when there are none. onCreate sets the
 * detail layout and binds the grid, then creates the presenter with this activity and asks it for
 * the list. onGetSuccess takes the untyped result, fills the grid and sets a click handler. A tap
 * opens ManualMainActivity and saves the chosen item's childbirth time and book ID to shared
 * preferences.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.record.adapter.ManualListAdapter;
import com.lorbedex.ddb.ui.record.presenter.ManualListPresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.ManualListPresenterImp;
import com.lorbedex.ddb.ui.record.sync.ManualListSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.List;

public class ManualListActivity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback, ManualListSync {
    GridView manualGv;

    ManualListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the title callback is why back() below is overridden to close the
        // screen.
        setContentViewForDetail(R.layout.activity_manual_list, this, "母子健康手册");
        // Must run after the content view is set, because the binding looks up manual_lv in the
        // window's decor view and fails if it is not there yet.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The presenter is created before getList so that the activity is already attached when
        // the request starts.
        presenter = new ManualListPresenterImp(this);
        presenter.getList();
    }

    @Override
    public void onGetSuccess(Object data) {
        super.onGetSuccess(data);
        // A raw cast, so any result that is not a List throws ClassCastException here.
        List list = (List) data;
        // A null list and an empty list both lead to the empty-state message.
        if (list != null && list.size() > 0) {
            ManualListAdapter manualListAdapter = new ManualListAdapter(getApplicationContext(), list);
            manualGv.setAdapter(manualListAdapter);
            manualGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openActivity(ManualMainActivity.class);
                    // String concatenation stores the value's text form, so a null object is saved
                    // as the text "null". The click position is used directly as the adapter index
                    // because the grid has no header rows.
                    SharedPreferenceHelper.saveString(getApplicationContext(), "PregnancyChildbirthTime", manualListAdapter.getItem(position).getPregnancyChildbirthTime() + "");
                    SharedPreferenceHelper.saveString(getApplicationContext(), "MANUAL_ID", manualListAdapter.getItem(position).getBookID() + "");
                }
            });

            showNormalView();
        } else {
            showNullView("您还没有创建过母子健康手册\n可从首页右上角扫描医生二维码创建");
        }
    }

    /**
     * Called through the title callback when its back control is used; it only finishes this
     * activity.
     */
    @Override
    public void back() {
        finish();
    }
}
