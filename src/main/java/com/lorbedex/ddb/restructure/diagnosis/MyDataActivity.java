/*
 * Lists past fetal-heart monitoring records, opens one record's details on tap and deletes a
 * record after a long-press confirmation. Records are loaded through MyDataPresenterImp, created
 * before the views, which reports to this activity as MyDataSync. A confirmed delete goes out as a
 * POST through ScyRequest with this activity as UnifiedSync; onSuccessPost shows a toast and
 * reloads through the presenter. listJlData is the list shared by the adapter, the click handlers
 * and the delete dialog, which all index it by position.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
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
import com.lorbedex.ddb.restructure.diagnosis.adapter.MyJlAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataDelBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MyDataPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.MyDataPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.MyDataSync;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：胎心监护数据记录界面
 */

public class MyDataActivity extends BaseActivity implements MyDataSync, UnifiedSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private RecyclerView listJl;
    private MyJlAdapter jlAdapter;
    /**
     * Shared by jlAdapter and the click and delete handlers; it is changed in place so positions
     * from the adapter keep matching entries here.
     */
    private List<MyDataBean.PastListBean> listJlData;
    private MyDataPresenter presenter;

    /**
     * rlLs holds the record list and noLl is the empty-state view; onSuccess shows exactly one of
     * them.
     */
    private RelativeLayout rlLs;
    private LinearLayout noLl;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_data);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created before the views exist; it is first used by getData() at the end of
        // dealLogicAfterInitView.
        presenter = new MyDataPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        listJl = (RecyclerView) findViewById(R.id.list_jl);
        rlLs = (RelativeLayout) findViewById(R.id.rl_ls);
        noLl = (LinearLayout) findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("胎心监护数据记录");

        listJlData = new ArrayList<>();
        // canScrollVertically returns false, so the RecyclerView never scrolls vertically by
        // itself.
        listJl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listJl.setHasFixedSize(true);
        jlAdapter = new MyJlAdapter(this, listJlData);
        listJl.setAdapter(jlAdapter);

        jlAdapter.setOnItemClickListener(new MyJlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MyDataActivity.this, MyDataDetailsActivity.class);
                // The cast requires PastListBean to be Serializable; otherwise it throws
                // ClassCastException when the row is tapped.
                intent.putExtra("data", (Serializable) listJlData.get(position));
                startActivity(intent);
            }
        });

        jlAdapter.setOnItemLoogClickListner(new MyJlAdapter.OnItemLoogClickListener() {
            @Override
            public void OnLongClickListener(View view, int position) {
                showQueewn(position);
            }
        });

        presenter.getData();
    }

    // Asks for confirmation before deleting the record at the given position
    private void showQueewn(final int position) {
        // Builds a two-button confirmation dialog from a custom layout; position is final because
        // the button listeners use it after this method returns.
        View view = View.inflate(this, R.layout.kkkfakasdfasdhj, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView ok = (TextView) view.findViewById(R.id.ok);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDataDelBean myDataDelBean = new MyDataDelBean();
                // The record's id goes into the bean as part_id, so deleting row 0 sends the id of
                // listJlData.get(0).
                myDataDelBean.setPart_id(listJlData.get(position).getId());
                // Tag 1 with this activity as callback; a successful POST comes back in
                // onSuccessPost, which reloads the list.
                ScyRequest.postProgramme(MyDataActivity.this,
                        "api/fetal_heart/remove_past", myDataDelBean,
                        MyDataActivity.this, 1);
                // The dialog is closed right after the request is sent, without waiting for the
                // server's reply.
                dialog.dismiss();
            }
        });

        // Not cancelable, so back or an outside touch does not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(MyDataBean info) {
        listJlData.clear();
        listJlData.addAll(info.getPast_list());
        jlAdapter.notifyDataSetChanged();

        // After each load either the list container or the empty-state view is visible. If the
        // last record is deleted, the reload shows the empty view.
        if (listJlData.size() > 0) {
            rlLs.setVisibility(View.VISIBLE);
            noLl.setVisibility(View.GONE);
        } else {
            rlLs.setVisibility(View.GONE);
            noLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String info) {

    }

    @Override
    public void onSuccessGet(String info, int page) {

    }

    @Override
    public void onSuccessPost(String info, int page) {
        // Any successful POST in this activity is treated as a delete. The list is not edited
        // locally; presenter.getData() reloads it from the server, and onSuccess refreshes the
        // adapter.
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        presenter.getData();
    }

    @Override
    public void onFail(int page, String info) {

    }
}
