/*
 * Shows a paged list of vaccine knowledge articles with pull-to-refresh and load-more. Both
 * gestures set page and call presenter.getData(page), and results come back in onSuccess or
 * onFail. onSuccess replaces the list on page 1 and appends otherwise, then notifies the adapter
 * that shares listKpData. Tapping a row opens KnowledgeDetailsYeActivity with that article's id.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.KnowledgeDetailsYeActivity;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.vaccine.adapter.BkNewAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccKpBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineBkPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineBkPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineBkSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class VaccineBkActivity extends BaseActivity implements VaccineBkSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private MyRefreshLayout refresh;
    private ListView myList;

    private List<VaccKpBean> listKpData;
    private BkNewAdapter bkAdapter;

    private VaccineBkPresenter presenter;

    /**
     * Last page requested; onSuccess reads it to choose between replacing and appending.
     */
    private int page = 1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_bk);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, bar);

        refresh = findViewById(R.id.refresh);
        refresh.setEnableLoadmore(true);
        refresh.setEnableOverScroll(false);
        refresh.setEnableRefresh(true);
        refresh.setFloatRefresh(true);

        myList = findViewById(R.id.my_list);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗百科");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created once and never reassigned, because the adapter and the item click handler both
        // hold this same list.
        listKpData = new ArrayList<>();

        bkAdapter = new BkNewAdapter(this, listKpData);
        myList.setAdapter(bkAdapter);

        presenter = new VaccineBkPresenterImp(this, this);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                // A refresh always starts again from page 1.
                page = 1;
                presenter.getData(page);
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                // The page is raised before the request and is not lowered on failure or an empty
                // result, so the next load-more asks for the page after it.
                page++;
                presenter.getData(page);
                super.onLoadMore(refreshLayout);
            }
        });

        refresh.startRefresh();

        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(VaccineBkActivity.this, KnowledgeDetailsYeActivity.class);
                // The article id is passed as a String extra.
                intent.putExtra("id", "" + listKpData.get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Stops the refresh animation and shows the "no more data" toast whatever msg says.
     */
    @Override
    public void onFail(String msg) {
        refresh.finish();
        Toast.makeText(VaccineBkActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty result keeps the existing rows and only shows a toast. Otherwise page 1 clears the
     * list first: refreshing after three pages drops those rows and shows only the new first page.
     * Both branches stop the refresh animation.
     */
    @Override
    public void onSuccess(List<VaccKpBean> list) {
        if (list.size() > 0) {
            if (page == 1) {
                listKpData.clear();
            }
            listKpData.addAll(list);
            bkAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(VaccineBkActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        refresh.finish();
    }
}
