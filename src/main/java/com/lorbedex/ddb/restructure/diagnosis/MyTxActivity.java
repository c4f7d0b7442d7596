/*
 * Shows the records returned by the presenter in a list, lets the user select all or none of them,
 * opens a record's details on tap, and hands the list back to the calling screen as its result.
 * The presenter is built before the views and asked for data only after the list, adapter and
 * listeners exist, because onSuccess writes into listJlData and refreshes jlAdapter. listJlData is
 * the one list shared by the adapter, the click handlers and onSuccess, and each item's isSelect
 * flag (1 selected, 0 not) carries the selection.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.JlAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MySelecDataPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.MySelectDataPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.MySelectDataSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyTxActivity extends BaseActivity implements MySelectDataSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv;
    private RecyclerView listJl;
    private JlAdapter jlAdapter;
    /**
     * Created once in dealLogicAfterInitView and never replaced; onSuccess refills it in place so
     * the adapter, which holds this same reference, sees the new rows.
     */
    private List<MyDataBean.PastListBean> listJlData;

    private MySelecDataPresenter presenter;

    private TextView call;

    private LinearLayout noLl;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_tx);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new MySelectDataPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,relativeLayout_Bar);

        titleRightTv = (TextView) findViewById(R.id.title_right_tv);

        listJl = (RecyclerView) findViewById(R.id.list_jl);

        call = (TextView) findViewById(R.id.call);

        noLl = (LinearLayout) findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        //返回按钮
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //中间标题
        titleCenterTv.setText("胎心监护数据记录");
        //右边栏
        titleRightTv.setText("全选");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text holds the mode: "全选" means the next tap selects every row
                // and switches the text to "取消"; any other text clears every row and switches
                // back. With 3 rows, the first tap sets all three flags to 1 and the second sets
                // them to 0.
                if (titleRightTv.getText().toString().equals("全选")) {
                    for (int i = 0; i < listJlData.size(); i++) {
                        listJlData.get(i).setIsSelect(1);
                    }
                    titleRightTv.setText("取消");
                } else {
                    for (int i = 0; i < listJlData.size(); i++) {
                        listJlData.get(i).setIsSelect(0);
                    }
                    titleRightTv.setText("全选");
                }

                jlAdapter.notifyDataSetChanged();
            }
        });

        listJlData = new ArrayList<>();

        // Vertical scrolling is turned off, so the list never scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listJl.setLayoutManager(layoutManager);
        listJl.setHasFixedSize(true);

        jlAdapter = new JlAdapter(this, listJlData);

        jlAdapter.setOnItemClickListener(new JlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MyTxActivity.this, MyDataDetailsActivity.class);
                // The cast fails at runtime unless the item type implements Serializable; the
                // detail screen receives the item under the key "data".
                intent.putExtra("data", (Serializable) listJlData.get(position));
                startActivity(intent);
            }
        });

        listJl.setAdapter(jlAdapter);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ok becomes true if at least one row has isSelect 1; with none selected, a toast
                // is shown and the screen stays open.
                boolean ok = false;
                for (int i = 0; i < listJlData.size(); i++) {
                    if (listJlData.get(i).getIsSelect() == 1) {
                        ok = true;
                    }
                }

                if (!ok) {
                    Toast.makeText(MyTxActivity.this, "请选择胎心数据！", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                // The whole list goes back under "list_bean", unselected rows included, so the
                // caller must read each item's isSelect flag; the list is an ArrayList, which is
                // Serializable.
                intent.putExtra("list_bean", (Serializable) listJlData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Called last so that the adapter and listJlData exist before any result arrives.
        presenter.getData();
    }

    @Override
    public void onSuccess(MyDataBean result) {
        // An empty past list shows the no-data layout and hides the submit button, so nothing can
        // be returned without records.
        listJlData.clear();
        listJlData.addAll(result.getPast_list());
        jlAdapter.notifyDataSetChanged();
        if (listJlData.size() > 0) {
            noLl.setVisibility(View.GONE);
            call.setVisibility(View.VISIBLE);
        } else {
            noLl.setVisibility(View.VISIBLE);
            call.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String result) {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
