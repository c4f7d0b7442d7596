/*
 * Shows the user's saved baby names in a list, or an empty-state view when there are none. After
 * the views are found, dealLogicAfterInitView binds an adapter to listExplainData and asks
 * BabyNameCollectionPresenterImp for data, passing the activity as both context and result
 * callback. The presenter answers through onSuccess, which refills the list given to the adapter
 * and then picks which view to show.
 */
package com.lorbedex.ddb.restructure.naming;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.naming.adapter.NameCollectionAdapter;
import com.lorbedex.ddb.restructure.naming.entity.BabyNameCollectionBean;
import com.lorbedex.ddb.restructure.naming.presenter.BabyNameCollectionPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.BabyNameCollectionPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.BabyNameCollectionSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyNameCollectionActivity extends BaseActivity implements BabyNameCollectionSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RecyclerView listExplain;
    private NameCollectionAdapter collectionAdapter;
    private List<BabyNameCollectionBean> resultJl;
    private LinearLayout no;
    private BabyNameCollectionPresenter presenter;
    private List<BabyNameCollectionBean> listExplainData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_name_collection);
    }

    @Override
    public void dealLogicBeforeInitView() {
        resultJl = new ArrayList<>();
    }

    @Override
    public void initView() {
        RelativeLayout mRelativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(BabyNameCollectionActivity.this, mRelativeLayout_Bar);

        listExplain = findViewById(R.id.list_explain);
        no = findViewById(R.id.no);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("我的收藏");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listExplainData = new ArrayList<>();
        // Vertical scrolling is turned off on the layout manager, so the RecyclerView does not
        // scroll its rows itself.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listExplain.setLayoutManager(gridLayoutManager);
        listExplain.setHasFixedSize(true);
        // listExplainData is passed to the adapter here and later refilled in place by onSuccess
        // rather than replaced with a new list.
        collectionAdapter = new NameCollectionAdapter(this, listExplainData);
        listExplain.setAdapter(collectionAdapter);
        presenter = new BabyNameCollectionPresenterImp(this, this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(List<BabyNameCollectionBean> bean) {
        // The old contents are replaced entirely, so repeated deliveries do not pile up
        // duplicates; visibility is updated before the adapter is notified.
        listExplainData.clear();
        listExplainData.addAll(bean);
        isShowDefult();
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the list and the visibility of both views stay as they were.
     */
    @Override
    public void onFail(String msg) {

    }

    /**
     * Example: an empty result hides the list and shows the no view, while one or more items do
     * the reverse.
     */
    public void isShowDefult(){
        if (listExplainData.size()>0){
            no.setVisibility(View.GONE);
            listExplain.setVisibility(View.VISIBLE);
        }else{
            no.setVisibility(View.VISIBLE);
            listExplain.setVisibility(View.GONE);
        }
    }
}
