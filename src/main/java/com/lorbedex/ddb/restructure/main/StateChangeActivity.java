/*
 * Shows a day-by-day list of changes for one baby, paged by tens and opened at the day given in
 * the "num" extra. From that day it derives the first page to load, two page bounds and a one-shot
 * selection target. Pulling down fetches the page before the earliest loaded one and prepends it;
 * loading more fetches the page after the latest and appends it. onSuccess moves the matching
 * bound only when a page arrives, and applies the selection once.
 */
package com.lorbedex.ddb.restructure.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.main.adapter.StateChangeAdapter;
import com.lorbedex.ddb.restructure.main.entity.StateChangeBean;
import com.lorbedex.ddb.restructure.main.presenter.StateChangePresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.StateChangePresenterImp;
import com.lorbedex.ddb.restructure.main.sync.StateChangeSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class StateChangeActivity extends BaseActivity implements StateChangeSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ListView lv;
    private MyRefreshLayout refresh;

    private StateChangePresenter presenter;

    private List<StateChangeBean.ChangeBean> list;
    private StateChangeAdapter adapter;

    /**
     * Used only while deriving the page bounds from the day number.
     */
    private int page = 0;

    private String type = "";
    private String babyId = "";
    private String dayNum = "";

    /**
     * -1 means no pending selection, 0 means select the last item, and n means select index n - 1.
     */
    private int move = -1;
    /**
     * pageUp starts one above the target page so the first pull-down requests that page, and
     * pageDown starts at it; afterwards they hold the earliest and latest loaded pages.
     */
    private int pageUp = -1;
    private int pageDown = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_state_change);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);
        lv = (ListView) this.findViewById(R.id.lv);
        refresh = (MyRefreshLayout) findViewById(R.id.refresh);

    }

    @Override
    public void dealLogicAfterInitView() {

        dayNum = getIntent().getStringExtra("num");
        babyId = getIntent().getStringExtra("id");
        // The "title" extra must be present; only the exact title "宝宝变化" selects type "1", and any
        // other title selects "2".
        if (getIntent().getStringExtra("title").equals("宝宝变化")){
            type = "1";
        }else {
            type = "2";
        }

        presenter = new StateChangePresenterImp(this, this);
        list = new ArrayList<>();
        adapter = new StateChangeAdapter(this, list);

        // "num" must be numeric. For day 23: page 2, remainder 3, so pageDown 3, pageUp 4, move 3.
        // A pull-down requests page pageUp - 1 = 3, then move - 1 = 2 is selected.
        // For day 20: pageDown 2, pageUp 3, move 0; the pull-down requests page 2 and its last
        // item is selected.
        page = Integer.valueOf(dayNum)/ 10;
        if (Integer.valueOf(dayNum) % 10 > 0){
            pageDown = page + 1;
            pageUp = pageDown + 1;
            move = Integer.valueOf(dayNum) % 10;
        }else {
            page = Integer.valueOf(dayNum)/ 10;
            pageUp = page + 1;
            pageDown = page;
            move = 0;

        }

        titleCenterTv.setText(getIntent().getStringExtra("title"));
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv.setAdapter(adapter);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final MyRefreshLayout refreshLayout) {
                // Example: day 5 gives page 0, pageDown 1, pageUp 2; the first pull-down loads
                // page 1 and lowers pageUp to 1, so the next pull-down only shows the toast and
                // stops the indicator.
                if (pageUp == 1){
                    Toast.makeText(StateChangeActivity.this, "已经到出生第一天了", Toast.LENGTH_SHORT).show();
                    refresh.finish();
                }else {
                    // The last argument 0 marks a pull-down, the kind value onSuccess branches on.
                    presenter.getData(pageUp - 1, type,  babyId, 0);
                    super.onRefresh(refreshLayout);
                }
            }

            @Override
            public void onLoadMore(final MyRefreshLayout refreshLayout) {

                // pageDown advances only in onSuccess, so after a failure the same page is
                // requested again.
                presenter.getData(pageDown + 1, type,  babyId, 1);

                super.onLoadMore(refreshLayout);
            }

        });
        refresh.startRefresh();

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(StateChangeBean result, int type) {//0：下拉  1：上拉

        titleCenterTv.setText(result.getName());

        // This type parameter is the request kind and shadows the type field sent to the
        // presenter.
        if(type == 0) {
            pageUp--;
            list.addAll(0, result.getChange());
            adapter.notifyDataSetChanged();
            // Index 9 is the last item of the prepended page when it holds ten items, as the
            // paging by tens assumes, which keeps the view at the join with the older content.
            lv.setSelection(9);
        }else {
            pageDown++;

            list.addAll(result.getChange());
            adapter.notifyDataSetChanged();
            // An empty page shows a toast.
            if (result.getChange().size() == 0){
                Toast.makeText(StateChangeActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }


        // The target selection is applied after the first response only and then reset to -1, so
        // later loads do not jump back to it.
        if (move != -1){
            if (move == 0){
                lv.setSelection(list.size() - 1);
                move = -1;
            }else {
                lv.setSelection(move - 1);
                move = -1;
            }
        }
        refresh.finish();
    }

    @Override
    public void onFail(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        // The indicator is stopped on failure too; the page bounds stay unchanged, so a retry asks
        // for the same page.
        refresh.finish();
    }
}
