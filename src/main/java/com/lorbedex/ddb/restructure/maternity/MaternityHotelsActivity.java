/*
 * Shows a ranked list of entries loaded through MaternityHotelsPresenterImp, with a title that the
 * response also supplies. Tapping an entry opens MaternityDetailsActivity with that entry's id and
 * a fixed cities_code. The right title button opens CustomerServiceActivity. onSuccess refills the
 * list, hands the adapter the response's image URL and then redraws.
 */
package com.lorbedex.ddb.restructure.maternity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.maternity.adapter.RankingAdapter;
import com.lorbedex.ddb.restructure.maternity.entity.MaternityHotelsBean;
import com.lorbedex.ddb.restructure.maternity.presenter.MaternityHotelsPresenter;
import com.lorbedex.ddb.restructure.maternity.presenter.imp.MaternityHotelsPresenterImp;
import com.lorbedex.ddb.restructure.maternity.sync.MaternityHotelsSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class MaternityHotelsActivity extends BaseActivity implements MaternityHotelsSync {

    private ImageView titleLeftBtn;
    private RecyclerView rankingRv;
    private ImageView titleRightBtn;
    private RankingAdapter rankingAdapter;
    private MaternityHotelsPresenter presenter;
    /**
     * Adapter positions index straight into this list. The click handler reads
     * rankingData.get(Position), so the two must stay in the same order.
     */
    private List<MaternityHotelsBean.MonthCenterBean> rankingData;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_maternity_hotels);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(this, relativeLayout_bar);
        rankingRv = (RecyclerView) findViewById(R.id.ranking_rv);
        titleRightBtn = (ImageView) findViewById(R.id.title_right_btn);
        title = (TextView) findViewById(R.id.title);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before RankingAdapter, which receives it in its constructor; onSuccess later
        // clears and refills this same list.
        rankingData = new ArrayList<>();

        final LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            //禁止纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rankingRv.setLayoutManager(llm);
        // This single-column vertical staggered grid replaces the linear manager set on the line
        // above, so it is the one that lays out the rows.
        rankingRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rankingRv.setHasFixedSize(true);
        rankingAdapter = new RankingAdapter(MaternityHotelsActivity.this, rankingData);
        rankingRv.setAdapter(rankingAdapter);

        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MaternityHotelsActivity.this, CustomerServiceActivity.class);
                startActivity(intent);
            }
        });

        // Maps the tapped position back to its entry to build the detail intent.
        rankingAdapter.setOnItemClickListener(new RankingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v,int Position) {
                Intent intent = new Intent();
                intent.setClass(MaternityHotelsActivity.this, MaternityDetailsActivity.class);
                // Concatenating with "" turns the id into the String extra that
                // MaternityDetailsActivity reads with getStringExtra.
                intent.putExtra("id", ""+rankingData.get(Position).getId());
                intent.putExtra("cities_code","22010000");
                startActivity(intent);
            }
        });

        // Created only after the adapter and its click listener are in place, because onSuccess
        // writes into rankingData and rankingAdapter.
        presenter = new MaternityHotelsPresenterImp(this, this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(MaternityHotelsBean maternityHotelsBean) {
        title.setText(maternityHotelsBean.getMonth_center_js());
        rankingData.clear();
        rankingData.addAll(maternityHotelsBean.getMonth_center());
        // The URL is set before notifyDataSetChanged, so the rows are rebound with it.
        rankingAdapter.setUrl(maternityHotelsBean.getImage_url());
        rankingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }
}
