/*
 * Shows name cases fetched by a presenter in a two-column grid, and opens the video page for the
 * case the user taps. initView looks up the title bar and the list. dealLogicAfterInitView wires
 * the back button, sets the list's layout and asks the presenter for data. onSuccess builds the
 * adapter from the returned bean, and a tap hands the whole result and the tapped position to
 * NameCaseVideoActivity under the keys "bean" and "num". Nothing is shown when onFail is called.
 */
package com.lorbedex.ddb.restructure.naming;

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
import com.lorbedex.ddb.restructure.naming.adapter.VideoListAdapter;
import com.lorbedex.ddb.restructure.naming.entity.NameCaseRetBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameCasePresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.NameCasePresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.NameCaseSync;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * 名案例页
 */

public class NameCaseActivity extends BaseActivity implements NameCaseSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RecyclerView listVideo;//案例列表

    private NameCasePresenter presenter;
    private VideoListAdapter videoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_name_case);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        listVideo = findViewById(R.id.list_video);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("好名案例");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(
                NameCaseActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止RecycleView滑动
            }
        };
        listVideo.setLayoutManager(manager);
        listVideo.setHasFixedSize(true);
        // Two spans laid out vertically, so cases fill two columns and flow downward; this is the
        // manager in effect when the adapter is later set.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        listVideo.setLayoutManager(layoutManager);

        // The activity, which implements NameCaseSync, is handed to the presenter so results can
        // come back through onSuccess or onFail.
        presenter = new NameCasePresenterImp(this,this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(final NameCaseRetBean result) {
        videoListAdapter = new VideoListAdapter(NameCaseActivity.this,
                result.getCaseX(), result.getCase_image_url());
        listVideo.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(NameCaseActivity.this, NameCaseVideoActivity.class);
                // The full result travels as a Serializable extra, so the video page can build its
                // URL list without a new request; position 0 opens the first case, position 2 the
                // third.
                intent.putExtra("bean", result);
                intent.putExtra("num", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFail(String msg) {

    }
}
